/*
 * Builds a DeviceAgreementPresenter from twenty-two javax.inject providers held in final fields.
 * The first four, for sales, payment options, the upgrade component and the SalesPlanHelper, are
 * resolved and passed to the constructor through createEvaluationPresenter. The other eighteen are
 * resolved afterwards and written into the presenter through static PresenterInjector setters, the
 * same eighteen setters, in the same order, that DeviceDetailsFactory uses. create and the
 * constructor only store the providers, and each provider is invoked once per call to get().
 */
package com.evdaro.app.ui.sales.evaluation;

import app.events.bus.EventBus;
import app.network.RequestHeaders;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.core.activity.SalesPlanHelper;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.GetDevicePaymentOptionsInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

/**
 * Implements javax.inject.Provider without a type argument, while get() declares the narrower
 * return type DeviceAgreementPresenter, so callers holding the concrete factory get a typed
 * result.
 */
public final class DeviceEvaluationFactory2 implements javax.inject.Provider {
  /**
   * First of the four constructor providers; its object becomes the first constructor argument.
   */
  private final javax.inject.Provider<SalesInteractor> salesInteractorProvider;

  /**
   * Second constructor argument, passed to the presenter together with the sales and upgrade
   * component interactors.
   */
  private final javax.inject.Provider<GetDevicePaymentOptionsInteractor> paymentOptionsProvider;

  private final javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider;

  /**
   * SalesPlanHelper, passed as the fourth constructor argument.
   */
  private final javax.inject.Provider<SalesPlanHelper> cartBuilderProvider;

  /**
   * Supplies a PlatformHelper, written into the presenter by setDeviceNotifier.
   */
  private final javax.inject.Provider<PlatformHelper> eligibilityProvider;

  /**
   * AnalyticsTracker, written by setConfigProvider.
   */
  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  private final javax.inject.Provider<LoginInteractor> loginProvider;

  private final javax.inject.Provider<UserInteractor> userProvider;

  private final javax.inject.Provider<CartInteractor> cartProvider;

  private final javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider;

  /**
   * ResourceHelper, written by setPresentationHelper.
   */
  private final javax.inject.Provider<ResourceHelper> deviceListProvider;

  /**
   * EventBus, written by setSessionStore.
   */
  private final javax.inject.Provider<EventBus> imageProvider;

  /**
   * RequestHeaders, written by setAnalyticsTracker.
   */
  private final javax.inject.Provider<RequestHeaders> reviewProvider;

  private final javax.inject.Provider<AccountInteractor> accountProvider;

  private final javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider;

  private final javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider;

  /**
   * LoginPresenter, written by setLoginCallbacks.
   */
  private final javax.inject.Provider<LoginPresenter> loginViewProvider;

  /**
   * SubscriberSelectionController, written by setNavigator.
   */
  private final javax.inject.Provider<SubscriberSelectionController> storeProvider;

  private final javax.inject.Provider<ChatEngagementInteractor> chatProvider;

  private final javax.inject.Provider<Datapass2IEInteractor> datapassProvider;

  private final javax.inject.Provider<GetAccountSubscriptionsInteractor> subscriptionsProvider;

  /**
   * The only GetConfigInteractor provider in this factory. Unlike in DeviceDetailsFactory, none
   * reaches the constructor, so it is used only by setConfigInteractor.
   */
  private final javax.inject.Provider<GetConfigInteractor> configProvider;

  /**
   * Stores each provider without calling it. Every parameter has a distinct Provider type, so a
   * misordered argument at a call site fails to compile rather than sending a dependency to the
   * wrong place.
   */
  public DeviceEvaluationFactory2(javax.inject.Provider<SalesInteractor> salesInteractorProvider,
      javax.inject.Provider<GetDevicePaymentOptionsInteractor> paymentOptionsProvider,
      javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider,
      javax.inject.Provider<SalesPlanHelper> cartBuilderProvider,
      javax.inject.Provider<PlatformHelper> eligibilityProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<LoginInteractor> loginProvider,
      javax.inject.Provider<UserInteractor> userProvider,
      javax.inject.Provider<CartInteractor> cartProvider,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider,
      javax.inject.Provider<ResourceHelper> deviceListProvider,
      javax.inject.Provider<EventBus> imageProvider,
      javax.inject.Provider<RequestHeaders> reviewProvider,
      javax.inject.Provider<AccountInteractor> accountProvider,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider,
      javax.inject.Provider<LoginPresenter> loginViewProvider,
      javax.inject.Provider<SubscriberSelectionController> storeProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatProvider,
      javax.inject.Provider<Datapass2IEInteractor> datapassProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> subscriptionsProvider,
      javax.inject.Provider<GetConfigInteractor> configProvider) {
    // Each assignment keeps the provider object itself; no dependency is resolved until get().
    this.salesInteractorProvider = salesInteractorProvider;
    this.paymentOptionsProvider = paymentOptionsProvider;
    this.upgradeComponentProvider = upgradeComponentProvider;
    this.cartBuilderProvider = cartBuilderProvider;
    this.eligibilityProvider = eligibilityProvider;
    this.analyticsProvider = analyticsProvider;
    this.loginProvider = loginProvider;
    this.userProvider = userProvider;
    this.cartProvider = cartProvider;
    this.lookupDevicesProvider = lookupDevicesProvider;
    this.deviceListProvider = deviceListProvider;
    this.imageProvider = imageProvider;
    this.reviewProvider = reviewProvider;
    this.accountProvider = accountProvider;
    this.supportEligibilityProvider = supportEligibilityProvider;
    this.bottomNavigationProvider = bottomNavigationProvider;
    this.loginViewProvider = loginViewProvider;
    this.storeProvider = storeProvider;
    this.chatProvider = chatProvider;
    this.datapassProvider = datapassProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.configProvider = configProvider;
  }

