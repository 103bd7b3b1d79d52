package com.evdaro.app.ui.account;

import android.content.SharedPreferences;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.NavigationPresenterMembersInjector;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.billing.BillingSummaryBuilder;
import com.evdaro.app.ui.deeplinking.DeepLinkRouter;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.account.usecases.GetAccountUpgradeEligibilityInteractor;
import com.evdaro.core.account.usecases.GetContractInteractor;
import com.evdaro.core.aem.usecases.AEMPageContentInteractor;
import com.evdaro.core.aem.usecases.ATSTPermissionInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.aem.usecases.GetShopDevicesContentInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.analytics.usecases.ABTestInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.cta.usecases.CTAInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.IconicInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor;
import com.evdaro.core.sales.usecases.PromotionsInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

import e.a.a_2;

/**
 * Builds an AccountPresenter from thirty-nine suppliers. The first twenty go into the constructor
 * and the other nineteen are set on the finished instance. No supplier is read with get() until
 * get() is called on this factory.
 */
public final class AccountPresenterFactory implements a_2 {
  private final a_2<SharedPreferences> preferences;
  private final a_2<GetAccountSubscriptionsInteractor> accountSubscriptions;
  private final a_2<GetAccountUpgradeEligibilityInteractor> accountUpgradeEligibility;
  private final a_2<GetContractInteractor> contract;
  private final a_2<GetDeviceDetailsInteractor> deviceDetails;
  private final a_2<GetConfigInteractor> config;
  private final a_2<EnvironmentsInteractor> environments;
  private final a_2<SalesInteractor> sales;
  private final a_2<GetShopDevicesContentInteractor> shopDevicesContent;
  private final a_2<IconicInteractor> iconic;
  private final a_2<CTAInteractor> cta;
  private final a_2<ATSTPermissionInteractor> atstPermission;
  private final a_2<UpgradeComponentInteractor> upgradeComponent;
  private final a_2<BillingSummaryBuilder> navigator;
  private final a_2<ABTestInteractor> abTest;
  private final a_2<PromotionsInteractor> promotions;
  private final a_2<DeepLinkRouter> deeplinkHandler;
  private final a_2<LookupEligibilityInteractor> lookupEligibility;
  private final a_2<AEMPageContentInteractor> aemPageContent;
  private final a_2<VideoChoicePresenter> videoChoiceManager;
  private final a_2<PlatformHelper> resourceProvider;
  private final a_2<AnalyticsTracker> analytics;
  private final a_2<LoginInteractor> login;
  private final a_2<UserInteractor> user;
  private final a_2<CartInteractor> cart;
  private final a_2<LookupDevicesInteractor> lookupDevices;
  private final a_2<ResourceHelper> errorReporter;
  private final a_2<app.events.bus.EventBus> featureFlags;
  private final a_2<app.network.RequestHeaders> sessionStore;
  private final a_2<AccountInteractor> account;
  private final a_2<SupportEligibilityInteractor> supportEligibility;
  private final a_2<BottomNavigationInteractor> bottomNavigation;
  private final a_2<LoginPresenter> loginNavigator;
  private final a_2<SubscriberSelectionController> loginHelper;
  private final a_2<ChatEngagementInteractor> chatEngagement;
  private final a_2<Datapass2IEInteractor> datapass2IE;
  private final a_2<GetAccountSubscriptionsInteractor> chatSubscriptions;
  private final a_2<GetConfigInteractor> chatConfig;
  private final a_2<SharedPreferences> chatPreferences;

