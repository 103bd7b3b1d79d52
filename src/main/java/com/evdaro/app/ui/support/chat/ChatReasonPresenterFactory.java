/*
 * Builds ChatPresenter2 objects from javax.inject providers. Four values go to the ChatPresenter2
 * constructor through newInstance, then eighteen more go to PresenterInjector setters on the new
 * object. The constructor and create only store the twenty-two providers, and no provider is
 * called until get() runs. The eighteen setter calls are the same, in the same order, as those
 * ChatActivityPresenterFactory makes on ChatPresenter, so a change to that set has to be made in
 * both factories.
 */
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
import javax.inject.Provider;

public final class ChatReasonPresenterFactory implements Provider {
  /**
   * The first four providers feed the ChatPresenter2 constructor. ChatDatabase comes before
   * SharedPreferences here, the reverse of ChatActivityPresenterFactory, so the argument order
   * cannot be copied between the two.
   */
  private final Provider<GetChatReasonCodesInteractor> getChatReasonCodesInteractorProvider;
  private final Provider<GetConfigInteractor> getConfigInteractorProvider;
  private final Provider<ChatDatabase> chatDatabaseProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  /**
   * The providers from here on feed only the PresenterInjector calls in get().
   */
  private final Provider<PlatformHelper> platformHelperProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<LoginInteractor> loginInteractorProvider;
  private final Provider<UserInteractor> userInteractorProvider;
  private final Provider<CartInteractor> cartInteractorProvider;
  private final Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider;
  private final Provider<ResourceHelper> resourceHelperProvider;
  private final Provider<app.events.bus.EventBus> eventBusProvider;
  private final Provider<app.network.RequestHeaders> requestHeadersProvider;
  private final Provider<AccountInteractor> accountInteractorProvider;
  private final Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider;
  private final Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider;
  private final Provider<LoginPresenter> loginPresenterProvider;
  private final Provider<SubscriberSelectionController> subscriberSelectionControllerProvider;
  private final Provider<ChatEngagementInteractor> chatEngagementInteractorProvider;
  private final Provider<Datapass2IEInteractor> datapass2IEInteractorProvider;
  private final Provider<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractorProvider;
  /**
   * It has the same type as getConfigInteractorProvider, so swapping the two in create or the
   * constructor compiles silently. This one goes to setConfigInteractor, the other to the
   * constructor.
   */
  private final Provider<GetConfigInteractor> configInteractorProvider;

