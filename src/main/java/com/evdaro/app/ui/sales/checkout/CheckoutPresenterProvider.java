/*
 * Builds PersonalInfoCheckoutPresenter instances for checkout from twenty-two stored Providers,
 * one per dependency. Each get() resolves four of them for the constructor through
 * createPresenter. It then hands the other eighteen to PresenterInjector setters in a fixed order
 * and returns the wired presenter. The only state is the final Provider fields, so no presenter is
 * kept between calls. Whether two presenters share a dependency depends only on what each supplied
 * Provider returns, and create() forwards to the constructor unchanged.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import app.network.RequestHeaders;
import app.events.bus.EventBus;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.sales.usecases.OrderInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import javax.inject.Provider;

/**
 * Implements the raw Provider type, so code typed against plain Provider sees get() as returning
 * Object; callers holding this class directly get the narrowed PersonalInfoCheckoutPresenter
 * return type.
 */
public final class CheckoutPresenterProvider implements Provider {

    /**
     * The first four fields, in declaration order, are the presenter's constructor arguments;
     * every later field is read only in get() and passed to one PresenterInjector setter.
     */
    private final Provider<OrderInteractor> orderInteractor;
    private final Provider<UpgradeComponentInteractor> upgradeComponentInteractor;
    private final Provider<SalesInteractor> salesInteractor;
    private final Provider<GetConfigInteractor> getConfigInteractor;
    /**
     * Supplies the PlatformHelper that get() passes to PresenterInjector.setDeviceNotifier.
     */
    private final Provider<PlatformHelper> userSession;
    /**
     * Supplies the AnalyticsTracker that get() passes to setConfigProvider; setAnalyticsTracker
     * instead receives the RequestHeaders from networkClient.
     */
    private final Provider<AnalyticsTracker> analyticsTracker;
    private final Provider<LoginInteractor> loginInteractor;
    private final Provider<UserInteractor> userInteractor;
    private final Provider<CartInteractor> cartInteractor;
    private final Provider<LookupDevicesInteractor> lookupDevicesInteractor;
    /**
     * Supplies the ResourceHelper that get() passes to setPresentationHelper.
     */
    private final Provider<ResourceHelper> pricingRepository;
    /**
     * Supplies the EventBus that get() passes to setSessionStore.
     */
    private final Provider<EventBus> resourceRepository;
    /**
     * Supplies the RequestHeaders that get() passes to setAnalyticsTracker.
     */
    private final Provider<RequestHeaders> networkClient;
    private final Provider<AccountInteractor> accountInteractor;
    private final Provider<SupportEligibilityInteractor> supportEligibilityInteractor;
    private final Provider<BottomNavigationInteractor> bottomNavigationInteractor;
    /**
     * Supplies the LoginPresenter that get() registers on the presenter through setLoginCallbacks.
     */
    private final Provider<LoginPresenter> loginController;
    private final Provider<SubscriberSelectionController> navigator;
    private final Provider<ChatEngagementInteractor> chatEngagementInteractor;
    private final Provider<Datapass2IEInteractor> datapass2IEInteractor;
    private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor;
    /**
     * Same type as getConfigInteractor but a separate Provider: getConfigInteractor feeds the
     * constructor, while this one is resolved afterwards for setConfigInteractor, so the presenter
     * may end up holding two different config interactor instances.
     */
    private final Provider<GetConfigInteractor> featureConfigInteractor;

    /**
     * Only stores the Providers and resolves none of them, so building this object never triggers
     * dependency creation; a null Provider is not rejected here and surfaces as a
     * NullPointerException at the first get() that dereferences it.
     */
    public CheckoutPresenterProvider(
            final Provider<OrderInteractor> orderInteractor,
            final Provider<UpgradeComponentInteractor> upgradeComponentInteractor,
            final Provider<SalesInteractor> salesInteractor,
            final Provider<GetConfigInteractor> getConfigInteractor,
            final Provider<PlatformHelper> userSession,
            final Provider<AnalyticsTracker> analyticsTracker,
            final Provider<LoginInteractor> loginInteractor,
            final Provider<UserInteractor> userInteractor,
            final Provider<CartInteractor> cartInteractor,
            final Provider<LookupDevicesInteractor> lookupDevicesInteractor,
            final Provider<ResourceHelper> pricingRepository,
            final Provider<EventBus> resourceRepository,
            final Provider<RequestHeaders> networkClient,
            final Provider<AccountInteractor> accountInteractor,
            final Provider<SupportEligibilityInteractor> supportEligibilityInteractor,
            final Provider<BottomNavigationInteractor> bottomNavigationInteractor,
            final Provider<LoginPresenter> loginController,
            final Provider<SubscriberSelectionController> navigator,
            final Provider<ChatEngagementInteractor> chatEngagementInteractor,
            final Provider<Datapass2IEInteractor> datapass2IEInteractor,
            final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
            final Provider<GetConfigInteractor> featureConfigInteractor) {
        // Each parameter is stored under its own name; the two GetConfigInteractor parameters are
        // kept apart only by these names.
        this.orderInteractor = orderInteractor;
        this.upgradeComponentInteractor = upgradeComponentInteractor;
        this.salesInteractor = salesInteractor;
        this.getConfigInteractor = getConfigInteractor;
        this.userSession = userSession;
        this.analyticsTracker = analyticsTracker;
        this.loginInteractor = loginInteractor;
        this.userInteractor = userInteractor;
        this.cartInteractor = cartInteractor;
        this.lookupDevicesInteractor = lookupDevicesInteractor;
        this.pricingRepository = pricingRepository;
        this.resourceRepository = resourceRepository;
        this.networkClient = networkClient;
        this.accountInteractor = accountInteractor;
        this.supportEligibilityInteractor = supportEligibilityInteractor;
        this.bottomNavigationInteractor = bottomNavigationInteractor;
        this.loginController = loginController;
        this.navigator = navigator;
        this.chatEngagementInteractor = chatEngagementInteractor;
        this.datapass2IEInteractor = datapass2IEInteractor;
        this.accountSubscriptionsInteractor = accountSubscriptionsInteractor;
        this.featureConfigInteractor = featureConfigInteractor;
    }

