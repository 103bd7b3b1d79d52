package com.evdaro.app.ui.sales.cart;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.aem.usecases.ATSTPermissionInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.GetServiceDetailsInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.cta.usecases.CTAInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.IconicInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor;
import com.evdaro.core.sales.usecases.OrderInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

/**
 * Supplies CartPresenter in two stages. Twelve dependencies go through the constructor, and
 * eighteen more are set afterwards through PresenterInjector. Both stages run inside get(), so a
 * caller of get() never receives a presenter that is missing the later eighteen.
 */
public final class CartSummaryPresenter_Factory implements e.a.a_2<CartPresenter> {
    private final e.a.a_2<AEMContentInteractor> aemContentProvider;
    private final e.a.a_2<ATSTPermissionInteractor> atstPermissionProvider;
    private final e.a.a_2<PlatformHelper> appStateProvider;
    private final e.a.a_2<CTAInteractor> ctaProvider;
    private final e.a.a_2<CartItemDetailsLoader> cartRouterProvider;
    private final e.a.a_2<EnvironmentsInteractor> environmentsProvider;
    private final e.a.a_2<GetConfigInteractor> getConfigProvider;
    private final e.a.a_2<GetServiceDetailsInteractor> getServiceDetailsProvider;
    private final e.a.a_2<IconicInteractor> iconicProvider;
    private final e.a.a_2<LookupEligibilityInteractor> lookupEligibilityProvider;
    private final e.a.a_2<OrderInteractor> orderProvider;
    private final e.a.a_2<SalesInteractor> salesProvider;
    private final e.a.a_2<UpgradeComponentInteractor> upgradeComponentProvider;
    private final e.a.a_2<AnalyticsTracker> analyticsProvider;
    private final e.a.a_2<LoginInteractor> loginProvider;
    private final e.a.a_2<UserInteractor> userProvider;
    private final e.a.a_2<CartInteractor> cartProvider;
    private final e.a.a_2<LookupDevicesInteractor> lookupDevicesProvider;
    private final e.a.a_2<ResourceHelper> navigatorProvider;
    private final e.a.a_2<app.events.bus.EventBus> trackerProvider;
    private final e.a.a_2<app.network.RequestHeaders> eventProvider;
    private final e.a.a_2<AccountInteractor> accountProvider;
    private final e.a.a_2<SupportEligibilityInteractor> supportEligibilityProvider;
    private final e.a.a_2<BottomNavigationInteractor> bottomNavigationProvider;
    private final e.a.a_2<LoginPresenter> loginViewProvider;
    private final e.a.a_2<SubscriberSelectionController> resourcesProvider;
    private final e.a.a_2<ChatEngagementInteractor> chatEngagementProvider;
    private final e.a.a_2<Datapass2IEInteractor> datapass2IEProvider;
    private final e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider;
    /**
     * A second GetConfigInteractor provider, kept apart from getConfigProvider because one feeds
     * the constructor and the other feeds setConfigInteractor.
     */
    private final e.a.a_2<GetConfigInteractor> getConfigAltProvider;

