/*
 * Forwards each injection request unchanged to the per-type method that this interface inherits
 * from ActivityInjector. An implementing component therefore only has to supply those inherited
 * methods, and every default here comes for free. The overloaded inject(X) set lets a caller write
 * inject(this) and have the compiler choose the target from the argument's declared type. Ten
 * further methods with names of their own cover types that have no inject overload. No method here
 * keeps state, checks its argument or returns a value, so the whole effect of a call lies in the
 * inherited method it reaches.
 */
package com.evdaro.app.di;

import com.evdaro.app.listitems.PaymentMethodDelegate2;
import com.evdaro.app.listitems.RadioInputDelegate;
import com.evdaro.app.mvp.BottomNavActivity;
import com.evdaro.app.ui.account.AccountDashboardActivity;
import com.evdaro.app.ui.account.LeaseDescriptionActivity;
import com.evdaro.app.ui.account.continuedbilling.ContractsActivity;
import com.evdaro.app.ui.account.flex.BuyInFullActivity;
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
import com.evdaro.app.ui.billing.autopay.AutopayManageActivity;
import com.evdaro.app.ui.billing.ebill.EbillActivity;
import com.evdaro.app.ui.billing.ebill.EbillMethodsActivity;
import com.evdaro.app.ui.billing.editpayments.PaymentConfirmationActivity;
import com.evdaro.app.ui.billing.editpayments.SchedulePaymentActivity;
import com.evdaro.app.ui.billing.editpayments.SelectPaymentDateActivity;
import com.evdaro.app.ui.billing.expresspay.EnterCardInfoActivity;
import com.evdaro.app.ui.billing.expresspay.SetAmountActivity;
import com.evdaro.app.ui.billing.paymentmethods.AddPaymentMethodActivity;
import com.evdaro.app.ui.billing.paymentmethods.ManagePaymentMethodActivity;
import com.evdaro.app.ui.billing.paymentmethods.PaymentCardDelegate;
import com.evdaro.app.ui.billing.paymentmethods.PaymentCheckDelegate;
import com.evdaro.app.ui.billing.paymentmethods.PaymentHistoryActivity;
import com.evdaro.app.ui.common.webview.WebViewActivity;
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
import com.evdaro.app.ui.sales.evaluation.DeviceWallActivity;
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
import com.evdaro.app.ui.sales.iconic.IconicDeviceDetailsActivity;
import com.evdaro.app.ui.sales.iconic.IconicDeviceWallActivity;
import com.evdaro.app.ui.sales.iconic.IconicProductDetailsActivity;
import com.evdaro.app.ui.sales.iconic.ManageReservationsActivity;
import com.evdaro.app.ui.sales.iconic.PriorityStatusConfirmationActivity;
import com.evdaro.app.ui.sales.iconic.PriorityStatusSplashActivity;
import com.evdaro.app.ui.sales.shop.ShopActivity;
import com.evdaro.app.ui.settings.DebugServiceSwitcherActivity;
import com.evdaro.app.ui.settings.SettingsActivity;
import com.evdaro.app.ui.store.ImoFindAStoreActivity;
import com.evdaro.app.ui.support.ContactSupportActivity;
import com.evdaro.app.ui.support.SupportActivity;
import com.evdaro.app.ui.support.chat.ChatActivity;
import com.evdaro.app.ui.support.chat.ChatNotAvailableActivity;
import com.evdaro.app.ui.support.chat.PreChatActivity;
import com.evdaro.app.ui.support.chat.form.AddressEntryView;
import com.evdaro.app.ui.support.chat.form.CreditCardForm;
import com.evdaro.app.ui.support.chat.form.MultiSelectFormDialog;
import com.evdaro.app.ui.support.chat.form.PaymentArrangementConfirmationView;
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

/**
 * The injector component that screens, views and services get from BaseActivity.buildUiComponent()
 * and the other builders. Besides the per-type methods of ActivityInjector it answers to the
 * overloaded inject(X) that most callers use, and to the other names some callers give the same
 * injection; each hands on to the ActivityInjector method for that type.
 */
