/*
 * Builds ChatPresenter objects from javax.inject providers in two stages. The seven collaborators
 * the ChatPresenter constructor takes come first, through newInstance. Eighteen more are then
 * passed one at a time to PresenterInjector setters on the new object. The constructor and create
 * only store the twenty-five providers, and no provider is asked for a value until get() runs.
 * Each get() asks every provider once and returns a new presenter. create, the constructor and the
 * field list all keep the same positional order.
 */
package com.evdaro.app.ui.support.chat;

import android.content.SharedPreferences;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.deeplinking.DeepLinkRouter;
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
import com.evdaro.core.chat.usecases.TouchCommerceInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import com.evdaro.data.support.chat.ChatDatabase;
import javax.inject.Provider;

public final class ChatActivityPresenterFactory implements Provider {
  /**
   * Providers up to and including deepLinkRouterProvider feed the ChatPresenter constructor, in
   * the order newInstance takes its parameters.
   */
  private final Provider<TouchCommerceInteractor> touchCommerceInteractorProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ChatDatabase> chatDatabaseProvider;
  private final Provider<PaymentMethodsInteractor> paymentMethodsInteractorProvider;
  private final Provider<EnvironmentsInteractor> environmentsInteractorProvider;
  /**
   * This GetConfigInteractor goes to the constructor. The one stored in configInteractorProvider
   * goes to setConfigInteractor instead.
   */
  private final Provider<GetConfigInteractor> getConfigInteractorProvider;
  private final Provider<DeepLinkRouter> deepLinkRouterProvider;
  /**
   * From here on, each provider feeds only one PresenterInjector call in get(), never the
   * constructor.
   */
  private final Provider<PlatformHelper> platformHelperProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<LoginInteractor> loginInteractorProvider;
  private final Provider<UserInteractor> userInteractorProvider;
  private final Provider<CartInteractor> cartInteractorProvider;
  private final Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider;
  private final Provider<ResourceHelper> resourceHelperProvider;
  /**
   * EventBus and RequestHeaders are written with their full package names because they have no
   * import here.
   */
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
   * It has the same type as getConfigInteractorProvider, so if the two are swapped in create or
   * the constructor the code still compiles, and each value silently ends up in the other slot.
   */
  private final Provider<GetConfigInteractor> configInteractorProvider;