  /**
   * Arguments are matched only by position. Several share a type (two SharedPreferences, two
   * GetAccountSubscriptionsInteractor, two GetConfigInteractor), so swapping two of them still
   * compiles. Keep the order the same here, in create() and in get().
   */
  public AccountPresenterFactory(a_2<SharedPreferences> preferences,
      a_2<GetAccountSubscriptionsInteractor> accountSubscriptions,
      a_2<GetAccountUpgradeEligibilityInteractor> accountUpgradeEligibility,
      a_2<GetContractInteractor> contract,
      a_2<GetDeviceDetailsInteractor> deviceDetails,
      a_2<GetConfigInteractor> config, a_2<EnvironmentsInteractor> environments,
      a_2<SalesInteractor> sales,
      a_2<GetShopDevicesContentInteractor> shopDevicesContent,
      a_2<IconicInteractor>iconic, a_2<CTAInteractor> cta,
      a_2<ATSTPermissionInteractor> atstPermission,
      a_2<UpgradeComponentInteractor> upgradeComponent,
      a_2<BillingSummaryBuilder> navigator, a_2<ABTestInteractor> abTest,
      a_2<PromotionsInteractor> promotions,
      a_2<DeepLinkRouter> deeplinkHandler, a_2<LookupEligibilityInteractor> lookupEligibility,
      a_2<AEMPageContentInteractor> aemPageContent, a_2<VideoChoicePresenter> videoChoiceManager,
      a_2<PlatformHelper> resourceProvider, a_2<AnalyticsTracker> analytics,
      a_2<LoginInteractor> login, a_2<UserInteractor> user,
      a_2<CartInteractor> cart, a_2<LookupDevicesInteractor> lookupDevices,
      a_2<ResourceHelper> errorReporter, a_2<app.events.bus.EventBus> featureFlags,
      a_2<app.network.RequestHeaders> sessionStore, a_2<AccountInteractor> account,
      a_2<SupportEligibilityInteractor> supportEligibility,
      a_2<BottomNavigationInteractor> bottomNavigation,
      a_2<LoginPresenter> loginNavigator, a_2<SubscriberSelectionController> loginHelper,
      a_2<ChatEngagementInteractor> chatEngagement,
      a_2<Datapass2IEInteractor> datapass2IE,
      a_2<GetAccountSubscriptionsInteractor> chatSubscriptions,
      a_2<GetConfigInteractor> chatConfig,
      a_2<SharedPreferences> chatPreferences) {
    this.preferences = preferences;
    this.accountSubscriptions = accountSubscriptions;
    this.accountUpgradeEligibility = accountUpgradeEligibility;
    this.contract = contract;
    this.deviceDetails = deviceDetails;
    this.config = config;
    this.environments = environments;
    this.sales = sales;
    this.shopDevicesContent = shopDevicesContent;
    this.iconic = iconic;
    this.cta = cta;
    this.atstPermission = atstPermission;
    this.upgradeComponent = upgradeComponent;
    this.navigator = navigator;
    this.abTest = abTest;
    this.promotions = promotions;
    this.deeplinkHandler = deeplinkHandler;
    this.lookupEligibility = lookupEligibility;
    this.aemPageContent = aemPageContent;
    this.videoChoiceManager = videoChoiceManager;
    this.resourceProvider = resourceProvider;
    this.analytics = analytics;
    this.login = login;
    this.user = user;
    this.cart = cart;
    this.lookupDevices = lookupDevices;
    this.errorReporter = errorReporter;
    this.featureFlags = featureFlags;
    this.sessionStore = sessionStore;
    this.account = account;
    this.supportEligibility = supportEligibility;
    this.bottomNavigation = bottomNavigation;
    this.loginNavigator = loginNavigator;
    this.loginHelper = loginHelper;
    this.chatEngagement = chatEngagement;
    this.datapass2IE = datapass2IE;
    this.chatSubscriptions = chatSubscriptions;
    this.chatConfig = chatConfig;
    this.chatPreferences = chatPreferences;
  }

  /**
   * Passes every argument, in the same order, straight to the constructor.
   */
  public static AccountPresenterFactory create(
      a_2<SharedPreferences> preferences,
      a_2<GetAccountSubscriptionsInteractor> accountSubscriptions,
      a_2<GetAccountUpgradeEligibilityInteractor> accountUpgradeEligibility,
      a_2<GetContractInteractor> contract,
      a_2<GetDeviceDetailsInteractor> deviceDetails,
      a_2<GetConfigInteractor> config, a_2<EnvironmentsInteractor> environments,
      a_2<SalesInteractor> sales,
      a_2<GetShopDevicesContentInteractor> shopDevicesContent,
      a_2<IconicInteractor>iconic, a_2<CTAInteractor> cta,
      a_2<ATSTPermissionInteractor> atstPermission,
      a_2<UpgradeComponentInteractor> upgradeComponent,
      a_2<BillingSummaryBuilder> navigator, a_2<ABTestInteractor> abTest,
      a_2<PromotionsInteractor> promotions,
      a_2<DeepLinkRouter> deeplinkHandler,
      a_2<LookupEligibilityInteractor> lookupEligibility,
      a_2<AEMPageContentInteractor> aemPageContent,
      a_2<VideoChoicePresenter> videoChoiceManager,
      a_2<PlatformHelper> resourceProvider,
      a_2<AnalyticsTracker> analytics,
      a_2<LoginInteractor> login,
      a_2<UserInteractor> user,
      a_2<CartInteractor> cart,
      a_2<LookupDevicesInteractor> lookupDevices,
      a_2<ResourceHelper> errorReporter,
      a_2<app.events.bus.EventBus> featureFlags,
      a_2<app.network.RequestHeaders> sessionStore,
      a_2<AccountInteractor> account,
      a_2<SupportEligibilityInteractor> supportEligibility,
      a_2<BottomNavigationInteractor> bottomNavigation,
      a_2<LoginPresenter> loginNavigator,
      a_2<SubscriberSelectionController> loginHelper,
      a_2<ChatEngagementInteractor> chatEngagement,
      a_2<Datapass2IEInteractor> datapass2IE,
      a_2<GetAccountSubscriptionsInteractor> chatSubscriptions,
      a_2<GetConfigInteractor> chatConfig,
      a_2<SharedPreferences> chatPreferences) {
    return new AccountPresenterFactory(preferences, accountSubscriptions, accountUpgradeEligibility,
        contract, deviceDetails, config, environments, sales, shopDevicesContent, iconic,
        cta, atstPermission, upgradeComponent, navigator, abTest, promotions,
        deeplinkHandler, lookupEligibility, aemPageContent, videoChoiceManager,
        resourceProvider, analytics, login, user, cart, lookupDevices,
        errorReporter, featureFlags, sessionStore, account, supportEligibility,
        bottomNavigation, loginNavigator, loginHelper, chatEngagement, datapass2IE,
        chatSubscriptions, chatConfig, chatPreferences);
  }

