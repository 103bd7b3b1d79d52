/*
 * Provider that builds a ChangeSecurityQuestionPresenter and fills it with eighteen dependencies
 * through PresenterInjector setters. create and the constructor only store the eighteen providers.
 * Nothing is resolved until get(), which calls each provider once for every new instance, in field
 * declaration order. Each field is paired with its setter by position in get(), not by its name.
 * For example, chatEngagementInteractorProvider supplies the PlatformHelper that goes to
 * setDeviceNotifier. Read the pairing from get() before changing any argument.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.PresenterInjector;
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

public final class ProfileFragmentFactory implements javax.inject.Provider {
  /**
   * Supplies the PlatformHelper that get() passes to setDeviceNotifier.
   */
  private final javax.inject.Provider<PlatformHelper> chatEngagementInteractorProvider;

  /**
   * Supplies the AnalyticsTracker that get() passes to setConfigProvider.
   */
  private final javax.inject.Provider<AnalyticsTracker> configProvider;

  /**
   * Supplies the LoginInteractor that get() passes to setLoginInteractor.
   */
  private final javax.inject.Provider<LoginInteractor> resourceHelperProvider;

  /**
   * Supplies the UserInteractor that get() passes to setUserInteractor.
   */
  private final javax.inject.Provider<UserInteractor> loginPresenterProvider;

  /**
   * Supplies the CartInteractor that get() passes to setCartInteractor.
   */
  private final javax.inject.Provider<CartInteractor> dataPassInteractorProvider;

  /**
   * Supplies the LookupDevicesInteractor that get() passes to setLookupDevicesInteractor.
   */
  private final javax.inject.Provider<LookupDevicesInteractor> getAccountSubscriptionsInteractorProvider;

  /**
   * Supplies the ResourceHelper that get() passes to setPresentationHelper.
   */
  private final javax.inject.Provider<ResourceHelper> loginInteractorProvider;

  /**
   * Supplies the EventBus that get() passes to setSessionStore.
   */
  private final javax.inject.Provider<app.events.bus.EventBus> userInteractorProvider;

  /**
   * Supplies the RequestHeaders that get() passes to setAnalyticsTracker.
   */
  private final javax.inject.Provider<app.network.RequestHeaders> cartInteractorProvider;

  /**
   * Supplies the AccountInteractor that get() passes to setAccountInteractor.
   */
  private final javax.inject.Provider<AccountInteractor> lookupDevicesInteractorProvider;

  /**
   * Supplies the SupportEligibilityInteractor that get() passes to
   * setSupportEligibilityInteractor.
   */
  private final javax.inject.Provider<SupportEligibilityInteractor> getConfigInteractorProvider;

  /**
   * Supplies the BottomNavigationInteractor that get() passes to setBottomNavigationInteractor.
   */
  private final javax.inject.Provider<BottomNavigationInteractor> accountInteractorProvider;

  /**
   * Supplies the LoginPresenter that get() passes to setLoginCallbacks.
   */
  private final javax.inject.Provider<LoginPresenter> analyticsTrackerProvider;

  /**
   * Supplies the SubscriberSelectionController that get() passes to setNavigator.
   */
  private final javax.inject.Provider<SubscriberSelectionController> apiServicesProvider;

  /**
   * Supplies the ChatEngagementInteractor that get() passes to setChatEngagementInteractor.
   */
  private final javax.inject.Provider<ChatEngagementInteractor> chatWrapperProvider;

  /**
   * Supplies the Datapass2IEInteractor that get() passes to setDatapassInteractor.
   */
  private final javax.inject.Provider<Datapass2IEInteractor> preloginNavigatorProvider;

  /**
   * Supplies the GetAccountSubscriptionsInteractor that get() passes to
   * setAccountSubscriptionsInteractor.
   */
  private final javax.inject.Provider<GetAccountSubscriptionsInteractor> supportEligibilityInteractorProvider;

  /**
   * Supplies the GetConfigInteractor that get() passes to setConfigInteractor.
   */
  private final javax.inject.Provider<GetConfigInteractor> bottomNavigationInteractorProvider;

  /**
   * Stores the providers without calling them, so building the factory resolves no dependency.
   * Each argument lands in the field of the same name, and that field decides which setter it
   * reaches in get().
   */
  public ProfileFragmentFactory(
      javax.inject.Provider<PlatformHelper> chatEngagementInteractorProvider,
      javax.inject.Provider<AnalyticsTracker> configProvider,
      javax.inject.Provider<LoginInteractor> resourceHelperProvider,
      javax.inject.Provider<UserInteractor> loginPresenterProvider,
      javax.inject.Provider<CartInteractor> dataPassInteractorProvider,
      javax.inject.Provider<LookupDevicesInteractor> getAccountSubscriptionsInteractorProvider,
      javax.inject.Provider<ResourceHelper> loginInteractorProvider,
      javax.inject.Provider<app.events.bus.EventBus> userInteractorProvider,
      javax.inject.Provider<app.network.RequestHeaders> cartInteractorProvider,
      javax.inject.Provider<AccountInteractor> lookupDevicesInteractorProvider,
      javax.inject.Provider<SupportEligibilityInteractor> getConfigInteractorProvider,
      javax.inject.Provider<BottomNavigationInteractor> accountInteractorProvider,
      javax.inject.Provider<LoginPresenter> analyticsTrackerProvider,
      javax.inject.Provider<SubscriberSelectionController> apiServicesProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatWrapperProvider,
      javax.inject.Provider<Datapass2IEInteractor> preloginNavigatorProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> supportEligibilityInteractorProvider,
      javax.inject.Provider<GetConfigInteractor> bottomNavigationInteractorProvider) {
    this.chatEngagementInteractorProvider = chatEngagementInteractorProvider;
    this.configProvider = configProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.loginPresenterProvider = loginPresenterProvider;
    this.dataPassInteractorProvider = dataPassInteractorProvider;
    this.getAccountSubscriptionsInteractorProvider = getAccountSubscriptionsInteractorProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.cartInteractorProvider = cartInteractorProvider;
    this.lookupDevicesInteractorProvider = lookupDevicesInteractorProvider;
    this.getConfigInteractorProvider = getConfigInteractorProvider;
    this.accountInteractorProvider = accountInteractorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.apiServicesProvider = apiServicesProvider;
    this.chatWrapperProvider = chatWrapperProvider;
    this.preloginNavigatorProvider = preloginNavigatorProvider;
    this.supportEligibilityInteractorProvider = supportEligibilityInteractorProvider;
    this.bottomNavigationInteractorProvider = bottomNavigationInteractorProvider;
  }

  /**
   * Static entry point that forwards all eighteen providers to the constructor, unchanged and in
   * the same order.
   */
  public static ProfileFragmentFactory create(
      javax.inject.Provider<PlatformHelper> chatEngagementInteractorProvider,
      javax.inject.Provider<AnalyticsTracker> configProvider,
      javax.inject.Provider<LoginInteractor> resourceHelperProvider,
      javax.inject.Provider<UserInteractor> loginPresenterProvider,
      javax.inject.Provider<CartInteractor> dataPassInteractorProvider,
      javax.inject.Provider<LookupDevicesInteractor> getAccountSubscriptionsInteractorProvider,
      javax.inject.Provider<ResourceHelper> loginInteractorProvider,
      javax.inject.Provider<app.events.bus.EventBus> userInteractorProvider,
      javax.inject.Provider<app.network.RequestHeaders> cartInteractorProvider,
      javax.inject.Provider<AccountInteractor> lookupDevicesInteractorProvider,
      javax.inject.Provider<SupportEligibilityInteractor> getConfigInteractorProvider,
      javax.inject.Provider<BottomNavigationInteractor> accountInteractorProvider,
      javax.inject.Provider<LoginPresenter> analyticsTrackerProvider,
      javax.inject.Provider<SubscriberSelectionController> apiServicesProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatWrapperProvider,
      javax.inject.Provider<Datapass2IEInteractor> preloginNavigatorProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> supportEligibilityInteractorProvider,
      javax.inject.Provider<GetConfigInteractor> bottomNavigationInteractorProvider) {
    return new ProfileFragmentFactory(chatEngagementInteractorProvider, configProvider, resourceHelperProvider, loginPresenterProvider, dataPassInteractorProvider, getAccountSubscriptionsInteractorProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider, getConfigInteractorProvider, accountInteractorProvider, analyticsTrackerProvider, apiServicesProvider, chatWrapperProvider, preloginNavigatorProvider, supportEligibilityInteractorProvider, bottomNavigationInteractorProvider);
  }

  /**
   * Returns a bare ChangeSecurityQuestionPresenter with no dependencies set; only get() goes on to
   * fill them in.
   */
  public static ChangeSecurityQuestionPresenter newProfileFragment() {
    return new ChangeSecurityQuestionPresenter();
  }

  @Override
  public ChangeSecurityQuestionPresenter get() {
    // A new presenter is made on every call, so two calls never share an instance; whether the
    // injected objects are shared is up to each provider.
    ChangeSecurityQuestionPresenter instance = newProfileFragment();
    // Each setter receives the result of a fresh provider.get() call, made at this point rather
    // than when the factory was built.
    PresenterInjector.setDeviceNotifier(instance, chatEngagementInteractorProvider.get());
    PresenterInjector.setConfigProvider(instance, configProvider.get());
    PresenterInjector.setLoginInteractor(instance, resourceHelperProvider.get());
    PresenterInjector.setUserInteractor(instance, loginPresenterProvider.get());
    PresenterInjector.setCartInteractor(instance, dataPassInteractorProvider.get());
    PresenterInjector.setLookupDevicesInteractor(instance, getAccountSubscriptionsInteractorProvider.get());
    PresenterInjector.setPresentationHelper(instance, loginInteractorProvider.get());
    PresenterInjector.setSessionStore(instance, userInteractorProvider.get());
    PresenterInjector.setAnalyticsTracker(instance, cartInteractorProvider.get());
    PresenterInjector.setAccountInteractor(instance, lookupDevicesInteractorProvider.get());
    PresenterInjector.setSupportEligibilityInteractor(instance, getConfigInteractorProvider.get());
    PresenterInjector.setBottomNavigationInteractor(instance, accountInteractorProvider.get());
    PresenterInjector.setLoginCallbacks(instance, analyticsTrackerProvider.get());
    PresenterInjector.setNavigator(instance, apiServicesProvider.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatWrapperProvider.get());
    PresenterInjector.setDatapassInteractor(instance, preloginNavigatorProvider.get());
    PresenterInjector.setAccountSubscriptionsInteractor(instance, supportEligibilityInteractorProvider.get());
    PresenterInjector.setConfigInteractor(instance, bottomNavigationInteractorProvider.get());
    return instance;
  }
}
