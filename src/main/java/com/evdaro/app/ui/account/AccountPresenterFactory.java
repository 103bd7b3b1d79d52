/*
 * Builds a fresh AccountPresenter on each get() call from thirty-nine providers held as fields.
 * The first twenty providers feed the presenter's constructor through createPresenter. The other
 * nineteen are resolved after construction and handed to PresenterInjector setters and to
 * NavigationPresenterMembersInjector. create is a static alternative to the constructor and takes
 * the same parameters in the same order. Nothing is cached: every get() call invokes get() once on
 * every provider and returns a new instance.
 */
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

import javax.inject.Provider;

/**
 * It implements the raw javax.inject.Provider, so get() can narrow its return type to
 * AccountPresenter, while a caller holding this object as a plain Provider receives an Object.
 */
public final class AccountPresenterFactory implements Provider {
  /**
   * Provider for the SharedPreferences passed to the presenter's constructor. A second
   * SharedPreferences provider, chatPreferences, is resolved separately for member injection, so
   * the two may or may not yield the same object depending on how each is bound.
   */
  private final Provider<SharedPreferences> preferences;
  private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptions;
  private final Provider<GetAccountUpgradeEligibilityInteractor> accountUpgradeEligibility;
  private final Provider<GetContractInteractor> contract;
  private final Provider<GetDeviceDetailsInteractor> deviceDetails;
  private final Provider<GetConfigInteractor> config;
  private final Provider<EnvironmentsInteractor> environments;
  private final Provider<SalesInteractor> sales;
  private final Provider<GetShopDevicesContentInteractor> shopDevicesContent;
  private final Provider<IconicInteractor> iconic;
  private final Provider<CTAInteractor> cta;
  private final Provider<ATSTPermissionInteractor> atstPermission;
  private final Provider<UpgradeComponentInteractor> upgradeComponent;
  private final Provider<BillingSummaryBuilder> navigator;
  private final Provider<ABTestInteractor> abTest;
  private final Provider<PromotionsInteractor> promotions;
  private final Provider<DeepLinkRouter> deeplinkHandler;
  private final Provider<LookupEligibilityInteractor> lookupEligibility;
  private final Provider<AEMPageContentInteractor> aemPageContent;
  /**
   * This is the last of the twenty providers consumed by the presenter's constructor. Every field
   * after this one is used only for member injection in get().
   */
  private final Provider<VideoChoicePresenter> videoChoiceManager;
  /**
   * First of the nineteen post-construction providers. Each field from here down maps to exactly
   * one injector call in get(), in the same order as declared.
   */
  private final Provider<PlatformHelper> resourceProvider;
  private final Provider<AnalyticsTracker> analytics;
  private final Provider<LoginInteractor> login;
  private final Provider<UserInteractor> user;
  private final Provider<CartInteractor> cart;
  private final Provider<LookupDevicesInteractor> lookupDevices;
  private final Provider<ResourceHelper> errorReporter;
  private final Provider<app.events.bus.EventBus> featureFlags;
  private final Provider<app.network.RequestHeaders> sessionStore;
  private final Provider<AccountInteractor> account;
  private final Provider<SupportEligibilityInteractor> supportEligibility;
  private final Provider<BottomNavigationInteractor> bottomNavigation;
  private final Provider<LoginPresenter> loginNavigator;
  private final Provider<SubscriberSelectionController> loginHelper;
  private final Provider<ChatEngagementInteractor> chatEngagement;
  private final Provider<Datapass2IEInteractor> datapass2IE;
  /**
   * A second provider of GetAccountSubscriptionsInteractor, separate from accountSubscriptions.
   * The presenter receives one get() result through its constructor and another through
   * setAccountSubscriptionsInteractor, and whether they are the same object depends on the
   * bindings behind the two providers.
   */
  private final Provider<GetAccountSubscriptionsInteractor> chatSubscriptions;
  /**
   * Like chatSubscriptions, this duplicates the type of config. Its value goes to
   * setConfigInteractor after construction, while config's value goes to the constructor.
   */
  private final Provider<GetConfigInteractor> chatConfig;
  private final Provider<SharedPreferences> chatPreferences;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until get()
   * runs. Parameter order must stay aligned with create and with the call in get(). Several
   * parameters share a type (two SharedPreferences, two GetAccountSubscriptionsInteractor and two
   * GetConfigInteractor providers), so swapping them would still compile but wire the wrong
   * instance.
   */
  public AccountPresenterFactory(Provider<SharedPreferences> preferences,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptions,
      Provider<GetAccountUpgradeEligibilityInteractor> accountUpgradeEligibility,
      Provider<GetContractInteractor> contract,
      Provider<GetDeviceDetailsInteractor> deviceDetails,
      Provider<GetConfigInteractor> config, Provider<EnvironmentsInteractor> environments,
      Provider<SalesInteractor> sales,
      Provider<GetShopDevicesContentInteractor> shopDevicesContent,
      Provider<IconicInteractor>iconic, Provider<CTAInteractor> cta,
      Provider<ATSTPermissionInteractor> atstPermission,
      Provider<UpgradeComponentInteractor> upgradeComponent,
      Provider<BillingSummaryBuilder> navigator, Provider<ABTestInteractor> abTest,
      Provider<PromotionsInteractor> promotions,
      Provider<DeepLinkRouter> deeplinkHandler, Provider<LookupEligibilityInteractor> lookupEligibility,
      Provider<AEMPageContentInteractor> aemPageContent, Provider<VideoChoicePresenter> videoChoiceManager,
      Provider<PlatformHelper> resourceProvider, Provider<AnalyticsTracker> analytics,
      Provider<LoginInteractor> login, Provider<UserInteractor> user,
      Provider<CartInteractor> cart, Provider<LookupDevicesInteractor> lookupDevices,
      Provider<ResourceHelper> errorReporter, Provider<app.events.bus.EventBus> featureFlags,
      Provider<app.network.RequestHeaders> sessionStore, Provider<AccountInteractor> account,
      Provider<SupportEligibilityInteractor> supportEligibility,
      Provider<BottomNavigationInteractor> bottomNavigation,
      Provider<LoginPresenter> loginNavigator, Provider<SubscriberSelectionController> loginHelper,
      Provider<ChatEngagementInteractor> chatEngagement,
      Provider<Datapass2IEInteractor> datapass2IE,
      Provider<GetAccountSubscriptionsInteractor> chatSubscriptions,
      Provider<GetConfigInteractor> chatConfig,
      Provider<SharedPreferences> chatPreferences) {
    // No null checks are made here. A null provider is only noticed when get() calls get() on it
    // and throws a NullPointerException.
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
   * Equivalent to calling the constructor. It forwards all thirty-nine providers positionally, so
   * adding or removing a dependency means changing this signature, the constructor and the
   * forwarding call together.
   */
  public static AccountPresenterFactory create(
      Provider<SharedPreferences> preferences,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptions,
      Provider<GetAccountUpgradeEligibilityInteractor> accountUpgradeEligibility,
      Provider<GetContractInteractor> contract,
      Provider<GetDeviceDetailsInteractor> deviceDetails,
      Provider<GetConfigInteractor> config, Provider<EnvironmentsInteractor> environments,
      Provider<SalesInteractor> sales,
      Provider<GetShopDevicesContentInteractor> shopDevicesContent,
      Provider<IconicInteractor>iconic, Provider<CTAInteractor> cta,
      Provider<ATSTPermissionInteractor> atstPermission,
      Provider<UpgradeComponentInteractor> upgradeComponent,
      Provider<BillingSummaryBuilder> navigator, Provider<ABTestInteractor> abTest,
      Provider<PromotionsInteractor> promotions,
      Provider<DeepLinkRouter> deeplinkHandler,
      Provider<LookupEligibilityInteractor> lookupEligibility,
      Provider<AEMPageContentInteractor> aemPageContent,
      Provider<VideoChoicePresenter> videoChoiceManager,
      Provider<PlatformHelper> resourceProvider,
      Provider<AnalyticsTracker> analytics,
      Provider<LoginInteractor> login,
      Provider<UserInteractor> user,
      Provider<CartInteractor> cart,
      Provider<LookupDevicesInteractor> lookupDevices,
      Provider<ResourceHelper> errorReporter,
      Provider<app.events.bus.EventBus> featureFlags,
      Provider<app.network.RequestHeaders> sessionStore,
      Provider<AccountInteractor> account,
      Provider<SupportEligibilityInteractor> supportEligibility,
      Provider<BottomNavigationInteractor> bottomNavigation,
      Provider<LoginPresenter> loginNavigator,
      Provider<SubscriberSelectionController> loginHelper,
      Provider<ChatEngagementInteractor> chatEngagement,
      Provider<Datapass2IEInteractor> datapass2IE,
      Provider<GetAccountSubscriptionsInteractor> chatSubscriptions,
      Provider<GetConfigInteractor> chatConfig,
      Provider<SharedPreferences> chatPreferences) {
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
   * Builds the presenter from already-resolved dependencies, so a caller can construct an
   * AccountPresenter without providers. This method performs none of the member injection that
   * get() adds afterwards.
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
    // Java evaluates arguments left to right, so the twenty constructor providers are resolved in
    // the order listed, and any failure in one provider's get() stops before the later ones run.
    AccountPresenter instance = createPresenter(preferences.get(), accountSubscriptions.get(),
        accountUpgradeEligibility.get(), contract.get(), deviceDetails.get(), config.get(),
        environments.get(), sales.get(), shopDevicesContent.get(), iconic.get(),
        cta.get(), atstPermission.get(), upgradeComponent.get(), navigator.get(),
        abTest.get(), promotions.get(), deeplinkHandler.get(), lookupEligibility.get(),
        aemPageContent.get(), videoChoiceManager.get());
    // Member injection starts only after the constructor has returned. Code running inside the
    // AccountPresenter constructor therefore cannot rely on any value set from this line down.
    PresenterInjector.setDeviceNotifier(instance, resourceProvider.get());
    PresenterInjector.setConfigProvider(instance, analytics.get());
    PresenterInjector.setLoginInteractor(instance, login.get());
    PresenterInjector.setUserInteractor(instance, user.get());
    PresenterInjector.setCartInteractor(instance, cart.get());
    PresenterInjector.setLookupDevicesInteractor(instance, lookupDevices.get());
    PresenterInjector.setPresentationHelper(instance, errorReporter.get());
    // Each value's destination is decided by the setter named on its line, not by the field name
    // it came from. Moving an argument to another line changes which presenter member receives it.
    PresenterInjector.setSessionStore(instance, featureFlags.get());
    PresenterInjector.setAnalyticsTracker(instance, sessionStore.get());
    PresenterInjector.setAccountInteractor(instance, account.get());
    PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibility.get());
    PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigation.get());
    PresenterInjector.setLoginCallbacks(instance, loginNavigator.get());
    PresenterInjector.setNavigator(instance, loginHelper.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagement.get());
    PresenterInjector.setDatapassInteractor(instance, datapass2IE.get());
    // Receives the separately provided chatSubscriptions value rather than reusing the
    // accountSubscriptions object already given to the constructor.
    PresenterInjector.setAccountSubscriptionsInteractor(instance, chatSubscriptions.get());
    PresenterInjector.setConfigInteractor(instance, chatConfig.get());
    // The only member set through NavigationPresenterMembersInjector instead of PresenterInjector,
    // and the final step before returning. It uses chatPreferences, not the preferences value
    // passed to the constructor.
    NavigationPresenterMembersInjector.injectSharedPrefs(instance, chatPreferences.get());
    // Each call returns a new presenter, and this factory keeps no reference to it.
    return instance;
  }
}