  /**
   * Stores the providers unchecked and without calling them. A null one surfaces only as a
   * NullPointerException on the first get().
   */
  public ChatReasonPresenterFactory(Provider<GetChatReasonCodesInteractor> getChatReasonCodesInteractorProvider,
                                    Provider<GetConfigInteractor> getConfigInteractorProvider,
                                    Provider<ChatDatabase> chatDatabaseProvider,
                                    Provider<SharedPreferences> sharedPreferencesProvider,
                                    Provider<PlatformHelper> platformHelperProvider,
                                    Provider<AnalyticsTracker> analyticsTrackerProvider,
                                    Provider<LoginInteractor> loginInteractorProvider,
                                    Provider<UserInteractor> userInteractorProvider,
                                    Provider<CartInteractor> cartInteractorProvider,
                                    Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
                                    Provider<ResourceHelper> resourceHelperProvider,
                                    Provider<app.events.bus.EventBus> eventBusProvider,
                                    Provider<app.network.RequestHeaders> requestHeadersProvider,
                                    Provider<AccountInteractor> accountInteractorProvider,
                                    Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
                                    Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
                                    Provider<LoginPresenter> loginPresenterProvider,
                                    Provider<SubscriberSelectionController> subscriberSelectionControllerProvider,
                                    Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
                                    Provider<Datapass2IEInteractor> datapass2IEInteractorProvider,
                                    Provider<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractorProvider,
                                    Provider<GetConfigInteractor> configInteractorProvider) {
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
   * Every call constructs a new ChatPresenter2 through newInstance and fetches each provider's
   * value once, constructor arguments first. Whether those values are shared between presenters is
   * up to the providers supplied.
   */
  @Override
  public ChatPresenter2 get() {
    // Only these four reach the ChatPresenter2 constructor. The setter values below are handed
    // over after it returns, so the constructor cannot use them.
    ChatPresenter2 result = newInstance(getChatReasonCodesInteractorProvider.get(), getConfigInteractorProvider.get(), chatDatabaseProvider.get(), sharedPreferencesProvider.get());
    // The pairings here are fixed as written rather than by name: setDeviceNotifier takes the
    // PlatformHelper, setConfigProvider the AnalyticsTracker, setSessionStore the EventBus and
    // setAnalyticsTracker the RequestHeaders.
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
    // The LoginPresenter comes from its own provider, so how widely it is shared depends on that
    // provider's scope.
    PresenterInjector.setLoginCallbacks(result, loginPresenterProvider.get());
    PresenterInjector.setNavigator(result, subscriberSelectionControllerProvider.get());
    PresenterInjector.setChatEngagementInteractor(result, chatEngagementInteractorProvider.get());
    PresenterInjector.setDatapassInteractor(result, datapass2IEInteractorProvider.get());
    PresenterInjector.setAccountSubscriptionsInteractor(result, getAccountSubscriptionsInteractorProvider.get());
    // Gets its value from configInteractorProvider, not from the GetConfigInteractor provider used
    // for the constructor.
    PresenterInjector.setConfigInteractor(result, configInteractorProvider.get());
    // An exception from any provider or setter propagates before this point, and the partly set-up
    // presenter is never returned.
    return result;
  }

  /**
   * Mirrors the constructor with the same parameter order, adding no checks or caching. Each call
   * makes a separate factory.
   */
  public static ChatReasonPresenterFactory create(Provider<GetChatReasonCodesInteractor> getChatReasonCodesInteractorProvider,
                                                  Provider<GetConfigInteractor> getConfigInteractorProvider,
                                                  Provider<ChatDatabase> chatDatabaseProvider,
                                                  Provider<SharedPreferences> sharedPreferencesProvider,
                                                  Provider<PlatformHelper> platformHelperProvider,
                                                  Provider<AnalyticsTracker> analyticsTrackerProvider,
                                                  Provider<LoginInteractor> loginInteractorProvider,
                                                  Provider<UserInteractor> userInteractorProvider,
                                                  Provider<CartInteractor> cartInteractorProvider,
                                                  Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
                                                  Provider<ResourceHelper> resourceHelperProvider,
                                                  Provider<app.events.bus.EventBus> eventBusProvider,
                                                  Provider<app.network.RequestHeaders> requestHeadersProvider,
                                                  Provider<AccountInteractor> accountInteractorProvider,
                                                  Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
                                                  Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
                                                  Provider<LoginPresenter> loginPresenterProvider,
                                                  Provider<SubscriberSelectionController> subscriberSelectionControllerProvider,
                                                  Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
                                                  Provider<Datapass2IEInteractor> datapass2IEInteractorProvider,
                                                  Provider<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractorProvider,
                                                  Provider<GetConfigInteractor> configInteractorProvider) {
    return new ChatReasonPresenterFactory(getChatReasonCodesInteractorProvider, getConfigInteractorProvider, chatDatabaseProvider, sharedPreferencesProvider, platformHelperProvider, analyticsTrackerProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider, resourceHelperProvider, eventBusProvider, requestHeadersProvider, accountInteractorProvider, supportEligibilityInteractorProvider, bottomNavigationInteractorProvider, loginPresenterProvider, subscriberSelectionControllerProvider, chatEngagementInteractorProvider, datapass2IEInteractorProvider, getAccountSubscriptionsInteractorProvider, configInteractorProvider);
  }

  /**
   * Constructs a ChatPresenter2 from resolved values alone. Used on its own, it skips the eighteen
   * PresenterInjector calls that get() performs afterwards.
   */
  public static ChatPresenter2 newInstance(GetChatReasonCodesInteractor getChatReasonCodesInteractor, GetConfigInteractor getConfigInteractor, ChatDatabase chatDatabase, SharedPreferences sharedPreferences) {
    return new ChatPresenter2(getChatReasonCodesInteractor, getConfigInteractor, chatDatabase, sharedPreferences);
  }
}
