/*
 * Builds a new PriorityStatusWallPresenter each time get is called, drawing every collaborator
 * from twenty-three javax.inject Providers held in final fields. Five providers, including one
 * ResourceHelper, feed the constructor through newInstance, and the remaining eighteen are applied
 * afterwards through static PresenterInjector setters. The constructor and create only store
 * providers, so nothing is resolved until get runs. Two separate ResourceHelper providers are
 * kept: one for the constructor and one for the presentation helper slot, so the presenter may
 * hold two different helpers depending on what was passed in.
 */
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
import javax.inject.Provider;

/**
 * Implements the raw Provider type; holding this class directly gives get a
 * PriorityStatusWallPresenter return, while a plain Provider reference sees Object.
 */
public final class IconicDeviceWallFactory implements Provider {

    /**
     * The first five fields feed the constructor in the order iconic, upgrade component, device
     * details, resource helper, environments; there is no CTA interactor here, unlike
     * IconicDeviceDetailsFactory.
     */
    private final Provider<IconicInteractor> iconicInteractorProvider;
    private final Provider<UpgradeComponentInteractor> upgradeComponentInteractorProvider;
    private final Provider<GetDeviceDetailsInteractor> deviceDetailsInteractorProvider;
    /**
     * This ResourceHelper goes to the presenter's constructor, while
     * presenterResourceHelperProvider below feeds setPresentationHelper; both share one Provider
     * type.
     */
    private final Provider<ResourceHelper> resourceHelperProvider;
    private final Provider<EnvironmentsInteractor> environmentsInteractorProvider;
    /**
     * Every field from here down is read only in get and feeds exactly one PresenterInjector
     * setter; PlatformHelper goes to setDeviceNotifier.
     */
    private final Provider<PlatformHelper> platformHelperProvider;
    /**
     * Passed to setConfigProvider, not setAnalyticsTracker; the setter call in get decides the
     * slot, not the field name.
     */
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<LoginInteractor> loginInteractorProvider;
    private final Provider<UserInteractor> userInteractorProvider;
    private final Provider<CartInteractor> cartInteractorProvider;
    private final Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider;
    /**
     * Read only in get as the presentation helper; it may be the same provider as
     * resourceHelperProvider or a different one, which this class does not check.
     */
    private final Provider<ResourceHelper> presenterResourceHelperProvider;
    /**
     * The EventBus from this provider fills the session store slot via setSessionStore.
     */
    private final Provider<EventBus> eventBusProvider;
    /**
     * RequestHeaders from this provider are what get passes to setAnalyticsTracker.
     */
    private final Provider<RequestHeaders> requestHeadersProvider;
    private final Provider<AccountInteractor> accountInteractorProvider;
    private final Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider;
    private final Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider;
    /**
     * The LoginPresenter becomes the presenter's login callbacks through setLoginCallbacks.
     */
    private final Provider<LoginPresenter> loginPresenterProvider;
    /**
     * Feeds setNavigator, so the navigator slot holds this SubscriberSelectionController.
     */
    private final Provider<SubscriberSelectionController> subscriberSelectionControllerProvider;
    /**
     * Named chatEngagementInteractorProvide while the parameter that fills it is
     * chatEngagementInteractorProvider, so searching one name misses the other.
     */
    private final Provider<ChatEngagementInteractor> chatEngagementInteractorProvide;
    private final Provider<Datapass2IEInteractor> datapass2IEInteractorProvider;
    private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider;
    /**
     * Feeds setConfigInteractor, a slot separate from the setConfigProvider one filled from
     * AnalyticsTracker.
     */
    private final Provider<GetConfigInteractor> configInteractorProvider;

