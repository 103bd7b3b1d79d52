/*
 * Builds SupportActivityPresenter objects from twenty-seven javax.inject providers. get passes
 * eight dependencies to the constructor through newInstance, fills eighteen more through
 * PresenterInjector setters, and adds shared preferences last through
 * NavigationPresenterMembersInjector. GetAccountSubscriptionsInteractor, GetConfigInteractor and
 * SharedPreferences each have two providers. The first of each feeds the constructor and the
 * second feeds a setter, so the presenter holds two separately obtained references that may or may
 * not be the same object, depending on how those providers are bound. create mirrors the
 * constructor.
 */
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
 * Each get returns a newly constructed presenter, and every provider is asked again on each call.
 */
public final class SupportPresenter_Factory implements javax.inject.Provider<SupportActivityPresenter> {
  /**
   * The first eight fields, down to pageContentInteractorProvider, are constructor arguments in
   * newInstance's parameter order.
   */
  private final javax.inject.Provider<CanReportTodayInteractor> canReportTodayInteractorProvider;

  private final javax.inject.Provider<GetSupportHelpCategoriesInteractor> helpCategoriesInteractorProvider;

  /**
   * Feeds the constructor; accountSubscriptionsInteractorProvider2 supplies the same type to
   * setAccountSubscriptionsInteractor.
   */
  private final javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider;

  /**
   * Feeds the constructor; sharedPreferencesProvider supplies the same type to injectSharedPrefs.
   */
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  private final javax.inject.Provider<GetAccountServicesInteractor> accountServicesInteractorProvider;

  private final javax.inject.Provider<EnvironmentsInteractor> environmentsInteractorProvider;

  /**
   * Feeds the constructor; configInteractorProvider2 supplies the same type to
   * setConfigInteractor.
   */
  private final javax.inject.Provider<GetConfigInteractor> configInteractorProvider;

  private final javax.inject.Provider<AEMPageContentInteractor> pageContentInteractorProvider;

  /**
   * As in the contact support factory, several names here do not follow the type held. This one
   * holds the PlatformHelper passed to setDeviceNotifier, and fields should be matched by type and
   * setter, not by name.
   */
  private final javax.inject.Provider<PlatformHelper> sessionProvider;

  /**
   * Holds the AnalyticsTracker handed to setConfigProvider.
   */
  private final javax.inject.Provider<AnalyticsTracker> contextProvider;

  private final javax.inject.Provider<LoginInteractor> loginInteractorProvider;

  private final javax.inject.Provider<UserInteractor> userInteractorProvider;

  private final javax.inject.Provider<CartInteractor> cartInteractorProvider;

  private final javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider;

  /**
   * Holds the ResourceHelper handed to setPresentationHelper.
   */
  private final javax.inject.Provider<ResourceHelper> deviceProvider;

  /**
   * Holds the EventBus handed to setSessionStore.
   */
  private final javax.inject.Provider<EventBus> navigationProvider;

  /**
   * Holds the RequestHeaders handed to setAnalyticsTracker.
   */
  private final javax.inject.Provider<RequestHeaders> analyticsProvider;

  private final javax.inject.Provider<AccountInteractor> accountInteractorProvider;

  private final javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider;

  private final javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider;

  /**
   * Holds the LoginPresenter handed to setLoginCallbacks.
   */
  private final javax.inject.Provider<LoginPresenter> loginViewProvider;

  /**
   * Holds the SubscriberSelectionController handed to setNavigator.
   */
  private final javax.inject.Provider<SubscriberSelectionController> resourcesProvider;

  private final javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractorProvider;

  private final javax.inject.Provider<Datapass2IEInteractor> datapass2IEInteractorProvider;

  /**
   * Second provider of this type, read only by the setter in get.
   */
  private final javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider2;

  /**
   * Second provider of this type, read only by the setter in get.
   */
  private final javax.inject.Provider<GetConfigInteractor> configInteractorProvider2;

