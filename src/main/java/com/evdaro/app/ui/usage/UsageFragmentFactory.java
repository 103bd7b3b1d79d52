/*
 * Builds a fully wired UnbilledUsagePresenter each time get() is called, acting as a javax.inject
 * Provider that a dependency graph can hold. It keeps one Provider per dependency, twenty-two in
 * all. get() reads three of them to call the presenter's constructor, then passes the other
 * nineteen to the presenter through static calls on PresenterInjector and
 * NavigationPresenterMembersInjector. Construction must finish before any of those calls runs, so
 * the presenter's constructor can rely only on its three arguments. Whether repeated get() calls
 * share dependency instances depends on how each held Provider is scoped, not on this class.
 */
package com.evdaro.app.ui.usage;

import android.content.SharedPreferences;

import com.evdaro.app.mvp.NavigationPresenterMembersInjector;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.app.ui.login.LoginPresenter;
import app.events.bus.EventBus;
import app.network.RequestHeaders;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import com.evdaro.core.usage.usecases.PreviousUsageInteractor;
import com.evdaro.core.usage.usecases.UsageInteractor;

/**
 * Final, and its only state is the providers set in the constructor, which are never reassigned,
 * so one instance can serve any number of get() calls.
 */
public final class UsageFragmentFactory implements javax.inject.Provider<UnbilledUsagePresenter> {
    /**
     * These three providers feed the presenter's constructor, in this order, on every get().
     */
    private final javax.inject.Provider<UsageInteractor> usageInteractor;
    private final javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor;
    private final javax.inject.Provider<PreviousUsageInteractor> previousUsageInteractor;
    /**
     * Each remaining provider, down to sharedPreferences, is read once per get() and handed to one
     * member-injection call. Which setter receives each value is decided only by the call written
     * in get().
     */
    private final javax.inject.Provider<PlatformHelper> usageRepository;
    private final javax.inject.Provider<AnalyticsTracker> sessionProvider;
    private final javax.inject.Provider<LoginInteractor> loginInteractor;
    private final javax.inject.Provider<UserInteractor> userInteractor;
    private final javax.inject.Provider<CartInteractor> cartInteractor;
    private final javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractor;
    private final javax.inject.Provider<ResourceHelper> deviceRepository;
    private final javax.inject.Provider<EventBus> analyticsTracker;
    private final javax.inject.Provider<RequestHeaders> featureFlagsProvider;
    private final javax.inject.Provider<AccountInteractor> accountInteractor;
    private final javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractor;
    private final javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractor;
    private final javax.inject.Provider<LoginPresenter> loginViewModel;
    private final javax.inject.Provider<SubscriberSelectionController> sessionManager;
    private final javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractor;
    private final javax.inject.Provider<Datapass2IEInteractor> datapassInteractor;
    /**
     * This is a second provider of GetAccountSubscriptionsInteractor, separate from
     * accountSubscriptionsInteractor. That one goes to the constructor and this one to
     * setAccountSubscriptionsInteractor, so the presenter can hold two different instances when
     * the providers are unscoped.
     */
    private final javax.inject.Provider<GetAccountSubscriptionsInteractor> subscriptionsInteractor;
    private final javax.inject.Provider<GetConfigInteractor> configInteractor;
    /**
     * This provider is read last in get(), after every PresenterInjector call.
     */
    private final javax.inject.Provider<SharedPreferences> sharedPreferences;