public interface UiComponent extends ActivityInjector {
  /**
   * The compiler chooses among these inject overloads by the declared type of the argument, not
   * its runtime class. Code typed against a supertype reaches that supertype's overload even for a
   * subclass instance. If no overload fits, the call does not compile at all.
   */
  default void inject(AccountDashboardActivity instance) {
    // The instance is handed on exactly as given, with no null check in this layer, so whatever a
    // null argument does is decided by the inherited method alone.
    injectAccountDashboardActivity(instance);
  }

  default void inject(AccountPreferenceActivity instance) {
    injectAccountPreferenceActivity(instance);
  }

  default void inject(AddPaymentMethodActivity instance) {
    injectAddPaymentMethodActivity(instance);
  }

  /**
   * Chat form views go through the same overload set as activities. Nothing here depends on
   * whether the target is a view or a screen, so the point in a view's life at which it calls
   * inject is left wholly to the view.
   */
  default void inject(AddressEntryView instance) {
    injectAddressEntryView(instance);
  }

  default void inject(AutopayManageActivity instance) {
    injectAutopayManageActivity(instance);
  }

  default void inject(BecomeUpgradeEligibleActivity instance) {
    injectBecomeUpgradeEligibleActivity(instance);
  }

  /**
   * Suppose a screen extends BottomNavActivity and the inject(this) call is written inside
   * BottomNavActivity's own code. Then this overload is chosen for that screen, because this has
   * the declared type BottomNavActivity there, and any overload the subclass has further down is
   * not reached.
   */
  default void inject(BottomNavActivity instance) {
    injectBottomNavActivity(instance);
  }

  default void inject(BuyInFullActivity instance) {
    injectBuyInFullActivity(instance);
  }

  default void inject(CampaignActivity instance) {
    injectCampaignActivity(instance);
  }

  default void inject(CartDetailsActivity instance) {
    injectCartDetailsActivity(instance);
  }

  default void inject(CartSummaryActivity instance) {
    injectCartSummaryActivity(instance);
  }

  default void inject(ChangeAddressActivity instance) {
    injectChangeAddressActivity(instance);
  }

  default void inject(ChangeBillingAddressActivity instance) {
    injectChangeBillingAddressActivity(instance);
  }

  /**
   * This confirmation screen has an overload of its own. If the overload were removed,
   * inject(this) from the screen would either stop compiling or bind to an overload for one of its
   * supertypes, when one exists here, and run that type's injection instead.
   */
  default void inject(ChangeBillingAddressConfirmationActivity instance) {
    injectChangeBillingAddressConfirmationActivity(instance);
  }

  default void inject(ChangePlanDetailsActivity instance) {
    injectChangePlanDetailsActivity(instance);
  }

  default void inject(ChangeProfileEmailActivity instance) {
    injectChangeProfileEmailActivity(instance);
  }

  default void inject(ChangeProfilePasswordActivity instance) {
    injectChangeProfilePasswordActivity(instance);
  }

  default void inject(ChangeProfilePinActivity instance) {
    injectChangeProfilePinActivity(instance);
  }

  default void inject(ChangeProfileSecurityQuestionActivity instance) {
    injectChangeProfileSecurityQuestionActivity(instance);
  }

  default void inject(ChangeProfileUsernameActivity instance) {
    injectChangeProfileUsernameActivity(instance);
  }

  default void inject(ChangeSubscriberAddressActivity instance) {
    injectChangeSubscriberAddressActivity(instance);
  }

  default void inject(ChangeSubscriberAddressConfirmationActivity instance) {
    injectChangeSubscriberAddressConfirmationActivity(instance);
  }

  default void inject(ChatActivity instance) {
    injectChatActivity(instance);
  }

  default void inject(ChatNotAvailableActivity instance) {
    injectChatNotAvailableActivity(instance);
  }

  default void inject(CheckoutSummaryActivity instance) {
    injectCheckoutSummaryActivity(instance);
  }

  default void inject(ChooseRetailPartnerStoreActivity instance) {
    injectChooseRetailPartnerStoreActivity(instance);
  }

