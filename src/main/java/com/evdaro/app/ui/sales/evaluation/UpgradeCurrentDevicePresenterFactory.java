/*
 * Builds UpgradeEvaluationPresenter3 instances from twenty-five injected providers, which are
 * stored unresolved at construction or through create. Each get() call first resolves seven
 * providers into constructor arguments through createPresenter. It then resolves eighteen more and
 * passes each to a BasePresenterInjector setter on the new instance. Two of the providers have the
 * same type, GetAccountSubscriptionsInteractor. One feeds the constructor and the other feeds a
 * setter, so their positions must stay paired across the fields, the constructor, create and
 * get().
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.presentation.base.BasePresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.core.activity.SalesPlanHelper;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.account.usecases.GetContractInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

/**
 * Implements the raw Provider type, so get() narrowing the return to UpgradeEvaluationPresenter3
 * is a legal covariant override.
 */
public final class UpgradeCurrentDevicePresenterFactory implements javax.inject.Provider {
  /**
   * The first seven provider fields feed createPresenter in declaration order. The rest are used
   * only for setter injection in get().
   */
  private final javax.inject.Provider<SalesInteractor> salesInteractorProvider;

  private final javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider;

  /**
   * The first of two GetAccountSubscriptionsInteractor providers, resolved as the constructor's
   * third argument. The compiler cannot tell it apart from accountSubscriptionsInteractorProvider,
   * so mixing up the two names or positions compiles without error.
   */
  private final javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider;

  private final javax.inject.Provider<GetDeviceDetailsInteractor> deviceDetailsProvider;

  private final javax.inject.Provider<GetContractInteractor> contractProvider;

  /**
   * Holds the SalesPlanHelper that createPresenter receives under the parameter name activity.
   */
  private final javax.inject.Provider<SalesPlanHelper> salesPlanHelperProvider;

  /**
   * Supplies the seventh and last constructor argument, placed after the SalesPlanHelper.
   */
  private final javax.inject.Provider<EnvironmentsInteractor> environmentsProvider;

  /**
   * From here on, each field feeds exactly one setter in get(). This one supplies the
   * PlatformHelper for setDeviceNotifier.
   */
  private final javax.inject.Provider<PlatformHelper> platformHelperProvider;

  /**
   * Supplies the AnalyticsTracker that setConfigProvider receives.
   */
  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final javax.inject.Provider<LoginInteractor> loginInteractorProvider;

  private final javax.inject.Provider<UserInteractor> userInteractorProvider;

  private final javax.inject.Provider<CartInteractor> cartInteractorProvider;

  private final javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider;

  /**
   * Supplies the ResourceHelper that setPresentationHelper receives.
   */
  private final javax.inject.Provider<ResourceHelper> resourceHelperProvider;

  private final javax.inject.Provider<app.events.bus.EventBus> eventBusProvider;

  private final javax.inject.Provider<app.network.RequestHeaders> requestHeadersProvider;

  private final javax.inject.Provider<AccountInteractor> accountInteractorProvider;

  private final javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider;

  private final javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider;

  /**
   * Supplies the LoginPresenter that setLoginCallbacks receives.
   */
  private final javax.inject.Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Supplies the SubscriberSelectionController passed to setNavigator.
   */
  private final javax.inject.Provider<SubscriberSelectionController> subscriberSelectionControllerProvider;

  private final javax.inject.Provider<ChatEngagementInteractor> chatEngagementProvider;

  private final javax.inject.Provider<Datapass2IEInteractor> datapassProvider;

  /**
   * The second GetAccountSubscriptionsInteractor provider, used only by
   * setAccountSubscriptionsInteractor. get() calls it separately from
   * accountSubscriptionsProvider. The presenter receives one shared object only if both providers
   * return the same one.
   */
  private final javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider;

  private final javax.inject.Provider<GetConfigInteractor> configInteractorProvider;

