package com.evdaro.app.ui.sales.iconic;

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
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.IconicInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import app.events.bus.EventBus;
import app.network.RequestHeaders;
import e.a.a_2;

/**
 * Builds PriorityStatusWallPresenter in two phases. Five collaborators go to its constructor, and
 * eighteen more are set afterwards through PresenterInjector. The class keeps 23 suppliers, and
 * none is asked for a value until get() runs.
 */
public final class IconicDeviceWallFactory implements a_2 {

    private final a_2<IconicInteractor> iconicInteractorProvider;
    private final a_2<UpgradeComponentInteractor> upgradeComponentInteractorProvider;
    private final a_2<GetDeviceDetailsInteractor> deviceDetailsInteractorProvider;
    /**
     * Feeds the presenter's constructor. A separate ResourceHelper supplier,
     * presenterResourceHelperProvider, feeds setPresentationHelper.
     */
    private final a_2<ResourceHelper> resourceHelperProvider;
    private final a_2<EnvironmentsInteractor> environmentsInteractorProvider;
    private final a_2<PlatformHelper> platformHelperProvider;
    private final a_2<AnalyticsTracker> analyticsTrackerProvider;
    private final a_2<LoginInteractor> loginInteractorProvider;
    private final a_2<UserInteractor> userInteractorProvider;
    private final a_2<CartInteractor> cartInteractorProvider;
    private final a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider;
    /**
     * Same type as resourceHelperProvider, but it goes only to setPresentationHelper in get(). The
     * two suppliers may return the same object or different ones.
     */
    private final a_2<ResourceHelper> presenterResourceHelperProvider;
    private final a_2<EventBus> eventBusProvider;
    private final a_2<RequestHeaders> requestHeadersProvider;
    private final a_2<AccountInteractor> accountInteractorProvider;
    private final a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider;
    private final a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider;
    private final a_2<LoginPresenter> loginPresenterProvider;
    private final a_2<SubscriberSelectionController> subscriberSelectionControllerProvider;
    private final a_2<ChatEngagementInteractor> chatEngagementInteractorProvide;
    private final a_2<Datapass2IEInteractor> datapass2IEInteractorProvider;
    private final a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider;
    private final a_2<GetConfigInteractor> configInteractorProvider;

