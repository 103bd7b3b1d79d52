/*
 * Builds PlanWallPresenter objects in two phases from twenty-three providers held in final fields.
 * get() resolves five of them and passes them in order to the presenter's constructor through
 * createSummary. It then resolves the other eighteen and hands each one to a PresenterInjector
 * setter on the new instance. The setter pass is the same eighteen calls, in the same order, that
 * EvaluationFactory makes; only the constructor phase differs. Every get() call resolves each
 * provider once and returns a new presenter.
 */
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
import javax.inject.Provider;

/**
 * Caches no presenter, so each get() returns a distinct instance.
 */
public final class ServiceEvaluationFactory implements Provider<PlanWallPresenter> {
  /**
   * The first five fields, up to and including serviceHelper, feed the constructor in this order.
   * The remaining eighteen feed the setter pass.
   */
  private final Provider<SalesInteractor> sales;

  private final Provider<LookupServicesInteractor> lookupServices;

  private final Provider<GetServiceDetailsInteractor> serviceDetails;

  private final Provider<AEMContentInteractor> aemContent;

  /**
   * Supplies the SalesPlanHelper that becomes the constructor's fifth and last argument.
   */
  private final Provider<SalesPlanHelper> serviceHelper;

  /**
   * From here on, read each field by its type and the setter it feeds in get(), not by its name:
   * this PlatformHelper goes to setDeviceNotifier.
   */
  private final Provider<PlatformHelper> evaluationHelper;

  /**
   * get() passes this field's AnalyticsTracker to setConfigProvider.
   */
  private final Provider<AnalyticsTracker> deviceRepository;

  private final Provider<LoginInteractor> login;

  private final Provider<UserInteractor> user;

  private final Provider<CartInteractor> cart;

  private final Provider<LookupDevicesInteractor> lookupDevices;

  private final Provider<ResourceHelper> upgradeHelper;

  /**
   * This field's EventBus goes to setSessionStore, while routingHelper's RequestHeaders go to
   * setAnalyticsTracker.
   */
  private final Provider<EventBus> planHelper;

  private final Provider<RequestHeaders> routingHelper;

  private final Provider<AccountInteractor> account;

  private final Provider<SupportEligibilityInteractor> supportEligibility;

  private final Provider<BottomNavigationInteractor> bottomNavigation;

  private final Provider<LoginPresenter> loginHelper;

  private final Provider<SubscriberSelectionController> session;

  private final Provider<ChatEngagementInteractor> chatEngagement;

  private final Provider<Datapass2IEInteractor> datapass2IE;

  /**
   * Used only in the setter pass. Unlike EvaluationFactory, no GetAccountSubscriptionsInteractor
   * or GetConfigInteractor reaches this presenter's constructor, so each of those types has a
   * single provider here.
   */
  private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptions;

  private final Provider<GetConfigInteractor> config;

  /**
   * Stores the providers without resolving them or checking them for null, so a null provider
   * fails with a NullPointerException only when get() calls it. Every parameter has a distinct
   * Provider type, so passing them out of order fails to compile instead of miswiring.
   */
  public ServiceEvaluationFactory(
      Provider<SalesInteractor> sales,
      Provider<LookupServicesInteractor> lookupServices,
      Provider<GetServiceDetailsInteractor> serviceDetails,
      Provider<AEMContentInteractor> aemContent,
      Provider<SalesPlanHelper> serviceHelper,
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
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptions,
      Provider<GetConfigInteractor> config) {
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
   * A static equivalent of the constructor that forwards all twenty-three providers unchanged and
   * in the same order.
   */
  public static ServiceEvaluationFactory create(
      Provider<SalesInteractor> sales,
      Provider<LookupServicesInteractor> lookupServices,
      Provider<GetServiceDetailsInteractor> serviceDetails,
      Provider<AEMContentInteractor> aemContent,
      Provider<SalesPlanHelper> serviceHelper,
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
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptions,
      Provider<GetConfigInteractor> config) {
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
   * Builds a presenter with only the five constructor dependencies. A caller using this directly
   * skips the eighteen values that get() adds through PresenterInjector.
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
    // Resolves the five constructor providers first, with one get() call on each.
    PlanWallPresenter instance =
        createSummary(
            sales.get(),
            lookupServices.get(),
            serviceDetails.get(),
            aemContent.get(),
            serviceHelper.get());
    // The setters run after the constructor returns, so none of these values is available during
    // construction.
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
    // Passes the SubscriberSelectionController to setNavigator. The this qualifier reads the same
    // field that a plain name would.
    PresenterInjector.setNavigator(instance, this.session.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagement.get());
    PresenterInjector.setDatapassInteractor(instance, datapass2IE.get());
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptions.get());
    PresenterInjector.setConfigInteractor(instance, config.get());
    // The factory retains nothing, so the caller owns the wired presenter.
    return instance;
  }
}
