/*
 * Supplies wired ChangeProfileEmailPresenter objects through a javax.inject Provider. The
 * constructor only stores eighteen providers. get() builds a bare presenter with newInstance, then
 * reads each provider once and passes its value to one PresenterInjector setter before returning
 * the presenter. create is a static twin of the constructor, and newInstance gives a presenter
 * with nothing injected.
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

import javax.inject.Provider;

public final class ChangeProfileEmailPresenterFactory implements Provider<ChangeProfileEmailPresenter> {
  /**
   * Its PlatformHelper value goes to PresenterInjector.setDeviceNotifier in get().
   */
  private final Provider<PlatformHelper> navigatorProvider;

  /**
   * Its AnalyticsTracker value goes to PresenterInjector.setConfigProvider in get().
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Its LoginInteractor value goes to PresenterInjector.setLoginInteractor in get().
   */
  private final Provider<LoginInteractor> loginInteractorProvider;

  /**
   * Its UserInteractor value goes to PresenterInjector.setUserInteractor in get().
   */
  private final Provider<UserInteractor> userInteractorProvider;

  /**
   * Its CartInteractor value goes to PresenterInjector.setCartInteractor in get().
   */
  private final Provider<CartInteractor> cartInteractorProvider;

  /**
   * Its LookupDevicesInteractor value goes to PresenterInjector.setLookupDevicesInteractor in
   * get().
   */
  private final Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider;

  /**
   * Its ResourceHelper value goes to PresenterInjector.setPresentationHelper in get().
   */
  private final Provider<ResourceHelper> deviceProvider;

  /**
   * Its EventBus value goes to PresenterInjector.setSessionStore in get().
   */
  private final Provider<app.events.bus.EventBus> featureFlagsProvider;

  /**
   * Its RequestHeaders value goes to PresenterInjector.setAnalyticsTracker in get().
   */
  private final Provider<app.network.RequestHeaders> tagManagerProvider;

  /**
   * Its AccountInteractor value goes to PresenterInjector.setAccountInteractor in get().
   */
  private final Provider<AccountInteractor> accountInteractorProvider;

  /**
   * Its SupportEligibilityInteractor value goes to
   * PresenterInjector.setSupportEligibilityInteractor in get().
   */
  private final Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider;

  /**
   * Its BottomNavigationInteractor value goes to PresenterInjector.setBottomNavigationInteractor
   * in get().
   */
  private final Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider;

  /**
   * Its LoginPresenter value goes to PresenterInjector.setLoginCallbacks in get().
   */
  private final Provider<LoginPresenter> loginViewModelProvider;

  /**
   * Its SubscriberSelectionController value goes to PresenterInjector.setNavigator in get().
   */
  private final Provider<SubscriberSelectionController> resourceProvider;

  /**
   * Its ChatEngagementInteractor value goes to PresenterInjector.setChatEngagementInteractor in
   * get().
   */
  private final Provider<ChatEngagementInteractor> chatEngagementInteractorProvider;

  /**
   * Its Datapass2IEInteractor value goes to PresenterInjector.setDatapassInteractor in get().
   */
  private final Provider<Datapass2IEInteractor> datapassInteractorProvider;

  /**
   * Its GetAccountSubscriptionsInteractor value goes to
   * PresenterInjector.setAccountSubscriptionsInteractor in get().
   */
  private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider;

  /**
   * Its GetConfigInteractor value goes to PresenterInjector.setConfigInteractor in get().
   */
  private final Provider<GetConfigInteractor> getConfigInteractorProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public ChangeProfileEmailPresenterFactory(
      Provider<PlatformHelper> navigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<CartInteractor> cartInteractorProvider,
      Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      Provider<ResourceHelper> deviceProvider,
      Provider<app.events.bus.EventBus> featureFlagsProvider,
      Provider<app.network.RequestHeaders> tagManagerProvider,
      Provider<AccountInteractor> accountInteractorProvider,
      Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
      Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
      Provider<LoginPresenter> loginViewModelProvider,
      Provider<SubscriberSelectionController> resourceProvider,
      Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
      Provider<Datapass2IEInteractor> datapassInteractorProvider,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
      Provider<GetConfigInteractor> getConfigInteractorProvider) {
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.cartInteractorProvider = cartInteractorProvider;
    this.lookupDevicesInteractorProvider = lookupDevicesInteractorProvider;
    this.deviceProvider = deviceProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.tagManagerProvider = tagManagerProvider;
    this.accountInteractorProvider = accountInteractorProvider;
    this.supportEligibilityInteractorProvider = supportEligibilityInteractorProvider;
    this.bottomNavigationInteractorProvider = bottomNavigationInteractorProvider;
    this.loginViewModelProvider = loginViewModelProvider;
    this.resourceProvider = resourceProvider;
    this.chatEngagementInteractorProvider = chatEngagementInteractorProvider;
    this.datapassInteractorProvider = datapassInteractorProvider;
    this.accountSubscriptionsInteractorProvider = accountSubscriptionsInteractorProvider;
    this.getConfigInteractorProvider = getConfigInteractorProvider;
  }

  @Override
  public ChangeProfileEmailPresenter get() {
    // The presenter starts with no dependencies; the setters below fill them in, so it must not be
    // used before they have all run.
    ChangeProfileEmailPresenter instance = newInstance();
    // Every provider's get() is called again on each factory get(), so whether two presenters
    // share a dependency depends on that provider.
    PresenterInjector.setDeviceNotifier(instance, navigatorProvider.get());
    PresenterInjector.setConfigProvider(instance, analyticsTrackerProvider.get());
    PresenterInjector.setLoginInteractor(instance, loginInteractorProvider.get());
    PresenterInjector.setUserInteractor(instance, userInteractorProvider.get());
    PresenterInjector.setCartInteractor(instance, cartInteractorProvider.get());
    PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractorProvider.get());
    PresenterInjector.setPresentationHelper(instance, deviceProvider.get());
    PresenterInjector.setSessionStore(instance, featureFlagsProvider.get());
    PresenterInjector.setAnalyticsTracker(instance, tagManagerProvider.get());
    PresenterInjector.setAccountInteractor(instance, accountInteractorProvider.get());
    PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityInteractorProvider.get());
    PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationInteractorProvider.get());
    PresenterInjector.setLoginCallbacks(instance, loginViewModelProvider.get());
    PresenterInjector.setNavigator(instance, resourceProvider.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractorProvider.get());
    PresenterInjector.setDatapassInteractor(instance, datapassInteractorProvider.get());
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsInteractorProvider.get());
    PresenterInjector.setConfigInteractor(instance, getConfigInteractorProvider.get());
    return instance;
  }

  /**
   * Takes the same arguments in the same order as the constructor; since every parameter has its
   * own Provider type, a swapped argument fails to compile.
   */
  public static ChangeProfileEmailPresenterFactory create(
      Provider<PlatformHelper> navigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<CartInteractor> cartInteractorProvider,
      Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      Provider<ResourceHelper> deviceProvider,
      Provider<app.events.bus.EventBus> featureFlagsProvider,
      Provider<app.network.RequestHeaders> tagManagerProvider,
      Provider<AccountInteractor> accountInteractorProvider,
      Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
      Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
      Provider<LoginPresenter> loginViewModelProvider,
      Provider<SubscriberSelectionController> resourceProvider,
      Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
      Provider<Datapass2IEInteractor> datapassInteractorProvider,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
      Provider<GetConfigInteractor> getConfigInteractorProvider) {
    return new ChangeProfileEmailPresenterFactory(navigatorProvider, analyticsTrackerProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider, deviceProvider, featureFlagsProvider, tagManagerProvider, accountInteractorProvider, supportEligibilityInteractorProvider, bottomNavigationInteractorProvider, loginViewModelProvider, resourceProvider, chatEngagementInteractorProvider, datapassInteractorProvider, accountSubscriptionsInteractorProvider, getConfigInteractorProvider);
  }

  /**
   * Returns a presenter with no PresenterInjector values set; get() is the path that wires one.
   */
  public static ChangeProfileEmailPresenter newInstance() {
    return new ChangeProfileEmailPresenter();
  }
}