  /**
   * Takes only the twenty constructor dependencies, in AccountPresenter's constructor order.
   * Members that get() sets later are still unset while that constructor runs.
   */
  public static AccountPresenter createPresenter(SharedPreferences preferences,
      GetAccountSubscriptionsInteractor accountSubscriptions,
      GetAccountUpgradeEligibilityInteractor accountUpgradeEligibility,
      GetContractInteractor contract,
      GetDeviceDetailsInteractor deviceDetails, GetConfigInteractor config,
      EnvironmentsInteractor environments,
      SalesInteractor sales,
      GetShopDevicesContentInteractor shopDevicesContent,
      IconicInteractor iconic, CTAInteractor cta,
      ATSTPermissionInteractor atstPermission,
      UpgradeComponentInteractor upgradeComponent,
      BillingSummaryBuilder navigator, ABTestInteractor abTest,
      PromotionsInteractor promotions, DeepLinkRouter deeplinkHandler,
      LookupEligibilityInteractor lookupEligibility,
      AEMPageContentInteractor aemPageContent,
      VideoChoicePresenter videoChoiceManager) {
    return new AccountPresenter(preferences, accountSubscriptions, accountUpgradeEligibility,
        contract, deviceDetails, config, environments, sales, shopDevicesContent, iconic,
        cta, atstPermission, upgradeComponent, navigator, abTest, promotions,
        deeplinkHandler, lookupEligibility, aemPageContent, videoChoiceManager);
  }

  @Override
  public AccountPresenter get() {
    // Each call reads every supplier once and builds a new presenter. It never reuses an earlier
    // instance.
    AccountPresenter instance = createPresenter(preferences.get(), accountSubscriptions.get(),
        accountUpgradeEligibility.get(), contract.get(), deviceDetails.get(), config.get(),
        environments.get(), sales.get(), shopDevicesContent.get(), iconic.get(),
        cta.get(), atstPermission.get(), upgradeComponent.get(), navigator.get(),
        abTest.get(), promotions.get(), deeplinkHandler.get(), lookupEligibility.get(),
        aemPageContent.get(), videoChoiceManager.get());
    // These setters fill members the constructor does not take. A new dependency for these members
    // needs a field, a constructor and create() parameter, and a setter call here.
    PresenterInjector.setDeviceNotifier(instance, resourceProvider.get());
    PresenterInjector.setConfigProvider(instance, analytics.get());
    PresenterInjector.setLoginInteractor(instance, login.get());
    PresenterInjector.setUserInteractor(instance, user.get());
    PresenterInjector.setCartInteractor(instance, cart.get());
    PresenterInjector.setLookupDevicesInteractor(instance, lookupDevices.get());
    PresenterInjector.setPresentationHelper(instance, errorReporter.get());
    PresenterInjector.setSessionStore(instance, featureFlags.get());
    PresenterInjector.setAnalyticsTracker(instance, sessionStore.get());
    PresenterInjector.setAccountInteractor(instance, account.get());
    PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibility.get());
    PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigation.get());
    PresenterInjector.setLoginCallbacks(instance, loginNavigator.get());
    PresenterInjector.setNavigator(instance, loginHelper.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagement.get());
    PresenterInjector.setDatapassInteractor(instance, datapass2IE.get());
    // chatSubscriptions and chatConfig are suppliers separate from accountSubscriptions and
    // config. The setters receive whatever those two return, not the values passed to the
    // constructor.
    PresenterInjector.setAccountSubscriptionsInteractor(instance, chatSubscriptions.get());
    PresenterInjector.setConfigInteractor(instance, chatConfig.get());
    // SharedPreferences goes through a different injector than the other members. It comes from
    // chatPreferences, not from the preferences passed to the constructor.
    NavigationPresenterMembersInjector.injectSharedPrefs(instance, chatPreferences.get());
    return instance;
  }
}
