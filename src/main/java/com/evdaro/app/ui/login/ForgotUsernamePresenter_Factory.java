/*
 * Builds a new forgot-username presenter on each get call, using javax.inject.Provider values
 * captured once in the constructor. Twenty-one providers are held. The first three feed the
 * presenter's constructor through newInstance, and each of the other eighteen is read once per get
 * call and passed to its own PresenterInjector setter on the new instance. The static create
 * method only forwards its arguments to the constructor in the same order. newInstance builds a
 * presenter without any of the setter values. Whether repeated get calls share collaborators
 * depends on what each provider returns.
 */
package com.evdaro.app.ui.login;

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
import com.evdaro.core.authentication.usecases.UserHelpInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

import javax.inject.Provider;

public final class ForgotUsernamePresenter_Factory implements Provider<ForgotUsernamePresenter> {
  /**
   * With the next two fields, these are the only values the presenter's own constructor receives.
   */
  private final Provider<UserHelpInteractor> userHelpInteractorProvider;

  private final Provider<GetConfigInteractor> configInteractorProvider;

  private final Provider<ResourceHelper> resourcesProvider;

  /**
   * From here down, each provider feeds exactly one PresenterInjector call in get, in field order;
   * this one goes to setDeviceNotifier.
   */
  private final Provider<PlatformHelper> appSettingsProvider;

  /**
   * Its AnalyticsTracker is handed to setConfigProvider.
   */
  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<CartInteractor> cartInteractorProvider;

  private final Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider;

  /**
   * Same type as resourcesProvider but read separately, so the constructor's helper and the one
   * given to setPresentationHelper come from two different lookups.
   */
  private final Provider<ResourceHelper> stringResourcesProvider;

  /**
   * Its value is handed to setSessionStore.
   */
  private final Provider<app.events.bus.EventBus> featureFlagsProvider;

  /**
   * Its value is handed to setAnalyticsTracker.
   */
  private final Provider<app.network.RequestHeaders> sessionManagerProvider;

  private final Provider<AccountInteractor> accountInteractorProvider;

  private final Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider;

  private final Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider;

  /**
   * Supplies a LoginPresenter, which get passes to setLoginCallbacks.
   */
  private final Provider<LoginPresenter> sessionProvider;

  private final Provider<SubscriberSelectionController> navigatorProvider;

  private final Provider<ChatEngagementInteractor> chatEngagementInteractorProvider;

  private final Provider<Datapass2IEInteractor> datapassInteractorProvider;

  private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider;

  /**
   * Second GetConfigInteractor provider; it goes to setConfigInteractor, separately from the one
   * passed to the constructor.
   */
  private final Provider<GetConfigInteractor> remoteConfigInteractorProvider;

  /**
   * Only stores the providers; nothing is resolved until get runs. The two ResourceHelper
   * parameters and the two GetConfigInteractor parameters share a type, so swapping either pair in
   * a caller still compiles but routes the values to other slots.
   */
  public ForgotUsernamePresenter_Factory(
      Provider<UserHelpInteractor> userHelpInteractorProvider,
      Provider<GetConfigInteractor> configInteractorProvider,
      Provider<ResourceHelper> resourcesProvider,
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
    this.userHelpInteractorProvider = userHelpInteractorProvider;
    this.configInteractorProvider = configInteractorProvider;
    this.resourcesProvider = resourcesProvider;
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
  public ForgotUsernamePresenter get() {
    // The three constructor arguments come from userHelpInteractorProvider,
    // configInteractorProvider and resourcesProvider; no setter has run yet at this point.
    ForgotUsernamePresenter instance =
        newInstance(
            userHelpInteractorProvider.get(), configInteractorProvider.get(), resourcesProvider.get());
    // Setters run one after another on the same instance, each calling get on its own provider
    // exactly once.
    PresenterInjector.setDeviceNotifier(instance, appSettingsProvider.get());
    PresenterInjector.setConfigProvider(instance, trackerProvider.get());
    PresenterInjector.setLoginInteractor(instance, loginInteractorProvider.get());
    PresenterInjector.setUserInteractor(instance, userInteractorProvider.get());
    PresenterInjector.setCartInteractor(instance, cartInteractorProvider.get());
    PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractorProvider.get());
    PresenterInjector.setPresentationHelper(instance, stringResourcesProvider.get());
    PresenterInjector.setSessionStore(instance, featureFlagsProvider.get());
    PresenterInjector.setAnalyticsTracker(instance, sessionManagerProvider.get());
    PresenterInjector.setAccountInteractor(instance, accountInteractorProvider.get());
    PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityInteractorProvider.get());
    PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationInteractorProvider.get());
    PresenterInjector.setLoginCallbacks(instance, sessionProvider.get());
    PresenterInjector.setNavigator(instance, navigatorProvider.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractorProvider.get());
    PresenterInjector.setDatapassInteractor(instance, datapassInteractorProvider.get());
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsInteractorProvider.get());
    // Last setter; the remote config interactor is fetched here apart from the constructor's, so
    // the two may be different objects.
    PresenterInjector.setConfigInteractor(instance, remoteConfigInteractorProvider.get());
    // The presenter is returned only after all eighteen setters have run.
    return instance;
  }

  /**
   * Static counterpart of the constructor; its arguments must keep the constructor's exact order.
   */
  public static ForgotUsernamePresenter_Factory create(
      Provider<UserHelpInteractor> userHelpInteractorProvider,
      Provider<GetConfigInteractor> configInteractorProvider,
      Provider<ResourceHelper> resourcesProvider,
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
    // Returns a new factory on every call; no provider is asked for a value here.
    return new ForgotUsernamePresenter_Factory(
        userHelpInteractorProvider,
        configInteractorProvider,
        resourcesProvider,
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
   * Runs only the constructor, so callers that use it directly must apply the PresenterInjector
   * values themselves, as get does.
   */
  public static ForgotUsernamePresenter newInstance(UserHelpInteractor userHelpInteractor,
      GetConfigInteractor configInteractor, ResourceHelper res) {
    return new ForgotUsernamePresenter(userHelpInteractor, configInteractor, res);
  }
}
