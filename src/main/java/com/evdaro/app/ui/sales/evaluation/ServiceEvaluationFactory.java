package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.core.activity.SalesPlanHelper;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.GetServiceDetailsInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.sales.usecases.LookupServicesInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import app.events.bus.EventBus;
import app.network.RequestHeaders;
import e.a.a_2;

/**
 * Builds PlanWallPresenter in two stages: five dependencies go through its constructor and
 * eighteen through PresenterInjector setters. Each get() call builds a new presenter, since
 * createSummary always constructs one.
 */
public final class ServiceEvaluationFactory implements a_2<PlanWallPresenter> {
  private final a_2<SalesInteractor> sales;

  private final a_2<LookupServicesInteractor> lookupServices;

  private final a_2<GetServiceDetailsInteractor> serviceDetails;

  private final a_2<AEMContentInteractor> aemContent;

  /**
   * The only source here that neither EvaluationFactory nor the setter stage uses. It goes to the
   * PlanWallPresenter constructor.
   */
  private final a_2<SalesPlanHelper> serviceHelper;

  private final a_2<PlatformHelper> evaluationHelper;

  /**
   * Holds an AnalyticsTracker despite its name and feeds setConfigProvider. Field names differ
   * from types in several places, so pair them by type.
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
   * Unlike in EvaluationFactory, this single source feeds only the setter, because the constructor
   * takes no GetAccountSubscriptionsInteractor.
   */
  private final a_2<GetAccountSubscriptionsInteractor> accountSubscriptions;

  private final a_2<GetConfigInteractor> config;

  /**
   * Only stores the sources. No get() is called until this factory's get() runs.
   */
  public ServiceEvaluationFactory(
      a_2<SalesInteractor> sales,
      a_2<LookupServicesInteractor> lookupServices,
      a_2<GetServiceDetailsInteractor> serviceDetails,
      a_2<AEMContentInteractor> aemContent,
      a_2<SalesPlanHelper> serviceHelper,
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
      a_2<GetAccountSubscriptionsInteractor> accountSubscriptions,
      a_2<GetConfigInteractor> config) {
    this.sales = sales;
    this.lookupServices = lookupServices;
    this.serviceDetails = serviceDetails;
    this.aemContent = aemContent;
    this.serviceHelper = serviceHelper;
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
    this.accountSubscriptions = accountSubscriptions;
    this.config = config;
  }

  /**
   * Takes its parameters in the same order as the constructor. Swapping two arguments of the same
   * type would still compile and wire the presenter differently.
   */
  public static ServiceEvaluationFactory create(
      a_2<SalesInteractor> sales,
      a_2<LookupServicesInteractor> lookupServices,
      a_2<GetServiceDetailsInteractor> serviceDetails,
      a_2<AEMContentInteractor> aemContent,
      a_2<SalesPlanHelper> serviceHelper,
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
      a_2<GetAccountSubscriptionsInteractor> accountSubscriptions,
      a_2<GetConfigInteractor> config) {
    return new ServiceEvaluationFactory(
        sales,
        lookupServices,
        serviceDetails,
        aemContent,
        serviceHelper,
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
        accountSubscriptions,
        config);
  }

  /**
   * Handles only the constructor stage. The result lacks every PresenterInjector dependency until
   * the caller sets them.
   */
  public static PlanWallPresenter createSummary(
      SalesInteractor sales,
      LookupServicesInteractor lookupServices,
      GetServiceDetailsInteractor serviceDetails,
      AEMContentInteractor aemContent,
      SalesPlanHelper serviceHelper) {
    return new PlanWallPresenter(
        sales, lookupServices, serviceDetails, aemContent, serviceHelper);
  }

  @Override
  public PlanWallPresenter get() {
    // Fetches the constructor dependencies first. If any get() throws, no presenter exists.
    PlanWallPresenter instance =
        createSummary(
            sales.get(),
            lookupServices.get(),
            serviceDetails.get(),
            aemContent.get(),
            serviceHelper.get());
    // The setters need the built instance, so they must follow construction. The presenter stays
    // partly wired until the last setter returns.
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
    PresenterInjector.setNavigator(instance, this.session.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagement.get());
    PresenterInjector.setDatapassInteractor(instance, datapass2IE.get());
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptions.get());
    PresenterInjector.setConfigInteractor(instance, config.get());
    return instance;
  }
}
