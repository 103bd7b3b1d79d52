/*
 * Provider that builds an EmptyPresenter and fills it through setters only. Since EmptyPresenter
 * takes no constructor arguments, get() calls createPresenter and then passes the value of each of
 * eighteen providers to a PresenterInjector setter. The order of these calls and the pairing of
 * provider to setter match EvaluationPresenterFactory.get(). Each get() call creates a new
 * presenter and calls get() once on every provider held here.
 */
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

public final class SimplePresenterFactory implements javax.inject.Provider<EmptyPresenter> {
  /**
   * Supplies the PlatformHelper given to setDeviceNotifier; the fields are named as in
   * EvaluationPresenterFactory, so follow each one's type and the setter it reaches, not its name.
   */
  private final javax.inject.Provider<PlatformHelper> navigator;

  /**
   * Supplies the AnalyticsTracker given to setConfigProvider.
   */
  private final javax.inject.Provider<AnalyticsTracker> configStore;

  private final javax.inject.Provider<LoginInteractor> login;

  private final javax.inject.Provider<UserInteractor> user;

  private final javax.inject.Provider<CartInteractor> cart;

  private final javax.inject.Provider<LookupDevicesInteractor> lookupDevices;

  private final javax.inject.Provider<ResourceHelper> resourceProvider;

  /**
   * Supplies the EventBus given to setSessionStore.
   */
  private final javax.inject.Provider<EventBus> analytics;

  /**
   * Supplies the RequestHeaders given to setAnalyticsTracker.
   */
  private final javax.inject.Provider<RequestHeaders> sessionStore;

  private final javax.inject.Provider<AccountInteractor> account;

  private final javax.inject.Provider<SupportEligibilityInteractor> supportEligibility;

  private final javax.inject.Provider<BottomNavigationInteractor> bottomNavigation;

  /**
   * Supplies the LoginPresenter given to setLoginCallbacks.
   */
  private final javax.inject.Provider<LoginPresenter> loginRouter;

  /**
   * Supplies the SubscriberSelectionController given to setNavigator.
   */
  private final javax.inject.Provider<SubscriberSelectionController> errorReporter;

  private final javax.inject.Provider<ChatEngagementInteractor> chatEngagement;

  private final javax.inject.Provider<Datapass2IEInteractor> datapass;

  private final javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptions;

  private final javax.inject.Provider<GetConfigInteractor> config;

  /**
   * Stores the eighteen providers without resolving any of them; a null provider is only noticed,
   * as a NullPointerException, when get() calls it.
   */
  public SimplePresenterFactory(javax.inject.Provider<PlatformHelper> navigator,
      javax.inject.Provider<AnalyticsTracker> configStore, javax.inject.Provider<LoginInteractor> login,
      javax.inject.Provider<UserInteractor> user, javax.inject.Provider<CartInteractor> cart,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevices,
      javax.inject.Provider<ResourceHelper> resourceProvider, javax.inject.Provider<EventBus> analytics,
      javax.inject.Provider<RequestHeaders> sessionStore, javax.inject.Provider<AccountInteractor> account,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibility,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigation,
      javax.inject.Provider<LoginPresenter> loginRouter,
      javax.inject.Provider<SubscriberSelectionController> errorReporter,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagement,
      javax.inject.Provider<Datapass2IEInteractor> datapass,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptions,
      javax.inject.Provider<GetConfigInteractor> config) {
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
    // The presenter is created before any provider is touched, so if a provider throws below,
    // get() throws and the partly injected object is dropped.
    final EmptyPresenter result = createPresenter();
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
    // Returned with every setter dependency applied; no instance is kept, so each call yields a
    // different presenter.
    return result;
  }

  /**
   * Static equivalent of the constructor; the eighteen Provider parameters all have distinct
   * types, so a misplaced argument fails to compile.
   */
  public static SimplePresenterFactory create(javax.inject.Provider<PlatformHelper> navigator,
      javax.inject.Provider<AnalyticsTracker> configStore, javax.inject.Provider<LoginInteractor> login,
      javax.inject.Provider<UserInteractor> user, javax.inject.Provider<CartInteractor> cart,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevices,
      javax.inject.Provider<ResourceHelper> resourceProvider, javax.inject.Provider<EventBus> analytics,
      javax.inject.Provider<RequestHeaders> sessionStore, javax.inject.Provider<AccountInteractor> account,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibility,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigation,
      javax.inject.Provider<LoginPresenter> loginRouter,
      javax.inject.Provider<SubscriberSelectionController> errorReporter,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagement,
      javax.inject.Provider<Datapass2IEInteractor> datapass,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptions,
      javax.inject.Provider<GetConfigInteractor> config) {
    return new SimplePresenterFactory(navigator, configStore, login, user, cart, lookupDevices, resourceProvider, analytics, sessionStore, account, supportEligibility, bottomNavigation, loginRouter, errorReporter, chatEngagement, datapass, accountSubscriptions, config);
  }

  /**
   * Returns a bare EmptyPresenter with none of the setter dependencies; get() is the path that
   * injects them.
   */
  public static EmptyPresenter createPresenter() {
    return new EmptyPresenter();
  }
}
