/*
 * Builds PolicyPresenterImpl instances, the presenter type that DoNotSellPrivacyActivity is
 * injected with. The factory stores 20 providers at construction and calls none of them there. On
 * each get it builds a new PolicyPresenterImpl from the SharedPreferences and GetConfigInteractor
 * providers. It then passes the other eighteen resolved values to PresenterInjector setters. The
 * setter dependencies and their order match those HomePresenterFactory applies after construction.
 * Two providers share the GetConfigInteractor type, so only their positions in create, the
 * constructor and the fields keep them apart.
 */
package com.evdaro.app.ui.home.policy;

import android.content.SharedPreferences;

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

import app.events.bus.EventBus;
import app.network.RequestHeaders;

public final class DoNotSellPrivacyPresenterFactory implements Provider<PolicyPresenterImpl> {
  /**
   * Resolved into the first argument of the PolicyPresenterImpl constructor.
   */
  private final Provider<SharedPreferences> preferences;

  /**
   * Supplies the constructor's GetConfigInteractor, while secondGetConfigInteractor, of the same
   * type, goes only to setConfigInteractor; swapping the two arguments would still compile.
   */
  private final Provider<GetConfigInteractor> configInteractor;

  /**
   * This field and every one after it feed a PresenterInjector setter in get, not the constructor;
   * this PlatformHelper goes to setDeviceNotifier.
   */
  private final Provider<PlatformHelper> eligibilityTracker;

  /**
   * Its AnalyticsTracker is passed to setConfigProvider, so the setter called, not the field name,
   * shows where the value lands.
   */
  private final Provider<AnalyticsTracker> deviceInfo;

  private final Provider<LoginInteractor> loginInteractor;

  private final Provider<UserInteractor> userInteractor;

  private final Provider<CartInteractor> cartInteractor;

  private final Provider<LookupDevicesInteractor> lookupDevicesInteractor;

  /**
   * The ResourceHelper from this provider goes to setPresentationHelper.
   */
  private final Provider<ResourceHelper> deviceTracker;

  /**
   * Its EventBus goes to setSessionStore, and the RequestHeaders from analyticsHelper go to
   * setAnalyticsTracker.
   */
  private final Provider<EventBus> analyticsTracker;

  private final Provider<RequestHeaders> analyticsHelper;

  private final Provider<AccountInteractor> accountInteractor;

  private final Provider<SupportEligibilityInteractor> supportEligibilityInteractor;

  private final Provider<BottomNavigationInteractor> bottomNavigationInteractor;

  /**
   * A LoginPresenter is resolved from this provider on each get and handed to setLoginCallbacks.
   */
  private final Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Its SubscriberSelectionController is passed to setNavigator.
   */
  private final Provider<SubscriberSelectionController> navigationHelper;

  private final Provider<ChatEngagementInteractor> chatEngagementInteractor;

  private final Provider<Datapass2IEInteractor> datapassInteractor;

  private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor;

  private final Provider<GetConfigInteractor> secondGetConfigInteractor;

  /**
   * Stores the providers without resolving them, so no dependency is built until get runs.
   */
  public DoNotSellPrivacyPresenterFactory(Provider<SharedPreferences> preferences,
      Provider<GetConfigInteractor> configInteractor,
      Provider<PlatformHelper> eligibilityTracker, Provider<AnalyticsTracker> deviceInfo,
      Provider<LoginInteractor> loginInteractor, Provider<UserInteractor> userInteractor,
      Provider<CartInteractor> cartInteractor,
      Provider<LookupDevicesInteractor> lookupDevicesInteractor,
      Provider<ResourceHelper> deviceTracker, Provider<EventBus> analyticsTracker,
      Provider<RequestHeaders> analyticsHelper,
      Provider<AccountInteractor> accountInteractor,
      Provider<SupportEligibilityInteractor> supportEligibilityInteractor,
      Provider<BottomNavigationInteractor> bottomNavigationInteractor,
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<SubscriberSelectionController> navigationHelper,
      Provider<ChatEngagementInteractor> chatEngagementInteractor,
      Provider<Datapass2IEInteractor> datapassInteractor,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
      Provider<GetConfigInteractor> secondGetConfigInteractor) {
    this.preferences = preferences;
    this.configInteractor = configInteractor;
    this.eligibilityTracker = eligibilityTracker;
    this.deviceInfo = deviceInfo;
    this.loginInteractor = loginInteractor;
    this.userInteractor = userInteractor;
    this.cartInteractor = cartInteractor;
    this.lookupDevicesInteractor = lookupDevicesInteractor;
    this.deviceTracker = deviceTracker;
    this.analyticsTracker = analyticsTracker;
    this.analyticsHelper = analyticsHelper;
    this.accountInteractor = accountInteractor;
    this.supportEligibilityInteractor = supportEligibilityInteractor;
    this.bottomNavigationInteractor = bottomNavigationInteractor;
    this.loginPresenterProvider = loginPresenterProvider;
    this.navigationHelper = navigationHelper;
    this.chatEngagementInteractor = chatEngagementInteractor;
    this.datapassInteractor = datapassInteractor;
    this.accountSubscriptionsInteractor = accountSubscriptionsInteractor;
    this.secondGetConfigInteractor = secondGetConfigInteractor;
  }

