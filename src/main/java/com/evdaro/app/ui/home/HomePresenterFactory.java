/*
 * Builds fully wired HomePresenter instances for a javax.inject provider graph. The constructor,
 * or the static create method, stores 27 providers and calls none of them. Each get call then
 * resolves nine of them for the HomePresenter constructor through createPresenter. It passes the
 * other eighteen, one at a time, to PresenterInjector setters on the new instance. The two
 * SharedPreferences providers share a type, and so do the two GetConfigInteractor providers, so
 * only argument position tells each pair apart. For that reason the orders in create, the
 * constructor and the fields must stay aligned.
 */
package com.evdaro.app.ui.home;

import android.content.SharedPreferences;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.ForceUpdateChecker;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.ATSTPermissionInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.CampaignContentInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.analytics.usecases.AddReportInteractor;
import com.evdaro.core.analytics.usecases.BmwVariableFactoryInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

import javax.inject.Provider;

import app.events.bus.EventBus;
import app.network.RequestHeaders;

public final class HomePresenterFactory implements Provider<HomePresenter> {
  /**
   * Resolved into the first SharedPreferences argument of the HomePresenter constructor, while
   * userPreferences, of the same type, fills the second; swapping the two would still compile but
   * would hand the presenter the wrong store.
   */
  private final Provider<SharedPreferences> preferences;

  private final Provider<SharedPreferences> userPreferences;

  /**
   * Supplies the ForceUpdateChecker passed as the third HomePresenter constructor argument.
   */
  private final Provider<ForceUpdateChecker> sessionManager;

  private final Provider<LookupEligibilityInteractor> lookupEligibilityInteractor;

  private final Provider<AddReportInteractor> addReportInteractor;

  private final Provider<BmwVariableFactoryInteractor> bmwVariableFactoryInteractor;

  private final Provider<CampaignContentInteractor> campaignContentInteractor;

  private final Provider<ATSTPermissionInteractor> atstPermissionInteractor;

  /**
   * Supplies the GetConfigInteractor passed to the HomePresenter constructor;
   * secondGetConfigInteractor, of the same type, goes separately to
   * PresenterInjector.setConfigInteractor.
   */
  private final Provider<GetConfigInteractor> getConfigInteractor;

  /**
   * The nine providers above feed the constructor, while this field and every one after it feed
   * PresenterInjector setters in get; this PlatformHelper goes to setDeviceNotifier.
   */
  private final Provider<PlatformHelper> eligibilityTracker;

  /**
   * The AnalyticsTracker from this provider goes to setConfigProvider, so the setter called, not
   * the field name, shows where each value lands.
   */
  private final Provider<AnalyticsTracker> deviceInfo;

  private final Provider<LoginInteractor> loginInteractor;

  private final Provider<UserInteractor> userInteractor;

  private final Provider<CartInteractor> cartInteractor;

  private final Provider<LookupDevicesInteractor> lookupDevicesInteractor;

  private final Provider<ResourceHelper> deviceTracker;

  /**
   * Its EventBus goes to setSessionStore, and the RequestHeaders from analyticsHelper below go to
   * setAnalyticsTracker.
   */
  private final Provider<EventBus> analyticsTracker;

  private final Provider<RequestHeaders> analyticsHelper;

  private final Provider<AccountInteractor> accountInteractor;

  private final Provider<SupportEligibilityInteractor> supportEligibilityInteractor;

  private final Provider<BottomNavigationInteractor> bottomNavigationInteractor;

  /**
   * Resolved on each get into the LoginPresenter that setLoginCallbacks receives.
   */
  private final Provider<LoginPresenter> loginPresenterProvider;

  /**
   * The SubscriberSelectionController from this provider is handed to setNavigator.
   */
  private final Provider<SubscriberSelectionController> navigationHelper;

  private final Provider<ChatEngagementInteractor> chatEngagementInteractor;

  private final Provider<Datapass2IEInteractor> datapassInteractor;

  private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor;

  /**
   * Resolved last in get and passed to setConfigInteractor; whether it yields the same
   * GetConfigInteractor object as getConfigInteractor depends on how the two providers are bound.
   */
  private final Provider<GetConfigInteractor> secondGetConfigInteractor;

