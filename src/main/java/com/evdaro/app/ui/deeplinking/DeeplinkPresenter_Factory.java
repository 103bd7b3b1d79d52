package com.evdaro.app.ui.deeplinking;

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
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

import app.events.bus.EventBus;
import app.network.RequestHeaders;

import e.a.a_2;

/**
 * Unlike WebViewPresenter_Factory, this presenter takes a GetConfigInteractor in its constructor.
 * It receives another one through setConfigInteractor, and the two come from separate providers.
 */
public final class DeeplinkPresenter_Factory implements a_2<com.evdaro.app.ui.deeplinking.DeeplinkPresenter> {
    private final a_2<GetConfigInteractor> configInteractorProvider;

    private final a_2<PlatformHelper> contractProvider;

    private final a_2<AnalyticsTracker> navigatorProvider;

    private final a_2<LoginInteractor> loginInteractorProvider;

    private final a_2<UserInteractor> userInteractorProvider;

    private final a_2<CartInteractor> cartInteractorProvider;

    private final a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider;

    private final a_2<ResourceHelper> sessionProvider;

    private final a_2<EventBus> settingsProvider;

    private final a_2<RequestHeaders> trackerProvider;

    private final a_2<AccountInteractor> accountInteractorProvider;

    private final a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider;

    private final a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider;

    private final a_2<LoginPresenter> loginViewModelProvider;

    private final a_2<SubscriberSelectionController> resourcesProvider;

    private final a_2<ChatEngagementInteractor> chatEngagementInteractorProvider;

    private final a_2<Datapass2IEInteractor> datapassInteractorProvider;

    private final a_2<GetAccountSubscriptionsInteractor> subscriptionsInteractorProvider;

    /**
     * This second GetConfigInteractor provider feeds setConfigInteractor, while the first one
     * feeds the constructor.
     */
    private final a_2<GetConfigInteractor> secondConfigInteractorProvider;

    /**
     * configInteractorProvider and secondConfigInteractorProvider share a type, so swapping them
     * still compiles. Keep the first argument for the constructor and the last for the setter, in
     * step with create().
     */
    public DeeplinkPresenter_Factory(a_2<GetConfigInteractor> configInteractorProvider, a_2<PlatformHelper> contractProvider, a_2<AnalyticsTracker> navigatorProvider, a_2<LoginInteractor> loginInteractorProvider, a_2<UserInteractor> userInteractorProvider, a_2<CartInteractor> cartInteractorProvider, a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider, a_2<ResourceHelper> sessionProvider, a_2<EventBus> settingsProvider, a_2<RequestHeaders> trackerProvider, a_2<AccountInteractor> accountInteractorProvider, a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider, a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider, a_2<LoginPresenter> loginViewModelProvider, a_2<SubscriberSelectionController> resourcesProvider, a_2<ChatEngagementInteractor> chatEngagementInteractorProvider, a_2<Datapass2IEInteractor> datapassInteractorProvider, a_2<GetAccountSubscriptionsInteractor> subscriptionsInteractorProvider, a_2<GetConfigInteractor> secondConfigInteractorProvider) {
        this.configInteractorProvider = configInteractorProvider;
        this.contractProvider = contractProvider;
        this.navigatorProvider = navigatorProvider;
        this.loginInteractorProvider = loginInteractorProvider;
        this.userInteractorProvider = userInteractorProvider;
        this.cartInteractorProvider = cartInteractorProvider;
        this.lookupDevicesInteractorProvider = lookupDevicesInteractorProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.trackerProvider = trackerProvider;
        this.accountInteractorProvider = accountInteractorProvider;
        this.supportEligibilityInteractorProvider = supportEligibilityInteractorProvider;
        this.bottomNavigationInteractorProvider = bottomNavigationInteractorProvider;
        this.loginViewModelProvider = loginViewModelProvider;
        this.resourcesProvider = resourcesProvider;
        this.chatEngagementInteractorProvider = chatEngagementInteractorProvider;
        this.datapassInteractorProvider = datapassInteractorProvider;
        this.subscriptionsInteractorProvider = subscriptionsInteractorProvider;
        this.secondConfigInteractorProvider = secondConfigInteractorProvider;
    }

