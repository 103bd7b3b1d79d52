/*
 * Supplies DeliveryOptionsPresenter objects through the javax.inject Provider contract. It holds
 * twenty-four providers and resolves them only when get() is called. The first six feed the
 * presenter's constructor through newCheckoutPresenter. The other eighteen are resolved one by one
 * and handed to PresenterInjector setters on the new instance. newInstance is a static alternative
 * to the constructor with the same argument order, and no state is kept between get() calls except
 * the final provider fields.
 */
package com.evdaro.app.ui.sales.checkout;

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
import com.evdaro.core.aem.usecases.ShippingOptionsInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.billing.usecases.BillingAddressInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.sales.usecases.OrderInteractor;
import com.evdaro.core.sales.usecases.PickupInStoreInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import app.events.bus.EventBus;
import app.network.RequestHeaders;
import javax.inject.Provider;

/**
 * Every field is a Provider, not a resolved value, so nothing is looked up until get() runs, and
 * get() calls each provider's get() once per call.
 */
public final class CheckoutPresenterFactory implements Provider<DeliveryOptionsPresenter> {
  /**
   * The six providers from here through billingAddressInteractor are the presenter's constructor
   * dependencies and are resolved in this order inside get().
   */
  private final Provider<OrderInteractor> orderInteractor;

  private final Provider<UpgradeComponentInteractor> upgradeComponentInteractor;

  private final Provider<SalesInteractor> salesInteractor;

  private final Provider<ShippingOptionsInteractor> shippingOptionsInteractor;

  private final Provider<PickupInStoreInteractor> pickupInStoreInteractor;

  private final Provider<BillingAddressInteractor> billingAddressInteractor;

  /**
   * From here on, each provider feeds a PresenterInjector setter instead of the constructor, and
   * setters are paired by type rather than by field name; this PlatformHelper, for example, goes
   * to setDeviceNotifier.
   */
  private final Provider<PlatformHelper> checkoutListener;

  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<LoginInteractor> loginInteractor;

  private final Provider<UserInteractor> userInteractor;

  private final Provider<CartInteractor> cartInteractor;

  private final Provider<LookupDevicesInteractor> lookupDevicesInteractor;

  /**
   * The ResourceHelper held here is passed to setPresentationHelper in get().
   */
  private final Provider<ResourceHelper> checkoutViewModel;

  /**
   * The EventBus held here is passed to setSessionStore in get().
   */
  private final Provider<EventBus> orderSummary;

  /**
   * The RequestHeaders held here is passed to setAnalyticsTracker in get(), while the
   * AnalyticsTracker provider above goes to setConfigProvider.
   */
  private final Provider<RequestHeaders> paymentInfo;

  private final Provider<AccountInteractor> accountInteractor;

  private final Provider<SupportEligibilityInteractor> supportEligibilityInteractor;

  private final Provider<BottomNavigationInteractor> bottomNavigationInteractor;

  /**
   * The LoginPresenter held here is passed to setLoginCallbacks, and the
   * SubscriberSelectionController below goes to setNavigator.
   */
  private final Provider<LoginPresenter> loginView;

  private final Provider<SubscriberSelectionController> chatConfig;

  private final Provider<ChatEngagementInteractor> chatEngagementInteractor;

  private final Provider<Datapass2IEInteractor> datapass2IEInteractor;

  private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor;

  private final Provider<GetConfigInteractor> getConfigInteractor;

