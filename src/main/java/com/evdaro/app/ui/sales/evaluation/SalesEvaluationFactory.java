/*
 * Builds PlanChangesReviewPresenter instances for dependency injection in two phases. get() asks
 * six providers for the constructor arguments, then asks eighteen more and hands each value to a
 * PresenterInjector setter on the new presenter. create wraps the twenty-four providers in a new
 * factory, and createPresenter performs only the constructor phase. No presenter is cached, so
 * each get() returns a fresh one and asks every provider exactly once.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.sales.usecases.LookupServicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;

/**
 * Uses the raw Provider interface, so callers holding it as a Provider see get() return Object.
 * Only references typed as this class see PlanChangesReviewPresenter.
 */
public final class SalesEvaluationFactory implements javax.inject.Provider {
  /**
   * CartInteractor for the constructor. secondCartProvider is asked separately for
   * setCartInteractor, so the presenter may receive one cart object or two, depending on how the
   * providers are bound.
   */
  private final javax.inject.Provider<CartInteractor> cartProvider;

  private final javax.inject.Provider<LookupServicesInteractor> servicesProvider;

  private final javax.inject.Provider<GetDeviceDetailsInteractor> deviceDetailsProvider;

  /**
   * Constructor input. accountSubscriptionsProvider has the same type but is asked separately and
   * feeds setAccountSubscriptionsInteractor.
   */
  private final javax.inject.Provider<GetAccountSubscriptionsInteractor> subscriptionsProvider;

  private final javax.inject.Provider<AEMContentInteractor> contentProvider;

  /**
   * The last of the six constructor inputs. Every field after it serves setter injection only.
   */
  private final javax.inject.Provider<EnvironmentsInteractor> environmentsProvider;

  private final javax.inject.Provider<PlatformHelper> platformHelperProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  private final javax.inject.Provider<LoginInteractor> loginProvider;

  private final javax.inject.Provider<UserInteractor> userProvider;

  /**
   * The second CartInteractor source, read only in the setter phase.
   */
  private final javax.inject.Provider<CartInteractor> secondCartProvider;

  private final javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider;

  /**
   * The only ResourceHelper source in this factory. With no ResourceHelper constructor argument
   * here, it feeds setPresentationHelper alone.
   */
  private final javax.inject.Provider<ResourceHelper> resourceProvider;

  private final javax.inject.Provider<app.events.bus.EventBus> eventBusProvider;

  private final javax.inject.Provider<app.network.RequestHeaders> requestHeadersProvider;

  private final javax.inject.Provider<AccountInteractor> accountProvider;

  private final javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider;

  private final javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider;

  private final javax.inject.Provider<LoginPresenter> loginPresenterProvider;

  private final javax.inject.Provider<SubscriberSelectionController> subscriberSelectionProvider;

  private final javax.inject.Provider<ChatEngagementInteractor> chatEngagementProvider;

  private final javax.inject.Provider<Datapass2IEInteractor> datapassProvider;

  /**
   * The second GetAccountSubscriptionsInteractor source, asked after construction.
   */
  private final javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider;

  private final javax.inject.Provider<GetConfigInteractor> configProvider;

