/*
 * Builds ShopLandingPresenter instances by holding one Provider per dependency and resolving them
 * all on each get(). get() first constructs the presenter through newShopPresenter with eight
 * dependencies. It then pushes eighteen more in through PresenterInjector setters, and finally
 * shared preferences through NavigationPresenterMembersInjector, returning a new, fully populated
 * presenter on every call. create and the constructor take the same twenty-seven providers in the
 * same order. The factory keeps no state beyond those provider references.
 */
package com.evdaro.app.ui.sales.shop;

import android.content.SharedPreferences;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.mvp.NavigationPresenterMembersInjector;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.ui.deeplinking.DeepLinkRouter;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.GetShopDevicesContentInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.cta.usecases.CTAInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.sales.usecases.PromotionsInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

/**
 * Because it implements javax.inject.Provider, it can be handed to anything that expects a
 * Provider<ShopLandingPresenter>, including another factory's constructor.
 */
public final class ShopPresenterFactory implements javax.inject.Provider<ShopLandingPresenter> {
  /**
   * Resolved in get() as the first ShopLandingPresenter constructor argument.
   */
  private final javax.inject.Provider<EnvironmentsInteractor> environmentsInteractor;

  /**
   * Second constructor argument, resolved once per get() call.
   */
  private final javax.inject.Provider<GetShopDevicesContentInteractor> shopDevicesContentInteractor;

  /**
   * Third constructor argument.
   */
  private final javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentInteractor;

  /**
   * Fourth constructor argument.
   */
  private final javax.inject.Provider<PromotionsInteractor> promotionsInteractor;

  /**
   * Fifth constructor argument and the first of three GetConfigInteractor providers. The three
   * share a type, so only their position in the parameter lists keeps them apart.
   */
  private final javax.inject.Provider<GetConfigInteractor> configInteractor;

  /**
   * Sixth constructor argument.
   */
  private final javax.inject.Provider<CTAInteractor> ctaInteractor;

  /**
   * Seventh constructor argument.
   */
  private final javax.inject.Provider<DeepLinkRouter> deepLinkRouter;

  /**
   * Eighth and last constructor argument, and the second GetConfigInteractor provider.
   */
  private final javax.inject.Provider<GetConfigInteractor> cacheConfigInteractor;

  /**
   * Feeds PresenterInjector.setDeviceNotifier, the first member set after construction.
   */
  private final javax.inject.Provider<PlatformHelper> deviceProvider;

  /**
   * Feeds PresenterInjector.setConfigProvider.
   */
  private final javax.inject.Provider<AnalyticsTracker> appSettingsProvider;

  /**
   * Feeds PresenterInjector.setLoginInteractor.
   */
  private final javax.inject.Provider<LoginInteractor> loginInteractor;

  /**
   * Feeds PresenterInjector.setUserInteractor.
   */
  private final javax.inject.Provider<UserInteractor> userInteractor;

  /**
   * Feeds PresenterInjector.setCartInteractor.
   */
  private final javax.inject.Provider<CartInteractor> cartInteractor;

  /**
   * Feeds PresenterInjector.setLookupDevicesInteractor.
   */
  private final javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractor;

  /**
   * Feeds PresenterInjector.setPresentationHelper.
   */
  private final javax.inject.Provider<ResourceHelper> deviceListProvider;

  /**
   * Feeds PresenterInjector.setSessionStore.
   */
  private final javax.inject.Provider<app.events.bus.EventBus> analyticsProvider;

  /**
   * Feeds PresenterInjector.setAnalyticsTracker.
   */
  private final javax.inject.Provider<app.network.RequestHeaders> trackingProvider;

  /**
   * Feeds PresenterInjector.setAccountInteractor.
   */
  private final javax.inject.Provider<AccountInteractor> accountInteractor;

  /**
   * Feeds PresenterInjector.setSupportEligibilityInteractor.
   */
  private final javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractor;

  /**
   * Feeds PresenterInjector.setBottomNavigationInteractor.
   */
  private final javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractor;

  /**
   * Feeds PresenterInjector.setLoginCallbacks with the LoginPresenter its provider returns on each
   * get().
   */
  private final javax.inject.Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Feeds PresenterInjector.setNavigator.
   */
  private final javax.inject.Provider<SubscriberSelectionController> navigatorProvider;

  /**
   * Feeds PresenterInjector.setChatEngagementInteractor.
   */
  private final javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractor;

  /**
   * Feeds PresenterInjector.setDatapassInteractor.
   */
  private final javax.inject.Provider<Datapass2IEInteractor> datapassInteractor;

  /**
   * Feeds PresenterInjector.setAccountSubscriptionsInteractor.
   */
  private final javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor;

