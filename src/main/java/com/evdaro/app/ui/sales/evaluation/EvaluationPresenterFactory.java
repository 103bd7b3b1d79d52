package com.evdaro.app.ui.sales.evaluation;

import app.events.bus.EventBus;
import app.network.RequestHeaders;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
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
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

/**
 * Builds an EvaluationPresenter in two stages. Five dependencies go to its constructor, and the
 * other eighteen are set afterwards through PresenterInjector. Every stored source is read only
 * inside get(), so each call asks each source again and nothing is cached here.
 */
public final class EvaluationPresenterFactory implements e.a.a_2<EvaluationPresenter> {
  private final e.a.a_2<GetDeviceDetailsInteractor> deviceDetails;

  private final e.a.a_2<SalesInteractor> sales;

  private final e.a.a_2<UpgradeComponentInteractor> upgradeComponent;

  private final e.a.a_2<EnvironmentsInteractor> environments;

  private final e.a.a_2<LookupEligibilityInteractor> lookupEligibility;

  private final e.a.a_2<PlatformHelper> navigator;

  private final e.a.a_2<AnalyticsTracker> configStore;

  private final e.a.a_2<LoginInteractor> login;

  private final e.a.a_2<UserInteractor> user;

  private final e.a.a_2<CartInteractor> cart;

  private final e.a.a_2<LookupDevicesInteractor> lookupDevices;

  private final e.a.a_2<ResourceHelper> resourceProvider;

  private final e.a.a_2<EventBus> analytics;

  private final e.a.a_2<RequestHeaders> sessionStore;

  private final e.a.a_2<AccountInteractor> account;

  private final e.a.a_2<SupportEligibilityInteractor> supportEligibility;

  private final e.a.a_2<BottomNavigationInteractor> bottomNavigation;

  private final e.a.a_2<LoginPresenter> loginRouter;

  private final e.a.a_2<SubscriberSelectionController> errorReporter;

  private final e.a.a_2<ChatEngagementInteractor> chatEngagement;

  private final e.a.a_2<Datapass2IEInteractor> datapass;

  private final e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptions;

  private final e.a.a_2<GetConfigInteractor> config;

  /**
   * Arguments are only stored here; none is read until get(). Every parameter type is different,
   * so passing them in the wrong order fails to compile instead of wiring the wrong dependency.
   */
  public EvaluationPresenterFactory(e.a.a_2<GetDeviceDetailsInteractor> deviceDetails,
      e.a.a_2<SalesInteractor> sales,
      e.a.a_2<UpgradeComponentInteractor> upgradeComponent,
      e.a.a_2<EnvironmentsInteractor> environments,
      e.a.a_2<LookupEligibilityInteractor> lookupEligibility,
      e.a.a_2<PlatformHelper> navigator,
      e.a.a_2<AnalyticsTracker> configStore, e.a.a_2<LoginInteractor> login,
      e.a.a_2<UserInteractor> user, e.a.a_2<CartInteractor> cart,
      e.a.a_2<LookupDevicesInteractor> lookupDevices,
      e.a.a_2<ResourceHelper> resourceProvider, e.a.a_2<EventBus> analytics,
      e.a.a_2<RequestHeaders> sessionStore, e.a.a_2<AccountInteractor> account,
      e.a.a_2<SupportEligibilityInteractor> supportEligibility,
      e.a.a_2<BottomNavigationInteractor> bottomNavigation,
      e.a.a_2<LoginPresenter> loginRouter,
      e.a.a_2<SubscriberSelectionController> errorReporter,
      e.a.a_2<ChatEngagementInteractor> chatEngagement,
      e.a.a_2<Datapass2IEInteractor> datapass,
      e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptions,
      e.a.a_2<GetConfigInteractor> config) {
    this.deviceDetails = deviceDetails;
    this.sales = sales;
    this.upgradeComponent = upgradeComponent;
    this.environments = environments;
    this.lookupEligibility = lookupEligibility;
    this.navigator = navigator;
    this.configStore = configStore;
    this.login = login;
    this.user = user;
    this.cart = cart;
    this.lookupDevices = lookupDevices;
    this.resourceProvider = resourceProvider;
    this.analytics = analytics;
    this.sessionStore = sessionStore;
    this.account = account;
    this.supportEligibility = supportEligibility;
    this.bottomNavigation = bottomNavigation;
    this.loginRouter = loginRouter;
    this.errorReporter = errorReporter;
    this.chatEngagement = chatEngagement;
    this.datapass = datapass;
    this.accountSubscriptions = accountSubscriptions;
    this.config = config;
  }

