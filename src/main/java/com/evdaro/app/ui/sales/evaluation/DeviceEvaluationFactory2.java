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
 * Builds a DeviceAgreementPresenter from twenty-two stored sources. Four go to the constructor and
 * the other eighteen are written afterwards through PresenterInjector. No presenter is kept here,
 * so every get() call produces a fresh instance.
 */
public final class DeviceEvaluationFactory2 implements e.a.a_2 {
  /**
   * The first four fields feed createEvaluationPresenter in its parameter order. The remaining
   * eighteen are read only by get() for setter injection.
   */
  private final e.a.a_2<SalesInteractor> salesInteractorProvider;

  private final e.a.a_2<GetDevicePaymentOptionsInteractor> paymentOptionsProvider;

  private final e.a.a_2<UpgradeComponentInteractor> upgradeComponentProvider;

  private final e.a.a_2<SalesPlanHelper> cartBuilderProvider;

  private final e.a.a_2<PlatformHelper> eligibilityProvider;

  private final e.a.a_2<AnalyticsTracker> analyticsProvider;

  private final e.a.a_2<LoginInteractor> loginProvider;

  private final e.a.a_2<UserInteractor> userProvider;

  private final e.a.a_2<CartInteractor> cartProvider;

  private final e.a.a_2<LookupDevicesInteractor> lookupDevicesProvider;

  private final e.a.a_2<ResourceHelper> deviceListProvider;

  private final e.a.a_2<EventBus> imageProvider;

  private final e.a.a_2<RequestHeaders> reviewProvider;

  private final e.a.a_2<AccountInteractor> accountProvider;

  private final e.a.a_2<SupportEligibilityInteractor> supportEligibilityProvider;

  private final e.a.a_2<BottomNavigationInteractor> bottomNavigationProvider;

  private final e.a.a_2<LoginPresenter> loginViewProvider;

  private final e.a.a_2<SubscriberSelectionController> storeProvider;

  private final e.a.a_2<ChatEngagementInteractor> chatProvider;

  private final e.a.a_2<Datapass2IEInteractor> datapassProvider;

  private final e.a.a_2<GetAccountSubscriptionsInteractor> subscriptionsProvider;

  private final e.a.a_2<GetConfigInteractor> configProvider;

