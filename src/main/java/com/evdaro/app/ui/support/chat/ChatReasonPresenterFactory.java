package com.evdaro.app.ui.support.chat;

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
import com.evdaro.core.chat.usecases.GetChatReasonCodesInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import com.evdaro.data.support.chat.ChatDatabase;
import e.a.a_2;

/**
 * Builds a new ChatPresenter2 on every get() from 22 held sources. Nothing is cached, and each
 * source's get() is called once per call.
 */
public final class ChatReasonPresenterFactory implements a_2 {
  private final a_2<GetChatReasonCodesInteractor> getChatReasonCodesInteractorProvider;
  /**
   * This is kept separate from configInteractorProvider even though the type is the same. This one
   * goes to the ChatPresenter2 constructor, and the other goes to setConfigInteractor. A swap
   * between them still compiles.
   */
  private final a_2<GetConfigInteractor> getConfigInteractorProvider;
  private final a_2<ChatDatabase> chatDatabaseProvider;
  private final a_2<SharedPreferences> sharedPreferencesProvider;
  private final a_2<PlatformHelper> platformHelperProvider;
  private final a_2<AnalyticsTracker> analyticsTrackerProvider;
  private final a_2<LoginInteractor> loginInteractorProvider;
  private final a_2<UserInteractor> userInteractorProvider;
  private final a_2<CartInteractor> cartInteractorProvider;
  private final a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider;
  private final a_2<ResourceHelper> resourceHelperProvider;
  private final a_2<app.events.bus.EventBus> eventBusProvider;
  private final a_2<app.network.RequestHeaders> requestHeadersProvider;
  private final a_2<AccountInteractor> accountInteractorProvider;
  private final a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider;
  private final a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider;
  private final a_2<LoginPresenter> loginPresenterProvider;
  private final a_2<SubscriberSelectionController> subscriberSelectionControllerProvider;
  private final a_2<ChatEngagementInteractor> chatEngagementInteractorProvider;
  private final a_2<Datapass2IEInteractor> datapass2IEInteractorProvider;
  private final a_2<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractorProvider;
  private final a_2<GetConfigInteractor> configInteractorProvider;

  /**
   * Order must match the fields and create(). Only references are stored here. Nulls are not
   * checked and only show up as an exception on the first get().
   */
  public ChatReasonPresenterFactory(a_2<GetChatReasonCodesInteractor> getChatReasonCodesInteractorProvider,
                                    a_2<GetConfigInteractor> getConfigInteractorProvider,
                                    a_2<ChatDatabase> chatDatabaseProvider,
                                    a_2<SharedPreferences> sharedPreferencesProvider,
                                    a_2<PlatformHelper> platformHelperProvider,
                                    a_2<AnalyticsTracker> analyticsTrackerProvider,
                                    a_2<LoginInteractor> loginInteractorProvider,
                                    a_2<UserInteractor> userInteractorProvider,
                                    a_2<CartInteractor> cartInteractorProvider,
                                    a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider,
                                    a_2<ResourceHelper> resourceHelperProvider,
                                    a_2<app.events.bus.EventBus> eventBusProvider,
                                    a_2<app.network.RequestHeaders> requestHeadersProvider,
                                    a_2<AccountInteractor> accountInteractorProvider,
                                    a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
                                    a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider,
                                    a_2<LoginPresenter> loginPresenterProvider,
                                    a_2<SubscriberSelectionController> subscriberSelectionControllerProvider,
                                    a_2<ChatEngagementInteractor> chatEngagementInteractorProvider,
                                    a_2<Datapass2IEInteractor> datapass2IEInteractorProvider,
                                    a_2<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractorProvider,
                                    a_2<GetConfigInteractor> configInteractorProvider) {
    this.getChatReasonCodesInteractorProvider = getChatReasonCodesInteractorProvider;
    this.getConfigInteractorProvider = getConfigInteractorProvider;
    this.chatDatabaseProvider = chatDatabaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.platformHelperProvider = platformHelperProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.cartInteractorProvider = cartInteractorProvider;
    this.lookupDevicesInteractorProvider = lookupDevicesInteractorProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.eventBusProvider = eventBusProvider;
    this.requestHeadersProvider = requestHeadersProvider;
    this.accountInteractorProvider = accountInteractorProvider;
    this.supportEligibilityInteractorProvider = supportEligibilityInteractorProvider;
    this.bottomNavigationInteractorProvider = bottomNavigationInteractorProvider;
    this.loginPresenterProvider = loginPresenterProvider;
    this.subscriberSelectionControllerProvider = subscriberSelectionControllerProvider;
    this.chatEngagementInteractorProvider = chatEngagementInteractorProvider;
    this.datapass2IEInteractorProvider = datapass2IEInteractorProvider;
    this.getAccountSubscriptionsInteractorProvider = getAccountSubscriptionsInteractorProvider;
    this.configInteractorProvider = configInteractorProvider;
  }