  /**
   * Second SharedPreferences provider, read only by injectSharedPrefs as the final step of get.
   */
  private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Three types appear twice in this list, so position alone decides routing. Swapping
   * accountSubscriptionsInteractorProvider with accountSubscriptionsInteractorProvider2 still
   * compiles, but the constructor and the setter would then draw from each other's provider. Keep
   * the order identical in create and in every caller.
   */
  public SupportPresenter_Factory(
      javax.inject.Provider<CanReportTodayInteractor> canReportTodayInteractorProvider,
      javax.inject.Provider<GetSupportHelpCategoriesInteractor> helpCategoriesInteractorProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
      javax.inject.Provider<SharedPreferences> preferencesProvider,
      javax.inject.Provider<GetAccountServicesInteractor> accountServicesInteractorProvider,
      javax.inject.Provider<EnvironmentsInteractor> environmentsInteractorProvider,
      javax.inject.Provider<GetConfigInteractor> configInteractorProvider,
      javax.inject.Provider<AEMPageContentInteractor> pageContentInteractorProvider,
      javax.inject.Provider<PlatformHelper> sessionProvider, javax.inject.Provider<AnalyticsTracker> contextProvider,
      javax.inject.Provider<LoginInteractor> loginInteractorProvider,
      javax.inject.Provider<UserInteractor> userInteractorProvider, javax.inject.Provider<CartInteractor> cartInteractorProvider,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      javax.inject.Provider<ResourceHelper> deviceProvider, javax.inject.Provider<EventBus> navigationProvider,
      javax.inject.Provider<RequestHeaders> analyticsProvider,
      javax.inject.Provider<AccountInteractor> accountInteractorProvider,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
      javax.inject.Provider<LoginPresenter> loginViewProvider,
      javax.inject.Provider<SubscriberSelectionController> resourcesProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
      javax.inject.Provider<Datapass2IEInteractor> datapass2IEInteractorProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider2,
      javax.inject.Provider<GetConfigInteractor> configInteractorProvider2,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    // Only stores the providers; none is resolved or null-checked until get runs.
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
    // The eight gets run in parameter order before any setter. Dependencies set below are still
    // unset while the SupportActivityPresenter constructor runs, so that constructor can rely only
    // on these eight.
    SupportActivityPresenter instance = newInstance(canReportTodayInteractorProvider.get(), helpCategoriesInteractorProvider.get(), accountSubscriptionsInteractorProvider.get(), preferencesProvider.get(), accountServicesInteractorProvider.get(), environmentsInteractorProvider.get(), configInteractorProvider.get(), pageContentInteractorProvider.get());
    // The same eighteen PresenterInjector setters as the contact support factory, in the same
    // order.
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
    // These two setters read the second providers, not the ones already used by the constructor.
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsInteractorProvider2.get());
    PresenterInjector.setConfigInteractor(instance, configInteractorProvider2.get());
    // Runs after every PresenterInjector setter and through a separate injector. Each get
    // therefore calls two SharedPreferences providers, one here and one for the constructor.
    NavigationPresenterMembersInjector.injectSharedPrefs(instance, sharedPreferencesProvider.get());
    // The presenter is returned only once all nineteen post-construction assignments are done.
    return instance;
  }

  /**
   * Static counterpart to the constructor, taking the same twenty-seven providers in the same
   * order.
   */
  public static SupportPresenter_Factory create(
      javax.inject.Provider<CanReportTodayInteractor> canReportTodayInteractorProvider,
      javax.inject.Provider<GetSupportHelpCategoriesInteractor> helpCategoriesInteractorProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
      javax.inject.Provider<SharedPreferences> preferencesProvider,
      javax.inject.Provider<GetAccountServicesInteractor> accountServicesInteractorProvider,
      javax.inject.Provider<EnvironmentsInteractor> environmentsInteractorProvider,
      javax.inject.Provider<GetConfigInteractor> configInteractorProvider,
      javax.inject.Provider<AEMPageContentInteractor> pageContentInteractorProvider,
      javax.inject.Provider<PlatformHelper> sessionProvider, javax.inject.Provider<AnalyticsTracker> contextProvider,
      javax.inject.Provider<LoginInteractor> loginInteractorProvider,
      javax.inject.Provider<UserInteractor> userInteractorProvider, javax.inject.Provider<CartInteractor> cartInteractorProvider,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      javax.inject.Provider<ResourceHelper> deviceProvider, javax.inject.Provider<EventBus> navigationProvider,
      javax.inject.Provider<RequestHeaders> analyticsProvider,
      javax.inject.Provider<AccountInteractor> accountInteractorProvider,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
      javax.inject.Provider<LoginPresenter> loginViewProvider,
      javax.inject.Provider<SubscriberSelectionController> resourcesProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
      javax.inject.Provider<Datapass2IEInteractor> datapass2IEInteractorProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider2,
      javax.inject.Provider<GetConfigInteractor> configInteractorProvider2,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    // The argument order here must match the constructor exactly, because the duplicated provider
    // types would accept a swap without a compile error.
    return new SupportPresenter_Factory(canReportTodayInteractorProvider, helpCategoriesInteractorProvider, accountSubscriptionsInteractorProvider, preferencesProvider, accountServicesInteractorProvider, environmentsInteractorProvider, configInteractorProvider, pageContentInteractorProvider, sessionProvider, contextProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider, deviceProvider, navigationProvider, analyticsProvider, accountInteractorProvider, supportEligibilityInteractorProvider, bottomNavigationInteractorProvider, loginViewProvider, resourcesProvider, chatEngagementInteractorProvider, datapass2IEInteractorProvider, accountSubscriptionsInteractorProvider2, configInteractorProvider2, sharedPreferencesProvider);
  }

  /**
   * Supplies only the eight constructor dependencies. A presenter made here directly lacks all
   * nineteen post-construction dependencies, including shared preferences from the second
   * provider, and a caller that uses it outside get must inject them.
   */
  public static SupportActivityPresenter newInstance(
      CanReportTodayInteractor canReportTodayInteractor,
      GetSupportHelpCategoriesInteractor helpCategoriesInteractor,
      GetAccountSubscriptionsInteractor accountSubscriptionsInteractor,
      SharedPreferences preferences, GetAccountServicesInteractor accountServicesInteractor,
      EnvironmentsInteractor environmentsInteractor, GetConfigInteractor configInteractor,
      AEMPageContentInteractor pageContentInteractor) {
    // Arguments are forwarded unchanged, in the same order as the parameters.
    return new SupportActivityPresenter(canReportTodayInteractor, helpCategoriesInteractor, accountSubscriptionsInteractor, preferences, accountServicesInteractor, environmentsInteractor, configInteractor, pageContentInteractor);
  }
}
