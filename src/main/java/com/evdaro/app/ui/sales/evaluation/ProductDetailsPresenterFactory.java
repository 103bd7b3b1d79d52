/*
 * Builds PlanSelectionPresenter instances from twenty-four injected providers. The provider
 * references are stored at construction, through the constructor or the static create method, and
 * nothing is resolved then. Each get() call builds the presenter in two phases. First, six
 * providers supply the constructor arguments through createPresenter. Then the other eighteen are
 * read one by one and handed to BasePresenterInjector setters on the new instance. Several field
 * names do not match the setter they feed, so the setter each one reaches is stated beside it
 * below.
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
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.GetServiceDetailsInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.sales.usecases.LookupServicesInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

/**
 * Implements the raw Provider type, so get() returning PlanSelectionPresenter is a covariant
 * override of the Object-returning get. Callers that hold this class by its own type receive the
 * presenter without a cast.
 */
public final class ProductDetailsPresenterFactory implements javax.inject.Provider {
  /**
   * The first six provider fields feed the constructor through createPresenter. The remaining
   * eighteen are read only in get() for setter injection.
   */
  private final javax.inject.Provider<SalesInteractor> salesInteractorProvider;

  private final javax.inject.Provider<LookupServicesInteractor> lookupServicesProvider;

  private final javax.inject.Provider<GetServiceDetailsInteractor> getServiceDetailsProvider;

  private final javax.inject.Provider<EnvironmentsInteractor> environmentsProvider;

  private final javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider;

  /**
   * Holds the SalesPlanHelper passed as createPresenter's sixth argument, where the parameter is
   * named presenter.
   */
  private final javax.inject.Provider<SalesPlanHelper> presenterProvider;

  /**
   * Each field from here down to configInteractorProvider feeds exactly one BasePresenterInjector
   * setter in get(). This one supplies the PlatformHelper that setDeviceNotifier receives.
   */
  private final javax.inject.Provider<PlatformHelper> presenterHelperProvider;

  /**
   * Its AnalyticsTracker value is passed to setConfigProvider, not to setAnalyticsTracker.
   */
  private final javax.inject.Provider<AnalyticsTracker> deviceHelperProvider;

  private final javax.inject.Provider<LoginInteractor> loginInteractorProvider;

  private final javax.inject.Provider<UserInteractor> userInteractorProvider;

  private final javax.inject.Provider<CartInteractor> cartInteractorProvider;

  private final javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider;

  /**
   * Supplies the ResourceHelper that setPresentationHelper receives.
   */
  private final javax.inject.Provider<ResourceHelper> deviceDetailsHelperProvider;

  private final javax.inject.Provider<app.events.bus.EventBus> configHelperProvider;

  private final javax.inject.Provider<app.network.RequestHeaders> sessionProvider;

  private final javax.inject.Provider<AccountInteractor> accountInteractorProvider;

  private final javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider;

  private final javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider;

  /**
   * Supplies the LoginPresenter that is passed to setLoginCallbacks.
   */
  private final javax.inject.Provider<LoginPresenter> loginHelperProvider;

  /**
   * Supplies the SubscriberSelectionController that setNavigator receives.
   */
  private final javax.inject.Provider<SubscriberSelectionController> appStateProvider;

  private final javax.inject.Provider<ChatEngagementInteractor> chatEngagementProvider;

  private final javax.inject.Provider<Datapass2IEInteractor> datapassProvider;

  /**
   * Used only for setter injection, because PlanSelectionPresenter's constructor takes no
   * GetAccountSubscriptionsInteractor.
   */
  private final javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider;

  private final javax.inject.Provider<GetConfigInteractor> configInteractorProvider;

