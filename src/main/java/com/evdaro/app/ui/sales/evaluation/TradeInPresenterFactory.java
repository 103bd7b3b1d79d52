/*
 * Produces a TradeInPresenter on each get() call by resolving twenty-two javax.inject providers.
 * Four values go into the presenter's constructor through newPresenter. get() then passes the
 * remaining eighteen to the new instance through static PresenterInjector setters, one provider
 * per call. Providers are stored when the factory is made and read only inside get(), so the
 * factory itself resolves and caches nothing.
 */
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
import javax.inject.Provider;

/**
 * Implements javax.inject.Provider, with get() narrowed to return TradeInPresenter, so code
 * holding this class directly gets the presenter type without a cast.
 */
public final class TradeInPresenterFactory implements Provider {
    /**
     * Only the four fields from here through upgradeComponentProvider feed the presenter's
     * constructor; the eighteen after them are read by get() for setter injection only.
     */
    private final Provider<TradeInOptionsInteractor> tradeInOptionsProvider;

    private final Provider<LookupEligibilityInteractor> lookupEligibilityProvider;

    private final Provider<SalesInteractor> salesProvider;

    private final Provider<UpgradeComponentInteractor> upgradeComponentProvider;

    /**
     * Field names below do not match their types: this one holds a PlatformHelper, networkProvider
     * an AnalyticsTracker, analyticsProvider an EventBus, and trackingProvider RequestHeaders;
     * trace each through get() before renaming.
     */
    private final Provider<PlatformHelper> sessionProvider;

    private final Provider<AnalyticsTracker> networkProvider;

    private final Provider<LoginInteractor> loginProvider;

    private final Provider<UserInteractor> userProvider;

    /**
     * Unlike EvaluationPresenterFactory2, this factory has a single CartInteractor provider, and
     * it is used only for setter injection.
     */
    private final Provider<CartInteractor> cartProvider;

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
     * Stores the providers without null checks, so a null one fails only when get() reaches it;
     * parameter order here, in create, and in the field assignments must stay aligned, since the
     * setter-stage providers are matched by position.
     */
    public TradeInPresenterFactory(Provider<TradeInOptionsInteractor> tradeInOptionsProvider,
            Provider<LookupEligibilityInteractor> lookupEligibilityProvider,
            Provider<SalesInteractor> salesProvider,
            Provider<UpgradeComponentInteractor> upgradeComponentProvider,
            Provider<PlatformHelper> sessionProvider, Provider<AnalyticsTracker> networkProvider,
            Provider<LoginInteractor> loginProvider, Provider<UserInteractor> userProvider,
            Provider<CartInteractor> cartProvider,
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
     * Forwards all twenty-two providers positionally to the constructor and adds no validation or
     * caching.
     */
    public static TradeInPresenterFactory create(
            Provider<TradeInOptionsInteractor> tradeInOptionsProvider,
            Provider<LookupEligibilityInteractor> lookupEligibilityProvider,
            Provider<SalesInteractor> salesProvider,
            Provider<UpgradeComponentInteractor> upgradeComponentProvider,
            Provider<PlatformHelper> sessionProvider, Provider<AnalyticsTracker> networkProvider,
            Provider<LoginInteractor> loginProvider, Provider<UserInteractor> userProvider,
            Provider<CartInteractor> cartProvider,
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
        return new TradeInPresenterFactory(tradeInOptionsProvider, lookupEligibilityProvider,
                salesProvider, upgradeComponentProvider, sessionProvider, networkProvider, loginProvider,
                userProvider, cartProvider, lookupDevicesProvider, deviceInfoProvider, analyticsProvider,
                trackingProvider, accountProvider, supportEligibilityProvider, bottomNavigationProvider,
                authStateProvider, resourceProvider, chatEngagementProvider, datapass2IEProvider,
                accountSubscriptionsProvider, getConfigProvider);
    }

    /**
     * Constructor stage only: a presenter made by calling this directly lacks the eighteen setter
     * dependencies until something injects them.
     */
    public static TradeInPresenter newPresenter(TradeInOptionsInteractor tradeInOptionsInteractor,
            LookupEligibilityInteractor lookupEligibilityInteractor, SalesInteractor salesInteractor,
            UpgradeComponentInteractor upgradeComponentInteractor) {
        return new TradeInPresenter(tradeInOptionsInteractor, lookupEligibilityInteractor, salesInteractor, upgradeComponentInteractor);
    }

    @Override
    public TradeInPresenter get() {
        // Calls the four constructor providers in argument order, one fresh get() each per
        // presenter; whether the returned objects are shared depends on each provider's scope.
        TradeInPresenter instance = newPresenter(tradeInOptionsProvider.get(), lookupEligibilityProvider.get(), salesProvider.get(), upgradeComponentProvider.get());
        // Setters run after construction, so the TradeInPresenter constructor cannot see these
        // values; sessionProvider's PlatformHelper becomes the device notifier.
        PresenterInjector.setDeviceNotifier(instance, sessionProvider.get());
        // The AnalyticsTracker goes to setConfigProvider, not setAnalyticsTracker.
        PresenterInjector.setConfigProvider(instance, networkProvider.get());
        PresenterInjector.setLoginInteractor(instance, loginProvider.get());
        PresenterInjector.setUserInteractor(instance, userProvider.get());
        PresenterInjector.setCartInteractor(instance, cartProvider.get());
        PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesProvider.get());
        // deviceInfoProvider's ResourceHelper is injected as the presentation helper.
        PresenterInjector.setPresentationHelper(instance, deviceInfoProvider.get());
        // analyticsProvider's EventBus is passed to setSessionStore.
        PresenterInjector.setSessionStore(instance, analyticsProvider.get());
        // setAnalyticsTracker takes the RequestHeaders from trackingProvider.
        PresenterInjector.setAnalyticsTracker(instance, trackingProvider.get());
        PresenterInjector.setAccountInteractor(instance, accountProvider.get());
        PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityProvider.get());
        PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationProvider.get());
        // authStateProvider's LoginPresenter is injected as the login callbacks.
        PresenterInjector.setLoginCallbacks(instance, authStateProvider.get());
        // resourceProvider's SubscriberSelectionController becomes the navigator.
        PresenterInjector.setNavigator(instance, resourceProvider.get());
        PresenterInjector.setChatEngagementInteractor(instance, chatEngagementProvider.get());
        PresenterInjector.setDatapassInteractor(instance, datapass2IEProvider.get());
        PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsProvider.get());
        // getConfigProvider's GetConfigInteractor goes to setConfigInteractor, a different call
        // from setConfigProvider above.
        PresenterInjector.setConfigInteractor(instance, getConfigProvider.get());
        // The instance is returned only after all eighteen setters succeed; an exception from any
        // provider propagates and the half-wired presenter is discarded.
        return instance;
    }
}
