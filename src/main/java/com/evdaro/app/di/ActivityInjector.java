/*
 * Declares void methods that each take an object created elsewhere and fill in its dependencies
 * instead of constructing anything. When a Dagger component exposes this interface, each
 * single-argument method is a members-injection method: on the instance passed in, it sets the
 * @Inject fields and calls the @Inject methods that the declared parameter type declares or
 * inherits. Targets range across account, billing, sales, support, usage and settings screens,
 * plus services, form views and list view holders. A caller must make the matching call before
 * reading any injected member.
 */
package com.evdaro.app.di;

import com.evdaro.app.AppInitializer;
import com.evdaro.app.analytics.appinstalllistener.PackageUpdateService;
import com.evdaro.app.listitems.PaymentMethodDelegate2;
import com.evdaro.app.listitems.RadioInputDelegate;
import com.evdaro.app.mvp.BottomNavActivity;
import com.evdaro.app.provider.PrefProvider;
import com.evdaro.app.service.MyCareWelcomeService;
import com.evdaro.app.service.PriorityStatusService;
import com.evdaro.app.service.ShortcutService;
import com.evdaro.app.service.SubmitIssueService;
import com.evdaro.app.service.WelcomeService;
import com.evdaro.app.service.fcm.FCMReceiver;
import com.evdaro.app.ui.account.AccountDashboardActivity;
import com.evdaro.app.ui.account.LeaseDescriptionActivity;
import com.evdaro.app.ui.account.continuedbilling.ContractsActivity;
import com.evdaro.app.ui.account.flex.BuyInFullActivity;
import com.evdaro.app.ui.account.flex.LeaseToLoanActivity;
import com.evdaro.app.ui.account.flex.LeaseToLoanConfirmationActivity;
import com.evdaro.app.ui.account.flex.PurchaseInstallmentActivity;
import com.evdaro.app.ui.account.flex.PurchaseOptionsActivity;
import com.evdaro.app.ui.account.flex.ViewInstallAgreementsActivity;
import com.evdaro.app.ui.account.plans.ViewCurrentPlanActivity;
import com.evdaro.app.ui.account.profile.AccountPreferenceActivity;
import com.evdaro.app.ui.account.profile.ChangeBillingAddressActivity;
import com.evdaro.app.ui.account.profile.ChangeBillingAddressConfirmationActivity;
import com.evdaro.app.ui.account.profile.ChangeProfileEmailActivity;
import com.evdaro.app.ui.account.profile.ChangeProfilePasswordActivity;
import com.evdaro.app.ui.account.profile.ChangeProfilePinActivity;
import com.evdaro.app.ui.account.profile.ChangeProfileSecurityQuestionActivity;
import com.evdaro.app.ui.account.profile.ChangeProfileUsernameActivity;
import com.evdaro.app.ui.account.profile.ChangeSubscriberAddressActivity;
import com.evdaro.app.ui.account.profile.ChangeSubscriberAddressConfirmationActivity;
import com.evdaro.app.ui.billing.BillingActivity;
import com.evdaro.app.ui.billing.ExpressBillingActivity;
import com.evdaro.app.ui.billing.autopay.AutopayManageActivity;
import com.evdaro.app.ui.billing.ebill.EbillActivity;
import com.evdaro.app.ui.billing.ebill.EbillMethodsActivity;
import com.evdaro.app.ui.billing.editpayments.PaymentConfirmationActivity;
import com.evdaro.app.ui.billing.editpayments.SchedulePaymentActivity;
import com.evdaro.app.ui.billing.editpayments.SelectPaymentDateActivity;
import com.evdaro.app.ui.billing.expresspay.EnterCardInfoActivity;
import com.evdaro.app.ui.billing.expresspay.SetAmountActivity;
import com.evdaro.app.ui.billing.paymentmethods.AddCardLayout;
import com.evdaro.app.ui.billing.paymentmethods.AddCheckLayout;
import com.evdaro.app.ui.billing.paymentmethods.AddPaymentMethodActivity;
import com.evdaro.app.ui.billing.paymentmethods.ManagePaymentMethodActivity;
import com.evdaro.app.ui.billing.paymentmethods.PaymentCardDelegate;
import com.evdaro.app.ui.billing.paymentmethods.PaymentCheckDelegate;
import com.evdaro.app.ui.billing.paymentmethods.PaymentHistoryActivity;
import com.evdaro.app.ui.common.maintenance.MaintenanceActivity;
import com.evdaro.app.ui.common.maintenance.UpdateActivity;
import com.evdaro.app.ui.common.webview.AuthenticatedWebViewActivity;
import com.evdaro.app.ui.common.webview.WebViewActivity;
import com.evdaro.app.ui.deeplinking.DeeplinkRouterActivity;
import com.evdaro.app.ui.home.HomeActivity;
import com.evdaro.app.ui.home.WhatsNewActivity;
import com.evdaro.app.ui.home.policy.DoNotSellPrivacyActivity;
import com.evdaro.app.ui.home.policy.LocationPolicyActivity;
import com.evdaro.app.ui.home.policy.PolicyMainActivity;
import com.evdaro.app.ui.login.ForgotPasswordActivity;
import com.evdaro.app.ui.login.ForgotUsernameActivity;
import com.evdaro.app.ui.login.LoginActivity;
import com.evdaro.app.ui.sales.campaign.CampaignActivity;
import com.evdaro.app.ui.sales.cart.CartDetailsActivity;
import com.evdaro.app.ui.sales.cart.CartItemDetailActivity;
import com.evdaro.app.ui.sales.cart.CartSummaryActivity;
import com.evdaro.app.ui.sales.cart.TotalSavingsActivity;
import com.evdaro.app.ui.sales.checkout.ChangeAddressActivity;
import com.evdaro.app.ui.sales.checkout.CheckoutSummaryActivity;
import com.evdaro.app.ui.sales.checkout.ChooseRetailPartnerStoreActivity;
import com.evdaro.app.ui.sales.checkout.EditPaymentInfoActivity;
import com.evdaro.app.ui.sales.checkout.HomeCreditActivity;
import com.evdaro.app.ui.sales.checkout.OnetimePaymentActivity;
import com.evdaro.app.ui.sales.checkout.OrderConfirmationActivity;
import com.evdaro.app.ui.sales.checkout.PortInNumberActivity;
import com.evdaro.app.ui.sales.checkout.UpgradeChangeProfileActivity;
import com.evdaro.app.ui.sales.checkout.UpgradeShippingActivity;
import com.evdaro.app.ui.sales.earlyupgrade.BecomeUpgradeEligibleActivity;
import com.evdaro.app.ui.sales.earlyupgrade.EarlyUpgradePaymentActivity;
import com.evdaro.app.ui.sales.earlyupgrade.EarlyUpgradePaymentConfirmationActivity;
import com.evdaro.app.ui.sales.evaluation.ChangePlanDetailsActivity;
import com.evdaro.app.ui.sales.evaluation.DeviceDetailsActivity;
import com.evdaro.app.ui.sales.evaluation.DeviceImagesActivity;
import com.evdaro.app.ui.sales.evaluation.DevicePurchaseOptionsActivity;
import com.evdaro.app.ui.sales.evaluation.DeviceReviewsActivity;
import com.evdaro.app.ui.sales.evaluation.DeviceWallActivity;
import com.evdaro.app.ui.sales.evaluation.NewDeviceDetailsActivity;
import com.evdaro.app.ui.sales.evaluation.OrderTmoSimActivity;
import com.evdaro.app.ui.sales.evaluation.PlanChangesReviewActivity;
import com.evdaro.app.ui.sales.evaluation.PlanDetailsActivity;
import com.evdaro.app.ui.sales.evaluation.PlanManageActivity;
import com.evdaro.app.ui.sales.evaluation.PlanWallActivity;
import com.evdaro.app.ui.sales.evaluation.PlansServicesActivity;
import com.evdaro.app.ui.sales.evaluation.ProductDetailsActivity;
import com.evdaro.app.ui.sales.evaluation.PromoDetailsActivity;
import com.evdaro.app.ui.sales.evaluation.ProtectDeviceActivity;
import com.evdaro.app.ui.sales.evaluation.ProtectDeviceConfirmationActivity;
import com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivity;
import com.evdaro.app.ui.sales.evaluation.TradeInActivity;
import com.evdaro.app.ui.sales.evaluation.TradeInUpgradeDetailsActivity;
import com.evdaro.app.ui.sales.evaluation.UpgradeCurrentDeviceActivity;
import com.evdaro.app.ui.sales.evaluation.tradein.TradeInView;
import com.evdaro.app.ui.sales.iconic.IconicDeviceDetailsActivity;
import com.evdaro.app.ui.sales.iconic.IconicDeviceWallActivity;
import com.evdaro.app.ui.sales.iconic.IconicProductDetailsActivity;
import com.evdaro.app.ui.sales.iconic.ManageReservationsActivity;
import com.evdaro.app.ui.sales.iconic.PriorityStatusConfirmationActivity;
import com.evdaro.app.ui.sales.iconic.PriorityStatusSplashActivity;
import com.evdaro.app.ui.sales.shop.ShopActivity;
import com.evdaro.app.ui.settings.DebugServiceSwitcherActivity;
import com.evdaro.app.ui.settings.SettingsActivity;
import com.evdaro.app.ui.settings.debug.mag.DebugMagActivity;
import com.evdaro.app.ui.settings.debug.simAuth.DebugSimAuthActivity;
import com.evdaro.app.ui.store.FindAStoreForPickupActivity;
import com.evdaro.app.ui.store.ImoFindAStoreActivity;
import com.evdaro.app.ui.support.ContactSupportActivity;
import com.evdaro.app.ui.support.SupportActivity;
import com.evdaro.app.ui.support.chat.ChatActivity;
import com.evdaro.app.ui.support.chat.ChatNotAvailableActivity;
import com.evdaro.app.ui.support.chat.GetMessageService;
import com.evdaro.app.ui.support.chat.PreChatActivity;
import com.evdaro.app.ui.support.chat.form.AddressEntryView;
import com.evdaro.app.ui.support.chat.form.ChatFormFaqView;
import com.evdaro.app.ui.support.chat.form.CreditCardForm;
import com.evdaro.app.ui.support.chat.form.DatePickerFormView;
import com.evdaro.app.ui.support.chat.form.DeviceCodeImeiFormView;
import com.evdaro.app.ui.support.chat.form.MultiSelectFormDialog;
import com.evdaro.app.ui.support.chat.form.PaymentArrangementConfirmationView;
import com.evdaro.app.ui.support.chat.form.PaymentCheckingForm;
import com.evdaro.app.ui.support.chat.form.PaymentConfirmationView;
import com.evdaro.app.ui.support.chat.form.PaymentDateView;
import com.evdaro.app.ui.support.chat.form.ServiceDescriptionView;
import com.evdaro.app.ui.support.chat.form.SingleSelectFormView;
import com.evdaro.app.ui.support.chat.form.TextFieldFormView;
import com.evdaro.app.ui.support.reportissue.ReportIssueActivity;
import com.evdaro.app.ui.support.reportissue.ReportIssueConfirmationActivity;
import com.evdaro.app.ui.support.reportissue.ReportIssueLocationMapActivity;
import com.evdaro.app.ui.usage.PreviousPlanDataUsageActivity;
import com.evdaro.app.ui.usage.UsageActivity;
import com.evdaro.app.ui.usage.UsageCategoryView;

