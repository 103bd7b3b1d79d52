package com.evdaro.app.ui.sales.evaluation;

import app.events.bus.EventBus;
import app.network.RequestHeaders;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.core.activity.SalesPlanHelper;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountPlanInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.aem.usecases.GetServiceDetailsInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.sales.usecases.LookupServicesInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import e.a.a_2;

/**
 * Builds PlanManagePresenter instances. Nine dependencies go through the constructor and the other
 * eighteen are set through PresenterInjector after construction. Every dependency is held as a
 * provider and fetched on each get() call, not when the factory is created.
 */
public final class EvaluationPresenterFactory2 implements a_2 {
    private final a_2<EnvironmentsInteractor> environmentsProvider;

    private final a_2<GetAccountPlanInteractor> accountPlanProvider;

    private final a_2<LookupServicesInteractor> lookupServicesProvider;

    private final a_2<GetDeviceDetailsInteractor> deviceDetailsProvider;

    private final a_2<AEMContentInteractor> aemContentProvider;

    private final a_2<GetServiceDetailsInteractor> serviceDetailsProvider;

    private final a_2<SalesInteractor> salesProvider;

    /**
     * Field names here do not follow their element types. configProvider supplies the
     * SalesPlanHelper, so match each field by its type and by the call it feeds, not by its name.
     */
    private final a_2<SalesPlanHelper> configProvider;

    private final a_2<CartInteractor> cartProvider;

    private final a_2<PlatformHelper> sessionProvider;

    /**
     * Holds AnalyticsTracker and feeds setConfigProvider. trackingProvider, by contrast, holds
     * RequestHeaders and feeds setAnalyticsTracker.
     */
    private final a_2<AnalyticsTracker> networkProvider;

    private final a_2<LoginInteractor> loginProvider;

    private final a_2<UserInteractor> userProvider;

    /**
     * This is a second CartInteractor source, separate from cartProvider. cartProvider goes to the
     * constructor and this one goes to setCartInteractor. Both have the same type, so swapping
     * them still compiles.
     */
    private final a_2<CartInteractor> orderCartProvider;

    private final a_2<LookupDevicesInteractor> lookupDevicesProvider;

    private final a_2<ResourceHelper> deviceInfoProvider;

