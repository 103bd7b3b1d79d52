/*
 * Builds SettingsPresenter instances from a javax.inject provider graph, holding one provider per
 * dependency and resolving them only when get() runs. Construction happens in two phases: six
 * values go into the SettingsPresenter constructor through newInstance, and the other twenty-one
 * are pushed in afterward, eighteen through PresenterInjector setters and three through
 * SettingsPresenter_MembersInjector. The factory holds no state besides the providers, so each
 * get() call produces a separate presenter. create and the public constructor are interchangeable
 * ways to obtain the factory, and both take the providers in the same positional order.
 */
package com.evdaro.app.ui.settings;

import android.content.SharedPreferences;

import com.evdaro.app.analytics.AdobeConfigWrapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.CoreDataProvider;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.BiometricAuthHelper;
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
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.settings.usecases.SettingsTestDataInteractor;
import com.evdaro.core.support.usecases.GetMaxReportsPerDayInteractor;
import com.evdaro.core.support.usecases.SetMaxReportsPerDayInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

public final class SettingsPresenter_Factory implements javax.inject.Provider<SettingsPresenter> {
  /**
   * The first six provider fields feed the constructor in get(); every field after them is read
   * only for injection after construction.
   */
  private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  private final javax.inject.Provider<EnvironmentsInteractor> environmentsInteractorProvider;

  private final javax.inject.Provider<SetMaxReportsPerDayInteractor> setMaxReportsPerDayInteractorProvider;

  private final javax.inject.Provider<GetMaxReportsPerDayInteractor> getMaxReportsPerDayInteractorProvider;

  /**
   * Feeds the GetConfigInteractor constructor argument; configInteractorProvider further down has
   * the same type but feeds setConfigInteractor, and the caller may pass the same provider or
   * different ones for the two.
   */
  private final javax.inject.Provider<GetConfigInteractor> getConfigInteractorProvider;

  private final javax.inject.Provider<SettingsTestDataInteractor> settingsTestDataInteractorProvider;

  private final javax.inject.Provider<PlatformHelper> platformHelperProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final javax.inject.Provider<LoginInteractor> loginInteractorProvider;

  private final javax.inject.Provider<UserInteractor> userInteractorProvider;

  private final javax.inject.Provider<CartInteractor> cartInteractorProvider;

  private final javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider;

  private final javax.inject.Provider<ResourceHelper> resourceHelperProvider;

  private final javax.inject.Provider<app.events.bus.EventBus> eventBusProvider;

  private final javax.inject.Provider<app.network.RequestHeaders> requestHeadersProvider;

  private final javax.inject.Provider<AccountInteractor> accountInteractorProvider;

  private final javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider;

  private final javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider;

  private final javax.inject.Provider<LoginPresenter> loginPresenterProvider;

  private final javax.inject.Provider<SubscriberSelectionController> subscriberSelectionControllerProvider;

  private final javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractorProvider;

  private final javax.inject.Provider<Datapass2IEInteractor> datapass2IEInteractorProvider;

  private final javax.inject.Provider<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractorProvider;

  /**
   * Same type as getConfigInteractorProvider, so swapping the two positions in create or the
   * constructor would still compile; their order has to be kept by hand.
   */
  private final javax.inject.Provider<GetConfigInteractor> configInteractorProvider;

  private final javax.inject.Provider<BiometricAuthHelper> biometricAuthHelperProvider;

  private final javax.inject.Provider<AdobeConfigWrapper> adobeConfigWrapperProvider;

  private final javax.inject.Provider<CoreDataProvider> coreDataProviderProvider;

