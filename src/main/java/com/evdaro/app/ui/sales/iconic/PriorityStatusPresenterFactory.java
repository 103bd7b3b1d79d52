/*
 * Builds PriorityStatusPresenter2 objects for dependency injection and holds one Provider per
 * dependency. Each get() pulls a value from every provider and constructs the presenter with its
 * four own interactors. It then passes the other eighteen values to the new presenter through
 * PresenterInjector setters and returns it. The constructor and create take the same twenty-two
 * providers in the same order, and newInstance performs only the construction step. Nothing is
 * cached, so whether presenters share dependencies depends on how each provider is bound.
 */
package com.evdaro.app.ui.sales.iconic;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.GetShopDevicesContentInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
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

public final class PriorityStatusPresenterFactory implements Provider<PriorityStatusPresenter2> {

    /**
     * Providers for the four presenter constructor arguments, each called once per get().
     */
    private final Provider<UpgradeComponentInteractor> upgradeComponentProvider;
    private final Provider<GetAccountSubscriptionsInteractor> subscriptionsProvider;
    private final Provider<GetShopDevicesContentInteractor> shopDevicesContentProvider;
    private final Provider<EnvironmentsInteractor> environmentsProvider;

    // PresenterInjectorProperties
    private final Provider<PlatformHelper> sessionProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<LoginInteractor> loginProvider;
    private final Provider<UserInteractor> userProvider;
    private final Provider<CartInteractor> cartProvider;
    private final Provider<LookupDevicesInteractor> lookupDevicesProvider;
    private final Provider<ResourceHelper> dialogProvider;
    private final Provider<EventBus> deviceParamsProvider;
    private final Provider<RequestHeaders> cacheProvider;
    private final Provider<AccountInteractor> accountProvider;
    private final Provider<SupportEligibilityInteractor> supportEligibilityProvider;
    private final Provider<BottomNavigationInteractor> bottomNavigationProvider;
    private final Provider<LoginPresenter> loginScreenProvider;
    private final Provider<SubscriberSelectionController> pageStateProvider;
    private final Provider<ChatEngagementInteractor> chatEngagementProvider;
    private final Provider<Datapass2IEInteractor> datapassProvider;
    /**
     * Same type as subscriptionsProvider, but its value goes to the injector setter while the
     * other goes to the constructor. Each presenter therefore receives two separately obtained
     * instances, which may or may not be the same object.
     */
    private final Provider<GetAccountSubscriptionsInteractor> subscriptionsSourceProvider;
    private final Provider<GetConfigInteractor> configProvider;

    /**
     * Stores the providers without calling them, so no dependency is created before get(). The two
     * GetAccountSubscriptionsInteractor parameters share a type, so swapping them at a call site
     * still compiles.
     */
    public PriorityStatusPresenterFactory(
            Provider<UpgradeComponentInteractor> upgradeComponentProvider,
            Provider<GetAccountSubscriptionsInteractor> subscriptionsInteractorProvider,
            Provider<GetShopDevicesContentInteractor> shopDevicesContentProvider,
            Provider<EnvironmentsInteractor> environmentsProvider,
            Provider<PlatformHelper> sessionProvider2,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<LoginInteractor> loginProvider,
            Provider<UserInteractor> userProvider,
            Provider<CartInteractor> cartProvider,
            Provider<LookupDevicesInteractor> lookupDevicesProvider,
            Provider<ResourceHelper> dialogProvider,
            Provider<EventBus> deviceParamsProvider,
            Provider<RequestHeaders> cacheProvider,
            Provider<AccountInteractor> accountProvider,
            Provider<SupportEligibilityInteractor> supportEligibilityProvider,
            Provider<BottomNavigationInteractor> bottomNavigationProvider2,
            Provider<LoginPresenter> loginScreenProvider2,
            Provider<SubscriberSelectionController> pageStateProvider2,
            Provider<ChatEngagementInteractor> chatEngagementProvider,
            Provider<Datapass2IEInteractor> datapassProvider,
            Provider<GetAccountSubscriptionsInteractor> subscriptionsSourceProvider,
            Provider<GetConfigInteractor> configProvider) {
        // Only references are stored here; the order of these assignments has no effect.
        this.upgradeComponentProvider = upgradeComponentProvider;
        this.subscriptionsProvider = subscriptionsInteractorProvider;
        this.shopDevicesContentProvider = shopDevicesContentProvider;
        this.environmentsProvider = environmentsProvider;

        // PresenterInjectorProperties
        this.sessionProvider = sessionProvider2;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.loginProvider = loginProvider;
        this.userProvider = userProvider;
        this.cartProvider = cartProvider;
        this.lookupDevicesProvider = lookupDevicesProvider;
        this.dialogProvider = dialogProvider;
        this.deviceParamsProvider = deviceParamsProvider;
        this.cacheProvider = cacheProvider;
        this.accountProvider = accountProvider;
        this.supportEligibilityProvider = supportEligibilityProvider;
        this.bottomNavigationProvider = bottomNavigationProvider2;
        this.loginScreenProvider = loginScreenProvider2;
        this.pageStateProvider = pageStateProvider2;
        this.chatEngagementProvider = chatEngagementProvider;
        this.datapassProvider = datapassProvider;
        this.subscriptionsSourceProvider = subscriptionsSourceProvider;
        this.configProvider = configProvider;
    }

