package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.deeplinking.DeepLinkRouter;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.aem.usecases.GetShopDevicesContentInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor;
import com.evdaro.core.sales.usecases.PromotionsInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import app.events.bus.EventBus;
import app.network.RequestHeaders;
import e.a.a_2;

/**
 * Builds SalesDeviceWallPresenter in two stages: ten dependencies go through its constructor and
 * the other eighteen are set afterwards through PresenterInjector. Every call to get() builds a
 * new presenter, because createEvaluation always constructs one and nothing is cached.
 */
public final class EvaluationFactory implements a_2<SalesDeviceWallPresenter> {
  private final a_2<GetDeviceDetailsInteractor> deviceDetails;

  private final a_2<SalesInteractor> sales;

  private final a_2<GetShopDevicesContentInteractor> shopDevicesContent;

  private final a_2<EnvironmentsInteractor> environments;

  private final a_2<PromotionsInteractor> promotions;

  private final a_2<GetConfigInteractor> config;

  private final a_2<DeepLinkRouter> deepLinkHandler;

  private final a_2<LookupEligibilityInteractor> lookupEligibility;

  private final a_2<GetAccountSubscriptionsInteractor> accountSubscriptions;

  private final a_2<AEMContentInteractor> aemContent;

  private final a_2<PlatformHelper> evaluationHelper;

  /**
   * Several field names here differ from the type they hold. This one holds an AnalyticsTracker
   * and feeds setConfigProvider, so match fields to setters by type and by the setter they reach,
   * not by name.
   */
  private final a_2<AnalyticsTracker> deviceRepository;

  private final a_2<LoginInteractor> login;

  private final a_2<UserInteractor> user;

  private final a_2<CartInteractor> cart;

  private final a_2<LookupDevicesInteractor> lookupDevices;

  private final a_2<ResourceHelper> upgradeHelper;

  private final a_2<EventBus> planHelper;

  private final a_2<RequestHeaders> routingHelper;

  private final a_2<AccountInteractor> account;

  private final a_2<SupportEligibilityInteractor> supportEligibility;

  private final a_2<BottomNavigationInteractor> bottomNavigation;

  private final a_2<LoginPresenter> loginHelper;

  private final a_2<SubscriberSelectionController> session;

  private final a_2<ChatEngagementInteractor> chatEngagement;

  private final a_2<Datapass2IEInteractor> datapass2IE;

  /**
   * Same type as accountSubscriptions, but this one feeds the setter rather than the constructor,
   * through its own get() call.
   */
  private final a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsAlt;

  /**
   * Same type as config. It feeds setConfigInteractor, while config goes to the constructor.
   */
  private final a_2<GetConfigInteractor> configAlt;

  /**
   * Only stores the sources and calls no get(), so nothing is built until this factory's get()
   * runs.
   */
  public EvaluationFactory(
      a_2<GetDeviceDetailsInteractor> deviceDetails,
      a_2<SalesInteractor> sales,
      a_2<GetShopDevicesContentInteractor> shopDevicesContent,
      a_2<EnvironmentsInteractor> environments,
      a_2<PromotionsInteractor> promotions,
      a_2<GetConfigInteractor> config,
      a_2<DeepLinkRouter> deepLinkHandler,
      a_2<LookupEligibilityInteractor> lookupEligibility,
      a_2<GetAccountSubscriptionsInteractor> accountSubscriptions,
      a_2<AEMContentInteractor> aemContent,
      a_2<PlatformHelper> evaluationHelper,
      a_2<AnalyticsTracker> deviceRepository,
      a_2<LoginInteractor> login,
      a_2<UserInteractor> user,
      a_2<CartInteractor> cart,
      a_2<LookupDevicesInteractor> lookupDevices,
      a_2<ResourceHelper> upgradeHelper,
      a_2<EventBus> planHelper,
      a_2<RequestHeaders> routingHelper,
      a_2<AccountInteractor> account,
      a_2<SupportEligibilityInteractor> supportEligibility,
      a_2<BottomNavigationInteractor> bottomNavigation,
      a_2<LoginPresenter> loginHelper,
      a_2<SubscriberSelectionController> session,
      a_2<ChatEngagementInteractor> chatEngagement,
      a_2<Datapass2IEInteractor> datapass2IE,
      a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsAlt,
      a_2<GetConfigInteractor> configAlt) {
    this.deviceDetails = deviceDetails;
    this.sales = sales;
    this.shopDevicesContent = shopDevicesContent;
    this.environments = environments;
    this.promotions = promotions;
    this.config = config;
    this.deepLinkHandler = deepLinkHandler;
    this.lookupEligibility = lookupEligibility;
    this.accountSubscriptions = accountSubscriptions;
    this.aemContent = aemContent;
    this.evaluationHelper = evaluationHelper;
    this.deviceRepository = deviceRepository;
    this.login = login;
    this.user = user;
    this.cart = cart;
    this.lookupDevices = lookupDevices;
    this.upgradeHelper = upgradeHelper;
    this.planHelper = planHelper;
    this.routingHelper = routingHelper;
    this.account = account;
    this.supportEligibility = supportEligibility;
    this.bottomNavigation = bottomNavigation;
    this.loginHelper = loginHelper;
    this.session = session;
    this.chatEngagement = chatEngagement;
    this.datapass2IE = datapass2IE;
    this.accountSubscriptionsAlt = accountSubscriptionsAlt;
    this.configAlt = configAlt;
  }