  /**
   * Third GetConfigInteractor provider. It feeds setConfigInteractor after construction rather
   * than the constructor itself.
   */
  private final javax.inject.Provider<GetConfigInteractor> appConfigInteractor;

  /**
   * Feeds NavigationPresenterMembersInjector.injectSharedPrefs. It is the only dependency not set
   * through PresenterInjector, and it is applied last.
   */
  private final javax.inject.Provider<SharedPreferences> sharedPreferences;

  /**
   * Only stores the providers and calls none of them, so creating the dependencies, and any
   * failure in doing so, waits until get(). No argument is null-checked, so a null provider shows
   * up as a NullPointerException at its .get() call inside get().
   */
  public ShopPresenterFactory(javax.inject.Provider<EnvironmentsInteractor> environmentsInteractor,
      javax.inject.Provider<GetShopDevicesContentInteractor> shopDevicesContentInteractor,
      javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentInteractor,
      javax.inject.Provider<PromotionsInteractor> promotionsInteractor,
      javax.inject.Provider<GetConfigInteractor> configInteractor, javax.inject.Provider<CTAInteractor> ctaInteractor,
      javax.inject.Provider<DeepLinkRouter> deepLinkRouter,
      javax.inject.Provider<GetConfigInteractor> cacheConfigInteractor,
      javax.inject.Provider<PlatformHelper> deviceProvider,
      javax.inject.Provider<AnalyticsTracker> appSettingsProvider,
      javax.inject.Provider<LoginInteractor> loginInteractor, javax.inject.Provider<UserInteractor> userInteractor,
      javax.inject.Provider<CartInteractor> cartInteractor,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractor,
      javax.inject.Provider<ResourceHelper> deviceListProvider, javax.inject.Provider<app.events.bus.EventBus> analyticsProvider,
      javax.inject.Provider<app.network.RequestHeaders> trackingProvider,
      javax.inject.Provider<AccountInteractor> accountInteractor,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractor,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractor,
      javax.inject.Provider<LoginPresenter> loginPresenterProvider,
      javax.inject.Provider<SubscriberSelectionController> navigatorProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractor,
      javax.inject.Provider<Datapass2IEInteractor> datapassInteractor,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
      javax.inject.Provider<GetConfigInteractor> appConfigInteractor,
      javax.inject.Provider<SharedPreferences> sharedPreferences) {
    this.environmentsInteractor = environmentsInteractor;
    this.shopDevicesContentInteractor = shopDevicesContentInteractor;
    this.upgradeComponentInteractor = upgradeComponentInteractor;
    this.promotionsInteractor = promotionsInteractor;
    this.configInteractor = configInteractor;
    this.ctaInteractor = ctaInteractor;
    this.deepLinkRouter = deepLinkRouter;
    this.cacheConfigInteractor = cacheConfigInteractor;
    this.deviceProvider = deviceProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.loginInteractor = loginInteractor;
    this.userInteractor = userInteractor;
    this.cartInteractor = cartInteractor;
    this.lookupDevicesInteractor = lookupDevicesInteractor;
    this.deviceListProvider = deviceListProvider;
    this.analyticsProvider = analyticsProvider;
    this.trackingProvider = trackingProvider;
    this.accountInteractor = accountInteractor;
    this.supportEligibilityInteractor = supportEligibilityInteractor;
    this.bottomNavigationInteractor = bottomNavigationInteractor;
    this.loginPresenterProvider = loginPresenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.chatEngagementInteractor = chatEngagementInteractor;
    this.datapassInteractor = datapassInteractor;
    this.accountSubscriptionsInteractor = accountSubscriptionsInteractor;
    this.appConfigInteractor = appConfigInteractor;
    this.sharedPreferences = sharedPreferences;
  }

