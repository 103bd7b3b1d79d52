/*
 * Supplies LoginPresenter2 objects through the javax.inject.Provider interface. Twenty-one
 * providers are captured at construction, and every get call asks each of them for one value.
 * Shared preferences, a TouchCommerceInteractor and a config interactor go to the constructor, and
 * the rest are applied afterwards. The static create method is a plain alias for the constructor,
 * and newInstance builds a presenter from the constructor values alone.
 */
package com.evdaro.app.ui.login;

import android.content.SharedPreferences;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.chat.usecases.TouchCommerceInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

import javax.inject.Provider;

/**
 * Builds LoginPresenter2: the first three providers feed the constructor, and the other eighteen
 * values are set through PresenterInjector in the same pattern as the forgot-username factory.
 */
public final class LoginPresenter_Factory implements Provider<LoginPresenter2> {
  /**
   * Feeds the first constructor argument.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Feeds the second constructor argument.
   */
  private final Provider<TouchCommerceInteractor> touchCommerceInteractorProvider;

  /**
   * Feeds the third constructor argument. It is separate from remoteConfigInteractorProvider,
   * which has the same type but goes to setConfigInteractor.
   */
  private final Provider<GetConfigInteractor> configInteractorProvider;

  /**
   * From here on, every field feeds one PresenterInjector setter in get, in declaration order.
   */
  private final Provider<PlatformHelper> appSettingsProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<CartInteractor> cartInteractorProvider;

  private final Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider;

  /**
   * The only ResourceHelper provider here; the helper reaches the presenter only through
   * setPresentationHelper, not through the constructor.
   */
  private final Provider<ResourceHelper> stringResourcesProvider;

  private final Provider<app.events.bus.EventBus> featureFlagsProvider;

  private final Provider<app.network.RequestHeaders> sessionManagerProvider;

  private final Provider<AccountInteractor> accountInteractorProvider;

  private final Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider;

  private final Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider;

  /**
   * Supplies a LoginPresenter, distinct from the LoginPresenter2 this factory builds; get passes
   * it to setLoginCallbacks.
   */
  private final Provider<LoginPresenter> sessionProvider;

  private final Provider<SubscriberSelectionController> navigatorProvider;

  private final Provider<ChatEngagementInteractor> chatEngagementInteractorProvider;

  private final Provider<Datapass2IEInteractor> datapassInteractorProvider;

  private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider;

  private final Provider<GetConfigInteractor> remoteConfigInteractorProvider;