public interface ActivityInjector {
  /**
   * Dagger uses the parameter's declared type, so a subclass passed here receives only the members
   * DeeplinkRouterActivity declares or inherits, not those the subclass adds.
   */
  void injectDeeplinkRouterActivity(DeeplinkRouterActivity deeplinkRouterActivity);

  /**
   * Classes that are not activities go through the same mechanism; nothing in the signature
   * requires the target to be an Android component, only that its type is named here.
   */
  void injectPaymentArrangementConfirmationView(PaymentArrangementConfirmationView paymentArrangementConfirmationView);

  void injectEbillActivity(EbillActivity ebillActivity);

  /**
   * Calling a method twice on one instance injects again, overwriting each field with whatever its
   * binding yields at that moment, which for unscoped bindings is a new object.
   */
  void injectProtectDeviceActivity(ProtectDeviceActivity protectDeviceActivity);

  void injectChatNotAvailableActivity(ChatNotAvailableActivity chatNotAvailableActivity);

  /**
   * DeviceReviewsActivity, DeviceImagesActivity and DeviceDetailsActivity are injected
   * independently; injecting one does not pass dependencies to another through this interface.
   */
  void injectDeviceReviewsActivity(DeviceReviewsActivity deviceReviewsActivity);

  /**
   * Members set through this call must be non-private fields or methods in the target class,
   * because Dagger assigns them from outside the class.
   */
  void injectSupportActivity(SupportActivity supportActivity);