  /**
   * Takes its parameters in the same order as the constructor. Swapping two arguments of the same
   * type, such as the two GetConfigInteractor or the two GetAccountSubscriptionsInteractor
   * sources, still compiles but wires the presenter differently.
   */
  public static EvaluationFactory create(
      a_2<GetDeviceDetailsInteractor> deviceDetails,
      a_2<SalesInteractor> sales,
      a_2<GetShopDevicesContentInteractor> shopDevicesContent,
      a_2<EnvironmentsInteractor> environments,
      a_2<PromotionsInteractor> promotions,
      a_2<GetConfigInteractor> config,
      a_2<DeepLinkRouter> deepLinkHandler,
      a_2<LookupEligibilityInteractor> lookupEligibility,
      a_2<GetAccountSubscriptionsInteractor> accountSubscriptions,
      a_2<AEMContentInteractor> aemContent,
      a_2<PlatformHelper> evaluationHelper,
      a_2<AnalyticsTracker> deviceRepository,
      a_2<LoginInteractor> login,
      a_2<UserInteractor> user,
      a_2<CartInteractor> cart,
      a_2<LookupDevicesInteractor> lookupDevices,
      a_2<ResourceHelper> upgradeHelper,
      a_2<EventBus> planHelper,
      a_2<RequestHeaders> routingHelper,
      a_2<AccountInteractor> account,
      a_2<SupportEligibilityInteractor> supportEligibility,
      a_2<BottomNavigationInteractor> bottomNavigation,
      a_2<LoginPresenter> loginHelper,
      a_2<SubscriberSelectionController> session,
      a_2<ChatEngagementInteractor> chatEngagement,
      a_2<Datapass2IEInteractor> datapass2IE,
      a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsAlt,
      a_2<GetConfigInteractor> configAlt) {
    return new EvaluationFactory(
        deviceDetails,
        sales,
        shopDevicesContent,
        environments,
        promotions,
        config,
        deepLinkHandler,
        lookupEligibility,
        accountSubscriptions,
        aemContent,
        evaluationHelper,
        deviceRepository,
        login,
        user,
        cart,
        lookupDevices,
        upgradeHelper,
        planHelper,
        routingHelper,
        account,
        supportEligibility,
        bottomNavigation,
        loginHelper,
        session,
        chatEngagement,
        datapass2IE,
        accountSubscriptionsAlt,
        configAlt);
  }

  /**
   * Handles only the constructor stage. The returned presenter has none of the PresenterInjector
   * dependencies set, so a caller using this alone must apply them before use.
   */
  public static SalesDeviceWallPresenter createEvaluation(
      GetDeviceDetailsInteractor deviceDetails,
      SalesInteractor sales,
      GetShopDevicesContentInteractor shopDevicesContent,
      EnvironmentsInteractor environments,
      PromotionsInteractor promotions,
      GetConfigInteractor config,
      DeepLinkRouter deepLinkHandler,
      LookupEligibilityInteractor lookupEligibility,
      GetAccountSubscriptionsInteractor accountSubscriptions,
      AEMContentInteractor aemContent) {
    return new SalesDeviceWallPresenter(
        deviceDetails,
        sales,
        shopDevicesContent,
        environments,
        promotions,
        config,
        deepLinkHandler,
        lookupEligibility,
        accountSubscriptions,
        aemContent);
  }

  @Override
  public SalesDeviceWallPresenter get() {
    // Fetches the constructor dependencies in parameter order. If any get() throws, no presenter
    // is created.
    SalesDeviceWallPresenter instance =
        createEvaluation(
            deviceDetails.get(),
            sales.get(),
            shopDevicesContent.get(),
            environments.get(),
            promotions.get(),
            config.get(),
            deepLinkHandler.get(),
            lookupEligibility.get(),
            accountSubscriptions.get(),
            aemContent.get());
    // The setters need the instance, so they can only run after construction. The presenter is not
    // fully wired until the last setter returns, so it must not be handed out before then.
    PresenterInjector.setDeviceNotifier(instance, evaluationHelper.get());
    PresenterInjector.setConfigProvider(instance, deviceRepository.get());
    PresenterInjector.setLoginInteractor(instance, login.get());
    PresenterInjector.setUserInteractor(instance, user.get());
    PresenterInjector.setCartInteractor(instance, cart.get());
    PresenterInjector.setLookupDevicesInteractor(instance, lookupDevices.get());
    PresenterInjector.setPresentationHelper(instance, upgradeHelper.get());
    PresenterInjector.setSessionStore(instance, planHelper.get());
    PresenterInjector.setAnalyticsTracker(instance, routingHelper.get());
    PresenterInjector.setAccountInteractor(instance, account.get());
    PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibility.get());
    PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigation.get());
    PresenterInjector.setLoginCallbacks(instance, loginHelper.get());
    PresenterInjector.setNavigator(instance, session.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagement.get());
    PresenterInjector.setDatapassInteractor(instance, datapass2IE.get());
    // Uses the Alt sources, which are separate from the ones passed to the constructor.
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsAlt.get());
    PresenterInjector.setConfigInteractor(instance, configAlt.get());
    return instance;
  }
}
