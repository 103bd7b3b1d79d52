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
 * Uses the same two-stage build as the other presenter factory here. Seven values go to the
 * UpgradeEvaluationPresenter3 constructor and eighteen are set afterwards through
 * BasePresenterInjector.
 */
public final class UpgradeCurrentDevicePresenterFactory implements e.a.a_2 {
  private final e.a.a_2<SalesInteractor> salesInteractorProvider;

  private final e.a.a_2<UpgradeComponentInteractor> upgradeComponentProvider;

  /**
   * This is one of two GetAccountSubscriptionsInteractor sources. It feeds the constructor, while
   * accountSubscriptionsInteractorProvider feeds setAccountSubscriptionsInteractor.
   */
  private final e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider;

  private final e.a.a_2<GetDeviceDetailsInteractor> deviceDetailsProvider;

  private final e.a.a_2<GetContractInteractor> contractProvider;

  private final e.a.a_2<SalesPlanHelper> salesPlanHelperProvider;

  private final e.a.a_2<EnvironmentsInteractor> environmentsProvider;

  private final e.a.a_2<PlatformHelper> platformHelperProvider;

  private final e.a.a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final e.a.a_2<LoginInteractor> loginInteractorProvider;

  private final e.a.a_2<UserInteractor> userInteractorProvider;

  private final e.a.a_2<CartInteractor> cartInteractorProvider;

  private final e.a.a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider;

  private final e.a.a_2<ResourceHelper> resourceHelperProvider;

  private final e.a.a_2<app.events.bus.EventBus> eventBusProvider;

  private final e.a.a_2<app.network.RequestHeaders> requestHeadersProvider;

  private final e.a.a_2<AccountInteractor> accountInteractorProvider;

  private final e.a.a_2<SupportEligibilityInteractor> supportEligibilityProvider;

  private final e.a.a_2<BottomNavigationInteractor> bottomNavigationProvider;

  private final e.a.a_2<LoginPresenter> loginPresenterProvider;

  private final e.a.a_2<SubscriberSelectionController> subscriberSelectionControllerProvider;

  private final e.a.a_2<ChatEngagementInteractor> chatEngagementProvider;

  private final e.a.a_2<Datapass2IEInteractor> datapassProvider;

  /**
   * This source is separate from accountSubscriptionsProvider and is asked on its own, so the
   * presenter may receive two distinct objects.
   */
  private final e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider;

  private final e.a.a_2<GetConfigInteractor> configInteractorProvider;

