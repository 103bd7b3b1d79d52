/*
 * Wires a PortInNumberPresenter for dependency injection. The constructor or create() stores 23
 * providers, and each get() call asks every provider for a value and builds a new presenter.
 * Construction comes first, through provideCheckout with the order, cart loader, upgrade,
 * validator and environment values. PresenterInjector then sets the other 18 values on that same
 * instance in a fixed order. Only the providers are kept between calls, so whether two presenters
 * share a dependency depends on what each provider returns.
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
public final class CheckoutFactory implements javax.inject.Provider<PortInNumberPresenter> {
  private final javax.inject.Provider<OrderInteractor> orderInteractor;

  /**
   * Supplies the CartItemDetailsLoader that becomes the presenter's second constructor argument.
   */
  private final javax.inject.Provider<CartItemDetailsLoader> cartViewModel;

  private final javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentInteractor;

  /**
   * Supplies the InputValidator that becomes the presenter's fourth constructor argument.
   */
  private final javax.inject.Provider<InputValidator> planPresenter;

  private final javax.inject.Provider<EnvironmentsInteractor> environmentsInteractor;

  /**
   * Its PlatformHelper is handed to setDeviceNotifier in get().
   */
  private final javax.inject.Provider<PlatformHelper> tokenStore;

  /**
   * Its AnalyticsTracker goes to setConfigProvider, while setAnalyticsTracker receives the
   * RequestHeaders from configRepository.
   */
  private final javax.inject.Provider<AnalyticsTracker> analyticsTracker;

  private final javax.inject.Provider<LoginInteractor> loginInteractor;

  private final javax.inject.Provider<UserInteractor> userInteractor;

  private final javax.inject.Provider<CartInteractor> cartInteractor;

  private final javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractor;

  /**
   * Its ResourceHelper goes to setPresentationHelper.
   */
  private final javax.inject.Provider<ResourceHelper> deviceRepository;

  /**
   * Its EventBus goes to setSessionStore.
   */
  private final javax.inject.Provider<app.events.bus.EventBus> networkMonitor;

  private final javax.inject.Provider<app.network.RequestHeaders> configRepository;

  private final javax.inject.Provider<AccountInteractor> accountInteractor;

  private final javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractor;

  private final javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractor;

  /**
   * Its LoginPresenter goes to setLoginCallbacks.
   */
  private final javax.inject.Provider<LoginPresenter> loginViewModel;

  /**
   * Its SubscriberSelectionController goes to setNavigator.
   */
  private final javax.inject.Provider<SubscriberSelectionController> sessionManager;

  private final javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractor;

  private final javax.inject.Provider<Datapass2IEInteractor> datapass2IEInteractor;

  private final javax.inject.Provider<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractor;

  private final javax.inject.Provider<GetConfigInteractor> getConfigInteractor;

  /**
   * Stores the providers without checking them, so a null provider fails with a
   * NullPointerException only when get() reaches it. Every parameter has a distinct Provider type,
   * so passing two of them out of order fails to compile instead of wiring the wrong dependency.
   */
  public CheckoutFactory(javax.inject.Provider<OrderInteractor> orderInteractor,
      javax.inject.Provider<CartItemDetailsLoader> cartViewModel,
      javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentInteractor,
      javax.inject.Provider<InputValidator> planPresenter,
      javax.inject.Provider<EnvironmentsInteractor> environmentsInteractor,
      javax.inject.Provider<PlatformHelper> tokenStore, javax.inject.Provider<AnalyticsTracker> analyticsTracker,
      javax.inject.Provider<LoginInteractor> loginInteractor, javax.inject.Provider<UserInteractor> userInteractor,
      javax.inject.Provider<CartInteractor> cartInteractor,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractor,
      javax.inject.Provider<ResourceHelper> deviceRepository, javax.inject.Provider<app.events.bus.EventBus> networkMonitor,
      javax.inject.Provider<app.network.RequestHeaders> configRepository,
      javax.inject.Provider<AccountInteractor> accountInteractor,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractor,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractor,
      javax.inject.Provider<LoginPresenter> loginViewModel,
      javax.inject.Provider<SubscriberSelectionController> sessionManager,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractor,
      javax.inject.Provider<Datapass2IEInteractor> datapass2IEInteractor,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractor,
      javax.inject.Provider<GetConfigInteractor> getConfigInteractor) {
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
   * Forwards all 23 providers, in the same order, to the constructor. It adds no checks or
   * caching, so each call returns a separate factory.
   */
  public static CheckoutFactory create(javax.inject.Provider<OrderInteractor> orderInteractor,
      javax.inject.Provider<CartItemDetailsLoader> cartViewModel,
      javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentInteractor,
      javax.inject.Provider<InputValidator> planPresenter,
      javax.inject.Provider<EnvironmentsInteractor> environmentsInteractor,
      javax.inject.Provider<PlatformHelper> tokenStore, javax.inject.Provider<AnalyticsTracker> analyticsTracker,
      javax.inject.Provider<LoginInteractor> loginInteractor, javax.inject.Provider<UserInteractor> userInteractor,
      javax.inject.Provider<CartInteractor> cartInteractor,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractor,
      javax.inject.Provider<ResourceHelper> deviceRepository, javax.inject.Provider<app.events.bus.EventBus> networkMonitor,
      javax.inject.Provider<app.network.RequestHeaders> configRepository,
      javax.inject.Provider<AccountInteractor> accountInteractor,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractor,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractor,
      javax.inject.Provider<LoginPresenter> loginViewModel,
      javax.inject.Provider<SubscriberSelectionController> sessionManager,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractor,
      javax.inject.Provider<Datapass2IEInteractor> datapass2IEInteractor,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractor,
      javax.inject.Provider<GetConfigInteractor> getConfigInteractor) {
    return new CheckoutFactory(orderInteractor, cartViewModel, upgradeComponentInteractor,
        planPresenter, environmentsInteractor, tokenStore, analyticsTracker, loginInteractor,
        userInteractor, cartInteractor, lookupDevicesInteractor, deviceRepository, networkMonitor,
        configRepository, accountInteractor, supportEligibilityInteractor, bottomNavigationInteractor,
        loginViewModel, sessionManager, chatEngagementInteractor, datapass2IEInteractor,
        getAccountSubscriptionsInteractor, getConfigInteractor);
  }

  /**
   * Builds the presenter from five ready values and nothing else. A presenter made only here gets
   * none of the 18 values that get() passes through PresenterInjector, so a caller using this
   * directly has to set them itself if the presenter needs them.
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

  @Override
  public PortInNumberPresenter get() {
    // Each provider's get() runs once per call, so a provider that creates new objects yields
    // fresh dependencies for every presenter. The constructor runs before any setter below, so
    // none of the 18 injected values is set while it executes.
    PortInNumberPresenter instance = provideCheckout(orderInteractor.get(), cartViewModel.get(),
        upgradeComponentInteractor.get(), planPresenter.get(), environmentsInteractor.get());
    // Setters run in a fixed order. If a provider throws part-way through, the exception leaves
    // get() and the partly injected instance is never returned.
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