    /**
     * Parameters four and twelve share a type, so swapping them still compiles and silently sends
     * each ResourceHelper to the other slot. Every other parameter has a distinct type argument.
     */
    public IconicDeviceWallFactory(a_2<IconicInteractor> iconicInteractorProvider,
                                   a_2<UpgradeComponentInteractor> upgradeComponentInteractorProvider,
                                   a_2<GetDeviceDetailsInteractor> deviceDetailsInteractorProvider,
                                   a_2<ResourceHelper> resourceHelperProvider,
                                   a_2<EnvironmentsInteractor> environmentsInteractorProvider,
                                   a_2<PlatformHelper> platformHelperProvider,
                                   a_2<AnalyticsTracker> analyticsTrackerProvider,
                                   a_2<LoginInteractor> loginInteractorProvider,
                                   a_2<UserInteractor> userInteractorProvider,
                                   a_2<CartInteractor> cartInteractorProvider,
                                   a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider,
                                   a_2<ResourceHelper> presenterResourceHelperProvider,
                                   a_2<EventBus> eventBusProvider,
                                   a_2<RequestHeaders> requestHeadersProvider,
                                   a_2<AccountInteractor> accountInteractorProvider,
                                   a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
                                   a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider,
                                   a_2<LoginPresenter> loginPresenterProvider,
                                   a_2<SubscriberSelectionController> subscriberSelectionControllerProvider,
                                   a_2<ChatEngagementInteractor> chatEngagementInteractorProvider,
                                   a_2<Datapass2IEInteractor> datapass2IEInteractorProvider,
                                   a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
                                   a_2<GetConfigInteractor> configInteractorProvider) {
        // Only stores the suppliers. No get() runs here, so building the factory never touches any
        // collaborator.
        this.iconicInteractorProvider = iconicInteractorProvider;
        this.upgradeComponentInteractorProvider = upgradeComponentInteractorProvider;
        this.deviceDetailsInteractorProvider = deviceDetailsInteractorProvider;
        this.resourceHelperProvider = resourceHelperProvider;
        this.environmentsInteractorProvider = environmentsInteractorProvider;
        this.platformHelperProvider = platformHelperProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.loginInteractorProvider = loginInteractorProvider;
        this.userInteractorProvider = userInteractorProvider;
        this.cartInteractorProvider = cartInteractorProvider;
        this.lookupDevicesInteractorProvider = lookupDevicesInteractorProvider;
        this.presenterResourceHelperProvider = presenterResourceHelperProvider;
        this.eventBusProvider = eventBusProvider;
        this.requestHeadersProvider = requestHeadersProvider;
        this.accountInteractorProvider = accountInteractorProvider;
        this.supportEligibilityInteractorProvider = supportEligibilityInteractorProvider;
        this.bottomNavigationInteractorProvider = bottomNavigationInteractorProvider;
        this.loginPresenterProvider = loginPresenterProvider;
        this.subscriberSelectionControllerProvider = subscriberSelectionControllerProvider;
        this.chatEngagementInteractorProvide = chatEngagementInteractorProvider;
        this.datapass2IEInteractorProvider = datapass2IEInteractorProvider;
        this.accountSubscriptionsInteractorProvider = accountSubscriptionsInteractorProvider;
        this.configInteractorProvider = configInteractorProvider;
    }

    /**
     * Static equivalent of the constructor, with the same 23 parameters in the same order. The two
     * ResourceHelper suppliers must stay in positions four and twelve.
     */
    public static IconicDeviceWallFactory create(a_2<IconicInteractor> iconicInteractorProvider,
                                                 a_2<UpgradeComponentInteractor> upgradeComponentInteractorProvider,
                                                 a_2<GetDeviceDetailsInteractor> deviceDetailsInteractorProvider,
                                                 a_2<ResourceHelper> resourceHelperProvider,
                                                 a_2<EnvironmentsInteractor> environmentsInteractorProvider,
                                                 a_2<PlatformHelper> platformHelperProvider,
                                                 a_2<AnalyticsTracker> analyticsTrackerProvider,
                                                 a_2<LoginInteractor> loginInteractorProvider,
                                                 a_2<UserInteractor> userInteractorProvider,
                                                 a_2<CartInteractor> cartInteractorProvider,
                                                 a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider,
                                                 a_2<ResourceHelper> presenterResourceHelperProvider,
                                                 a_2<EventBus> eventBusProvider,
                                                 a_2<RequestHeaders> requestHeadersProvider,
                                                 a_2<AccountInteractor> accountInteractorProvider,
                                                 a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
                                                 a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider,
                                                 a_2<LoginPresenter> loginPresenterProvider,
                                                 a_2<SubscriberSelectionController> subscriberSelectionControllerProvider,
                                                 a_2<ChatEngagementInteractor> chatEngagementInteractorProvider,
                                                 a_2<Datapass2IEInteractor> datapass2IEInteractorProvider,
                                                 a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
                                                 a_2<GetConfigInteractor> configInteractorProvider) {
        return new IconicDeviceWallFactory(iconicInteractorProvider, upgradeComponentInteractorProvider,
                deviceDetailsInteractorProvider, resourceHelperProvider, environmentsInteractorProvider,
                platformHelperProvider, analyticsTrackerProvider, loginInteractorProvider,
                userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider,
                presenterResourceHelperProvider, eventBusProvider, requestHeadersProvider,
                accountInteractorProvider, supportEligibilityInteractorProvider, bottomNavigationInteractorProvider,
                loginPresenterProvider, subscriberSelectionControllerProvider, chatEngagementInteractorProvider,
                datapass2IEInteractorProvider, accountSubscriptionsInteractorProvider, configInteractorProvider);
    }