  /**
   * Asks each of the twenty-seven providers exactly once per call, in field order. If any provider
   * throws, the exception escapes and the partly built presenter is dropped, because nothing keeps
   * a reference to it before the return.
   */
  @Override
  public ShopLandingPresenter get() {
    // Construction has to come first, because the setters below need an existing instance to write
    // into.
    ShopLandingPresenter instance = newShopPresenter(environmentsInteractor.get(), shopDevicesContentInteractor.get(), upgradeComponentInteractor.get(), promotionsInteractor.get(), configInteractor.get(), ctaInteractor.get(), deepLinkRouter.get(), cacheConfigInteractor.get());
    // From here on, members are assigned one at a time. Code inside ShopLandingPresenter's
    // constructor runs before all of them, so it cannot rely on these eighteen values or on the
    // shared preferences.
    PresenterInjector.setDeviceNotifier(instance, deviceProvider.get());
    PresenterInjector.setConfigProvider(instance, appSettingsProvider.get());
    PresenterInjector.setLoginInteractor(instance, loginInteractor.get());
    PresenterInjector.setUserInteractor(instance, userInteractor.get());
    PresenterInjector.setCartInteractor(instance, cartInteractor.get());
    PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractor.get());
    PresenterInjector.setPresentationHelper(instance, deviceListProvider.get());
    PresenterInjector.setSessionStore(instance, analyticsProvider.get());
    PresenterInjector.setAnalyticsTracker(instance, trackingProvider.get());
    PresenterInjector.setAccountInteractor(instance, accountInteractor.get());
    PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityInteractor.get());
    PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationInteractor.get());
    PresenterInjector.setLoginCallbacks(instance, loginPresenterProvider.get());
    PresenterInjector.setNavigator(instance, navigatorProvider.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractor.get());
    PresenterInjector.setDatapassInteractor(instance, datapassInteractor.get());
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsInteractor.get());
    PresenterInjector.setConfigInteractor(instance, appConfigInteractor.get());
    // Runs after every PresenterInjector setter, so the preferences are the last member put in
    // place before the presenter is returned.
    NavigationPresenterMembersInjector.injectSharedPrefs(instance, sharedPreferences.get());
    return instance;
  }

  /**
   * Static entry point that does the same as calling the constructor. Arguments are forwarded by
   * position, so the order here, in the constructor and in the fields must stay aligned. This
   * matters most for the three GetConfigInteractor providers, where a swap would still compile.
   */
  public static ShopPresenterFactory create(
      javax.inject.Provider<EnvironmentsInteractor> environmentsInteractor,
      javax.inject.Provider<GetShopDevicesContentInteractor> shopDevicesContentInteractor,
      javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentInteractor,
      javax.inject.Provider<PromotionsInteractor> promotionsInteractor,
      javax.inject.Provider<GetConfigInteractor> configInteractor, javax.inject.Provider<CTAInteractor> ctaInteractor,
      javax.inject.Provider<DeepLinkRouter> deepLinkRouter,
      javax.inject.Provider<GetConfigInteractor> cacheConfigInteractor,
      javax.inject.Provider<PlatformHelper> deviceProvider,
      javax.inject.Provider<AnalyticsTracker> appSettingsProvider,
      javax.inject.Provider<LoginInteractor> loginInteractor, javax.inject.Provider<UserInteractor> userInteractor,
      javax.inject.Provider<CartInteractor> cartInteractor,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractor,
      javax.inject.Provider<ResourceHelper> deviceListProvider, javax.inject.Provider<app.events.bus.EventBus> analyticsProvider,
      javax.inject.Provider<app.network.RequestHeaders> trackingProvider,
      javax.inject.Provider<AccountInteractor> accountInteractor,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractor,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractor,
      javax.inject.Provider<LoginPresenter> loginPresenterProvider,
      javax.inject.Provider<SubscriberSelectionController> navigatorProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractor,
      javax.inject.Provider<Datapass2IEInteractor> datapassInteractor,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
      javax.inject.Provider<GetConfigInteractor> appConfigInteractor,
      javax.inject.Provider<SharedPreferences> sharedPreferences) {
    return new ShopPresenterFactory(environmentsInteractor, shopDevicesContentInteractor, upgradeComponentInteractor, promotionsInteractor, configInteractor, ctaInteractor, deepLinkRouter, cacheConfigInteractor, deviceProvider, appSettingsProvider, loginInteractor, userInteractor, cartInteractor, lookupDevicesInteractor, deviceListProvider, analyticsProvider, trackingProvider, accountInteractor, supportEligibilityInteractor, bottomNavigationInteractor, loginPresenterProvider, navigatorProvider, chatEngagementInteractor, datapassInteractor, accountSubscriptionsInteractor, appConfigInteractor, sharedPreferences);
  }

  /**
   * Builds a presenter from already resolved dependencies only. A caller using it directly gets an
   * object without the nineteen members that get() adds afterwards, and must inject those itself.
   */
  public static ShopLandingPresenter newShopPresenter(EnvironmentsInteractor environmentsInteractor,
      GetShopDevicesContentInteractor shopDevicesContentInteractor,
      UpgradeComponentInteractor upgradeComponentInteractor,
      PromotionsInteractor promotionsInteractor, GetConfigInteractor configInteractor,
      CTAInteractor ctaInteractor, DeepLinkRouter deepLinkRouter,
      GetConfigInteractor cacheConfigInteractor) {
    return new ShopLandingPresenter(environmentsInteractor, shopDevicesContentInteractor, upgradeComponentInteractor, promotionsInteractor, configInteractor, ctaInteractor, deepLinkRouter, cacheConfigInteractor);
  }
}
