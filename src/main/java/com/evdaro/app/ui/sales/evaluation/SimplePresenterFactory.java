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
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

/**
 * Builds an EmptyPresenter, which takes nothing through its constructor. All eighteen dependencies
 * are set afterwards through PresenterInjector, with the same set and order that
 * EvaluationPresenterFactory uses.
 */
public final class SimplePresenterFactory implements e.a.a_2<EmptyPresenter> {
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
   * Arguments are only stored here and are first read in get(). Because the parameter types are
   * all distinct, a reordered call is a compile error.
   */
  public SimplePresenterFactory(e.a.a_2<PlatformHelper> navigator,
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
  public EmptyPresenter get() {
    // The presenter must exist before any setter can target it, so it is created first, with no
    // arguments.
    final EmptyPresenter result = createPresenter();
    // Each source's get() runs once per call of this method. Every presenter therefore receives
    // whatever its source returns at that moment, and nothing is shared through this factory.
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
   * Does the same as calling the constructor, with the arguments in the same order.
   */
  public static SimplePresenterFactory create(e.a.a_2<PlatformHelper> navigator,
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
    return new SimplePresenterFactory(navigator, configStore, login, user, cart, lookupDevices, resourceProvider, analytics, sessionStore, account, supportEligibility, bottomNavigation, loginRouter, errorReporter, chatEngagement, datapass, accountSubscriptions, config);
  }

  /**
   * Returns a bare presenter. None of the setter-injected members are set unless get() is used
   * instead.
   */
  public static EmptyPresenter createPresenter() {
    return new EmptyPresenter();
  }
}
