/*
 * Builds AddPaymentMethodPresenter instances from nineteen providers. get constructs the presenter
 * with the payment methods interactor through newInstance. It then pulls one value from each of
 * the other eighteen providers and hands it to a PresenterInjector setter, in the same order as
 * the constructor parameters. Each field's type, not its name, tells which setter receives it.
 * Providers are read only inside get, and a fresh presenter is built on every call.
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
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

import app.events.bus.EventBus;
import app.network.RequestHeaders;

public final class AddPaymentMethodPresenterFactory implements javax.inject.Provider<AddPaymentMethodPresenter> {
  /**
   * Passed to the presenter's constructor, not to a setter.
   */
  private final javax.inject.Provider<PaymentMethodsInteractor> paymentMethodsInteractorProvider;

  /**
   * Its PlatformHelper goes to setDeviceNotifier.
   */
  private final javax.inject.Provider<PlatformHelper> providerFactoryProvider;

  /**
   * Its AnalyticsTracker goes to setConfigProvider.
   */
  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final javax.inject.Provider<LoginInteractor> loginInteractorProvider;

  private final javax.inject.Provider<UserInteractor> userInteractorProvider;

  private final javax.inject.Provider<CartInteractor> cartInteractorProvider;

  private final javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider;

  /**
   * Its ResourceHelper goes to setPresentationHelper.
   */
  private final javax.inject.Provider<ResourceHelper> navigatorProvider;

  /**
   * Its EventBus goes to setSessionStore.
   */
  private final javax.inject.Provider<EventBus> appConfigProvider;

  /**
   * Its RequestHeaders go to setAnalyticsTracker.
   */
  private final javax.inject.Provider<RequestHeaders> storageProvider;

  private final javax.inject.Provider<AccountInteractor> accountInteractorProvider;

  private final javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider;

  private final javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider;

  /**
   * Its LoginPresenter goes to setLoginCallbacks.
   */
  private final javax.inject.Provider<LoginPresenter> loginNavigatorProvider;

  /**
   * Its SubscriberSelectionController goes to setNavigator.
   */
  private final javax.inject.Provider<SubscriberSelectionController> appUtilsProvider;

  private final javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractorProvider;

  /**
   * Its Datapass2IEInteractor goes to setDatapassInteractor.
   */
  private final javax.inject.Provider<Datapass2IEInteractor> datapass2IEInteractorProvider;

  private final javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider;

  private final javax.inject.Provider<GetConfigInteractor> configInteractorProvider;

  /**
   * Stores the providers without calling any of them; values are drawn only when get runs.
   */
  public AddPaymentMethodPresenterFactory(
      javax.inject.Provider<PaymentMethodsInteractor> paymentMethodsInteractorProvider,
      javax.inject.Provider<PlatformHelper> providerFactoryProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<LoginInteractor> loginInteractorProvider,
      javax.inject.Provider<UserInteractor> userInteractorProvider,
      javax.inject.Provider<CartInteractor> cartInteractorProvider,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      javax.inject.Provider<ResourceHelper> navigatorProvider, 
      javax.inject.Provider<EventBus> appConfigProvider, 
      javax.inject.Provider<RequestHeaders> storageProvider, 
      javax.inject.Provider<AccountInteractor> accountInteractorProvider, 
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider, 
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider, 
      javax.inject.Provider<LoginPresenter> loginNavigatorProvider, 
      javax.inject.Provider<SubscriberSelectionController> appUtilsProvider, 
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractorProvider, 
      javax.inject.Provider<Datapass2IEInteractor> datapass2IEInteractorProvider, 
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider, 
      javax.inject.Provider<GetConfigInteractor> configInteractorProvider) {
    this.paymentMethodsInteractorProvider = paymentMethodsInteractorProvider;
    this.providerFactoryProvider = providerFactoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.cartInteractorProvider = cartInteractorProvider;
    this.lookupDevicesInteractorProvider = lookupDevicesInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.appConfigProvider = appConfigProvider;
    this.storageProvider = storageProvider;
    this.accountInteractorProvider = accountInteractorProvider;
    this.supportEligibilityInteractorProvider = supportEligibilityInteractorProvider;
    this.bottomNavigationInteractorProvider = bottomNavigationInteractorProvider;
    this.loginNavigatorProvider = loginNavigatorProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.chatEngagementInteractorProvider = chatEngagementInteractorProvider;
    this.datapass2IEInteractorProvider = datapass2IEInteractorProvider;
    this.accountSubscriptionsInteractorProvider = accountSubscriptionsInteractorProvider;
    this.configInteractorProvider = configInteractorProvider;
  }

  /**
   * Static counterpart of the constructor with identical parameter order.
   */
  public static AddPaymentMethodPresenterFactory create(
      javax.inject.Provider<PaymentMethodsInteractor> paymentMethodsInteractorProvider,
      javax.inject.Provider<PlatformHelper> providerFactoryProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<LoginInteractor> loginInteractorProvider,
      javax.inject.Provider<UserInteractor> userInteractorProvider,
      javax.inject.Provider<CartInteractor> cartInteractorProvider,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      javax.inject.Provider<ResourceHelper> navigatorProvider, 
      javax.inject.Provider<EventBus> appConfigProvider, 
      javax.inject.Provider<RequestHeaders> storageProvider, 
      javax.inject.Provider<AccountInteractor> accountInteractorProvider, 
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider, 
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider, 
      javax.inject.Provider<LoginPresenter> loginNavigatorProvider, 
      javax.inject.Provider<SubscriberSelectionController> appUtilsProvider, 
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractorProvider, 
      javax.inject.Provider<Datapass2IEInteractor> datapass2IEInteractorProvider, 
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider, 
      javax.inject.Provider<GetConfigInteractor> configInteractorProvider) {
    return new AddPaymentMethodPresenterFactory(paymentMethodsInteractorProvider, providerFactoryProvider, analyticsTrackerProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider, navigatorProvider, appConfigProvider, storageProvider, accountInteractorProvider, supportEligibilityInteractorProvider, bottomNavigationInteractorProvider, loginNavigatorProvider, appUtilsProvider, chatEngagementInteractorProvider, datapass2IEInteractorProvider, accountSubscriptionsInteractorProvider, configInteractorProvider);
  }

  /**
   * Builds a presenter with only its constructor dependency; none of the setters that get applies
   * are run here.
   */
  public static AddPaymentMethodPresenter newInstance(PaymentMethodsInteractor paymentMethodsInteractor) {
    return new AddPaymentMethodPresenter(paymentMethodsInteractor);
  }

  /**
   * Each call builds a new presenter and calls get once on every provider, so whether
   * collaborators are shared between presenters depends on the providers.
   */
  @Override
  public AddPaymentMethodPresenter get() {
    // The constructor runs before any setter, so no injected collaborator is set while it
    // executes.
    AddPaymentMethodPresenter instance = newInstance(paymentMethodsInteractorProvider.get());
    PresenterInjector.setDeviceNotifier(instance, providerFactoryProvider.get());
    PresenterInjector.setConfigProvider(instance, analyticsTrackerProvider.get());
    PresenterInjector.setLoginInteractor(instance, loginInteractorProvider.get());
    PresenterInjector.setUserInteractor(instance, userInteractorProvider.get());
    PresenterInjector.setCartInteractor(instance, cartInteractorProvider.get());
    PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractorProvider.get());
    PresenterInjector.setPresentationHelper(instance, navigatorProvider.get());
    PresenterInjector.setSessionStore(instance, appConfigProvider.get());
    PresenterInjector.setAnalyticsTracker(instance, storageProvider.get());
    PresenterInjector.setAccountInteractor(instance, accountInteractorProvider.get());
    PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityInteractorProvider.get());
    PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationInteractorProvider.get());
    PresenterInjector.setLoginCallbacks(instance, loginNavigatorProvider.get());
    PresenterInjector.setNavigator(instance, appUtilsProvider.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractorProvider.get());
    PresenterInjector.setDatapassInteractor(instance, datapass2IEInteractorProvider.get());
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsInteractorProvider.get());
    PresenterInjector.setConfigInteractor(instance, configInteractorProvider.get());
    // Returned only after all eighteen setters have run.
    return instance;
  }
}
