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
 * Provider that builds an UnbilledUsagePresenter. Three dependencies go through the constructor
 * and the rest are set on the finished instance. Each call to get() asks every provider once, so
 * each presenter receives whatever those providers return at that moment.
 */
public final class UsageFragmentFactory implements e.a.a_2<UnbilledUsagePresenter> {
    private final e.a.a_2<UsageInteractor> usageInteractor;
    private final e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor;
    private final e.a.a_2<PreviousUsageInteractor> previousUsageInteractor;
    private final e.a.a_2<PlatformHelper> usageRepository;
    private final e.a.a_2<AnalyticsTracker> sessionProvider;
    private final e.a.a_2<LoginInteractor> loginInteractor;
    private final e.a.a_2<UserInteractor> userInteractor;
    private final e.a.a_2<CartInteractor> cartInteractor;
    private final e.a.a_2<LookupDevicesInteractor> lookupDevicesInteractor;
    private final e.a.a_2<ResourceHelper> deviceRepository;
    private final e.a.a_2<EventBus> analyticsTracker;
    private final e.a.a_2<RequestHeaders> featureFlagsProvider;
    private final e.a.a_2<AccountInteractor> accountInteractor;
    private final e.a.a_2<SupportEligibilityInteractor> supportEligibilityInteractor;
    private final e.a.a_2<BottomNavigationInteractor> bottomNavigationInteractor;
    private final e.a.a_2<LoginPresenter> loginViewModel;
    private final e.a.a_2<SubscriberSelectionController> sessionManager;
    private final e.a.a_2<ChatEngagementInteractor> chatEngagementInteractor;
    private final e.a.a_2<Datapass2IEInteractor> datapassInteractor;
    private final e.a.a_2<GetAccountSubscriptionsInteractor> subscriptionsInteractor;
    private final e.a.a_2<GetConfigInteractor> configInteractor;
    private final e.a.a_2<SharedPreferences> sharedPreferences;

    /**
     * Arguments are only stored here; no provider is asked for a value until get() runs. Two
     * parameters share the GetAccountSubscriptionsInteractor type, so swapping them still
     * compiles: accountSubscriptionsInteractor feeds the constructor and subscriptionsInteractor
     * feeds the setter.
     */
    public UsageFragmentFactory(e.a.a_2<UsageInteractor> usageInteractor, e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor, e.a.a_2<PreviousUsageInteractor> previousUsageInteractor, e.a.a_2<PlatformHelper> usageRepository, e.a.a_2<AnalyticsTracker> sessionProvider, e.a.a_2<LoginInteractor> loginInteractor, e.a.a_2<UserInteractor> userInteractor, e.a.a_2<CartInteractor> cartInteractor, e.a.a_2<LookupDevicesInteractor> lookupDevicesInteractor, e.a.a_2<ResourceHelper> deviceRepository, e.a.a_2<EventBus> analyticsTracker, e.a.a_2<RequestHeaders> featureFlagsProvider, e.a.a_2<AccountInteractor> accountInteractor, e.a.a_2<SupportEligibilityInteractor> supportEligibilityInteractor, e.a.a_2<BottomNavigationInteractor> bottomNavigationInteractor, e.a.a_2<LoginPresenter> loginViewModel, e.a.a_2<SubscriberSelectionController> sessionManager, e.a.a_2<ChatEngagementInteractor> chatEngagementInteractor, e.a.a_2<Datapass2IEInteractor> datapassInteractor, e.a.a_2<GetAccountSubscriptionsInteractor> subscriptionsInteractor, e.a.a_2<GetConfigInteractor> configInteractor, e.a.a_2<SharedPreferences> sharedPreferences) {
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
     * Static form of the constructor with the same positional order; every argument goes straight
     * through.
     */
    public static UsageFragmentFactory create(e.a.a_2<UsageInteractor> usageInteractor, e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor, e.a.a_2<PreviousUsageInteractor> previousUsageInteractor, e.a.a_2<PlatformHelper> usageRepository, e.a.a_2<AnalyticsTracker> sessionProvider, e.a.a_2<LoginInteractor> loginInteractor, e.a.a_2<UserInteractor> userInteractor, e.a.a_2<CartInteractor> cartInteractor, e.a.a_2<LookupDevicesInteractor> lookupDevicesInteractor, e.a.a_2<ResourceHelper> deviceRepository, e.a.a_2<EventBus> analyticsTracker, e.a.a_2<RequestHeaders> featureFlagsProvider, e.a.a_2<AccountInteractor> accountInteractor, e.a.a_2<SupportEligibilityInteractor> supportEligibilityInteractor, e.a.a_2<BottomNavigationInteractor> bottomNavigationInteractor, e.a.a_2<LoginPresenter> loginViewModel, e.a.a_2<SubscriberSelectionController> sessionManager, e.a.a_2<ChatEngagementInteractor> chatEngagementInteractor, e.a.a_2<Datapass2IEInteractor> datapassInteractor, e.a.a_2<GetAccountSubscriptionsInteractor> subscriptionsInteractor, e.a.a_2<GetConfigInteractor> configInteractor, e.a.a_2<SharedPreferences> sharedPreferences) {
        return new UsageFragmentFactory(usageInteractor, accountSubscriptionsInteractor, previousUsageInteractor, usageRepository, sessionProvider, loginInteractor, userInteractor, cartInteractor, lookupDevicesInteractor, deviceRepository, analyticsTracker, featureFlagsProvider, accountInteractor, supportEligibilityInteractor, bottomNavigationInteractor, loginViewModel, sessionManager, chatEngagementInteractor, datapassInteractor, subscriptionsInteractor, configInteractor, sharedPreferences);
    }

    /**
     * Builds a presenter with only its three constructor dependencies; none of the member setters
     * or the SharedPreferences injection run here.
     */
    public static UnbilledUsagePresenter newUsageFragment(UsageInteractor usageInteractor, GetAccountSubscriptionsInteractor getAccountSubscriptionsInteractor, PreviousUsageInteractor previousUsageInteractor) {
        return new UnbilledUsagePresenter(usageInteractor, getAccountSubscriptionsInteractor, previousUsageInteractor);
    }

    @Override
    public UnbilledUsagePresenter get() {
        // The presenter must exist before any setter can be given it, so construction comes first.
        UnbilledUsagePresenter presenter = newUsageFragment(this.usageInteractor.get(), this.accountSubscriptionsInteractor.get(), this.previousUsageInteractor.get());
        // Each setter is paired by type, not by field name: usageRepository holds the
        // PlatformHelper for setDeviceNotifier, sessionProvider the AnalyticsTracker for
        // setConfigProvider, analyticsTracker the EventBus for setSessionStore, and
        // featureFlagsProvider the RequestHeaders for setAnalyticsTracker.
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
        PresenterInjector.setAccountSubscriptionsInteractor(presenter, this.subscriptionsInteractor.get());
        PresenterInjector.setConfigInteractor(presenter, this.configInteractor.get());
        // SharedPreferences goes through a different injector from the other members and is set
        // last, after every PresenterInjector setter.
        NavigationPresenterMembersInjector.injectSharedPrefs(presenter, this.sharedPreferences.get());
        return presenter;
    }
}
