package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.validation.InputValidator;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.ui.sales.cart.CartItemDetailsLoader;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.sales.usecases.OrderInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

/**
 * Builds a PortInNumberPresenter from 23 providers, each queried through get(). It passes the first
 * five to the constructor and the rest to PresenterInjector setters.
 */
public final class CheckoutFactory implements e.a.a_2<PortInNumberPresenter> {
  private final e.a.a_2<OrderInteractor> orderInteractor;

  private final e.a.a_2<CartItemDetailsLoader> cartViewModel;

  private final e.a.a_2<UpgradeComponentInteractor> upgradeComponentInteractor;

  private final e.a.a_2<InputValidator> planPresenter;

  private final e.a.a_2<EnvironmentsInteractor> environmentsInteractor;

  private final e.a.a_2<PlatformHelper> tokenStore;

  private final e.a.a_2<AnalyticsTracker> analyticsTracker;

  private final e.a.a_2<LoginInteractor> loginInteractor;

  private final e.a.a_2<UserInteractor> userInteractor;

  private final e.a.a_2<CartInteractor> cartInteractor;

  private final e.a.a_2<LookupDevicesInteractor> lookupDevicesInteractor;

  private final e.a.a_2<ResourceHelper> deviceRepository;

  private final e.a.a_2<app.events.bus.EventBus> networkMonitor;

  private final e.a.a_2<app.network.RequestHeaders> configRepository;

  private final e.a.a_2<AccountInteractor> accountInteractor;

  private final e.a.a_2<SupportEligibilityInteractor> supportEligibilityInteractor;

  private final e.a.a_2<BottomNavigationInteractor> bottomNavigationInteractor;

  private final e.a.a_2<LoginPresenter> loginViewModel;

  private final e.a.a_2<SubscriberSelectionController> sessionManager;

  private final e.a.a_2<ChatEngagementInteractor> chatEngagementInteractor;

  private final e.a.a_2<Datapass2IEInteractor> datapass2IEInteractor;

  private final e.a.a_2<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractor;

  private final e.a.a_2<GetConfigInteractor> getConfigInteractor;

  /**
   * Stores the providers without calling them. Nothing is fetched until get(), so building the
   * factory has no side effects on the dependencies.
   */
  public CheckoutFactory(e.a.a_2<OrderInteractor> orderInteractor,
      e.a.a_2<CartItemDetailsLoader> cartViewModel,
      e.a.a_2<UpgradeComponentInteractor> upgradeComponentInteractor,
      e.a.a_2<InputValidator> planPresenter,
      e.a.a_2<EnvironmentsInteractor> environmentsInteractor,
      e.a.a_2<PlatformHelper> tokenStore, e.a.a_2<AnalyticsTracker> analyticsTracker,
      e.a.a_2<LoginInteractor> loginInteractor, e.a.a_2<UserInteractor> userInteractor,
      e.a.a_2<CartInteractor> cartInteractor,
      e.a.a_2<LookupDevicesInteractor> lookupDevicesInteractor,
      e.a.a_2<ResourceHelper> deviceRepository, e.a.a_2<app.events.bus.EventBus> networkMonitor,
      e.a.a_2<app.network.RequestHeaders> configRepository,
      e.a.a_2<AccountInteractor> accountInteractor,
      e.a.a_2<SupportEligibilityInteractor> supportEligibilityInteractor,
      e.a.a_2<BottomNavigationInteractor> bottomNavigationInteractor,
      e.a.a_2<LoginPresenter> loginViewModel,
      e.a.a_2<SubscriberSelectionController> sessionManager,
      e.a.a_2<ChatEngagementInteractor> chatEngagementInteractor,
      e.a.a_2<Datapass2IEInteractor> datapass2IEInteractor,
      e.a.a_2<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractor,
      e.a.a_2<GetConfigInteractor> getConfigInteractor) {
    this.orderInteractor = orderInteractor;
    this.cartViewModel = cartViewModel;
    this.upgradeComponentInteractor = upgradeComponentInteractor;
    this.planPresenter = planPresenter;
    this.environmentsInteractor = environmentsInteractor;
    this.tokenStore = tokenStore;
    this.analyticsTracker = analyticsTracker;
    this.loginInteractor = loginInteractor;
    this.userInteractor = userInteractor;
    this.cartInteractor = cartInteractor;
    this.lookupDevicesInteractor = lookupDevicesInteractor;
    this.deviceRepository = deviceRepository;
    this.networkMonitor = networkMonitor;
    this.configRepository = configRepository;
    this.accountInteractor = accountInteractor;
    this.supportEligibilityInteractor = supportEligibilityInteractor;
    this.bottomNavigationInteractor = bottomNavigationInteractor;
    this.loginViewModel = loginViewModel;
    this.sessionManager = sessionManager;
    this.chatEngagementInteractor = chatEngagementInteractor;
    this.datapass2IEInteractor = datapass2IEInteractor;
    this.getAccountSubscriptionsInteractor = getAccountSubscriptionsInteractor;
    this.getConfigInteractor = getConfigInteractor;
  }

