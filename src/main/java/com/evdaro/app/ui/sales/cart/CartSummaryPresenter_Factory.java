/*
 * Builds a fully injected CartPresenter in two phases each time get is called. Thirty providers
 * are stored by the constructor, or by the static create, which only passes them on to it. get
 * resolves twelve of them for the CartPresenter constructor through newInstance. It then resolves
 * the other eighteen one at a time and applies each through a PresenterInjector setter before
 * returning the presenter. The constructor's parameter list mirrors that flow: the first twelve
 * parameters are the constructor dependencies in newInstance order, and the last eighteen follow
 * the order of the setter calls in get.
 */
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

public final class CartSummaryPresenter_Factory implements javax.inject.Provider<CartPresenter> {
    /**
     * Field order matches neither parameter order nor use order; what counts is which provider get
     * passes to which constructor slot or setter, so check get before reordering or renaming
     * anything here.
     */
    private final javax.inject.Provider<AEMContentInteractor> aemContentProvider;
    private final javax.inject.Provider<ATSTPermissionInteractor> atstPermissionProvider;
    /**
     * Supplies the PlatformHelper that get passes to setDeviceNotifier, the first setter call
     * after construction.
     */
    private final javax.inject.Provider<PlatformHelper> appStateProvider;
    private final javax.inject.Provider<CTAInteractor> ctaProvider;
    /**
     * Its CartItemDetailsLoader is the third constructor argument, after the order and sales
     * interactors.
     */
    private final javax.inject.Provider<CartItemDetailsLoader> cartRouterProvider;
    private final javax.inject.Provider<EnvironmentsInteractor> environmentsProvider;
    /**
     * Feeds the constructor's GetConfigInteractor slot; getConfigAltProvider has the same type but
     * feeds setConfigInteractor, so swapping the two still compiles.
     */
    private final javax.inject.Provider<GetConfigInteractor> getConfigProvider;
    private final javax.inject.Provider<GetServiceDetailsInteractor> getServiceDetailsProvider;
    private final javax.inject.Provider<IconicInteractor> iconicProvider;
    private final javax.inject.Provider<LookupEligibilityInteractor> lookupEligibilityProvider;
    private final javax.inject.Provider<OrderInteractor> orderProvider;
    private final javax.inject.Provider<SalesInteractor> salesProvider;
    private final javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider;
    /**
     * Supplies the AnalyticsTracker that get passes to setConfigProvider; setAnalyticsTracker
     * instead receives the RequestHeaders value from eventProvider.
     */
    private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;
    private final javax.inject.Provider<LoginInteractor> loginProvider;
    private final javax.inject.Provider<UserInteractor> userProvider;
    private final javax.inject.Provider<CartInteractor> cartProvider;
    private final javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider;
    /**
     * Its ResourceHelper goes to setPresentationHelper, while setNavigator receives the
     * SubscriberSelectionController from resourcesProvider.
     */
    private final javax.inject.Provider<ResourceHelper> navigatorProvider;
    /**
     * Supplies the EventBus passed to setSessionStore.
     */
    private final javax.inject.Provider<app.events.bus.EventBus> trackerProvider;
    /**
     * Supplies the RequestHeaders value passed to setAnalyticsTracker.
     */
    private final javax.inject.Provider<app.network.RequestHeaders> eventProvider;
    /**
     * These two feed setAccountInteractor and setSupportEligibilityInteractor, the tenth and
     * eleventh setter calls in get.
     */
    private final javax.inject.Provider<AccountInteractor> accountProvider;
    private final javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider;
    private final javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider;
    /**
     * Supplies the LoginPresenter passed to setLoginCallbacks.
     */
    private final javax.inject.Provider<LoginPresenter> loginViewProvider;
    /**
     * Supplies the SubscriberSelectionController passed to setNavigator.
     */
    private final javax.inject.Provider<SubscriberSelectionController> resourcesProvider;
    /**
     * This provider and the next two feed the fifteenth to seventeenth setter calls in get: chat
     * engagement, Datapass2IE and account subscriptions.
     */
    private final javax.inject.Provider<ChatEngagementInteractor> chatEngagementProvider;
    private final javax.inject.Provider<Datapass2IEInteractor> datapass2IEProvider;
    private final javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider;
    /**
     * Second GetConfigInteractor provider, resolved last in get for setConfigInteractor.
     */
    private final javax.inject.Provider<GetConfigInteractor> getConfigAltProvider;

