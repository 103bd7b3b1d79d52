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

/**
 * Builds a SettingsPresenter from twenty-seven providers. Six feed the constructor, eighteen go
 * through PresenterInjector, and the last three go through SettingsPresenter_MembersInjector.
 */
public final class SettingsPresenter_Factory implements e.a.a_2<SettingsPresenter> {
  private final e.a.a_2<SharedPreferences> sharedPreferencesProvider;

  private final e.a.a_2<EnvironmentsInteractor> environmentsInteractorProvider;

  private final e.a.a_2<SetMaxReportsPerDayInteractor> setMaxReportsPerDayInteractorProvider;

  private final e.a.a_2<GetMaxReportsPerDayInteractor> getMaxReportsPerDayInteractorProvider;

  private final e.a.a_2<GetConfigInteractor> getConfigInteractorProvider;

  private final e.a.a_2<SettingsTestDataInteractor> settingsTestDataInteractorProvider;

  private final e.a.a_2<PlatformHelper> platformHelperProvider;

  private final e.a.a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final e.a.a_2<LoginInteractor> loginInteractorProvider;

  private final e.a.a_2<UserInteractor> userInteractorProvider;

  private final e.a.a_2<CartInteractor> cartInteractorProvider;

  private final e.a.a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider;

  private final e.a.a_2<ResourceHelper> resourceHelperProvider;

  private final e.a.a_2<app.events.bus.EventBus> eventBusProvider;

  private final e.a.a_2<app.network.RequestHeaders> requestHeadersProvider;

  private final e.a.a_2<AccountInteractor> accountInteractorProvider;

  private final e.a.a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider;

  private final e.a.a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider;

  private final e.a.a_2<LoginPresenter> loginPresenterProvider;

  private final e.a.a_2<SubscriberSelectionController> subscriberSelectionControllerProvider;

  private final e.a.a_2<ChatEngagementInteractor> chatEngagementInteractorProvider;

  private final e.a.a_2<Datapass2IEInteractor> datapass2IEInteractorProvider;

  private final e.a.a_2<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractorProvider;

  /**
   * This has the same type as getConfigInteractorProvider, and only its position in the
   * constructor and create argument lists tells the two apart, so swapping them still compiles.
   * The first one feeds the SettingsPresenter constructor; this one feeds setConfigInteractor.
   */
  private final e.a.a_2<GetConfigInteractor> configInteractorProvider;

  private final e.a.a_2<BiometricAuthHelper> biometricAuthHelperProvider;

  private final e.a.a_2<AdobeConfigWrapper> adobeConfigWrapperProvider;

  private final e.a.a_2<CoreDataProvider> coreDataProviderProvider;

