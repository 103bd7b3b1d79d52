/*
 * Builds a new IconicDevicePresenter each time get is called, taking every collaborator from one
 * of twenty-three javax.inject Providers kept in final fields. Construction runs in two stages:
 * five providers feed the presenter's constructor through newInstance, and the other eighteen are
 * applied afterwards through static PresenterInjector setters. The constructor and create only
 * store providers, so none is queried before get runs. Since get asks each provider afresh on
 * every call, whether two presenters share a collaborator depends on the providers passed in, not
 * on this class.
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
import com.evdaro.core.cta.usecases.CTAInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.IconicInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import app.events.bus.EventBus;
import app.network.RequestHeaders;
import javax.inject.Provider;

/**
 * Implements the raw Provider type, so callers holding this class directly see get return
 * IconicDevicePresenter, while callers holding a plain Provider see Object.
 */
public final class IconicDeviceDetailsFactory implements Provider {

    /**
     * The first five fields feed the constructor via newInstance, in the order device details,
     * upgrade component, iconic, CTA, environments; IconicDeviceWallFactory uses a different order
     * and set, so the two parameter lists are not interchangeable.
     */
    private final Provider<GetDeviceDetailsInteractor> deviceDetailsInteractorProvider;
    private final Provider<UpgradeComponentInteractor> upgradeComponentInteractorProvider;
    private final Provider<IconicInteractor> iconicInteractorProvider;
    private final Provider<CTAInteractor> ctaInteractorProvider;
    private final Provider<EnvironmentsInteractor> environmentsInteractorProvider;
    /**
     * From here to the last field, each provider is read only in get and feeds exactly one
     * PresenterInjector setter, applied after the presenter already exists; PlatformHelper goes to
     * setDeviceNotifier.
     */
    private final Provider<PlatformHelper> platformHelperProvider;
    /**
     * Passed to setConfigProvider in get, not to setAnalyticsTracker; the slot a value fills is
     * decided by the setter call, not by the field name.
     */
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<LoginInteractor> loginInteractorProvider;
    private final Provider<UserInteractor> userInteractorProvider;
    private final Provider<CartInteractor> cartInteractorProvider;
    private final Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider;
    private final Provider<ResourceHelper> resourceHelperProvider;
    /**
     * The EventBus from this provider fills the presenter's session store slot through
     * setSessionStore.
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
     * The LoginPresenter reaches the presenter as its login callbacks through setLoginCallbacks.
     */
    private final Provider<LoginPresenter> loginPresenterProvider;
    /**
     * Feeds setNavigator, so the presenter's navigator is this SubscriberSelectionController.
     */
    private final Provider<SubscriberSelectionController> subscriberSelectionControllerProvider;
    /**
     * Named chatEngagementInteractorProvide while the constructor parameter that fills it is
     * chatEngagementInteractorProvider, so a search for one name misses the other.
     */
    private final Provider<ChatEngagementInteractor> chatEngagementInteractorProvide;
    private final Provider<Datapass2IEInteractor> datapass2IEInteractorProvider;
    private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider;
    /**
     * Its value reaches the presenter through setConfigInteractor, a slot separate from the
     * setConfigProvider one filled from AnalyticsTracker.
     */
    private final Provider<GetConfigInteractor> configInteractorProvider;

