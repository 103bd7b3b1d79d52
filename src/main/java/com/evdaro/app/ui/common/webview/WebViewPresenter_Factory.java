/*
 * Builds a fully wired WebViewPresenter2 on each get() call. It constructs the presenter with no
 * arguments, pushes eighteen dependencies through PresenterInjector setters, and sets two more,
 * the environments interactor and shared preferences, through BaseWebViewMembersInjector. It holds
 * one Provider per dependency, all twenty fixed at construction, and asks each Provider for its
 * value once per get().
 */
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

import javax.inject.Provider;

public final class WebViewPresenter_Factory implements Provider<com.evdaro.app.ui.common.webview.WebViewPresenter2> {
    /**
     * Its PlatformHelper goes to PresenterInjector.setDeviceNotifier.
     */
    private final Provider<PlatformHelper> contractProvider;

    /**
     * Its AnalyticsTracker goes to PresenterInjector.setConfigProvider.
     */
    private final Provider<AnalyticsTracker> navigatorProvider;

    /**
     * Feeds PresenterInjector.setLoginInteractor.
     */
    private final Provider<LoginInteractor> loginInteractorProvider;

    /**
     * Feeds PresenterInjector.setUserInteractor.
     */
    private final Provider<UserInteractor> userInteractorProvider;

    /**
     * Feeds PresenterInjector.setCartInteractor.
     */
    private final Provider<CartInteractor> cartInteractorProvider;

    /**
     * Feeds PresenterInjector.setLookupDevicesInteractor.
     */
    private final Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider;

    /**
     * Its ResourceHelper goes to PresenterInjector.setPresentationHelper.
     */
    private final Provider<ResourceHelper> sessionProvider;

    /**
     * Its EventBus goes to PresenterInjector.setSessionStore.
     */
    private final Provider<EventBus> settingsProvider;

    /**
     * Its RequestHeaders go to PresenterInjector.setAnalyticsTracker.
     */
    private final Provider<RequestHeaders> trackerProvider;

    /**
     * Feeds PresenterInjector.setAccountInteractor.
     */
    private final Provider<AccountInteractor> accountInteractorProvider;

    /**
     * Feeds PresenterInjector.setSupportEligibilityInteractor.
     */
    private final Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider;

    /**
     * Feeds PresenterInjector.setBottomNavigationInteractor.
     */
    private final Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider;

    /**
     * Its LoginPresenter goes to PresenterInjector.setLoginCallbacks.
     */
    private final Provider<LoginPresenter> loginViewModelProvider;

    /**
     * Its SubscriberSelectionController goes to PresenterInjector.setNavigator.
     */
    private final Provider<SubscriberSelectionController> resourcesProvider;

    /**
     * Feeds PresenterInjector.setChatEngagementInteractor.
     */
    private final Provider<ChatEngagementInteractor> chatEngagementInteractorProvider;

    /**
     * Its Datapass2IEInteractor goes to PresenterInjector.setDatapassInteractor.
     */
    private final Provider<Datapass2IEInteractor> datapassInteractorProvider;

    /**
     * Its GetAccountSubscriptionsInteractor goes to
     * PresenterInjector.setAccountSubscriptionsInteractor.
     */
    private final Provider<GetAccountSubscriptionsInteractor> subscriptionsInteractorProvider;

    /**
     * Feeds PresenterInjector.setConfigInteractor.
     */
    private final Provider<GetConfigInteractor> configInteractorProvider;

    /**
     * Feeds BaseWebViewMembersInjector.injectEnvironmentsInteractor, which sets the presenter's
     * environmentsInteractor field.
     */
    private final Provider<EnvironmentsInteractor> environmentsInteractorProvider;

    /**
     * Feeds BaseWebViewMembersInjector.injectSharedPreferences, which sets the presenter's prefs
     * field.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Only stores the providers; no Provider.get() runs until get(), so dependencies are resolved
     * when each presenter is built.
     */
    public WebViewPresenter_Factory(Provider<PlatformHelper> contractProvider, Provider<AnalyticsTracker> navigatorProvider, Provider<LoginInteractor> loginInteractorProvider, Provider<UserInteractor> userInteractorProvider, Provider<CartInteractor> cartInteractorProvider, Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider, Provider<ResourceHelper> sessionProvider, Provider<EventBus> settingsProvider, Provider<RequestHeaders> trackerProvider, Provider<AccountInteractor> accountInteractorProvider, Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider, Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider, Provider<LoginPresenter> loginViewModelProvider, Provider<SubscriberSelectionController> resourcesProvider, Provider<ChatEngagementInteractor> chatEngagementInteractorProvider, Provider<Datapass2IEInteractor> datapassInteractorProvider, Provider<GetAccountSubscriptionsInteractor> subscriptionsInteractorProvider, Provider<GetConfigInteractor> configInteractorProvider, Provider<EnvironmentsInteractor> environmentsInteractorProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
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
     * Static equivalent of the constructor, taking the providers in the same order.
     */
    public static com.evdaro.app.ui.common.webview.WebViewPresenter_Factory create(Provider<PlatformHelper> contractProvider, Provider<AnalyticsTracker> navigatorProvider, Provider<LoginInteractor> loginInteractorProvider, Provider<UserInteractor> userInteractorProvider, Provider<CartInteractor> cartInteractorProvider, Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider, Provider<ResourceHelper> sessionProvider, Provider<EventBus> settingsProvider, Provider<RequestHeaders> trackerProvider, Provider<AccountInteractor> accountInteractorProvider, Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider, Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider, Provider<LoginPresenter> loginViewModelProvider, Provider<SubscriberSelectionController> resourcesProvider, Provider<ChatEngagementInteractor> chatEngagementInteractorProvider, Provider<Datapass2IEInteractor> datapassInteractorProvider, Provider<GetAccountSubscriptionsInteractor> subscriptionsInteractorProvider, Provider<GetConfigInteractor> configInteractorProvider, Provider<EnvironmentsInteractor> environmentsInteractorProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new WebViewPresenter_Factory(contractProvider, navigatorProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider, sessionProvider, settingsProvider, trackerProvider, accountInteractorProvider, supportEligibilityInteractorProvider, bottomNavigationInteractorProvider, loginViewModelProvider, resourcesProvider, chatEngagementInteractorProvider, datapassInteractorProvider, subscriptionsInteractorProvider, configInteractorProvider, environmentsInteractorProvider, sharedPreferencesProvider);
    }

    /**
     * Constructs the presenter only, so a direct caller gets none of the setter injection done in
     * get().
     */
    public static com.evdaro.app.ui.common.webview.WebViewPresenter2 newInstance() {
        return new com.evdaro.app.ui.common.webview.WebViewPresenter2();
    }

    @Override
    public com.evdaro.app.ui.common.webview.WebViewPresenter2 get() {
        com.evdaro.app.ui.common.webview.WebViewPresenter2 instance = newInstance();
        // Every call asks each provider again, so whether presenters share a dependency depends on
        // what each provider returns.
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
        PresenterInjector.setConfigInteractor(instance, configInteractorProvider.get());
        // These two fields belong to the WebViewPresenter base and are set directly rather than
        // through PresenterInjector.
        BaseWebViewMembersInjector.injectEnvironmentsInteractor(instance, environmentsInteractorProvider.get());
        BaseWebViewMembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        return instance;
    }

}
