package com.evdaro.app.ui.sales.iconic;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.aem.usecases.GetShopDevicesContentInteractor;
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
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import app.events.bus.EventBus;
import app.network.RequestHeaders;
import e.a.a_2;

/**
 * Builds a new ManageIconicPresenter on every get(). Ten dependencies go through its constructor,
 * and eighteen more are added afterwards through PresenterInjector setters. Every a_2 held here is
 * read with get() at that moment and nothing is cached, so each presenter receives whatever each
 * a_2 yields during that call.
 */
public final class IconicPresenterFactory implements a_2 {
    /**
     * The first ten fields feed the presenter constructor and the remaining eighteen feed setters.
     * Moving a dependency between the two groups means changing both provideIconicPresenter and
     * get().
     */
    private final a_2<IconicInteractor> iconicInteractor;
    private final a_2<GetDeviceDetailsInteractor> deviceDetailsInteractor;
    private final a_2<UpgradeComponentInteractor> upgradeComponentInteractor;
    /**
     * This field and getAccountSubscriptionsInteractor share a type but are separate sources. This
     * one goes to the constructor, and the other goes to setAccountSubscriptionsInteractor.
     * Swapping them still compiles.
     */
    private final a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor;
    private final a_2<GetShopDevicesContentInteractor> shopDevicesContentInteractor;
    private final a_2<SalesInteractor> salesInteractor;
    private final a_2<EnvironmentsInteractor> environmentsInteractor;
    /**
     * This field and getConfigInteractor share a type but are separate sources. This one goes to
     * the constructor, and the other goes to setConfigInteractor. Swapping them still compiles.
     */
    private final a_2<GetConfigInteractor> configInteractor;
    private final a_2<AEMContentInteractor> aemContentInteractor;
    private final a_2<CTAInteractor> ctaInteractor;
    /**
     * Field names do not follow the setter they feed, and get() pairs them by type. For example,
     * productHelper goes to setDeviceNotifier, tagManager to setSessionStore and resourceProvider
     * to setAnalyticsTracker.
     */
    private final a_2<PlatformHelper> productHelper;
    private final a_2<AnalyticsTracker> analyticsTracker;
    private final a_2<LoginInteractor> loginInteractor;
    private final a_2<UserInteractor> userInteractor;
    private final a_2<CartInteractor> cartInteractor;
    private final a_2<LookupDevicesInteractor> lookupDevicesInteractor;
    private final a_2<ResourceHelper> deviceSelectionHelper;
    private final a_2<EventBus> tagManager;
    private final a_2<RequestHeaders> resourceProvider;
    private final a_2<AccountInteractor> accountInteractor;
    private final a_2<SupportEligibilityInteractor> supportEligibilityInteractor;
    private final a_2<BottomNavigationInteractor> bottomNavigationInteractor;
    private final a_2<LoginPresenter> loginRouter;
    private final a_2<SubscriberSelectionController> priceFormatter;
    private final a_2<ChatEngagementInteractor> chatEngagementInteractor;
    private final a_2<Datapass2IEInteractor> datapass2IEInteractor;
    private final a_2<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractor;
    private final a_2<GetConfigInteractor> getConfigInteractor;

