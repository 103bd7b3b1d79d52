/*
 * Provider that builds a fully wired BaseNavigationPresenter. get() creates a bare presenter with
 * newPresenter() and takes one value from each of the nineteen stored providers. Eighteen of those
 * values go to PresenterInjector setters, and the SharedPreferences value goes through
 * NavigationPresenterMembersInjector. Each get() call returns a new presenter; whether its
 * dependencies are shared with other presenters depends on the providers supplied. create() only
 * forwards to the constructor.
 */
package com.evdaro.app.mvp;

import android.content.SharedPreferences;

import com.evdaro.app.analytics.AnalyticsTracker;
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

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationPresenterFactory<T extends BaseNavigationPresenter.NavigationView> implements Provider<BaseNavigationPresenter<T>> {
  // Holds a PlatformHelper provider; get() passes its value to
  // PresenterInjector.setDeviceNotifier.
  private final Provider<PlatformHelper> analyticsTracker;

  // Holds an AnalyticsTracker provider; get() passes its value to
  // PresenterInjector.setConfigProvider.
  private final Provider<AnalyticsTracker> navigator;

  private final Provider<LoginInteractor> loginInteractor;

  private final Provider<UserInteractor> userInteractor;

  private final Provider<CartInteractor> cartInteractor;

  private final Provider<LookupDevicesInteractor> lookupDevicesInteractor;

  // Holds a ResourceHelper provider; get() passes its value to
  // PresenterInjector.setPresentationHelper.
  private final Provider<ResourceHelper> featureToggles;

  // Holds an EventBus provider; get() passes its value to PresenterInjector.setSessionStore.
  private final Provider<app.events.bus.EventBus> resourceProvider;

  // Holds a RequestHeaders provider; get() passes its value to
  // PresenterInjector.setAnalyticsTracker.
  private final Provider<app.network.RequestHeaders> schedulerProvider;

  private final Provider<AccountInteractor> accountInteractor;

  private final Provider<SupportEligibilityInteractor> supportEligibilityInteractor;

  private final Provider<BottomNavigationInteractor> bottomNavigationInteractor;

  // Holds a LoginPresenter provider; get() passes its value to
  // PresenterInjector.setLoginCallbacks.
  private final Provider<LoginPresenter> loginNavigator;

  // Holds a SubscriberSelectionController provider; get() passes its value to
  // PresenterInjector.setNavigator.
  private final Provider<SubscriberSelectionController> appSettings;

  private final Provider<ChatEngagementInteractor> chatEngagementInteractor;

  private final Provider<Datapass2IEInteractor> datapass2IEInteractor;

  private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor;

  private final Provider<GetConfigInteractor> getConfigInteractor;

  // The only provider not handled by PresenterInjector; its value is set through
  // NavigationPresenterMembersInjector.injectSharedPrefs.
  private final Provider<SharedPreferences> sharedPreferences;

  // Only stores the providers; none is called until get(), so each built presenter triggers its
  // own round of provider lookups.
  public NavigationPresenterFactory(Provider<PlatformHelper> analyticsTracker,
      Provider<AnalyticsTracker> navigator, Provider<LoginInteractor> loginInteractor,
      Provider<UserInteractor> userInteractor, Provider<CartInteractor> cartInteractor,
      Provider<LookupDevicesInteractor> lookupDevicesInteractor,
      Provider<ResourceHelper> featureToggles, Provider<app.events.bus.EventBus> resourceProvider,
      Provider<app.network.RequestHeaders> schedulerProvider, Provider<AccountInteractor> accountInteractor,
      Provider<SupportEligibilityInteractor> supportEligibilityInteractor,
      Provider<BottomNavigationInteractor> bottomNavigationInteractor,
      Provider<LoginPresenter> loginNavigator,
      Provider<SubscriberSelectionController> appSettings,
      Provider<ChatEngagementInteractor> chatEngagementInteractor,
      Provider<Datapass2IEInteractor> datapass2IEInteractor,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
      Provider<GetConfigInteractor> getConfigInteractor,
      Provider<SharedPreferences> sharedPreferences) {
    this.analyticsTracker = analyticsTracker;
    this.navigator = navigator;
    this.loginInteractor = loginInteractor;
    this.userInteractor = userInteractor;
    this.cartInteractor = cartInteractor;
    this.lookupDevicesInteractor = lookupDevicesInteractor;
    this.featureToggles = featureToggles;
    this.resourceProvider = resourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.accountInteractor = accountInteractor;
    this.supportEligibilityInteractor = supportEligibilityInteractor;
    this.bottomNavigationInteractor = bottomNavigationInteractor;
    this.loginNavigator = loginNavigator;
    this.appSettings = appSettings;
    this.chatEngagementInteractor = chatEngagementInteractor;
    this.datapass2IEInteractor = datapass2IEInteractor;
    this.accountSubscriptionsInteractor = accountSubscriptionsInteractor;
    this.getConfigInteractor = getConfigInteractor;
    this.sharedPreferences = sharedPreferences;
  }

  @Override
  public BaseNavigationPresenter<T> get() {
    // The presenter is created first and populated afterwards, so none of these dependencies is
    // set while it is being constructed.
    BaseNavigationPresenter<T> instance = newPresenter();
    // Each provider's get() is called exactly once per presenter built.
    PresenterInjector.setDeviceNotifier(instance, analyticsTracker.get());
    PresenterInjector.setConfigProvider(instance, navigator.get());
    PresenterInjector.setLoginInteractor(instance, loginInteractor.get());
    PresenterInjector.setUserInteractor(instance, userInteractor.get());
    PresenterInjector.setCartInteractor(instance, cartInteractor.get());
    PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractor.get());
    PresenterInjector.setPresentationHelper(instance, featureToggles.get());
    PresenterInjector.setSessionStore(instance, resourceProvider.get());
    PresenterInjector.setAnalyticsTracker(instance, schedulerProvider.get());
    PresenterInjector.setAccountInteractor(instance, accountInteractor.get());
    PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityInteractor.get());
    PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationInteractor.get());
    PresenterInjector.setLoginCallbacks(instance, loginNavigator.get());
    PresenterInjector.setNavigator(instance, appSettings.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractor.get());
    PresenterInjector.setDatapassInteractor(instance, datapass2IEInteractor.get());
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsInteractor.get());
    PresenterInjector.setConfigInteractor(instance, getConfigInteractor.get());
    // sharedPrefs is declared on BaseNavigationPresenter itself and is set here through the static
    // helper, which assigns the field directly.
    NavigationPresenterMembersInjector.injectSharedPrefs(instance, sharedPreferences.get());
    return instance;
  }

  // Static factory taking the same arguments in the same order as the constructor; it does nothing
  // beyond calling it.
  public static <T extends BaseNavigationPresenter.NavigationView> NavigationPresenterFactory<T> create(
      Provider<PlatformHelper> analyticsTracker, Provider<AnalyticsTracker> navigator,
      Provider<LoginInteractor> loginInteractor, Provider<UserInteractor> userInteractor,
      Provider<CartInteractor> cartInteractor,
      Provider<LookupDevicesInteractor> lookupDevicesInteractor,
      Provider<ResourceHelper> featureToggles, Provider<app.events.bus.EventBus> resourceProvider,
      Provider<app.network.RequestHeaders> schedulerProvider, Provider<AccountInteractor> accountInteractor,
      Provider<SupportEligibilityInteractor> supportEligibilityInteractor,
      Provider<BottomNavigationInteractor> bottomNavigationInteractor,
      Provider<LoginPresenter> loginNavigator,
      Provider<SubscriberSelectionController> appSettings,
      Provider<ChatEngagementInteractor> chatEngagementInteractor,
      Provider<Datapass2IEInteractor> datapass2IEInteractor,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
      Provider<GetConfigInteractor> getConfigInteractor,
      Provider<SharedPreferences> sharedPreferences) {
    return new NavigationPresenterFactory<T>(analyticsTracker, navigator, loginInteractor, userInteractor, cartInteractor, lookupDevicesInteractor, featureToggles, resourceProvider, schedulerProvider, accountInteractor, supportEligibilityInteractor, bottomNavigationInteractor, loginNavigator, appSettings, chatEngagementInteractor, datapass2IEInteractor, accountSubscriptionsInteractor, getConfigInteractor, sharedPreferences);
  }

  // Returns a presenter with nothing injected; a caller using it directly must set every
  // dependency itself, as get() does.
  public static <T extends BaseNavigationPresenter.NavigationView> BaseNavigationPresenter<T> newPresenter() {
    return new BaseNavigationPresenter<T>();
  }
}