  /**
   * The four constructor dependencies come first, then 18 setters run on the built instance: 4 +
   * 18 = 22, so every source is used once. The setter block calls the same setters in the same
   * order as ChatActivityPresenterFactory.get(), fed by the same kinds of sources.
   */
  @Override
  public ChatPresenter2 get() {
    // Argument order follows newInstance: reason codes, config, database, preferences.
    ChatPresenter2 result = newInstance(getChatReasonCodesInteractorProvider.get(), getConfigInteractorProvider.get(), chatDatabaseProvider.get(), sharedPreferencesProvider.get());
    // If any source's get() throws, the exception leaves this method and no presenter is returned,
    // so a half-set instance is never handed out.
    PresenterInjector.setDeviceNotifier(result, platformHelperProvider.get());
    PresenterInjector.setConfigProvider(result, analyticsTrackerProvider.get());
    PresenterInjector.setLoginInteractor(result, loginInteractorProvider.get());
    PresenterInjector.setUserInteractor(result, userInteractorProvider.get());
    PresenterInjector.setCartInteractor(result, cartInteractorProvider.get());
    PresenterInjector.setLookupDevicesInteractor(result, lookupDevicesInteractorProvider.get());
    PresenterInjector.setPresentationHelper(result, resourceHelperProvider.get());
    PresenterInjector.setSessionStore(result, eventBusProvider.get());
    PresenterInjector.setAnalyticsTracker(result, requestHeadersProvider.get());
    PresenterInjector.setAccountInteractor(result, accountInteractorProvider.get());
    PresenterInjector.setSupportEligibilityInteractor(result, supportEligibilityInteractorProvider.get());
    PresenterInjector.setBottomNavigationInteractor(result, bottomNavigationInteractorProvider.get());
    PresenterInjector.setLoginCallbacks(result, loginPresenterProvider.get());
    PresenterInjector.setNavigator(result, subscriberSelectionControllerProvider.get());
    PresenterInjector.setChatEngagementInteractor(result, chatEngagementInteractorProvider.get());
    PresenterInjector.setDatapassInteractor(result, datapass2IEInteractorProvider.get());
    PresenterInjector.setAccountSubscriptionsInteractor(result, getAccountSubscriptionsInteractorProvider.get());
    // This uses configInteractorProvider, not the getConfigInteractorProvider passed to the
    // constructor.
    PresenterInjector.setConfigInteractor(result, configInteractorProvider.get());
    // All 18 setters have run by the time the presenter is returned.
    return result;
  }

  /**
   * Takes the same 22 parameters in the same order as the constructor. It only wraps them, with no
   * checks.
   */
  public static ChatReasonPresenterFactory create(a_2<GetChatReasonCodesInteractor> getChatReasonCodesInteractorProvider,
                                                  a_2<GetConfigInteractor> getConfigInteractorProvider,
                                                  a_2<ChatDatabase> chatDatabaseProvider,
                                                  a_2<SharedPreferences> sharedPreferencesProvider,
                                                  a_2<PlatformHelper> platformHelperProvider,
                                                  a_2<AnalyticsTracker> analyticsTrackerProvider,
                                                  a_2<LoginInteractor> loginInteractorProvider,
                                                  a_2<UserInteractor> userInteractorProvider,
                                                  a_2<CartInteractor> cartInteractorProvider,
                                                  a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider,
                                                  a_2<ResourceHelper> resourceHelperProvider,
                                                  a_2<app.events.bus.EventBus> eventBusProvider,
                                                  a_2<app.network.RequestHeaders> requestHeadersProvider,
                                                  a_2<AccountInteractor> accountInteractorProvider,
                                                  a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
                                                  a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider,
                                                  a_2<LoginPresenter> loginPresenterProvider,
                                                  a_2<SubscriberSelectionController> subscriberSelectionControllerProvider,
                                                  a_2<ChatEngagementInteractor> chatEngagementInteractorProvider,
                                                  a_2<Datapass2IEInteractor> datapass2IEInteractorProvider,
                                                  a_2<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractorProvider,
                                                  a_2<GetConfigInteractor> configInteractorProvider) {
    return new ChatReasonPresenterFactory(getChatReasonCodesInteractorProvider, getConfigInteractorProvider, chatDatabaseProvider, sharedPreferencesProvider, platformHelperProvider, analyticsTrackerProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider, resourceHelperProvider, eventBusProvider, requestHeadersProvider, accountInteractorProvider, supportEligibilityInteractorProvider, bottomNavigationInteractorProvider, loginPresenterProvider, subscriberSelectionControllerProvider, chatEngagementInteractorProvider, datapass2IEInteractorProvider, getAccountSubscriptionsInteractorProvider, configInteractorProvider);
  }

  /**
   * Creates the presenter from the four constructor dependencies alone. None of the 18 setters in
   * get() run when this is called directly.
   */
  public static ChatPresenter2 newInstance(GetChatReasonCodesInteractor getChatReasonCodesInteractor, GetConfigInteractor getConfigInteractor, ChatDatabase chatDatabase, SharedPreferences sharedPreferences) {
    return new ChatPresenter2(getChatReasonCodesInteractor, getConfigInteractor, chatDatabase, sharedPreferences);
  }
}
