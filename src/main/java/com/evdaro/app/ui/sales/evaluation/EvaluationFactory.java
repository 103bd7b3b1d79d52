/*
 * Builds SalesDeviceWallPresenter objects from a fixed set of providers, in two phases. get()
 * first resolves ten providers and passes them in order to the presenter's constructor through
 * createEvaluation. It then resolves eighteen more and hands each one to a PresenterInjector
 * setter on the new instance. The providers sit in final fields that are set once by the
 * constructor or by the static create method, and nothing else is kept between calls. Each get()
 * call resolves every provider once and returns a new presenter.
 */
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
import javax.inject.Provider;

/**
 * Can stand wherever a Provider of SalesDeviceWallPresenter is expected, but it caches nothing, so
 * repeated get() calls never return the same presenter.
 */
public final class EvaluationFactory implements Provider<SalesDeviceWallPresenter> {
  /**
   * The first ten fields, up to and including aemContent, feed the presenter's constructor in
   * exactly this order. The rest feed the setter pass in get().
   */
  private final Provider<GetDeviceDetailsInteractor> deviceDetails;

  private final Provider<SalesInteractor> sales;

  private final Provider<GetShopDevicesContentInteractor> shopDevicesContent;

  private final Provider<EnvironmentsInteractor> environments;

  private final Provider<PromotionsInteractor> promotions;

  private final Provider<GetConfigInteractor> config;

  private final Provider<DeepLinkRouter> deepLinkHandler;

  private final Provider<LookupEligibilityInteractor> lookupEligibility;

  private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptions;

  private final Provider<AEMContentInteractor> aemContent;

  /**
   * From here on, read each field by its type and the setter it feeds in get(), not by its name:
   * this one holds a PlatformHelper and feeds setDeviceNotifier.
   */
  private final Provider<PlatformHelper> evaluationHelper;

  /**
   * Holds an AnalyticsTracker provider. get() hands its value to setConfigProvider, while
   * setAnalyticsTracker receives the RequestHeaders from routingHelper.
   */
  private final Provider<AnalyticsTracker> deviceRepository;

  private final Provider<LoginInteractor> login;

  private final Provider<UserInteractor> user;

  private final Provider<CartInteractor> cart;

  private final Provider<LookupDevicesInteractor> lookupDevices;

  private final Provider<ResourceHelper> upgradeHelper;

  /**
   * Supplies the EventBus that get() passes to setSessionStore.
   */
  private final Provider<EventBus> planHelper;

  /**
   * Supplies the RequestHeaders that get() passes to setAnalyticsTracker.
   */
  private final Provider<RequestHeaders> routingHelper;

  private final Provider<AccountInteractor> account;

  private final Provider<SupportEligibilityInteractor> supportEligibility;

  private final Provider<BottomNavigationInteractor> bottomNavigation;

  /**
   * Supplies a LoginPresenter, which get() passes to setLoginCallbacks.
   */
  private final Provider<LoginPresenter> loginHelper;

  /**
   * Supplies the SubscriberSelectionController that get() passes to setNavigator.
   */
  private final Provider<SubscriberSelectionController> session;

  private final Provider<ChatEngagementInteractor> chatEngagement;

  private final Provider<Datapass2IEInteractor> datapass2IE;

  /**
   * A second provider of GetAccountSubscriptionsInteractor, kept apart from accountSubscriptions.
   * That one goes to the constructor and this one goes to setAccountSubscriptionsInteractor, and
   * get() calls each of them separately.
   */
  private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsAlt;

  /**
   * A second provider of GetConfigInteractor. The field config feeds the constructor and this one
   * feeds setConfigInteractor.
   */
  private final Provider<GetConfigInteractor> configAlt;

