package com.evdaro.app.ui.support;

import android.content.SharedPreferences;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.NavigationPresenterMembersInjector;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountServicesInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.AEMPageContentInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.CanReportTodayInteractor;
import com.evdaro.core.support.usecases.GetSupportHelpCategoriesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

import app.events.bus.EventBus;
import app.network.RequestHeaders;

/**
 * Each get call builds a new SupportActivityPresenter. Eight dependencies go through the
 * constructor. Eighteen go through PresenterInjector setters, and shared preferences come last
 * through NavigationPresenterMembersInjector.
 */
public final class SupportPresenter_Factory implements e.a.a_2<SupportActivityPresenter> {
  private final e.a.a_2<CanReportTodayInteractor> canReportTodayInteractorProvider;

  private final e.a.a_2<GetSupportHelpCategoriesInteractor> helpCategoriesInteractorProvider;

  /**
   * This provider feeds the constructor. accountSubscriptionsInteractorProvider2 has the same type
   * and feeds setAccountSubscriptionsInteractor. Swapping the two would still compile.
   */
  private final e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider;

  /**
   * This provider feeds the constructor. sharedPreferencesProvider has the same type and feeds
   * injectSharedPreferences. Swapping the two would still compile.
   */
  private final e.a.a_2<SharedPreferences> preferencesProvider;

  private final e.a.a_2<GetAccountServicesInteractor> accountServicesInteractorProvider;

  private final e.a.a_2<EnvironmentsInteractor> environmentsInteractorProvider;

  /**
   * This provider feeds the constructor. configInteractorProvider2 has the same type and feeds
   * setConfigInteractor. Swapping the two would still compile.
   */
  private final e.a.a_2<GetConfigInteractor> configInteractorProvider;

  private final e.a.a_2<AEMPageContentInteractor> pageContentInteractorProvider;

  private final e.a.a_2<PlatformHelper> sessionProvider;

  /**
   * Field names do not match the types they provide. For example, contextProvider supplies
   * AnalyticsTracker, which goes to setConfigProvider. Pair each field by its type and by the
   * setter it feeds in get.
   */
  private final e.a.a_2<AnalyticsTracker> contextProvider;

  private final e.a.a_2<LoginInteractor> loginInteractorProvider;

  private final e.a.a_2<UserInteractor> userInteractorProvider;

  private final e.a.a_2<CartInteractor> cartInteractorProvider;

  private final e.a.a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider;

  private final e.a.a_2<ResourceHelper> deviceProvider;

  private final e.a.a_2<EventBus> navigationProvider;

  private final e.a.a_2<RequestHeaders> analyticsProvider;

  private final e.a.a_2<AccountInteractor> accountInteractorProvider;

  private final e.a.a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider;

  private final e.a.a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider;

  private final e.a.a_2<LoginPresenter> loginViewProvider;

  private final e.a.a_2<SubscriberSelectionController> resourcesProvider;

  private final e.a.a_2<ChatEngagementInteractor> chatEngagementInteractorProvider;

  private final e.a.a_2<Datapass2IEInteractor> datapass2IEInteractorProvider;

  private final e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider2;

  private final e.a.a_2<GetConfigInteractor> configInteractorProvider2;

  private final e.a.a_2<SharedPreferences> sharedPreferencesProvider;