  /**
   * Only stores the providers, with no null checks; a null provider surfaces as a
   * NullPointerException the first time get() dereferences it, not here.
   */
  public CheckoutPresenterFactory(Provider<OrderInteractor> orderInteractor,
      Provider<UpgradeComponentInteractor> upgradeComponentInteractor,
      Provider<SalesInteractor> salesInteractor,
      Provider<ShippingOptionsInteractor> shippingOptionsInteractor,
      Provider<PickupInStoreInteractor> pickupInStoreInteractor,
      Provider<BillingAddressInteractor> billingAddressInteractor,
      Provider<PlatformHelper> checkoutListener,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<LoginInteractor> loginInteractor,
      Provider<UserInteractor> userInteractor,
      Provider<CartInteractor> cartInteractor,
      Provider<LookupDevicesInteractor> lookupDevicesInteractor,
      Provider<ResourceHelper> checkoutViewModel,
      Provider<EventBus> orderSummary,
      Provider<RequestHeaders> paymentInfo,
      Provider<AccountInteractor> accountInteractor,
      Provider<SupportEligibilityInteractor> supportEligibilityInteractor,
      Provider<BottomNavigationInteractor> bottomNavigationInteractor,
      Provider<LoginPresenter> loginView,
      Provider<SubscriberSelectionController> chatConfig,
      Provider<ChatEngagementInteractor> chatEngagementInteractor,
      Provider<Datapass2IEInteractor> datapass2IEInteractor,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
      Provider<GetConfigInteractor> getConfigInteractor) {
    this.orderInteractor = orderInteractor;
    this.upgradeComponentInteractor = upgradeComponentInteractor;
    this.salesInteractor = salesInteractor;
    this.shippingOptionsInteractor = shippingOptionsInteractor;
    this.pickupInStoreInteractor = pickupInStoreInteractor;
    this.billingAddressInteractor = billingAddressInteractor;
    this.checkoutListener = checkoutListener;
    this.analyticsTracker = analyticsTracker;
    this.loginInteractor = loginInteractor;
    this.userInteractor = userInteractor;
    this.cartInteractor = cartInteractor;
    this.lookupDevicesInteractor = lookupDevicesInteractor;
    this.checkoutViewModel = checkoutViewModel;
    this.orderSummary = orderSummary;
    this.paymentInfo = paymentInfo;
    this.accountInteractor = accountInteractor;
    this.supportEligibilityInteractor = supportEligibilityInteractor;
    this.bottomNavigationInteractor = bottomNavigationInteractor;
    this.loginView = loginView;
    this.chatConfig = chatConfig;
    this.chatEngagementInteractor = chatEngagementInteractor;
    this.datapass2IEInteractor = datapass2IEInteractor;
    this.accountSubscriptionsInteractor = accountSubscriptionsInteractor;
    this.getConfigInteractor = getConfigInteractor;
  }

  /**
   * Static factory with the same parameter order as the constructor. Every parameter has a
   * distinct Provider type, and generics are invariant, so swapping two arguments fails to compile
   * rather than wiring the wrong dependency.
   */
  public static CheckoutPresenterFactory newInstance(Provider<OrderInteractor> orderInteractor,
      Provider<UpgradeComponentInteractor> upgradeComponentInteractor,
      Provider<SalesInteractor> salesInteractor,
      Provider<ShippingOptionsInteractor> shippingOptionsInteractor,
      Provider<PickupInStoreInteractor> pickupInStoreInteractor,
      Provider<BillingAddressInteractor> billingAddressInteractor,
      Provider<PlatformHelper> checkoutListener,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<LoginInteractor> loginInteractor,
      Provider<UserInteractor> userInteractor,
      Provider<CartInteractor> cartInteractor,
      Provider<LookupDevicesInteractor> lookupDevicesInteractor,
      Provider<ResourceHelper> checkoutViewModel,
      Provider<EventBus> orderSummary,
      Provider<RequestHeaders> paymentInfo,
      Provider<AccountInteractor> accountInteractor,
      Provider<SupportEligibilityInteractor> supportEligibilityInteractor,
      Provider<BottomNavigationInteractor> bottomNavigationInteractor,
      Provider<LoginPresenter> loginView,
      Provider<SubscriberSelectionController> chatConfig,
      Provider<ChatEngagementInteractor> chatEngagementInteractor,
      Provider<Datapass2IEInteractor> datapass2IEInteractor,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
      Provider<GetConfigInteractor> getConfigInteractor) {
    return new CheckoutPresenterFactory(orderInteractor, upgradeComponentInteractor, salesInteractor, shippingOptionsInteractor, pickupInStoreInteractor, billingAddressInteractor, checkoutListener, analyticsTracker, loginInteractor, userInteractor, cartInteractor, lookupDevicesInteractor, checkoutViewModel, orderSummary, paymentInfo, accountInteractor, supportEligibilityInteractor, bottomNavigationInteractor, loginView, chatConfig, chatEngagementInteractor, datapass2IEInteractor, accountSubscriptionsInteractor, getConfigInteractor);
  }