  default void inject(ContactSupportActivity instance) {
    injectContactSupportActivity(instance);
  }

  default void inject(DebugServiceSwitcherActivity instance) {
    injectDebugServiceSwitcherActivity(instance);
  }

  default void inject(DeviceDetailsActivity instance) {
    injectDeviceDetailsActivity(instance);
  }

  default void inject(DeviceImagesActivity instance) {
    injectDeviceImagesActivity(instance);
  }

  default void inject(DevicePurchaseOptionsActivity instance) {
    injectDevicePurchaseOptionsActivity(instance);
  }

  default void inject(DeviceWallActivity instance) {
    injectDeviceWallActivity(instance);
  }

  default void inject(DoNotSellPrivacyActivity instance) {
    injectDoNotSellPrivacyActivity(instance);
  }

  default void inject(EarlyUpgradePaymentActivity instance) {
    injectEarlyUpgradePaymentActivity(instance);
  }

  default void inject(EarlyUpgradePaymentConfirmationActivity instance) {
    injectEarlyUpgradePaymentConfirmationActivity(instance);
  }

  default void inject(EbillActivity instance) {
    injectEbillActivity(instance);
  }

  default void inject(EbillMethodsActivity instance) {
    injectEbillMethodsActivity(instance);
  }

  default void inject(EditPaymentInfoActivity instance) {
    injectEditPaymentInfoActivity(instance);
  }

  default void inject(EnterCardInfoActivity instance) {
    injectEnterCardInfoActivity(instance);
  }

  default void inject(ForgotPasswordActivity instance) {
    injectForgotPasswordActivity(instance);
  }

  default void inject(ForgotUsernameActivity instance) {
    injectForgotUsernameActivity(instance);
  }

  default void inject(HomeCreditActivity instance) {
    injectHomeCreditActivity(instance);
  }

  default void inject(IconicDeviceDetailsActivity instance) {
    injectIconicDeviceDetailsActivity(instance);
  }

  default void inject(IconicDeviceWallActivity instance) {
    injectIconicDeviceWallActivity(instance);
  }

  default void inject(IconicProductDetailsActivity instance) {
    injectIconicProductDetailsActivity(instance);
  }

  default void inject(ImoFindAStoreActivity instance) {
    injectImoFindAStoreActivity(instance);
  }

  default void inject(LocationPolicyActivity instance) {
    injectLocationPolicyActivity(instance);
  }

  default void inject(LoginActivity instance) {
    injectLoginActivity(instance);
  }

  default void inject(ManageReservationsActivity instance) {
    injectManageReservationsActivity(instance);
  }

  /**
   * A dialog class from the chat form package is injected through this set too. It uses the same
   * one-line forwarding as the activity overloads, with no extra handling for dialogs.
   */
  default void inject(MultiSelectFormDialog instance) {
    injectMultiSelectFormDialog(instance);
  }

  default void inject(OnetimePaymentActivity instance) {
    injectOnetimePaymentActivity(instance);
  }

  default void inject(OrderConfirmationActivity instance) {
    injectOrderConfirmationActivity(instance);
  }

  default void inject(OrderTmoSimActivity instance) {
    injectOrderTmoSimActivity(instance);
  }

  /**
   * The parameter is a class nested in PaymentCardDelegate, but the target method takes its name
   * from the nested holder's simple name alone. Nothing in the ActivityInjector method name
   * records which delegate the holder belongs to.
   */
  default void inject(PaymentCardDelegate.PaymentCardViewHolder instance) {
    injectPaymentCardViewHolder(instance);
  }

  /**
   * This follows the card holder's pattern: the outer PaymentCheckDelegate is dropped from the
   * target name, and only PaymentCheckViewHolder remains.
   */
  default void inject(PaymentCheckDelegate.PaymentCheckViewHolder instance) {
    injectPaymentCheckViewHolder(instance);
  }

  /**
   * This overload covers the PaymentConfirmationActivity screen from the edit-payments package.
   * The chat form's PaymentConfirmationView has no inject overload; it is reached only through
   * injectChatSupportView at the end of this interface.
   */
  default void inject(PaymentConfirmationActivity instance) {
    injectPaymentConfirmationActivity(instance);
  }