    /**
     * Holds the EventBus and feeds setSessionStore.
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
     * Parameters are positional and must match the order used by create(). cartProvider and
     * orderCartProvider share a type, so a mix-up between those two is not caught at compile time.
     */
    public EvaluationPresenterFactory2(a_2<EnvironmentsInteractor> environmentsProvider,
            a_2<GetAccountPlanInteractor> accountPlanProvider,
            a_2<LookupServicesInteractor> lookupServicesProvider,
            a_2<GetDeviceDetailsInteractor> deviceDetailsProvider,
            a_2<AEMContentInteractor> aemContentProvider,
            a_2<GetServiceDetailsInteractor> serviceDetailsProvider,
            a_2<SalesInteractor> salesProvider, a_2<SalesPlanHelper> configProvider,
            a_2<CartInteractor> cartProvider, a_2<PlatformHelper> sessionProvider,
            a_2<AnalyticsTracker> networkProvider, a_2<LoginInteractor> loginProvider,
            a_2<UserInteractor> userProvider, a_2<CartInteractor> orderCartProvider,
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
        this.environmentsProvider = environmentsProvider;
        this.accountPlanProvider = accountPlanProvider;
        this.lookupServicesProvider = lookupServicesProvider;
        this.deviceDetailsProvider = deviceDetailsProvider;
        this.aemContentProvider = aemContentProvider;
        this.serviceDetailsProvider = serviceDetailsProvider;
        this.salesProvider = salesProvider;
        this.configProvider = configProvider;
        this.cartProvider = cartProvider;
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
        this.loginProvider = loginProvider;
        this.userProvider = userProvider;
        this.orderCartProvider = orderCartProvider;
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
     * Static entry point equivalent to the constructor. It passes all 27 providers in constructor
     * order.
     */
    public static EvaluationPresenterFactory2 create(
            a_2<EnvironmentsInteractor> environmentsProvider,
            a_2<GetAccountPlanInteractor> accountPlanProvider,
            a_2<LookupServicesInteractor> lookupServicesProvider,
            a_2<GetDeviceDetailsInteractor> deviceDetailsProvider,
            a_2<AEMContentInteractor> aemContentProvider,
            a_2<GetServiceDetailsInteractor> serviceDetailsProvider,
            a_2<SalesInteractor> salesProvider, a_2<SalesPlanHelper> configProvider,
            a_2<CartInteractor> cartProvider, a_2<PlatformHelper> sessionProvider,
            a_2<AnalyticsTracker> networkProvider, a_2<LoginInteractor> loginProvider,
            a_2<UserInteractor> userProvider, a_2<CartInteractor> orderCartProvider,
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
        return new EvaluationPresenterFactory2(environmentsProvider, accountPlanProvider,
                lookupServicesProvider, deviceDetailsProvider, aemContentProvider,
                serviceDetailsProvider, salesProvider, configProvider, cartProvider, sessionProvider,
                networkProvider, loginProvider, userProvider, orderCartProvider, lookupDevicesProvider,
                deviceInfoProvider, analyticsProvider, trackingProvider, accountProvider,
                supportEligibilityProvider, bottomNavigationProvider, authStateProvider, resourceProvider,
                chatEngagementProvider, datapass2IEProvider, accountSubscriptionsProvider,
                getConfigProvider);
    }

    /**
     * Builds the presenter from the nine constructor dependencies only. No PresenterInjector
     * setter runs here, so a presenter made this way lacks those eighteen values unless something
     * else sets them.
     */
    public static PlanManagePresenter newPresenter(EnvironmentsInteractor environmentsInteractor,
            GetAccountPlanInteractor accountPlanInteractor,
            LookupServicesInteractor lookupServicesInteractor,
            GetDeviceDetailsInteractor deviceDetailsInteractor,
            AEMContentInteractor aemContentInteractor,
            GetServiceDetailsInteractor serviceDetailsInteractor, SalesInteractor salesInteractor,
            SalesPlanHelper salesPlanHelper, CartInteractor cartInteractor) {
        return new PlanManagePresenter(environmentsInteractor, accountPlanInteractor, lookupServicesInteractor, deviceDetailsInteractor, aemContentInteractor, serviceDetailsInteractor, salesInteractor, salesPlanHelper, cartInteractor);
    }

    @Override
    public PlanManagePresenter get() {
        // Each call creates a new presenter and calls every provider's get() exactly once. A
        // provider that yields fresh objects therefore yields them per presenter.
        PlanManagePresenter instance = newPresenter(environmentsProvider.get(), accountPlanProvider.get(),
                lookupServicesProvider.get(), deviceDetailsProvider.get(), aemContentProvider.get(),
                serviceDetailsProvider.get(), salesProvider.get(), configProvider.get(), cartProvider.get());
        // These setters run only after the constructor has returned, so the presenter's
        // constructor cannot rely on any value set below.
        PresenterInjector.setDeviceNotifier(instance, sessionProvider.get());
        PresenterInjector.setConfigProvider(instance, networkProvider.get());
        PresenterInjector.setLoginInteractor(instance, loginProvider.get());
        PresenterInjector.setUserInteractor(instance, userProvider.get());
        PresenterInjector.setCartInteractor(instance, orderCartProvider.get());
        PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesProvider.get());
        PresenterInjector.setPresentationHelper(instance, deviceInfoProvider.get());
        PresenterInjector.setSessionStore(instance, analyticsProvider.get());
        PresenterInjector.setAnalyticsTracker(instance, trackingProvider.get());
        PresenterInjector.setAccountInteractor(instance, accountProvider.get());
        PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityProvider.get());
        PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationProvider.get());
        // authStateProvider holds the LoginPresenter, and resourceProvider below holds the
        // SubscriberSelectionController that is passed to setNavigator.
        PresenterInjector.setLoginCallbacks(instance, authStateProvider.get());
        PresenterInjector.setNavigator(instance, resourceProvider.get());
        PresenterInjector.setChatEngagementInteractor(instance, chatEngagementProvider.get());
        PresenterInjector.setDatapassInteractor(instance, datapass2IEProvider.get());
        PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsProvider.get());
        PresenterInjector.setConfigInteractor(instance, getConfigProvider.get());
        return instance;
    }
}
