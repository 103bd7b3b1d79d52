/*
 * Builds a fully wired AuthenticatedWebViewPresenter for the dependency injector. The constructor
 * and create only store twenty providers, and nothing is fetched until get is called. get makes a
 * bare presenter, then pulls one value from each provider and passes it to a setter on
 * PresenterInjector or BaseWebViewMembersInjector. Match setters to providers by the providers'
 * declared types when adding or moving a dependency. All setters run before get returns, so
 * attachView, which starts the login check at once, runs on a presenter that is already filled in.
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

public final class AuthenticatedWebViewPresenterFactory implements javax.inject.Provider {
    /**
     * The twenty providers stay unread until get; their declaration order has no effect, and only
     * the order of the setter calls in get matters.
     */
    private final javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider;
    private final javax.inject.Provider<SubscriberSelectionController> helperProvider;
    private final javax.inject.Provider<ResourceHelper> sessionStoreProvider;
    private final javax.inject.Provider<AccountInteractor> accountInteractorProvider;
    private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;
    private final javax.inject.Provider<app.network.RequestHeaders> resourceProvider;
    private final javax.inject.Provider<EnvironmentsInteractor> environmentsInteractorProvider;
    private final javax.inject.Provider<LoginPresenter> loginNavigatorProvider;
    private final javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractorProvider;
    private final javax.inject.Provider<GetConfigInteractor> getConfigInteractorProvider;
    private final javax.inject.Provider<CartInteractor> cartInteractorProvider;
    private final javax.inject.Provider<LoginInteractor> loginInteractorProvider;
    private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;
    private final javax.inject.Provider<Datapass2IEInteractor> datapassInteractorProvider;
    private final javax.inject.Provider<app.events.bus.EventBus> configProvider;
    private final javax.inject.Provider<UserInteractor> userInteractorProvider;
    private final javax.inject.Provider<PlatformHelper> sessionProvider;
    private final javax.inject.Provider<GetAccountSubscriptionsInteractor> subscriptionsInteractorProvider;
    private final javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider;
    private final javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider;

    /**
     * Each provider is stored without being called, so building the factory creates none of the
     * dependencies; create forwards its arguments in this same order.
     */
    public AuthenticatedWebViewPresenterFactory(javax.inject.Provider<PlatformHelper> sessionProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<LoginInteractor> loginInteractorProvider, javax.inject.Provider<UserInteractor> userInteractorProvider, javax.inject.Provider<CartInteractor> cartInteractorProvider, javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider, javax.inject.Provider<ResourceHelper> sessionStoreProvider, javax.inject.Provider<app.events.bus.EventBus> configProvider, javax.inject.Provider<app.network.RequestHeaders> resourceProvider, javax.inject.Provider<AccountInteractor> accountInteractorProvider, javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider, javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider, javax.inject.Provider<LoginPresenter> loginNavigatorProvider, javax.inject.Provider<SubscriberSelectionController> helperProvider, javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractorProvider, javax.inject.Provider<Datapass2IEInteractor> datapassInteractorProvider, javax.inject.Provider<GetAccountSubscriptionsInteractor> subscriptionsInteractorProvider, javax.inject.Provider<GetConfigInteractor> getConfigInteractorProvider, javax.inject.Provider<EnvironmentsInteractor> environmentsInteractorProvider, javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
        this.loginInteractorProvider = loginInteractorProvider;
        this.userInteractorProvider = userInteractorProvider;
        this.cartInteractorProvider = cartInteractorProvider;
        this.lookupDevicesInteractorProvider = lookupDevicesInteractorProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.configProvider = configProvider;
        this.resourceProvider = resourceProvider;
        this.accountInteractorProvider = accountInteractorProvider;
        this.supportEligibilityInteractorProvider = supportEligibilityInteractorProvider;
        this.bottomNavigationInteractorProvider = bottomNavigationInteractorProvider;
        this.loginNavigatorProvider = loginNavigatorProvider;
        this.helperProvider = helperProvider;
        this.chatEngagementInteractorProvider = chatEngagementInteractorProvider;
        this.datapassInteractorProvider = datapassInteractorProvider;
        this.subscriptionsInteractorProvider = subscriptionsInteractorProvider;
        this.getConfigInteractorProvider = getConfigInteractorProvider;
        this.environmentsInteractorProvider = environmentsInteractorProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * Each call yields a new presenter and calls get once on every provider; whether those values
     * are shared between presenters depends on how each provider is bound.
     */
    @Override
    public AuthenticatedWebViewPresenter get() {
        AuthenticatedWebViewPresenter instance = createPresenter();
        // The PlatformHelper value goes to setDeviceNotifier.
        PresenterInjector.setDeviceNotifier(instance, this.sessionProvider.get());
        // The AnalyticsTracker value goes to setConfigProvider.
        PresenterInjector.setConfigProvider(instance, this.analyticsProvider.get());
        PresenterInjector.setLoginInteractor(instance, this.loginInteractorProvider.get());
        PresenterInjector.setUserInteractor(instance, this.userInteractorProvider.get());
        PresenterInjector.setCartInteractor(instance, this.cartInteractorProvider.get());
        PresenterInjector.setLookupDevicesInteractor(instance, this.lookupDevicesInteractorProvider.get());
        // The ResourceHelper value goes to setPresentationHelper.
        PresenterInjector.setPresentationHelper(instance, this.sessionStoreProvider.get());
        // The EventBus value goes to setSessionStore.
        PresenterInjector.setSessionStore(instance, this.configProvider.get());
        // The RequestHeaders value goes to setAnalyticsTracker.
        PresenterInjector.setAnalyticsTracker(instance, this.resourceProvider.get());
        PresenterInjector.setAccountInteractor(instance, this.accountInteractorProvider.get());
        PresenterInjector.setSupportEligibilityInteractor(instance, this.supportEligibilityInteractorProvider.get());
        PresenterInjector.setBottomNavigationInteractor(instance, this.bottomNavigationInteractorProvider.get());
        // The LoginPresenter value goes to setLoginCallbacks, and the
        // SubscriberSelectionController value on the next call goes to setNavigator.
        PresenterInjector.setLoginCallbacks(instance, this.loginNavigatorProvider.get());
        PresenterInjector.setNavigator(instance, this.helperProvider.get());
        PresenterInjector.setChatEngagementInteractor(instance, this.chatEngagementInteractorProvider.get());
        PresenterInjector.setDatapassInteractor(instance, this.datapassInteractorProvider.get());
        PresenterInjector.setAccountSubscriptionsInteractor(instance, this.subscriptionsInteractorProvider.get());
        PresenterInjector.setConfigInteractor(instance, this.getConfigInteractorProvider.get());
        // These are the only two calls here given an EnvironmentsInteractor and SharedPreferences.
        // WebViewPresenter's environmentsInteractor and prefs fields make its accessors throw an
        // uninitialized-property exception while either field is null.
        BaseWebViewMembersInjector.injectEnvironmentsInteractor(instance, this.environmentsInteractorProvider.get());
        BaseWebViewMembersInjector.injectSharedPreferences(instance, this.sharedPreferencesProvider.get());
        return instance;
    }

    /**
     * Static entry point that only forwards its twenty providers, in order, to the constructor.
     */
    public static AuthenticatedWebViewPresenterFactory create(javax.inject.Provider<PlatformHelper> sessionProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<LoginInteractor> loginInteractorProvider, javax.inject.Provider<UserInteractor> userInteractorProvider, javax.inject.Provider<CartInteractor> cartInteractorProvider, javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider, javax.inject.Provider<ResourceHelper> sessionStoreProvider, javax.inject.Provider<app.events.bus.EventBus> configProvider, javax.inject.Provider<app.network.RequestHeaders> resourceProvider, javax.inject.Provider<AccountInteractor> accountInteractorProvider, javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider, javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider, javax.inject.Provider<LoginPresenter> loginNavigatorProvider, javax.inject.Provider<SubscriberSelectionController> helperProvider, javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractorProvider, javax.inject.Provider<Datapass2IEInteractor> datapassInteractorProvider, javax.inject.Provider<GetAccountSubscriptionsInteractor> subscriptionsInteractorProvider, javax.inject.Provider<GetConfigInteractor> getConfigInteractorProvider, javax.inject.Provider<EnvironmentsInteractor> environmentsInteractorProvider, javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
        return new AuthenticatedWebViewPresenterFactory(sessionProvider, analyticsProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider, sessionStoreProvider, configProvider, resourceProvider, accountInteractorProvider, supportEligibilityInteractorProvider, bottomNavigationInteractorProvider, loginNavigatorProvider, helperProvider, chatEngagementInteractorProvider, datapassInteractorProvider, subscriptionsInteractorProvider, getConfigInteractorProvider, environmentsInteractorProvider, sharedPreferencesProvider);
    }

    /**
     * The presenter returned here has no dependencies set; get fills them in before handing it
     * out.
     */
    public static AuthenticatedWebViewPresenter createPresenter() {
        return new AuthenticatedWebViewPresenter();
    }
}