  /**
   * Calls only the constructor, so the presenter it returns has none of the eighteen
   * PresenterInjector values set; get() fills those in afterward, while a direct caller of this
   * method would have to set them itself.
   */
  public static DeliveryOptionsPresenter newCheckoutPresenter(OrderInteractor orderInteractor,
      UpgradeComponentInteractor upgradeComponentInteractor, SalesInteractor salesInteractor,
      ShippingOptionsInteractor shippingOptionsInteractor,
      PickupInStoreInteractor pickupInStoreInteractor,
      BillingAddressInteractor billingAddressInteractor) {
    // The constructor order here is order, upgrade component, sales, shipping options, pickup in
    // store, billing address; it differs from the field order of EditPaymentInfoPresenter's
    // similar interactors.
    return new DeliveryOptionsPresenter(orderInteractor, upgradeComponentInteractor, salesInteractor, shippingOptionsInteractor, pickupInStoreInteractor, billingAddressInteractor);
  }

  @Override
  public DeliveryOptionsPresenter get() {
    // Java evaluates arguments left to right, so these six providers are resolved in the listed
    // order before the presenter exists.
    DeliveryOptionsPresenter instance = newCheckoutPresenter(orderInteractor.get(), upgradeComponentInteractor.get(), salesInteractor.get(), shippingOptionsInteractor.get(), pickupInStoreInteractor.get(), billingAddressInteractor.get());
    // Remaining dependencies are injected into fields after construction
    PresenterInjector.setDeviceNotifier(instance, checkoutListener.get());
    // The AnalyticsTracker is paired with setConfigProvider here, so when adding a dependency,
    // check the setter's parameter type rather than relying on the field or setter name.
    PresenterInjector.setConfigProvider(instance, analyticsTracker.get());
    PresenterInjector.setLoginInteractor(instance, loginInteractor.get());
    PresenterInjector.setUserInteractor(instance, userInteractor.get());
    PresenterInjector.setCartInteractor(instance, cartInteractor.get());
    PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractor.get());
    PresenterInjector.setPresentationHelper(instance, checkoutViewModel.get());
    // The EventBus goes to setSessionStore and the RequestHeaders on the next line goes to
    // setAnalyticsTracker.
    PresenterInjector.setSessionStore(instance, orderSummary.get());
    PresenterInjector.setAnalyticsTracker(instance, paymentInfo.get());
    PresenterInjector.setAccountInteractor(instance, accountInteractor.get());
    PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityInteractor.get());
    PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationInteractor.get());
    // The LoginPresenter goes to setLoginCallbacks and the SubscriberSelectionController on the
    // next line goes to setNavigator.
    PresenterInjector.setLoginCallbacks(instance, loginView.get());
    PresenterInjector.setNavigator(instance, chatConfig.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractor.get());
    PresenterInjector.setDatapassInteractor(instance, datapass2IEInteractor.get());
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsInteractor.get());
    PresenterInjector.setConfigInteractor(instance, getConfigInteractor.get());
    // The instance is returned only after all eighteen setters have run. If any provider throws,
    // the exception leaves get() and the partly injected presenter is dropped.
    return instance;
  }
}
