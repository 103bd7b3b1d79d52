/*
 * Assembles CheckoutPresenter2 instances from twenty-five stored Providers. get() resolves seven
 * of them for the constructor through createPresenter, among them shipping options, a
 * CartItemDetailsLoader and an InputValidator. It then passes the other eighteen to
 * PresenterInjector setters and returns the result. Those eighteen setter calls, their sources and
 * their order are the same as in CheckoutPresenterProvider, so both presenters receive the same
 * post-construction dependencies. The only state is the final Provider fields, and create()
 * forwards to the constructor.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.validation.InputValidator;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.ui.sales.cart.CartItemDetailsLoader;
import com.evdaro.app.util.SubscriberSelectionController;
import app.network.RequestHeaders;
import app.events.bus.EventBus;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.ShippingOptionsInteractor;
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
 * Provider for CheckoutPresenter2. Every get() call constructs a new presenter, so no
 * instance is shared between calls.
 */
public final class ShippingCheckoutPresenterProvider implements Provider {

    /**
     * The first seven fields, in declaration order, are the constructor arguments; unlike in
     * CheckoutPresenterProvider, the config interactor comes first here, ahead of the order
     * interactor.
     */
    private final Provider<GetConfigInteractor> getConfigInteractor;
    private final Provider<OrderInteractor> orderInteractor;
    private final Provider<UpgradeComponentInteractor> upgradeComponentInteractor;
    /**
     * Supplies the ShippingOptionsInteractor, a constructor dependency that
     * CheckoutPresenterProvider does not have.
     */
    private final Provider<ShippingOptionsInteractor> shippingOptionsInteractor;
    private final Provider<SalesInteractor> salesInteractor;
    /**
     * Supplies the CartItemDetailsLoader passed as the presenter's sixth constructor argument.
     */
    private final Provider<CartItemDetailsLoader> cartController;
    /**
     * Supplies the InputValidator passed as the seventh constructor argument; it reaches the
     * presenter only through the constructor, never through PresenterInjector.
     */
    private final Provider<InputValidator> storeLocator;
    /**
     * Supplies the PlatformHelper that get() hands to setDeviceNotifier.
     */
    private final Provider<PlatformHelper> userSession;
    /**
     * Supplies the AnalyticsTracker that get() hands to setConfigProvider, while
     * setAnalyticsTracker takes the RequestHeaders from networkClient.
     */
    private final Provider<AnalyticsTracker> analyticsTracker;
    private final Provider<LoginInteractor> loginInteractor;
    private final Provider<UserInteractor> userInteractor;
    /**
     * Supplies the CartInteractor for setCartInteractor, separate from the CartItemDetailsLoader
     * given to the constructor.
     */
    private final Provider<CartInteractor> cartInteractor;
    private final Provider<LookupDevicesInteractor> lookupDevicesInteractor;
    /**
     * Supplies the ResourceHelper that get() hands to setPresentationHelper.
     */
    private final Provider<ResourceHelper> pricingRepository;
    /**
     * Supplies the EventBus that get() hands to setSessionStore.
     */
    private final Provider<EventBus> resourceRepository;
    /**
     * Supplies the RequestHeaders that get() hands to setAnalyticsTracker.
     */
    private final Provider<RequestHeaders> networkClient;
    private final Provider<AccountInteractor> accountInteractor;
    private final Provider<SupportEligibilityInteractor> supportEligibilityInteractor;
    private final Provider<BottomNavigationInteractor> bottomNavigationInteractor;
    /**
     * Supplies the LoginPresenter registered through setLoginCallbacks.
     */
    private final Provider<LoginPresenter> loginController;
    /**
     * Supplies the SubscriberSelectionController that get() hands to setNavigator.
     */
    private final Provider<SubscriberSelectionController> navigator;
    private final Provider<ChatEngagementInteractor> chatEngagementInteractor;
    private final Provider<Datapass2IEInteractor> datapass2IEInteractor;
    private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor;
    /**
     * A second GetConfigInteractor Provider, independent of getConfigInteractor: this one is
     * resolved after construction for setConfigInteractor, so the constructor's config interactor
     * and the injected one may be different instances.
     */
    private final Provider<GetConfigInteractor> featureConfigInteractor;