  /**
   * Stores the twenty-five providers without resolving any of them. A null provider is not
   * detected until get() calls it and throws a NullPointerException.
   */
  public UpgradeCurrentDevicePresenterFactory(
      javax.inject.Provider<SalesInteractor> salesInteractorProvider,
      javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
      javax.inject.Provider<GetDeviceDetailsInteractor> deviceDetailsProvider,
      javax.inject.Provider<GetContractInteractor> contractProvider,
      javax.inject.Provider<SalesPlanHelper> salesPlanHelperProvider,
      javax.inject.Provider<EnvironmentsInteractor> environmentsProvider,
      javax.inject.Provider<PlatformHelper> platformHelperProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<LoginInteractor> loginInteractorProvider,
      javax.inject.Provider<UserInteractor> userInteractorProvider,
      javax.inject.Provider<CartInteractor> cartInteractorProvider,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      javax.inject.Provider<ResourceHelper> resourceHelperProvider,
      javax.inject.Provider<app.events.bus.EventBus> eventBusProvider,
      javax.inject.Provider<app.network.RequestHeaders> requestHeadersProvider,
      javax.inject.Provider<AccountInteractor> accountInteractorProvider,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider,
      javax.inject.Provider<LoginPresenter> loginPresenterProvider,
      javax.inject.Provider<SubscriberSelectionController> subscriberSelectionControllerProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementProvider,
      javax.inject.Provider<Datapass2IEInteractor> datapassProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
      javax.inject.Provider<GetConfigInteractor> configInteractorProvider) {
    this.salesInteractorProvider = salesInteractorProvider;
    this.upgradeComponentProvider = upgradeComponentProvider;
    this.accountSubscriptionsProvider = accountSubscriptionsProvider;
    this.deviceDetailsProvider = deviceDetailsProvider;
    this.contractProvider = contractProvider;
    this.salesPlanHelperProvider = salesPlanHelperProvider;
    this.environmentsProvider = environmentsProvider;
    this.platformHelperProvider = platformHelperProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.cartInteractorProvider = cartInteractorProvider;
    this.lookupDevicesInteractorProvider = lookupDevicesInteractorProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.eventBusProvider = eventBusProvider;
    this.requestHeadersProvider = requestHeadersProvider;
    this.accountInteractorProvider = accountInteractorProvider;
    this.supportEligibilityProvider = supportEligibilityProvider;
    this.bottomNavigationProvider = bottomNavigationProvider;
    this.loginPresenterProvider = loginPresenterProvider;
    this.subscriberSelectionControllerProvider = subscriberSelectionControllerProvider;
    this.chatEngagementProvider = chatEngagementProvider;
    this.datapassProvider = datapassProvider;
    this.accountSubscriptionsInteractorProvider = accountSubscriptionsInteractorProvider;
    this.configInteractorProvider = configInteractorProvider;
  }

  /**
   * Passes its arguments positionally to the constructor. The only two with the same type are the
   * third and the twenty-fourth, so swapping those two compiles without error and changes which
   * provider feeds the constructor and which feeds the setter.
   */
  public static UpgradeCurrentDevicePresenterFactory create(
      javax.inject.Provider<SalesInteractor> salesInteractorProvider,
      javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
      javax.inject.Provider<GetDeviceDetailsInteractor> deviceDetailsProvider,
      javax.inject.Provider<GetContractInteractor> contractProvider,
      javax.inject.Provider<SalesPlanHelper> salesPlanHelperProvider,
      javax.inject.Provider<EnvironmentsInteractor> environmentsProvider,
      javax.inject.Provider<PlatformHelper> platformHelperProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<LoginInteractor> loginInteractorProvider,
      javax.inject.Provider<UserInteractor> userInteractorProvider,
      javax.inject.Provider<CartInteractor> cartInteractorProvider,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      javax.inject.Provider<ResourceHelper> resourceHelperProvider,
      javax.inject.Provider<app.events.bus.EventBus> eventBusProvider,
      javax.inject.Provider<app.network.RequestHeaders> requestHeadersProvider,
      javax.inject.Provider<AccountInteractor> accountInteractorProvider,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider,
      javax.inject.Provider<LoginPresenter> loginPresenterProvider,
      javax.inject.Provider<SubscriberSelectionController> subscriberSelectionControllerProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementProvider,
      javax.inject.Provider<Datapass2IEInteractor> datapassProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
      javax.inject.Provider<GetConfigInteractor> configInteractorProvider) {
    return new UpgradeCurrentDevicePresenterFactory(salesInteractorProvider, upgradeComponentProvider, accountSubscriptionsProvider, deviceDetailsProvider, contractProvider, salesPlanHelperProvider, environmentsProvider, platformHelperProvider, analyticsTrackerProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider, resourceHelperProvider, eventBusProvider, requestHeadersProvider, accountInteractorProvider, supportEligibilityProvider, bottomNavigationProvider, loginPresenterProvider, subscriberSelectionControllerProvider, chatEngagementProvider, datapassProvider, accountSubscriptionsInteractorProvider, configInteractorProvider);
  }

