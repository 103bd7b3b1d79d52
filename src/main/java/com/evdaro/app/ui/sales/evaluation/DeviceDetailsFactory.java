package com.evdaro.app.ui.sales.evaluation;

import app.events.bus.EventBus;
import app.network.RequestHeaders;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.aem.usecases.GetShopDevicesContentInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.IconicInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

/**
 * Creates {@link UpgradeEvaluationPresenter2} instances.
 */
public final class DeviceDetailsFactory implements e.a.a_2 {

  /**
   * The first nine fields feed the UpgradeEvaluationPresenter2 constructor in its parameter order.
   * The remaining eighteen are read only by get() and applied through PresenterInjector.
   */
  private final e.a.a_2<LookupEligibilityInteractor> lookupEligibilityProvider;
  private final e.a.a_2<GetDeviceDetailsInteractor> deviceDetailsProvider;
  private final e.a.a_2<UpgradeComponentInteractor> upgradeComponentProvider;
  private final e.a.a_2<AEMContentInteractor> aemContentProvider;
  private final e.a.a_2<SalesInteractor> salesProvider;
  private final e.a.a_2<GetShopDevicesContentInteractor> shopDevicesContentProvider;
  private final e.a.a_2<EnvironmentsInteractor> environmentsProvider;
  private final e.a.a_2<IconicInteractor> iconicProvider;
  /**
   * Has the same type as configAltProvider. This one goes to the constructor, while
   * configAltProvider goes to setConfigInteractor, so the two may hold different sources.
   */
  private final e.a.a_2<GetConfigInteractor> configProvider;
  private final e.a.a_2<PlatformHelper> platformHelperProvider;
  private final e.a.a_2<AnalyticsTracker> analyticsTrackerProvider;
  private final e.a.a_2<LoginInteractor> loginProvider;
  private final e.a.a_2<UserInteractor> userProvider;
  private final e.a.a_2<CartInteractor> cartProvider;
  private final e.a.a_2<LookupDevicesInteractor> lookupDevicesProvider;
  private final e.a.a_2<ResourceHelper> resourceHelperProvider;
  private final e.a.a_2<EventBus> eventBusProvider;
  private final e.a.a_2<RequestHeaders> requestHeadersProvider;
  private final e.a.a_2<AccountInteractor> accountProvider;
  private final e.a.a_2<SupportEligibilityInteractor> supportEligibilityProvider;
  private final e.a.a_2<BottomNavigationInteractor> bottomNavigationProvider;
  private final e.a.a_2<LoginPresenter> loginPresenterProvider;
  private final e.a.a_2<SubscriberSelectionController> subscriberSelectionProvider;
  private final e.a.a_2<ChatEngagementInteractor> chatEngagementProvider;
  private final e.a.a_2<Datapass2IEInteractor> datapass2IEProvider;
  private final e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider;
  /**
   * Second GetConfigInteractor source, read only when get() calls setConfigInteractor.
   */
  private final e.a.a_2<GetConfigInteractor> configAltProvider;

