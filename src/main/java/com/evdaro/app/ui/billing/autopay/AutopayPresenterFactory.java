/*
 * Builds AutopayPresenter instances for dependency injection from twenty-five providers. The
 * constructor and newInstance only store the providers, so nothing is resolved until get runs. get
 * resolves seven providers for the AutopayPresenter constructor through create. It then resolves
 * the other eighteen one at a time and hands each to a PresenterInjector setter on the new
 * instance. Every get call builds a fresh presenter and calls get once on each provider, so
 * whether presenters share a dependency depends on what each provider returns.
 */
package com.evdaro.app.ui.billing.autopay;

import app.events.bus.EventBus;
import app.network.RequestHeaders;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.PaymentMethodsList;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.EbillInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.billing.usecases.FinancialStatusInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.cta.usecases.CTAInteractor;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;
import com.evdaro.core.payments.usecases.PaymentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

public final class AutopayPresenterFactory implements javax.inject.Provider<AutopayPresenter> {
  /**
   * The first seven providers, from here through paymentsInteractorProvider, feed the
   * AutopayPresenter constructor in this order. The remaining eighteen feed PresenterInjector
   * setters after construction.
   */
  private final javax.inject.Provider<PaymentMethodsInteractor> paymentMethodsInteractorProvider;

  /**
   * Supplies the PaymentMethodsList passed as the second constructor argument.
   */
  private final javax.inject.Provider<PaymentMethodsList> pProvider;

  private final javax.inject.Provider<FinancialStatusInteractor> financialStatusInteractorProvider;

  /**
   * This is one of two GetConfigInteractor providers. It feeds the constructor, while
   * getConfigInteractorProvider2 feeds setConfigInteractor. Each is resolved separately, so the
   * presenter holds one shared object only if both providers return the same one.
   */
  private final javax.inject.Provider<GetConfigInteractor> getConfigInteractorProvider;

  private final javax.inject.Provider<EbillInteractor> ebillInteractorProvider;

  private final javax.inject.Provider<CTAInteractor> ctaInteractorProvider;

  private final javax.inject.Provider<PaymentsInteractor> paymentsInteractorProvider;

  /**
   * Holds PlatformHelper values, which get passes to setDeviceNotifier.
   */
  private final javax.inject.Provider<PlatformHelper> autopayRepositoryProvider;

  /**
   * Holds AnalyticsTracker values, which get passes to setConfigProvider.
   */
  private final javax.inject.Provider<AnalyticsTracker> serviceProvider;

  private final javax.inject.Provider<LoginInteractor> loginInteractorProvider;

  private final javax.inject.Provider<UserInteractor> userInteractorProvider;

  private final javax.inject.Provider<CartInteractor> cartInteractorProvider;

  private final javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider;

  /**
   * Holds ResourceHelper values, which get passes to setPresentationHelper.
   */
  private final javax.inject.Provider<ResourceHelper> paymentRepositoryProvider;

  /**
   * Holds EventBus values, which get passes to setSessionStore.
   */
  private final javax.inject.Provider<EventBus> sessionProvider;

  /**
   * Holds RequestHeaders values, which get passes to setAnalyticsTracker.
   */
  private final javax.inject.Provider<RequestHeaders> navigatorProvider;

  private final javax.inject.Provider<AccountInteractor> accountInteractorProvider;

  private final javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider;

  private final javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider;

  /**
   * Holds LoginPresenter values, which get passes to setLoginCallbacks.
   */
  private final javax.inject.Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Holds SubscriberSelectionController values, which get passes to setNavigator.
   */
  private final javax.inject.Provider<SubscriberSelectionController> trackerProvider;

  private final javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractorProvider;

  private final javax.inject.Provider<Datapass2IEInteractor> datapassInteractorProvider;

  private final javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider;

  /**
   * The second GetConfigInteractor provider is resolved only for setConfigInteractor, after
   * construction.
   */
  private final javax.inject.Provider<GetConfigInteractor> getConfigInteractorProvider2;