  /**
   * Parameters are matched to fields by position. Three type pairs repeat, so a reordering among
   * them compiles but hands values to the wrong step. Keep this order identical in create.
   */
  public SupportPresenter_Factory(
      e.a.a_2<CanReportTodayInteractor> canReportTodayInteractorProvider,
      e.a.a_2<GetSupportHelpCategoriesInteractor> helpCategoriesInteractorProvider,
      e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
      e.a.a_2<SharedPreferences> preferencesProvider,
      e.a.a_2<GetAccountServicesInteractor> accountServicesInteractorProvider,
      e.a.a_2<EnvironmentsInteractor> environmentsInteractorProvider,
      e.a.a_2<GetConfigInteractor> configInteractorProvider,
      e.a.a_2<AEMPageContentInteractor> pageContentInteractorProvider,
      e.a.a_2<PlatformHelper> sessionProvider, e.a.a_2<AnalyticsTracker> contextProvider,
      e.a.a_2<LoginInteractor> loginInteractorProvider,
      e.a.a_2<UserInteractor> userInteractorProvider, e.a.a_2<CartInteractor> cartInteractorProvider,
      e.a.a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      e.a.a_2<ResourceHelper> deviceProvider, e.a.a_2<EventBus> navigationProvider,
      e.a.a_2<RequestHeaders> analyticsProvider,
      e.a.a_2<AccountInteractor> accountInteractorProvider,
      e.a.a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
      e.a.a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider,
      e.a.a_2<LoginPresenter> loginViewProvider,
      e.a.a_2<SubscriberSelectionController> resourcesProvider,
      e.a.a_2<ChatEngagementInteractor> chatEngagementInteractorProvider,
      e.a.a_2<Datapass2IEInteractor> datapass2IEInteractorProvider,
      e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider2,
      e.a.a_2<GetConfigInteractor> configInteractorProvider2,
      e.a.a_2<SharedPreferences> sharedPreferencesProvider) {
    this.canReportTodayInteractorProvider = canReportTodayInteractorProvider;
    this.helpCategoriesInteractorProvider = helpCategoriesInteractorProvider;
    this.accountSubscriptionsInteractorProvider = accountSubscriptionsInteractorProvider;
    this.preferencesProvider = preferencesProvider;
    this.accountServicesInteractorProvider = accountServicesInteractorProvider;
    this.environmentsInteractorProvider = environmentsInteractorProvider;
    this.configInteractorProvider = configInteractorProvider;
    this.pageContentInteractorProvider = pageContentInteractorProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.cartInteractorProvider = cartInteractorProvider;
    this.lookupDevicesInteractorProvider = lookupDevicesInteractorProvider;
    this.deviceProvider = deviceProvider;
    this.navigationProvider = navigationProvider;
    this.analyticsProvider = analyticsProvider;
    this.accountInteractorProvider = accountInteractorProvider;
    this.supportEligibilityInteractorProvider = supportEligibilityInteractorProvider;
    this.bottomNavigationInteractorProvider = bottomNavigationInteractorProvider;
    this.loginViewProvider = loginViewProvider;
    this.resourcesProvider = resourcesProvider;
    this.chatEngagementInteractorProvider = chatEngagementInteractorProvider;
    this.datapass2IEInteractorProvider = datapass2IEInteractorProvider;
    this.accountSubscriptionsInteractorProvider2 = accountSubscriptionsInteractorProvider2;
    this.configInteractorProvider2 = configInteractorProvider2;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SupportActivityPresenter get() {
    // Arguments follow the SupportActivityPresenter constructor order and are evaluated left to
    // right. Members set afterwards are still unset while the constructor runs.
    SupportActivityPresenter instance = newInstance(canReportTodayInteractorProvider.get(), helpCategoriesInteractorProvider.get(), accountSubscriptionsInteractorProvider.get(), preferencesProvider.get(), accountServicesInteractorProvider.get(), environmentsInteractorProvider.get(), configInteractorProvider.get(), pageContentInteractorProvider.get());
    // Setter injection runs after construction and in this order. Each provider is asked for its
    // value once per get call.
    PresenterInjector.setDeviceNotifier(instance, sessionProvider.get());
    PresenterInjector.setConfigProvider(instance, contextProvider.get());
    PresenterInjector.setLoginInteractor(instance, loginInteractorProvider.get());
    PresenterInjector.setUserInteractor(instance, userInteractorProvider.get());
    PresenterInjector.setCartInteractor(instance, cartInteractorProvider.get());
    PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractorProvider.get());
    PresenterInjector.setPresentationHelper(instance, deviceProvider.get());
    PresenterInjector.setSessionStore(instance, navigationProvider.get());
    PresenterInjector.setAnalyticsTracker(instance, analyticsProvider.get());
    PresenterInjector.setAccountInteractor(instance, accountInteractorProvider.get());
    PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityInteractorProvider.get());
    PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationInteractorProvider.get());
    PresenterInjector.setLoginCallbacks(instance, loginViewProvider.get());
    PresenterInjector.setNavigator(instance, resourcesProvider.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractorProvider.get());
    PresenterInjector.setDatapassInteractor(instance, datapass2IEInteractorProvider.get());
    // These two setters use the second providers of their types, not the ones passed to the
    // constructor above.
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsInteractorProvider2.get());
    PresenterInjector.setConfigInteractor(instance, configInteractorProvider2.get());
    // Runs last, after all PresenterInjector setters. Its preferences come from a different
    // provider than the constructor's preferences argument.
    NavigationPresenterMembersInjector.injectSharedPrefs(instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Static entry point taking the providers in the same order as the constructor.
   */
  public static SupportPresenter_Factory create(
      e.a.a_2<CanReportTodayInteractor> canReportTodayInteractorProvider,
      e.a.a_2<GetSupportHelpCategoriesInteractor> helpCategoriesInteractorProvider,
      e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
      e.a.a_2<SharedPreferences> preferencesProvider,
      e.a.a_2<GetAccountServicesInteractor> accountServicesInteractorProvider,
      e.a.a_2<EnvironmentsInteractor> environmentsInteractorProvider,
      e.a.a_2<GetConfigInteractor> configInteractorProvider,
      e.a.a_2<AEMPageContentInteractor> pageContentInteractorProvider,
      e.a.a_2<PlatformHelper> sessionProvider, e.a.a_2<AnalyticsTracker> contextProvider,
      e.a.a_2<LoginInteractor> loginInteractorProvider,
      e.a.a_2<UserInteractor> userInteractorProvider, e.a.a_2<CartInteractor> cartInteractorProvider,
      e.a.a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      e.a.a_2<ResourceHelper> deviceProvider, e.a.a_2<EventBus> navigationProvider,
      e.a.a_2<RequestHeaders> analyticsProvider,
      e.a.a_2<AccountInteractor> accountInteractorProvider,
      e.a.a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
      e.a.a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider,
      e.a.a_2<LoginPresenter> loginViewProvider,
      e.a.a_2<SubscriberSelectionController> resourcesProvider,
      e.a.a_2<ChatEngagementInteractor> chatEngagementInteractorProvider,
      e.a.a_2<Datapass2IEInteractor> datapass2IEInteractorProvider,
      e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider2,
      e.a.a_2<GetConfigInteractor> configInteractorProvider2,
      e.a.a_2<SharedPreferences> sharedPreferencesProvider) {
    return new SupportPresenter_Factory(canReportTodayInteractorProvider, helpCategoriesInteractorProvider, accountSubscriptionsInteractorProvider, preferencesProvider, accountServicesInteractorProvider, environmentsInteractorProvider, configInteractorProvider, pageContentInteractorProvider, sessionProvider, contextProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider, deviceProvider, navigationProvider, analyticsProvider, accountInteractorProvider, supportEligibilityInteractorProvider, bottomNavigationInteractorProvider, loginViewProvider, resourcesProvider, chatEngagementInteractorProvider, datapass2IEInteractorProvider, accountSubscriptionsInteractorProvider2, configInteractorProvider2, sharedPreferencesProvider);
  }

  /**
   * Builds a presenter with only the constructor dependencies. Callers that use this directly must
   * perform the setter and shared-preferences injection themselves.
   */
  public static SupportActivityPresenter newInstance(
      CanReportTodayInteractor canReportTodayInteractor,
      GetSupportHelpCategoriesInteractor helpCategoriesInteractor,
      GetAccountSubscriptionsInteractor accountSubscriptionsInteractor,
      SharedPreferences preferences, GetAccountServicesInteractor accountServicesInteractor,
      EnvironmentsInteractor environmentsInteractor, GetConfigInteractor configInteractor,
      AEMPageContentInteractor pageContentInteractor) {
    return new SupportActivityPresenter(canReportTodayInteractor, helpCategoriesInteractor, accountSubscriptionsInteractor, preferences, accountServicesInteractor, environmentsInteractor, configInteractor, pageContentInteractor);
  }
}