    /**
     * Only position matters: parameters one to twelve are the constructor dependencies and
     * thirteen to thirty the setter dependencies, for example the thirteenth, appStateProvider2,
     * feeds setDeviceNotifier. Providers are stored unresolved, so no dependency is created until
     * get runs.
     */
    public CartSummaryPresenter_Factory(javax.inject.Provider<OrderInteractor> orderProvider2, javax.inject.Provider<SalesInteractor> salesProvider2, javax.inject.Provider<CartItemDetailsLoader> cartRouterProvider2, javax.inject.Provider<LookupEligibilityInteractor> lookupEligibilityProvider2, javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider2, javax.inject.Provider<IconicInteractor> iconicProvider2, javax.inject.Provider<GetConfigInteractor> getConfigProvider2, javax.inject.Provider<GetServiceDetailsInteractor> getServiceDetailsProvider2, javax.inject.Provider<CTAInteractor> ctaProvider2, javax.inject.Provider<EnvironmentsInteractor> environmentsProvider2, javax.inject.Provider<ATSTPermissionInteractor> atstPermissionProvider2, javax.inject.Provider<AEMContentInteractor> aemContentProvider2, javax.inject.Provider<PlatformHelper> appStateProvider2, javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<LoginInteractor> loginProvider, javax.inject.Provider<UserInteractor> userProvider, javax.inject.Provider<CartInteractor> cartProvider, javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider, javax.inject.Provider<ResourceHelper> navigatorProvider, javax.inject.Provider<app.events.bus.EventBus> trackerProvider, javax.inject.Provider<app.network.RequestHeaders> eventProvider, javax.inject.Provider<AccountInteractor> accountProvider, javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider, javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider, javax.inject.Provider<LoginPresenter> loginViewProvider, javax.inject.Provider<SubscriberSelectionController> resourcesProvider, javax.inject.Provider<ChatEngagementInteractor> chatEngagementProvider, javax.inject.Provider<Datapass2IEInteractor> datapass2IEProvider, javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider, javax.inject.Provider<GetConfigInteractor> getConfigAltProvider) {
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
     * Static counterpart of the constructor, taking the same thirty providers in the same order
     * and doing nothing beyond calling new.
     */
    public static CartSummaryPresenter_Factory create(javax.inject.Provider<OrderInteractor> orderProvider2, javax.inject.Provider<SalesInteractor> salesProvider2, javax.inject.Provider<CartItemDetailsLoader> cartRouterProvider2, javax.inject.Provider<LookupEligibilityInteractor> lookupEligibilityProvider2, javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider2, javax.inject.Provider<IconicInteractor> iconicProvider2, javax.inject.Provider<GetConfigInteractor> getConfigProvider2, javax.inject.Provider<GetServiceDetailsInteractor> getServiceDetailsProvider2, javax.inject.Provider<CTAInteractor> ctaProvider2, javax.inject.Provider<EnvironmentsInteractor> environmentsProvider2, javax.inject.Provider<ATSTPermissionInteractor> atstPermissionProvider2, javax.inject.Provider<AEMContentInteractor> aemContentProvider2, javax.inject.Provider<PlatformHelper> appStateProvider2, javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<LoginInteractor> loginProvider, javax.inject.Provider<UserInteractor> userProvider, javax.inject.Provider<CartInteractor> cartProvider, javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider, javax.inject.Provider<ResourceHelper> navigatorProvider, javax.inject.Provider<app.events.bus.EventBus> trackerProvider, javax.inject.Provider<app.network.RequestHeaders> eventProvider, javax.inject.Provider<AccountInteractor> accountProvider, javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider, javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider, javax.inject.Provider<LoginPresenter> loginViewProvider, javax.inject.Provider<SubscriberSelectionController> resourcesProvider, javax.inject.Provider<ChatEngagementInteractor> chatEngagementProvider, javax.inject.Provider<Datapass2IEInteractor> datapass2IEProvider, javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider, javax.inject.Provider<GetConfigInteractor> getConfigAltProvider) {
        return new CartSummaryPresenter_Factory(orderProvider2, salesProvider2, cartRouterProvider2, lookupEligibilityProvider2, upgradeComponentProvider2, iconicProvider2, getConfigProvider2, getServiceDetailsProvider2, ctaProvider2, environmentsProvider2, atstPermissionProvider2, aemContentProvider2, appStateProvider2, analyticsProvider, loginProvider, userProvider, cartProvider, lookupDevicesProvider, navigatorProvider, trackerProvider, eventProvider, accountProvider, supportEligibilityProvider, bottomNavigationProvider, loginViewProvider, resourcesProvider, chatEngagementProvider, datapass2IEProvider, accountSubscriptionsProvider, getConfigAltProvider);
    }

    /**
     * Builds the presenter with only the twelve constructor dependencies; a presenter from this
     * method alone has not received any of the eighteen PresenterInjector values that get applies.
     */
    public static CartPresenter newInstance(OrderInteractor order, SalesInteractor sales, CartItemDetailsLoader cartRouter, LookupEligibilityInteractor lookupEligibilityInteractor, UpgradeComponentInteractor upgradeComponent, IconicInteractor iconic, GetConfigInteractor getConfigInteractor, GetServiceDetailsInteractor getServiceDetailsInteractor, CTAInteractor cta, EnvironmentsInteractor environmentsInteractor, ATSTPermissionInteractor atstPermission, AEMContentInteractor aem) {
        return new CartPresenter(order, sales, cartRouter, lookupEligibilityInteractor, upgradeComponent, iconic, getConfigInteractor, getServiceDetailsInteractor, cta, environmentsInteractor, atstPermission, aem);
    }

    /**
     * Returns a new presenter per call; the factory keeps no instance between calls.
     */
    @Override
    public CartPresenter get() {
        // The twelve constructor providers are resolved left to right before the presenter exists,
        // for example the eighth argument is getServiceDetailsProvider's value; if any provider
        // throws, no presenter is built.
        CartPresenter instance = newInstance(this.orderProvider.get(), this.salesProvider.get(), this.cartRouterProvider.get(), this.lookupEligibilityProvider.get(), this.upgradeComponentProvider.get(), this.iconicProvider.get(), this.getConfigProvider.get(), this.getServiceDetailsProvider.get(), this.ctaProvider.get(), this.environmentsProvider.get(), this.atstPermissionProvider.get(), this.aemContentProvider.get());
        // Each remaining provider is resolved just before its own setter call, so providers run
        // strictly in this sequence. If one throws, the partly injected presenter is dropped and
        // never returned. Match each setter to its provider by value type rather than by name:
        // here the PlatformHelper goes to setDeviceNotifier.
        PresenterInjector.setDeviceNotifier(instance, this.appStateProvider.get());
        // AnalyticsTracker value into setConfigProvider.
        PresenterInjector.setConfigProvider(instance, this.analyticsProvider.get());
        PresenterInjector.setLoginInteractor(instance, this.loginProvider.get());
        PresenterInjector.setUserInteractor(instance, this.userProvider.get());
        PresenterInjector.setCartInteractor(instance, this.cartProvider.get());
        PresenterInjector.setLookupDevicesInteractor(instance, this.lookupDevicesProvider.get());
        // ResourceHelper value into setPresentationHelper.
        PresenterInjector.setPresentationHelper(instance, this.navigatorProvider.get());
        // EventBus into setSessionStore, then on the next line RequestHeaders into
        // setAnalyticsTracker.
        PresenterInjector.setSessionStore(instance, this.trackerProvider.get());
        PresenterInjector.setAnalyticsTracker(instance, this.eventProvider.get());
        PresenterInjector.setAccountInteractor(instance, this.accountProvider.get());
        PresenterInjector.setSupportEligibilityInteractor(instance, this.supportEligibilityProvider.get());
        PresenterInjector.setBottomNavigationInteractor(instance, this.bottomNavigationProvider.get());
        // LoginPresenter into setLoginCallbacks, then SubscriberSelectionController into
        // setNavigator.
        PresenterInjector.setLoginCallbacks(instance, this.loginViewProvider.get());
        PresenterInjector.setNavigator(instance, this.resourcesProvider.get());
        PresenterInjector.setChatEngagementInteractor(instance, this.chatEngagementProvider.get());
        PresenterInjector.setDatapassInteractor(instance, this.datapass2IEProvider.get());
        PresenterInjector.setAccountSubscriptionsInteractor(instance, this.accountSubscriptionsProvider.get());
        // Uses the second GetConfigInteractor provider, not getConfigProvider, whose value already
        // went to the constructor.
        PresenterInjector.setConfigInteractor(instance, this.getConfigAltProvider.get());
        // Reached only after all eighteen setters have run.
        return instance;
    }
}