  /**
   * Forwards its arguments in unchanged order to the constructor and returns a new factory on
   * every call.
   */
  public static DeviceEvaluationFactory2 create(
      javax.inject.Provider<SalesInteractor> salesInteractorProvider,
      javax.inject.Provider<GetDevicePaymentOptionsInteractor> paymentOptionsProvider,
      javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider,
      javax.inject.Provider<SalesPlanHelper> cartBuilderProvider,
      javax.inject.Provider<PlatformHelper> eligibilityProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<LoginInteractor> loginProvider,
      javax.inject.Provider<UserInteractor> userProvider,
      javax.inject.Provider<CartInteractor> cartProvider,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider,
      javax.inject.Provider<ResourceHelper> deviceListProvider,
      javax.inject.Provider<EventBus> imageProvider,
      javax.inject.Provider<RequestHeaders> reviewProvider,
      javax.inject.Provider<AccountInteractor> accountProvider,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider,
      javax.inject.Provider<LoginPresenter> loginViewProvider,
      javax.inject.Provider<SubscriberSelectionController> storeProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatProvider,
      javax.inject.Provider<Datapass2IEInteractor> datapassProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> subscriptionsProvider,
      javax.inject.Provider<GetConfigInteractor> configProvider) {
    // Argument order matches the constructor's parameter list one to one.
    return new DeviceEvaluationFactory2(salesInteractorProvider, paymentOptionsProvider,
        upgradeComponentProvider, cartBuilderProvider, eligibilityProvider, analyticsProvider,
        loginProvider, userProvider, cartProvider, lookupDevicesProvider, deviceListProvider,
        imageProvider, reviewProvider, accountProvider, supportEligibilityProvider,
        bottomNavigationProvider, loginViewProvider, storeProvider, chatProvider, datapassProvider,
        subscriptionsProvider, configProvider);
  }

  /**
   * Builds the presenter with its four constructor dependencies only; the result has none of the
   * eighteen injected values that get() adds afterwards.
   */
  public static DeviceAgreementPresenter createEvaluationPresenter(
      SalesInteractor salesInteractor, GetDevicePaymentOptionsInteractor paymentOptionsInteractor,
      UpgradeComponentInteractor upgradeComponentInteractor, SalesPlanHelper cartBuilder) {
    return new DeviceAgreementPresenter(salesInteractor, paymentOptionsInteractor,
        upgradeComponentInteractor, cartBuilder);
  }

  /**
   * Each call returns a new DeviceAgreementPresenter and invokes get() on every one of the
   * twenty-two providers exactly once: the four constructor providers first, then the setter
   * providers in field order.
   */
  @Override
  public DeviceAgreementPresenter get() {
    // Java evaluates the arguments left to right, so salesInteractorProvider.get() runs before the
    // other three. The presenter must exist before any setter, since each PresenterInjector call
    // writes into it.
    DeviceAgreementPresenter instance = createEvaluationPresenter(salesInteractorProvider.get(), paymentOptionsProvider.get(), upgradeComponentProvider.get(), cartBuilderProvider.get());
    // From here each line pairs one provider with one setter, and that pairing decides what lands
    // in the presenter; for example, the PlatformHelper from eligibilityProvider goes to
    // setDeviceNotifier.
    PresenterInjector.setDeviceNotifier(instance, eligibilityProvider.get());
    PresenterInjector.setConfigProvider(instance, analyticsProvider.get());
    PresenterInjector.setLoginInteractor(instance, loginProvider.get());
    PresenterInjector.setUserInteractor(instance, userProvider.get());
    PresenterInjector.setCartInteractor(instance, cartProvider.get());
    PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesProvider.get());
    PresenterInjector.setPresentationHelper(instance, deviceListProvider.get());
    PresenterInjector.setSessionStore(instance, imageProvider.get());
    PresenterInjector.setAnalyticsTracker(instance, reviewProvider.get());
    PresenterInjector.setAccountInteractor(instance, accountProvider.get());
    PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityProvider.get());
    PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationProvider.get());
    PresenterInjector.setLoginCallbacks(instance, loginViewProvider.get());
    PresenterInjector.setNavigator(instance, storeProvider.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatProvider.get());
    PresenterInjector.setDatapassInteractor(instance, datapassProvider.get());
    PresenterInjector.setAccountSubscriptionsInteractor(instance, subscriptionsProvider.get());
    // After this last setter the presenter holds all twenty-two resolved dependencies and is
    // returned with no further checks.
    PresenterInjector.setConfigInteractor(instance, configProvider.get());
    return instance;
  }
}
