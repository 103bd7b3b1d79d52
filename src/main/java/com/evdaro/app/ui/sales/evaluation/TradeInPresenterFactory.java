package com.evdaro.app.ui.sales.evaluation;

import app.events.bus.EventBus;
import app.network.RequestHeaders;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.TradeInOptionsInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import e.a.a_2;

/**
 * Builds TradeInPresenter instances. Four dependencies go through the constructor and eighteen
 * more through PresenterInjector afterwards. The eighteen setter calls are the same, in the same
 * order, as in EvaluationPresenterFactory2's get().
 */
public final class TradeInPresenterFactory implements a_2 {
    private final a_2<TradeInOptionsInteractor> tradeInOptionsProvider;

    private final a_2<LookupEligibilityInteractor> lookupEligibilityProvider;

    private final a_2<SalesInteractor> salesProvider;

    private final a_2<UpgradeComponentInteractor> upgradeComponentProvider;

    private final a_2<PlatformHelper> sessionProvider;

    /**
     * Holds AnalyticsTracker and feeds setConfigProvider. As in the other factory, field names
     * here do not follow their element types.
     */
    private final a_2<AnalyticsTracker> networkProvider;

    private final a_2<LoginInteractor> loginProvider;

    private final a_2<UserInteractor> userProvider;

    /**
     * This is the only CartInteractor source in this factory, and it goes to setCartInteractor.
     * TradeInPresenter's constructor takes no CartInteractor.
     */
    private final a_2<CartInteractor> cartProvider;

    private final a_2<LookupDevicesInteractor> lookupDevicesProvider;

    private final a_2<ResourceHelper> deviceInfoProvider;

    /**
     * Holds the EventBus and feeds setSessionStore. trackingProvider holds RequestHeaders and
     * feeds setAnalyticsTracker.
     */
    private final a_2<EventBus> analyticsProvider;

    private final a_2<RequestHeaders> trackingProvider;

    private final a_2<AccountInteractor> accountProvider;

    private final a_2<SupportEligibilityInteractor> supportEligibilityProvider;

    private final a_2<BottomNavigationInteractor> bottomNavigationProvider;

    private final a_2<LoginPresenter> authStateProvider;

    private final a_2<SubscriberSelectionController> resourceProvider;

    private final a_2<ChatEngagementInteractor> chatEngagementProvider;

    private final a_2<Datapass2IEInteractor> datapass2IEProvider;

    private final a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider;

    private final a_2<GetConfigInteractor> getConfigProvider;

    /**
     * All 22 parameters are positional. create() must pass them in this same order.
     */
    public TradeInPresenterFactory(a_2<TradeInOptionsInteractor> tradeInOptionsProvider,
            a_2<LookupEligibilityInteractor> lookupEligibilityProvider,
            a_2<SalesInteractor> salesProvider,
            a_2<UpgradeComponentInteractor> upgradeComponentProvider,
            a_2<PlatformHelper> sessionProvider, a_2<AnalyticsTracker> networkProvider,
            a_2<LoginInteractor> loginProvider, a_2<UserInteractor> userProvider,
            a_2<CartInteractor> cartProvider,
            a_2<LookupDevicesInteractor> lookupDevicesProvider,
            a_2<ResourceHelper> deviceInfoProvider, a_2<EventBus> analyticsProvider,
            a_2<RequestHeaders> trackingProvider, a_2<AccountInteractor> accountProvider,
            a_2<SupportEligibilityInteractor> supportEligibilityProvider,
            a_2<BottomNavigationInteractor> bottomNavigationProvider,
            a_2<LoginPresenter> authStateProvider,
            a_2<SubscriberSelectionController> resourceProvider,
            a_2<ChatEngagementInteractor> chatEngagementProvider,
            a_2<Datapass2IEInteractor> datapass2IEProvider,
            a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
            a_2<GetConfigInteractor> getConfigProvider) {
        this.tradeInOptionsProvider = tradeInOptionsProvider;
        this.lookupEligibilityProvider = lookupEligibilityProvider;
        this.salesProvider = salesProvider;
        this.upgradeComponentProvider = upgradeComponentProvider;
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
        this.loginProvider = loginProvider;
        this.userProvider = userProvider;
        this.cartProvider = cartProvider;
        this.lookupDevicesProvider = lookupDevicesProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.analyticsProvider = analyticsProvider;
        this.trackingProvider = trackingProvider;
        this.accountProvider = accountProvider;
        this.supportEligibilityProvider = supportEligibilityProvider;
        this.bottomNavigationProvider = bottomNavigationProvider;
        this.authStateProvider = authStateProvider;
        this.resourceProvider = resourceProvider;
        this.chatEngagementProvider = chatEngagementProvider;
        this.datapass2IEProvider = datapass2IEProvider;
        this.accountSubscriptionsProvider = accountSubscriptionsProvider;
        this.getConfigProvider = getConfigProvider;
    }

