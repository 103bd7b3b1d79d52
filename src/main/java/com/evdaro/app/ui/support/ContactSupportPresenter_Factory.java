/*
 * Builds SupportPresenter objects from twenty javax.inject providers. get passes the two callback
 * interactors to the constructor through newInstance. It then pushes the other eighteen
 * dependencies into the new object through PresenterInjector static setters, in a fixed order,
 * before returning it. The constructor and create only store the providers. Nothing is resolved
 * until get runs, and every call to get asks each provider again.
 */
package com.evdaro.app.ui.support;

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
import com.evdaro.core.callback.usecases.GetCallBackInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.GetCallbackReasonsInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

import app.events.bus.EventBus;
import app.network.RequestHeaders;

/**
 * Can be used wherever a Provider of SupportPresenter is expected, and each get returns a newly
 * constructed presenter.
 */
public final class ContactSupportPresenter_Factory implements javax.inject.Provider<SupportPresenter> {
  /**
   * This provider and the next feed the constructor; every later one feeds a PresenterInjector
   * setter.
   */
  private final javax.inject.Provider<GetCallBackInteractor> callBackInteractorProvider;

  private final javax.inject.Provider<GetCallbackReasonsInteractor> callbackReasonsInteractorProvider;

  /**
   * Several field names here do not follow the type held. This one holds the PlatformHelper passed
   * to setDeviceNotifier, so match fields by type and by the setter that reads them in get.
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

  private final javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider;

  private final javax.inject.Provider<GetConfigInteractor> configInteractorProvider;

  /**
   * Each provider type appears only once in this list, so passing arguments in the wrong order
   * fails to compile rather than wiring the wrong dependency.
   */
  public ContactSupportPresenter_Factory(javax.inject.Provider<GetCallBackInteractor> callBackInteractorProvider,
      javax.inject.Provider<GetCallbackReasonsInteractor> callbackReasonsInteractorProvider,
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
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
      javax.inject.Provider<GetConfigInteractor> configInteractorProvider) {
    // No provider is checked for null here. A null provider surfaces as a NullPointerException
    // only when get reaches it.
    this.callBackInteractorProvider = callBackInteractorProvider;
    this.callbackReasonsInteractorProvider = callbackReasonsInteractorProvider;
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
    this.accountSubscriptionsInteractorProvider = accountSubscriptionsInteractorProvider;
    this.configInteractorProvider = configInteractorProvider;
  }

  @Override
  public SupportPresenter get() {
    // The presenter is constructed first, so only these two interactors are available inside the
    // SupportPresenter constructor. Everything set below is still unset while that constructor
    // runs.
    SupportPresenter instance = newInstance(callBackInteractorProvider.get(), callbackReasonsInteractorProvider.get());
    // The setters run in this order and each provider's get is called once per presenter. With
    // twenty providers, one get call makes twenty provider lookups.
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
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsInteractorProvider.get());
    // The presenter is fully populated only after this last setter, so it must not escape get
    // before this point.
    PresenterInjector.setConfigInteractor(instance, configInteractorProvider.get());
    return instance;
  }

  /**
   * Static counterpart to the constructor, taking the same twenty providers in the same order.
   */
  public static ContactSupportPresenter_Factory create(
      javax.inject.Provider<GetCallBackInteractor> callBackInteractorProvider,
      javax.inject.Provider<GetCallbackReasonsInteractor> callbackReasonsInteractorProvider,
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
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
      javax.inject.Provider<GetConfigInteractor> configInteractorProvider) {
    return new ContactSupportPresenter_Factory(callBackInteractorProvider, callbackReasonsInteractorProvider, sessionProvider, contextProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider, deviceProvider, navigationProvider, analyticsProvider, accountInteractorProvider, supportEligibilityInteractorProvider, bottomNavigationInteractorProvider, loginViewProvider, resourcesProvider, chatEngagementInteractorProvider, datapass2IEInteractorProvider, accountSubscriptionsInteractorProvider, configInteractorProvider);
  }

  /**
   * Supplies only the two constructor dependencies. A presenter made here directly has none of the
   * eighteen setter-injected dependencies, and a caller that uses it outside get must inject them.
   */
  public static SupportPresenter newInstance(GetCallBackInteractor callbackInteractor,
      GetCallbackReasonsInteractor callbackReasonsInteractor) {
    // Both arguments are passed through as given, with no null check.
    return new SupportPresenter(callbackInteractor, callbackReasonsInteractor);
  }
}
