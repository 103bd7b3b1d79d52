/*
 * Builds PaymentHistoryPresenter instances for the injection graph. The constructor and the static
 * create method only store nineteen providers, and nothing is requested from them until get runs.
 * Each get call reads every provider once and builds the presenter from the PaymentsInteractor
 * alone through newPresenter. It then hands each of the other eighteen values to a
 * PresenterInjector setter before returning the presenter. The get body, not the field name, fixes
 * which setter each provider feeds.
 */
package com.evdaro.app.ui.billing.paymentmethods;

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
import com.evdaro.core.payments.usecases.PaymentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import app.events.bus.EventBus;
import app.network.RequestHeaders;
import javax.inject.Provider;

public final class PaymentHistoryPresenterFactory implements Provider<PaymentHistoryPresenter> {
  /**
   * Read once per get call and passed to the presenter's constructor; it is the only dependency
   * the presenter receives at construction time.
   */
  private final Provider<PaymentsInteractor> paymentsInteractor;

  /**
   * Holds the PlatformHelper provider, whose value get passes to setDeviceNotifier.
   */
  private final Provider<PlatformHelper> sessionManager;

  /**
   * Holds the AnalyticsTracker provider, whose value get passes to setConfigProvider.
   */
  private final Provider<AnalyticsTracker> errorHandler;

  private final Provider<LoginInteractor> loginInteractor;

  private final Provider<UserInteractor> userInteractor;

  private final Provider<CartInteractor> cartInteractor;

  private final Provider<LookupDevicesInteractor> lookupDevicesInteractor;

  /**
   * Holds the ResourceHelper provider, whose value get passes to setPresentationHelper.
   */
  private final Provider<ResourceHelper> deviceRepository;

  /**
   * Holds the EventBus provider, whose value get passes to setSessionStore.
   */
  private final Provider<EventBus> analytics;

  /**
   * Holds the RequestHeaders provider, whose value get passes to setAnalyticsTracker.
   */
  private final Provider<RequestHeaders> configRepository;

  private final Provider<AccountInteractor> accountInteractor;

  private final Provider<SupportEligibilityInteractor> supportEligibilityInteractor;

  private final Provider<BottomNavigationInteractor> bottomNavigationInteractor;

  /**
   * Holds the LoginPresenter provider, whose value get passes to setLoginCallbacks.
   */
  private final Provider<LoginPresenter> loginRouter;

  /**
   * Holds the SubscriberSelectionController provider, whose value get passes to setNavigator.
   */
  private final Provider<SubscriberSelectionController> navigator;

  private final Provider<ChatEngagementInteractor> chatEngagementInteractor;

  private final Provider<Datapass2IEInteractor> datapass2IEInteractor;

  private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor;

  private final Provider<GetConfigInteractor> getConfigInteractor;

  /**
   * Stores the providers without calling them, so creating the factory triggers no construction;
   * get reads each one later through its field.
   */
  public PaymentHistoryPresenterFactory(Provider<PaymentsInteractor> paymentsInteractor,
      Provider<PlatformHelper> sessionManager, Provider<AnalyticsTracker> errorHandler,
      Provider<LoginInteractor> loginInteractor, Provider<UserInteractor> userInteractor,
      Provider<CartInteractor> cartInteractor,
      Provider<LookupDevicesInteractor> lookupDevicesInteractor,
      Provider<ResourceHelper> deviceRepository, Provider<EventBus> analytics,
      Provider<RequestHeaders> configRepository,
      Provider<AccountInteractor> accountInteractor,
      Provider<SupportEligibilityInteractor> supportEligibilityInteractor,
      Provider<BottomNavigationInteractor> bottomNavigationInteractor,
      Provider<LoginPresenter> loginRouter,
      Provider<SubscriberSelectionController> navigator,
      Provider<ChatEngagementInteractor> chatEngagementInteractor,
      Provider<Datapass2IEInteractor> datapass2IEInteractor,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
      Provider<GetConfigInteractor> getConfigInteractor) {
    this.paymentsInteractor = paymentsInteractor;
    this.sessionManager = sessionManager;
    this.errorHandler = errorHandler;
    this.loginInteractor = loginInteractor;
    this.userInteractor = userInteractor;
    this.cartInteractor = cartInteractor;
    this.lookupDevicesInteractor = lookupDevicesInteractor;
    this.deviceRepository = deviceRepository;
    this.analytics = analytics;
    this.configRepository = configRepository;
    this.accountInteractor = accountInteractor;
    this.supportEligibilityInteractor = supportEligibilityInteractor;
    this.bottomNavigationInteractor = bottomNavigationInteractor;
    this.loginRouter = loginRouter;
    this.navigator = navigator;
    this.chatEngagementInteractor = chatEngagementInteractor;
    this.datapass2IEInteractor = datapass2IEInteractor;
    this.accountSubscriptionsInteractor = accountSubscriptionsInteractor;
    this.getConfigInteractor = getConfigInteractor;
  }

