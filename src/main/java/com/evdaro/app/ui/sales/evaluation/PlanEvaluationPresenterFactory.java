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
 * Provider-backed factory for ReviewPlanPresenter. Each get() builds a new presenter through its
 * constructor, then fills the remaining dependencies through PresenterInjector setters; nothing is
 * cached between calls.
 */
public final class PlanEvaluationPresenterFactory implements e.a.a_2 {
  /**
   * Only passed to the constructor. resourceProvider below has the same type but feeds
   * setPresentationHelper, so the two may resolve to different instances.
   */
  private final e.a.a_2<ResourceHelper> repositoryProvider;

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

  /**
   * Second provider of the same type as cartProvider: that one feeds the constructor, this one
   * feeds setCartInteractor. Keep them apart when editing the argument lists.
   */
  private final e.a.a_2<CartInteractor> secondCartProvider;

  private final e.a.a_2<LookupDevicesInteractor> lookupDevicesProvider;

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
   * Same type as subscriptionsProvider; this one goes to setAccountSubscriptionsInteractor, the
   * other to the constructor.
   */
  private final e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider;

  private final e.a.a_2<GetConfigInteractor> configProvider;

  /**
   * The 25 providers are only stored here; none is called until get(), so every dependency is
   * looked up lazily and once per presenter built.
   */
  public PlanEvaluationPresenterFactory(e.a.a_2<ResourceHelper> repositoryProvider,
      e.a.a_2<CartInteractor> cartProvider,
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
    // Stored as given. A null provider is not rejected here and only fails when get() calls it.
    this.repositoryProvider = repositoryProvider;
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
  public ReviewPlanPresenter get() {
    // Constructor dependencies come first. The presenter exists before any setter runs, so its
    // constructor cannot rely on the setter-injected fields below.
    ReviewPlanPresenter instance = createPresenter(repositoryProvider.get(), cartProvider.get(), servicesProvider.get(), deviceDetailsProvider.get(), subscriptionsProvider.get(), contentProvider.get(), environmentsProvider.get());
    // Setter injection follows. Each provider is asked once per get(); whether that yields a
    // shared or a fresh object depends on how that provider is bound.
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
    // Returned fully wired, and every get() hands out a distinct presenter.
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor. Argument order must stay identical, because
   * swapping two providers with the same type argument, such as the two CartInteractor providers,
   * still compiles.
   */
  public static PlanEvaluationPresenterFactory create(e.a.a_2<ResourceHelper> repositoryProvider,
      e.a.a_2<CartInteractor> cartProvider,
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
    return new PlanEvaluationPresenterFactory(repositoryProvider, cartProvider, servicesProvider, deviceDetailsProvider, subscriptionsProvider, contentProvider, environmentsProvider, platformHelperProvider, analyticsProvider, loginProvider, userProvider, secondCartProvider, lookupDevicesProvider, resourceProvider, eventBusProvider, requestHeadersProvider, accountProvider, supportEligibilityProvider, bottomNavigationProvider, loginPresenterProvider, subscriberSelectionProvider, chatEngagementProvider, datapassProvider, accountSubscriptionsProvider, configProvider);
  }

  /**
   * Constructor-only part of presenter creation, usable without providers. The result lacks every
   * setter-injected dependency until the PresenterInjector calls in get() are applied.
   */
  public static ReviewPlanPresenter createPresenter(ResourceHelper repository,
      CartInteractor cart, LookupServicesInteractor services,
      GetDeviceDetailsInteractor deviceDetails,
      GetAccountSubscriptionsInteractor subscriptions, AEMContentInteractor content,
      EnvironmentsInteractor environments) {
    return new ReviewPlanPresenter(repository, cart, services, deviceDetails, subscriptions, content, environments);
  }
}