    /**
     * Arguments are stored as given with no null check. A null only fails later, when get() calls
     * get() on it.
     */
    public IconicPresenterFactory(a_2<IconicInteractor> iconicInteractor,
                                  a_2<GetDeviceDetailsInteractor> deviceDetailsInteractor,
                                  a_2<UpgradeComponentInteractor> upgradeComponentInteractor,
                                  a_2<GetAccountSubscriptionsInteractor>
                                          accountSubscriptionsInteractor,
                                  a_2<GetShopDevicesContentInteractor> shopDevicesContentInteractor,
                                  a_2<SalesInteractor> salesInteractor,
                                  a_2<EnvironmentsInteractor> environmentsInteractor,
                                  a_2<GetConfigInteractor> configInteractor,
                                  a_2<AEMContentInteractor> aemContentInteractor,
                                  a_2<CTAInteractor> ctaInteractor,
                                  a_2<PlatformHelper> productHelper,
                                  a_2<AnalyticsTracker> analyticsTracker,
                                  a_2<LoginInteractor> loginInteractor,
                                  a_2<UserInteractor> userInteractor,
                                  a_2<CartInteractor> cartInteractor,
                                  a_2<LookupDevicesInteractor> lookupDevicesInteractor,
                                  a_2<ResourceHelper> deviceSelectionHelper,
                                  a_2<EventBus> tagManager,
                                  a_2<RequestHeaders> resourceProvider,
                                  a_2<AccountInteractor> accountInteractor,
                                  a_2<SupportEligibilityInteractor> supportEligibilityInteractor,
                                  a_2<BottomNavigationInteractor> bottomNavigationInteractor,
                                  a_2<LoginPresenter> loginRouter,
                                  a_2<SubscriberSelectionController> priceFormatter,
                                  a_2<ChatEngagementInteractor> chatEngagementInteractor,
                                  a_2<Datapass2IEInteractor> datapass2IEInteractor,
                                  a_2<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractor,
                                  a_2<GetConfigInteractor> getConfigInteractor) {
        this.iconicInteractor = iconicInteractor;
        this.deviceDetailsInteractor = deviceDetailsInteractor;
        this.upgradeComponentInteractor = upgradeComponentInteractor;
        this.accountSubscriptionsInteractor = accountSubscriptionsInteractor;
        this.shopDevicesContentInteractor = shopDevicesContentInteractor;
        this.salesInteractor = salesInteractor;
        this.environmentsInteractor = environmentsInteractor;
        this.configInteractor = configInteractor;
        this.aemContentInteractor = aemContentInteractor;
        this.ctaInteractor = ctaInteractor;
        this.productHelper = productHelper;
        this.analyticsTracker = analyticsTracker;
        this.loginInteractor = loginInteractor;
        this.userInteractor = userInteractor;
        this.cartInteractor = cartInteractor;
        this.lookupDevicesInteractor = lookupDevicesInteractor;
        this.deviceSelectionHelper = deviceSelectionHelper;
        this.tagManager = tagManager;
        this.resourceProvider = resourceProvider;
        this.accountInteractor = accountInteractor;
        this.supportEligibilityInteractor = supportEligibilityInteractor;
        this.bottomNavigationInteractor = bottomNavigationInteractor;
        this.loginRouter = loginRouter;
        this.priceFormatter = priceFormatter;
        this.chatEngagementInteractor = chatEngagementInteractor;
        this.datapass2IEInteractor = datapass2IEInteractor;
        this.getAccountSubscriptionsInteractor = getAccountSubscriptionsInteractor;
        this.getConfigInteractor = getConfigInteractor;
    }

    /**
     * Static counterpart of the constructor with the same parameter order. Several parameters
     * share a type, so callers must keep that order exactly or the wrong source ends up in the
     * wrong slot without a compile error.
     */
    public static IconicPresenterFactory create(
            a_2<IconicInteractor> iconicInteractor,
            a_2<GetDeviceDetailsInteractor> deviceDetailsInteractor,
            a_2<UpgradeComponentInteractor> upgradeComponentInteractor,
            a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
            a_2<GetShopDevicesContentInteractor> shopDevicesContentInteractor,
            a_2<SalesInteractor> salesInteractor,
            a_2<EnvironmentsInteractor> environmentsInteractor,
            a_2<GetConfigInteractor> configInteractor,
            a_2<AEMContentInteractor> aemContentInteractor,
            a_2<CTAInteractor> ctaInteractor,
            a_2<PlatformHelper> productHelper,
            a_2<AnalyticsTracker> analyticsTracker,
            a_2<LoginInteractor> loginInteractor,
            a_2<UserInteractor> userInteractor,
            a_2<CartInteractor> cartInteractor,
            a_2<LookupDevicesInteractor> lookupDevicesInteractor,
            a_2<ResourceHelper> deviceSelectionHelper,
            a_2<EventBus> tagManager,
            a_2<RequestHeaders> resourceProvider,
            a_2<AccountInteractor> accountInteractor,
            a_2<SupportEligibilityInteractor> supportEligibilityInteractor,
            a_2<BottomNavigationInteractor> bottomNavigationInteractor,
            a_2<LoginPresenter> loginRouter,
            a_2<SubscriberSelectionController> priceFormatter,
            a_2<ChatEngagementInteractor> chatEngagementInteractor,
            a_2<Datapass2IEInteractor> datapass2IEInteractor,
            a_2<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractor,
            a_2<GetConfigInteractor> getConfigInteractor) {
        return new IconicPresenterFactory(
                iconicInteractor,
                deviceDetailsInteractor,
                upgradeComponentInteractor,
                accountSubscriptionsInteractor,
                shopDevicesContentInteractor,
                salesInteractor,
                environmentsInteractor,
                configInteractor,
                aemContentInteractor,
                ctaInteractor,
                productHelper,
                analyticsTracker,
                loginInteractor,
                userInteractor,
                cartInteractor,
                lookupDevicesInteractor,
                deviceSelectionHelper,
                tagManager,
                resourceProvider,
                accountInteractor,
                supportEligibilityInteractor,
                bottomNavigationInteractor,
                loginRouter,
                priceFormatter,
                chatEngagementInteractor,
                datapass2IEInteractor,
                getAccountSubscriptionsInteractor,
                getConfigInteractor);
    }

