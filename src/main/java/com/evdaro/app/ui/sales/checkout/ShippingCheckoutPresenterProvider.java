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
import e.a.a_2;

/**
 * Provider for CheckoutPresenter2. Every get() call constructs a new presenter, so no
 * instance is shared between calls.
 */
public final class ShippingCheckoutPresenterProvider implements a_2 {

    /**
     * The first seven providers, up to storeLocator, feed the constructor. The remaining eighteen
     * are applied through PresenterInjector afterwards.
     */
    private final a_2<GetConfigInteractor> getConfigInteractor;
    private final a_2<OrderInteractor> orderInteractor;
    private final a_2<UpgradeComponentInteractor> upgradeComponentInteractor;
    private final a_2<ShippingOptionsInteractor> shippingOptionsInteractor;
    private final a_2<SalesInteractor> salesInteractor;
    private final a_2<CartItemDetailsLoader> cartController;
    private final a_2<InputValidator> storeLocator;
    private final a_2<PlatformHelper> userSession;
    private final a_2<AnalyticsTracker> analyticsTracker;
    private final a_2<LoginInteractor> loginInteractor;
    private final a_2<UserInteractor> userInteractor;
    private final a_2<CartInteractor> cartInteractor;
    private final a_2<LookupDevicesInteractor> lookupDevicesInteractor;
    private final a_2<ResourceHelper> pricingRepository;
    private final a_2<EventBus> resourceRepository;
    private final a_2<RequestHeaders> networkClient;
    private final a_2<AccountInteractor> accountInteractor;
    private final a_2<SupportEligibilityInteractor> supportEligibilityInteractor;
    private final a_2<BottomNavigationInteractor> bottomNavigationInteractor;
    private final a_2<LoginPresenter> loginController;
    private final a_2<SubscriberSelectionController> navigator;
    private final a_2<ChatEngagementInteractor> chatEngagementInteractor;
    private final a_2<Datapass2IEInteractor> datapass2IEInteractor;
    private final a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor;
    /**
     * This has the same type as getConfigInteractor. getConfigInteractor goes to the constructor
     * and this one goes to setConfigInteractor, and swapping them would still compile.
     */
    private final a_2<GetConfigInteractor> featureConfigInteractor;

    /**
     * Only stores the providers, and no value is resolved until get() runs. The parameter order
     * differs from CheckoutPresenterProvider: getConfigInteractor comes first here.
     */
    public ShippingCheckoutPresenterProvider(
            final a_2<GetConfigInteractor> getConfigInteractor,
            final a_2<OrderInteractor> orderInteractor,
            final a_2<UpgradeComponentInteractor> upgradeComponentInteractor,
            final a_2<ShippingOptionsInteractor> shippingOptionsInteractor,
            final a_2<SalesInteractor> salesInteractor,
            final a_2<CartItemDetailsLoader> cartController,
            final a_2<InputValidator> storeLocator,
            final a_2<PlatformHelper> userSession,
            final a_2<AnalyticsTracker> analyticsTracker,
            final a_2<LoginInteractor> loginInteractor,
            final a_2<UserInteractor> userInteractor,
            final a_2<CartInteractor> cartInteractor,
            final a_2<LookupDevicesInteractor> lookupDevicesInteractor,
            final a_2<ResourceHelper> pricingRepository,
            final a_2<EventBus> resourceRepository,
            final a_2<RequestHeaders> networkClient,
            final a_2<AccountInteractor> accountInteractor,
            final a_2<SupportEligibilityInteractor> supportEligibilityInteractor,
            final a_2<BottomNavigationInteractor> bottomNavigationInteractor,
            final a_2<LoginPresenter> loginController,
            final a_2<SubscriberSelectionController> navigator,
            final a_2<ChatEngagementInteractor> chatEngagementInteractor,
            final a_2<Datapass2IEInteractor> datapass2IEInteractor,
            final a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
            final a_2<GetConfigInteractor> featureConfigInteractor) {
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
     * Static factory with the same parameter order as the constructor. Two parameters share the
     * type GetConfigInteractor, so the compiler does not catch a caller that transposes them.
     */
    public static ShippingCheckoutPresenterProvider create(
            final a_2<GetConfigInteractor> getConfigInteractor,
            final a_2<OrderInteractor> orderInteractor,
            final a_2<UpgradeComponentInteractor> upgradeComponentInteractor,
            final a_2<ShippingOptionsInteractor> shippingOptionsInteractor,
            final a_2<SalesInteractor> salesInteractor,
            final a_2<CartItemDetailsLoader> cartController,
            final a_2<InputValidator> storeLocator,
            final a_2<PlatformHelper> userSession,
            final a_2<AnalyticsTracker> analyticsTracker,
            final a_2<LoginInteractor> loginInteractor,
            final a_2<UserInteractor> userInteractor,
            final a_2<CartInteractor> cartInteractor,
            final a_2<LookupDevicesInteractor> lookupDevicesInteractor,
            final a_2<ResourceHelper> pricingRepository,
            final a_2<EventBus> resourceRepository,
            final a_2<RequestHeaders> networkClient,
            final a_2<AccountInteractor> accountInteractor,
            final a_2<SupportEligibilityInteractor> supportEligibilityInteractor,
            final a_2<BottomNavigationInteractor> bottomNavigationInteractor,
            final a_2<LoginPresenter> loginController,
            final a_2<SubscriberSelectionController> navigator,
            final a_2<ChatEngagementInteractor> chatEngagementInteractor,
            final a_2<Datapass2IEInteractor> datapass2IEInteractor,
            final a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
            final a_2<GetConfigInteractor> featureConfigInteractor) {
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
     * Returns a presenter with its constructor dependencies only. Setter-injected members stay
     * unset unless the PresenterInjector calls in get() follow. cartController and storeLocator
     * arrive here as cartItemDetailsLoader and inputValidator.
     */
    public static CheckoutPresenter2 createPresenter(GetConfigInteractor getConfigInteractor,
                                                            OrderInteractor orderInteractor, UpgradeComponentInteractor upgradeComponentInteractor,
                                                            ShippingOptionsInteractor shippingOptionsInteractor, SalesInteractor salesInteractor,
                                                            CartItemDetailsLoader cartItemDetailsLoader, InputValidator inputValidator) {
        return new CheckoutPresenter2(getConfigInteractor, orderInteractor, upgradeComponentInteractor,
                shippingOptionsInteractor, salesInteractor, cartItemDetailsLoader, inputValidator);
    }

    @Override
    public CheckoutPresenter2 get() {
        // Each provider is queried exactly once per get() call, constructor arguments first.
        CheckoutPresenter2 instance = createPresenter(getConfigInteractor.get(),
                orderInteractor.get(), upgradeComponentInteractor.get(), shippingOptionsInteractor.get(),
                salesInteractor.get(), cartController.get(), storeLocator.get());
        // These setters run after the constructor returns, so the presenter's constructor cannot
        // use any of these members.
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
        // The instance is handed out only after every setter has run.
        PresenterInjector.setConfigInteractor(instance, featureConfigInteractor.get());
        return instance;
    }
}
