/*
 * Builds a fully wired UpgradeEvaluationPresenter2 from twenty-seven javax.inject providers held
 * in final fields. Nine of them are resolved and passed to the presenter's constructor through
 * createDeviceDetailsPresenter. The other eighteen are resolved afterwards and written in one by
 * one through static PresenterInjector setters. Nothing is resolved when the factory is built:
 * each provider's get() runs exactly once inside every call to get(), so each presenter receives
 * whatever the bindings return at that moment. create and the constructor only store the
 * providers, and their long positional parameter lists must stay in the same order as the fields.
 */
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
public final class DeviceDetailsFactory implements javax.inject.Provider {

  /**
   * Passed, like the next eight fields, to the presenter's constructor; the first nine fields map
   * in order onto the nine constructor arguments in get().
   */
  private final javax.inject.Provider<LookupEligibilityInteractor> lookupEligibilityProvider;
  private final javax.inject.Provider<GetDeviceDetailsInteractor> deviceDetailsProvider;
  private final javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider;
  private final javax.inject.Provider<AEMContentInteractor> aemContentProvider;
  private final javax.inject.Provider<SalesInteractor> salesProvider;
  private final javax.inject.Provider<GetShopDevicesContentInteractor> shopDevicesContentProvider;
  private final javax.inject.Provider<EnvironmentsInteractor> environmentsProvider;
  private final javax.inject.Provider<IconicInteractor> iconicProvider;
  /**
   * One of two GetConfigInteractor providers: this one feeds the constructor, while
   * configAltProvider feeds setConfigInteractor, so the two can yield different objects if they
   * are bound differently.
   */
  private final javax.inject.Provider<GetConfigInteractor> configProvider;
  /**
   * From here on each field is consumed by one PresenterInjector setter in get(), in field order,
   * and the setter name need not match the field's type: this PlatformHelper goes to
   * setDeviceNotifier.
   */
  private final javax.inject.Provider<PlatformHelper> platformHelperProvider;
  /**
   * Written into the presenter by setConfigProvider.
   */
  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final javax.inject.Provider<LoginInteractor> loginProvider;
  private final javax.inject.Provider<UserInteractor> userProvider;
  private final javax.inject.Provider<CartInteractor> cartProvider;
  private final javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider;
  private final javax.inject.Provider<ResourceHelper> resourceHelperProvider;
  /**
   * Written into the presenter by setSessionStore.
   */
  private final javax.inject.Provider<EventBus> eventBusProvider;
  /**
   * Written into the presenter by setAnalyticsTracker.
   */
  private final javax.inject.Provider<RequestHeaders> requestHeadersProvider;
  private final javax.inject.Provider<AccountInteractor> accountProvider;
  private final javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider;
  private final javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider;
  /**
   * Written into the presenter by setLoginCallbacks.
   */
  private final javax.inject.Provider<LoginPresenter> loginPresenterProvider;
  /**
   * Written into the presenter by setNavigator.
   */
  private final javax.inject.Provider<SubscriberSelectionController> subscriberSelectionProvider;
  private final javax.inject.Provider<ChatEngagementInteractor> chatEngagementProvider;
  private final javax.inject.Provider<Datapass2IEInteractor> datapass2IEProvider;
  private final javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider;
  /**
   * Resolved last in get() and written by setConfigInteractor; it is a separate provider from
   * configProvider even though both yield a GetConfigInteractor.
   */
  private final javax.inject.Provider<GetConfigInteractor> configAltProvider;

  /**
   * Only stores the providers and calls none of them, so dependency resolution waits until get().
   * A null provider is stored as is and only surfaces as a NullPointerException when get()
   * dereferences it.
   */
  public DeviceDetailsFactory(javax.inject.Provider<LookupEligibilityInteractor> lookupEligibilityProvider,
      javax.inject.Provider<GetDeviceDetailsInteractor> deviceDetailsProvider,
      javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider,
      javax.inject.Provider<AEMContentInteractor> aemContentProvider,
      javax.inject.Provider<SalesInteractor> salesProvider,
      javax.inject.Provider<GetShopDevicesContentInteractor> shopDevicesContentProvider,
      javax.inject.Provider<EnvironmentsInteractor> environmentsProvider,
      javax.inject.Provider<IconicInteractor> iconicProvider,
      javax.inject.Provider<GetConfigInteractor> configProvider,
      javax.inject.Provider<PlatformHelper> platformHelperProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<LoginInteractor> loginProvider,
      javax.inject.Provider<UserInteractor> userProvider,
      javax.inject.Provider<CartInteractor> cartProvider,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider,
      javax.inject.Provider<ResourceHelper> resourceHelperProvider,
      javax.inject.Provider<EventBus> eventBusProvider,
      javax.inject.Provider<RequestHeaders> requestHeadersProvider,
      javax.inject.Provider<AccountInteractor> accountProvider,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider,
      javax.inject.Provider<LoginPresenter> loginPresenterProvider,
      javax.inject.Provider<SubscriberSelectionController> subscriberSelectionProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementProvider,
      javax.inject.Provider<Datapass2IEInteractor> datapass2IEProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
      javax.inject.Provider<GetConfigInteractor> configAltProvider) {
    // Assignments follow the parameter order one to one; the provider objects are stored directly,
    // so the factory holds the same providers its caller passed in.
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
    // configAltProvider and configProvider share the type Provider<GetConfigInteractor>, so
    // swapping them here or in create's argument list still compiles. It would silently exchange
    // which object reaches the constructor and which reaches setConfigInteractor.
    this.configAltProvider = configAltProvider;
  }

