/*
 * Produces a fully wired PlanManagePresenter each time get() is called by pulling one value from
 * each of twenty-seven javax.inject providers. Construction happens in two stages. First,
 * newPresenter builds the presenter from nine resolved values. Then get() hands eighteen more to
 * the instance through static PresenterInjector setters, one call per provider. The factory keeps
 * no state beyond the providers it was given, and create and the constructor only store them, so
 * nothing is resolved until get() runs.
 */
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
import javax.inject.Provider;

/**
 * Builds PlanManagePresenter instances. Nine dependencies go through the constructor and the other
 * eighteen are set through PresenterInjector after construction. Every dependency is held as a
 * provider and fetched on each get() call, not when the factory is created.
 */
public final class EvaluationPresenterFactory2 implements Provider {
    /**
     * The nine fields from here through cartProvider feed the presenter's constructor, in this
     * exact order; the rest are read only by get() for setter injection.
     */
    private final Provider<EnvironmentsInteractor> environmentsProvider;

    private final Provider<GetAccountPlanInteractor> accountPlanProvider;

    private final Provider<LookupServicesInteractor> lookupServicesProvider;

    private final Provider<GetDeviceDetailsInteractor> deviceDetailsProvider;

    private final Provider<AEMContentInteractor> aemContentProvider;

    private final Provider<GetServiceDetailsInteractor> serviceDetailsProvider;

    private final Provider<SalesInteractor> salesProvider;

    /**
     * Despite its name, this supplies the SalesPlanHelper passed as newPresenter's eighth
     * argument.
     */
    private final Provider<SalesPlanHelper> configProvider;

    private final Provider<CartInteractor> cartProvider;

    /**
     * From here on, field names do not match their types or the setter that uses them: this
     * PlatformHelper goes to setDeviceNotifier, networkProvider's AnalyticsTracker goes to
     * setConfigProvider, and so on, so trace each field through get() before renaming or
     * reordering.
     */
    private final Provider<PlatformHelper> sessionProvider;

    private final Provider<AnalyticsTracker> networkProvider;

    private final Provider<LoginInteractor> loginProvider;

    private final Provider<UserInteractor> userProvider;

    /**
     * Same type as cartProvider but a separate field: cartProvider's value goes to the constructor
     * and this one's to setCartInteractor, and each get() calls both providers separately.
     */
    private final Provider<CartInteractor> orderCartProvider;

    private final Provider<LookupDevicesInteractor> lookupDevicesProvider;

    private final Provider<ResourceHelper> deviceInfoProvider;

    private final Provider<EventBus> analyticsProvider;

    private final Provider<RequestHeaders> trackingProvider;

    private final Provider<AccountInteractor> accountProvider;

    private final Provider<SupportEligibilityInteractor> supportEligibilityProvider;

    private final Provider<BottomNavigationInteractor> bottomNavigationProvider;

    private final Provider<LoginPresenter> authStateProvider;

    private final Provider<SubscriberSelectionController> resourceProvider;

    private final Provider<ChatEngagementInteractor> chatEngagementProvider;

    private final Provider<Datapass2IEInteractor> datapass2IEProvider;

    private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider;

    private final Provider<GetConfigInteractor> getConfigProvider;