  /**
   * Calls only the constructor, with resolved values. A presenter built here directly skips the
   * eighteen setter calls that get() performs.
   */
  public static UpgradeEvaluationPresenter3 createPresenter(SalesInteractor salesInteractor,
      UpgradeComponentInteractor upgradeComponentInteractor,
      GetAccountSubscriptionsInteractor accountSubscriptionsInteractor,
      GetDeviceDetailsInteractor deviceDetailsInteractor, GetContractInteractor contractInteractor,
      SalesPlanHelper activity, EnvironmentsInteractor environmentsInteractor) {
    return new UpgradeEvaluationPresenter3(salesInteractor, upgradeComponentInteractor, accountSubscriptionsInteractor, deviceDetailsInteractor, contractInteractor, activity, environmentsInteractor);
  }

  /**
   * Each call returns a new UpgradeEvaluationPresenter3 and calls get() on every provider once,
   * for 25 lookups in all: 7 for the constructor and 18 for the setters.
   */
  @Override
  public UpgradeEvaluationPresenter3 get() {
    // The arguments are evaluated left to right, so accountSubscriptionsProvider is resolved
    // third, well before accountSubscriptionsInteractorProvider is read in the setter phase.
    UpgradeEvaluationPresenter3 instance = createPresenter(salesInteractorProvider.get(), upgradeComponentProvider.get(), accountSubscriptionsProvider.get(), deviceDetailsProvider.get(), contractProvider.get(), salesPlanHelperProvider.get(), environmentsProvider.get());
    // field injection of the shared presenter dependencies
    BasePresenterInjector.setDeviceNotifier(instance, platformHelperProvider.get());
    // The AnalyticsTracker from analyticsTrackerProvider goes to setConfigProvider, not to
    // setAnalyticsTracker.
    BasePresenterInjector.setConfigProvider(instance, analyticsTrackerProvider.get());
    BasePresenterInjector.setLoginInteractor(instance, loginInteractorProvider.get());
    BasePresenterInjector.setUserInteractor(instance, userInteractorProvider.get());
    BasePresenterInjector.setCartInteractor(instance, cartInteractorProvider.get());
    BasePresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractorProvider.get());
    // The ResourceHelper is handed to setPresentationHelper.
    BasePresenterInjector.setPresentationHelper(instance, resourceHelperProvider.get());
    // eventBusProvider carries the app.events.bus.EventBus value that setSessionStore takes.
    // requestHeadersProvider on the next line feeds setAnalyticsTracker.
    BasePresenterInjector.setSessionStore(instance, eventBusProvider.get());
    BasePresenterInjector.setAnalyticsTracker(instance, requestHeadersProvider.get());
    BasePresenterInjector.setAccountInteractor(instance, accountInteractorProvider.get());
    BasePresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityProvider.get());
    BasePresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationProvider.get());
    // The LoginPresenter from loginPresenterProvider is what setLoginCallbacks takes.
    BasePresenterInjector.setLoginCallbacks(instance, loginPresenterProvider.get());
    // The SubscriberSelectionController becomes the navigator value.
    BasePresenterInjector.setNavigator(instance, subscriberSelectionControllerProvider.get());
    BasePresenterInjector.setChatEngagementInteractor(instance, chatEngagementProvider.get());
    BasePresenterInjector.setDatapassInteractor(instance, datapassProvider.get());
    // Uses the second GetAccountSubscriptionsInteractor provider. Its value comes from a separate
    // get() call from the constructor's third argument.
    BasePresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsInteractorProvider.get());
    BasePresenterInjector.setConfigInteractor(instance, configInteractorProvider.get());
    // The factory keeps no reference to the returned presenter, so ownership passes entirely to
    // the caller.
    return instance;
  }
}