  void injectLeaseToLoanConfirmationActivity(
      LeaseToLoanConfirmationActivity leaseToLoanConfirmationActivity);

  /**
   * The method returns nothing, so the caller keeps ownership of the PlanDetailsActivity it passes
   * and reads the injected members from that same reference.
   */
  void injectPlanDetailsActivity(PlanDetailsActivity planDetailsActivity);

  /**
   * Each call resolves the target's dependencies from the component at that moment, so a value
   * bound from changing state reflects that state at injection time, not later.
   */
  void injectContractsActivity(ContractsActivity contractsActivity);

  /**
   * Scoped bindings hand every target in the component's scope the same instance, while unscoped
   * ones create a separate object for each injected field.
   */
  void injectBillingActivity(BillingActivity billingActivity);

  void injectPaymentConfirmationView(PaymentConfirmationView paymentConfirmationView);

  void injectManagePaymentMethodActivity(ManagePaymentMethodActivity managePaymentMethodActivity);

  void injectPaymentHistoryActivity(PaymentHistoryActivity paymentHistoryActivity);

  /**
   * CreditCardForm, AddCardLayout and PaymentCardViewHolder each have their own entry, and
   * injecting one of them never fills the others.
   */
  void injectCreditCardForm(CreditCardForm creditCardForm);