  /**
   * Keeps the twenty-four providers without invoking any, so no dependency is created until get()
   * runs. A null provider is accepted here and only fails with a NullPointerException when get()
   * calls it.
   */
  public SalesEvaluationFactory(javax.inject.Provider<CartInteractor> cartProvider,
      javax.inject.Provider<LookupServicesInteractor> servicesProvider,
      javax.inject.Provider<GetDeviceDetailsInteractor> deviceDetailsProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> subscriptionsProvider,
      javax.inject.Provider<AEMContentInteractor> contentProvider,
      javax.inject.Provider<EnvironmentsInteractor> environmentsProvider,
      javax.inject.Provider<PlatformHelper> platformHelperProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<LoginInteractor> loginProvider, javax.inject.Provider<UserInteractor> userProvider,
      javax.inject.Provider<CartInteractor> secondCartProvider,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider,
      javax.inject.Provider<ResourceHelper> resourceProvider, javax.inject.Provider<app.events.bus.EventBus> eventBusProvider,
      javax.inject.Provider<app.network.RequestHeaders> requestHeadersProvider, javax.inject.Provider<AccountInteractor> accountProvider,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider,
      javax.inject.Provider<LoginPresenter> loginPresenterProvider,
      javax.inject.Provider<SubscriberSelectionController> subscriberSelectionProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementProvider,
      javax.inject.Provider<Datapass2IEInteractor> datapassProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
      javax.inject.Provider<GetConfigInteractor> configProvider) {
    this.cartProvider = cartProvider;
    this.servicesProvider = servicesProvider;
    this.deviceDetailsProvider = deviceDetailsProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.contentProvider = contentProvider;
    this.environmentsProvider = environmentsProvider;
    this.platformHelperProvider = platformHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.loginProvider = loginProvider;
    this.userProvider = userProvider;
    this.secondCartProvider = secondCartProvider;
    this.lookupDevicesProvider = lookupDevicesProvider;
    this.resourceProvider = resourceProvider;
    this.eventBusProvider = eventBusProvider;
    this.requestHeadersProvider = requestHeadersProvider;
    this.accountProvider = accountProvider;
    this.supportEligibilityProvider = supportEligibilityProvider;
    this.bottomNavigationProvider = bottomNavigationProvider;
    this.loginPresenterProvider = loginPresenterProvider;
    this.subscriberSelectionProvider = subscriberSelectionProvider;
    this.chatEngagementProvider = chatEngagementProvider;
    this.datapassProvider = datapassProvider;
    this.accountSubscriptionsProvider = accountSubscriptionsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public PlanChangesReviewPresenter get() {
    // Constructor arguments are evaluated left to right. A provider that throws here ends get()
    // before any presenter exists or any setter-phase provider is asked.
    PlanChangesReviewPresenter instance = createPresenter(cartProvider.get(), servicesProvider.get(), deviceDetailsProvider.get(), subscriptionsProvider.get(), contentProvider.get(), environmentsProvider.get());
    // These setters need the constructed instance, so they run after createPresenter, in line
    // order. An exception partway through abandons a partly injected presenter without returning
    // it.
    PresenterInjector.setDeviceNotifier(instance, platformHelperProvider.get());
    PresenterInjector.setConfigProvider(instance, analyticsProvider.get());
    PresenterInjector.setLoginInteractor(instance, loginProvider.get());
    PresenterInjector.setUserInteractor(instance, userProvider.get());
    PresenterInjector.setCartInteractor(instance, secondCartProvider.get());
    PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesProvider.get());
    PresenterInjector.setPresentationHelper(instance, resourceProvider.get());
    PresenterInjector.setSessionStore(instance, eventBusProvider.get());
    PresenterInjector.setAnalyticsTracker(instance, requestHeadersProvider.get());
    PresenterInjector.setAccountInteractor(instance, accountProvider.get());
    PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityProvider.get());
    PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationProvider.get());
    PresenterInjector.setLoginCallbacks(instance, loginPresenterProvider.get());
    PresenterInjector.setNavigator(instance, subscriberSelectionProvider.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagementProvider.get());
    PresenterInjector.setDatapassInteractor(instance, datapassProvider.get());
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsProvider.get());
    PresenterInjector.setConfigInteractor(instance, configProvider.get());
    // Returned without being stored anywhere in the factory, so each caller owns its own
    // presenter.
    return instance;
  }

  /**
   * Equivalent to calling the constructor with the same twenty-four providers in the same order.
   * Parameters of equal type can be swapped at a call site without a compile error, so keep
   * argument order exact.
   */
  public static SalesEvaluationFactory create(javax.inject.Provider<CartInteractor> cartProvider,
      javax.inject.Provider<LookupServicesInteractor> servicesProvider,
      javax.inject.Provider<GetDeviceDetailsInteractor> deviceDetailsProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> subscriptionsProvider,
      javax.inject.Provider<AEMContentInteractor> contentProvider,
      javax.inject.Provider<EnvironmentsInteractor> environmentsProvider,
      javax.inject.Provider<PlatformHelper> platformHelperProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<LoginInteractor> loginProvider, javax.inject.Provider<UserInteractor> userProvider,
      javax.inject.Provider<CartInteractor> secondCartProvider,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider,
      javax.inject.Provider<ResourceHelper> resourceProvider, javax.inject.Provider<app.events.bus.EventBus> eventBusProvider,
      javax.inject.Provider<app.network.RequestHeaders> requestHeadersProvider, javax.inject.Provider<AccountInteractor> accountProvider,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider,
      javax.inject.Provider<LoginPresenter> loginPresenterProvider,
      javax.inject.Provider<SubscriberSelectionController> subscriberSelectionProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementProvider,
      javax.inject.Provider<Datapass2IEInteractor> datapassProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
      javax.inject.Provider<GetConfigInteractor> configProvider) {
    // Forwards every provider positionally. The order must match the constructor's parameter list
    // exactly.
    return new SalesEvaluationFactory(cartProvider, servicesProvider, deviceDetailsProvider, subscriptionsProvider, contentProvider, environmentsProvider, platformHelperProvider, analyticsProvider, loginProvider, userProvider, secondCartProvider, lookupDevicesProvider, resourceProvider, eventBusProvider, requestHeadersProvider, accountProvider, supportEligibilityProvider, bottomNavigationProvider, loginPresenterProvider, subscriberSelectionProvider, chatEngagementProvider, datapassProvider, accountSubscriptionsProvider, configProvider);
  }

  /**
   * Performs just the construction phase. A presenter built only through this method receives none
   * of the eighteen values that get() injects afterwards.
   */
  public static PlanChangesReviewPresenter createPresenter(CartInteractor cart,
      LookupServicesInteractor services, GetDeviceDetailsInteractor deviceDetails,
      GetAccountSubscriptionsInteractor subscriptions, AEMContentInteractor content,
      EnvironmentsInteractor environments) {
    // Arguments pass through unchanged. Whatever the PlanChangesReviewPresenter constructor throws
    // reaches the caller directly.
    return new PlanChangesReviewPresenter(cart, services, deviceDetails, subscriptions, content, environments);
  }
}