    /**
     * Passes its arguments to the constructor in the same order. Since getConfigInteractor and
     * featureConfigInteractor share a type, a call that swaps them still compiles but sends the
     * constructor's config interactor to setConfigInteractor and the reverse.
     */
    public static CheckoutPresenterProvider create(
            final Provider<OrderInteractor> orderInteractor,
            final Provider<UpgradeComponentInteractor> upgradeComponentInteractor,
            final Provider<SalesInteractor> salesInteractor,
            final Provider<GetConfigInteractor> getConfigInteractor,
            final Provider<PlatformHelper> userSession,
            final Provider<AnalyticsTracker> analyticsTracker,
            final Provider<LoginInteractor> loginInteractor,
            final Provider<UserInteractor> userInteractor,
            final Provider<CartInteractor> cartInteractor,
            final Provider<LookupDevicesInteractor> lookupDevicesInteractor,
            final Provider<ResourceHelper> pricingRepository,
            final Provider<EventBus> resourceRepository,
            final Provider<RequestHeaders> networkClient,
            final Provider<AccountInteractor> accountInteractor,
            final Provider<SupportEligibilityInteractor> supportEligibilityInteractor,
            final Provider<BottomNavigationInteractor> bottomNavigationInteractor,
            final Provider<LoginPresenter> loginController,
            final Provider<SubscriberSelectionController> navigator,
            final Provider<ChatEngagementInteractor> chatEngagementInteractor,
            final Provider<Datapass2IEInteractor> datapass2IEInteractor,
            final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
            final Provider<GetConfigInteractor> featureConfigInteractor) {
        return new CheckoutPresenterProvider(
                orderInteractor, upgradeComponentInteractor, salesInteractor, getConfigInteractor,
                userSession, analyticsTracker, loginInteractor, userInteractor, cartInteractor,
                lookupDevicesInteractor, pricingRepository, resourceRepository, networkClient,
                accountInteractor, supportEligibilityInteractor, bottomNavigationInteractor,
                loginController, navigator, chatEngagementInteractor, datapass2IEInteractor,
                accountSubscriptionsInteractor, featureConfigInteractor);
    }

    /**
     * Constructs the presenter from its four constructor dependencies only; a presenter obtained
     * by calling this directly has not received any of the eighteen dependencies that get() adds
     * through PresenterInjector.
     */
    public static PersonalInfoCheckoutPresenter createPresenter(OrderInteractor orderInteractor,
                                                                UpgradeComponentInteractor upgradeComponentInteractor,
                                                                SalesInteractor salesInteractor, GetConfigInteractor getConfigInteractor) {
        return new PersonalInfoCheckoutPresenter(orderInteractor, upgradeComponentInteractor,
                salesInteractor, getConfigInteractor);
    }

    /**
     * Resolves each of the twenty-two Providers exactly once per call, constructor arguments first
     * and then setters top to bottom. If any Provider throws, the exception leaves get() and the
     * partly wired presenter is never returned.
     */
    @Override
    public PersonalInfoCheckoutPresenter get() {
        // Arguments follow the presenter constructor's order: order, upgrade component, sales,
        // then config interactor, the last taken from getConfigInteractor rather than
        // featureConfigInteractor.
        PersonalInfoCheckoutPresenter instance = createPresenter(orderInteractor.get(),
                upgradeComponentInteractor.get(), salesInteractor.get(), getConfigInteractor.get());
        // Setter injection starts only after construction returns, so nothing the presenter's
        // constructor runs can see the dependencies set below.
        PresenterInjector.setDeviceNotifier(instance, userSession.get());
        PresenterInjector.setConfigProvider(instance, analyticsTracker.get());
        PresenterInjector.setLoginInteractor(instance, loginInteractor.get());
        PresenterInjector.setUserInteractor(instance, userInteractor.get());
        PresenterInjector.setCartInteractor(instance, cartInteractor.get());
        PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractor.get());
        PresenterInjector.setPresentationHelper(instance, pricingRepository.get());
        PresenterInjector.setSessionStore(instance, resourceRepository.get());
        PresenterInjector.setAnalyticsTracker(instance, networkClient.get());
        PresenterInjector.setAccountInteractor(instance, accountInteractor.get());
        // Each setter takes the instance plus one freshly resolved dependency, so the order of
        // these calls is also the order in which the Providers are asked for values.
        PresenterInjector.setSupportEligibilityInteractor(
                instance,
                supportEligibilityInteractor.get());
        PresenterInjector.setBottomNavigationInteractor(
                instance,
                bottomNavigationInteractor.get());
        PresenterInjector.setLoginCallbacks(instance, loginController.get());
        PresenterInjector.setNavigator(instance, navigator.get());
        PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractor.get());
        PresenterInjector.setDatapassInteractor(instance, datapass2IEInteractor.get());
        PresenterInjector.setAccountSubscriptionsInteractor(
                instance,
                accountSubscriptionsInteractor.get());
        // Last setter: once it returns, the instance has received all twenty-two resolved
        // dependencies and is handed to the caller.
        PresenterInjector.setConfigInteractor(instance, featureConfigInteractor.get());
        return instance;
    }
}