    /**
     * Stores each provider unchanged and calls none; with no null checks, a null provider fails
     * only when get dereferences it, as a NullPointerException.
     */
    public IconicDeviceWallFactory(Provider<IconicInteractor> iconicInteractorProvider,
                                   Provider<UpgradeComponentInteractor> upgradeComponentInteractorProvider,
                                   Provider<GetDeviceDetailsInteractor> deviceDetailsInteractorProvider,
                                   Provider<ResourceHelper> resourceHelperProvider,
                                   Provider<EnvironmentsInteractor> environmentsInteractorProvider,
                                   Provider<PlatformHelper> platformHelperProvider,
                                   Provider<AnalyticsTracker> analyticsTrackerProvider,
                                   Provider<LoginInteractor> loginInteractorProvider,
                                   Provider<UserInteractor> userInteractorProvider,
                                   Provider<CartInteractor> cartInteractorProvider,
                                   Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
                                   Provider<ResourceHelper> presenterResourceHelperProvider,
                                   Provider<EventBus> eventBusProvider,
                                   Provider<RequestHeaders> requestHeadersProvider,
                                   Provider<AccountInteractor> accountInteractorProvider,
                                   Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
                                   Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
                                   Provider<LoginPresenter> loginPresenterProvider,
                                   Provider<SubscriberSelectionController> subscriberSelectionControllerProvider,
                                   Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
                                   Provider<Datapass2IEInteractor> datapass2IEInteractorProvider,
                                   Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
                                   Provider<GetConfigInteractor> configInteractorProvider) {
        // The assignment order is free, since the final fields are read only in get, after
        // construction completes.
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
     * Forwards the twenty-three providers unchanged and in order to the constructor; nothing is
     * cached, so each call gives an independent factory.
     */
    public static IconicDeviceWallFactory create(Provider<IconicInteractor> iconicInteractorProvider,
                                                 Provider<UpgradeComponentInteractor> upgradeComponentInteractorProvider,
                                                 Provider<GetDeviceDetailsInteractor> deviceDetailsInteractorProvider,
                                                 Provider<ResourceHelper> resourceHelperProvider,
                                                 Provider<EnvironmentsInteractor> environmentsInteractorProvider,
                                                 Provider<PlatformHelper> platformHelperProvider,
                                                 Provider<AnalyticsTracker> analyticsTrackerProvider,
                                                 Provider<LoginInteractor> loginInteractorProvider,
                                                 Provider<UserInteractor> userInteractorProvider,
                                                 Provider<CartInteractor> cartInteractorProvider,
                                                 Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
                                                 Provider<ResourceHelper> presenterResourceHelperProvider,
                                                 Provider<EventBus> eventBusProvider,
                                                 Provider<RequestHeaders> requestHeadersProvider,
                                                 Provider<AccountInteractor> accountInteractorProvider,
                                                 Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
                                                 Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
                                                 Provider<LoginPresenter> loginPresenterProvider,
                                                 Provider<SubscriberSelectionController> subscriberSelectionControllerProvider,
                                                 Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
                                                 Provider<Datapass2IEInteractor> datapass2IEInteractorProvider,
                                                 Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
                                                 Provider<GetConfigInteractor> configInteractorProvider) {
        // Arguments are positional; the two Provider of ResourceHelper parameters, fourth and
        // twelfth, share a type, so swapping them would still type-check but would exchange the
        // constructor helper with the presentation helper.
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
     * Calls the five-argument constructor only, so a presenter built here has none of the eighteen
     * setter-supplied collaborators; get adds those.
     */
    public static PriorityStatusWallPresenter newInstance(IconicInteractor iconicInteractor,
                                                          UpgradeComponentInteractor upgradeComponentInteractor,
                                                          GetDeviceDetailsInteractor deviceDetailsInteractor,
                                                          ResourceHelper resourceHelper,
                                                          EnvironmentsInteractor environmentsInteractor) {
        return new PriorityStatusWallPresenter(iconicInteractor,
                upgradeComponentInteractor,
                deviceDetailsInteractor,
                resourceHelper,
                environmentsInteractor);
    }

    /**
     * Every call queries all twenty-three providers once each and returns a new presenter the
     * factory does not retain.
     */
    @Override
    public PriorityStatusWallPresenter get() {
        // The five constructor providers are resolved left to right in argument order before the
        // presenter's constructor runs.
        PriorityStatusWallPresenter instance = newInstance(this.iconicInteractorProvider.get(),
                this.upgradeComponentInteractorProvider.get(),
                this.deviceDetailsInteractorProvider.get(),
                this.resourceHelperProvider.get(),
                this.environmentsInteractorProvider.get());
        // The setters run after the constructor returns, so the presenter's constructor cannot use
        // any of the eighteen collaborators set from here on.
        PresenterInjector.setDeviceNotifier(instance, this.platformHelperProvider.get());
        PresenterInjector.setConfigProvider(instance, this.analyticsTrackerProvider.get());
        PresenterInjector.setLoginInteractor(instance, this.loginInteractorProvider.get());
        PresenterInjector.setUserInteractor(instance, this.userInteractorProvider.get());
        PresenterInjector.setCartInteractor(instance, this.cartInteractorProvider.get());
        PresenterInjector.setLookupDevicesInteractor(instance, this.lookupDevicesInteractorProvider.get());
        // Uses presenterResourceHelperProvider, not resourceHelperProvider, so the presentation
        // helper comes from the twelfth constructor argument.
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
        // If any provider or setter throws before this point, the exception propagates and the
        // partly configured presenter is discarded.
        PresenterInjector.setConfigInteractor(instance, this.configInteractorProvider.get());
        return instance;
    }
}