  @Override
  public PaymentHistoryPresenter get() {
    // Returns a new presenter on every call because newPresenter always uses new. Whether the
    // injected collaborators are new or shared is decided by the providers, not here. For example,
    // two get calls give two presenters that may hold the same AccountInteractor.
    PaymentHistoryPresenter instance = newPresenter(paymentsInteractor.get());
    // The setters run on the already constructed presenter. The caller only receives it after all
    // eighteen have run, and an exception from any provider stops get before the instance is
    // returned.
    PresenterInjector.setDeviceNotifier(instance, sessionManager.get());
    PresenterInjector.setConfigProvider(instance, errorHandler.get());
    PresenterInjector.setLoginInteractor(instance, loginInteractor.get());
    PresenterInjector.setUserInteractor(instance, userInteractor.get());
    PresenterInjector.setCartInteractor(instance, cartInteractor.get());
    PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractor.get());
    PresenterInjector.setPresentationHelper(instance, deviceRepository.get());
    PresenterInjector.setSessionStore(instance, analytics.get());
    PresenterInjector.setAnalyticsTracker(instance, configRepository.get());
    PresenterInjector.setAccountInteractor(instance, accountInteractor.get());
    PresenterInjector.setSupportEligibilityInteractor(instance,
        supportEligibilityInteractor.get());
    PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationInteractor.get());
    PresenterInjector.setLoginCallbacks(instance, loginRouter.get());
    PresenterInjector.setNavigator(instance, navigator.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractor.get());
    PresenterInjector.setDatapassInteractor(instance, datapass2IEInteractor.get());
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsInteractor.get());
    // Last setter in the chain; a new dependency needs a field, a constructor and create
    // parameter, and a matching setter call here.
    PresenterInjector.setConfigInteractor(instance, getConfigInteractor.get());
    return instance;
  }

  /**
   * Static alternative to the constructor that forwards all nineteen providers unchanged and in
   * the same order.
   */
  public static PaymentHistoryPresenterFactory create(
      Provider<PaymentsInteractor> paymentsInteractor,
      Provider<PlatformHelper> sessionManager, Provider<AnalyticsTracker> errorHandler,
      Provider<LoginInteractor> loginInteractor, Provider<UserInteractor> userInteractor,
      Provider<CartInteractor> cartInteractor,
      Provider<LookupDevicesInteractor> lookupDevicesInteractor,
      Provider<ResourceHelper> deviceRepository, Provider<EventBus> analytics,
      Provider<RequestHeaders> configRepository,
      Provider<AccountInteractor> accountInteractor,
      Provider<SupportEligibilityInteractor> supportEligibilityInteractor,
      Provider<BottomNavigationInteractor> bottomNavigationInteractor,
      Provider<LoginPresenter> loginRouter,
      Provider<SubscriberSelectionController> navigator,
      Provider<ChatEngagementInteractor> chatEngagementInteractor,
      Provider<Datapass2IEInteractor> datapass2IEInteractor,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
      Provider<GetConfigInteractor> getConfigInteractor) {
    return new PaymentHistoryPresenterFactory(paymentsInteractor, sessionManager, errorHandler,
        loginInteractor, userInteractor, cartInteractor, lookupDevicesInteractor, deviceRepository,
        analytics, configRepository, accountInteractor, supportEligibilityInteractor,
        bottomNavigationInteractor, loginRouter, navigator, chatEngagementInteractor,
        datapass2IEInteractor, accountSubscriptionsInteractor, getConfigInteractor);
  }

  /**
   * Creates a presenter with only its PaymentsInteractor. An instance built here lacks every value
   * that get sets through PresenterInjector, so it is not wired the way get's result is.
   */
  public static PaymentHistoryPresenter newPresenter(PaymentsInteractor paymentsInteractor) {
    return new PaymentHistoryPresenter(paymentsInteractor);
  }
}