  /**
   * Parameters are positional, and two share the GetConfigInteractor type. Swapping
   * getConfigInteractorProvider and getConfigInteractorProvider2 still compiles, but it changes
   * which value reaches the constructor and which reaches setConfigInteractor.
   */
  public AutopayPresenterFactory(
      javax.inject.Provider<PaymentMethodsInteractor> paymentMethodsInteractorProvider,
      javax.inject.Provider<PaymentMethodsList> pProvider,
      javax.inject.Provider<FinancialStatusInteractor> financialStatusInteractorProvider,
      javax.inject.Provider<GetConfigInteractor> getConfigInteractorProvider,
      javax.inject.Provider<EbillInteractor> ebillInteractorProvider,
      javax.inject.Provider<CTAInteractor> ctaInteractorProvider,
      javax.inject.Provider<PaymentsInteractor> paymentsInteractorProvider,
      javax.inject.Provider<PlatformHelper> autopayRepositoryProvider,
      javax.inject.Provider<AnalyticsTracker> serviceProvider,
      javax.inject.Provider<LoginInteractor> loginInteractorProvider,
      javax.inject.Provider<UserInteractor> userInteractorProvider,
      javax.inject.Provider<CartInteractor> cartInteractorProvider,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      javax.inject.Provider<ResourceHelper> paymentRepositoryProvider,
      javax.inject.Provider<EventBus> sessionProvider,
      javax.inject.Provider<RequestHeaders> navigatorProvider,
      javax.inject.Provider<AccountInteractor> accountInteractorProvider,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
      javax.inject.Provider<LoginPresenter> loginPresenterProvider,
      javax.inject.Provider<SubscriberSelectionController> trackerProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
      javax.inject.Provider<Datapass2IEInteractor> datapassInteractorProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
      javax.inject.Provider<GetConfigInteractor> getConfigInteractorProvider2) {
    // Only references are stored and no provider's get is called, so building the factory resolves
    // no dependency and cannot fail on one.
    this.paymentMethodsInteractorProvider = paymentMethodsInteractorProvider;
    this.pProvider = pProvider;
    this.financialStatusInteractorProvider = financialStatusInteractorProvider;
    this.getConfigInteractorProvider = getConfigInteractorProvider;
    this.ebillInteractorProvider = ebillInteractorProvider;
    this.ctaInteractorProvider = ctaInteractorProvider;
    this.paymentsInteractorProvider = paymentsInteractorProvider;
    this.autopayRepositoryProvider = autopayRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.cartInteractorProvider = cartInteractorProvider;
    this.lookupDevicesInteractorProvider = lookupDevicesInteractorProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.navigatorProvider = navigatorProvider;
    this.accountInteractorProvider = accountInteractorProvider;
    this.supportEligibilityInteractorProvider = supportEligibilityInteractorProvider;
    this.bottomNavigationInteractorProvider = bottomNavigationInteractorProvider;
    this.loginPresenterProvider = loginPresenterProvider;
    this.trackerProvider = trackerProvider;
    this.chatEngagementInteractorProvider = chatEngagementInteractorProvider;
    this.datapassInteractorProvider = datapassInteractorProvider;
    this.accountSubscriptionsInteractorProvider = accountSubscriptionsInteractorProvider;
    this.getConfigInteractorProvider2 = getConfigInteractorProvider2;
  }