  /**
   * Stores every argument unchanged and checks none for null. A null source fails only when get()
   * reads it.
   */
  public DeviceDetailsFactory(e.a.a_2<LookupEligibilityInteractor> lookupEligibilityProvider,
      e.a.a_2<GetDeviceDetailsInteractor> deviceDetailsProvider,
      e.a.a_2<UpgradeComponentInteractor> upgradeComponentProvider,
      e.a.a_2<AEMContentInteractor> aemContentProvider,
      e.a.a_2<SalesInteractor> salesProvider,
      e.a.a_2<GetShopDevicesContentInteractor> shopDevicesContentProvider,
      e.a.a_2<EnvironmentsInteractor> environmentsProvider,
      e.a.a_2<IconicInteractor> iconicProvider,
      e.a.a_2<GetConfigInteractor> configProvider,
      e.a.a_2<PlatformHelper> platformHelperProvider,
      e.a.a_2<AnalyticsTracker> analyticsTrackerProvider,
      e.a.a_2<LoginInteractor> loginProvider,
      e.a.a_2<UserInteractor> userProvider,
      e.a.a_2<CartInteractor> cartProvider,
      e.a.a_2<LookupDevicesInteractor> lookupDevicesProvider,
      e.a.a_2<ResourceHelper> resourceHelperProvider,
      e.a.a_2<EventBus> eventBusProvider,
      e.a.a_2<RequestHeaders> requestHeadersProvider,
      e.a.a_2<AccountInteractor> accountProvider,
      e.a.a_2<SupportEligibilityInteractor> supportEligibilityProvider,
      e.a.a_2<BottomNavigationInteractor> bottomNavigationProvider,
      e.a.a_2<LoginPresenter> loginPresenterProvider,
      e.a.a_2<SubscriberSelectionController> subscriberSelectionProvider,
      e.a.a_2<ChatEngagementInteractor> chatEngagementProvider,
      e.a.a_2<Datapass2IEInteractor> datapass2IEProvider,
      e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
      e.a.a_2<GetConfigInteractor> configAltProvider) {
    this.lookupEligibilityProvider = lookupEligibilityProvider;
    this.deviceDetailsProvider = deviceDetailsProvider;
    this.upgradeComponentProvider = upgradeComponentProvider;
    this.aemContentProvider = aemContentProvider;
    this.salesProvider = salesProvider;
    this.shopDevicesContentProvider = shopDevicesContentProvider;
    this.environmentsProvider = environmentsProvider;
    this.iconicProvider = iconicProvider;
    this.configProvider = configProvider;
    this.platformHelperProvider = platformHelperProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.loginProvider = loginProvider;
    this.userProvider = userProvider;
    this.cartProvider = cartProvider;
    this.lookupDevicesProvider = lookupDevicesProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.eventBusProvider = eventBusProvider;
    this.requestHeadersProvider = requestHeadersProvider;
    this.accountProvider = accountProvider;
    this.supportEligibilityProvider = supportEligibilityProvider;
    this.bottomNavigationProvider = bottomNavigationProvider;
    this.loginPresenterProvider = loginPresenterProvider;
    this.subscriberSelectionProvider = subscriberSelectionProvider;
    this.chatEngagementProvider = chatEngagementProvider;
    this.datapass2IEProvider = datapass2IEProvider;
    this.accountSubscriptionsProvider = accountSubscriptionsProvider;
    this.configAltProvider = configAltProvider;
  }

  /**
   * Static entry point that hands its arguments to the constructor in the same order.
   */
  public static DeviceDetailsFactory create(
      e.a.a_2<LookupEligibilityInteractor> lookupEligibilityProvider,
      e.a.a_2<GetDeviceDetailsInteractor> deviceDetailsProvider,
      e.a.a_2<UpgradeComponentInteractor> upgradeComponentProvider,
      e.a.a_2<AEMContentInteractor> aemContentProvider,
      e.a.a_2<SalesInteractor> salesProvider,
      e.a.a_2<GetShopDevicesContentInteractor> shopDevicesContentProvider,
      e.a.a_2<EnvironmentsInteractor> environmentsProvider,
      e.a.a_2<IconicInteractor> iconicProvider,
      e.a.a_2<GetConfigInteractor> configProvider,
      e.a.a_2<PlatformHelper> platformHelperProvider,
      e.a.a_2<AnalyticsTracker> analyticsTrackerProvider,
      e.a.a_2<LoginInteractor> loginProvider,
      e.a.a_2<UserInteractor> userProvider,
      e.a.a_2<CartInteractor> cartProvider,
      e.a.a_2<LookupDevicesInteractor> lookupDevicesProvider,
      e.a.a_2<ResourceHelper> resourceHelperProvider,
      e.a.a_2<EventBus> eventBusProvider,
      e.a.a_2<RequestHeaders> requestHeadersProvider,
      e.a.a_2<AccountInteractor> accountProvider,
      e.a.a_2<SupportEligibilityInteractor> supportEligibilityProvider,
      e.a.a_2<BottomNavigationInteractor> bottomNavigationProvider,
      e.a.a_2<LoginPresenter> loginPresenterProvider,
      e.a.a_2<SubscriberSelectionController> subscriberSelectionProvider,
      e.a.a_2<ChatEngagementInteractor> chatEngagementProvider,
      e.a.a_2<Datapass2IEInteractor> datapass2IEProvider,
      e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
      e.a.a_2<GetConfigInteractor> configAltProvider) {
    // configProvider (ninth) and configAltProvider (last) share a type. Swapping them here or in
    // the constructor would still compile, but it would cross the constructor value and the
    // setConfigInteractor value.
    return new DeviceDetailsFactory(lookupEligibilityProvider, deviceDetailsProvider,
        upgradeComponentProvider, aemContentProvider, salesProvider, shopDevicesContentProvider,
        environmentsProvider, iconicProvider, configProvider, platformHelperProvider,
        analyticsTrackerProvider, loginProvider, userProvider, cartProvider, lookupDevicesProvider,
        resourceHelperProvider, eventBusProvider, requestHeadersProvider, accountProvider,
        supportEligibilityProvider, bottomNavigationProvider, loginPresenterProvider,
        subscriberSelectionProvider, chatEngagementProvider, datapass2IEProvider,
        accountSubscriptionsProvider, configAltProvider);
  }