    public static com.evdaro.app.ui.deeplinking.DeeplinkPresenter_Factory create(a_2<GetConfigInteractor> configInteractorProvider, a_2<PlatformHelper> contractProvider, a_2<AnalyticsTracker> navigatorProvider, a_2<LoginInteractor> loginInteractorProvider, a_2<UserInteractor> userInteractorProvider, a_2<CartInteractor> cartInteractorProvider, a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider, a_2<ResourceHelper> sessionProvider, a_2<EventBus> settingsProvider, a_2<RequestHeaders> trackerProvider, a_2<AccountInteractor> accountInteractorProvider, a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider, a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider, a_2<LoginPresenter> loginViewModelProvider, a_2<SubscriberSelectionController> resourcesProvider, a_2<ChatEngagementInteractor> chatEngagementInteractorProvider, a_2<Datapass2IEInteractor> datapassInteractorProvider, a_2<GetAccountSubscriptionsInteractor> subscriptionsInteractorProvider, a_2<GetConfigInteractor> secondConfigInteractorProvider) {
        return new DeeplinkPresenter_Factory(configInteractorProvider, contractProvider, navigatorProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider, sessionProvider, settingsProvider, trackerProvider, accountInteractorProvider, supportEligibilityInteractorProvider, bottomNavigationInteractorProvider, loginViewModelProvider, resourcesProvider, chatEngagementInteractorProvider, datapassInteractorProvider, subscriptionsInteractorProvider, secondConfigInteractorProvider);
    }

    /**
     * Only the constructor dependency is passed here. All other fields stay unset until get()
     * applies the setters.
     */
    public static com.evdaro.app.ui.deeplinking.DeeplinkPresenter newInstance(GetConfigInteractor configInteractor) {
        return new com.evdaro.app.ui.deeplinking.DeeplinkPresenter(configInteractor);
    }

    @Override
    public com.evdaro.app.ui.deeplinking.DeeplinkPresenter get() {
        // The constructor receives its GetConfigInteractor before any setter runs.
        com.evdaro.app.ui.deeplinking.DeeplinkPresenter instance = newInstance(configInteractorProvider.get());
        // The type-to-setter mapping is the same as in WebViewPresenter_Factory: PlatformHelper
        // goes to setDeviceNotifier and AnalyticsTracker to setConfigProvider.
        PresenterInjector.setDeviceNotifier(instance, contractProvider.get());
        PresenterInjector.setConfigProvider(instance, navigatorProvider.get());
        PresenterInjector.setLoginInteractor(instance, loginInteractorProvider.get());
        PresenterInjector.setUserInteractor(instance, userInteractorProvider.get());
        PresenterInjector.setCartInteractor(instance, cartInteractorProvider.get());
        PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractorProvider.get());
        PresenterInjector.setPresentationHelper(instance, sessionProvider.get());
        PresenterInjector.setSessionStore(instance, settingsProvider.get());
        PresenterInjector.setAnalyticsTracker(instance, trackerProvider.get());
        PresenterInjector.setAccountInteractor(instance, accountInteractorProvider.get());
        PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityInteractorProvider.get());
        PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationInteractorProvider.get());
        PresenterInjector.setLoginCallbacks(instance, loginViewModelProvider.get());
        PresenterInjector.setNavigator(instance, resourcesProvider.get());
        PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractorProvider.get());
        PresenterInjector.setDatapassInteractor(instance, datapassInteractorProvider.get());
        PresenterInjector.setAccountSubscriptionsInteractor(instance, subscriptionsInteractorProvider.get());
        // This uses secondConfigInteractorProvider, not the provider that fed the constructor.
        PresenterInjector.setConfigInteractor(instance, secondConfigInteractorProvider.get());
        return instance;
    }

}