  default void inject(PaymentDateView instance) {
    injectPaymentDateView(instance);
  }

  /**
   * This holder is nested in PaymentMethodDelegate2 from the listitems package, not in the
   * payment-methods delegates above. It gets its own overload because its declared type differs
   * from theirs.
   */
  default void inject(PaymentMethodDelegate2.PaymentMethodViewHolder instance) {
    injectPaymentMethodViewHolder(instance);
  }

  default void inject(PlanChangesReviewActivity instance) {
    injectPlanChangesReviewActivity(instance);
  }

  default void inject(PlanDetailsActivity instance) {
    injectPlanDetailsActivity(instance);
  }

  default void inject(PlanManageActivity instance) {
    injectPlanManageActivity(instance);
  }

  default void inject(PlanWallActivity instance) {
    injectPlanWallActivity(instance);
  }

  default void inject(PlansServicesActivity instance) {
    injectPlansServicesActivity(instance);
  }

  default void inject(PolicyMainActivity instance) {
    injectPolicyMainActivity(instance);
  }

  default void inject(PortInNumberActivity instance) {
    injectPortInNumberActivity(instance);
  }

  default void inject(PreChatActivity instance) {
    injectPreChatActivity(instance);
  }

  default void inject(PreviousPlanDataUsageActivity instance) {
    injectPreviousPlanDataUsageActivity(instance);
  }

  default void inject(PriorityStatusConfirmationActivity instance) {
    injectPriorityStatusConfirmationActivity(instance);
  }

  default void inject(PriorityStatusSplashActivity instance) {
    injectPriorityStatusSplashActivity(instance);
  }

  default void inject(ProductDetailsActivity instance) {
    injectProductDetailsActivity(instance);
  }

  default void inject(PromoDetailsActivity instance) {
    injectPromoDetailsActivity(instance);
  }

  default void inject(ProtectDeviceActivity instance) {
    injectProtectDeviceActivity(instance);
  }

  default void inject(ProtectDeviceConfirmationActivity instance) {
    injectProtectDeviceConfirmationActivity(instance);
  }

  default void inject(PurchaseInstallmentActivity instance) {
    injectPurchaseInstallmentActivity(instance);
  }

  default void inject(PurchaseOptionsActivity instance) {
    injectPurchaseOptionsActivity(instance);
  }

  /**
   * RadioInputViewHolder is another list-item holder nested in a delegate. As with the other
   * holders, the target method is named after the holder class and not after the delegate that
   * encloses it.
   */
  default void inject(RadioInputDelegate.RadioInputViewHolder instance) {
    injectRadioInputViewHolder(instance);
  }

  default void inject(ReportIssueActivity instance) {
    injectReportIssueActivity(instance);
  }

  default void inject(ReportIssueConfirmationActivity instance) {
    injectReportIssueConfirmationActivity(instance);
  }

  default void inject(ReportIssueLocationMapActivity instance) {
    injectReportIssueLocationMapActivity(instance);
  }

  default void inject(SchedulePaymentActivity instance) {
    injectSchedulePaymentActivity(instance);
  }

  default void inject(SelectPaymentDateActivity instance) {
    injectSelectPaymentDateActivity(instance);
  }

  default void inject(ServiceDescriptionView instance) {
    injectServiceDescriptionView(instance);
  }

  default void inject(SetAmountActivity instance) {
    injectSetAmountActivity(instance);
  }

  default void inject(SettingsActivity instance) {
    injectSettingsActivity(instance);
  }

  default void inject(ShopActivity instance) {
    injectShopActivity(instance);
  }

  default void inject(ShoppingIntentActivity instance) {
    injectShoppingIntentActivity(instance);
  }

  /**
   * SingleSelectFormView has an inject overload, and so does its multi-select counterpart,
   * MultiSelectFormDialog. The chat form's TextFieldFormView has none and is reached only through
   * injectChatFragmentView further down.
   */
  default void inject(SingleSelectFormView instance) {
    injectSingleSelectFormView(instance);
  }