  /**
   * Forwards its twenty-five arguments unchanged and in the same order to the constructor.
   */
  public static AutopayPresenterFactory newInstance(
      javax.inject.Provider<PaymentMethodsInteractor> paymentMethodsInteractorProvider,
      javax.inject.Provider<PaymentMethodsList> pProvider,
      javax.inject.Provider<FinancialStatusInteractor> financialStatusInteractorProvider,
      javax.inject.Provider<GetConfigInteractor> getConfigInteractorProvider,
      javax.inject.Provider<EbillInteractor> ebillInteractorProvider,
      javax.inject.Provider<CTAInteractor> ctaInteractorProvider,
      javax.inject.Provider<PaymentsInteractor> paymentsInteractorProvider,
      javax.inject.Provider<PlatformHelper> autopayRepositoryProvider,
      javax.inject.Provider<AnalyticsTracker> serviceProvider,
      javax.inject.Provider<LoginInteractor> loginInteractorProvider,
      javax.inject.Provider<UserInteractor> userInteractorProvider,
      javax.inject.Provider<CartInteractor> cartInteractorProvider,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      javax.inject.Provider<ResourceHelper> paymentRepositoryProvider,
      javax.inject.Provider<EventBus> sessionProvider,
      javax.inject.Provider<RequestHeaders> navigatorProvider,
      javax.inject.Provider<AccountInteractor> accountInteractorProvider,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
      javax.inject.Provider<LoginPresenter> loginPresenterProvider,
      javax.inject.Provider<SubscriberSelectionController> trackerProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
      javax.inject.Provider<Datapass2IEInteractor> datapassInteractorProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
      javax.inject.Provider<GetConfigInteractor> getConfigInteractorProvider2) {
    return new AutopayPresenterFactory(paymentMethodsInteractorProvider, pProvider, financialStatusInteractorProvider, getConfigInteractorProvider, ebillInteractorProvider, ctaInteractorProvider, paymentsInteractorProvider, autopayRepositoryProvider, serviceProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider, paymentRepositoryProvider, sessionProvider, navigatorProvider, accountInteractorProvider, supportEligibilityInteractorProvider, bottomNavigationInteractorProvider, loginPresenterProvider, trackerProvider, chatEngagementInteractorProvider, datapassInteractorProvider, accountSubscriptionsInteractorProvider, getConfigInteractorProvider2);
  }

  /**
   * Builds a presenter from the seven constructor dependencies alone. A presenter made this way
   * lacks the eighteen PresenterInjector calls that get performs afterwards.
   */
  public static AutopayPresenter create(PaymentMethodsInteractor paymentMethodsInteractor,
      PaymentMethodsList p, FinancialStatusInteractor financialStatusInteractor,
      GetConfigInteractor getConfigInteractor, EbillInteractor ebillInteractor,
      CTAInteractor ctaInteractor, PaymentsInteractor paymentsInteractor) {
    return new AutopayPresenter(paymentMethodsInteractor, p, financialStatusInteractor, getConfigInteractor, ebillInteractor, ctaInteractor, paymentsInteractor);
  }

  @Override
  public AutopayPresenter get() {
    // The seven constructor dependencies are resolved left to right before the presenter exists.
    // If any provider throws, no presenter is built.
    AutopayPresenter instance = create(paymentMethodsInteractorProvider.get(), pProvider.get(), financialStatusInteractorProvider.get(), getConfigInteractorProvider.get(), ebillInteractorProvider.get(), ctaInteractorProvider.get(), paymentsInteractorProvider.get());
    // Setter injection starts only after create returns, so the AutopayPresenter constructor
    // cannot rely on any value set below. The calls run in field order, and a provider that throws
    // partway means get returns nothing.
    PresenterInjector.setDeviceNotifier(instance,autopayRepositoryProvider.get());
    PresenterInjector.setConfigProvider(instance,serviceProvider.get());
    PresenterInjector.setLoginInteractor(instance,loginInteractorProvider.get());
    PresenterInjector.setUserInteractor(instance,userInteractorProvider.get());
    PresenterInjector.setCartInteractor(instance,cartInteractorProvider.get());
    PresenterInjector.setLookupDevicesInteractor(instance,lookupDevicesInteractorProvider.get());
    PresenterInjector.setPresentationHelper(instance,paymentRepositoryProvider.get());
    PresenterInjector.setSessionStore(instance,sessionProvider.get());
    PresenterInjector.setAnalyticsTracker(instance,navigatorProvider.get());
    PresenterInjector.setAccountInteractor(instance,accountInteractorProvider.get());
    PresenterInjector.setSupportEligibilityInteractor(instance,supportEligibilityInteractorProvider.get());
    PresenterInjector.setBottomNavigationInteractor(instance,bottomNavigationInteractorProvider.get());
    PresenterInjector.setLoginCallbacks(instance,loginPresenterProvider.get());
    PresenterInjector.setNavigator(instance,trackerProvider.get());
    PresenterInjector.setChatEngagementInteractor(instance,chatEngagementInteractorProvider.get());
    PresenterInjector.setDatapassInteractor(instance,datapassInteractorProvider.get());
    PresenterInjector.setAccountSubscriptionsInteractor(instance,accountSubscriptionsInteractorProvider.get());
    PresenterInjector.setConfigInteractor(instance,getConfigInteractorProvider2.get());
    // Returns the same object create built, now carrying every setter-injected value.
    return instance;
  }
}