  /**
   * Stores the providers without calling any of them, so a dependency that cannot be built only
   * surfaces when get() runs. A null provider is accepted here and fails with a
   * NullPointerException at its first use in get().
   */
  public SettingsPresenter_Factory(javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<EnvironmentsInteractor> environmentsInteractorProvider,
      javax.inject.Provider<SetMaxReportsPerDayInteractor> setMaxReportsPerDayInteractorProvider,
      javax.inject.Provider<GetMaxReportsPerDayInteractor> getMaxReportsPerDayInteractorProvider,
      javax.inject.Provider<GetConfigInteractor> getConfigInteractorProvider,
      javax.inject.Provider<SettingsTestDataInteractor> settingsTestDataInteractorProvider,
      javax.inject.Provider<PlatformHelper> platformHelperProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<LoginInteractor> loginInteractorProvider,
      javax.inject.Provider<UserInteractor> userInteractorProvider,
      javax.inject.Provider<CartInteractor> cartInteractorProvider,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      javax.inject.Provider<ResourceHelper> resourceHelperProvider, javax.inject.Provider<app.events.bus.EventBus> eventBusProvider,
      javax.inject.Provider<app.network.RequestHeaders> requestHeadersProvider,
      javax.inject.Provider<AccountInteractor> accountInteractorProvider,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
      javax.inject.Provider<LoginPresenter> loginPresenterProvider,
      javax.inject.Provider<SubscriberSelectionController> subscriberSelectionControllerProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
      javax.inject.Provider<Datapass2IEInteractor> datapass2IEInteractorProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractorProvider,
      javax.inject.Provider<GetConfigInteractor> configInteractorProvider,
      javax.inject.Provider<BiometricAuthHelper> biometricAuthHelperProvider,
      javax.inject.Provider<AdobeConfigWrapper> adobeConfigWrapperProvider,
      javax.inject.Provider<CoreDataProvider> coreDataProviderProvider) {
    // Assignments pair up by parameter name; because several providers share a type, a mismatched
    // assignment would not be caught by the compiler.
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.environmentsInteractorProvider = environmentsInteractorProvider;
    this.setMaxReportsPerDayInteractorProvider = setMaxReportsPerDayInteractorProvider;
    this.getMaxReportsPerDayInteractorProvider = getMaxReportsPerDayInteractorProvider;
    this.getConfigInteractorProvider = getConfigInteractorProvider;
    this.settingsTestDataInteractorProvider = settingsTestDataInteractorProvider;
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
    this.supportEligibilityInteractorProvider = supportEligibilityInteractorProvider;
    this.bottomNavigationInteractorProvider = bottomNavigationInteractorProvider;
    this.loginPresenterProvider = loginPresenterProvider;
    this.subscriberSelectionControllerProvider = subscriberSelectionControllerProvider;
    this.chatEngagementInteractorProvider = chatEngagementInteractorProvider;
    this.datapass2IEInteractorProvider = datapass2IEInteractorProvider;
    this.getAccountSubscriptionsInteractorProvider = getAccountSubscriptionsInteractorProvider;
    this.configInteractorProvider = configInteractorProvider;
    this.biometricAuthHelperProvider = biometricAuthHelperProvider;
    this.adobeConfigWrapperProvider = adobeConfigWrapperProvider;
    this.coreDataProviderProvider = coreDataProviderProvider;
  }

  /**
   * Static equivalent of the constructor. Its 27 parameters must be passed in exactly the order
   * the constructor expects, and that order is mirrored in the call below.
   */
  public static SettingsPresenter_Factory create(javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<EnvironmentsInteractor> environmentsInteractorProvider,
      javax.inject.Provider<SetMaxReportsPerDayInteractor> setMaxReportsPerDayInteractorProvider,
      javax.inject.Provider<GetMaxReportsPerDayInteractor> getMaxReportsPerDayInteractorProvider,
      javax.inject.Provider<GetConfigInteractor> getConfigInteractorProvider,
      javax.inject.Provider<SettingsTestDataInteractor> settingsTestDataInteractorProvider,
      javax.inject.Provider<PlatformHelper> platformHelperProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<LoginInteractor> loginInteractorProvider,
      javax.inject.Provider<UserInteractor> userInteractorProvider,
      javax.inject.Provider<CartInteractor> cartInteractorProvider,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      javax.inject.Provider<ResourceHelper> resourceHelperProvider, javax.inject.Provider<app.events.bus.EventBus> eventBusProvider,
      javax.inject.Provider<app.network.RequestHeaders> requestHeadersProvider,
      javax.inject.Provider<AccountInteractor> accountInteractorProvider,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
      javax.inject.Provider<LoginPresenter> loginPresenterProvider,
      javax.inject.Provider<SubscriberSelectionController> subscriberSelectionControllerProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
      javax.inject.Provider<Datapass2IEInteractor> datapass2IEInteractorProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractorProvider,
      javax.inject.Provider<GetConfigInteractor> configInteractorProvider,
      javax.inject.Provider<BiometricAuthHelper> biometricAuthHelperProvider,
      javax.inject.Provider<AdobeConfigWrapper> adobeConfigWrapperProvider,
      javax.inject.Provider<CoreDataProvider> coreDataProviderProvider) {
    return new SettingsPresenter_Factory(sharedPreferencesProvider, environmentsInteractorProvider, setMaxReportsPerDayInteractorProvider, getMaxReportsPerDayInteractorProvider, getConfigInteractorProvider, settingsTestDataInteractorProvider, platformHelperProvider, analyticsTrackerProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider, resourceHelperProvider, eventBusProvider, requestHeadersProvider, accountInteractorProvider, supportEligibilityInteractorProvider, bottomNavigationInteractorProvider, loginPresenterProvider, subscriberSelectionControllerProvider, chatEngagementInteractorProvider, datapass2IEInteractorProvider, getAccountSubscriptionsInteractorProvider, configInteractorProvider, biometricAuthHelperProvider, adobeConfigWrapperProvider, coreDataProviderProvider);
  }