    /**
     * The first twelve parameters mirror the CartPresenter constructor, and the rest follow the
     * setter order in get(). The seventh and last parameters share the GetConfigInteractor type,
     * so swapping them still compiles but puts each instance in the other's slot.
     */
    public CartSummaryPresenter_Factory(e.a.a_2<OrderInteractor> orderProvider2, e.a.a_2<SalesInteractor> salesProvider2, e.a.a_2<CartItemDetailsLoader> cartRouterProvider2, e.a.a_2<LookupEligibilityInteractor> lookupEligibilityProvider2, e.a.a_2<UpgradeComponentInteractor> upgradeComponentProvider2, e.a.a_2<IconicInteractor> iconicProvider2, e.a.a_2<GetConfigInteractor> getConfigProvider2, e.a.a_2<GetServiceDetailsInteractor> getServiceDetailsProvider2, e.a.a_2<CTAInteractor> ctaProvider2, e.a.a_2<EnvironmentsInteractor> environmentsProvider2, e.a.a_2<ATSTPermissionInteractor> atstPermissionProvider2, e.a.a_2<AEMContentInteractor> aemContentProvider2, e.a.a_2<PlatformHelper> appStateProvider2, e.a.a_2<AnalyticsTracker> analyticsProvider, e.a.a_2<LoginInteractor> loginProvider, e.a.a_2<UserInteractor> userProvider, e.a.a_2<CartInteractor> cartProvider, e.a.a_2<LookupDevicesInteractor> lookupDevicesProvider, e.a.a_2<ResourceHelper> navigatorProvider, e.a.a_2<app.events.bus.EventBus> trackerProvider, e.a.a_2<app.network.RequestHeaders> eventProvider, e.a.a_2<AccountInteractor> accountProvider, e.a.a_2<SupportEligibilityInteractor> supportEligibilityProvider, e.a.a_2<BottomNavigationInteractor> bottomNavigationProvider, e.a.a_2<LoginPresenter> loginViewProvider, e.a.a_2<SubscriberSelectionController> resourcesProvider, e.a.a_2<ChatEngagementInteractor> chatEngagementProvider, e.a.a_2<Datapass2IEInteractor> datapass2IEProvider, e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider, e.a.a_2<GetConfigInteractor> getConfigAltProvider) {
        this.orderProvider = orderProvider2;
        this.salesProvider = salesProvider2;
        this.cartRouterProvider = cartRouterProvider2;
        this.lookupEligibilityProvider = lookupEligibilityProvider2;
        this.upgradeComponentProvider = upgradeComponentProvider2;
        this.iconicProvider = iconicProvider2;
        this.getConfigProvider = getConfigProvider2;
        this.getServiceDetailsProvider = getServiceDetailsProvider2;
        this.ctaProvider = ctaProvider2;
        this.environmentsProvider = environmentsProvider2;
        this.atstPermissionProvider = atstPermissionProvider2;
        this.aemContentProvider = aemContentProvider2;
        this.appStateProvider = appStateProvider2;
        this.analyticsProvider = analyticsProvider;
        this.loginProvider = loginProvider;
        this.userProvider = userProvider;
        this.cartProvider = cartProvider;
        this.lookupDevicesProvider = lookupDevicesProvider;
        this.navigatorProvider = navigatorProvider;
        this.trackerProvider = trackerProvider;
        this.eventProvider = eventProvider;
        this.accountProvider = accountProvider;
        this.supportEligibilityProvider = supportEligibilityProvider;
        this.bottomNavigationProvider = bottomNavigationProvider;
        this.loginViewProvider = loginViewProvider;
        this.resourcesProvider = resourcesProvider;
        this.chatEngagementProvider = chatEngagementProvider;
        this.datapass2IEProvider = datapass2IEProvider;
        this.accountSubscriptionsProvider = accountSubscriptionsProvider;
        this.getConfigAltProvider = getConfigAltProvider;
    }

    /**
     * Takes the same arguments in the same order as the constructor and only wraps new.
     */
    public static CartSummaryPresenter_Factory create(e.a.a_2<OrderInteractor> orderProvider2, e.a.a_2<SalesInteractor> salesProvider2, e.a.a_2<CartItemDetailsLoader> cartRouterProvider2, e.a.a_2<LookupEligibilityInteractor> lookupEligibilityProvider2, e.a.a_2<UpgradeComponentInteractor> upgradeComponentProvider2, e.a.a_2<IconicInteractor> iconicProvider2, e.a.a_2<GetConfigInteractor> getConfigProvider2, e.a.a_2<GetServiceDetailsInteractor> getServiceDetailsProvider2, e.a.a_2<CTAInteractor> ctaProvider2, e.a.a_2<EnvironmentsInteractor> environmentsProvider2, e.a.a_2<ATSTPermissionInteractor> atstPermissionProvider2, e.a.a_2<AEMContentInteractor> aemContentProvider2, e.a.a_2<PlatformHelper> appStateProvider2, e.a.a_2<AnalyticsTracker> analyticsProvider, e.a.a_2<LoginInteractor> loginProvider, e.a.a_2<UserInteractor> userProvider, e.a.a_2<CartInteractor> cartProvider, e.a.a_2<LookupDevicesInteractor> lookupDevicesProvider, e.a.a_2<ResourceHelper> navigatorProvider, e.a.a_2<app.events.bus.EventBus> trackerProvider, e.a.a_2<app.network.RequestHeaders> eventProvider, e.a.a_2<AccountInteractor> accountProvider, e.a.a_2<SupportEligibilityInteractor> supportEligibilityProvider, e.a.a_2<BottomNavigationInteractor> bottomNavigationProvider, e.a.a_2<LoginPresenter> loginViewProvider, e.a.a_2<SubscriberSelectionController> resourcesProvider, e.a.a_2<ChatEngagementInteractor> chatEngagementProvider, e.a.a_2<Datapass2IEInteractor> datapass2IEProvider, e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider, e.a.a_2<GetConfigInteractor> getConfigAltProvider) {
        return new CartSummaryPresenter_Factory(orderProvider2, salesProvider2, cartRouterProvider2, lookupEligibilityProvider2, upgradeComponentProvider2, iconicProvider2, getConfigProvider2, getServiceDetailsProvider2, ctaProvider2, environmentsProvider2, atstPermissionProvider2, aemContentProvider2, appStateProvider2, analyticsProvider, loginProvider, userProvider, cartProvider, lookupDevicesProvider, navigatorProvider, trackerProvider, eventProvider, accountProvider, supportEligibilityProvider, bottomNavigationProvider, loginViewProvider, resourcesProvider, chatEngagementProvider, datapass2IEProvider, accountSubscriptionsProvider, getConfigAltProvider);
    }