    /**
     * Forwards its arguments unchanged and in the same order to the constructor, adding no checks.
     * A null provider is stored as is and only throws when get() calls it.
     */
    public static PriorityStatusPresenterFactory create(
            Provider<UpgradeComponentInteractor> upgradeComponentProvider,
            Provider<GetAccountSubscriptionsInteractor> subscriptionsInteractorProvider,
            Provider<GetShopDevicesContentInteractor> shopDevicesContentProvider,
            Provider<EnvironmentsInteractor> environmentsProvider,
            Provider<PlatformHelper> sessionProvider2,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<LoginInteractor> loginProvider,
            Provider<UserInteractor> userProvider,
            Provider<CartInteractor> cartProvider,
            Provider<LookupDevicesInteractor> lookupDevicesProvider,
            Provider<ResourceHelper> dialogProvider,
            Provider<EventBus> deviceParamsProvider,
            Provider<RequestHeaders> cacheProvider,
            Provider<AccountInteractor> accountProvider,
            Provider<SupportEligibilityInteractor> supportEligibilityProvider,
            Provider<BottomNavigationInteractor> bottomNavigationProvider2,
            Provider<LoginPresenter> loginScreenProvider2,
            Provider<SubscriberSelectionController> pageStateProvider2,
            Provider<ChatEngagementInteractor> chatEngagementProvider,
            Provider<Datapass2IEInteractor> datapassProvider,
            Provider<GetAccountSubscriptionsInteractor> subscriptionsSourceProvider,
            Provider<GetConfigInteractor> configProvider) {
        return new PriorityStatusPresenterFactory(upgradeComponentProvider, subscriptionsInteractorProvider,
                shopDevicesContentProvider, environmentsProvider, sessionProvider2, analyticsTrackerProvider,
                loginProvider, userProvider, cartProvider, lookupDevicesProvider, dialogProvider, deviceParamsProvider,
                cacheProvider, accountProvider, supportEligibilityProvider, bottomNavigationProvider2, loginScreenProvider2, pageStateProvider2,
                chatEngagementProvider, datapassProvider, subscriptionsSourceProvider, configProvider);
    }

    /**
     * Runs only the constructor with the four interactors. None of the PresenterInjector setters
     * are called here, so get() is the path that yields a fully wired presenter.
     */
    public static PriorityStatusPresenter2 newInstance(
            UpgradeComponentInteractor upgradeComponent,
            GetAccountSubscriptionsInteractor subscriptionsInteractor,
            GetShopDevicesContentInteractor shopDevicesContent,
            EnvironmentsInteractor environments) {
        return new PriorityStatusPresenter2(upgradeComponent, subscriptionsInteractor, shopDevicesContent, environments);
    }

    /**
     * Each call returns a new presenter object.
     */
    @Override
    public PriorityStatusPresenter2 get() {
        // Construction must come first because every setter below needs the instance.
        PriorityStatusPresenter2 p = newInstance(upgradeComponentProvider.get(), subscriptionsProvider.get(), shopDevicesContentProvider.get(), environmentsProvider.get());

		// Each setter receives the value from the provider on its own line. The pairing of
		// provider and setter is fixed by these lines alone, so read each line rather than
		// inferring it from field or setter names.
		PresenterInjector.setDeviceNotifier(p, sessionProvider.get());
		PresenterInjector.setConfigProvider(p, analyticsTrackerProvider.get());
		PresenterInjector.setLoginInteractor(p, loginProvider.get());
		PresenterInjector.setUserInteractor(p, userProvider.get());
		PresenterInjector.setCartInteractor(p, cartProvider.get());
		PresenterInjector.setLookupDevicesInteractor(p, lookupDevicesProvider.get());
		PresenterInjector.setPresentationHelper(p, dialogProvider.get());
		PresenterInjector.setSessionStore(p, deviceParamsProvider.get());
		PresenterInjector.setAnalyticsTracker(p, cacheProvider.get());
		PresenterInjector.setAccountInteractor(p, accountProvider.get());
		PresenterInjector.setSupportEligibilityInteractor(p, supportEligibilityProvider.get());
		PresenterInjector.setBottomNavigationInteractor(p, bottomNavigationProvider.get());
		PresenterInjector.setLoginCallbacks(p, loginScreenProvider.get());
		PresenterInjector.setNavigator(p, pageStateProvider.get());
		PresenterInjector.setChatEngagementInteractor(p, chatEngagementProvider.get());
		PresenterInjector.setDatapassInteractor(p, datapassProvider.get());
		// This is where the second subscriptions interactor goes, apart from the one passed to the
		// constructor.
		PresenterInjector.setAccountSubscriptionsInteractor(p, subscriptionsSourceProvider.get());
		PresenterInjector.setConfigInteractor(p, configProvider.get());

        // Returned with all eighteen setters applied; the factory keeps no reference to it.
        return p;
    }
}