    /**
     * Static entry point equivalent to the constructor. It forwards all 22 providers unchanged.
     */
    public static TradeInPresenterFactory create(
            a_2<TradeInOptionsInteractor> tradeInOptionsProvider,
            a_2<LookupEligibilityInteractor> lookupEligibilityProvider,
            a_2<SalesInteractor> salesProvider,
            a_2<UpgradeComponentInteractor> upgradeComponentProvider,
            a_2<PlatformHelper> sessionProvider, a_2<AnalyticsTracker> networkProvider,
            a_2<LoginInteractor> loginProvider, a_2<UserInteractor> userProvider,
            a_2<CartInteractor> cartProvider,
            a_2<LookupDevicesInteractor> lookupDevicesProvider,
            a_2<ResourceHelper> deviceInfoProvider, a_2<EventBus> analyticsProvider,
            a_2<RequestHeaders> trackingProvider, a_2<AccountInteractor> accountProvider,
            a_2<SupportEligibilityInteractor> supportEligibilityProvider,
            a_2<BottomNavigationInteractor> bottomNavigationProvider,
            a_2<LoginPresenter> authStateProvider,
            a_2<SubscriberSelectionController> resourceProvider,
            a_2<ChatEngagementInteractor> chatEngagementProvider,
            a_2<Datapass2IEInteractor> datapass2IEProvider,
            a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
            a_2<GetConfigInteractor> getConfigProvider) {
        return new TradeInPresenterFactory(tradeInOptionsProvider, lookupEligibilityProvider,
                salesProvider, upgradeComponentProvider, sessionProvider, networkProvider, loginProvider,
                userProvider, cartProvider, lookupDevicesProvider, deviceInfoProvider, analyticsProvider,
                trackingProvider, accountProvider, supportEligibilityProvider, bottomNavigationProvider,
                authStateProvider, resourceProvider, chatEngagementProvider, datapass2IEProvider,
                accountSubscriptionsProvider, getConfigProvider);
    }

    /**
     * Uses only the four constructor dependencies. The eighteen setter-injected values stay unset
     * on a presenter built here unless set elsewhere.
     */
    public static TradeInPresenter newPresenter(TradeInOptionsInteractor tradeInOptionsInteractor,
            LookupEligibilityInteractor lookupEligibilityInteractor, SalesInteractor salesInteractor,
            UpgradeComponentInteractor upgradeComponentInteractor) {
        return new TradeInPresenter(tradeInOptionsInteractor, lookupEligibilityInteractor, salesInteractor, upgradeComponentInteractor);
    }

    @Override
    public TradeInPresenter get() {
        // Each call creates a new presenter and calls every provider's get() once. Nothing is
        // cached between calls.
        TradeInPresenter instance = newPresenter(tradeInOptionsProvider.get(), lookupEligibilityProvider.get(), salesProvider.get(), upgradeComponentProvider.get());
        // These setters run only after construction, so TradeInPresenter's constructor cannot
        // depend on any value set below.
        PresenterInjector.setDeviceNotifier(instance, sessionProvider.get());
        PresenterInjector.setConfigProvider(instance, networkProvider.get());
        PresenterInjector.setLoginInteractor(instance, loginProvider.get());
        PresenterInjector.setUserInteractor(instance, userProvider.get());
        PresenterInjector.setCartInteractor(instance, cartProvider.get());
        PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesProvider.get());
        PresenterInjector.setPresentationHelper(instance, deviceInfoProvider.get());
        PresenterInjector.setSessionStore(instance, analyticsProvider.get());
        PresenterInjector.setAnalyticsTracker(instance, trackingProvider.get());
        PresenterInjector.setAccountInteractor(instance, accountProvider.get());
        PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityProvider.get());
        PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationProvider.get());
        PresenterInjector.setLoginCallbacks(instance, authStateProvider.get());
        PresenterInjector.setNavigator(instance, resourceProvider.get());
        PresenterInjector.setChatEngagementInteractor(instance, chatEngagementProvider.get());
        PresenterInjector.setDatapassInteractor(instance, datapass2IEProvider.get());
        PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsProvider.get());
        PresenterInjector.setConfigInteractor(instance, getConfigProvider.get());
        return instance;
    }
}
