/*
 * Builds PaymentMethodsPresenter instances for the injection graph. Construction and the static
 * create method only store twenty-one providers. Each get call reads every provider once and
 * constructs the presenter from its PaymentMethodsInteractor and PaymentsInteractor through
 * newPresenter. It then applies eighteen further dependencies through PresenterInjector setters
 * and finally assigns the Qualtrics value through QualtricsMembersInjector before returning the
 * presenter. The get body, not the field names, decides which setter each provider feeds.
 */
package com.evdaro.app.ui.billing.paymentmethods;

import com.qualtrics.digital.Qualtrics;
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
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;
import com.evdaro.core.payments.usecases.PaymentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import app.events.bus.EventBus;
import app.network.RequestHeaders;
import javax.inject.Provider;

public final class PaymentMethodsPresenterFactory implements Provider<PaymentMethodsPresenter> {
  /**
   * Supplies the first constructor argument of the presenter; read once per get call.
   */
  private final Provider<PaymentMethodsInteractor> paymentMethodsInteractor;

  /**
   * Supplies the second constructor argument of the presenter; read once per get call.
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
   * Holds the Qualtrics provider. Its value is the only one not set through PresenterInjector; it
   * goes into the presenter's qualtrics field through QualtricsMembersInjector instead.
   */
  private final Provider<Qualtrics> qualtrics;

  /**
   * Stores the providers without calling them, so creating the factory triggers no construction;
   * get reads each one later through its field.
   */
  public PaymentMethodsPresenterFactory(
      Provider<PaymentMethodsInteractor> paymentMethodsInteractor,
      Provider<PaymentsInteractor> paymentsInteractor,
      Provider<PlatformHelper> sessionManager,
      Provider<AnalyticsTracker> errorHandler,
      Provider<LoginInteractor> loginInteractor,
      Provider<UserInteractor> userInteractor,
      Provider<CartInteractor> cartInteractor,
      Provider<LookupDevicesInteractor> lookupDevicesInteractor,
      Provider<ResourceHelper> deviceRepository,
      Provider<EventBus> analytics,
      Provider<RequestHeaders> configRepository,
      Provider<AccountInteractor> accountInteractor,
      Provider<SupportEligibilityInteractor> supportEligibilityInteractor,
      Provider<BottomNavigationInteractor> bottomNavigationInteractor,
      Provider<LoginPresenter> loginRouter,
      Provider<SubscriberSelectionController> navigator,
      Provider<ChatEngagementInteractor> chatEngagementInteractor,
      Provider<Datapass2IEInteractor> datapass2IEInteractor,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
      Provider<GetConfigInteractor> getConfigInteractor,
      Provider<Qualtrics> qualtrics) {
    this.paymentMethodsInteractor = paymentMethodsInteractor;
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
    this.qualtrics = qualtrics;
  }

  @Override
  public PaymentMethodsPresenter get() {
    // Both interactors are passed positionally, PaymentMethodsInteractor first, matching
    // newPresenter's parameter order. Each call yields a new presenter, while sharing of the
    // interactors depends on the providers.
    PaymentMethodsPresenter instance = newPresenter(paymentMethodsInteractor.get(), paymentsInteractor.get());
    // The remaining dependencies are set on the already constructed presenter; the caller only
    // receives it after every setter and the Qualtrics assignment have run.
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
    PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityInteractor.get());
    PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationInteractor.get());
    PresenterInjector.setLoginCallbacks(instance, loginRouter.get());
    PresenterInjector.setNavigator(instance, navigator.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractor.get());
    PresenterInjector.setDatapassInteractor(instance, datapass2IEInteractor.get());
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsInteractor.get());
    PresenterInjector.setConfigInteractor(instance, getConfigInteractor.get());
    // Runs after all PresenterInjector setters and writes the presenter's qualtrics field
    // directly, so a presenter made by newPresenter alone does not get this value from the
    // factory.
    QualtricsMembersInjector.injectQualtrics(instance, qualtrics.get());
    return instance;
  }

  /**
   * Static alternative to the constructor that forwards all twenty-one providers unchanged and in
   * the same order.
   */
  public static PaymentMethodsPresenterFactory create(
      Provider<PaymentMethodsInteractor> paymentMethodsInteractor,
      Provider<PaymentsInteractor> paymentsInteractor,
      Provider<PlatformHelper> sessionManager,
      Provider<AnalyticsTracker> errorHandler,
      Provider<LoginInteractor> loginInteractor,
      Provider<UserInteractor> userInteractor,
      Provider<CartInteractor> cartInteractor,
      Provider<LookupDevicesInteractor> lookupDevicesInteractor,
      Provider<ResourceHelper> deviceRepository,
      Provider<EventBus> analytics,
      Provider<RequestHeaders> configRepository,
      Provider<AccountInteractor> accountInteractor,
      Provider<SupportEligibilityInteractor> supportEligibilityInteractor,
      Provider<BottomNavigationInteractor> bottomNavigationInteractor,
      Provider<LoginPresenter> loginRouter,
      Provider<SubscriberSelectionController> navigator,
      Provider<ChatEngagementInteractor> chatEngagementInteractor,
      Provider<Datapass2IEInteractor> datapass2IEInteractor,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
      Provider<GetConfigInteractor> getConfigInteractor,
      Provider<Qualtrics> qualtrics) {
    return new PaymentMethodsPresenterFactory(paymentMethodsInteractor, paymentsInteractor, sessionManager, errorHandler, loginInteractor, userInteractor, cartInteractor, lookupDevicesInteractor, deviceRepository, analytics, configRepository, accountInteractor, supportEligibilityInteractor, bottomNavigationInteractor, loginRouter, navigator, chatEngagementInteractor, datapass2IEInteractor, accountSubscriptionsInteractor, getConfigInteractor, qualtrics);
  }

  /**
   * Creates a presenter with only its two interactors. An instance built here lacks every value
   * that get sets afterwards through PresenterInjector and QualtricsMembersInjector.
   */
  public static PaymentMethodsPresenter newPresenter(PaymentMethodsInteractor paymentMethodsInteractor,
      PaymentsInteractor paymentsInteractor) {
    return new PaymentMethodsPresenter(paymentMethodsInteractor, paymentsInteractor);
  }
}