  /**
   * Takes the same 20 providers in the same order as the constructor and forwards them unchanged,
   * so the two parameter lists and the call below must change together.
   */
  public static DoNotSellPrivacyPresenterFactory create(
      Provider<SharedPreferences> preferences,
      Provider<GetConfigInteractor> configInteractor,
      Provider<PlatformHelper> eligibilityTracker, Provider<AnalyticsTracker> deviceInfo,
      Provider<LoginInteractor> loginInteractor, Provider<UserInteractor> userInteractor,
      Provider<CartInteractor> cartInteractor,
      Provider<LookupDevicesInteractor> lookupDevicesInteractor,
      Provider<ResourceHelper> deviceTracker, Provider<EventBus> analyticsTracker,
      Provider<RequestHeaders> analyticsHelper,
      Provider<AccountInteractor> accountInteractor,
      Provider<SupportEligibilityInteractor> supportEligibilityInteractor,
      Provider<BottomNavigationInteractor> bottomNavigationInteractor,
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<SubscriberSelectionController> navigationHelper,
      Provider<ChatEngagementInteractor> chatEngagementInteractor,
      Provider<Datapass2IEInteractor> datapassInteractor,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
      Provider<GetConfigInteractor> secondGetConfigInteractor) {
    return new DoNotSellPrivacyPresenterFactory(preferences, configInteractor, eligibilityTracker, deviceInfo, loginInteractor, userInteractor, cartInteractor, lookupDevicesInteractor, deviceTracker, analyticsTracker, analyticsHelper, accountInteractor, supportEligibilityInteractor, bottomNavigationInteractor, loginPresenterProvider, navigationHelper, chatEngagementInteractor, datapassInteractor, accountSubscriptionsInteractor, secondGetConfigInteractor);
  }

  /**
   * Builds a PolicyPresenterImpl from the two resolved constructor dependencies only, so an
   * instance made here directly has none of the eighteen setter-injected values.
   */
  public static PolicyPresenterImpl createPresenter(SharedPreferences preferences,
      GetConfigInteractor configInteractor) {
    return new PolicyPresenterImpl(preferences, configInteractor);
  }

  /**
   * Each call creates a new PolicyPresenterImpl; whether its dependencies are shared across calls
   * depends on the providers' scoping.
   */
  @Override
  public PolicyPresenterImpl get() {
    // The two constructor dependencies are resolved first, and setter values are applied only
    // after the constructor has returned.
    PolicyPresenterImpl instance = createPresenter(preferences.get(), configInteractor.get());
    // From here on, each line resolves one provider and passes its value to a PresenterInjector
    // setter, in field order.
    PresenterInjector.setDeviceNotifier(instance, eligibilityTracker.get());
    PresenterInjector.setConfigProvider(instance, deviceInfo.get());
    PresenterInjector.setLoginInteractor(instance, loginInteractor.get());
    PresenterInjector.setUserInteractor(instance, userInteractor.get());
    PresenterInjector.setCartInteractor(instance, cartInteractor.get());
    PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractor.get());
    PresenterInjector.setPresentationHelper(instance, deviceTracker.get());
    PresenterInjector.setSessionStore(instance, analyticsTracker.get());
    PresenterInjector.setAnalyticsTracker(instance, analyticsHelper.get());
    PresenterInjector.setAccountInteractor(instance, accountInteractor.get());
    PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityInteractor.get());
    PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationInteractor.get());
    PresenterInjector.setLoginCallbacks(instance, loginPresenterProvider.get());
    PresenterInjector.setNavigator(instance, navigationHelper.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractor.get());
    PresenterInjector.setDatapassInteractor(instance, datapassInteractor.get());
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsInteractor.get());
    // The second GetConfigInteractor provider is used only here and never for construction.
    PresenterInjector.setConfigInteractor(instance, secondGetConfigInteractor.get());
    // Returned after all eighteen setters have run.
    return instance;
  }
}