  /**
   * Only stores the providers and calls get() on none of them. A null provider therefore passes
   * through here and fails with a NullPointerException at the first get() call on this factory.
   */
  public ProductDetailsPresenterFactory(
      javax.inject.Provider<SalesInteractor> salesInteractorProvider,
      javax.inject.Provider<LookupServicesInteractor> lookupServicesProvider,
      javax.inject.Provider<GetServiceDetailsInteractor> getServiceDetailsProvider,
      javax.inject.Provider<EnvironmentsInteractor> environmentsProvider,
      javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider,
      javax.inject.Provider<SalesPlanHelper> presenterProvider,
      javax.inject.Provider<PlatformHelper> presenterHelperProvider,
      javax.inject.Provider<AnalyticsTracker> deviceHelperProvider,
      javax.inject.Provider<LoginInteractor> loginInteractorProvider,
      javax.inject.Provider<UserInteractor> userInteractorProvider,
      javax.inject.Provider<CartInteractor> cartInteractorProvider,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider,
      javax.inject.Provider<ResourceHelper> deviceDetailsHelperProvider,
      javax.inject.Provider<app.events.bus.EventBus> configHelperProvider,
      javax.inject.Provider<app.network.RequestHeaders> sessionProvider,
      javax.inject.Provider<AccountInteractor> accountInteractorProvider,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider,
      javax.inject.Provider<LoginPresenter> loginHelperProvider,
      javax.inject.Provider<SubscriberSelectionController> appStateProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementProvider,
      javax.inject.Provider<Datapass2IEInteractor> datapassProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
      javax.inject.Provider<GetConfigInteractor> configInteractorProvider) {
    this.salesInteractorProvider = salesInteractorProvider;
    this.lookupServicesProvider = lookupServicesProvider;
    this.getServiceDetailsProvider = getServiceDetailsProvider;
    this.environmentsProvider = environmentsProvider;
    this.upgradeComponentProvider = upgradeComponentProvider;
    this.presenterProvider = presenterProvider;
    this.presenterHelperProvider = presenterHelperProvider;
    this.deviceHelperProvider = deviceHelperProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.cartInteractorProvider = cartInteractorProvider;
    this.lookupDevicesProvider = lookupDevicesProvider;
    this.deviceDetailsHelperProvider = deviceDetailsHelperProvider;
    this.configHelperProvider = configHelperProvider;
    this.sessionProvider = sessionProvider;
    this.accountInteractorProvider = accountInteractorProvider;
    this.supportEligibilityProvider = supportEligibilityProvider;
    this.bottomNavigationProvider = bottomNavigationProvider;
    this.loginHelperProvider = loginHelperProvider;
    this.appStateProvider = appStateProvider;
    this.chatEngagementProvider = chatEngagementProvider;
    this.datapassProvider = datapassProvider;
    this.accountSubscriptionsProvider = accountSubscriptionsProvider;
    this.configInteractorProvider = configInteractorProvider;
  }

  /**
   * Forwards its arguments positionally to the constructor, in the same order. Every parameter
   * here has a distinct Provider type, so a swapped argument in the call below is a compile error
   * rather than a silent mix-up.
   */
  public static ProductDetailsPresenterFactory create(
      javax.inject.Provider<SalesInteractor> salesInteractorProvider,
      javax.inject.Provider<LookupServicesInteractor> lookupServicesProvider,
      javax.inject.Provider<GetServiceDetailsInteractor> getServiceDetailsProvider,
      javax.inject.Provider<EnvironmentsInteractor> environmentsProvider,
      javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider,
      javax.inject.Provider<SalesPlanHelper> presenterProvider,
      javax.inject.Provider<PlatformHelper> presenterHelperProvider,
      javax.inject.Provider<AnalyticsTracker> deviceHelperProvider,
      javax.inject.Provider<LoginInteractor> loginInteractorProvider,
      javax.inject.Provider<UserInteractor> userInteractorProvider,
      javax.inject.Provider<CartInteractor> cartInteractorProvider,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider,
      javax.inject.Provider<ResourceHelper> deviceDetailsHelperProvider,
      javax.inject.Provider<app.events.bus.EventBus> configHelperProvider,
      javax.inject.Provider<app.network.RequestHeaders> sessionProvider,
      javax.inject.Provider<AccountInteractor> accountInteractorProvider,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider,
      javax.inject.Provider<LoginPresenter> loginHelperProvider,
      javax.inject.Provider<SubscriberSelectionController> appStateProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementProvider,
      javax.inject.Provider<Datapass2IEInteractor> datapassProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
      javax.inject.Provider<GetConfigInteractor> configInteractorProvider) {
    return new ProductDetailsPresenterFactory(salesInteractorProvider, lookupServicesProvider, getServiceDetailsProvider, environmentsProvider, upgradeComponentProvider, presenterProvider, presenterHelperProvider, deviceHelperProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesProvider, deviceDetailsHelperProvider, configHelperProvider, sessionProvider, accountInteractorProvider, supportEligibilityProvider, bottomNavigationProvider, loginHelperProvider, appStateProvider, chatEngagementProvider, datapassProvider, accountSubscriptionsProvider, configInteractorProvider);
  }