    /**
     * Stores the twenty-five Providers without resolving or checking any; a null one is only
     * discovered when get() calls it and a NullPointerException is thrown.
     */
    public ShippingCheckoutPresenterProvider(
            final Provider<GetConfigInteractor> getConfigInteractor,
            final Provider<OrderInteractor> orderInteractor,
            final Provider<UpgradeComponentInteractor> upgradeComponentInteractor,
            final Provider<ShippingOptionsInteractor> shippingOptionsInteractor,
            final Provider<SalesInteractor> salesInteractor,
            final Provider<CartItemDetailsLoader> cartController,
            final Provider<InputValidator> storeLocator,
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
        // Each assignment pairs a field with the same-named parameter; the two GetConfigInteractor
        // parameters stay apart only through these names.
        this.getConfigInteractor = getConfigInteractor;
        this.orderInteractor = orderInteractor;
        this.upgradeComponentInteractor = upgradeComponentInteractor;
        this.shippingOptionsInteractor = shippingOptionsInteractor;
        this.salesInteractor = salesInteractor;
        this.cartController = cartController;
        this.storeLocator = storeLocator;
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
     * Forwards all twenty-five arguments to the constructor in order. The first and last
     * parameters are both Provider<GetConfigInteractor>, so swapping them compiles and silently
     * exchanges the constructor's config interactor with the one given to setConfigInteractor.
     */
    public static ShippingCheckoutPresenterProvider create(
            final Provider<GetConfigInteractor> getConfigInteractor,
            final Provider<OrderInteractor> orderInteractor,
            final Provider<UpgradeComponentInteractor> upgradeComponentInteractor,
            final Provider<ShippingOptionsInteractor> shippingOptionsInteractor,
            final Provider<SalesInteractor> salesInteractor,
            final Provider<CartItemDetailsLoader> cartController,
            final Provider<InputValidator> storeLocator,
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
        return new ShippingCheckoutPresenterProvider(
                getConfigInteractor, orderInteractor, upgradeComponentInteractor,
                shippingOptionsInteractor, salesInteractor, cartController, storeLocator, userSession,
                analyticsTracker, loginInteractor, userInteractor, cartInteractor,
                lookupDevicesInteractor, pricingRepository, resourceRepository, networkClient,
                accountInteractor, supportEligibilityInteractor, bottomNavigationInteractor,
                loginController, navigator, chatEngagementInteractor, datapass2IEInteractor,
                accountSubscriptionsInteractor, featureConfigInteractor);
    }

    /**
     * Builds the presenter from its seven constructor dependencies alone; a presenter taken from
     * here directly lacks the eighteen dependencies that get() attaches afterwards.
     */
    public static CheckoutPresenter2 createPresenter(GetConfigInteractor getConfigInteractor,
                                                            OrderInteractor orderInteractor, UpgradeComponentInteractor upgradeComponentInteractor,
                                                            ShippingOptionsInteractor shippingOptionsInteractor, SalesInteractor salesInteractor,
                                                            CartItemDetailsLoader cartItemDetailsLoader, InputValidator inputValidator) {
        // Passes its parameters straight through in the same positions, so this method and the
        // CheckoutPresenter2 constructor have to change together.
        return new CheckoutPresenter2(getConfigInteractor, orderInteractor, upgradeComponentInteractor,
                shippingOptionsInteractor, salesInteractor, cartItemDetailsLoader, inputValidator);
    }

    /**
     * Each call resolves all twenty-five Providers once, in source order: the seven constructor
     * dependencies, then one per setter. An exception from any Provider or setter leaves get() and
     * the half-wired presenter is not returned.
     */
    @Override
    public CheckoutPresenter2 get() {
        // Argument order matches createPresenter: config, order, upgrade component, shipping
        // options, sales, cart details loader, validator; the config interactor here comes from
        // getConfigInteractor.
        CheckoutPresenter2 instance = createPresenter(getConfigInteractor.get(),
                orderInteractor.get(), upgradeComponentInteractor.get(), shippingOptionsInteractor.get(),
                salesInteractor.get(), cartController.get(), storeLocator.get());
        // These setters only run after the constructor has returned, so the constructor cannot use
        // any of the dependencies injected here.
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
        // Each setter receives the instance and one newly resolved dependency, so the setter order
        // is also the order in which these Providers are asked for values.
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
        // Final setter; after it the presenter holds all twenty-five resolved dependencies and is
        // returned to the caller.
        PresenterInjector.setConfigInteractor(instance, featureConfigInteractor.get());
        return instance;
    }
}