  /**
   * Builds the presenter from the nine constructor-time dependencies only. The result has none of
   * the eighteen setter-injected fields that get() adds.
   */
  public static UpgradeEvaluationPresenter2 createDeviceDetailsPresenter(
      LookupEligibilityInteractor lookupEligibilityInteractor,
      GetDeviceDetailsInteractor deviceDetailsInteractor,
      UpgradeComponentInteractor upgradeComponentInteractor,
      AEMContentInteractor aemContentInteractor, SalesInteractor salesInteractor,
      GetShopDevicesContentInteractor shopDevicesContentInteractor,
      EnvironmentsInteractor environmentsInteractor, IconicInteractor iconicInteractor,
      GetConfigInteractor configInteractor) {
    return new UpgradeEvaluationPresenter2(lookupEligibilityInteractor, deviceDetailsInteractor,
        upgradeComponentInteractor, aemContentInteractor, salesInteractor,
        shopDevicesContentInteractor, environmentsInteractor, iconicInteractor, configInteractor);
  }

  @Override
  public UpgradeEvaluationPresenter2 get() {
    // A new presenter on every call, and each call fetches every source again. Nothing is cached
    // between calls.
    final UpgradeEvaluationPresenter2 instance = createDeviceDetailsPresenter(
        lookupEligibilityProvider.get(), deviceDetailsProvider.get(), upgradeComponentProvider.get(),
        aemContentProvider.get(), salesProvider.get(), shopDevicesContentProvider.get(),
        environmentsProvider.get(), iconicProvider.get(), configProvider.get());

    // Setter injection runs only after construction, because each PresenterInjector call writes
    // into the existing instance. The eighteen setters appear in the same order as in
    // DeviceEvaluationFactory2.get().
    PresenterInjector.setDeviceNotifier(instance, platformHelperProvider.get());
    PresenterInjector.setConfigProvider(instance, analyticsTrackerProvider.get());
    PresenterInjector.setLoginInteractor(instance, loginProvider.get());
    PresenterInjector.setUserInteractor(instance, userProvider.get());
    PresenterInjector.setCartInteractor(instance, cartProvider.get());
    PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesProvider.get());
    PresenterInjector.setPresentationHelper(instance, resourceHelperProvider.get());
    PresenterInjector.setSessionStore(instance, eventBusProvider.get());
    PresenterInjector.setAnalyticsTracker(instance, requestHeadersProvider.get());
    PresenterInjector.setAccountInteractor(instance, accountProvider.get());
    PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityProvider.get());
    PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationProvider.get());
    PresenterInjector.setLoginCallbacks(instance, loginPresenterProvider.get());
    PresenterInjector.setNavigator(instance, subscriberSelectionProvider.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagementProvider.get());
    PresenterInjector.setDatapassInteractor(instance, datapass2IEProvider.get());
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsProvider.get());
    // Here configAltProvider feeds setConfigInteractor. The constructor has already received
    // configProvider's value.
    PresenterInjector.setConfigInteractor(instance, configAltProvider.get());
    // Returned with both constructor and setter dependencies in place. Callers that need another
    // presenter must call get() again.
    return instance;
  }
}