  /**
   * Static entry point that forwards its arguments unchanged, in the same order, to the
   * constructor; it caches nothing, so each call yields a separate factory.
   */
  public static DeviceDetailsFactory create(
      javax.inject.Provider<LookupEligibilityInteractor> lookupEligibilityProvider,
      javax.inject.Provider<GetDeviceDetailsInteractor> deviceDetailsProvider,
      javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider,
      javax.inject.Provider<AEMContentInteractor> aemContentProvider,
      javax.inject.Provider<SalesInteractor> salesProvider,
      javax.inject.Provider<GetShopDevicesContentInteractor> shopDevicesContentProvider,
      javax.inject.Provider<EnvironmentsInteractor> environmentsProvider,
      javax.inject.Provider<IconicInteractor> iconicProvider,
      javax.inject.Provider<GetConfigInteractor> configProvider,
      javax.inject.Provider<PlatformHelper> platformHelperProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<LoginInteractor> loginProvider,
      javax.inject.Provider<UserInteractor> userProvider,
      javax.inject.Provider<CartInteractor> cartProvider,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider,
      javax.inject.Provider<ResourceHelper> resourceHelperProvider,
      javax.inject.Provider<EventBus> eventBusProvider,
      javax.inject.Provider<RequestHeaders> requestHeadersProvider,
      javax.inject.Provider<AccountInteractor> accountProvider,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider,
      javax.inject.Provider<LoginPresenter> loginPresenterProvider,
      javax.inject.Provider<SubscriberSelectionController> subscriberSelectionProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementProvider,
      javax.inject.Provider<Datapass2IEInteractor> datapass2IEProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
      javax.inject.Provider<GetConfigInteractor> configAltProvider) {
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
   * Builds the presenter from the nine constructor-level dependencies only. A presenter obtained
   * here directly has received none of the eighteen PresenterInjector values, which only get()
   * supplies.
   */
  public static UpgradeEvaluationPresenter2 createDeviceDetailsPresenter(
      LookupEligibilityInteractor lookupEligibilityInteractor,
      GetDeviceDetailsInteractor deviceDetailsInteractor,
      UpgradeComponentInteractor upgradeComponentInteractor,
      AEMContentInteractor aemContentInteractor, SalesInteractor salesInteractor,
      GetShopDevicesContentInteractor shopDevicesContentInteractor,
      EnvironmentsInteractor environmentsInteractor, IconicInteractor iconicInteractor,
      GetConfigInteractor configInteractor) {
    // The nine arguments are passed in the order received, so this order must match the presenter
    // constructor's parameter list.
    return new UpgradeEvaluationPresenter2(lookupEligibilityInteractor, deviceDetailsInteractor,
        upgradeComponentInteractor, aemContentInteractor, salesInteractor,
        shopDevicesContentInteractor, environmentsInteractor, iconicInteractor, configInteractor);
  }

  /**
   * Each call creates a new UpgradeEvaluationPresenter2 and calls get() on all twenty-seven
   * providers exactly once: first the nine constructor providers in field order, then the eighteen
   * setter providers. Whether a resolved dependency is new or shared depends on how each provider
   * is bound.
   */
  @Override
  public UpgradeEvaluationPresenter2 get() {
    // The instance must exist before the setters below run, because each PresenterInjector call
    // takes it as its first argument and writes one dependency into it.
    final UpgradeEvaluationPresenter2 instance = createDeviceDetailsPresenter(
        lookupEligibilityProvider.get(), deviceDetailsProvider.get(), upgradeComponentProvider.get(),
        aemContentProvider.get(), salesProvider.get(), shopDevicesContentProvider.get(),
        environmentsProvider.get(), iconicProvider.get(), configProvider.get());

    // Each of these eighteen calls writes one resolved dependency into the presenter. The pairing
    // of provider to setter, not the setter's name, decides what the presenter receives; for
    // example, the PlatformHelper goes to setDeviceNotifier.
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
    // After this last setter the presenter holds all twenty-seven resolved dependencies and is
    // returned with no further checks.
    PresenterInjector.setConfigInteractor(instance, configAltProvider.get());
    return instance;
  }
}