  /**
   * Only stores the providers; none is asked for a value until get runs. The third and last
   * parameters are both GetConfigInteractor providers, so callers swapping them would still
   * compile.
   */
  public LoginPresenter_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TouchCommerceInteractor> touchCommerceInteractorProvider,
      Provider<GetConfigInteractor> configInteractorProvider,
      Provider<PlatformHelper> appSettingsProvider,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<CartInteractor> cartInteractorProvider,
      Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      Provider<ResourceHelper> stringResourcesProvider,
      Provider<app.events.bus.EventBus> featureFlagsProvider,
      Provider<app.network.RequestHeaders> sessionManagerProvider,
      Provider<AccountInteractor> accountInteractorProvider,
      Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
      Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
      Provider<LoginPresenter> sessionProvider,
      Provider<SubscriberSelectionController> navigatorProvider,
      Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
      Provider<Datapass2IEInteractor> datapassInteractorProvider,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
      Provider<GetConfigInteractor> remoteConfigInteractorProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.touchCommerceInteractorProvider = touchCommerceInteractorProvider;
    this.configInteractorProvider = configInteractorProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.trackerProvider = trackerProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.cartInteractorProvider = cartInteractorProvider;
    this.lookupDevicesInteractorProvider = lookupDevicesInteractorProvider;
    this.stringResourcesProvider = stringResourcesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountInteractorProvider = accountInteractorProvider;
    this.supportEligibilityInteractorProvider = supportEligibilityInteractorProvider;
    this.bottomNavigationInteractorProvider = bottomNavigationInteractorProvider;
    this.sessionProvider = sessionProvider;
    this.navigatorProvider = navigatorProvider;
    this.chatEngagementInteractorProvider = chatEngagementInteractorProvider;
    this.datapassInteractorProvider = datapassInteractorProvider;
    this.accountSubscriptionsInteractorProvider = accountSubscriptionsInteractorProvider;
    this.remoteConfigInteractorProvider = remoteConfigInteractorProvider;
  }

  @Override
  public LoginPresenter2 get() {
    // Shared preferences, the TouchCommerceInteractor and the config interactor are the only
    // collaborators available during construction.
    LoginPresenter2 instance =
        newInstance(sharedPreferencesProvider.get(), touchCommerceInteractorProvider.get(), configInteractorProvider.get());
    // Setters run only after the constructor returns, so LoginPresenter2's constructor must not use
    // any of these members. The pairs are fixed by position rather than field name:
    // trackerProvider feeds setConfigProvider.
    PresenterInjector.setDeviceNotifier(instance, appSettingsProvider.get());
    PresenterInjector.setConfigProvider(instance, trackerProvider.get());
    PresenterInjector.setLoginInteractor(instance, loginInteractorProvider.get());
    PresenterInjector.setUserInteractor(instance, userInteractorProvider.get());
    PresenterInjector.setCartInteractor(instance, cartInteractorProvider.get());
    PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractorProvider.get());
    PresenterInjector.setPresentationHelper(instance, stringResourcesProvider.get());
    // The EventBus from featureFlagsProvider is stored through setSessionStore.
    PresenterInjector.setSessionStore(instance, featureFlagsProvider.get());
    // The RequestHeaders from sessionManagerProvider is stored through setAnalyticsTracker.
    PresenterInjector.setAnalyticsTracker(instance, sessionManagerProvider.get());
    PresenterInjector.setAccountInteractor(instance, accountInteractorProvider.get());
    PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityInteractorProvider.get());
    PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationInteractorProvider.get());
    // The LoginPresenter from sessionProvider goes to setLoginCallbacks.
    PresenterInjector.setLoginCallbacks(instance, sessionProvider.get());
    PresenterInjector.setNavigator(instance, navigatorProvider.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractorProvider.get());
    PresenterInjector.setDatapassInteractor(instance, datapassInteractorProvider.get());
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsInteractorProvider.get());
    // Last setter; this config interactor is fetched separately from the constructor's, so the two
    // can be different objects.
    PresenterInjector.setConfigInteractor(instance, remoteConfigInteractorProvider.get());
    // Returned only after every setter has run.
    return instance;
  }

  /**
   * Static counterpart of the constructor, with the same twenty-one parameters in the same order.
   */
  public static LoginPresenter_Factory create(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TouchCommerceInteractor> touchCommerceInteractorProvider,
      Provider<GetConfigInteractor> configInteractorProvider,
      Provider<PlatformHelper> appSettingsProvider,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<CartInteractor> cartInteractorProvider,
      Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      Provider<ResourceHelper> stringResourcesProvider,
      Provider<app.events.bus.EventBus> featureFlagsProvider,
      Provider<app.network.RequestHeaders> sessionManagerProvider,
      Provider<AccountInteractor> accountInteractorProvider,
      Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
      Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
      Provider<LoginPresenter> sessionProvider,
      Provider<SubscriberSelectionController> navigatorProvider,
      Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
      Provider<Datapass2IEInteractor> datapassInteractorProvider,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
      Provider<GetConfigInteractor> remoteConfigInteractorProvider) {
    // Creates a new factory on every call; no provider is resolved here.
    return new LoginPresenter_Factory(sharedPreferencesProvider,
        touchCommerceInteractorProvider,
        configInteractorProvider,
        appSettingsProvider,
        trackerProvider,
        loginInteractorProvider,
        userInteractorProvider,
        cartInteractorProvider,
        lookupDevicesInteractorProvider,
        stringResourcesProvider,
        featureFlagsProvider,
        sessionManagerProvider,
        accountInteractorProvider,
        supportEligibilityInteractorProvider,
        bottomNavigationInteractorProvider,
        sessionProvider,
        navigatorProvider,
        chatEngagementInteractorProvider,
        datapassInteractorProvider,
        accountSubscriptionsInteractorProvider,
        remoteConfigInteractorProvider);
  }

  /**
   * Constructor only: a presenter made this way receives none of the eighteen setter values, so
   * direct callers must apply them as get does.
   */
  public static LoginPresenter2 newInstance(SharedPreferences prefs, TouchCommerceInteractor touchCommerceInteractor, GetConfigInteractor configInteractor) {
    return new LoginPresenter2(prefs, touchCommerceInteractor, configInteractor);
  }
}
