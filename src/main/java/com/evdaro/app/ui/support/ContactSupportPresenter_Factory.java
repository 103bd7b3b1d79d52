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
 * Each get call builds a new SupportPresenter: two dependencies go through the constructor and the
 * rest through PresenterInjector setters.
 */
public final class ContactSupportPresenter_Factory implements e.a.a_2<SupportPresenter> {
  private final e.a.a_2<GetCallBackInteractor> callBackInteractorProvider;

  private final e.a.a_2<GetCallbackReasonsInteractor> callbackReasonsInteractorProvider;

  private final e.a.a_2<PlatformHelper> sessionProvider;

  /**
   * Field names do not match the types they provide. For example, contextProvider supplies
   * AnalyticsTracker, which goes to setConfigProvider. Pair each field by its type and by the
   * setter it feeds in get, not by its name.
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

  private final e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider;

  private final e.a.a_2<GetConfigInteractor> configInteractorProvider;

  /**
   * Parameters are matched to fields by position. Keep this order identical in create and in
   * whatever builds this factory.
   */
  public ContactSupportPresenter_Factory(e.a.a_2<GetCallBackInteractor> callBackInteractorProvider,
      e.a.a_2<GetCallbackReasonsInteractor> callbackReasonsInteractorProvider,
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
      e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
      e.a.a_2<GetConfigInteractor> configInteractorProvider) {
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
    // Only the two callback interactors are available when the constructor runs. Anything set
    // below is still unset at that point, so the constructor must not rely on it.
    SupportPresenter instance = newInstance(callBackInteractorProvider.get(), callbackReasonsInteractorProvider.get());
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
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsInteractorProvider.get());
    PresenterInjector.setConfigInteractor(instance, configInteractorProvider.get());
    return instance;
  }

  /**
   * Static entry point taking the providers in the same order as the constructor.
   */
  public static ContactSupportPresenter_Factory create(
      e.a.a_2<GetCallBackInteractor> callBackInteractorProvider,
      e.a.a_2<GetCallbackReasonsInteractor> callbackReasonsInteractorProvider,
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
      e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
      e.a.a_2<GetConfigInteractor> configInteractorProvider) {
    return new ContactSupportPresenter_Factory(callBackInteractorProvider, callbackReasonsInteractorProvider, sessionProvider, contextProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider, deviceProvider, navigationProvider, analyticsProvider, accountInteractorProvider, supportEligibilityInteractorProvider, bottomNavigationInteractorProvider, loginViewProvider, resourcesProvider, chatEngagementInteractorProvider, datapass2IEInteractorProvider, accountSubscriptionsInteractorProvider, configInteractorProvider);
  }

  /**
   * Builds a presenter without any of the PresenterInjector members. Callers that use this
   * directly must set those members themselves.
   */
  public static SupportPresenter newInstance(GetCallBackInteractor callbackInteractor,
      GetCallbackReasonsInteractor callbackReasonsInteractor) {
    return new SupportPresenter(callbackInteractor, callbackReasonsInteractor);
  }
}