  /**
   * Stores each argument unchanged and checks none for null. A null source fails only later, when
   * get() calls get() on it.
   */
  public DeviceEvaluationFactory2(e.a.a_2<SalesInteractor> salesInteractorProvider,
      e.a.a_2<GetDevicePaymentOptionsInteractor> paymentOptionsProvider,
      e.a.a_2<UpgradeComponentInteractor> upgradeComponentProvider,
      e.a.a_2<SalesPlanHelper> cartBuilderProvider,
      e.a.a_2<PlatformHelper> eligibilityProvider,
      e.a.a_2<AnalyticsTracker> analyticsProvider,
      e.a.a_2<LoginInteractor> loginProvider,
      e.a.a_2<UserInteractor> userProvider,
      e.a.a_2<CartInteractor> cartProvider,
      e.a.a_2<LookupDevicesInteractor> lookupDevicesProvider,
      e.a.a_2<ResourceHelper> deviceListProvider,
      e.a.a_2<EventBus> imageProvider,
      e.a.a_2<RequestHeaders> reviewProvider,
      e.a.a_2<AccountInteractor> accountProvider,
      e.a.a_2<SupportEligibilityInteractor> supportEligibilityProvider,
      e.a.a_2<BottomNavigationInteractor> bottomNavigationProvider,
      e.a.a_2<LoginPresenter> loginViewProvider,
      e.a.a_2<SubscriberSelectionController> storeProvider,
      e.a.a_2<ChatEngagementInteractor> chatProvider,
      e.a.a_2<Datapass2IEInteractor> datapassProvider,
      e.a.a_2<GetAccountSubscriptionsInteractor> subscriptionsProvider,
      e.a.a_2<GetConfigInteractor> configProvider) {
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
   * Static entry point equivalent to the constructor. It passes its arguments straight through, so
   * the parameter order must stay identical.
   */
  public static DeviceEvaluationFactory2 create(
      e.a.a_2<SalesInteractor> salesInteractorProvider,
      e.a.a_2<GetDevicePaymentOptionsInteractor> paymentOptionsProvider,
      e.a.a_2<UpgradeComponentInteractor> upgradeComponentProvider,
      e.a.a_2<SalesPlanHelper> cartBuilderProvider,
      e.a.a_2<PlatformHelper> eligibilityProvider,
      e.a.a_2<AnalyticsTracker> analyticsProvider,
      e.a.a_2<LoginInteractor> loginProvider,
      e.a.a_2<UserInteractor> userProvider,
      e.a.a_2<CartInteractor> cartProvider,
      e.a.a_2<LookupDevicesInteractor> lookupDevicesProvider,
      e.a.a_2<ResourceHelper> deviceListProvider,
      e.a.a_2<EventBus> imageProvider,
      e.a.a_2<RequestHeaders> reviewProvider,
      e.a.a_2<AccountInteractor> accountProvider,
      e.a.a_2<SupportEligibilityInteractor> supportEligibilityProvider,
      e.a.a_2<BottomNavigationInteractor> bottomNavigationProvider,
      e.a.a_2<LoginPresenter> loginViewProvider,
      e.a.a_2<SubscriberSelectionController> storeProvider,
      e.a.a_2<ChatEngagementInteractor> chatProvider,
      e.a.a_2<Datapass2IEInteractor> datapassProvider,
      e.a.a_2<GetAccountSubscriptionsInteractor> subscriptionsProvider,
      e.a.a_2<GetConfigInteractor> configProvider) {
    // Every parameter type in this list is distinct, so a misordered argument fails to compile
    // rather than silently swapping two sources.
    return new DeviceEvaluationFactory2(salesInteractorProvider, paymentOptionsProvider,
        upgradeComponentProvider, cartBuilderProvider, eligibilityProvider, analyticsProvider,
        loginProvider, userProvider, cartProvider, lookupDevicesProvider, deviceListProvider,
        imageProvider, reviewProvider, accountProvider, supportEligibilityProvider,
        bottomNavigationProvider, loginViewProvider, storeProvider, chatProvider, datapassProvider,
        subscriptionsProvider, configProvider);
  }

  /**
   * Uses only the four constructor-time dependencies. A presenter made here directly has none of
   * the eighteen fields that get() sets through PresenterInjector.
   */
  public static DeviceAgreementPresenter createEvaluationPresenter(
      SalesInteractor salesInteractor, GetDevicePaymentOptionsInteractor paymentOptionsInteractor,
      UpgradeComponentInteractor upgradeComponentInteractor, SalesPlanHelper cartBuilder) {
    return new DeviceAgreementPresenter(salesInteractor, paymentOptionsInteractor,
        upgradeComponentInteractor, cartBuilder);
  }

  @Override
  public DeviceAgreementPresenter get() {
    // The constructor dependencies are fetched and passed first, because each PresenterInjector
    // call below writes into an already existing instance.
    DeviceAgreementPresenter instance = createEvaluationPresenter(salesInteractorProvider.get(), paymentOptionsProvider.get(), upgradeComponentProvider.get(), cartBuilderProvider.get());
    // From here on, each setter takes the value of exactly one stored field. The field-to-setter
    // pairing is fixed by these lines, not by matching names, so keep each pair together when
    // reordering.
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
    // configProvider is fetched last, and its value reaches only setConfigInteractor.
    PresenterInjector.setConfigInteractor(instance, configProvider.get());
    // Returned with all eighteen setter-injected fields written. Nothing is cached, so the next
    // get() repeats every fetch and builds a new presenter.
    return instance;
  }
}