  /**
   * Takes already-resolved values instead of providers and calls only the constructor. An instance
   * made here gets none of the BasePresenterInjector setter calls that get() adds.
   */
  public static PlanSelectionPresenter createPresenter(SalesInteractor salesInteractor,
      LookupServicesInteractor lookupServicesInteractor,
      GetServiceDetailsInteractor getServiceDetailsInteractor,
      EnvironmentsInteractor environmentsInteractor,
      UpgradeComponentInteractor upgradeComponentInteractor, SalesPlanHelper presenter) {
    return new PlanSelectionPresenter(salesInteractor, lookupServicesInteractor, getServiceDetailsInteractor, environmentsInteractor, upgradeComponentInteractor, presenter);
  }

  /**
   * Each call creates a new PlanSelectionPresenter and calls get() on every provider exactly once,
   * for 24 lookups in all: 6 for the constructor and 18 for the setters. Whether those values are
   * shared across calls depends on how the providers themselves are bound.
   */
  @Override
  public PlanSelectionPresenter get() {
    // Java evaluates the arguments left to right, so the six constructor providers are resolved in
    // the order written, before any setter provider.
    PlanSelectionPresenter instance = createPresenter(salesInteractorProvider.get(), lookupServicesProvider.get(), getServiceDetailsProvider.get(), environmentsProvider.get(), upgradeComponentProvider.get(), presenterProvider.get());
    // field injection of the shared presenter dependencies
    BasePresenterInjector.setDeviceNotifier(instance, presenterHelperProvider.get());
    // The AnalyticsTracker from deviceHelperProvider is the value setConfigProvider receives.
    BasePresenterInjector.setConfigProvider(instance, deviceHelperProvider.get());
    BasePresenterInjector.setLoginInteractor(instance, loginInteractorProvider.get());
    BasePresenterInjector.setUserInteractor(instance, userInteractorProvider.get());
    BasePresenterInjector.setCartInteractor(instance, cartInteractorProvider.get());
    BasePresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesProvider.get());
    // The ResourceHelper from deviceDetailsHelperProvider is passed to setPresentationHelper.
    BasePresenterInjector.setPresentationHelper(instance, deviceDetailsHelperProvider.get());
    // configHelperProvider carries the app.events.bus.EventBus value that setSessionStore takes.
    // sessionProvider on the next line feeds setAnalyticsTracker. Keep these pairings when
    // renaming fields.
    BasePresenterInjector.setSessionStore(instance, configHelperProvider.get());
    BasePresenterInjector.setAnalyticsTracker(instance, sessionProvider.get());
    BasePresenterInjector.setAccountInteractor(instance, accountInteractorProvider.get());
    BasePresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityProvider.get());
    BasePresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationProvider.get());
    // The LoginPresenter from loginHelperProvider is what setLoginCallbacks takes.
    BasePresenterInjector.setLoginCallbacks(instance, loginHelperProvider.get());
    // The SubscriberSelectionController from appStateProvider is passed to setNavigator.
    BasePresenterInjector.setNavigator(instance, appStateProvider.get());
    BasePresenterInjector.setChatEngagementInteractor(instance, chatEngagementProvider.get());
    BasePresenterInjector.setDatapassInteractor(instance, datapassProvider.get());
    BasePresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsProvider.get());
    BasePresenterInjector.setConfigInteractor(instance, configInteractorProvider.get());
    // The factory keeps no reference to the instance it returns, so each caller holds its own
    // presenter.
    return instance;
  }
}