  /**
   * Creates a presenter from already-resolved values for the six constructor dependencies only. It
   * performs none of the setter injection that get() adds, so this method leaves those members
   * unset.
   */
  public static SettingsPresenter newInstance(SharedPreferences sharedPreferences,
      EnvironmentsInteractor environmentsInteractor,
      SetMaxReportsPerDayInteractor setMaxReportsPerDayInteractor,
      GetMaxReportsPerDayInteractor getMaxReportsPerDayInteractor,
      GetConfigInteractor getConfigInteractor, SettingsTestDataInteractor settingsTestDataInteractor) {
    return new SettingsPresenter(sharedPreferences, environmentsInteractor, setMaxReportsPerDayInteractor, getMaxReportsPerDayInteractor, getConfigInteractor, settingsTestDataInteractor);
  }

  /**
   * Resolves every provider once per call, in field order, and returns a fully wired presenter. A
   * second call resolves them again and returns a different SettingsPresenter object, although its
   * dependencies may be shared if their providers return the same instance.
   */
  @Override
  public SettingsPresenter get() {
    // Constructor dependencies are resolved and passed first, so the instance exists before any
    // setter is called on it; Java evaluates these six get() calls from left to right.
    SettingsPresenter instance = newInstance(sharedPreferencesProvider.get(), environmentsInteractorProvider.get(), setMaxReportsPerDayInteractorProvider.get(), getMaxReportsPerDayInteractorProvider.get(), getConfigInteractorProvider.get(), settingsTestDataInteractorProvider.get());
    // From here on, each line resolves one provider and hands the value to a static
    // PresenterInjector setter for the new instance. Which value a setter receives is fixed only
    // by the provider named on its line, not by the setter's name.
    PresenterInjector.setDeviceNotifier(instance, platformHelperProvider.get());
    PresenterInjector.setConfigProvider(instance, analyticsTrackerProvider.get());
    PresenterInjector.setLoginInteractor(instance, loginInteractorProvider.get());
    PresenterInjector.setUserInteractor(instance, userInteractorProvider.get());
    PresenterInjector.setCartInteractor(instance, cartInteractorProvider.get());
    PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractorProvider.get());
    PresenterInjector.setPresentationHelper(instance, resourceHelperProvider.get());
    PresenterInjector.setSessionStore(instance, eventBusProvider.get());
    PresenterInjector.setAnalyticsTracker(instance, requestHeadersProvider.get());
    PresenterInjector.setAccountInteractor(instance, accountInteractorProvider.get());
    PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityInteractorProvider.get());
    PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationInteractorProvider.get());
    PresenterInjector.setLoginCallbacks(instance, loginPresenterProvider.get());
    PresenterInjector.setNavigator(instance, subscriberSelectionControllerProvider.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractorProvider.get());
    PresenterInjector.setDatapassInteractor(instance, datapass2IEInteractorProvider.get());
    PresenterInjector.setAccountSubscriptionsInteractor(instance, getAccountSubscriptionsInteractorProvider.get());
    // Uses configInteractorProvider, not the getConfigInteractorProvider that fed the constructor,
    // so the presenter receives a GetConfigInteractor through two separate routes.
    PresenterInjector.setConfigInteractor(instance, configInteractorProvider.get());
    // The last three values go through SettingsPresenter_MembersInjector, which writes
    // SettingsPresenter fields directly; these writes run after every PresenterInjector call.
    SettingsPresenter_MembersInjector.injectLoginRouter(instance, biometricAuthHelperProvider.get());
    SettingsPresenter_MembersInjector.injectNavigator(instance, adobeConfigWrapperProvider.get());
    SettingsPresenter_MembersInjector.injectCallbacks(instance, coreDataProviderProvider.get());
    // The presenter is returned only after all 27 dependencies are in place. An exception from any
    // provider stops the build, and no partly wired presenter is returned.
    return instance;
  }
}
