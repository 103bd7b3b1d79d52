/*
 * Provider that assembles an EvaluationPresenter in two stages. get() first resolves five
 * providers and passes them to the constructor through createEvaluation. It then resolves the
 * other eighteen and hands each to a PresenterInjector setter on the new object before returning
 * it. Every call to get() builds a new presenter and calls get() once on each of the twenty-three
 * providers, so whether those dependencies are shared or fresh is decided by the providers, not
 * here. The static create method and the public constructor take the same twenty-three providers
 * in the same order.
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

public final class EvaluationPresenterFactory implements javax.inject.Provider<EvaluationPresenter> {
  /**
   * The first five providers, down to lookupEligibility, feed the EvaluationPresenter constructor;
   * every later one feeds a setter after construction.
   */
  private final javax.inject.Provider<GetDeviceDetailsInteractor> deviceDetails;

  private final javax.inject.Provider<SalesInteractor> sales;

  private final javax.inject.Provider<UpgradeComponentInteractor> upgradeComponent;

  private final javax.inject.Provider<EnvironmentsInteractor> environments;

  private final javax.inject.Provider<LookupEligibilityInteractor> lookupEligibility;

  /**
   * Supplies the PlatformHelper that get() hands to setDeviceNotifier; when rewiring, trace these
   * fields by their type and the setter they reach rather than by field name.
   */
  private final javax.inject.Provider<PlatformHelper> navigator;

  /**
   * Supplies the AnalyticsTracker that get() passes to setConfigProvider.
   */
  private final javax.inject.Provider<AnalyticsTracker> configStore;

  private final javax.inject.Provider<LoginInteractor> login;

  private final javax.inject.Provider<UserInteractor> user;

  private final javax.inject.Provider<CartInteractor> cart;

  private final javax.inject.Provider<LookupDevicesInteractor> lookupDevices;

  private final javax.inject.Provider<ResourceHelper> resourceProvider;

  /**
   * Supplies the EventBus that get() passes to setSessionStore.
   */
  private final javax.inject.Provider<EventBus> analytics;

  /**
   * Supplies the RequestHeaders that get() passes to setAnalyticsTracker.
   */
  private final javax.inject.Provider<RequestHeaders> sessionStore;

  private final javax.inject.Provider<AccountInteractor> account;

  private final javax.inject.Provider<SupportEligibilityInteractor> supportEligibility;

  private final javax.inject.Provider<BottomNavigationInteractor> bottomNavigation;

  /**
   * Supplies the LoginPresenter that get() passes to setLoginCallbacks.
   */
  private final javax.inject.Provider<LoginPresenter> loginRouter;

  /**
   * Supplies the SubscriberSelectionController that get() passes to setNavigator.
   */
  private final javax.inject.Provider<SubscriberSelectionController> errorReporter;

  private final javax.inject.Provider<ChatEngagementInteractor> chatEngagement;

  private final javax.inject.Provider<Datapass2IEInteractor> datapass;

  private final javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptions;

  private final javax.inject.Provider<GetConfigInteractor> config;

  /**
   * Only stores the providers and calls get() on none of them, so no dependency is resolved until
   * get() runs; a null provider is accepted here and fails with NullPointerException only when
   * get() reaches it.
   */
  public EvaluationPresenterFactory(javax.inject.Provider<GetDeviceDetailsInteractor> deviceDetails,
      javax.inject.Provider<SalesInteractor> sales,
      javax.inject.Provider<UpgradeComponentInteractor> upgradeComponent,
      javax.inject.Provider<EnvironmentsInteractor> environments,
      javax.inject.Provider<LookupEligibilityInteractor> lookupEligibility,
      javax.inject.Provider<PlatformHelper> navigator,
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
    // Constructor dependencies are resolved first, left to right, because the presenter must exist
    // before any setter below can receive it.
    final EvaluationPresenter result = createEvaluation(this.deviceDetails.get(), this.sales.get(), this.upgradeComponent.get(), this.environments.get(), this.lookupEligibility.get());

    // Setter injection starts here, each line pairing one provider with one PresenterInjector
    // setter; if a provider throws, get() throws and the partly injected presenter is never
    // returned.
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
    // All eighteen setter dependencies are in place at this point; nothing is cached, so the next
    // call builds another presenter.
    return result;
  }

  /**
   * Static equivalent of the constructor; each of the twenty-three parameters has a distinct
   * Provider type, so passing two in the wrong positions fails to compile.
   */
  public static EvaluationPresenterFactory create(
      javax.inject.Provider<GetDeviceDetailsInteractor> deviceDetails,
      javax.inject.Provider<SalesInteractor> sales,
      javax.inject.Provider<UpgradeComponentInteractor> upgradeComponent,
      javax.inject.Provider<EnvironmentsInteractor> environments,
      javax.inject.Provider<LookupEligibilityInteractor> lookupEligibility,
      javax.inject.Provider<PlatformHelper> navigator,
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
    return new EvaluationPresenterFactory(deviceDetails, sales, upgradeComponent, environments, lookupEligibility, navigator, configStore, login, user, cart, lookupDevices, resourceProvider, analytics, sessionStore, account, supportEligibility, bottomNavigation, loginRouter, errorReporter, chatEngagement, datapass, accountSubscriptions, config);
  }

  /**
   * Performs only the constructor stage: the returned presenter has none of the eighteen setter
   * dependencies that get() adds, so a caller using this directly has to supply them through
   * PresenterInjector itself.
   */
  public static EvaluationPresenter createEvaluation(GetDeviceDetailsInteractor deviceDetails,
      SalesInteractor sales, UpgradeComponentInteractor upgradeComponent,
      EnvironmentsInteractor environments, LookupEligibilityInteractor lookupEligibility) {
    return new EvaluationPresenter(deviceDetails, sales, upgradeComponent, environments, lookupEligibility);
  }
}