    /**
     * Takes only the ten constructor dependencies, already resolved, so it can build a presenter
     * without a factory instance. The eighteen setter-supplied dependencies are not set on what it
     * returns.
     */
    public static ManageIconicPresenter provideIconicPresenter(
            IconicInteractor iconicInteractor,
            GetDeviceDetailsInteractor deviceDetailsInteractor,
            UpgradeComponentInteractor upgradeComponentInteractor,
            GetAccountSubscriptionsInteractor accountSubscriptionsInteractor,
            GetShopDevicesContentInteractor shopDevicesContentInteractor,
            SalesInteractor salesInteractor,
            EnvironmentsInteractor environmentsInteractor,
            GetConfigInteractor configInteractor,
            AEMContentInteractor aemContentInteractor,
            CTAInteractor ctaInteractor) {
        return new ManageIconicPresenter(
                iconicInteractor,
                deviceDetailsInteractor,
                upgradeComponentInteractor,
                accountSubscriptionsInteractor,
                shopDevicesContentInteractor,
                salesInteractor,
                environmentsInteractor,
                configInteractor,
                aemContentInteractor,
                ctaInteractor
        );
    }

    @Override
    public ManageIconicPresenter get() {
        // Construction comes first. The setter dependencies are not yet present while the
        // ManageIconicPresenter constructor runs, so that constructor cannot rely on them.
        final ManageIconicPresenter presenter = provideIconicPresenter(
                iconicInteractor.get(),
                deviceDetailsInteractor.get(),
                upgradeComponentInteractor.get(),
                accountSubscriptionsInteractor.get(),
                shopDevicesContentInteractor.get(),
                salesInteractor.get(),
                environmentsInteractor.get(),
                configInteractor.get(),
                aemContentInteractor.get(),
                ctaInteractor.get());
        // If any get() or setter here throws, the exception propagates and the presenter is never
        // returned, so no partly injected presenter leaves this method.
        PresenterInjector.setDeviceNotifier(presenter, productHelper.get());
        PresenterInjector.setConfigProvider(presenter, analyticsTracker.get());
        PresenterInjector.setLoginInteractor(presenter, loginInteractor.get());
        PresenterInjector.setUserInteractor(presenter, userInteractor.get());
        PresenterInjector.setCartInteractor(presenter, cartInteractor.get());
        PresenterInjector.setLookupDevicesInteractor(presenter, lookupDevicesInteractor.get());
        PresenterInjector.setPresentationHelper(presenter, deviceSelectionHelper.get());
        PresenterInjector.setSessionStore(presenter, tagManager.get());
        PresenterInjector.setAnalyticsTracker(presenter, resourceProvider.get());
        PresenterInjector.setAccountInteractor(presenter, accountInteractor.get());
        PresenterInjector.setSupportEligibilityInteractor(presenter, supportEligibilityInteractor.get());
        PresenterInjector.setBottomNavigationInteractor(presenter, bottomNavigationInteractor.get());
        PresenterInjector.setLoginCallbacks(presenter, loginRouter.get());
        PresenterInjector.setNavigator(presenter, priceFormatter.get());
        PresenterInjector.setChatEngagementInteractor(presenter, chatEngagementInteractor.get());
        PresenterInjector.setDatapassInteractor(presenter, datapass2IEInteractor.get());
        // Receives getAccountSubscriptionsInteractor, not the accountSubscriptionsInteractor
        // already passed to the constructor.
        PresenterInjector.setAccountSubscriptionsInteractor(
                presenter, getAccountSubscriptionsInteractor.get());
        // Receives getConfigInteractor, not the configInteractor already passed to the
        // constructor.
        PresenterInjector.setConfigInteractor(presenter, getConfigInteractor.get());

        return presenter;
    }
}