  void injectLeaseDescriptionActivity(LeaseDescriptionActivity leaseDescriptionActivity);

  void injectDeviceDetailsActivity(DeviceDetailsActivity deviceDetailsActivity);

  void injectPlanWallActivity(PlanWallActivity planWallActivity);

  /**
   * The parameter is named paymentMethodDelegate but its type is the nested
   * PaymentMethodViewHolder, so the holder's members are filled, not those of the enclosing
   * PaymentMethodDelegate2.
   */
  void injectPaymentMethodViewHolder(
      PaymentMethodDelegate2.PaymentMethodViewHolder paymentMethodDelegate);

  void injectLoginActivity(LoginActivity loginActivity);

  void injectSettingsActivity(SettingsActivity settingsActivity);

  void injectAddCheckLayout(AddCheckLayout addCheckLayout);

  void injectViewCurrentPlanActivity(ViewCurrentPlanActivity viewCurrentPlanActivity);

  /**
   * The three policy screens, DoNotSellPrivacyActivity, LocationPolicyActivity and
   * PolicyMainActivity, are separate targets with no injection shared among them.
   */
  void injectDoNotSellPrivacyActivity(DoNotSellPrivacyActivity doNotSellPrivacyActivity);

  void injectPaymentDateView(PaymentDateView paymentDateView);

  void injectTotalSavingsActivity(TotalSavingsActivity totalSavingsActivity);

  /**
   * Services are listed beside activities; a service instance gets its dependencies only when this
   * call is made on it, not when it is constructed.
   */
  void injectWelcomeService(WelcomeService welcomeService);

  void injectServiceDescriptionView(ServiceDescriptionView serviceDescriptionView);

  void injectMaintenanceActivity(MaintenanceActivity maintenanceActivity);

  void injectMyCareWelcomeService(MyCareWelcomeService myCareWelcomeService);