  @Override
  public EvaluationPresenter get() {
    // The constructor dependencies are fetched and used first because the presenter must exist
    // before any setter can target it. So nothing set below is available yet while the
    // EvaluationPresenter constructor runs.
    final EvaluationPresenter result = createEvaluation(this.deviceDetails.get(), this.sales.get(), this.upgradeComponent.get(), this.environments.get(), this.lookupEligibility.get());

    // Setter-injected members follow, each fetched with one get() per presenter built. Each
    // presenter therefore receives whatever its source returns at that moment.
    com.evdaro.app.mvp.PresenterInjector.setDeviceNotifier(result, this.navigator.get());
    com.evdaro.app.mvp.PresenterInjector.setConfigProvider(result, this.configStore.get());
    com.evdaro.app.mvp.PresenterInjector.setLoginInteractor(result, this.login.get());
    com.evdaro.app.mvp.PresenterInjector.setUserInteractor(result, this.user.get());
    com.evdaro.app.mvp.PresenterInjector.setCartInteractor(result, this.cart.get());
    com.evdaro.app.mvp.PresenterInjector.setLookupDevicesInteractor(result, this.lookupDevices.get());
    com.evdaro.app.mvp.PresenterInjector.setPresentationHelper(result, this.resourceProvider.get());
    com.evdaro.app.mvp.PresenterInjector.setSessionStore(result, this.analytics.get());
    com.evdaro.app.mvp.PresenterInjector.setAnalyticsTracker(result, this.sessionStore.get());
    com.evdaro.app.mvp.PresenterInjector.setAccountInteractor(result, this.account.get());
    com.evdaro.app.mvp.PresenterInjector.setSupportEligibilityInteractor(result, this.supportEligibility.get());
    com.evdaro.app.mvp.PresenterInjector.setBottomNavigationInteractor(result, this.bottomNavigation.get());
    com.evdaro.app.mvp.PresenterInjector.setLoginCallbacks(result, this.loginRouter.get());
    com.evdaro.app.mvp.PresenterInjector.setNavigator(result, this.errorReporter.get());
    com.evdaro.app.mvp.PresenterInjector.setChatEngagementInteractor(result, this.chatEngagement.get());
    com.evdaro.app.mvp.PresenterInjector.setDatapassInteractor(result, this.datapass.get());
    com.evdaro.app.mvp.PresenterInjector.setAccountSubscriptionsInteractor(result, this.accountSubscriptions.get());
    com.evdaro.app.mvp.PresenterInjector.setConfigInteractor(result, this.config.get());
    return result;
  }

  /**
   * Static entry point that does the same as calling the constructor. The arguments pass through
   * unchanged and in the same order.
   */
  public static EvaluationPresenterFactory create(
      e.a.a_2<GetDeviceDetailsInteractor> deviceDetails,
      e.a.a_2<SalesInteractor> sales,
      e.a.a_2<UpgradeComponentInteractor> upgradeComponent,
      e.a.a_2<EnvironmentsInteractor> environments,
      e.a.a_2<LookupEligibilityInteractor> lookupEligibility,
      e.a.a_2<PlatformHelper> navigator,
      e.a.a_2<AnalyticsTracker> configStore, e.a.a_2<LoginInteractor> login,
      e.a.a_2<UserInteractor> user, e.a.a_2<CartInteractor> cart,
      e.a.a_2<LookupDevicesInteractor> lookupDevices,
      e.a.a_2<ResourceHelper> resourceProvider, e.a.a_2<EventBus> analytics,
      e.a.a_2<RequestHeaders> sessionStore, e.a.a_2<AccountInteractor> account,
      e.a.a_2<SupportEligibilityInteractor> supportEligibility,
      e.a.a_2<BottomNavigationInteractor> bottomNavigation,
      e.a.a_2<LoginPresenter> loginRouter,
      e.a.a_2<SubscriberSelectionController> errorReporter,
      e.a.a_2<ChatEngagementInteractor> chatEngagement,
      e.a.a_2<Datapass2IEInteractor> datapass,
      e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptions,
      e.a.a_2<GetConfigInteractor> config) {
    return new EvaluationPresenterFactory(deviceDetails, sales, upgradeComponent, environments, lookupEligibility, navigator, configStore, login, user, cart, lookupDevices, resourceProvider, analytics, sessionStore, account, supportEligibility, bottomNavigation, loginRouter, errorReporter, chatEngagement, datapass, accountSubscriptions, config);
  }

  /**
   * Runs only the constructor stage. A presenter built through this alone has none of the
   * PresenterInjector members; get() sets them after this returns.
   */
  public static EvaluationPresenter createEvaluation(GetDeviceDetailsInteractor deviceDetails,
      SalesInteractor sales, UpgradeComponentInteractor upgradeComponent,
      EnvironmentsInteractor environments, LookupEligibilityInteractor lookupEligibility) {
    return new EvaluationPresenter(deviceDetails, sales, upgradeComponent, environments, lookupEligibility);
  }
}
