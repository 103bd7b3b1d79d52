package com.evdaro.app.ui.common.webview;

import android.content.SharedPreferences;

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
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

import app.events.bus.EventBus;
import app.network.RequestHeaders;

import e.a.a_2;

/**
 * Builds WebViewPresenter2 with its no-argument constructor, then sets every dependency through
 * static setters. Each get() call returns a new presenter.
 */
public final class WebViewPresenter_Factory implements a_2<com.evdaro.app.ui.common.webview.WebViewPresenter2> {
    /**
     * Field names do not follow the provided types; for example, navigatorProvider supplies an
     * AnalyticsTracker. The setter that each field feeds is visible in get().
     */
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

    private final a_2<GetConfigInteractor> configInteractorProvider;

    private final a_2<EnvironmentsInteractor> environmentsInteractorProvider;

    private final a_2<SharedPreferences> sharedPreferencesProvider;

    /**
     * Every provider type here is distinct. A misordered argument therefore fails to compile
     * instead of injecting the wrong object.
     */
    public WebViewPresenter_Factory(a_2<PlatformHelper> contractProvider, a_2<AnalyticsTracker> navigatorProvider, a_2<LoginInteractor> loginInteractorProvider, a_2<UserInteractor> userInteractorProvider, a_2<CartInteractor> cartInteractorProvider, a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider, a_2<ResourceHelper> sessionProvider, a_2<EventBus> settingsProvider, a_2<RequestHeaders> trackerProvider, a_2<AccountInteractor> accountInteractorProvider, a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider, a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider, a_2<LoginPresenter> loginViewModelProvider, a_2<SubscriberSelectionController> resourcesProvider, a_2<ChatEngagementInteractor> chatEngagementInteractorProvider, a_2<Datapass2IEInteractor> datapassInteractorProvider, a_2<GetAccountSubscriptionsInteractor> subscriptionsInteractorProvider, a_2<GetConfigInteractor> configInteractorProvider, a_2<EnvironmentsInteractor> environmentsInteractorProvider, a_2<SharedPreferences> sharedPreferencesProvider) {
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
        this.configInteractorProvider = configInteractorProvider;
        this.environmentsInteractorProvider = environmentsInteractorProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * Equivalent to the constructor. Providers are only stored at this point, so nothing is
     * fetched until get() is called.
     */
    public static com.evdaro.app.ui.common.webview.WebViewPresenter_Factory create(a_2<PlatformHelper> contractProvider, a_2<AnalyticsTracker> navigatorProvider, a_2<LoginInteractor> loginInteractorProvider, a_2<UserInteractor> userInteractorProvider, a_2<CartInteractor> cartInteractorProvider, a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider, a_2<ResourceHelper> sessionProvider, a_2<EventBus> settingsProvider, a_2<RequestHeaders> trackerProvider, a_2<AccountInteractor> accountInteractorProvider, a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider, a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider, a_2<LoginPresenter> loginViewModelProvider, a_2<SubscriberSelectionController> resourcesProvider, a_2<ChatEngagementInteractor> chatEngagementInteractorProvider, a_2<Datapass2IEInteractor> datapassInteractorProvider, a_2<GetAccountSubscriptionsInteractor> subscriptionsInteractorProvider, a_2<GetConfigInteractor> configInteractorProvider, a_2<EnvironmentsInteractor> environmentsInteractorProvider, a_2<SharedPreferences> sharedPreferencesProvider) {
        return new WebViewPresenter_Factory(contractProvider, navigatorProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider, sessionProvider, settingsProvider, trackerProvider, accountInteractorProvider, supportEligibilityInteractorProvider, bottomNavigationInteractorProvider, loginViewModelProvider, resourcesProvider, chatEngagementInteractorProvider, datapassInteractorProvider, subscriptionsInteractorProvider, configInteractorProvider, environmentsInteractorProvider, sharedPreferencesProvider);
    }

    /**
     * The presenter takes no constructor arguments. Every dependency arrives afterwards, so the
     * instance is incomplete until get() returns it.
     */
    public static com.evdaro.app.ui.common.webview.WebViewPresenter2 newInstance() {
        return new com.evdaro.app.ui.common.webview.WebViewPresenter2();
    }

    @Override
    public com.evdaro.app.ui.common.webview.WebViewPresenter2 get() {
        com.evdaro.app.ui.common.webview.WebViewPresenter2 instance = newInstance();
        // Setter names differ from the types they receive: PlatformHelper goes to
        // setDeviceNotifier and AnalyticsTracker goes to setConfigProvider.
        PresenterInjector.setDeviceNotifier(instance, contractProvider.get());
        PresenterInjector.setConfigProvider(instance, navigatorProvider.get());
        PresenterInjector.setLoginInteractor(instance, loginInteractorProvider.get());
        PresenterInjector.setUserInteractor(instance, userInteractorProvider.get());
        PresenterInjector.setCartInteractor(instance, cartInteractorProvider.get());
        PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractorProvider.get());
        // ResourceHelper goes to setPresentationHelper, EventBus to setSessionStore and
        // RequestHeaders to setAnalyticsTracker.
        PresenterInjector.setPresentationHelper(instance, sessionProvider.get());
        PresenterInjector.setSessionStore(instance, settingsProvider.get());
        PresenterInjector.setAnalyticsTracker(instance, trackerProvider.get());
        PresenterInjector.setAccountInteractor(instance, accountInteractorProvider.get());
        PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityInteractorProvider.get());
        PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationInteractorProvider.get());
        // LoginPresenter fills setLoginCallbacks and SubscriberSelectionController fills
        // setNavigator.
        PresenterInjector.setLoginCallbacks(instance, loginViewModelProvider.get());
        PresenterInjector.setNavigator(instance, resourcesProvider.get());
        PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractorProvider.get());
        PresenterInjector.setDatapassInteractor(instance, datapassInteractorProvider.get());
        PresenterInjector.setAccountSubscriptionsInteractor(instance, subscriptionsInteractorProvider.get());
        PresenterInjector.setConfigInteractor(instance, configInteractorProvider.get());
        // The two WebView fields are set last. resolveCookieDomain depends on the
        // environmentsInteractor assigned here.
        BaseWebViewMembersInjector.injectEnvironmentsInteractor(instance, environmentsInteractorProvider.get());
        BaseWebViewMembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        return instance;
    }

}
