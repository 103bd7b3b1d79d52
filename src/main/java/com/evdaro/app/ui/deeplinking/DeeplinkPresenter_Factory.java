/*
 * Builds a DeeplinkPresenter on each get() call. It passes one GetConfigInteractor to the
 * constructor, then sets eighteen dependencies through PresenterInjector. It holds nineteen
 * Providers fixed at construction. Two of them supply GetConfigInteractor:
 * configInteractorProvider for the constructor argument and secondConfigInteractorProvider for
 * setConfigInteractor, so the presenter may receive two different objects depending on what each
 * provider returns.
 */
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

import javax.inject.Provider;

public final class DeeplinkPresenter_Factory implements Provider<com.evdaro.app.ui.deeplinking.DeeplinkPresenter> {
    /**
     * Supplies the DeeplinkPresenter constructor argument and is read first in get().
     */
    private final Provider<GetConfigInteractor> configInteractorProvider;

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
     * Feeds PresenterInjector.setConfigInteractor, separately from the GetConfigInteractor given
     * to the constructor.
     */
    private final Provider<GetConfigInteractor> secondConfigInteractorProvider;

    /**
     * Only stores the providers; none is asked for a value until get().
     */
    public DeeplinkPresenter_Factory(Provider<GetConfigInteractor> configInteractorProvider, Provider<PlatformHelper> contractProvider, Provider<AnalyticsTracker> navigatorProvider, Provider<LoginInteractor> loginInteractorProvider, Provider<UserInteractor> userInteractorProvider, Provider<CartInteractor> cartInteractorProvider, Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider, Provider<ResourceHelper> sessionProvider, Provider<EventBus> settingsProvider, Provider<RequestHeaders> trackerProvider, Provider<AccountInteractor> accountInteractorProvider, Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider, Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider, Provider<LoginPresenter> loginViewModelProvider, Provider<SubscriberSelectionController> resourcesProvider, Provider<ChatEngagementInteractor> chatEngagementInteractorProvider, Provider<Datapass2IEInteractor> datapassInteractorProvider, Provider<GetAccountSubscriptionsInteractor> subscriptionsInteractorProvider, Provider<GetConfigInteractor> secondConfigInteractorProvider) {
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

    /**
     * Static equivalent of the constructor, taking the providers in the same order.
     */
    public static com.evdaro.app.ui.deeplinking.DeeplinkPresenter_Factory create(Provider<GetConfigInteractor> configInteractorProvider, Provider<PlatformHelper> contractProvider, Provider<AnalyticsTracker> navigatorProvider, Provider<LoginInteractor> loginInteractorProvider, Provider<UserInteractor> userInteractorProvider, Provider<CartInteractor> cartInteractorProvider, Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider, Provider<ResourceHelper> sessionProvider, Provider<EventBus> settingsProvider, Provider<RequestHeaders> trackerProvider, Provider<AccountInteractor> accountInteractorProvider, Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider, Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider, Provider<LoginPresenter> loginViewModelProvider, Provider<SubscriberSelectionController> resourcesProvider, Provider<ChatEngagementInteractor> chatEngagementInteractorProvider, Provider<Datapass2IEInteractor> datapassInteractorProvider, Provider<GetAccountSubscriptionsInteractor> subscriptionsInteractorProvider, Provider<GetConfigInteractor> secondConfigInteractorProvider) {
        return new DeeplinkPresenter_Factory(configInteractorProvider, contractProvider, navigatorProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider, sessionProvider, settingsProvider, trackerProvider, accountInteractorProvider, supportEligibilityInteractorProvider, bottomNavigationInteractorProvider, loginViewModelProvider, resourcesProvider, chatEngagementInteractorProvider, datapassInteractorProvider, subscriptionsInteractorProvider, secondConfigInteractorProvider);
    }

    /**
     * Constructs with the given config interactor only, so a direct caller gets none of the
     * setters applied in get().
     */
    public static com.evdaro.app.ui.deeplinking.DeeplinkPresenter newInstance(GetConfigInteractor configInteractor) {
        return new com.evdaro.app.ui.deeplinking.DeeplinkPresenter(configInteractor);
    }

    @Override
    public com.evdaro.app.ui.deeplinking.DeeplinkPresenter get() {
        // The constructor's config interactor is obtained before any other provider is asked; each
        // provider is then asked once per call.
        com.evdaro.app.ui.deeplinking.DeeplinkPresenter instance = newInstance(configInteractorProvider.get());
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
        PresenterInjector.setConfigInteractor(instance, secondConfigInteractorProvider.get());
        return instance;
    }

}
