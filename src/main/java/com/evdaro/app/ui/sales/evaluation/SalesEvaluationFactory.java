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
 * Provider-backed factory for PlanChangesReviewPresenter. It uses the same wiring as
 * PlanEvaluationPresenterFactory minus the leading ResourceHelper provider: six constructor
 * dependencies, then eighteen setter injections, with no caching.
 */
public final class SalesEvaluationFactory implements e.a.a_2 {
  /**
   * Feeds the constructor. secondCartProvider has the same type but feeds setCartInteractor, so
   * the two lookups stay independent.
   */
  private final e.a.a_2<CartInteractor> cartProvider;

  private final e.a.a_2<LookupServicesInteractor> servicesProvider;

  private final e.a.a_2<GetDeviceDetailsInteractor> deviceDetailsProvider;

  private final e.a.a_2<GetAccountSubscriptionsInteractor> subscriptionsProvider;

  private final e.a.a_2<AEMContentInteractor> contentProvider;

  private final e.a.a_2<EnvironmentsInteractor> environmentsProvider;

  private final e.a.a_2<PlatformHelper> platformHelperProvider;

  private final e.a.a_2<AnalyticsTracker> analyticsProvider;

  private final e.a.a_2<LoginInteractor> loginProvider;

  private final e.a.a_2<UserInteractor> userProvider;

  private final e.a.a_2<CartInteractor> secondCartProvider;

  private final e.a.a_2<LookupDevicesInteractor> lookupDevicesProvider;

  /**
   * The only ResourceHelper provider here; it goes to setPresentationHelper, since this
   * presenter's constructor takes no ResourceHelper.
   */
  private final e.a.a_2<ResourceHelper> resourceProvider;

  private final e.a.a_2<app.events.bus.EventBus> eventBusProvider;

  private final e.a.a_2<app.network.RequestHeaders> requestHeadersProvider;

  private final e.a.a_2<AccountInteractor> accountProvider;

  private final e.a.a_2<SupportEligibilityInteractor> supportEligibilityProvider;

  private final e.a.a_2<BottomNavigationInteractor> bottomNavigationProvider;

  private final e.a.a_2<LoginPresenter> loginPresenterProvider;

  private final e.a.a_2<SubscriberSelectionController> subscriberSelectionProvider;

  private final e.a.a_2<ChatEngagementInteractor> chatEngagementProvider;

  private final e.a.a_2<Datapass2IEInteractor> datapassProvider;

  /**
   * Same type as subscriptionsProvider; that one feeds the constructor, this one
   * setAccountSubscriptionsInteractor.
   */
  private final e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider;

  private final e.a.a_2<GetConfigInteractor> configProvider;

  /**
   * Only stores the providers; nothing is resolved until get(). Several pairs share a type
   * argument, so swapping them in a call still compiles.
   */
  public SalesEvaluationFactory(e.a.a_2<CartInteractor> cartProvider,
      e.a.a_2<LookupServicesInteractor> servicesProvider,
      e.a.a_2<GetDeviceDetailsInteractor> deviceDetailsProvider,
      e.a.a_2<GetAccountSubscriptionsInteractor> subscriptionsProvider,
      e.a.a_2<AEMContentInteractor> contentProvider,
      e.a.a_2<EnvironmentsInteractor> environmentsProvider,
      e.a.a_2<PlatformHelper> platformHelperProvider,
      e.a.a_2<AnalyticsTracker> analyticsProvider,
      e.a.a_2<LoginInteractor> loginProvider, e.a.a_2<UserInteractor> userProvider,
      e.a.a_2<CartInteractor> secondCartProvider,
      e.a.a_2<LookupDevicesInteractor> lookupDevicesProvider,
      e.a.a_2<ResourceHelper> resourceProvider, e.a.a_2<app.events.bus.EventBus> eventBusProvider,
      e.a.a_2<app.network.RequestHeaders> requestHeadersProvider, e.a.a_2<AccountInteractor> accountProvider,
      e.a.a_2<SupportEligibilityInteractor> supportEligibilityProvider,
      e.a.a_2<BottomNavigationInteractor> bottomNavigationProvider,
      e.a.a_2<LoginPresenter> loginPresenterProvider,
      e.a.a_2<SubscriberSelectionController> subscriberSelectionProvider,
      e.a.a_2<ChatEngagementInteractor> chatEngagementProvider,
      e.a.a_2<Datapass2IEInteractor> datapassProvider,
      e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
      e.a.a_2<GetConfigInteractor> configProvider) {
    // A null provider is accepted here and fails only when get() invokes it.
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
    // Constructor first, so the presenter's constructor sees none of the setter-injected
    // dependencies that follow.
    PlanChangesReviewPresenter instance = createPresenter(cartProvider.get(), servicesProvider.get(), deviceDetailsProvider.get(), subscriptionsProvider.get(), contentProvider.get(), environmentsProvider.get());
    // Each provider's get() runs exactly once per presenter built. Sharing across presenters
    // depends only on each provider's own binding.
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
    // Every call returns a new, fully wired presenter; the factory keeps no reference to it.
    return instance;
  }