    /**
     * Builds the constructor part only. A presenter made here lacks every value that get() sets
     * through PresenterInjector.
     */
    public static CartPresenter newInstance(OrderInteractor order, SalesInteractor sales, CartItemDetailsLoader cartRouter, LookupEligibilityInteractor lookupEligibilityInteractor, UpgradeComponentInteractor upgradeComponent, IconicInteractor iconic, GetConfigInteractor getConfigInteractor, GetServiceDetailsInteractor getServiceDetailsInteractor, CTAInteractor cta, EnvironmentsInteractor environmentsInteractor, ATSTPermissionInteractor atstPermission, AEMContentInteractor aem) {
        return new CartPresenter(order, sales, cartRouter, lookupEligibilityInteractor, upgradeComponent, iconic, getConfigInteractor, getServiceDetailsInteractor, cta, environmentsInteractor, atstPermission, aem);
    }

    @Override
    public CartPresenter get() {
        // Constructor arguments are fetched left to right, then each setter line fetches its own
        // value. One get() calls each of the thirty providers exactly once.
        CartPresenter instance = newInstance(this.orderProvider.get(), this.salesProvider.get(), this.cartRouterProvider.get(), this.lookupEligibilityProvider.get(), this.upgradeComponentProvider.get(), this.iconicProvider.get(), this.getConfigProvider.get(), this.getServiceDetailsProvider.get(), this.ctaProvider.get(), this.environmentsProvider.get(), this.atstPermissionProvider.get(), this.aemContentProvider.get());
        // Setter names do not follow provider names. setDeviceNotifier receives the
        // PlatformHelper, setConfigProvider the AnalyticsTracker, setPresentationHelper the
        // ResourceHelper, setNavigator the SubscriberSelectionController, and setLoginCallbacks
        // the LoginPresenter. Check the parameter type, not the name, before moving a line.
        PresenterInjector.setDeviceNotifier(instance, this.appStateProvider.get());
        PresenterInjector.setConfigProvider(instance, this.analyticsProvider.get());
        PresenterInjector.setLoginInteractor(instance, this.loginProvider.get());
        PresenterInjector.setUserInteractor(instance, this.userProvider.get());
        PresenterInjector.setCartInteractor(instance, this.cartProvider.get());
        PresenterInjector.setLookupDevicesInteractor(instance, this.lookupDevicesProvider.get());
        PresenterInjector.setPresentationHelper(instance, this.navigatorProvider.get());
        // setSessionStore takes the trackerProvider value, and setAnalyticsTracker takes the
        // eventProvider value.
        PresenterInjector.setSessionStore(instance, this.trackerProvider.get());
        PresenterInjector.setAnalyticsTracker(instance, this.eventProvider.get());
        PresenterInjector.setAccountInteractor(instance, this.accountProvider.get());
        PresenterInjector.setSupportEligibilityInteractor(instance, this.supportEligibilityProvider.get());
        PresenterInjector.setBottomNavigationInteractor(instance, this.bottomNavigationProvider.get());
        PresenterInjector.setLoginCallbacks(instance, this.loginViewProvider.get());
        PresenterInjector.setNavigator(instance, this.resourcesProvider.get());
        PresenterInjector.setChatEngagementInteractor(instance, this.chatEngagementProvider.get());
        PresenterInjector.setDatapassInteractor(instance, this.datapass2IEProvider.get());
        PresenterInjector.setAccountSubscriptionsInteractor(instance, this.accountSubscriptionsProvider.get());
        // The second GetConfigInteractor goes here, not to the constructor.
        PresenterInjector.setConfigInteractor(instance, this.getConfigAltProvider.get());
        return instance;
    }
}