    /**
     * Uses only the five constructor collaborators, and ResourceHelper is among them here. The
     * eighteen setter-injected collaborators are left as the constructor leaves them, because this
     * method calls no PresenterInjector setter.
     */
    public static PriorityStatusWallPresenter newInstance(IconicInteractor iconicInteractor,
                                                          UpgradeComponentInteractor upgradeComponentInteractor,
                                                          GetDeviceDetailsInteractor deviceDetailsInteractor,
                                                          ResourceHelper resourceHelper,
                                                          EnvironmentsInteractor environmentsInteractor) {
        // Arguments follow PriorityStatusWallPresenter's constructor order: iconic, upgrade
        // component, device details, resource helper, then environments.
        return new PriorityStatusWallPresenter(iconicInteractor,
                upgradeComponentInteractor,
                deviceDetailsInteractor,
                resourceHelper,
                environmentsInteractor);
    }

    /**
     * Each call asks every supplier again and builds a new presenter. Whether presenters share a
     * collaborator depends only on what each supplier returns.
     */
    @Override
    public PriorityStatusWallPresenter get() {
        // The constructor's ResourceHelper comes from resourceHelperProvider, not from
        // presenterResourceHelperProvider.
        PriorityStatusWallPresenter instance = newInstance(this.iconicInteractorProvider.get(),
                this.upgradeComponentInteractorProvider.get(),
                this.deviceDetailsInteractorProvider.get(),
                this.resourceHelperProvider.get(),
                this.environmentsInteractorProvider.get());
        // Setters run only after construction, so the presenter's constructor cannot rely on any
        // of these eighteen collaborators. Keep each setter paired with its current supplier,
        // because the compiler checks each argument only against its setter's parameter type.
        PresenterInjector.setDeviceNotifier(instance, this.platformHelperProvider.get());
        PresenterInjector.setConfigProvider(instance, this.analyticsTrackerProvider.get());
        PresenterInjector.setLoginInteractor(instance, this.loginInteractorProvider.get());
        PresenterInjector.setUserInteractor(instance, this.userInteractorProvider.get());
        PresenterInjector.setCartInteractor(instance, this.cartInteractorProvider.get());
        PresenterInjector.setLookupDevicesInteractor(instance, this.lookupDevicesInteractorProvider.get());
        // The second ResourceHelper supplier is used here. Swapping it with resourceHelperProvider
        // would still compile.
        PresenterInjector.setPresentationHelper(instance, this.presenterResourceHelperProvider.get());
        PresenterInjector.setSessionStore(instance, this.eventBusProvider.get());
        PresenterInjector.setAnalyticsTracker(instance, this.requestHeadersProvider.get());
        PresenterInjector.setAccountInteractor(instance, this.accountInteractorProvider.get());
        PresenterInjector.setSupportEligibilityInteractor(instance, this.supportEligibilityInteractorProvider.get());
        PresenterInjector.setBottomNavigationInteractor(instance, this.bottomNavigationInteractorProvider.get());
        PresenterInjector.setLoginCallbacks(instance, this.loginPresenterProvider.get());
        PresenterInjector.setNavigator(instance, this.subscriberSelectionControllerProvider.get());
        PresenterInjector.setChatEngagementInteractor(instance, this.chatEngagementInteractorProvide.get());
        PresenterInjector.setDatapassInteractor(instance, this.datapass2IEInteractorProvider.get());
        PresenterInjector.setAccountSubscriptionsInteractor(instance, this.accountSubscriptionsInteractorProvider.get());
        PresenterInjector.setConfigInteractor(instance, this.configInteractorProvider.get());
        // Returned only after all eighteen setters have run, so a caller of get() never receives a
        // partly populated presenter.
        return instance;
    }
}