  /**
   * Static entry point with the same parameter order as the constructor. Keep both lists in step,
   * since same-typed providers can be swapped without any error.
   */
  public static SalesEvaluationFactory create(e.a.a_2<CartInteractor> cartProvider,
      e.a.a_2<LookupServicesInteractor> servicesProvider,
      e.a.a_2<GetDeviceDetailsInteractor> deviceDetailsProvider,
      e.a.a_2<GetAccountSubscriptionsInteractor> subscriptionsProvider,
      e.a.a_2<AEMContentInteractor> contentProvider,
      e.a.a_2<EnvironmentsInteractor> environmentsProvider,
      e.a.a_2<PlatformHelper> platformHelperProvider,
      e.a.a_2<AnalyticsTracker> analyticsProvider,
      e.a.a_2<LoginInteractor> loginProvider, e.a.a_2<UserInteractor> userProvider,
      e.a.a_2<CartInteractor> secondCartProvider,
      e.a.a_2<LookupDevicesInteractor> lookupDevicesProvider,
      e.a.a_2<ResourceHelper> resourceProvider, e.a.a_2<app.events.bus.EventBus> eventBusProvider,
      e.a.a_2<app.network.RequestHeaders> requestHeadersProvider, e.a.a_2<AccountInteractor> accountProvider,
      e.a.a_2<SupportEligibilityInteractor> supportEligibilityProvider,
      e.a.a_2<BottomNavigationInteractor> bottomNavigationProvider,
      e.a.a_2<LoginPresenter> loginPresenterProvider,
      e.a.a_2<SubscriberSelectionController> subscriberSelectionProvider,
      e.a.a_2<ChatEngagementInteractor> chatEngagementProvider,
      e.a.a_2<Datapass2IEInteractor> datapassProvider,
      e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
      e.a.a_2<GetConfigInteractor> configProvider) {
    return new SalesEvaluationFactory(cartProvider, servicesProvider, deviceDetailsProvider, subscriptionsProvider, contentProvider, environmentsProvider, platformHelperProvider, analyticsProvider, loginProvider, userProvider, secondCartProvider, lookupDevicesProvider, resourceProvider, eventBusProvider, requestHeadersProvider, accountProvider, supportEligibilityProvider, bottomNavigationProvider, loginPresenterProvider, subscriberSelectionProvider, chatEngagementProvider, datapassProvider, accountSubscriptionsProvider, configProvider);
  }

  /**
   * Builds the presenter from its six constructor dependencies only; everything PresenterInjector
   * sets in get() is absent from the result.
   */
  public static PlanChangesReviewPresenter createPresenter(CartInteractor cart,
      LookupServicesInteractor services, GetDeviceDetailsInteractor deviceDetails,
      GetAccountSubscriptionsInteractor subscriptions, AEMContentInteractor content,
      EnvironmentsInteractor environments) {
    return new PlanChangesReviewPresenter(cart, services, deviceDetails, subscriptions, content, environments);
  }
}