  /**
   * Only stores the providers without calling any of them, so building the factory creates no
   * collaborators. A null provider is not rejected here; it fails with a NullPointerException only
   * when get() dereferences it.
   */
  public ChatActivityPresenterFactory(Provider<TouchCommerceInteractor> touchCommerceInteractorProvider,
                                      Provider<SharedPreferences> sharedPreferencesProvider,
                                      Provider<ChatDatabase> chatDatabaseProvider,
                                      Provider<PaymentMethodsInteractor> paymentMethodsInteractorProvider,
                                      Provider<EnvironmentsInteractor> environmentsInteractorProvider,
                                      Provider<GetConfigInteractor> getConfigInteractorProvider,
                                      Provider<DeepLinkRouter> deepLinkRouterProvider,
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
    this.touchCommerceInteractorProvider = touchCommerceInteractorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.chatDatabaseProvider = chatDatabaseProvider;
    this.paymentMethodsInteractorProvider = paymentMethodsInteractorProvider;
    this.environmentsInteractorProvider = environmentsInteractorProvider;
    this.getConfigInteractorProvider = getConfigInteractorProvider;
    this.deepLinkRouterProvider = deepLinkRouterProvider;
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
   * Each call returns a different ChatPresenter, because newInstance always uses new. Whether the
   * collaborators are shared between presenters depends on how the injected providers scope them.
   * Values are fetched in the written order, constructor arguments first, so any side effects of
   * the providers happen in that order.
   */
  @Override
  public ChatPresenter get() {
    // The constructor sees only these seven values. Everything passed to the setters below arrives
    // after the constructor has returned, so ChatPresenter's constructor cannot depend on any of
    // them.
    ChatPresenter result = newInstance(touchCommerceInteractorProvider.get(), sharedPreferencesProvider.get(), chatDatabaseProvider.get(), paymentMethodsInteractorProvider.get(), environmentsInteractorProvider.get(), getConfigInteractorProvider.get(), deepLinkRouterProvider.get());
    // Each PresenterInjector call takes the new presenter plus one provider value. The pairings
    // are fixed as written and do not follow matching names; for example, setDeviceNotifier
    // receives the PlatformHelper.
    PresenterInjector.setDeviceNotifier(result, platformHelperProvider.get());
    // setConfigProvider is given the AnalyticsTracker, and setAnalyticsTracker below is given the
    // RequestHeaders. Keep these pairings if the lines are reordered.
    PresenterInjector.setConfigProvider(result, analyticsTrackerProvider.get());
    PresenterInjector.setLoginInteractor(result, loginInteractorProvider.get());
    PresenterInjector.setUserInteractor(result, userInteractorProvider.get());
    PresenterInjector.setCartInteractor(result, cartInteractorProvider.get());
    PresenterInjector.setLookupDevicesInteractor(result, lookupDevicesInteractorProvider.get());
    PresenterInjector.setPresentationHelper(result, resourceHelperProvider.get());
    // setSessionStore receives the EventBus value.
    PresenterInjector.setSessionStore(result, eventBusProvider.get());
    PresenterInjector.setAnalyticsTracker(result, requestHeadersProvider.get());
    PresenterInjector.setAccountInteractor(result, accountInteractorProvider.get());
    PresenterInjector.setSupportEligibilityInteractor(result, supportEligibilityInteractorProvider.get());
    PresenterInjector.setBottomNavigationInteractor(result, bottomNavigationInteractorProvider.get());
    // The LoginPresenter comes from its own provider, so whether it is the same object another
    // screen uses depends on that provider's scope.
    PresenterInjector.setLoginCallbacks(result, loginPresenterProvider.get());
    PresenterInjector.setNavigator(result, subscriberSelectionControllerProvider.get());
    PresenterInjector.setChatEngagementInteractor(result, chatEngagementInteractorProvider.get());
    PresenterInjector.setDatapassInteractor(result, datapass2IEInteractorProvider.get());
    PresenterInjector.setAccountSubscriptionsInteractor(result, getAccountSubscriptionsInteractorProvider.get());
    // This value comes from configInteractorProvider, a separate provider from the
    // GetConfigInteractor passed to the constructor, though both may yield the same object.
    PresenterInjector.setConfigInteractor(result, configInteractorProvider.get());
    // If any provider or setter throws, the exception propagates and the partly set-up presenter
    // is dropped, never returned.
    return result;
  }

  /**
   * Static counterpart of the constructor with the same parameter order. It adds no checks or
   * caching, so each call yields a separate factory.
   */
  public static ChatActivityPresenterFactory create(Provider<TouchCommerceInteractor> touchCommerceInteractorProvider,
                                                    Provider<SharedPreferences> sharedPreferencesProvider,
                                                    Provider<ChatDatabase> chatDatabaseProvider,
                                                    Provider<PaymentMethodsInteractor> paymentMethodsInteractorProvider,
                                                    Provider<EnvironmentsInteractor> environmentsInteractorProvider,
                                                    Provider<GetConfigInteractor> getConfigInteractorProvider,
                                                    Provider<DeepLinkRouter> deepLinkRouterProvider,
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
    return new ChatActivityPresenterFactory(touchCommerceInteractorProvider, sharedPreferencesProvider, chatDatabaseProvider, paymentMethodsInteractorProvider, environmentsInteractorProvider, getConfigInteractorProvider, deepLinkRouterProvider, platformHelperProvider, analyticsTrackerProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider, resourceHelperProvider, eventBusProvider, requestHeadersProvider, accountInteractorProvider, supportEligibilityInteractorProvider, bottomNavigationInteractorProvider, loginPresenterProvider, subscriberSelectionControllerProvider, chatEngagementInteractorProvider, datapass2IEInteractorProvider, getAccountSubscriptionsInteractorProvider, configInteractorProvider);
  }

  /**
   * Builds a presenter from values that are already resolved, using only the seven constructor
   * arguments. A presenter made this way has not been through the eighteen PresenterInjector calls
   * that get() adds afterwards.
   */
  public static ChatPresenter newInstance(TouchCommerceInteractor touchCommerceInteractor, SharedPreferences preferences, ChatDatabase chatDatabase, PaymentMethodsInteractor paymentMethodsInteractor, EnvironmentsInteractor environmentsInteractor, GetConfigInteractor getConfigInteractor, DeepLinkRouter deepLinkRouter) {
    return new ChatPresenter(touchCommerceInteractor, preferences, chatDatabase, paymentMethodsInteractor, environmentsInteractor, getConfigInteractor, deepLinkRouter);
  }
}