  /**
   * Only stores the providers and calls none of them here, so any problem resolving a dependency
   * surfaces when get runs, not at construction.
   */
  public HomePresenterFactory(Provider<SharedPreferences> preferences,
      Provider<SharedPreferences> userPreferences,
      Provider<ForceUpdateChecker> sessionManager,
      Provider<LookupEligibilityInteractor> lookupEligibilityInteractor,
      Provider<AddReportInteractor> addReportInteractor,
      Provider<BmwVariableFactoryInteractor> bmwVariableFactoryInteractor,
      Provider<CampaignContentInteractor> campaignContentInteractor,
      Provider<ATSTPermissionInteractor> atstPermissionInteractor,
      Provider<GetConfigInteractor> getConfigInteractor,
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
    this.userPreferences = userPreferences;
    this.sessionManager = sessionManager;
    this.lookupEligibilityInteractor = lookupEligibilityInteractor;
    this.addReportInteractor = addReportInteractor;
    this.bmwVariableFactoryInteractor = bmwVariableFactoryInteractor;
    this.campaignContentInteractor = campaignContentInteractor;
    this.atstPermissionInteractor = atstPermissionInteractor;
    this.getConfigInteractor = getConfigInteractor;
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
   * Static entry point that takes the same 27 providers, in the same order as the constructor, and
   * forwards them unchanged; any change to one parameter list must be mirrored in the other and in
   * the call below.
   */
  public static HomePresenterFactory create(Provider<SharedPreferences> preferences,
      Provider<SharedPreferences> userPreferences,
      Provider<ForceUpdateChecker> sessionManager,
      Provider<LookupEligibilityInteractor> lookupEligibilityInteractor,
      Provider<AddReportInteractor> addReportInteractor,
      Provider<BmwVariableFactoryInteractor> bmwVariableFactoryInteractor,
      Provider<CampaignContentInteractor> campaignContentInteractor,
      Provider<ATSTPermissionInteractor> atstPermissionInteractor,
      Provider<GetConfigInteractor> getConfigInteractor,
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
    return new HomePresenterFactory(preferences, userPreferences, sessionManager, lookupEligibilityInteractor, addReportInteractor, bmwVariableFactoryInteractor, campaignContentInteractor, atstPermissionInteractor, getConfigInteractor, eligibilityTracker, deviceInfo, loginInteractor, userInteractor, cartInteractor, lookupDevicesInteractor, deviceTracker, analyticsTracker, analyticsHelper, accountInteractor, supportEligibilityInteractor, bottomNavigationInteractor, loginPresenterProvider, navigationHelper, chatEngagementInteractor, datapassInteractor, accountSubscriptionsInteractor, secondGetConfigInteractor);
  }

  /**
   * Builds a HomePresenter from nine already resolved dependencies and nothing else, so a caller
   * that uses this directly gets an instance on which none of the eighteen PresenterInjector
   * setters from get has run.
   */
  public static HomePresenter createPresenter(SharedPreferences preferences,
      SharedPreferences userPreferences, ForceUpdateChecker sessionManager,
      LookupEligibilityInteractor lookupEligibilityInteractor,
      AddReportInteractor addReportInteractor,
      BmwVariableFactoryInteractor bmwVariableFactoryInteractor,
      CampaignContentInteractor campaignContentInteractor,
      ATSTPermissionInteractor atstPermissionInteractor, GetConfigInteractor getConfigInteractor) {
    return new HomePresenter(preferences, userPreferences, sessionManager, lookupEligibilityInteractor, addReportInteractor, bmwVariableFactoryInteractor, campaignContentInteractor, atstPermissionInteractor, getConfigInteractor);
  }

  /**
   * Returns a new HomePresenter on every call, because createPresenter always uses new; whether
   * its dependencies are shared between calls depends on each provider's own scoping.
   */
  @Override
  public HomePresenter get() {
    // Java evaluates the arguments left to right, so the nine constructor providers are called
    // before any setter provider. The setter values reach the instance only after the constructor
    // has returned, so the constructor cannot see them.
    HomePresenter instance = createPresenter(preferences.get(), userPreferences.get(), sessionManager.get(), lookupEligibilityInteractor.get(), addReportInteractor.get(), bmwVariableFactoryInteractor.get(), campaignContentInteractor.get(), atstPermissionInteractor.get(), getConfigInteractor.get());
    // Eighteen setter calls follow, each resolving one provider and passing its value to the
    // matching PresenterInjector method, in the same order as the fields.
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
    // A LoginPresenter is requested from its provider here on each get, as is done for every other
    // setter dependency.
    PresenterInjector.setLoginCallbacks(instance, loginPresenterProvider.get());
    PresenterInjector.setNavigator(instance, navigationHelper.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractor.get());
    PresenterInjector.setDatapassInteractor(instance, datapassInteractor.get());
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsInteractor.get());
    // The second GetConfigInteractor provider is used only here and never in the constructor call.
    PresenterInjector.setConfigInteractor(instance, secondGetConfigInteractor.get());
    // Returned only after all eighteen setters have run, so callers of get receive a fully
    // populated instance.
    return instance;
  }
}