    /**
     * Stores each provider without null checks, so a null argument only shows up as a
     * NullPointerException when get() calls it. Several parameters share a type (two
     * CartInteractor providers), so swapping them at a call site still compiles and silently
     * rewires the presenter.
     */
    public EvaluationPresenterFactory2(Provider<EnvironmentsInteractor> environmentsProvider,
            Provider<GetAccountPlanInteractor> accountPlanProvider,
            Provider<LookupServicesInteractor> lookupServicesProvider,
            Provider<GetDeviceDetailsInteractor> deviceDetailsProvider,
            Provider<AEMContentInteractor> aemContentProvider,
            Provider<GetServiceDetailsInteractor> serviceDetailsProvider,
            Provider<SalesInteractor> salesProvider, Provider<SalesPlanHelper> configProvider,
            Provider<CartInteractor> cartProvider, Provider<PlatformHelper> sessionProvider,
            Provider<AnalyticsTracker> networkProvider, Provider<LoginInteractor> loginProvider,
            Provider<UserInteractor> userProvider, Provider<CartInteractor> orderCartProvider,
            Provider<LookupDevicesInteractor> lookupDevicesProvider,
            Provider<ResourceHelper> deviceInfoProvider, Provider<EventBus> analyticsProvider,
            Provider<RequestHeaders> trackingProvider, Provider<AccountInteractor> accountProvider,
            Provider<SupportEligibilityInteractor> supportEligibilityProvider,
            Provider<BottomNavigationInteractor> bottomNavigationProvider,
            Provider<LoginPresenter> authStateProvider,
            Provider<SubscriberSelectionController> resourceProvider,
            Provider<ChatEngagementInteractor> chatEngagementProvider,
            Provider<Datapass2IEInteractor> datapass2IEProvider,
            Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
            Provider<GetConfigInteractor> getConfigProvider) {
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
     * Static equivalent of the constructor that forwards all twenty-seven providers positionally
     * in the same order, so any change to the parameter list must be mirrored here and in the
     * constructor.
     */
    public static EvaluationPresenterFactory2 create(
            Provider<EnvironmentsInteractor> environmentsProvider,
            Provider<GetAccountPlanInteractor> accountPlanProvider,
            Provider<LookupServicesInteractor> lookupServicesProvider,
            Provider<GetDeviceDetailsInteractor> deviceDetailsProvider,
            Provider<AEMContentInteractor> aemContentProvider,
            Provider<GetServiceDetailsInteractor> serviceDetailsProvider,
            Provider<SalesInteractor> salesProvider, Provider<SalesPlanHelper> configProvider,
            Provider<CartInteractor> cartProvider, Provider<PlatformHelper> sessionProvider,
            Provider<AnalyticsTracker> networkProvider, Provider<LoginInteractor> loginProvider,
            Provider<UserInteractor> userProvider, Provider<CartInteractor> orderCartProvider,
            Provider<LookupDevicesInteractor> lookupDevicesProvider,
            Provider<ResourceHelper> deviceInfoProvider, Provider<EventBus> analyticsProvider,
            Provider<RequestHeaders> trackingProvider, Provider<AccountInteractor> accountProvider,
            Provider<SupportEligibilityInteractor> supportEligibilityProvider,
            Provider<BottomNavigationInteractor> bottomNavigationProvider,
            Provider<LoginPresenter> authStateProvider,
            Provider<SubscriberSelectionController> resourceProvider,
            Provider<ChatEngagementInteractor> chatEngagementProvider,
            Provider<Datapass2IEInteractor> datapass2IEProvider,
            Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
            Provider<GetConfigInteractor> getConfigProvider) {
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
     * Builds the presenter from already resolved values and does only the constructor stage; a
     * presenter obtained by calling this directly has none of the eighteen setter dependencies
     * until the caller injects them.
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
        // Resolves the nine constructor dependencies by calling each provider's get() now, so a
        // fresh lookup happens per presenter; whether that yields new objects or shared ones
        // depends on how each provider is scoped.
        PlanManagePresenter instance = newPresenter(environmentsProvider.get(), accountPlanProvider.get(),
                lookupServicesProvider.get(), deviceDetailsProvider.get(), aemContentProvider.get(),
                serviceDetailsProvider.get(), salesProvider.get(), configProvider.get(), cartProvider.get());
        // The setter stage runs only after the constructor has returned, so the
        // PlanManagePresenter constructor cannot see any of these eighteen values; sessionProvider
        // supplies the PlatformHelper used as device notifier.
        PresenterInjector.setDeviceNotifier(instance, sessionProvider.get());
        // networkProvider holds the AnalyticsTracker, which is passed to setConfigProvider, not
        // setAnalyticsTracker.
        PresenterInjector.setConfigProvider(instance, networkProvider.get());
        PresenterInjector.setLoginInteractor(instance, loginProvider.get());
        PresenterInjector.setUserInteractor(instance, userProvider.get());
        // Uses orderCartProvider, not cartProvider, for the setter-injected CartInteractor.
        PresenterInjector.setCartInteractor(instance, orderCartProvider.get());
        PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesProvider.get());
        // deviceInfoProvider's ResourceHelper becomes the presentation helper.
        PresenterInjector.setPresentationHelper(instance, deviceInfoProvider.get());
        // The EventBus from analyticsProvider is handed to setSessionStore.
        PresenterInjector.setSessionStore(instance, analyticsProvider.get());
        // setAnalyticsTracker receives the RequestHeaders from trackingProvider, not an
        // AnalyticsTracker.
        PresenterInjector.setAnalyticsTracker(instance, trackingProvider.get());
        PresenterInjector.setAccountInteractor(instance, accountProvider.get());
        PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityProvider.get());
        PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationProvider.get());
        // authStateProvider yields a LoginPresenter, injected as the login callbacks.
        PresenterInjector.setLoginCallbacks(instance, authStateProvider.get());
        // resourceProvider's SubscriberSelectionController is injected as the navigator.
        PresenterInjector.setNavigator(instance, resourceProvider.get());
        PresenterInjector.setChatEngagementInteractor(instance, chatEngagementProvider.get());
        // datapass2IEProvider's Datapass2IEInteractor goes to setDatapassInteractor.
        PresenterInjector.setDatapassInteractor(instance, datapass2IEProvider.get());
        PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsProvider.get());
        // getConfigProvider feeds setConfigInteractor; do not confuse it with setConfigProvider
        // above, which takes the AnalyticsTracker.
        PresenterInjector.setConfigInteractor(instance, getConfigProvider.get());
        // Returned only once every setter has run; if any provider throws, get() exits with that
        // exception and the partly wired instance is dropped.
        return instance;
    }
}