    /**
     * Stores each provider as given and calls none of them; nothing is checked for null, so a null
     * provider surfaces only when get dereferences it, as a NullPointerException.
     */
    public IconicDeviceDetailsFactory(Provider<GetDeviceDetailsInteractor> deviceDetailsInteractorProvider,
                                      Provider<UpgradeComponentInteractor> upgradeComponentInteractorProvider,
                                      Provider<IconicInteractor> iconicInteractorProvider,
                                      Provider<CTAInteractor> ctaInteractorProvider,
                                      Provider<EnvironmentsInteractor> environmentsInteractorProvider,
                                      Provider<PlatformHelper> platformHelperProvider,
                                      Provider<AnalyticsTracker> analyticsTrackerProvider,
                                      Provider<LoginInteractor> loginInteractorProvider,
                                      Provider<UserInteractor> userInteractorProvider,
                                      Provider<CartInteractor> cartInteractorProvider,
                                      Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
                                      Provider<ResourceHelper> resourceHelperProvider,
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
        // The assignment order carries no constraint, since the fields are final and read only in
        // get, which cannot run before the constructor finishes.
        this.deviceDetailsInteractorProvider = deviceDetailsInteractorProvider;
        this.upgradeComponentInteractorProvider = upgradeComponentInteractorProvider;
        this.iconicInteractorProvider = iconicInteractorProvider;
        this.ctaInteractorProvider = ctaInteractorProvider;
        this.environmentsInteractorProvider = environmentsInteractorProvider;
        this.platformHelperProvider = platformHelperProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.loginInteractorProvider = loginInteractorProvider;
        this.userInteractorProvider = userInteractorProvider;
        this.cartInteractorProvider = cartInteractorProvider;
        this.lookupDevicesInteractorProvider = lookupDevicesInteractorProvider;
        this.resourceHelperProvider = resourceHelperProvider;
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
     * Forwards the same twenty-three providers in the same order to the constructor; it caches
     * nothing, so each call yields a separate factory sharing only the providers passed in.
     */
    public static IconicDeviceDetailsFactory create(Provider<GetDeviceDetailsInteractor> deviceDetailsInteractorProvider,
                                                    Provider<UpgradeComponentInteractor> upgradeComponentInteractorProvider,
                                                    Provider<IconicInteractor> iconicInteractorProvider,
                                                    Provider<CTAInteractor> ctaInteractorProvider,
                                                    Provider<EnvironmentsInteractor> environmentsInteractorProvider,
                                                    Provider<PlatformHelper> platformHelperProvider,
                                                    Provider<AnalyticsTracker> analyticsTrackerProvider,
                                                    Provider<LoginInteractor> loginInteractorProvider,
                                                    Provider<UserInteractor> userInteractorProvider,
                                                    Provider<CartInteractor> cartInteractorProvider,
                                                    Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
                                                    Provider<ResourceHelper> resourceHelperProvider,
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
        // Arguments are matched by position; every Provider here has a distinct type argument, so
        // swapping two of them would fail type checking.
        return new IconicDeviceDetailsFactory(deviceDetailsInteractorProvider,
                upgradeComponentInteractorProvider,
                iconicInteractorProvider,
                ctaInteractorProvider,
                environmentsInteractorProvider,
                platformHelperProvider, analyticsTrackerProvider,
                loginInteractorProvider,
                userInteractorProvider,
                cartInteractorProvider,
                lookupDevicesInteractorProvider,
                resourceHelperProvider,
                eventBusProvider,
                requestHeadersProvider,
                accountInteractorProvider,
                supportEligibilityInteractorProvider,
                bottomNavigationInteractorProvider,
                loginPresenterProvider,
                subscriberSelectionControllerProvider,
                chatEngagementInteractorProvider,
                datapass2IEInteractorProvider,
                accountSubscriptionsInteractorProvider,
                configInteractorProvider);
    }

    /**
     * Calls the five-argument constructor and nothing else, so a presenter made here lacks all
     * eighteen setter-supplied collaborators; only get adds them.
     */
    public static IconicDevicePresenter newInstance(GetDeviceDetailsInteractor deviceDetailsInteractor,
                                                    UpgradeComponentInteractor upgradeComponentInteractor,
                                                    IconicInteractor iconicInteractor,
                                                    CTAInteractor ctaInteractor,
                                                    EnvironmentsInteractor environmentsInteractor) {
        return new IconicDevicePresenter(deviceDetailsInteractor,
                upgradeComponentInteractor,
                iconicInteractor,
                ctaInteractor,
                environmentsInteractor);
    }

    /**
     * Each call queries all twenty-three providers exactly once and returns a new presenter that
     * the factory keeps no reference to.
     */
    @Override
    public IconicDevicePresenter get() {
        // The five provider get calls run left to right in argument order, all before the
        // presenter's constructor runs.
        IconicDevicePresenter instance = newInstance(this.deviceDetailsInteractorProvider.get(),
                this.upgradeComponentInteractorProvider.get(),
                this.iconicInteractorProvider.get(),
                this.ctaInteractorProvider.get(),
                this.environmentsInteractorProvider.get());
        // These setters run after the constructor has returned, so the presenter's constructor
        // cannot rely on any of the eighteen collaborators supplied from here on.
        PresenterInjector.setDeviceNotifier(instance, this.platformHelperProvider.get());
        PresenterInjector.setConfigProvider(instance, this.analyticsTrackerProvider.get());
        PresenterInjector.setLoginInteractor(instance, this.loginInteractorProvider.get());
        PresenterInjector.setUserInteractor(instance, this.userInteractorProvider.get());
        PresenterInjector.setCartInteractor(instance, this.cartInteractorProvider.get());
        PresenterInjector.setLookupDevicesInteractor(instance, this.lookupDevicesInteractorProvider.get());
        // ResourceHelper is used only here, as the presentation helper; the constructor receives
        // none in this factory.
        PresenterInjector.setPresentationHelper(instance, this.resourceHelperProvider.get());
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
        // partly configured presenter is dropped, never returned.
        PresenterInjector.setConfigInteractor(instance, this.configInteractorProvider.get());
        return instance;
    }

}