  /**
   * Stores all twenty-eight providers without resolving them or checking them for null, so a null
   * provider only shows up as a NullPointerException when get() dereferences it. Two types appear
   * twice (config/configAlt and accountSubscriptions/accountSubscriptionsAlt), so swapping the
   * arguments within either pair still compiles and silently changes which provider reaches the
   * constructor and which reaches a setter.
   */
  public EvaluationFactory(
      Provider<GetDeviceDetailsInteractor> deviceDetails,
      Provider<SalesInteractor> sales,
      Provider<GetShopDevicesContentInteractor> shopDevicesContent,
      Provider<EnvironmentsInteractor> environments,
      Provider<PromotionsInteractor> promotions,
      Provider<GetConfigInteractor> config,
      Provider<DeepLinkRouter> deepLinkHandler,
      Provider<LookupEligibilityInteractor> lookupEligibility,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptions,
      Provider<AEMContentInteractor> aemContent,
      Provider<PlatformHelper> evaluationHelper,
      Provider<AnalyticsTracker> deviceRepository,
      Provider<LoginInteractor> login,
      Provider<UserInteractor> user,
      Provider<CartInteractor> cart,
      Provider<LookupDevicesInteractor> lookupDevices,
      Provider<ResourceHelper> upgradeHelper,
      Provider<EventBus> planHelper,
      Provider<RequestHeaders> routingHelper,
      Provider<AccountInteractor> account,
      Provider<SupportEligibilityInteractor> supportEligibility,
      Provider<BottomNavigationInteractor> bottomNavigation,
      Provider<LoginPresenter> loginHelper,
      Provider<SubscriberSelectionController> session,
      Provider<ChatEngagementInteractor> chatEngagement,
      Provider<Datapass2IEInteractor> datapass2IE,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsAlt,
      Provider<GetConfigInteractor> configAlt) {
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
   * A static entry point equivalent to the constructor. It forwards the twenty-eight providers
   * unchanged and in the same order, so any change to the parameter list must be mirrored in both
   * places.
   */
  public static EvaluationFactory create(
      Provider<GetDeviceDetailsInteractor> deviceDetails,
      Provider<SalesInteractor> sales,
      Provider<GetShopDevicesContentInteractor> shopDevicesContent,
      Provider<EnvironmentsInteractor> environments,
      Provider<PromotionsInteractor> promotions,
      Provider<GetConfigInteractor> config,
      Provider<DeepLinkRouter> deepLinkHandler,
      Provider<LookupEligibilityInteractor> lookupEligibility,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptions,
      Provider<AEMContentInteractor> aemContent,
      Provider<PlatformHelper> evaluationHelper,
      Provider<AnalyticsTracker> deviceRepository,
      Provider<LoginInteractor> login,
      Provider<UserInteractor> user,
      Provider<CartInteractor> cart,
      Provider<LookupDevicesInteractor> lookupDevices,
      Provider<ResourceHelper> upgradeHelper,
      Provider<EventBus> planHelper,
      Provider<RequestHeaders> routingHelper,
      Provider<AccountInteractor> account,
      Provider<SupportEligibilityInteractor> supportEligibility,
      Provider<BottomNavigationInteractor> bottomNavigation,
      Provider<LoginPresenter> loginHelper,
      Provider<SubscriberSelectionController> session,
      Provider<ChatEngagementInteractor> chatEngagement,
      Provider<Datapass2IEInteractor> datapass2IE,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsAlt,
      Provider<GetConfigInteractor> configAlt) {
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
   * Builds a presenter from dependencies that are already resolved, running only the constructor
   * phase. The result gets none of the eighteen values that get() adds afterwards through
   * PresenterInjector.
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
    // Arguments are positional and follow the constructor's order: GetConfigInteractor is sixth
    // and GetAccountSubscriptionsInteractor ninth.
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
    // Resolves the ten constructor providers in field order, with one get() call on each.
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
    // The setter pass runs only after the constructor has returned, so none of these eighteen
    // values exists on the presenter while it is being constructed.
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
    // Uses the Alt providers rather than the ones given to the constructor, so these two setters
    // receive objects from separate get() calls.
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsAlt.get());
    PresenterInjector.setConfigInteractor(instance, configAlt.get());
    // The factory keeps no reference, so the caller owns this fully wired instance.
    return instance;
  }
}