  /**
   * Takes the same parameters in the same order as the constructor. Every parameter has a distinct
   * type argument, so passing two of them in the wrong order fails to compile.
   */
  public static CheckoutFactory create(e.a.a_2<OrderInteractor> orderInteractor,
      e.a.a_2<CartItemDetailsLoader> cartViewModel,
      e.a.a_2<UpgradeComponentInteractor> upgradeComponentInteractor,
      e.a.a_2<InputValidator> planPresenter,
      e.a.a_2<EnvironmentsInteractor> environmentsInteractor,
      e.a.a_2<PlatformHelper> tokenStore, e.a.a_2<AnalyticsTracker> analyticsTracker,
      e.a.a_2<LoginInteractor> loginInteractor, e.a.a_2<UserInteractor> userInteractor,
      e.a.a_2<CartInteractor> cartInteractor,
      e.a.a_2<LookupDevicesInteractor> lookupDevicesInteractor,
      e.a.a_2<ResourceHelper> deviceRepository, e.a.a_2<app.events.bus.EventBus> networkMonitor,
      e.a.a_2<app.network.RequestHeaders> configRepository,
      e.a.a_2<AccountInteractor> accountInteractor,
      e.a.a_2<SupportEligibilityInteractor> supportEligibilityInteractor,
      e.a.a_2<BottomNavigationInteractor> bottomNavigationInteractor,
      e.a.a_2<LoginPresenter> loginViewModel,
      e.a.a_2<SubscriberSelectionController> sessionManager,
      e.a.a_2<ChatEngagementInteractor> chatEngagementInteractor,
      e.a.a_2<Datapass2IEInteractor> datapass2IEInteractor,
      e.a.a_2<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractor,
      e.a.a_2<GetConfigInteractor> getConfigInteractor) {
    return new CheckoutFactory(orderInteractor, cartViewModel, upgradeComponentInteractor,
        planPresenter, environmentsInteractor, tokenStore, analyticsTracker, loginInteractor,
        userInteractor, cartInteractor, lookupDevicesInteractor, deviceRepository, networkMonitor,
        configRepository, accountInteractor, supportEligibilityInteractor, bottomNavigationInteractor,
        loginViewModel, sessionManager, chatEngagementInteractor, datapass2IEInteractor,
        getAccountSubscriptionsInteractor, getConfigInteractor);
  }

  /**
   * Covers only the constructor dependencies. A presenter built here has none of the members that
   * get() sets through PresenterInjector.
   */
  public static PortInNumberPresenter provideCheckout(OrderInteractor orderInteractor,
      CartItemDetailsLoader cartItemDetailsLoader,
      UpgradeComponentInteractor upgradeComponentInteractor, InputValidator inputValidator,
      EnvironmentsInteractor environmentsInteractor) {
    return new PortInNumberPresenter(orderInteractor,
        cartItemDetailsLoader,
        upgradeComponentInteractor,
        inputValidator,
        environmentsInteractor);
  }

  /**
   * Returns a new presenter on every call and calls get() once on each of the 23 providers. How
   * much is shared between presenters depends on those providers.
   */
  @Override
  public PortInNumberPresenter get() {
    // The constructor runs before any setter. The setters below write into an object that already
    // exists, so none of these values can reach the constructor.
    PortInNumberPresenter instance = provideCheckout(orderInteractor.get(), cartViewModel.get(),
        upgradeComponentInteractor.get(), planPresenter.get(), environmentsInteractor.get());
    // The instance escapes only at the return below. Callers never see a presenter with just part
    // of its members set, but code running inside the constructor cannot rely on them.
    PresenterInjector.setDeviceNotifier(instance, tokenStore.get());
    PresenterInjector.setConfigProvider(instance, analyticsTracker.get());
    PresenterInjector.setLoginInteractor(instance, loginInteractor.get());
    PresenterInjector.setUserInteractor(instance, userInteractor.get());
    PresenterInjector.setCartInteractor(instance, cartInteractor.get());
    PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractor.get());
    PresenterInjector.setPresentationHelper(instance, deviceRepository.get());
    PresenterInjector.setSessionStore(instance, networkMonitor.get());
    PresenterInjector.setAnalyticsTracker(instance, configRepository.get());
    PresenterInjector.setAccountInteractor(instance, accountInteractor.get());
    PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityInteractor.get());
    PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationInteractor.get());
    PresenterInjector.setLoginCallbacks(instance, loginViewModel.get());
    PresenterInjector.setNavigator(instance, sessionManager.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractor.get());
    PresenterInjector.setDatapassInteractor(instance, datapass2IEInteractor.get());
    PresenterInjector.setAccountSubscriptionsInteractor(instance, getAccountSubscriptionsInteractor.get());
    PresenterInjector.setConfigInteractor(instance,  getConfigInteractor.get());
    return instance;
  }
}