  default void inject(SupportActivity instance) {
    injectSupportActivity(instance);
  }

  default void inject(TradeInActivity instance) {
    injectTradeInActivity(instance);
  }

  default void inject(TradeInUpgradeDetailsActivity instance) {
    injectTradeInUpgradeDetailsActivity(instance);
  }

  default void inject(UpgradeChangeProfileActivity instance) {
    injectUpgradeChangeProfileActivity(instance);
  }

  default void inject(UpgradeCurrentDeviceActivity instance) {
    injectUpgradeCurrentDeviceActivity(instance);
  }

  default void inject(UpgradeShippingActivity instance) {
    injectUpgradeShippingActivity(instance);
  }

  default void inject(UsageActivity instance) {
    injectUsageActivity(instance);
  }

  default void inject(ViewCurrentPlanActivity instance) {
    injectViewCurrentPlanActivity(instance);
  }

  default void inject(ViewInstallAgreementsActivity instance) {
    injectViewInstallAgreementsActivity(instance);
  }

  default void inject(WebViewActivity instance) {
    injectWebViewActivity(instance);
  }

  /**
   * This is the last inject overload. A type added to ActivityInjector needs a matching overload
   * here before callers can write inject(x) for it. Without one, the call compiles only if some
   * supertype of x already has an overload, and that supertype's method then runs in its place.
   */
  default void inject(WhatsNewActivity instance) {
    injectWhatsNewActivity(instance);
  }

  /**
   * From here on, the methods carry names of their own instead of overloading inject, and none of
   * their parameter types has an inject overload above. For a LeaseDescriptionActivity, inject(x)
   * therefore compiles only through a supertype's overload, if there is one, so callers must use
   * this named method or the inherited one.
   */
  default void injectLeaseDescription(LeaseDescriptionActivity instance) {
    injectLeaseDescriptionActivity(instance);
  }

  default void injectContracts(ContractsActivity instance) {
    injectContractsActivity(instance);
  }

  /**
   * AddPaymentMethodActivity has an inject overload, but ManagePaymentMethodActivity and
   * PaymentHistoryActivity do not. Code for these payment screens must use whichever call style
   * matches its own screen.
   */
  default void injectManagePaymentMethod(ManagePaymentMethodActivity instance) {
    injectManagePaymentMethodActivity(instance);
  }

  default void injectPaymentHistory(PaymentHistoryActivity instance) {
    injectPaymentHistoryActivity(instance);
  }

  /**
   * In the cart package, CartDetailsActivity and CartSummaryActivity use inject overloads.
   * CartItemDetailActivity and TotalSavingsActivity come in only through this method and the next
   * one.
   */
  default void injectCartItemDetail(CartItemDetailActivity instance) {
    injectCartItemDetailActivity(instance);
  }

  default void injectTotalSavings(TotalSavingsActivity instance) {
    injectTotalSavingsActivity(instance);
  }

  /**
   * The method name does not name the type it serves. The parameter type,
   * PaymentArrangementConfirmationView, is what decides which injection runs, so a caller with any
   * other view cannot reach this method.
   */
  default void injectChatFragment(PaymentArrangementConfirmationView instance) {
    injectPaymentArrangementConfirmationView(instance);
  }

  /**
   * The only type this method accepts is CreditCardForm, and its call goes on to
   * injectCreditCardForm whatever the method's own name suggests.
   */
  default void injectChatPresenterView(CreditCardForm instance) {
    injectCreditCardForm(instance);
  }

  /**
   * TextFieldFormView is reachable through this name and through the inherited
   * injectTextFieldFormView.
   */
  default void injectChatFragmentView(TextFieldFormView instance) {
    injectTextFieldFormView(instance);
  }

  /**
   * This method serves the chat form's PaymentConfirmationView, which is a separate class from the
   * PaymentConfirmationActivity handled by the inject overload above. Each goes to its own
   * inherited method.
   */
  default void injectChatSupportView(PaymentConfirmationView instance) {
    injectPaymentConfirmationView(instance);
  }
}