  void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity);

  void injectPromoDetailsActivity(PromoDetailsActivity promoDetailsActivity);

  void injectWebViewActivity(WebViewActivity webViewActivity);

  void injectNewDeviceDetailsActivity(NewDeviceDetailsActivity newDeviceDetailsActivity);

  void injectLocationPolicyActivity(LocationPolicyActivity locationPolicyActivity);

  /**
   * UsageCategoryView sits in the same package as UsageActivity, but injecting the activity does
   * not reach this view, so each needs its own call.
   */
  void injectUsageCategoryView(UsageCategoryView usageCategoryView);

  void injectUsageActivity(UsageActivity usageActivity);

  /**
   * ChatActivity and PreChatActivity each need their own call, and injecting the chat activity
   * does not reach any chat form view.
   */
  void injectChatActivity(ChatActivity chatActivity);

  void injectIconicProductDetailsActivity(IconicProductDetailsActivity iconicProductDetailsActivity);

  void injectSingleSelectFormView(SingleSelectFormView singleSelectFormView);

  /**
   * Adding a method here makes any implementing component resolve every injected member of that
   * type when Dagger processes the component, so a missing binding fails the build instead of the
   * running app.
   */
  void injectHomeActivity(HomeActivity homeActivity);

  void injectPriorityStatusSplashActivity(PriorityStatusSplashActivity priorityStatusSplashActivity);

  void injectPolicyMainActivity(PolicyMainActivity policyMainActivity);

  /**
   * ChangeAddressActivity in checkout is a different type from the billing and subscriber address
   * screens under profile, and each is injected separately.
   */
  void injectChangeAddressActivity(ChangeAddressActivity changeAddressActivity);

  void injectTextFieldFormView(TextFieldFormView textFieldFormView);

  void injectDeviceWallActivity(DeviceWallActivity deviceWallActivity);

  /**
   * The argument is named ebillManageActivity while typed EbillMethodsActivity; only the type
   * decides which members are injected.
   */
  void injectEbillMethodsActivity(EbillMethodsActivity ebillManageActivity);

  void injectPurchaseOptionsActivity(PurchaseOptionsActivity purchaseOptionsActivity);

  void injectHomeCreditActivity(HomeCreditActivity homeCreditActivity);

  void injectCheckoutSummaryActivity(CheckoutSummaryActivity checkoutSummaryActivity);

  void injectMultiSelectFormDialog(MultiSelectFormDialog multiSelectFormDialog);

  void injectAccountPreferenceActivity(AccountPreferenceActivity accountPreferenceActivity);

  /**
   * Nested view holder types are named with their outer class, and every holder instance, like any
   * other target, needs its own call.
   */
  void injectPaymentCardViewHolder(PaymentCardDelegate.PaymentCardViewHolder paymentCardViewHolder);

  void injectForgotUsernameActivity(ForgotUsernameActivity forgotUsernameActivity);

  void injectUpdateActivity(UpdateActivity updateActivity);

  void injectChatFormFaqView(ChatFormFaqView chatFormFaqView);

  void injectOnetimePaymentActivity(OnetimePaymentActivity onetimePaymentActivity);

  void injectIconicDeviceDetailsActivity(IconicDeviceDetailsActivity iconicDeviceDetailsActivity);

  /**
   * Debug screens share the interface with the rest, so an implementing component must satisfy
   * their dependencies in every build that uses it.
   */
  void injectDebugServiceSwitcherActivity(DebugServiceSwitcherActivity debugServiceSwitcherActivity);

  void injectImoFindAStoreActivity(ImoFindAStoreActivity imoFindAStoreActivity);

  void injectReportIssueLocationMapActivity(
      ReportIssueLocationMapActivity reportIssueLocationMapActivity);

  void injectCartSummaryActivity(CartSummaryActivity cartSummaryActivity);

  void injectSubmitIssueService(SubmitIssueService submitIssueService);

  void injectPackageUpdateService(PackageUpdateService packageUpdateService);

  /**
   * The cart screens CartSummaryActivity, CartDetailsActivity, CartItemDetailActivity and
   * TotalSavingsActivity are each injected on their own.
   */
  void injectCartDetailsActivity(CartDetailsActivity cartDetailsActivity);

  void injectFindAStoreForPickupActivity(FindAStoreForPickupActivity findAStoreForPickupActivity);

  void injectCartItemDetailActivity(CartItemDetailActivity cartItemDetailActivity);

  void injectShopActivity(ShopActivity shopActivity);

  void injectTradeInActivity(TradeInActivity tradeInActivity);

  /**
   * Like every target here, the PrefProvider is created by someone else and passed in; this method
   * never constructs one.
   */
  void injectPrefProvider(PrefProvider prefProvider);

  void injectLeaseToLoanActivity(LeaseToLoanActivity leaseToLoanActivity);

  void injectAddressEntryView(AddressEntryView addressEntryView);

  void injectWhatsNewActivity(WhatsNewActivity whatsNewActivity);

  void injectChooseRetailPartnerStoreActivity(
      ChooseRetailPartnerStoreActivity chooseRetailPartnerStoreActivity);

  /**
   * TradeInView is injected on its own, apart from TradeInActivity, so injecting the activity
   * leaves the view's members untouched.
   */
  void injectTradeInView(TradeInView tradeInView);

  void injectPreviousPlanDataUsageActivity(PreviousPlanDataUsageActivity previousPlanDataUsageActivity);

  void injectCampaignActivity(CampaignActivity campaignActivity);

  /**
   * The order of declarations in this interface has no effect on injection; callers may invoke any
   * method once the component exists.
   */
  void injectDebugMagActivity(DebugMagActivity debugMagActivity);

  void injectTradeInUpgradeDetailsActivity(
      TradeInUpgradeDetailsActivity tradeInUpgradeDetailsActivity);

  /**
   * Card, check and generic payment method holders each have separate entries, so a list mixing
   * them needs the matching call for each holder type.
   */
  void injectPaymentCheckViewHolder(PaymentCheckDelegate.PaymentCheckViewHolder paymentCheckViewHolder);

  void injectProductDetailsActivity(ProductDetailsActivity productDetailsActivity);

  /**
   * GetMessageService lives in the chat package yet is injected here alongside services from the
   * service package; the package has no bearing on injection.
   */
  void injectGetMessageService(GetMessageService getMessageService);

  void injectAddCardLayout(AddCardLayout addCardLayout);

  void injectViewInstallAgreementsActivity(
      ViewInstallAgreementsActivity viewInstallAgreementsActivity);

  /**
   * The profile change screens for email, username, password, PIN and security question each have
   * their own method, and none shares injection with another.
   */
  void injectChangeProfileEmailActivity(ChangeProfileEmailActivity changeProfileEmailActivity);

  void injectDebugSimAuthActivity(DebugSimAuthActivity debugSimAuthActivity);

  void injectChangeBillingAddressActivity(ChangeBillingAddressActivity changeBillingAddressActivity);

  void injectManageReservationsActivity(ManageReservationsActivity manageReservationsActivity);

  void injectChangeBillingAddressConfirmationActivity(
      ChangeBillingAddressConfirmationActivity changeBillingAddressConfirmationActivity);

  void injectChangeProfileUsernameActivity(
      ChangeProfileUsernameActivity changeProfileUsernameActivity);

  void injectChangeProfilePasswordActivity(
      ChangeProfilePasswordActivity changeProfilePasswordActivity);

  void injectEarlyUpgradePaymentConfirmationActivity(
      EarlyUpgradePaymentConfirmationActivity earlyUpgradePaymentConfirmationActivity);

  void injectIconicDeviceWallActivity(IconicDeviceWallActivity iconicDeviceWallActivity);

  /**
   * SchedulePaymentActivity and SelectPaymentDateActivity are separate targets, and the chat form
   * type PaymentDateView is a third, separate one.
   */
  void injectSchedulePaymentActivity(SchedulePaymentActivity schedulePaymentActivity);

  void injectChangeProfilePinActivity(ChangeProfilePinActivity changeProfilePinActivity);

  /**
   * AuthenticatedWebViewActivity and WebViewActivity have separate entries, so if one extends the
   * other, the declared parameter type still decides which members get filled.
   */
  void injectAuthenticatedWebViewActivity(
      AuthenticatedWebViewActivity authenticatedWebViewActivity);

  void injectEnterCardInfoActivity(EnterCardInfoActivity enterCardInfoActivity);

  void injectReportIssueConfirmationActivity(
      ReportIssueConfirmationActivity reportIssueConfirmationActivity);

  void injectSelectPaymentDateActivity(SelectPaymentDateActivity selectPaymentDateActivity);

  void injectAutopayManageActivity(
      AutopayManageActivity autopayManageActivity);

  /**
   * Deleting a method makes its callers fail to compile, which shows every place that relied on
   * this target being injected.
   */
  void injectAccountDashboardActivity(
      AccountDashboardActivity accountDashboardActivity);

  void injectUpgradeChangeProfileActivity(
      UpgradeChangeProfileActivity upgradeChangeProfileActivity);

  /**
   * PaymentCheckingForm, AddCheckLayout and PaymentCheckViewHolder are independent targets, and
   * injecting one does not populate the others.
   */
  void injectPaymentCheckingForm(PaymentCheckingForm paymentCheckingForm);

  void injectOrderConfirmationActivity(OrderConfirmationActivity orderConfirmationActivity);

  void injectDeviceImagesActivity(DeviceImagesActivity deviceImagesActivity);

  void injectEarlyUpgradePaymentActivity(
      EarlyUpgradePaymentActivity earlyUpgradePaymentActivity);

  void injectAddPaymentMethodActivity(AddPaymentMethodActivity addPaymentMethodActivity);

  void injectDatePickerFormView(DatePickerFormView datePickerFormView);

  void injectPlanManageActivity(PlanManageActivity planManageActivity);

  /**
   * BottomNavActivity has its own entry, but a subclass injected through its own method already
   * gets BottomNavActivity's members, because supertype members are filled first.
   */
  void injectBottomNavActivity(BottomNavActivity bottomNavActivity);

  void injectPlansServicesActivity(PlansServicesActivity plansServicesActivity);

  void injectEditPaymentInfoActivity(EditPaymentInfoActivity editPaymentInfoActivity);

  /**
   * Flex purchase screens such as PurchaseInstallmentActivity, BuyInFullActivity and
   * LeaseToLoanActivity each take their own call.
   */
  void injectPurchaseInstallmentActivity(
      PurchaseInstallmentActivity purchaseInstallmentActivity);

  void injectUpgradeShippingActivity(
      UpgradeShippingActivity upgradeShippingActivity);

  void injectPortInNumberActivity(
      PortInNumberActivity portInNumberActivity);

  void injectReportIssueActivity(
      ReportIssueActivity reportIssueActivity);

  /**
   * FCMReceiver is passed in like the other targets; until this call its injected fields keep
   * their Java defaults, which is null for references.
   */
  void injectFCMReceiver(
      FCMReceiver fcmReceiver);

  /**
   * AppInitializer is injected through the same interface as screens, so any dependency it reads
   * must be used only after this call on that instance.
   */
  void injectAppInitializer(AppInitializer appInitializer);

  void injectExpressBillingActivity(ExpressBillingActivity expressBillingActivity);

  void injectSetAmountActivity(SetAmountActivity setAmountActivity);

  void injectDevicePurchaseOptionsActivity(
      DevicePurchaseOptionsActivity devicePurchaseOptionsActivity);

  /**
   * ShortcutService and PriorityStatusService are separate targets, and each receives its
   * dependencies only from its own call.
   */
  void injectShortcutService(ShortcutService shortcutService);

  void injectContactSupportActivity(
      ContactSupportActivity contactSupportActivity);

  void injectOrderTmoSimActivity(OrderTmoSimActivity orderTmoSimActivity);

  void injectPreChatActivity(PreChatActivity preChatActivity);

  void injectPriorityStatusService(PriorityStatusService priorityStatusService);

  /**
   * PaymentConfirmationActivity is a different type from the chat form PaymentConfirmationView;
   * the two methods fill their targets independently.
   */
  void injectPaymentConfirmationActivity(PaymentConfirmationActivity paymentConfirmationActivity);

  void injectBecomeUpgradeEligibleActivity(
      BecomeUpgradeEligibleActivity becomeUpgradeEligibleActivity);

  void injectChangeSubscriberAddressConfirmationActivity(
      ChangeSubscriberAddressConfirmationActivity changeSubscriberAddressConfirmationActivity);

  void injectChangeSubscriberAddressActivity(
      ChangeSubscriberAddressActivity changeSubscriberAddressActivity);

  void injectUpgradeCurrentDeviceActivity(
      UpgradeCurrentDeviceActivity upgradeCurrentDeviceActivity);

  void injectChangeProfileSecurityQuestionActivity(
      ChangeProfileSecurityQuestionActivity changeProfileSecurityQuestionActivity);

  /**
   * PlanChangesReviewActivity and ChangePlanDetailsActivity both sit in the evaluation package,
   * and each needs its own call.
   */
  void injectPlanChangesReviewActivity(PlanChangesReviewActivity planChangesReviewActivity);

  void injectChangePlanDetailsActivity(ChangePlanDetailsActivity changePlanDetailsActivity);

  void injectBuyInFullActivity(BuyInFullActivity buyInFullActivity);

  void injectProtectDeviceConfirmationActivity(
      ProtectDeviceConfirmationActivity protectDeviceConfirmationActivity);

  void injectPriorityStatusConfirmationActivity(
      PriorityStatusConfirmationActivity priorityStatusConfirmationActivity);

  /**
   * RadioInputViewHolder is the third nested holder type here, addressed through
   * RadioInputDelegate, and the delegate itself has no method.
   */
  void injectRadioInputViewHolder(RadioInputDelegate.RadioInputViewHolder radioInputViewHolder);

  /**
   * DeviceCodeImeiFormView is one of the chat form views; each form view type has its own entry
   * and gets nothing from any other target's injection.
   */
  void injectDeviceCodeImeiFormView(DeviceCodeImeiFormView deviceCodeImeiFormView);

  /**
   * New targets can go anywhere in the interface, since only each method's parameter type matters.
   */
  void injectShoppingIntentActivity(ShoppingIntentActivity shoppingIntentActivity);
}