  /**
   * Each provider is stored as given, with no null check here. A null provider only fails when
   * get() calls through it.
   */
  public SettingsPresenter_Factory(e.a.a_2<SharedPreferences> sharedPreferencesProvider,
      e.a.a_2<EnvironmentsInteractor> environmentsInteractorProvider,
      e.a.a_2<SetMaxReportsPerDayInteractor> setMaxReportsPerDayInteractorProvider,
      e.a.a_2<GetMaxReportsPerDayInteractor> getMaxReportsPerDayInteractorProvider,
      e.a.a_2<GetConfigInteractor> getConfigInteractorProvider,
      e.a.a_2<SettingsTestDataInteractor> settingsTestDataInteractorProvider,
      e.a.a_2<PlatformHelper> platformHelperProvider,
      e.a.a_2<AnalyticsTracker> analyticsTrackerProvider,
      e.a.a_2<LoginInteractor> loginInteractorProvider,
      e.a.a_2<UserInteractor> userInteractorProvider,
      e.a.a_2<CartInteractor> cartInteractorProvider,
      e.a.a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      e.a.a_2<ResourceHelper> resourceHelperProvider, e.a.a_2<app.events.bus.EventBus> eventBusProvider,
      e.a.a_2<app.network.RequestHeaders> requestHeadersProvider,
      e.a.a_2<AccountInteractor> accountInteractorProvider,
      e.a.a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
      e.a.a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider,
      e.a.a_2<LoginPresenter> loginPresenterProvider,
      e.a.a_2<SubscriberSelectionController> subscriberSelectionControllerProvider,
      e.a.a_2<ChatEngagementInteractor> chatEngagementInteractorProvider,
      e.a.a_2<Datapass2IEInteractor> datapass2IEInteractorProvider,
      e.a.a_2<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractorProvider,
      e.a.a_2<GetConfigInteractor> configInteractorProvider,
      e.a.a_2<BiometricAuthHelper> biometricAuthHelperProvider,
      e.a.a_2<AdobeConfigWrapper> adobeConfigWrapperProvider,
      e.a.a_2<CoreDataProvider> coreDataProviderProvider) {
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
   * Takes the same twenty-seven providers in the same order as the constructor and passes them
   * straight through, so both lists must change together.
   */
  public static SettingsPresenter_Factory create(e.a.a_2<SharedPreferences> sharedPreferencesProvider,
      e.a.a_2<EnvironmentsInteractor> environmentsInteractorProvider,
      e.a.a_2<SetMaxReportsPerDayInteractor> setMaxReportsPerDayInteractorProvider,
      e.a.a_2<GetMaxReportsPerDayInteractor> getMaxReportsPerDayInteractorProvider,
      e.a.a_2<GetConfigInteractor> getConfigInteractorProvider,
      e.a.a_2<SettingsTestDataInteractor> settingsTestDataInteractorProvider,
      e.a.a_2<PlatformHelper> platformHelperProvider,
      e.a.a_2<AnalyticsTracker> analyticsTrackerProvider,
      e.a.a_2<LoginInteractor> loginInteractorProvider,
      e.a.a_2<UserInteractor> userInteractorProvider,
      e.a.a_2<CartInteractor> cartInteractorProvider,
      e.a.a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      e.a.a_2<ResourceHelper> resourceHelperProvider, e.a.a_2<app.events.bus.EventBus> eventBusProvider,
      e.a.a_2<app.network.RequestHeaders> requestHeadersProvider,
      e.a.a_2<AccountInteractor> accountInteractorProvider,
      e.a.a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
      e.a.a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider,
      e.a.a_2<LoginPresenter> loginPresenterProvider,
      e.a.a_2<SubscriberSelectionController> subscriberSelectionControllerProvider,
      e.a.a_2<ChatEngagementInteractor> chatEngagementInteractorProvider,
      e.a.a_2<Datapass2IEInteractor> datapass2IEInteractorProvider,
      e.a.a_2<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractorProvider,
      e.a.a_2<GetConfigInteractor> configInteractorProvider,
      e.a.a_2<BiometricAuthHelper> biometricAuthHelperProvider,
      e.a.a_2<AdobeConfigWrapper> adobeConfigWrapperProvider,
      e.a.a_2<CoreDataProvider> coreDataProviderProvider) {
    return new SettingsPresenter_Factory(sharedPreferencesProvider, environmentsInteractorProvider, setMaxReportsPerDayInteractorProvider, getMaxReportsPerDayInteractorProvider, getConfigInteractorProvider, settingsTestDataInteractorProvider, platformHelperProvider, analyticsTrackerProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider, resourceHelperProvider, eventBusProvider, requestHeadersProvider, accountInteractorProvider, supportEligibilityInteractorProvider, bottomNavigationInteractorProvider, loginPresenterProvider, subscriberSelectionControllerProvider, chatEngagementInteractorProvider, datapass2IEInteractorProvider, getAccountSubscriptionsInteractorProvider, configInteractorProvider, biometricAuthHelperProvider, adobeConfigWrapperProvider, coreDataProviderProvider);
  }

  /**
   * Only these six values reach the SettingsPresenter constructor. Everything else is assigned
   * afterwards, so none of it is set yet while that constructor runs.
   */
  public static SettingsPresenter newInstance(SharedPreferences sharedPreferences,
      EnvironmentsInteractor environmentsInteractor,
      SetMaxReportsPerDayInteractor setMaxReportsPerDayInteractor,
      GetMaxReportsPerDayInteractor getMaxReportsPerDayInteractor,
      GetConfigInteractor getConfigInteractor, SettingsTestDataInteractor settingsTestDataInteractor) {
    return new SettingsPresenter(sharedPreferences, environmentsInteractor, setMaxReportsPerDayInteractor, getMaxReportsPerDayInteractor, getConfigInteractor, settingsTestDataInteractor);
  }

  /**
   * Every call builds a new SettingsPresenter and calls get() exactly once on each of the
   * twenty-seven providers.
   */
  @Override
  public SettingsPresenter get() {
    SettingsPresenter instance = newInstance(sharedPreferencesProvider.get(), environmentsInteractorProvider.get(), setMaxReportsPerDayInteractorProvider.get(), getMaxReportsPerDayInteractorProvider.get(), getConfigInteractorProvider.get(), settingsTestDataInteractorProvider.get());
    // Setter names here do not name the dependency they receive; for example, setConfigProvider
    // gets the AnalyticsTracker and setAnalyticsTracker gets the requestHeadersProvider value. Go
    // by the argument, not the name, when moving or removing a line.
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
    PresenterInjector.setConfigInteractor(instance, configInteractorProvider.get());
    // These write SettingsPresenter's own fields and run last, after all base setters.
    // injectLoginRouter stores the BiometricAuthHelper, injectNavigator the AdobeConfigWrapper,
    // and injectCallbacks the CoreDataProvider.
    SettingsPresenter_MembersInjector.injectLoginRouter(instance, biometricAuthHelperProvider.get());
    SettingsPresenter_MembersInjector.injectNavigator(instance, adobeConfigWrapperProvider.get());
    SettingsPresenter_MembersInjector.injectCallbacks(instance, coreDataProviderProvider.get());
    return instance;
  }
}
