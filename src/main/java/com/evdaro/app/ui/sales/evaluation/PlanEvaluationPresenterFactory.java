/*
 * Builds ReviewPlanPresenter instances for dependency injection in two phases. get() first asks
 * seven providers for the values the presenter constructor takes. It then asks eighteen more and
 * passes each result to a PresenterInjector setter on the new instance before returning it. The
 * static create method wraps the same twenty-five providers in a new factory, and createPresenter
 * exposes the constructor phase alone. Nothing is cached, so each get() call makes a separate
 * presenter and calls every provider's get() exactly once.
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
 * Implemented as the raw Provider type, so code that sees only the interface gets Object from
 * get(). The covariant ReviewPlanPresenter return type is visible only through this class.
 */
public final class PlanEvaluationPresenterFactory implements javax.inject.Provider {
  /**
   * Supplies the ResourceHelper given to the constructor. resourceProvider further down has the
   * same type but feeds setPresentationHelper, and whether the two return one shared object
   * depends on how they were bound.
   */
  private final javax.inject.Provider<ResourceHelper> repositoryProvider;

  /**
   * Supplies the constructor's CartInteractor. secondCartProvider, of the same type, is asked
   * separately for setCartInteractor, so a provider that creates new objects yields two different
   * carts per presenter.
   */
  private final javax.inject.Provider<CartInteractor> cartProvider;

  private final javax.inject.Provider<LookupServicesInteractor> servicesProvider;

  private final javax.inject.Provider<GetDeviceDetailsInteractor> deviceDetailsProvider;

  /**
   * Supplies the constructor's GetAccountSubscriptionsInteractor. accountSubscriptionsProvider is
   * a second provider of this type, used only for setAccountSubscriptionsInteractor.
   */
  private final javax.inject.Provider<GetAccountSubscriptionsInteractor> subscriptionsProvider;

  private final javax.inject.Provider<AEMContentInteractor> contentProvider;

  /**
   * This is the last of the seven providers consumed by createPresenter. Every field after it is
   * read only during the setter phase of get().
   */
  private final javax.inject.Provider<EnvironmentsInteractor> environmentsProvider;

  private final javax.inject.Provider<PlatformHelper> platformHelperProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  private final javax.inject.Provider<LoginInteractor> loginProvider;

  private final javax.inject.Provider<UserInteractor> userProvider;

  /**
   * Paired with cartProvider above. It is used for setCartInteractor rather than for the
   * constructor.
   */
  private final javax.inject.Provider<CartInteractor> secondCartProvider;

  private final javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider;

  /**
   * The second ResourceHelper source, used only for setPresentationHelper.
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
   * The second GetAccountSubscriptionsInteractor source, used for
   * setAccountSubscriptionsInteractor after construction.
   */
  private final javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider;

  private final javax.inject.Provider<GetConfigInteractor> configProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no
   * dependencies. Nulls are not checked. A null provider fails with a NullPointerException only
   * when get() reaches it, possibly after the presenter has already been constructed.
   */
  public PlanEvaluationPresenterFactory(javax.inject.Provider<ResourceHelper> repositoryProvider,
      javax.inject.Provider<CartInteractor> cartProvider,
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
    // Constructor values are fetched left to right in parameter order. If any provider throws
    // here, no presenter exists yet and no setter-phase provider is asked.
    ReviewPlanPresenter instance = createPresenter(repositoryProvider.get(), cartProvider.get(), servicesProvider.get(), deviceDetailsProvider.get(), subscriptionsProvider.get(), contentProvider.get(), environmentsProvider.get());
    // Setter injection must follow construction because each setter needs the instance. Providers
    // are asked in the order of these lines, which matters only if one has side effects or throws.
    // A throw leaves a partly populated presenter that is never returned.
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
    // The local variable is the only reference this factory holds and it ends with the method, so
    // the caller owns the presenter.
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor, taking the same twenty-five providers in the
   * same order. Several parameters share a type, so swapping two such arguments at a call site
   * still compiles but routes the wrong provider.
   */
  public static PlanEvaluationPresenterFactory create(javax.inject.Provider<ResourceHelper> repositoryProvider,
      javax.inject.Provider<CartInteractor> cartProvider,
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
    // Positional forwarding. This list must stay aligned with the constructor's parameter list,
    // since the type checker cannot tell providers of the same type apart.
    return new PlanEvaluationPresenterFactory(repositoryProvider, cartProvider, servicesProvider, deviceDetailsProvider, subscriptionsProvider, contentProvider, environmentsProvider, platformHelperProvider, analyticsProvider, loginProvider, userProvider, secondCartProvider, lookupDevicesProvider, resourceProvider, eventBusProvider, requestHeadersProvider, accountProvider, supportEligibilityProvider, bottomNavigationProvider, loginPresenterProvider, subscriberSelectionProvider, chatEngagementProvider, datapassProvider, accountSubscriptionsProvider, configProvider);
  }

  /**
   * Runs only the constructor phase. None of the eighteen setter values that get() adds afterwards
   * are supplied, so a presenter from this method alone keeps whatever its constructor leaves in
   * those members.
   */
  public static ReviewPlanPresenter createPresenter(ResourceHelper repository,
      CartInteractor cart, LookupServicesInteractor services,
      GetDeviceDetailsInteractor deviceDetails,
      GetAccountSubscriptionsInteractor subscriptions, AEMContentInteractor content,
      EnvironmentsInteractor environments) {
    // Arguments are forwarded unchanged in declared order. Any exception from the
    // ReviewPlanPresenter constructor reaches the caller.
    return new ReviewPlanPresenter(repository, cart, services, deviceDetails, subscriptions, content, environments);
  }
}