    /**
     * Stores the providers without calling any of them, so no dependency is created until get()
     * runs. A null provider is not rejected here; it would only fail with a NullPointerException
     * inside get().
     */
    public UsageFragmentFactory(javax.inject.Provider<UsageInteractor> usageInteractor, javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor, javax.inject.Provider<PreviousUsageInteractor> previousUsageInteractor, javax.inject.Provider<PlatformHelper> usageRepository, javax.inject.Provider<AnalyticsTracker> sessionProvider, javax.inject.Provider<LoginInteractor> loginInteractor, javax.inject.Provider<UserInteractor> userInteractor, javax.inject.Provider<CartInteractor> cartInteractor, javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractor, javax.inject.Provider<ResourceHelper> deviceRepository, javax.inject.Provider<EventBus> analyticsTracker, javax.inject.Provider<RequestHeaders> featureFlagsProvider, javax.inject.Provider<AccountInteractor> accountInteractor, javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractor, javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractor, javax.inject.Provider<LoginPresenter> loginViewModel, javax.inject.Provider<SubscriberSelectionController> sessionManager, javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractor, javax.inject.Provider<Datapass2IEInteractor> datapassInteractor, javax.inject.Provider<GetAccountSubscriptionsInteractor> subscriptionsInteractor, javax.inject.Provider<GetConfigInteractor> configInteractor, javax.inject.Provider<SharedPreferences> sharedPreferences) {
        this.usageInteractor = usageInteractor;
        this.accountSubscriptionsInteractor = accountSubscriptionsInteractor;
        this.previousUsageInteractor = previousUsageInteractor;
        this.usageRepository = usageRepository;
        this.sessionProvider = sessionProvider;
        this.loginInteractor = loginInteractor;
        this.userInteractor = userInteractor;
        this.cartInteractor = cartInteractor;
        this.lookupDevicesInteractor = lookupDevicesInteractor;
        this.deviceRepository = deviceRepository;
        this.analyticsTracker = analyticsTracker;
        this.featureFlagsProvider = featureFlagsProvider;
        this.accountInteractor = accountInteractor;
        this.supportEligibilityInteractor = supportEligibilityInteractor;
        this.bottomNavigationInteractor = bottomNavigationInteractor;
        this.loginViewModel = loginViewModel;
        this.sessionManager = sessionManager;
        this.chatEngagementInteractor = chatEngagementInteractor;
        this.datapassInteractor = datapassInteractor;
        this.subscriptionsInteractor = subscriptionsInteractor;
        this.configInteractor = configInteractor;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Forwards its twenty-two providers unchanged and in the same order to the constructor.
     * Several parameters share a type, such as the two GetAccountSubscriptionsInteractor
     * providers, so swapping two of them still compiles but wires the wrong instance.
     */
    public static UsageFragmentFactory create(javax.inject.Provider<UsageInteractor> usageInteractor, javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor, javax.inject.Provider<PreviousUsageInteractor> previousUsageInteractor, javax.inject.Provider<PlatformHelper> usageRepository, javax.inject.Provider<AnalyticsTracker> sessionProvider, javax.inject.Provider<LoginInteractor> loginInteractor, javax.inject.Provider<UserInteractor> userInteractor, javax.inject.Provider<CartInteractor> cartInteractor, javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractor, javax.inject.Provider<ResourceHelper> deviceRepository, javax.inject.Provider<EventBus> analyticsTracker, javax.inject.Provider<RequestHeaders> featureFlagsProvider, javax.inject.Provider<AccountInteractor> accountInteractor, javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractor, javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractor, javax.inject.Provider<LoginPresenter> loginViewModel, javax.inject.Provider<SubscriberSelectionController> sessionManager, javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractor, javax.inject.Provider<Datapass2IEInteractor> datapassInteractor, javax.inject.Provider<GetAccountSubscriptionsInteractor> subscriptionsInteractor, javax.inject.Provider<GetConfigInteractor> configInteractor, javax.inject.Provider<SharedPreferences> sharedPreferences) {
        return new UsageFragmentFactory(usageInteractor, accountSubscriptionsInteractor, previousUsageInteractor, usageRepository, sessionProvider, loginInteractor, userInteractor, cartInteractor, lookupDevicesInteractor, deviceRepository, analyticsTracker, featureFlagsProvider, accountInteractor, supportEligibilityInteractor, bottomNavigationInteractor, loginViewModel, sessionManager, chatEngagementInteractor, datapassInteractor, subscriptionsInteractor, configInteractor, sharedPreferences);
    }

    /**
     * Calls only the presenter's three-argument constructor and does no member injection. A
     * presenter obtained here has none of the nineteen injected members until the caller supplies
     * them the way get() does.
     */
    public static UnbilledUsagePresenter newUsageFragment(UsageInteractor usageInteractor, GetAccountSubscriptionsInteractor getAccountSubscriptionsInteractor, PreviousUsageInteractor previousUsageInteractor) {
        return new UnbilledUsagePresenter(usageInteractor, getAccountSubscriptionsInteractor, previousUsageInteractor);
    }

    /**
     * Each call returns a new presenter and calls get() exactly once on each of the twenty-two
     * providers, in the order the fields are declared.
     */
    @Override
    public UnbilledUsagePresenter get() {
        // Construction comes first because every injection call below needs the instance. The
        // three constructor values are fetched left to right.
        UnbilledUsagePresenter presenter = newUsageFragment(this.usageInteractor.get(), this.accountSubscriptionsInteractor.get(), this.previousUsageInteractor.get());
        // Each call from here on passes the presenter and one value just fetched from its
        // provider. These steps depend only on the presenter existing, so none of them can move
        // above the constructor call.
        PresenterInjector.setDeviceNotifier(presenter, this.usageRepository.get());
        PresenterInjector.setConfigProvider(presenter, this.sessionProvider.get());
        PresenterInjector.setLoginInteractor(presenter, this.loginInteractor.get());
        PresenterInjector.setUserInteractor(presenter, this.userInteractor.get());
        PresenterInjector.setCartInteractor(presenter, this.cartInteractor.get());
        PresenterInjector.setLookupDevicesInteractor(presenter, this.lookupDevicesInteractor.get());
        PresenterInjector.setPresentationHelper(presenter, this.deviceRepository.get());
        PresenterInjector.setSessionStore(presenter, this.analyticsTracker.get());
        PresenterInjector.setAnalyticsTracker(presenter, this.featureFlagsProvider.get());
        PresenterInjector.setAccountInteractor(presenter, this.accountInteractor.get());
        PresenterInjector.setSupportEligibilityInteractor(presenter, this.supportEligibilityInteractor.get());
        PresenterInjector.setBottomNavigationInteractor(presenter, this.bottomNavigationInteractor.get());
        PresenterInjector.setLoginCallbacks(presenter, this.loginViewModel.get());
        PresenterInjector.setNavigator(presenter, this.sessionManager.get());
        PresenterInjector.setChatEngagementInteractor(presenter, this.chatEngagementInteractor.get());
        PresenterInjector.setDatapassInteractor(presenter, this.datapassInteractor.get());
        // This uses the second subscriptions provider; the one passed to the constructor was read
        // separately above.
        PresenterInjector.setAccountSubscriptionsInteractor(presenter, this.subscriptionsInteractor.get());
        PresenterInjector.setConfigInteractor(presenter, this.configInteractor.get());
        // SharedPreferences goes through NavigationPresenterMembersInjector rather than
        // PresenterInjector, and it is the last step before the presenter is returned.
        NavigationPresenterMembersInjector.injectSharedPrefs(presenter, this.sharedPreferences.get());
        return presenter;
    }
}