  /**
   * Only stores the sources. The third and twenty-fourth parameters share a type, so swapping them
   * still compiles and silently exchanges which value reaches the constructor and which reaches
   * the setter.
   */
  public UpgradeCurrentDevicePresenterFactory(
      e.a.a_2<SalesInteractor> salesInteractorProvider,
      e.a.a_2<UpgradeComponentInteractor> upgradeComponentProvider,
      e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
      e.a.a_2<GetDeviceDetailsInteractor> deviceDetailsProvider,
      e.a.a_2<GetContractInteractor> contractProvider,
      e.a.a_2<SalesPlanHelper> salesPlanHelperProvider,
      e.a.a_2<EnvironmentsInteractor> environmentsProvider,
      e.a.a_2<PlatformHelper> platformHelperProvider,
      e.a.a_2<AnalyticsTracker> analyticsTrackerProvider,
      e.a.a_2<LoginInteractor> loginInteractorProvider,
      e.a.a_2<UserInteractor> userInteractorProvider,
      e.a.a_2<CartInteractor> cartInteractorProvider,
      e.a.a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      e.a.a_2<ResourceHelper> resourceHelperProvider,
      e.a.a_2<app.events.bus.EventBus> eventBusProvider,
      e.a.a_2<app.network.RequestHeaders> requestHeadersProvider,
      e.a.a_2<AccountInteractor> accountInteractorProvider,
      e.a.a_2<SupportEligibilityInteractor> supportEligibilityProvider,
      e.a.a_2<BottomNavigationInteractor> bottomNavigationProvider,
      e.a.a_2<LoginPresenter> loginPresenterProvider,
      e.a.a_2<SubscriberSelectionController> subscriberSelectionControllerProvider,
      e.a.a_2<ChatEngagementInteractor> chatEngagementProvider,
      e.a.a_2<Datapass2IEInteractor> datapassProvider,
      e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
      e.a.a_2<GetConfigInteractor> configInteractorProvider) {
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
   * Forwards its arguments positionally to the constructor. Keep this parameter list in the same
   * order, including the two GetAccountSubscriptionsInteractor slots.
   */
  public static UpgradeCurrentDevicePresenterFactory create(
      e.a.a_2<SalesInteractor> salesInteractorProvider,
      e.a.a_2<UpgradeComponentInteractor> upgradeComponentProvider,
      e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
      e.a.a_2<GetDeviceDetailsInteractor> deviceDetailsProvider,
      e.a.a_2<GetContractInteractor> contractProvider,
      e.a.a_2<SalesPlanHelper> salesPlanHelperProvider,
      e.a.a_2<EnvironmentsInteractor> environmentsProvider,
      e.a.a_2<PlatformHelper> platformHelperProvider,
      e.a.a_2<AnalyticsTracker> analyticsTrackerProvider,
      e.a.a_2<LoginInteractor> loginInteractorProvider,
      e.a.a_2<UserInteractor> userInteractorProvider,
      e.a.a_2<CartInteractor> cartInteractorProvider,
      e.a.a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      e.a.a_2<ResourceHelper> resourceHelperProvider,
      e.a.a_2<app.events.bus.EventBus> eventBusProvider,
      e.a.a_2<app.network.RequestHeaders> requestHeadersProvider,
      e.a.a_2<AccountInteractor> accountInteractorProvider,
      e.a.a_2<SupportEligibilityInteractor> supportEligibilityProvider,
      e.a.a_2<BottomNavigationInteractor> bottomNavigationProvider,
      e.a.a_2<LoginPresenter> loginPresenterProvider,
      e.a.a_2<SubscriberSelectionController> subscriberSelectionControllerProvider,
      e.a.a_2<ChatEngagementInteractor> chatEngagementProvider,
      e.a.a_2<Datapass2IEInteractor> datapassProvider,
      e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
      e.a.a_2<GetConfigInteractor> configInteractorProvider) {
    return new UpgradeCurrentDevicePresenterFactory(salesInteractorProvider, upgradeComponentProvider, accountSubscriptionsProvider, deviceDetailsProvider, contractProvider, salesPlanHelperProvider, environmentsProvider, platformHelperProvider, analyticsTrackerProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider, resourceHelperProvider, eventBusProvider, requestHeadersProvider, accountInteractorProvider, supportEligibilityProvider, bottomNavigationProvider, loginPresenterProvider, subscriberSelectionControllerProvider, chatEngagementProvider, datapassProvider, accountSubscriptionsInteractorProvider, configInteractorProvider);
  }

  /**
   * Runs the constructor step only. A presenter obtained this way lacks the eighteen values that
   * get() sets afterwards.
   */
  public static UpgradeEvaluationPresenter3 createPresenter(SalesInteractor salesInteractor,
      UpgradeComponentInteractor upgradeComponentInteractor,
      GetAccountSubscriptionsInteractor accountSubscriptionsInteractor,
      GetDeviceDetailsInteractor deviceDetailsInteractor, GetContractInteractor contractInteractor,
      SalesPlanHelper activity, EnvironmentsInteractor environmentsInteractor) {
    return new UpgradeEvaluationPresenter3(salesInteractor, upgradeComponentInteractor, accountSubscriptionsInteractor, deviceDetailsInteractor, contractInteractor, activity, environmentsInteractor);
  }

  @Override
  public UpgradeEvaluationPresenter3 get() {
    // Each call builds a new presenter. The seven constructor sources are asked in argument order,
    // before any setter runs.
    UpgradeEvaluationPresenter3 instance = createPresenter(salesInteractorProvider.get(), upgradeComponentProvider.get(), accountSubscriptionsProvider.get(), deviceDetailsProvider.get(), contractProvider.get(), salesPlanHelperProvider.get(), environmentsProvider.get());
    // field injection of the shared presenter dependencies
    BasePresenterInjector.setDeviceNotifier(instance, platformHelperProvider.get());
    // These setters run after construction, so the presenter's constructor cannot use these
    // values. Values are paired with setters by type, and this call passes the AnalyticsTracker
    // value.
    BasePresenterInjector.setConfigProvider(instance, analyticsTrackerProvider.get());
    BasePresenterInjector.setLoginInteractor(instance, loginInteractorProvider.get());
    BasePresenterInjector.setUserInteractor(instance, userInteractorProvider.get());
    BasePresenterInjector.setCartInteractor(instance, cartInteractorProvider.get());
    BasePresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractorProvider.get());
    BasePresenterInjector.setPresentationHelper(instance, resourceHelperProvider.get());
    // eventBusProvider carries the app.events.bus.EventBus value that setSessionStore takes.
    // requestHeadersProvider on the next line feeds setAnalyticsTracker.
    BasePresenterInjector.setSessionStore(instance, eventBusProvider.get());
    BasePresenterInjector.setAnalyticsTracker(instance, requestHeadersProvider.get());
    BasePresenterInjector.setAccountInteractor(instance, accountInteractorProvider.get());
    BasePresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityProvider.get());
    BasePresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationProvider.get());
    BasePresenterInjector.setLoginCallbacks(instance, loginPresenterProvider.get());
    // The SubscriberSelectionController is what is passed as the navigator.
    BasePresenterInjector.setNavigator(instance, subscriberSelectionControllerProvider.get());
    BasePresenterInjector.setChatEngagementInteractor(instance, chatEngagementProvider.get());
    BasePresenterInjector.setDatapassInteractor(instance, datapassProvider.get());
    BasePresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsInteractorProvider.get());
    BasePresenterInjector.setConfigInteractor(instance, configInteractorProvider.get());
    // If any source throws during the setters, no presenter is returned.
    return instance;
  }
}
