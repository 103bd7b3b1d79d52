/*
 * Fills the injected members of the app's screens, form views, view holders, services, one
 * receiver and one provider from a single AppComponent graph. The Builder must be given that graph
 * before build() will return a component. Each screen method first sets the BaseActivity members,
 * either through injectBaseActivity or through injectBottomNavActivity, which calls it. It then
 * hands the screen its own members, through a members injector or a direct field write. Presenters
 * come from private methods that take one of two routes: a factory fed with providers over graph
 * getters, or a plain construction followed by injectBasePresenter. The graph field is the only
 * state, and no built object is kept between calls.
 */
package com.evdaro.app.di;

import com.evdaro.app.AppInitializer;
import com.evdaro.app.analytics.appinstalllistener.PackageUpdateService;
import com.evdaro.app.listitems.PaymentMethodDelegate2;
import com.evdaro.app.listitems.RadioInputDelegate;
import com.evdaro.app.listitems.RadioInputViewHolderMembersInjector;
import com.evdaro.app.mvp.BaseActivityMembersInjector;
import com.evdaro.app.mvp.BaseNavigationPresenter;
import com.evdaro.app.mvp.BottomNavActivity;
import com.evdaro.app.mvp.NavigationPresenterFactory;
import com.evdaro.app.provider.PrefProvider;
import com.evdaro.app.provider.PrefProviderInjector;
import com.evdaro.app.service.MyCareWelcomeService;
import com.evdaro.app.service.MyCareWelcomeServiceInjector;
import com.evdaro.app.service.PriorityStatusService;
import com.evdaro.app.service.PriorityStatusServiceInjector;
import com.evdaro.app.service.ShortcutService;
import com.evdaro.app.service.ShortcutServiceInjector;
import com.evdaro.app.service.SubmitIssueService;
import com.evdaro.app.service.SubmitIssueServiceInjector;
import com.evdaro.app.service.WelcomeService;
import com.evdaro.app.service.WelcomeServiceInjector;
import com.evdaro.app.service.fcm.FCMReceiver;
import com.evdaro.app.service.fcm.FCMReceiver_MembersInjector;
import com.evdaro.app.ui.account.AccountDashboardActivity;
import com.evdaro.app.ui.account.AccountDashboardActivityInjector;
import com.evdaro.app.ui.account.AccountPresenter;
import com.evdaro.app.ui.account.AccountPresenterFactory;
import com.evdaro.app.ui.account.LeaseDescriptionActivity;
import com.evdaro.app.ui.account.LeaseDescriptionMembersInjector;
import com.evdaro.app.ui.account.LeaseDescriptionPresenter;
import com.evdaro.app.ui.account.LeaseDescriptionPresenterFactory;
import com.evdaro.app.ui.account.continuedbilling.ContinuedBillingPresenter;
import com.evdaro.app.ui.account.continuedbilling.ContinuedBillingPresenter_Factory;
import com.evdaro.app.ui.account.continuedbilling.ContractsActivity;
import com.evdaro.app.ui.account.continuedbilling.ContractsActivity_MembersInjector;
import com.evdaro.app.ui.account.flex.BuyInFullActivity;
import com.evdaro.app.ui.account.flex.BuyInViewModelProvider;
import com.evdaro.app.ui.account.flex.FlexAccountScreen;
import com.evdaro.app.ui.account.flex.FlexAgreementPresenter;
import com.evdaro.app.ui.account.flex.FlexInstallmentPresenter;
import com.evdaro.app.ui.account.flex.LeaseToLoanActivity;
import com.evdaro.app.ui.account.flex.LeaseToLoanConfirmationActivity;
import com.evdaro.app.ui.account.flex.LeaseToLoanConfirmationPresenter;
import com.evdaro.app.ui.account.flex.LeaseToLoanConfirmationPresenterFactory;
import com.evdaro.app.ui.account.flex.LeaseToLoanFactory;
import com.evdaro.app.ui.account.flex.LeaseToLoanPresenter;
import com.evdaro.app.ui.account.flex.PayoffPaymentPresenter;
import com.evdaro.app.ui.account.flex.PurchaseInstallmentActivity;
import com.evdaro.app.ui.account.flex.PurchaseOptionsActivity;
import com.evdaro.app.ui.account.flex.PurchaseOptionsActivityMembersInjector;
import com.evdaro.app.ui.account.flex.PurchaseOptionsPresenterProvider;
import com.evdaro.app.ui.account.flex.PurchaseSessionFactory;
import com.evdaro.app.ui.account.flex.ViewInstallAgreementsActivity;
import com.evdaro.app.ui.account.flex.ViewInstallAgreementsActivityMembersInjector;
import com.evdaro.app.ui.account.flex.ViewInstallAgreementsPresenterProvider;
import com.evdaro.app.ui.account.plans.CurrentPlanViewModel_Factory;
import com.evdaro.app.ui.account.plans.PlansServicesPresenter;
import com.evdaro.app.ui.account.plans.ViewCurrentPlanActivity;
import com.evdaro.app.ui.account.plans.ViewCurrentPlanActivity_MembersInjector;
import com.evdaro.app.ui.account.profile.AccountPreferenceActivity;
import com.evdaro.app.ui.account.profile.AccountPreferenceActivity_MembersInjector;
import com.evdaro.app.ui.account.profile.AccountProfilePresenter;
import com.evdaro.app.ui.account.profile.AccountProfilePresenter_Factory;
import com.evdaro.app.ui.account.profile.BillingAddressConfirmationActivityMembersInjector;
import com.evdaro.app.ui.account.profile.BillingAddressPresenter;
import com.evdaro.app.ui.account.profile.BillingAddressPresenter2;
import com.evdaro.app.ui.account.profile.BillingAddressPresenterFactory;
import com.evdaro.app.ui.account.profile.BillingAddressPresenter_Factory;
import com.evdaro.app.ui.account.profile.BillingProfilePresenterFactory;
import com.evdaro.app.ui.account.profile.ChangeBillingAddressActivity;
import com.evdaro.app.ui.account.profile.ChangeBillingAddressActivity_MembersInjector;
import com.evdaro.app.ui.account.profile.ChangeBillingAddressConfirmationActivity;
import com.evdaro.app.ui.account.profile.ChangePasswordPresenter;
import com.evdaro.app.ui.account.profile.ChangePasswordPresenterFactory;
import com.evdaro.app.ui.account.profile.ChangePinActivityInjector;
import com.evdaro.app.ui.account.profile.ChangePinPresenter;
import com.evdaro.app.ui.account.profile.ChangeProfileEmailActivity;
import com.evdaro.app.ui.account.profile.ChangeProfileEmailMembersInjector;
import com.evdaro.app.ui.account.profile.ChangeProfileEmailPresenter;
import com.evdaro.app.ui.account.profile.ChangeProfileEmailPresenterFactory;
import com.evdaro.app.ui.account.profile.ChangeProfilePasswordActivity;
import com.evdaro.app.ui.account.profile.ChangeProfilePasswordMembersInjector;
import com.evdaro.app.ui.account.profile.ChangeProfilePinActivity;
import com.evdaro.app.ui.account.profile.ChangeProfileSecurityQuestionActivity;
import com.evdaro.app.ui.account.profile.ChangeProfileUsernameActivity;
import com.evdaro.app.ui.account.profile.ChangeProfileUsernameMembersInjector;
import com.evdaro.app.ui.account.profile.ChangeProfileUsernamePresenter;
import com.evdaro.app.ui.account.profile.ChangeProfileUsernamePresenterFactory;
import com.evdaro.app.ui.account.profile.ChangeSecurityQuestionPresenter;
import com.evdaro.app.ui.account.profile.ChangeSecurityQuestionPresenterFactory;
import com.evdaro.app.ui.account.profile.ChangeSubscriberAddressActivity;
import com.evdaro.app.ui.account.profile.ChangeSubscriberAddressConfirmationActivity;
import com.evdaro.app.ui.account.profile.ChangeSubscriberAddressConfirmationMembersInjector;
import com.evdaro.app.ui.account.profile.ChangeSubscriberAddressMembersInjector;
import com.evdaro.app.ui.account.profile.ProfileFragmentFactory;
import com.evdaro.app.ui.account.profile.SecurityQuestionActivityInjector;
import com.evdaro.app.ui.account.profile.SubscriberAddressPresenter;
import com.evdaro.app.ui.account.profile.SubscriberAddressesPresenter_Factory;
import com.evdaro.app.ui.billing.BillingActivity;
import com.evdaro.app.ui.billing.BillingActivityMembersInjector;
import com.evdaro.app.ui.billing.BillingPresenter;
import com.evdaro.app.ui.billing.BillingPresenterFactory;
import com.evdaro.app.ui.billing.ExpressBillingActivity;
import com.evdaro.app.ui.billing.ExpressBillingActivityMembersInjector;
import com.evdaro.app.ui.billing.ExpressBillingPresenter;
import com.evdaro.app.ui.billing.ExpressBillingPresenterFactory;
import com.evdaro.app.ui.billing.autopay.AutopayManageActivity;
import com.evdaro.app.ui.billing.autopay.AutopayManageActivityMembersInjector;
import com.evdaro.app.ui.billing.autopay.AutopayPresenter;
import com.evdaro.app.ui.billing.autopay.AutopayPresenterFactory;
import com.evdaro.app.ui.billing.ebill.EbillAccountPresenterFactory;
import com.evdaro.app.ui.billing.ebill.EbillActivity;
import com.evdaro.app.ui.billing.ebill.EbillActivityMembersInjector;
import com.evdaro.app.ui.billing.ebill.EbillMethodsActivity;
import com.evdaro.app.ui.billing.ebill.EbillMethodsActivityMembersInjector;
import com.evdaro.app.ui.billing.ebill.EbillPresenter;
import com.evdaro.app.ui.billing.ebill.EbillPresenterFactory;
import com.evdaro.app.ui.billing.ebill.EbillSubscriptionsPresenter;
import com.evdaro.app.ui.billing.editpayments.EditPaymentsFactory;
import com.evdaro.app.ui.billing.editpayments.EditPaymentsPresenter;
import com.evdaro.app.ui.billing.editpayments.EditPaymentsPresenter2;
import com.evdaro.app.ui.billing.editpayments.EditPaymentsPresenterFactory;
import com.evdaro.app.ui.billing.editpayments.PaymentConfirmationActivity;
import com.evdaro.app.ui.billing.editpayments.PaymentConfirmationActivityMembersInjector;
import com.evdaro.app.ui.billing.editpayments.PaymentConfirmationPresenter;
import com.evdaro.app.ui.billing.editpayments.PaymentConfirmationPresenterFactory;
import com.evdaro.app.ui.billing.editpayments.SchedulePaymentActivity;
import com.evdaro.app.ui.billing.editpayments.SchedulePaymentActivityInjector;
import com.evdaro.app.ui.billing.editpayments.SelectPaymentDateActivity;
import com.evdaro.app.ui.billing.editpayments.SelectPaymentDateActivityInjector;
import com.evdaro.app.ui.billing.expresspay.EnterCardInfoActivity;
import com.evdaro.app.ui.billing.expresspay.EnterCardInfoActivityMembersInjector;
import com.evdaro.app.ui.billing.expresspay.ExpressPayPresenter;
import com.evdaro.app.ui.billing.expresspay.ExpressPayPresenter2;
import com.evdaro.app.ui.billing.expresspay.ExpressPayPresenterFactory;
import com.evdaro.app.ui.billing.expresspay.ExpressPayPresenterFactory2;
import com.evdaro.app.ui.billing.expresspay.SetAmountActivity;
import com.evdaro.app.ui.billing.expresspay.SetAmountActivityMembersInjector;
import com.evdaro.app.ui.billing.paymentmethods.AddCardLayout;
import com.evdaro.app.ui.billing.paymentmethods.AddCardLayout_MembersInjector;
import com.evdaro.app.ui.billing.paymentmethods.AddCardPresenter;
import com.evdaro.app.ui.billing.paymentmethods.AddCardPresenter_Factory;
import com.evdaro.app.ui.billing.paymentmethods.AddCheckLayout;
import com.evdaro.app.ui.billing.paymentmethods.AddCheckLayoutMembersInjector;
import com.evdaro.app.ui.billing.paymentmethods.AddPaymentMethodActivity;
import com.evdaro.app.ui.billing.paymentmethods.AddPaymentMethodActivityMembersInjector;
import com.evdaro.app.ui.billing.paymentmethods.AddPaymentMethodPresenter;
import com.evdaro.app.ui.billing.paymentmethods.AddPaymentMethodPresenterFactory;
import com.evdaro.app.ui.billing.paymentmethods.AddPaymentMethodTracker;
import com.evdaro.app.ui.billing.paymentmethods.AddPaymentMethodTrackerModule;
import com.evdaro.app.ui.billing.paymentmethods.FieldDependencyInjector;
import com.evdaro.app.ui.billing.paymentmethods.ManagePaymentMethodActivity;
import com.evdaro.app.ui.billing.paymentmethods.ManagePaymentMethodActivityMembersInjector;
import com.evdaro.app.ui.billing.paymentmethods.PaymentCardDelegate;
import com.evdaro.app.ui.billing.paymentmethods.PaymentCheckDelegate;
import com.evdaro.app.ui.billing.paymentmethods.PaymentHistoryActivity;
import com.evdaro.app.ui.billing.paymentmethods.PaymentHistoryActivityMembersInjector;
import com.evdaro.app.ui.billing.paymentmethods.PaymentHistoryPresenter;
import com.evdaro.app.ui.billing.paymentmethods.PaymentHistoryPresenterFactory;
import com.evdaro.app.ui.billing.paymentmethods.PaymentMethodsPresenter;
import com.evdaro.app.ui.billing.paymentmethods.PaymentMethodsPresenterFactory;
import com.evdaro.app.ui.billing.paymentmethods.QualtricsMembersInjector;
import com.evdaro.app.ui.billing.paymentmethods.ViewDependencyInjector;
import com.evdaro.app.ui.common.maintenance.MaintenanceActivity;
import com.evdaro.app.ui.common.maintenance.MaintenanceActivityMembersInjector;
import com.evdaro.app.ui.common.maintenance.MaintenancePresenter;
import com.evdaro.app.ui.common.maintenance.MaintenancePresenterFactory;
import com.evdaro.app.ui.common.maintenance.UpdateActivity;
import com.evdaro.app.ui.common.maintenance.UpdateActivityMembersInjector;
import com.evdaro.app.ui.common.maintenance.UpdatePresenter;
import com.evdaro.app.ui.common.maintenance.UpdatePresenterFactory;
import com.evdaro.app.ui.common.webview.AuthenticatedWebViewActivity;
import com.evdaro.app.ui.common.webview.AuthenticatedWebViewActivityMembersInjector;
import com.evdaro.app.ui.common.webview.AuthenticatedWebViewPresenter;
import com.evdaro.app.ui.common.webview.AuthenticatedWebViewPresenterFactory;
import com.evdaro.app.ui.common.webview.WebViewActivity;
import com.evdaro.app.ui.common.webview.WebViewActivityMembersInjector;
import com.evdaro.app.ui.common.webview.WebViewPresenter2;
import com.evdaro.app.ui.common.webview.WebViewPresenter_Factory;
import com.evdaro.app.ui.deeplinking.DeeplinkPresenter;
import com.evdaro.app.ui.deeplinking.DeeplinkPresenter_Factory;
import com.evdaro.app.ui.deeplinking.DeeplinkRouterActivity;
import com.evdaro.app.ui.deeplinking.DeeplinkRouterActivityMembersInjector;
import com.evdaro.app.ui.home.HomeActivity;
import com.evdaro.app.ui.home.HomeActivityMembersInjector;
import com.evdaro.app.ui.home.HomePresenter;
import com.evdaro.app.ui.home.HomePresenterFactory;
import com.evdaro.app.ui.home.WhatsNewActivity;
import com.evdaro.app.ui.home.WhatsNewActivityMembersInjector;
import com.evdaro.app.ui.home.WhatsNewPresenter;
import com.evdaro.app.ui.home.WhatsNewPresenterFactory;
import com.evdaro.app.ui.home.policy.DoNotSellPrivacyActivity;
import com.evdaro.app.ui.home.policy.DoNotSellPrivacyActivityMembersInjector;
import com.evdaro.app.ui.home.policy.DoNotSellPrivacyPresenterFactory;
import com.evdaro.app.ui.home.policy.LocationPolicyActivity;
import com.evdaro.app.ui.home.policy.LocationPolicyActivityMembersInjector;
import com.evdaro.app.ui.home.policy.LocationPolicyPresenter;
import com.evdaro.app.ui.home.policy.PolicyMainActivity;
import com.evdaro.app.ui.home.policy.PolicyMainActivity_MembersInjector;
import com.evdaro.app.ui.home.policy.PolicyMainPresenter;
import com.evdaro.app.ui.home.policy.PolicyMainPresenterFactory;
import com.evdaro.app.ui.home.policy.PolicyMainPresenter_Factory;
import com.evdaro.app.ui.home.policy.PolicyMainPresenter_MembersInjector;
import com.evdaro.app.ui.home.policy.PolicyPresenterImpl;
import com.evdaro.app.ui.login.ForgotPasswordActivity;
import com.evdaro.app.ui.login.ForgotPasswordActivity_MembersInjector;
import com.evdaro.app.ui.login.ForgotPasswordPresenter;
import com.evdaro.app.ui.login.ForgotPasswordPresenter_Factory;
import com.evdaro.app.ui.login.ForgotUsernameActivity;
import com.evdaro.app.ui.login.ForgotUsernameActivity_MembersInjector;
import com.evdaro.app.ui.login.ForgotUsernamePresenter;
import com.evdaro.app.ui.login.ForgotUsernamePresenter_Factory;
import com.evdaro.app.ui.login.LoginActivity;
import com.evdaro.app.ui.login.LoginActivity_MembersInjector;
import com.evdaro.app.ui.login.LoginPresenter2;
import com.evdaro.app.ui.login.LoginPresenter_Factory;
import com.evdaro.app.ui.sales.campaign.CampaignActivity;
import com.evdaro.app.ui.sales.campaign.CampaignActivityMembersInjector;
import com.evdaro.app.ui.sales.campaign.CampaignPresenter;
import com.evdaro.app.ui.sales.campaign.CampaignPresenter_Factory;
import com.evdaro.app.ui.sales.cart.CartDetailsActivity;
import com.evdaro.app.ui.sales.cart.CartDetailsActivity_MembersInjector;
import com.evdaro.app.ui.sales.cart.CartDetailsPresenter;
import com.evdaro.app.ui.sales.cart.CartDetailsPresenter2;
import com.evdaro.app.ui.sales.cart.CartDetailsPresenter_Factory;
import com.evdaro.app.ui.sales.cart.CartItemDetailActivity;
import com.evdaro.app.ui.sales.cart.CartItemDetailActivity_MembersInjector;
import com.evdaro.app.ui.sales.cart.CartItemDetailPresenter_Factory;
import com.evdaro.app.ui.sales.cart.CartPresenter;
import com.evdaro.app.ui.sales.cart.CartSummaryActivity;
import com.evdaro.app.ui.sales.cart.CartSummaryActivity_MembersInjector;
import com.evdaro.app.ui.sales.cart.CartSummaryPresenter_Factory;
import com.evdaro.app.ui.sales.cart.SalesCartSavingsPresenter;
import com.evdaro.app.ui.sales.cart.TotalSavingsActivity;
import com.evdaro.app.ui.sales.cart.TotalSavingsActivity_MembersInjector;
import com.evdaro.app.ui.sales.cart.TotalSavingsPresenter_Factory;
import com.evdaro.app.ui.sales.checkout.AddressCheckoutPresenter;
import com.evdaro.app.ui.sales.checkout.ChangeAddressActivity;
import com.evdaro.app.ui.sales.checkout.ChangeAddressActivityInjector;
import com.evdaro.app.ui.sales.checkout.CheckoutFactory;
import com.evdaro.app.ui.sales.checkout.CheckoutInteractorFactory;
import com.evdaro.app.ui.sales.checkout.CheckoutPresenter2;
import com.evdaro.app.ui.sales.checkout.CheckoutPresenterProvider;
import com.evdaro.app.ui.sales.checkout.PersonalInfoCheckoutPresenter;
import com.evdaro.app.ui.sales.checkout.PortInNumberPresenter;
import com.evdaro.app.ui.sales.checkout.ShippingCheckoutPresenterProvider;
import com.evdaro.app.ui.sales.checkout.CheckoutPresenterFactory;
import com.evdaro.app.ui.sales.checkout.CheckoutSummaryActivity;
import com.evdaro.app.ui.sales.checkout.CheckoutSummaryActivityInjector;
import com.evdaro.app.ui.sales.checkout.ChooseRetailPartnerStoreActivity;
import com.evdaro.app.ui.sales.checkout.ChooseRetailPartnerStoreActivityInjector;
import com.evdaro.app.ui.sales.checkout.DeliveryOptionsPresenter;
import com.evdaro.app.ui.sales.checkout.EditPaymentInfoActivity;
import com.evdaro.app.ui.sales.checkout.EditPaymentInfoActivityMembersInjector;
import com.evdaro.app.ui.sales.checkout.EditPaymentInfoPresenter;
import com.evdaro.app.ui.sales.checkout.EditPaymentInfoPresenterFactory;
import com.evdaro.app.ui.sales.checkout.FinancingOptionsPresenter;
import com.evdaro.app.ui.sales.checkout.FinancingOptionsPresenterFactory;
import com.evdaro.app.ui.sales.checkout.HomeCreditActivity;
import com.evdaro.app.ui.sales.checkout.HomeCreditActivityMembersInjector;
import com.evdaro.app.ui.sales.checkout.OnetimePaymentActivity;
import com.evdaro.app.ui.sales.checkout.OnetimePaymentActivityMembersInjector;
import com.evdaro.app.ui.sales.checkout.OrderConfirmationActivity;
import com.evdaro.app.ui.sales.checkout.OrderConfirmationActivityMembersInjector;
import com.evdaro.app.ui.sales.checkout.OrderConfirmationPresenter;
import com.evdaro.app.ui.sales.checkout.OrderConfirmationPresenterFactory;
import com.evdaro.app.ui.sales.checkout.PaymentCheckoutPresenter;
import com.evdaro.app.ui.sales.checkout.PortInNumberActivity;
import com.evdaro.app.ui.sales.checkout.PortInNumberActivityInjector;
import com.evdaro.app.ui.sales.checkout.StorePickupPresenter;
import com.evdaro.app.ui.sales.checkout.StorePickupPresenterFactory;
import com.evdaro.app.ui.sales.checkout.UpgradeChangeProfileActivity;
import com.evdaro.app.ui.sales.checkout.UpgradeChangeProfileActivityInjector;
import com.evdaro.app.ui.sales.checkout.UpgradeShippingActivity;
import com.evdaro.app.ui.sales.checkout.UpgradeShippingActivityInjector;
import com.evdaro.app.ui.sales.earlyupgrade.BecomeUpgradeEligibleActivity;
import com.evdaro.app.ui.sales.earlyupgrade.BecomeUpgradeEligibleActivityInjector;
import com.evdaro.app.ui.sales.earlyupgrade.BecomeUpgradeEligiblePresenterFactory;
import com.evdaro.app.ui.sales.earlyupgrade.ConfirmationPresenterFactory;
import com.evdaro.app.ui.sales.earlyupgrade.EarlyUpgradeConfirmationPresenter;
import com.evdaro.app.ui.sales.earlyupgrade.EarlyUpgradePaymentActivity;
import com.evdaro.app.ui.sales.earlyupgrade.EarlyUpgradePaymentActivityInjector;
import com.evdaro.app.ui.sales.earlyupgrade.EarlyUpgradePaymentConfirmationActivity;
import com.evdaro.app.ui.sales.earlyupgrade.EarlyUpgradePaymentConfirmationActivityInjector;
import com.evdaro.app.ui.sales.earlyupgrade.EarlyUpgradePaymentPresenter;
import com.evdaro.app.ui.sales.earlyupgrade.EarlyUpgradePresenter;
import com.evdaro.app.ui.sales.evaluation.AccessoryEvaluationPresenter;
import com.evdaro.app.ui.sales.evaluation.AccessoryEvaluationPresenterFactory;
import com.evdaro.app.ui.sales.evaluation.ChangePlanDetailsActivity;
import com.evdaro.app.ui.sales.evaluation.ChangePlanDetailsActivityMembersInjector;
import com.evdaro.app.ui.sales.evaluation.DeviceAgreementPresenter;
import com.evdaro.app.ui.sales.evaluation.DeviceDetailsActivity;
import com.evdaro.app.ui.sales.evaluation.DeviceDetailsActivityMembersInjector;
import com.evdaro.app.ui.sales.evaluation.DeviceDetailsFactory;
import com.evdaro.app.ui.sales.evaluation.DeviceEvaluationFactory;
import com.evdaro.app.ui.sales.evaluation.DeviceEvaluationFactory2;
import com.evdaro.app.ui.sales.evaluation.DeviceImagesActivity;
import com.evdaro.app.ui.sales.evaluation.DeviceImagesActivityMembersInjector;
import com.evdaro.app.ui.sales.evaluation.DeviceOverviewPresenter;
import com.evdaro.app.ui.sales.evaluation.DeviceOverviewPresenter2;
import com.evdaro.app.ui.sales.evaluation.DeviceOverviewPresenterFactory;
import com.evdaro.app.ui.sales.evaluation.DevicePurchaseOptionsActivity;
import com.evdaro.app.ui.sales.evaluation.DevicePurchaseOptionsActivityMembersInjector;
import com.evdaro.app.ui.sales.evaluation.DeviceReviewsActivity;
import com.evdaro.app.ui.sales.evaluation.DeviceReviewsActivityMembersInjector;
import com.evdaro.app.ui.sales.evaluation.DeviceWallActivity;
import com.evdaro.app.ui.sales.evaluation.DeviceWallActivityMembersInjector;
import com.evdaro.app.ui.sales.evaluation.EmptyPresenter;
import com.evdaro.app.ui.sales.evaluation.EnvironmentLoaderFactory;
import com.evdaro.app.ui.sales.evaluation.EvaluationFactory;
import com.evdaro.app.ui.sales.evaluation.EvaluationPresenter;
import com.evdaro.app.ui.sales.evaluation.EvaluationPresenterFactory;
import com.evdaro.app.ui.sales.evaluation.EvaluationPresenterFactory2;
import com.evdaro.app.ui.sales.evaluation.LookupDevicesFactory;
import com.evdaro.app.ui.sales.evaluation.NewDeviceDetailsActivity;
import com.evdaro.app.ui.sales.evaluation.NewDeviceDetailsMembersInjector;
import com.evdaro.app.ui.sales.evaluation.OrderTmoSimActivity;
import com.evdaro.app.ui.sales.evaluation.OrderTmoSimActivityInjector;
import com.evdaro.app.ui.sales.evaluation.PackageLoader;
import com.evdaro.app.ui.sales.evaluation.PackageLoaderFactory;
import com.evdaro.app.ui.sales.evaluation.PlanChangesReviewActivity;
import com.evdaro.app.ui.sales.evaluation.PlanChangesReviewActivityMembersInjector;
import com.evdaro.app.ui.sales.evaluation.PlanChangesReviewPresenter;
import com.evdaro.app.ui.sales.evaluation.PlanDetailsActivity;
import com.evdaro.app.ui.sales.evaluation.PlanDetailsActivityMembersInjector;
import com.evdaro.app.ui.sales.evaluation.PlanEvaluationFactory;
import com.evdaro.app.ui.sales.evaluation.PlanEvaluationPresenterFactory;
import com.evdaro.app.ui.sales.evaluation.PlanManageActivity;
import com.evdaro.app.ui.sales.evaluation.PlanManageActivityMembersInjector;
import com.evdaro.app.ui.sales.evaluation.PlanManagePresenter;
import com.evdaro.app.ui.sales.evaluation.PlanSelectionPresenter;
import com.evdaro.app.ui.sales.evaluation.PlanWallActivity;
import com.evdaro.app.ui.sales.evaluation.PlanWallActivityInjector;
import com.evdaro.app.ui.sales.evaluation.PlanWallPresenter;
import com.evdaro.app.ui.sales.evaluation.PlansServicesActivity;
import com.evdaro.app.ui.sales.evaluation.PlansServicesMembersInjector;
import com.evdaro.app.ui.sales.evaluation.ProductDetailsActivity;
import com.evdaro.app.ui.sales.evaluation.ProductDetailsActivityInjector;
import com.evdaro.app.ui.sales.evaluation.ProductDetailsPresenterFactory;
import com.evdaro.app.ui.sales.evaluation.PromoDetailsActivity;
import com.evdaro.app.ui.sales.evaluation.PromoDetailsActivityMembersInjector;
import com.evdaro.app.ui.sales.evaluation.ProtectDeviceActivity;
import com.evdaro.app.ui.sales.evaluation.ProtectDeviceActivityMembersInjector;
import com.evdaro.app.ui.sales.evaluation.ProtectDeviceConfirmationActivity;
import com.evdaro.app.ui.sales.evaluation.ProtectDeviceConfirmationActivityMembersInjector;
import com.evdaro.app.ui.sales.evaluation.ProtectDevicePresenter;
import com.evdaro.app.ui.sales.evaluation.ReviewPlanPresenter;
import com.evdaro.app.ui.sales.evaluation.SalesDeviceWallPresenter;
import com.evdaro.app.ui.sales.evaluation.SalesEvaluationFactory;
import com.evdaro.app.ui.sales.evaluation.ServiceEvaluationFactory;
import com.evdaro.app.ui.sales.evaluation.ServiceLoaderFactory;
import com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivity;
import com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivityMembersInjector;
import com.evdaro.app.ui.sales.evaluation.SimplePresenterFactory;
import com.evdaro.app.ui.sales.evaluation.TradeInActivity;
import com.evdaro.app.ui.sales.evaluation.TradeInActivityMembersInjector;
import com.evdaro.app.ui.sales.evaluation.TradeInPresenter;
import com.evdaro.app.ui.sales.evaluation.TradeInPresenterFactory;
import com.evdaro.app.ui.sales.evaluation.TradeInUpgradeDetailsActivity;
import com.evdaro.app.ui.sales.evaluation.TradeInUpgradeMembersInjector;
import com.evdaro.app.ui.sales.evaluation.UpgradeCurrentDeviceActivity;
import com.evdaro.app.ui.sales.evaluation.UpgradeCurrentDeviceActivityInjector;
import com.evdaro.app.ui.sales.evaluation.UpgradeCurrentDevicePresenter;
import com.evdaro.app.ui.sales.evaluation.UpgradeCurrentDevicePresenterFactory;
import com.evdaro.app.ui.sales.evaluation.UpgradeEvaluationPresenter;
import com.evdaro.app.ui.sales.evaluation.UpgradeEvaluationPresenter2;
import com.evdaro.app.ui.sales.evaluation.UpgradeEvaluationPresenter3;
import com.evdaro.app.ui.sales.evaluation.UpgradeFactory;
import com.evdaro.app.ui.sales.evaluation.tradein.TradeInView;
import com.evdaro.app.ui.sales.iconic.IconicDeviceDetailsActivity;
import com.evdaro.app.ui.sales.iconic.IconicDeviceDetailsActivityInjector;
import com.evdaro.app.ui.sales.iconic.IconicDeviceDetailsFactory;
import com.evdaro.app.ui.sales.iconic.IconicDeviceDetailsPresenter;
import com.evdaro.app.ui.sales.iconic.IconicDevicePresenter;
import com.evdaro.app.ui.sales.iconic.IconicDeviceWallActivity;
import com.evdaro.app.ui.sales.iconic.IconicDeviceWallActivityInjector;
import com.evdaro.app.ui.sales.iconic.IconicDeviceWallFactory;
import com.evdaro.app.ui.sales.iconic.IconicPresenterFactory;
import com.evdaro.app.ui.sales.iconic.IconicProductDetailsActivity;
import com.evdaro.app.ui.sales.iconic.IconicProductDetailsActivityInjector;
import com.evdaro.app.ui.sales.iconic.IconicProductFactory;
import com.evdaro.app.ui.sales.iconic.ManageIconicPresenter;
import com.evdaro.app.ui.sales.iconic.ManageReservationsActivity;
import com.evdaro.app.ui.sales.iconic.ManageReservationsActivityInjector;
import com.evdaro.app.ui.sales.iconic.PriorityStatusConfirmationActivity;
import com.evdaro.app.ui.sales.iconic.PriorityStatusConfirmationInjector;
import com.evdaro.app.ui.sales.iconic.PriorityStatusPresenter;
import com.evdaro.app.ui.sales.iconic.PriorityStatusPresenter2;
import com.evdaro.app.ui.sales.iconic.PriorityStatusPresenterFactory;
import com.evdaro.app.ui.sales.iconic.PriorityStatusSplashActivity;
import com.evdaro.app.ui.sales.iconic.PriorityStatusSplashInjector;
import com.evdaro.app.ui.sales.iconic.PriorityStatusWallPresenter;
import com.evdaro.app.ui.sales.iconic.ReviewPresenterFactory;
import com.evdaro.app.ui.sales.shop.ShopActivity;
import com.evdaro.app.ui.sales.shop.ShopActivityMembersInjector;
import com.evdaro.app.ui.sales.shop.ShopLandingPresenter;
import com.evdaro.app.ui.sales.shop.ShopPresenterFactory;
import com.evdaro.app.ui.settings.DebugServiceSwitcherActivity;
import com.evdaro.app.ui.settings.DebugServiceSwitcherInjector;
import com.evdaro.app.ui.settings.ServiceSwitchPresenter;
import com.evdaro.app.ui.settings.ServiceSwitchPresenterFactory;
import com.evdaro.app.ui.settings.SettingsActivity;
import com.evdaro.app.ui.settings.SettingsActivityInjector;
import com.evdaro.app.ui.settings.SettingsPresenter;
import com.evdaro.app.ui.settings.SettingsPresenter_Factory;
import com.evdaro.app.ui.settings.SettingsPresenter_MembersInjector;
import com.evdaro.app.ui.settings.debug.mag.DebugMagActivity;
import com.evdaro.app.ui.settings.debug.mag.DebugMagActivity_MembersInjector;
import com.evdaro.app.ui.settings.debug.mag.DebugMagPresenter;
import com.evdaro.app.ui.settings.debug.mag.DebugMagPresenter_Factory;
import com.evdaro.app.ui.settings.debug.simAuth.DebugSimAuthActivity;
import com.evdaro.app.ui.settings.debug.simAuth.DebugSimAuthActivity_MembersInjector;
import com.evdaro.app.ui.settings.debug.simAuth.DebugSimAuthPresenter;
import com.evdaro.app.ui.settings.debug.simAuth.DebugSimAuthPresenterFactory;
import com.evdaro.app.ui.store.FindAStoreActivity_MembersInjector;
import com.evdaro.app.ui.store.FindAStoreForPickupActivity;
import com.evdaro.app.ui.store.FindAStoreForPickupActivityInjector;
import com.evdaro.app.ui.store.FindAStorePresenter;
import com.evdaro.app.ui.store.FindAStorePresenterFactory;
import com.evdaro.app.ui.store.ImoFindAStoreActivity;
import com.evdaro.app.ui.store.ImoFindStoreFactory;
import com.evdaro.app.ui.support.ContactSupportActivity;
import com.evdaro.app.ui.support.ContactSupportActivity_MembersInjector;
import com.evdaro.app.ui.support.ContactSupportPresenter_Factory;
import com.evdaro.app.ui.support.SupportActivity;
import com.evdaro.app.ui.support.SupportActivityPresenter;
import com.evdaro.app.ui.support.SupportActivity_MembersInjector;
import com.evdaro.app.ui.support.SupportPresenter;
import com.evdaro.app.ui.support.SupportPresenter_Factory;
import com.evdaro.app.ui.support.chat.ChatActivity;
import com.evdaro.app.ui.support.chat.ChatActivityMembersInjector;
import com.evdaro.app.ui.support.chat.ChatActivityPresenterFactory;
import com.evdaro.app.ui.support.chat.ChatNotAvailableActivity;
import com.evdaro.app.ui.support.chat.ChatNotAvailableActivityMembersInjector;
import com.evdaro.app.ui.support.chat.ChatNotAvailablePresenter;
import com.evdaro.app.ui.support.chat.ChatNotAvailablePresenterFactory;
import com.evdaro.app.ui.support.chat.ChatPresenter;
import com.evdaro.app.ui.support.chat.ChatPresenter2;
import com.evdaro.app.ui.support.chat.ChatReasonPresenterFactory;
import com.evdaro.app.ui.support.chat.GetMessageService;
import com.evdaro.app.ui.support.chat.GetMessageServiceMembersInjector;
import com.evdaro.app.ui.support.chat.PreChatActivity;
import com.evdaro.app.ui.support.chat.PreChatActivityMembersInjector;
import com.evdaro.app.ui.support.chat.form.AddressEntryView;
import com.evdaro.app.ui.support.chat.form.AgentFormInjector;
import com.evdaro.app.ui.support.chat.form.ChatFormFaqView;
import com.evdaro.app.ui.support.chat.form.CreditCardForm;
import com.evdaro.app.ui.support.chat.form.CreditCardFormInjector;
import com.evdaro.app.ui.support.chat.form.DatePickerFormView;
import com.evdaro.app.ui.support.chat.form.DeviceCodeImeiFormValidatorInjector;
import com.evdaro.app.ui.support.chat.form.DeviceCodeImeiFormView;
import com.evdaro.app.ui.support.chat.form.DualFieldFormInjector;
import com.evdaro.app.ui.support.chat.form.EntryFormValidatorInjector;
import com.evdaro.app.ui.support.chat.form.FormDialogInjector;
import com.evdaro.app.ui.support.chat.form.GroupFormValidatorInjector;
import com.evdaro.app.ui.support.chat.form.MultiSelectFormDialog;
import com.evdaro.app.ui.support.chat.form.OptionFormValidatorInjector;
import com.evdaro.app.ui.support.chat.form.PaymentArrangementConfirmationView;
import com.evdaro.app.ui.support.chat.form.PaymentCheckingForm;
import com.evdaro.app.ui.support.chat.form.PaymentCheckingFormInjector;
import com.evdaro.app.ui.support.chat.form.PaymentConfirmationView;
import com.evdaro.app.ui.support.chat.form.PaymentDateView;
import com.evdaro.app.ui.support.chat.form.ResponseFormValidatorInjector;
import com.evdaro.app.ui.support.chat.form.SelectFormValidatorInjector;
import com.evdaro.app.ui.support.chat.form.ServiceDescriptionView;
import com.evdaro.app.ui.support.chat.form.SingleSelectFormView;
import com.evdaro.app.ui.support.chat.form.TextFieldFormValidatorInjector;
import com.evdaro.app.ui.support.chat.form.TextFieldFormView;
import com.evdaro.app.ui.support.reportissue.ReportIssueActivity;
import com.evdaro.app.ui.support.reportissue.ReportIssueActivityMembersInjector;
import com.evdaro.app.ui.support.reportissue.ReportIssueCategoriesPresenter;
import com.evdaro.app.ui.support.reportissue.ReportIssueCategoriesPresenter_Factory;
import com.evdaro.app.ui.support.reportissue.ReportIssueConfirmationActivity;
import com.evdaro.app.ui.support.reportissue.ReportIssueConfirmationActivityMembersInjector;
import com.evdaro.app.ui.support.reportissue.ReportIssueFactory;
import com.evdaro.app.ui.support.reportissue.ReportIssueLocationMapActivity;
import com.evdaro.app.ui.support.reportissue.ReportIssueLocationMapActivityMembersInjector;
import com.evdaro.app.ui.support.reportissue.ReportIssueLocationMapPresenter;
import com.evdaro.app.ui.support.reportissue.ReportIssueLocationMapPresenter_Factory;
import com.evdaro.app.ui.support.reportissue.ReportIssuePresenter;
import com.evdaro.app.ui.usage.PreviousPlanDataUsageActivity;
import com.evdaro.app.ui.usage.PreviousPlanDataUsageActivityMembersInjector;
import com.evdaro.app.ui.usage.PreviousPlanDataUsagePresenter;
import com.evdaro.app.ui.usage.PreviousPlanDataUsagePresenterFactory;
import com.evdaro.app.ui.usage.UnbilledUsagePresenter;
import com.evdaro.app.ui.usage.UsageActivity;
import com.evdaro.app.ui.usage.UsageActivityMembersInjector;
import com.evdaro.app.ui.usage.UsageCategoryView;
import com.evdaro.app.ui.usage.UsageFragmentFactory;
import com.evdaro.app.mvp.BaseActivity;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.validation.InputValidator;

/**
 * The injector component, written by hand in place of a generated one. It is built on the
 * application's graph ({@link AppComponent}) and fills the members of one screen, view, service,
 * receiver or provider at a time through the members injectors in the tree; presenters are made
 * fresh for each injection through their factories, everything else comes from the graph.
 * DaggerUiComponent, DaggerAppComponentImpl, DaggerAppComponent and DaggerChatSupportComponent are
 * other names for it.
 */
public final class AppComponentImpl implements UiComponent {
  /**
   * Every getter, provider and factory argument in the class reads from this one reference. A
   * component therefore never mixes two graphs. It is final and is assigned only in the private
   * constructor, which only build() reaches.
   */
  private final AppComponent graph;

  /**
   * Private, so the only way to get a component is builder(), then graph(...) or
   * appComponent(...), then build(). By the time this runs, build() has already rejected a null
   * graph.
   */
  private AppComponentImpl(AppComponent graph) {
    this.graph = graph;
  }

  /**
   * Returns a new Builder on every call. Builders share no state, so two of them can produce
   * components over different graphs without affecting each other.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the graph until build(). The setters do no checking; the null check happens once, at
   * build time.
   */
  public static final class Builder {
    /**
     * Stays null until graph() or appComponent() is called. build() reads the current value, so
     * one builder can build again, and each component it builds gets the graph that was set at
     * that moment.
     */
    private AppComponent graph;

    /**
     * Package-private, so code outside com.evdaro.app.di can only get a Builder through the static
     * builder() method.
     */
    Builder() {
    }

    /**
     * Stores the argument as given, even null. A null is only caught when build() runs. A second
     * call replaces the first value, and the builder is returned so calls can be chained.
     */
    public Builder graph(AppComponent graph) {
      this.graph = graph;
      return this;
    }

    /**
     * Delegates to graph(...), so the two setters are interchangeable. Whichever of them is called
     * last decides the graph.
     */
    public Builder appComponent(AppComponent appComponent) {
      return graph(appComponent);
    }

    /**
     * The only validation in the class. Example: builder().graph(null).build() throws
     * IllegalStateException, with a message made of AppComponent's canonical name followed by "
     * must be set". No component is created.
     */
    public AppComponentImpl build() {
      if (graph == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder keeps its graph after this call, so calling build() twice gives two components
      // over the same graph.
      return new AppComponentImpl(graph);
    }
  }

  /** A method reference as the shrunk Provider type, whose get() is not abstract. */
  private static <T> javax.inject.Provider<T> p(javax.inject.Provider<T> provider) {
    // Each get() on the returned provider calls through to the wrapped one every time, with no
    // memoising. Wrapping graph::getX therefore keeps whatever sharing the graph getter has.
    // Wrapping the InputValidator lambda used below gives a new validator on every get().
    return new javax.inject.Provider<T>() {
      @Override
      public T get() {
        // For a bound method reference such as graph::getDataProvider, the receiver was fixed when
        // the reference was created. The getter itself only runs here, so a factory that never
        // asks for a provider never calls that getter.
        return provider.get();
      }
    };
  }

  /**
   * The members every screen has from BaseActivity, which no members injector sets.
   */
  private void injectBaseActivity(BaseActivity instance) {
    // Runs first in every screen method, directly or through injectBottomNavActivity. The eight
    // getters are called immediately, so the screen gets whatever the graph returns at the moment
    // of injection. Leaving this call out of a screen method leaves all eight setters uncalled for
    // that screen.
    instance.setPrefs(graph.getSharedPreferences());
    instance.setAnalytics(graph.getTrackingHelper());
    instance.setMoshi(graph.getNavigator());
    // The same connectivity-manager getter is also handed to presenters as their session store. It
    // also goes to the message service's session store and to one chat form view's helper, so all
    // of them read one graph getter.
    instance.setEventBus(graph.getConnectivityManager());
    instance.setIntentHelper(graph.getDeepLinkRouter());
    instance.setCoreDataProvider(graph.getAnalyticsHub());
    instance.setContextManager(graph.getStorageManager());
    // The chat engagement interactor is also set on every presenter built by injectBasePresenter
    // and on the message service. Screen, presenter and service all read it from the same getter.
    instance.setChatEngagementInteractor(graph.getChatEngagementInteractor());
  }

  /**
   * The members every presenter has from BasePresenter, for the presenters whose factory only
   * constructs them; the other factories set the same members themselves.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  private <P> P injectBasePresenter(P instance) {
    // A raw cast: an object that is not a BasePresenter fails here with ClassCastException, before
    // any member is set. The type parameter P lets a call wrap a factory result inline and get
    // back the same reference with its own static type.
    BasePresenter presenter = (BasePresenter) instance;
    // Eighteen setters follow, one per graph getter. They use the same getters in the same order
    // as the eighteen providers that close most factory calls in this class. When adding a base
    // member, extend both lists in the same position.
    PresenterInjector.setDeviceNotifier(presenter, graph.getStorageManager());
    PresenterInjector.setConfigProvider(presenter, graph.getTrackingHelper());
    PresenterInjector.setLoginInteractor(presenter, graph.getLoginInteractor());
    PresenterInjector.setUserInteractor(presenter, graph.getUserInteractor());
    PresenterInjector.setCartInteractor(presenter, graph.getCartInteractor());
    PresenterInjector.setLookupDevicesInteractor(presenter, graph.getLookupDevicesInteractor());
    PresenterInjector.setPresentationHelper(presenter, graph.getDataProvider());
    PresenterInjector.setSessionStore(presenter, graph.getConnectivityManager());
    PresenterInjector.setAnalyticsTracker(presenter, graph.getRemoteConfigClient());
    PresenterInjector.setAccountInteractor(presenter, graph.getAccountInteractor());
    PresenterInjector.setSupportEligibilityInteractor(presenter, graph.getSupportEligibilityInteractor());
    PresenterInjector.setBottomNavigationInteractor(presenter, graph.getBottomNavigationInteractor());
    PresenterInjector.setLoginCallbacks(presenter, graph.getLoginRouter());
    // The navigator is filled from graph.getSubscriberSelectionControllerd(), the same getter that
    // sits fourteenth in the factories' base provider block.
    PresenterInjector.setNavigator(presenter, graph.getSubscriberSelectionControllerd());
    PresenterInjector.setChatEngagementInteractor(presenter, graph.getChatEngagementInteractor());
    PresenterInjector.setDatapassInteractor(presenter, graph.getDatapass2IEInteractor());
    PresenterInjector.setAccountSubscriptionsInteractor(presenter, graph.getAccountSubscriptionsInteractor());
    PresenterInjector.setConfigInteractor(presenter, graph.getConfigInteractor());
    // Returns the argument itself, not a copy. This is what lets a call like
    // injectBasePresenter(SomeFactory.create(...)) both set the base members and hand the
    // presenter on in one expression.
    return instance;
  }

  /**
   * The deep-link router gets the graph's deep-link handler first, then a presenter from
   * deeplinkPresenter(). That factory takes the config interactor ahead of the base provider
   * block.
   */
  @Override
  public void injectDeeplinkRouterActivity(DeeplinkRouterActivity instance) {
    injectBaseActivity(instance);
    DeeplinkRouterActivityMembersInjector.injectRouter(instance, graph.getDeepLinkHandler());
    DeeplinkRouterActivityMembersInjector.injectPresenter(instance, deeplinkPresenter());
  }

  /**
   * A chat form view, not an activity, so no base members are set. Only a validator is given, from
   * graph.getSessionCache(). Every chat form view in this class that has a validator reads that
   * same getter, so whether they share one object is up to the graph.
   */
  @Override
  public void injectPaymentArrangementConfirmationView(PaymentArrangementConfirmationView instance) {
    SelectFormValidatorInjector.injectValidator(instance, graph.getSessionCache());
  }

  /**
   * The formatter comes from graph.getSessionCache(), the getter other screens use for validators,
   * trackers and navigators. The presenter is built through ebillPresenter() on every injection.
   */
  @Override
  public void injectEbillActivity(EbillActivity instance) {
    injectBaseActivity(instance);
    EbillActivityMembersInjector.injectPresenter(instance, ebillPresenter());
    EbillActivityMembersInjector.injectFormatter(instance, graph.getSessionCache());
  }

  /**
   * The view state and the presenter are separate objects. The view state is the graph's checkout
   * presenter, read at injection time. The presenter is made through ServiceLoaderFactory with
   * seven interactors, then given its base members.
   */
  @Override
  public void injectProtectDeviceActivity(ProtectDeviceActivity instance) {
    injectBaseActivity(instance);
    ProtectDeviceActivityMembersInjector.injectViewState(instance, graph.getCheckoutPresenter());
    ProtectDeviceActivityMembersInjector.injectPresenter(instance, protectDevicePresenter());
  }

  /**
   * The presenter's factory takes no arguments. All of its graph-backed members come from
   * injectBasePresenter, so skipping that wrapper would leave them unset.
   */
  @Override
  public void injectChatNotAvailableActivity(ChatNotAvailableActivity instance) {
    injectBaseActivity(instance);
    ChatNotAvailableActivityMembersInjector.injectPresenter(instance, chatNotAvailablePresenter());
  }

  /**
   * The review store is read from graph.geNetworkStatus(), the getter the web view bridge and the
   * do-not-sell screen also use. The presenter is the single-interactor deviceOverviewPresenter().
   */
  @Override
  public void injectDeviceReviewsActivity(DeviceReviewsActivity instance) {
    injectBaseActivity(instance);
    DeviceReviewsActivityMembersInjector.injectReviewStore(instance, graph.geNetworkStatus());
    DeviceReviewsActivityMembersInjector.injectPresenter(instance, deviceOverviewPresenter());
  }

  /**
   * Calls injectBottomNavActivity instead of injectBaseActivity, because that method already runs
   * the base setters. Calling both would run the eight base setters twice. SupportActivity must
   * therefore be a BottomNavActivity for this call to compile.
   */
  @Override
  public void injectSupportActivity(SupportActivity instance) {
    injectBottomNavActivity(instance);
    SupportActivity_MembersInjector.injectPresenter(instance, supportActivityPresenter());
  }

  /**
   * Writes the screen's presenter field directly, with no members injector. Since that class is in
   * another package, the field has to be public for this line to compile.
   */
  @Override
  public void injectLeaseToLoanConfirmationActivity(LeaseToLoanConfirmationActivity instance) {
    injectBaseActivity(instance);
    instance.presenter = leaseToLoanConfirmationPresenter();
  }

  /**
   * The plan-details presenter is packageLoader(), which reads three interactors immediately and
   * then adds the base members.
   */
  @Override
  public void injectPlanDetailsActivity(PlanDetailsActivity instance) {
    injectBaseActivity(instance);
    PlanDetailsActivityMembersInjector.injectPresenter(instance, packageLoader());
  }

  /**
   * The contracts presenter is built from five interactors that are all read before construction.
   * It then goes through injectBasePresenter.
   */
  @Override
  public void injectContractsActivity(ContractsActivity instance) {
    injectBaseActivity(instance);
    ContractsActivity_MembersInjector.injectPresenter(instance, continuedBillingPresenter());
  }

  /**
   * Another bottom-navigation screen: the base members, the navigation presenter and shared
   * preferences come first, through injectBottomNavActivity, then the billing presenter.
   */
  @Override
  public void injectBillingActivity(BillingActivity instance) {
    injectBottomNavActivity(instance);
    BillingActivityMembersInjector.injectPresenter(instance, billingPresenter());
  }

  /**
   * Like the other chat form views: no base members, only a validator from the session cache
   * getter, injected through GroupFormValidatorInjector.
   */
  @Override
  public void injectPaymentConfirmationView(PaymentConfirmationView instance) {
    GroupFormValidatorInjector.injectValidator(instance, graph.getSessionCache());
  }

  /**
   * The presenter comes from paymentMethodsPresenter(), which also runs QualtricsMembersInjector
   * after the factory. The screen therefore always receives a presenter whose Qualtrics member has
   * been written after construction.
   */
  @Override
  public void injectManagePaymentMethodActivity(ManagePaymentMethodActivity instance) {
    injectBaseActivity(instance);
    ManagePaymentMethodActivityMembersInjector.injectPresenter(instance, paymentMethodsPresenter());
  }

  /**
   * The payment history presenter's factory takes the payments interactor ahead of the base block.
   * Method references are passed straight to that factory, without p().
   */
  @Override
  public void injectPaymentHistoryActivity(PaymentHistoryActivity instance) {
    injectBaseActivity(instance);
    PaymentHistoryActivityMembersInjector.injectPresenter(instance, paymentHistoryPresenter());
  }

  /**
   * A card form inside chat, with a single validator from the session cache getter. It has no
   * presenter and no base members.
   */
  @Override
  public void injectCreditCardForm(CreditCardForm instance) {
    CreditCardFormInjector.injectValidator(instance, graph.getSessionCache());
  }

  /**
   * The lease description presenter's factory takes no arguments. Everything it gets from the
   * graph arrives through injectBasePresenter.
   */
  @Override
  public void injectLeaseDescriptionActivity(LeaseDescriptionActivity instance) {
    injectBaseActivity(instance);
    LeaseDescriptionMembersInjector.injectPresenter(instance, leaseDescriptionPresenter());
  }

  /**
   * This screen's only member besides the base ones is a view state, filled from
   * evaluationPresenter(). Its factory takes five leading providers plus the base block.
   */
  @Override
  public void injectDeviceDetailsActivity(DeviceDetailsActivity instance) {
    injectBaseActivity(instance);
    DeviceDetailsActivityMembersInjector.injectViewState(instance, evaluationPresenter());
  }

  /**
   * The plan wall presenter comes from ServiceEvaluationFactory, which takes five screen providers
   * ahead of the base block.
   */
  @Override
  public void injectPlanWallActivity(PlanWallActivity instance) {
    injectBaseActivity(instance);
    PlanWallActivityInjector.injectPresenter(instance, planWallPresenter());
  }

  /**
   * A view holder with one public field and no members injector. No base members are involved,
   * since it is not a screen.
   */
  @Override
  public void injectPaymentMethodViewHolder(PaymentMethodDelegate2.PaymentMethodViewHolder instance) {
    instance.resourceStringManager = graph.getDataProvider();
  }

  /**
   * Two members after the base ones: the presenter from loginPresenter2() and the resources from
   * graph.getDataProvider(). That same getter also backs the presenter's own data-provider
   * provider.
   */
  @Override
  public void injectLoginActivity(LoginActivity instance) {
    injectBaseActivity(instance);
    LoginActivity_MembersInjector.injectPresenter(instance, loginPresenter2());
    LoginActivity_MembersInjector.injectResources(instance, graph.getDataProvider());
  }

  /**
   * The settings presenter goes through more steps than most. Its factory receives three extra
   * providers after the base block, and three members are set again afterwards in
   * settingsPresenter().
   */
  @Override
  public void injectSettingsActivity(SettingsActivity instance) {
    injectBaseActivity(instance);
    SettingsActivityInjector.injectPresenter(instance, settingsPresenter());
  }

  /**
   * A layout rather than an activity, so injectBaseActivity is not called. Its presenter comes
   * from addPaymentMethodPresenter(), while the card layout beside it uses addCardPresenter(). The
   * two pages never receive the same presenter object from this class.
   */
  @Override
  public void injectAddCheckLayout(AddCheckLayout instance) {
    AddCheckLayoutMembersInjector.injectPresenter(instance, addPaymentMethodPresenter());
    // Its own validator, as the card page beside it in the pager has: each registers its own
    // fields and save button.
    AddCheckLayoutMembersInjector.injectHelper(instance, new InputValidator(graph.getDataProvider()));
  }

  /**
   * The current plan presenter is passed to a method named injectMembers. It is built from seven
   * interactors, including the account screen model, and then given its base members.
   */
  @Override
  public void injectViewCurrentPlanActivity(ViewCurrentPlanActivity instance) {
    injectBaseActivity(instance);
    ViewCurrentPlanActivity_MembersInjector.injectMembers(instance, plansServicesPresenter());
  }

  /**
   * The do-not-sell screen gets geNetworkStatus() as its secondary member and a presenter from
   * policyPresenterImpl(). That factory takes shared preferences and the config interactor ahead
   * of the base block.
   */
  @Override
  public void injectDoNotSellPrivacyActivity(DoNotSellPrivacyActivity instance) {
    injectBaseActivity(instance);
    DoNotSellPrivacyActivityMembersInjector.injectSecondary(instance, graph.geNetworkStatus());
    DoNotSellPrivacyActivityMembersInjector.injectPresenter(instance, policyPresenterImpl());
  }

  /**
   * A chat form view with only a validator, which comes from the same session cache getter as its
   * siblings.
   */
  @Override
  public void injectPaymentDateView(PaymentDateView instance) {
    EntryFormValidatorInjector.injectValidator(instance, graph.getSessionCache());
  }

  /**
   * The total savings presenter is made by a constructor-built factory with four providers, then
   * passed through injectBasePresenter. That way it gets the base members the small factory does
   * not take.
   */
  @Override
  public void injectTotalSavingsActivity(TotalSavingsActivity instance) {
    injectBaseActivity(instance);
    TotalSavingsActivity_MembersInjector.injectPresenter(instance, salesCartSavingsPresenter());
  }

  /**
   * Services get no base members. WelcomeService, MyCareWelcomeService and ShortcutService each
   * take graph.getWelcomeNotificationManager(), while PriorityStatusService reads a separate
   * getter.
   */
  @Override
  public void injectWelcomeService(WelcomeService instance) {
    WelcomeServiceInjector.injectNotificationManager(instance, graph.getWelcomeNotificationManager());
  }

  /**
   * Validator only, from the session cache, injected through FormDialogInjector.
   */
  @Override
  public void injectServiceDescriptionView(ServiceDescriptionView instance) {
    FormDialogInjector.injectValidator(instance, graph.getSessionCache());
  }

  /**
   * The maintenance presenter's factory takes no arguments, so injectBasePresenter supplies every
   * graph-backed member it has.
   */
  @Override
  public void injectMaintenanceActivity(MaintenanceActivity instance) {
    injectBaseActivity(instance);
    MaintenanceActivityMembersInjector.injectPresenter(instance, maintenancePresenter());
  }

  /**
   * Same single member as WelcomeService, from the same welcome notification manager getter.
   */
  @Override
  public void injectMyCareWelcomeService(MyCareWelcomeService instance) {
    MyCareWelcomeServiceInjector.injectNotificationManager(instance, graph.getWelcomeNotificationManager());
  }

  /**
   * The validator comes from the session cache getter. The presenter is constructed from three
   * values read at once (user help, config, data provider) and then receives its base members.
   */
  @Override
  public void injectForgotPasswordActivity(ForgotPasswordActivity instance) {
    injectBaseActivity(instance);
    ForgotPasswordActivity_MembersInjector.injectPresenter(instance, forgotPasswordPresenter());
    ForgotPasswordActivity_MembersInjector.injectValidator(instance, graph.getSessionCache());
  }

  /**
   * The promo screen's presenter comes from LookupDevicesFactory with three interactors. The same
   * construction runs for each injection of this screen.
   */
  @Override
  public void injectPromoDetailsActivity(PromoDetailsActivity instance) {
    injectBaseActivity(instance);
    PromoDetailsActivityMembersInjector.injectPresenter(instance, upgradeEvaluationPresenter());
  }

  /**
   * The bridge is read from graph.geNetworkStatus(). The presenter comes from a constructor-built
   * factory whose providers put the base block first and the environments and shared preferences
   * providers last.
   */
  @Override
  public void injectWebViewActivity(WebViewActivity instance) {
    injectBaseActivity(instance);
    WebViewActivityMembersInjector.injectBridge(instance, graph.geNetworkStatus());
    WebViewActivityMembersInjector.injectPresenter(instance, webViewPresenter2());
  }

  /**
   * The new device details screen receives a state object from deviceOverviewPresenter2(). That
   * comes from UpgradeFactory with two interactors, then goes through injectBasePresenter.
   */
  @Override
  public void injectNewDeviceDetailsActivity(NewDeviceDetailsActivity instance) {
    injectBaseActivity(instance);
    NewDeviceDetailsMembersInjector.injectState(instance, deviceOverviewPresenter2());
  }

  /**
   * The location policy screen's presenter comes from PolicyMainPresenterFactory through
   * providers. The policy main screen instead uses policyMainPresenter(), built from
   * PolicyMainPresenter_Factory, so the two screens do not share a construction path.
   */
  @Override
  public void injectLocationPolicyActivity(LocationPolicyActivity instance) {
    injectBaseActivity(instance);
    LocationPolicyActivityMembersInjector.injectPresenter(instance, locationPolicyPresenter());
  }

  /**
   * UiComponent declares this method, so it stays even though it sets nothing. Removing it would
   * leave an interface method unimplemented.
   */
  @Override
  public void injectUsageCategoryView(UsageCategoryView instance) {
    // UsageCategoryView has no injected members.
  }

  /**
   * Bottom-navigation screen: base members, navigation presenter and shared preferences first,
   * then the unbilled usage presenter.
   */
  @Override
  public void injectUsageActivity(UsageActivity instance) {
    injectBottomNavActivity(instance);
    UsageActivityMembersInjector.injectPresenter(instance, unbilledUsagePresenter());
  }

  /**
   * The chat presenter takes seven screen providers, including the chat database and the deep-link
   * handler, ahead of the base block.
   */
  @Override
  public void injectChatActivity(ChatActivity instance) {
    injectBaseActivity(instance);
    ChatActivityMembersInjector.injectPresenter(instance, chatPresenter());
  }

  /**
   * Uses iconicDeviceDetailsPresenter(), built by IconicProductFactory, while
   * IconicDeviceDetailsActivity uses iconicDevicePresenter(). The helper names do not follow the
   * screen names, so check the factory before swapping either.
   */
  @Override
  public void injectIconicProductDetailsActivity(IconicProductDetailsActivity instance) {
    injectBaseActivity(instance);
    IconicProductDetailsActivityInjector.injectPresenter(instance, iconicDeviceDetailsPresenter());
  }

  /**
   * Two members and no base ones: a validator from the session cache and a helper from
   * graph.getConnectivityManager(), both through DualFieldFormInjector.
   */
  @Override
  public void injectSingleSelectFormView(SingleSelectFormView instance) {
    DualFieldFormInjector.injectValidator(instance, graph.getSessionCache());
    DualFieldFormInjector.injectHelper(instance, graph.getConnectivityManager());
  }

  /**
   * The home presenter comes from a factory with nine leading providers ahead of the base block,
   * passed as plain method references.
   */
  @Override
  public void injectHomeActivity(HomeActivity instance) {
    injectBaseActivity(instance);
    HomeActivityMembersInjector.injectPresenter(instance, homePresenter());
  }

  /**
   * The splash screen uses priorityStatusPresenter2(), from PriorityStatusPresenterFactory. The
   * confirmation screen uses priorityStatusPresenter(), from ReviewPresenterFactory, so the two
   * screens get presenters of different types.
   */
  @Override
  public void injectPriorityStatusSplashActivity(PriorityStatusSplashActivity instance) {
    injectBaseActivity(instance);
    PriorityStatusSplashInjector.injectPresenter(instance, priorityStatusPresenter2());
  }

  /**
   * The presenter comes from policyMainPresenter(), which sets the base members first and then a
   * network status member through its own members injector.
   */
  @Override
  public void injectPolicyMainActivity(PolicyMainActivity instance) {
    injectBaseActivity(instance);
    PolicyMainActivity_MembersInjector.injectPresenter(instance, policyMainPresenter());
  }

  /**
   * A new InputValidator is made for each injection from the graph's data provider, so this screen
   * never shares its validator object with another screen. The presenter is the address checkout
   * presenter from CheckoutInteractorFactory.
   */
  @Override
  public void injectChangeAddressActivity(ChangeAddressActivity instance) {
    injectBaseActivity(instance);
    ChangeAddressActivityInjector.injectValidator(instance, new InputValidator(graph.getDataProvider()));
    ChangeAddressActivityInjector.injectPresenter(instance, addressCheckoutPresenter());
  }

  /**
   * Validator only, from the session cache, injected through TextFieldFormValidatorInjector.
   */
  @Override
  public void injectTextFieldFormView(TextFieldFormView instance) {
    TextFieldFormValidatorInjector.injectValidator(instance, graph.getSessionCache());
  }

  /**
   * The device wall presenter's factory takes ten screen providers ahead of the base block, the
   * largest leading set after the account and cart summary presenters.
   */
  @Override
  public void injectDeviceWallActivity(DeviceWallActivity instance) {
    injectBaseActivity(instance);
    DeviceWallActivityMembersInjector.injectPresenter(instance, salesDeviceWallPresenter());
  }

  /**
   * Same formatter source as the e-bill screen, the session cache getter. The presenter comes from
   * EbillAccountPresenterFactory.
   */
  @Override
  public void injectEbillMethodsActivity(EbillMethodsActivity instance) {
    injectBaseActivity(instance);
    EbillMethodsActivityMembersInjector.injectPresenter(instance, ebillSubscriptionsPresenter());
    EbillMethodsActivityMembersInjector.injectFormatter(instance, graph.getSessionCache());
  }

  /**
   * The display helper is read from graph.getSessionStore(). The navigator comes from
   * flexAccountScreen(), an object built by PurchaseSessionFactory and then passed through
   * injectBasePresenter, so at runtime it must be a BasePresenter.
   */
  @Override
  public void injectPurchaseOptionsActivity(PurchaseOptionsActivity instance) {
    injectBaseActivity(instance);
    PurchaseOptionsActivityMembersInjector.injectDisplayHelper(instance, graph.getSessionStore());
    PurchaseOptionsActivityMembersInjector.injectNavigator(instance, flexAccountScreen());
  }

  /**
   * The financing options presenter reads four values immediately, including the data provider,
   * then gets its base members.
   */
  @Override
  public void injectHomeCreditActivity(HomeCreditActivity instance) {
    injectBaseActivity(instance);
    HomeCreditActivityMembersInjector.injectPresenter(instance, financingOptionsPresenter());
  }

  /**
   * The view model comes from checkoutPresenter2(). That factory is given a provider whose every
   * get() builds a new InputValidator, so the summary never reuses another screen's validator
   * through this class.
   */
  @Override
  public void injectCheckoutSummaryActivity(CheckoutSummaryActivity instance) {
    injectBaseActivity(instance);
    CheckoutSummaryActivityInjector.injectViewModel(instance, checkoutPresenter2());
  }

  /**
   * A dialog that takes a validator from the session cache through ResponseFormValidatorInjector,
   * with no base members.
   */
  @Override
  public void injectMultiSelectFormDialog(MultiSelectFormDialog instance) {
    ResponseFormValidatorInjector.injectValidator(instance, graph.getSessionCache());
  }

  /**
   * The account preference screen's presenter is built from the account subscriptions interactor
   * alone, then receives the base members.
   */
  @Override
  public void injectAccountPreferenceActivity(AccountPreferenceActivity instance) {
    injectBaseActivity(instance);
    AccountPreferenceActivity_MembersInjector.injectMembers(instance, accountProfilePresenter());
  }

  /**
   * Card view holder with one dependency from graph.getDataProvider(). The check and radio view
   * holders read the same getter.
   */
  @Override
  public void injectPaymentCardViewHolder(PaymentCardDelegate.PaymentCardViewHolder instance) {
    ViewDependencyInjector.injectDependency(instance, graph.getDataProvider());
  }

  /**
   * Mirrors the forgot-password screen: a presenter plus a validator from the session cache. Here
   * the presenter comes through a provider-based factory instead of plain construction.
   */
  @Override
  public void injectForgotUsernameActivity(ForgotUsernameActivity instance) {
    injectBaseActivity(instance);
    ForgotUsernameActivity_MembersInjector.injectPresenter(instance, forgotUsernamePresenter());
    ForgotUsernameActivity_MembersInjector.injectValidator(instance, graph.getSessionCache());
  }

  /**
   * The update presenter's factory takes no arguments, so all graph members come from
   * injectBasePresenter.
   */
  @Override
  public void injectUpdateActivity(UpdateActivity instance) {
    injectBaseActivity(instance);
    UpdateActivityMembersInjector.injectPresenter(instance, updatePresenter());
  }

  /**
   * Validator only, through OptionFormValidatorInjector, from the session cache getter.
   */
  @Override
  public void injectChatFormFaqView(ChatFormFaqView instance) {
    OptionFormValidatorInjector.injectValidator(instance, graph.getSessionCache());
  }

  /**
   * The payment presenter comes from the checkout package's PaymentPresenterFactory. The payment
   * flow member gets a new InputValidator built for this injection.
   */
  @Override
  public void injectOnetimePaymentActivity(OnetimePaymentActivity instance) {
    injectBaseActivity(instance);
    OnetimePaymentActivityMembersInjector.injectPaymentPresenter(instance, paymentCheckoutPresenter());
    OnetimePaymentActivityMembersInjector.injectPaymentFlow(instance, new InputValidator(graph.getDataProvider()));
  }

  /**
   * See the product-details screen above for how the two iconic presenters are assigned. This
   * screen's presenter takes five screen providers ahead of the base block.
   */
  @Override
  public void injectIconicDeviceDetailsActivity(IconicDeviceDetailsActivity instance) {
    injectBaseActivity(instance);
    IconicDeviceDetailsActivityInjector.injectPresenter(instance, iconicDevicePresenter());
  }

  /**
   * The service switch presenter is built from shared preferences only, then given its base
   * members.
   */
  @Override
  public void injectDebugServiceSwitcherActivity(DebugServiceSwitcherActivity instance) {
    injectBaseActivity(instance);
    DebugServiceSwitcherInjector.injectPresenter(instance, serviceSwitchPresenter());
  }

  /**
   * Reuses FindAStoreActivity_MembersInjector for an ImoFindAStoreActivity. The analytics tracker
   * comes from graph.getDeviceScreenModel() and the navigator is built inline.
   */
  @Override
  public void injectImoFindAStoreActivity(ImoFindAStoreActivity instance) {
    injectBaseActivity(instance);
    FindAStoreActivity_MembersInjector.injectAnalyticsTracker(instance, graph.getDeviceScreenModel());
    // No private helper here. Both interactors are read before the factory runs, and the factory's
    // result must be a BasePresenter, or the cast inside injectBasePresenter throws before the
    // navigator is set.
    FindAStoreActivity_MembersInjector.injectNavigator(instance, injectBasePresenter(ImoFindStoreFactory.newInstance(graph.getImoFindAStoreInteractor(), graph.getConfigInteractor())));
  }

  /**
   * The location map presenter comes from a constructor-built factory that takes only the base
   * block, as method references without p().
   */
  @Override
  public void injectReportIssueLocationMapActivity(ReportIssueLocationMapActivity instance) {
    injectBaseActivity(instance);
    ReportIssueLocationMapActivityMembersInjector.injectPresenter(instance, reportIssueLocationMapPresenter());
  }

  /**
   * The cart summary presenter's factory takes twelve screen providers ahead of the base block.
   * The cart view model is among them, and it also feeds the cart details and savings presenters.
   */
  @Override
  public void injectCartSummaryActivity(CartSummaryActivity instance) {
    injectBaseActivity(instance);
    CartSummaryActivity_MembersInjector.injectPresenter(instance, cartPresenter());
  }

  /**
   * Three members and no presenter: the graph's storage manager as helper, the report-issue
   * interactor and shared preferences.
   */
  @Override
  public void injectSubmitIssueService(SubmitIssueService instance) {
    SubmitIssueServiceInjector.injectHelper(instance, graph.getStorageManager());
    SubmitIssueServiceInjector.injectReportIssueInteractor(instance, graph.getReportissueInteractor());
    SubmitIssueServiceInjector.injectPreferences(instance, graph.getSharedPreferences());
  }

  /**
   * Declared in UiComponent, so it has to be implemented even though it sets nothing here.
   */
  @Override
  public void injectPackageUpdateService(PackageUpdateService instance) {
    // PackageUpdateService has no injected members.
  }

  /**
   * The cart details presenter is built by a small constructor-made factory with four providers.
   * injectBasePresenter then adds the base members.
   */
  @Override
  public void injectCartDetailsActivity(CartDetailsActivity instance) {
    injectBaseActivity(instance);
    CartDetailsActivity_MembersInjector.injectPresenter(instance, cartDetailsPresenter());
  }

  /**
   * The store pickup search presenter reads two interactors immediately, then gets its base
   * members.
   */
  @Override
  public void injectFindAStoreForPickupActivity(FindAStoreForPickupActivity instance) {
    injectBaseActivity(instance);
    FindAStoreForPickupActivityInjector.injectPresenter(instance, findAStorePresenter());
  }

  /**
   * Uses cartDetailsPresenter2(), built from CartItemDetailPresenter_Factory with six providers,
   * not the presenter the cart details screen gets.
   */
  @Override
  public void injectCartItemDetailActivity(CartItemDetailActivity instance) {
    injectBaseActivity(instance);
    CartItemDetailActivity_MembersInjector.injectPresenter(instance, cartDetailsPresenter2());
  }

  /**
   * Bottom-navigation screen, so injectBottomNavActivity runs before the shop landing presenter is
   * injected.
   */
  @Override
  public void injectShopActivity(ShopActivity instance) {
    injectBottomNavActivity(instance);
    ShopActivityMembersInjector.injectPresenter(instance, shopLandingPresenter());
  }

  /**
   * The tracker is read from the session cache getter. The trade-in presenter takes four screen
   * providers ahead of the base block.
   */
  @Override
  public void injectTradeInActivity(TradeInActivity instance) {
    injectBaseActivity(instance);
    TradeInActivityMembersInjector.injectPresenter(instance, tradeInPresenter());
    TradeInActivityMembersInjector.injectTracker(instance, graph.getSessionCache());
  }

  /**
   * A provider component rather than a screen, with one member, filled from
   * graph.getStartupChecks().
   */
  @Override
  public void injectPrefProvider(PrefProvider instance) {
    PrefProviderInjector.injectPrefs(instance, graph.getStartupChecks());
  }

  /**
   * Direct field write, as for the confirmation screen. The field must be public because this
   * class is in another package.
   */
  @Override
  public void injectLeaseToLoanActivity(LeaseToLoanActivity instance) {
    injectBaseActivity(instance);
    instance.presenter = leaseToLoanPresenter();
  }

  /**
   * Validator only, from the session cache, through AgentFormInjector.
   */
  @Override
  public void injectAddressEntryView(AddressEntryView instance) {
    AgentFormInjector.injectValidator(instance, graph.getSessionCache());
  }

  /**
   * The second preferences member reads graph.getSharedPreferences(), the same getter
   * injectBaseActivity already used for setPrefs. The screen gets that value through two members.
   */
  @Override
  public void injectWhatsNewActivity(WhatsNewActivity instance) {
    injectBaseActivity(instance);
    WhatsNewActivityMembersInjector.injectPresenter(instance, whatsNewPresenter());
    WhatsNewActivityMembersInjector.injectPrefs2(instance, graph.getSharedPreferences());
  }

  /**
   * The store pickup presenter reads three interactors (pickup in store, upgrade component, order)
   * before construction.
   */
  @Override
  public void injectChooseRetailPartnerStoreActivity(ChooseRetailPartnerStoreActivity instance) {
    injectBaseActivity(instance);
    ChooseRetailPartnerStoreActivityInjector.injectPresenter(instance, storePickupPresenter());
  }

  /**
   * UiComponent requires this method, so it stays as a no-op.
   */
  @Override
  public void injectTradeInView(TradeInView instance) {
    // TradeInView has no injected members.
  }

  /**
   * The previous-usage presenter reads four values immediately, including two usage interactors
   * and the data provider.
   */
  @Override
  public void injectPreviousPlanDataUsageActivity(PreviousPlanDataUsageActivity instance) {
    injectBaseActivity(instance);
    PreviousPlanDataUsageActivityMembersInjector.injectPresenter(instance, previousPlanDataUsagePresenter());
  }

  /**
   * The campaign presenter's factory takes the campaign content and environments providers ahead
   * of the base block, as raw method references.
   */
  @Override
  public void injectCampaignActivity(CampaignActivity instance) {
    injectBaseActivity(instance);
    CampaignActivityMembersInjector.injectPresenter(instance, campaignPresenter());
  }

  /**
   * The debug presenter's factory takes no arguments; its graph members come only through
   * injectBasePresenter.
   */
  @Override
  public void injectDebugMagActivity(DebugMagActivity instance) {
    injectBaseActivity(instance);
    DebugMagActivity_MembersInjector.injectPresenter(instance, debugMagPresenter());
  }

  /**
   * The trade-in upgrade screen receives a state object from upgradeEvaluationPresenter3(), whose
   * factory takes seven screen providers ahead of the base block.
   */
  @Override
  public void injectTradeInUpgradeDetailsActivity(TradeInUpgradeDetailsActivity instance) {
    injectBaseActivity(instance);
    TradeInUpgradeMembersInjector.injectState(instance, upgradeEvaluationPresenter3());
  }

  /**
   * Check view holder with one field dependency, read from graph.getDataProvider().
   */
  @Override
  public void injectPaymentCheckViewHolder(PaymentCheckDelegate.PaymentCheckViewHolder instance) {
    FieldDependencyInjector.injectField(instance, graph.getDataProvider());
  }

  /**
   * The presenter is built inline from thirteen values read from the graph before the factory
   * runs, then given its base members. The helper is the data provider.
   */
  @Override
  public void injectProductDetailsActivity(ProductDetailsActivity instance) {
    injectBaseActivity(instance);
    ProductDetailsActivityInjector.injectPresenter(instance, injectBasePresenter(PlanEvaluationFactory.create(graph.getDeviceDetailsInteractor(), graph.getSalesInteractor(), graph.getAccountSubscriptionsInteractor(), graph.getLookupEligibilityInteractor(), graph.getEnvironmentsInteractor(), graph.getContractInteractor(), graph.getDevicePaymentOptionsInteractor(), graph.getAEMContentInteractor(), graph.getCurrentDeviceOptionsInteractor(), graph.getNetworkClient(), graph.getAccountUpgradeEligibilityInteractor(), graph.getTradeInOptionsInteractor(), graph.getUpgradeComponentInteractor())));
    ProductDetailsActivityInjector.injectHelper(instance, graph.getDataProvider());
  }

  /**
   * A service with fourteen members and no presenter. It reads many of the same getters the base
   * screen and presenter setters use, so a change to one of those getters affects this service
   * too.
   */
  @Override
  public void injectGetMessageService(GetMessageService instance) {
    GetMessageServiceMembersInjector.injectAccountInteractor(instance, graph.getAccountInteractor());
    GetMessageServiceMembersInjector.injectAnalytics(instance, graph.getTrackingHelper());
    GetMessageServiceMembersInjector.injectNotificationManager(instance, graph.getNotificationManagerCompat());
    GetMessageServiceMembersInjector.injectChatEngagementInteractor(instance, graph.getChatEngagementInteractor());
    GetMessageServiceMembersInjector.injectGetConfigInteractor(instance, graph.getConfigInteractor());
    GetMessageServiceMembersInjector.injectDatapass2IEInteractor(instance, graph.getDatapass2IEInteractor());
    GetMessageServiceMembersInjector.injectSessionStore(instance, graph.getConnectivityManager());
    GetMessageServiceMembersInjector.injectLoginInteractor(instance, graph.getLoginInteractor());
    // The network client member is filled from graph.getNavigator(), the getter injectBaseActivity
    // passes to setMoshi and the receiver passes to injectMoshi.
    GetMessageServiceMembersInjector.injectNetworkClient(instance, graph.getNavigator());
    GetMessageServiceMembersInjector.injectSharedPreferences(instance, graph.getSharedPreferences());
    GetMessageServiceMembersInjector.injectResourceProvider(instance, graph.getDataProvider());
    GetMessageServiceMembersInjector.injectChatDatabase(instance, graph.getChatDatabase());
    GetMessageServiceMembersInjector.injectTouchCommerceInteractor(instance, graph.getTouchCommerceInteractor());
    GetMessageServiceMembersInjector.injectUserInteractor(instance, graph.getUserInteractor());
  }

  /**
   * The card page of the add-payment pager. It gets addCardPresenter() and a new InputValidator,
   * the same way the check page gets its own presenter and validator.
   */
  @Override
  public void injectAddCardLayout(AddCardLayout instance) {
    AddCardLayout_MembersInjector.injectPresenter(instance, addCardPresenter());
    AddCardLayout_MembersInjector.injectValidator(instance, new InputValidator(graph.getDataProvider()));
  }

  /**
   * The install agreements presenter takes four screen providers ahead of the base block, the
   * first of them the data provider.
   */
  @Override
  public void injectViewInstallAgreementsActivity(ViewInstallAgreementsActivity instance) {
    injectBaseActivity(instance);
    ViewInstallAgreementsActivityMembersInjector.injectPresenter(instance, flexAgreementPresenter());
  }

  /**
   * The presenter's factory takes only the base block. The validator comes from the session cache.
   */
  @Override
  public void injectChangeProfileEmailActivity(ChangeProfileEmailActivity instance) {
    injectBaseActivity(instance);
    ChangeProfileEmailMembersInjector.injectPresenter(instance, changeProfileEmailPresenter());
    ChangeProfileEmailMembersInjector.injectValidator(instance, graph.getSessionCache());
  }

  /**
   * Debug screen whose presenter comes from a no-argument factory plus injectBasePresenter.
   */
  @Override
  public void injectDebugSimAuthActivity(DebugSimAuthActivity instance) {
    injectBaseActivity(instance);
    DebugSimAuthActivity_MembersInjector.injectPresenter(instance, debugSimAuthPresenter());
  }

  /**
   * The change screen uses billingAddressPresenter2(), built from one interactor. The confirmation
   * screen uses billingAddressPresenter(), which also takes the account subscriptions interactor,
   * so the two steps never share a presenter object here.
   */
  @Override
  public void injectChangeBillingAddressActivity(ChangeBillingAddressActivity instance) {
    injectBaseActivity(instance);
    ChangeBillingAddressActivity_MembersInjector.injectPresenter(instance, billingAddressPresenter2());
    ChangeBillingAddressActivity_MembersInjector.injectTracker(instance, graph.getSessionCache());
  }

  /**
   * The reservations presenter is built by IconicPresenterFactory with ten screen providers ahead
   * of the base block.
   */
  @Override
  public void injectManageReservationsActivity(ManageReservationsActivity instance) {
    injectBaseActivity(instance);
    ManageReservationsActivityInjector.injectPresenter(instance, manageIconicPresenter());
  }

  /**
   * See the change screen above: this confirmation step receives a separately built presenter from
   * BillingProfilePresenterFactory.
   */
  @Override
  public void injectChangeBillingAddressConfirmationActivity(ChangeBillingAddressConfirmationActivity instance) {
    injectBaseActivity(instance);
    BillingAddressConfirmationActivityMembersInjector.injectPresenter(instance, billingAddressPresenter());
  }

  /**
   * The presenter is made by a factory constructed with no arguments and then passed through
   * injectBasePresenter. The tracker comes from the session cache.
   */
  @Override
  public void injectChangeProfileUsernameActivity(ChangeProfileUsernameActivity instance) {
    injectBaseActivity(instance);
    ChangeProfileUsernameMembersInjector.injectPresenter(instance, changeProfileUsernamePresenter());
    ChangeProfileUsernameMembersInjector.injectTracker(instance, graph.getSessionCache());
  }

  /**
   * The password presenter's factory takes no arguments. The validator member reads the session
   * cache getter.
   */
  @Override
  public void injectChangeProfilePasswordActivity(ChangeProfilePasswordActivity instance) {
    injectBaseActivity(instance);
    ChangeProfilePasswordMembersInjector.injectPresenter(instance, changePasswordPresenter());
    ChangeProfilePasswordMembersInjector.injectValidator(instance, graph.getSessionCache());
  }

  /**
   * The confirmation presenter is built with no arguments and gets every graph member from
   * injectBasePresenter.
   */
  @Override
  public void injectEarlyUpgradePaymentConfirmationActivity(EarlyUpgradePaymentConfirmationActivity instance) {
    injectBaseActivity(instance);
    EarlyUpgradePaymentConfirmationActivityInjector.injectPresenter(instance, earlyUpgradeConfirmationPresenter());
  }

  /**
   * The iconic wall presenter comes from IconicDeviceWallFactory, which takes five screen
   * providers, one of them the data provider, ahead of the base block.
   */
  @Override
  public void injectIconicDeviceWallActivity(IconicDeviceWallActivity instance) {
    injectBaseActivity(instance);
    IconicDeviceWallActivityInjector.injectPresenter(instance, priorityStatusWallPresenter());
  }

  /**
   * Gets editPaymentsPresenter(), while the date selection screen gets editPaymentsPresenter2().
   * The two screens hold different objects of different types. The helper comes from
   * graph.getSessionStore().
   */
  @Override
  public void injectSchedulePaymentActivity(SchedulePaymentActivity instance) {
    injectBaseActivity(instance);
    SchedulePaymentActivityInjector.injectPayment(instance, editPaymentsPresenter());
    SchedulePaymentActivityInjector.injectHelper(instance, graph.getSessionStore());
  }

  /**
   * The navigator member reads the session cache getter. The pin presenter comes from
   * ChangeSecurityQuestionPresenterFactory, with the account subscriptions provider ahead of the
   * base block.
   */
  @Override
  public void injectChangeProfilePinActivity(ChangeProfilePinActivity instance) {
    injectBaseActivity(instance);
    ChangePinActivityInjector.injectNavigator(instance, graph.getSessionCache());
    ChangePinActivityInjector.injectPresenter(instance, changePinPresenter());
  }

  /**
   * The authenticated web view presenter takes the base block first, then the environments and
   * shared preferences providers.
   */
  @Override
  public void injectAuthenticatedWebViewActivity(AuthenticatedWebViewActivity instance) {
    injectBaseActivity(instance);
    AuthenticatedWebViewActivityMembersInjector.injectPresenter(instance, authenticatedWebViewPresenter());
  }

  /**
   * The express pay presenter reads three values immediately. The manager member comes from the
   * session cache getter.
   */
  @Override
  public void injectEnterCardInfoActivity(EnterCardInfoActivity instance) {
    injectBaseActivity(instance);
    EnterCardInfoActivityMembersInjector.injectPresenter(instance, expressPayPresenter());
    EnterCardInfoActivityMembersInjector.injectManager(instance, graph.getSessionCache());
  }

  /**
   * Gets reportIssueCategoriesPresenter(), built from the support help categories interactor and
   * then given its base members.
   */
  @Override
  public void injectReportIssueConfirmationActivity(ReportIssueConfirmationActivity instance) {
    injectBaseActivity(instance);
    ReportIssueConfirmationActivityMembersInjector.injectPresenter(instance, reportIssueCategoriesPresenter());
  }

  /**
   * The selection member is editPaymentsPresenter2(), built from two interactors plus the base
   * members, not the schedule screen's presenter.
   */
  @Override
  public void injectSelectPaymentDateActivity(SelectPaymentDateActivity instance) {
    injectBaseActivity(instance);
    SelectPaymentDateActivityInjector.injectSelection(instance, editPaymentsPresenter2());
  }

  /**
   * The autopay presenter comes from a factory created with new rather than a static create. It
   * takes seven screen providers ahead of the base block.
   */
  @Override
  public void injectAutopayManageActivity(AutopayManageActivity instance) {
    injectBaseActivity(instance);
    AutopayManageActivityMembersInjector.injectPresenter(instance, autopayPresenter());
  }

  /**
   * Bottom-navigation screen. The dependency injected after the navigation members is
   * accountPresenter(), the presenter with the longest provider list in this class.
   */
  @Override
  public void injectAccountDashboardActivity(AccountDashboardActivity instance) {
    injectBottomNavActivity(instance);
    AccountDashboardActivityInjector.injectDependency(instance, accountPresenter());
  }

  /**
   * The view model member gets personalInfoCheckoutPresenter() and the presenter member gets a new
   * InputValidator. Each injection makes a new validator.
   */
  @Override
  public void injectUpgradeChangeProfileActivity(UpgradeChangeProfileActivity instance) {
    injectBaseActivity(instance);
    UpgradeChangeProfileActivityInjector.injectViewModel(instance, personalInfoCheckoutPresenter());
    UpgradeChangeProfileActivityInjector.injectPresenter(instance, new InputValidator(graph.getDataProvider()));
  }

  /**
   * Validator only, from the session cache, through PaymentCheckingFormInjector.
   */
  @Override
  public void injectPaymentCheckingForm(PaymentCheckingForm instance) {
    PaymentCheckingFormInjector.injectValidator(instance, graph.getSessionCache());
  }

  /**
   * The order confirmation presenter reads eight values immediately, including the cart view model
   * and the graph's Qualtrics value.
   */
  @Override
  public void injectOrderConfirmationActivity(OrderConfirmationActivity instance) {
    injectBaseActivity(instance);
    OrderConfirmationActivityMembersInjector.injectPresenter(instance, orderConfirmationPresenter());
  }

  /**
   * The device images screen gets emptyPresenter(), whose factory takes nothing but the base
   * block.
   */
  @Override
  public void injectDeviceImagesActivity(DeviceImagesActivity instance) {
    injectBaseActivity(instance);
    DeviceImagesActivityMembersInjector.injectPresenter(instance, emptyPresenter());
  }

  /**
   * The payment presenter comes from the early-upgrade PaymentPresenterFactory. The payment helper
   * is a new InputValidator for each injection.
   */
  @Override
  public void injectEarlyUpgradePaymentActivity(EarlyUpgradePaymentActivity instance) {
    injectBaseActivity(instance);
    EarlyUpgradePaymentActivityInjector.injectPresenter(instance, earlyUpgradePaymentPresenter());
    EarlyUpgradePaymentActivityInjector.injectPaymentHelper(instance, new InputValidator(graph.getDataProvider()));
  }

  /**
   * The tracker comes from AddPaymentMethodTrackerModule.provideTracker() and is passed through
   * injectBasePresenter, so at runtime it must be a BasePresenter.
   */
  @Override
  public void injectAddPaymentMethodActivity(AddPaymentMethodActivity instance) {
    injectBaseActivity(instance);
    AddPaymentMethodActivityMembersInjector.injectTracker(instance, addPaymentMethodTracker());
  }

  /**
   * An interface method with nothing to set. It must stay for UiComponent to be implemented.
   */
  @Override
  public void injectDatePickerFormView(DatePickerFormView instance) {
    // DatePickerFormView has no injected members.
  }

  /**
   * The plan manage presenter takes nine screen providers, the cart interactor among them, ahead
   * of the base block.
   */
  @Override
  public void injectPlanManageActivity(PlanManageActivity instance) {
    injectBaseActivity(instance);
    PlanManageActivityMembersInjector.injectPresenter(instance, planManagePresenter());
  }

  /**
   * Public, and also called by the six bottom-navigation screen methods in place of
   * injectBaseActivity. The order is base members first, then the navigation presenter, then
   * shared preferences.
   */
  @Override
  public void injectBottomNavActivity(BottomNavActivity instance) {
    injectBaseActivity(instance);
    // A navigation presenter is built through baseNavigationPresenter() for each injection, and
    // the class keeps no reference to it.
    BaseActivityMembersInjector.injectBasePresenter(instance, baseNavigationPresenter());
    BaseActivityMembersInjector.injectSharedPrefs(instance, graph.getSharedPreferences());
  }

  /**
   * The plans services screen receives a state object from planSelectionPresenter(), whose factory
   * takes six screen providers ahead of the base block.
   */
  @Override
  public void injectPlansServicesActivity(PlansServicesActivity instance) {
    injectBaseActivity(instance);
    PlansServicesMembersInjector.injectState(instance, planSelectionPresenter());
  }

  /**
   * The presenter is built from four interactors read immediately, then given its base members.
   * The payment helper follows.
   */
  @Override
  public void injectEditPaymentInfoActivity(EditPaymentInfoActivity instance) {
    injectBaseActivity(instance);
    EditPaymentInfoActivityMembersInjector.injectPresenter(instance, editPaymentInfoPresenter());
    // Its own validator, as the checkout summary that opens it has: the summary's sections (an
    // empty security code among them) would hold this form's button disabled.
    EditPaymentInfoActivityMembersInjector.injectPaymentHelper(instance, new InputValidator(graph.getDataProvider()));
  }

  /**
   * A third direct field write. The public presenter field receives flexInstallmentPresenter(),
   * built through providers ahead of the base block.
   */
  @Override
  public void injectPurchaseInstallmentActivity(PurchaseInstallmentActivity instance) {
    injectBaseActivity(instance);
    instance.presenter = flexInstallmentPresenter();
  }

  /**
   * The delivery options presenter comes from a factory built with new and raw method references.
   * The store locator member is a new InputValidator.
   */
  @Override
  public void injectUpgradeShippingActivity(UpgradeShippingActivity instance) {
    injectBaseActivity(instance);
    UpgradeShippingActivityInjector.injectPresenter(instance, deliveryOptionsPresenter());
    UpgradeShippingActivityInjector.injectStoreLocator(instance, new InputValidator(graph.getDataProvider()));
  }

  /**
   * Gets checkoutPresenter(), a PortInNumberPresenter whose factory takes a provider that makes a
   * new InputValidator on each get().
   */
  @Override
  public void injectPortInNumberActivity(PortInNumberActivity instance) {
    injectBaseActivity(instance);
    PortInNumberActivityInjector.injectPresenter(instance, checkoutPresenter());
  }

  /**
   * The report issue presenter takes two screen providers ahead of the base block. The navigator
   * member reads the session cache getter.
   */
  @Override
  public void injectReportIssueActivity(ReportIssueActivity instance) {
    injectBaseActivity(instance);
    ReportIssueActivityMembersInjector.injectPresenter(instance, reportIssuePresenter());
    ReportIssueActivityMembersInjector.injectNavigator(instance, graph.getSessionCache());
  }

  /**
   * The receiver has two members: the navigator getter's value as its Moshi member, and the care
   * notification manager.
   */
  @Override
  public void injectFCMReceiver(FCMReceiver instance) {
    FCMReceiver_MembersInjector.injectMoshi(instance, graph.getNavigator());
    FCMReceiver_MembersInjector.injectNotificationManager(instance, graph.getCareNotificationManager());
  }

  /**
   * Required by UiComponent; nothing to set.
   */
  @Override
  public void injectAppInitializer(AppInitializer instance) {
    // AppInitializer has no injected members.
  }

  /**
   * Bottom-navigation screen. The express billing presenter's factory takes no arguments and
   * relies on injectBasePresenter.
   */
  @Override
  public void injectExpressBillingActivity(ExpressBillingActivity instance) {
    injectBottomNavActivity(instance);
    ExpressBillingActivityMembersInjector.injectPresenter(instance, expressBillingPresenter());
  }

  /**
   * The amount presenter reads the financial status and payments interactors and the data
   * provider. The manager comes from the session cache getter, as on the card info screen.
   */
  @Override
  public void injectSetAmountActivity(SetAmountActivity instance) {
    injectBaseActivity(instance);
    SetAmountActivityMembersInjector.injectPresenter(instance, expressPayPresenter2());
    SetAmountActivityMembersInjector.injectManager(instance, graph.getSessionCache());
  }

  /**
   * The device agreement presenter takes four screen providers, including the network client,
   * ahead of the base block.
   */
  @Override
  public void injectDevicePurchaseOptionsActivity(DevicePurchaseOptionsActivity instance) {
    injectBaseActivity(instance);
    DevicePurchaseOptionsActivityMembersInjector.injectPresenter(instance, deviceAgreementPresenter());
  }

  /**
   * Same single member as the welcome services, from the welcome notification manager getter.
   */
  @Override
  public void injectShortcutService(ShortcutService instance) {
    ShortcutServiceInjector.injectNotificationManager(instance, graph.getWelcomeNotificationManager());
  }

  /**
   * The contact support presenter takes the callback and callback reasons providers ahead of the
   * base block. The helper comes from the session cache getter.
   */
  @Override
  public void injectContactSupportActivity(ContactSupportActivity instance) {
    injectBaseActivity(instance);
    ContactSupportActivity_MembersInjector.injectPresenter(instance, supportPresenter());
    ContactSupportActivity_MembersInjector.injectHelper(instance, graph.getSessionCache());
  }

  /**
   * The SIM order screen gets accessoryEvaluationPresenter(), built from three interactors and
   * then given its base members.
   */
  @Override
  public void injectOrderTmoSimActivity(OrderTmoSimActivity instance) {
    injectBaseActivity(instance);
    OrderTmoSimActivityInjector.injectPresenter(instance, accessoryEvaluationPresenter());
  }

  /**
   * The pre-chat presenter comes from ChatReasonPresenterFactory, a different factory from the one
   * chatPresenter() uses. The navigator reads the session cache getter.
   */
  @Override
  public void injectPreChatActivity(PreChatActivity instance) {
    injectBaseActivity(instance);
    PreChatActivityMembersInjector.injectChatPresenter(instance, chatPresenter2());
    PreChatActivityMembersInjector.injectNavigator(instance, graph.getSessionCache());
  }

  /**
   * The only service fed from graph.getPriorityStatusNotificationManager() rather than the welcome
   * notification manager.
   */
  @Override
  public void injectPriorityStatusService(PriorityStatusService instance) {
    PriorityStatusServiceInjector.injectNotificationManager(instance, graph.getPriorityStatusNotificationManager());
  }

  /**
   * The confirmation presenter is built from the rating prompter alone; the billing presenter also
   * takes that prompter.
   */
  @Override
  public void injectPaymentConfirmationActivity(PaymentConfirmationActivity instance) {
    injectBaseActivity(instance);
    PaymentConfirmationActivityMembersInjector.injectPresenter(instance, paymentConfirmationPresenter());
  }

  /**
   * The eligibility presenter reads eight values before construction, then receives its base
   * members.
   */
  @Override
  public void injectBecomeUpgradeEligibleActivity(BecomeUpgradeEligibleActivity instance) {
    injectBaseActivity(instance);
    BecomeUpgradeEligibleActivityInjector.injectPresenter(instance, earlyUpgradePresenter());
  }

  /**
   * The presenter comes from BillingAddressPresenter_Factory with the billing address interactor.
   * The tracker comes from the session cache.
   */
  @Override
  public void injectChangeSubscriberAddressConfirmationActivity(ChangeSubscriberAddressConfirmationActivity instance) {
    injectBaseActivity(instance);
    ChangeSubscriberAddressConfirmationMembersInjector.injectPresenter(instance, subscriberAddressPresenter());
    ChangeSubscriberAddressConfirmationMembersInjector.injectTracker(instance, graph.getSessionCache());
  }

  /**
   * Built inline from the account subscriptions interactor and then given its base members. It has
   * no private helper, unlike the confirmation screen above.
   */
  @Override
  public void injectChangeSubscriberAddressActivity(ChangeSubscriberAddressActivity instance) {
    injectBaseActivity(instance);
    ChangeSubscriberAddressMembersInjector.injectPresenter(instance, injectBasePresenter(SubscriberAddressesPresenter_Factory.newInstance(graph.getAccountSubscriptionsInteractor())));
  }

  /**
   * The current device presenter reads nine interactors immediately through
   * DeviceEvaluationFactory.
   */
  @Override
  public void injectUpgradeCurrentDeviceActivity(UpgradeCurrentDeviceActivity instance) {
    injectBaseActivity(instance);
    UpgradeCurrentDeviceActivityInjector.injectPresenter(instance, upgradeCurrentDevicePresenter());
  }

  /**
   * The presenter comes from ProfileFragmentFactory with only the base block. The message handler
   * reads the session cache getter.
   */
  @Override
  public void injectChangeProfileSecurityQuestionActivity(ChangeProfileSecurityQuestionActivity instance) {
    injectBaseActivity(instance);
    SecurityQuestionActivityInjector.injectPresenter(instance, changeSecurityQuestionPresenter());
    SecurityQuestionActivityInjector.injectMessageHandler(instance, graph.getSessionCache());
  }

  /**
   * The plan changes review presenter takes six screen providers ahead of the base block.
   */
  @Override
  public void injectPlanChangesReviewActivity(PlanChangesReviewActivity instance) {
    injectBaseActivity(instance);
    PlanChangesReviewActivityMembersInjector.injectPresenter(instance, planChangesReviewPresenter());
  }

  /**
   * The plan details change screen gets reviewPlanPresenter(), whose factory takes seven screen
   * providers, the data provider first.
   */
  @Override
  public void injectChangePlanDetailsActivity(ChangePlanDetailsActivity instance) {
    injectBaseActivity(instance);
    ChangePlanDetailsActivityMembersInjector.injectPresenter(instance, reviewPlanPresenter());
  }

  /**
   * Writes two public fields directly: the presenter from payoffPaymentPresenter() and a validator
   * from the session cache getter.
   */
  @Override
  public void injectBuyInFullActivity(BuyInFullActivity instance) {
    injectBaseActivity(instance);
    instance.presenter = payoffPaymentPresenter();
    instance.validator = graph.getSessionCache();
  }

  /**
   * Built inline from the environments interactor alone, then passed through injectBasePresenter
   * so it has its base members before the screen holds it.
   */
  @Override
  public void injectProtectDeviceConfirmationActivity(ProtectDeviceConfirmationActivity instance) {
    injectBaseActivity(instance);
    ProtectDeviceConfirmationActivityMembersInjector.injectPresenter(instance, injectBasePresenter(EnvironmentLoaderFactory.create(graph.getEnvironmentsInteractor())));
  }

  /**
   * See the splash screen above: this confirmation screen gets the presenter built by
   * ReviewPresenterFactory.
   */
  @Override
  public void injectPriorityStatusConfirmationActivity(PriorityStatusConfirmationActivity instance) {
    injectBaseActivity(instance);
    PriorityStatusConfirmationInjector.injectPresenter(instance, priorityStatusPresenter());
  }

  /**
   * Radio view holder with one member from graph.getDataProvider(), set through its own members
   * injector.
   */
  @Override
  public void injectRadioInputViewHolder(RadioInputDelegate.RadioInputViewHolder instance) {
    RadioInputViewHolderMembersInjector.injectResourceStringManager(instance, graph.getDataProvider());
  }

  /**
   * Validator only, from the session cache, through DeviceCodeImeiFormValidatorInjector.
   */
  @Override
  public void injectDeviceCodeImeiFormView(DeviceCodeImeiFormView instance) {
    DeviceCodeImeiFormValidatorInjector.injectValidator(instance, graph.getSessionCache());
  }

  /**
   * The shopping intent screen gets upgradeEvaluationPresenter2(), from DeviceDetailsFactory with
   * nine screen providers ahead of the base block.
   */
  @Override
  public void injectShoppingIntentActivity(ShoppingIntentActivity instance) {
    injectBaseActivity(instance);
    ShoppingIntentActivityMembersInjector.injectPresenter(instance, upgradeEvaluationPresenter2());
  }

  /**
   * Construct route: three interactors are read at once, and the base members are added
   * afterwards. Each call makes a new construction.
   */
  private AccessoryEvaluationPresenter accessoryEvaluationPresenter() {
    return injectBasePresenter(AccessoryEvaluationPresenterFactory.newInstance(graph.getLookupAccessoriesInteractor(), graph.getEnvironmentsInteractor(), graph.getAEMContentInteractor()));
  }

  private AccountPresenter accountPresenter() {
    // Provider route: twenty account screen providers, the eighteen base providers, and shared
    // preferences once more. Factory parameters are positional, so a new provider must go in the
    // slot the factory expects. get() runs at once, so p() only postpones each getter until the
    // factory asks for it.
    return AccountPresenterFactory.create(p(graph::getSharedPreferences), p(graph::getAccountSubscriptionsInteractor), p(graph::getAccountUpgradeEligibilityInteractor), p(graph::getContractInteractor), p(graph::getDeviceDetailsInteractor), p(graph::getConfigInteractor), p(graph::getEnvironmentsInteractor), p(graph::getSalesInteractor), p(graph::getShopDevicesContentInteractor), p(graph::getIconicInteractor), p(graph::getCtaInteractor), p(graph::getAtstPermissionInteractor), p(graph::getUpgradeComponentInteractor), p(graph::getSessionManager), p(graph::getABTestInteractor), p(graph::getPromotionsInteractor), p(graph::getDeepLinkHandler), p(graph::getLookupEligibilityInteractor), p(graph::getAEMPageContentInteractor), p(graph::getAccountScreenModel), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor), p(graph::getSharedPreferences)).get();
  }

  private AccountProfilePresenter accountProfilePresenter() {
    return injectBasePresenter(AccountProfilePresenter_Factory.newInstance(graph.getAccountSubscriptionsInteractor()));
  }

  private AddCardPresenter addCardPresenter() {
    // The payment methods provider comes first, then the base block. This is the card page's
    // presenter.
    return AddCardPresenter_Factory.create(p(graph::getPaymentMethodsInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private AddPaymentMethodPresenter addPaymentMethodPresenter() {
    // Same provider list as the card presenter, but a different factory. This one serves the check
    // page.
    return AddPaymentMethodPresenterFactory.create(p(graph::getPaymentMethodsInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private AddPaymentMethodTracker addPaymentMethodTracker() {
    // The tracker module takes no arguments. Every graph value the tracker receives comes through
    // injectBasePresenter.
    return injectBasePresenter(AddPaymentMethodTrackerModule.provideTracker());
  }

  private AddressCheckoutPresenter addressCheckoutPresenter() {
    // Reads the upgrade component, order and sales interactors, then adds the base members.
    return injectBasePresenter(CheckoutInteractorFactory.create(graph.getUpgradeComponentInteractor(), graph.getOrderInteractor(), graph.getSalesInteractor()));
  }

  private AuthenticatedWebViewPresenter authenticatedWebViewPresenter() {
    // Here the base block comes first, and the environments and shared preferences providers come
    // last, the reverse of most factories in this class.
    return AuthenticatedWebViewPresenterFactory.create(p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor), p(graph::getEnvironmentsInteractor), p(graph::getSharedPreferences)).get();
  }

  private AutopayPresenter autopayPresenter() {
    // The factory is created with new and seven screen providers, including the account presenter
    // from the graph, then the base block.
    return new AutopayPresenterFactory(p(graph::getPaymentMethodsInteractor), p(graph::getAccountPresenter), p(graph::getFinancialStatusInteractor), p(graph::getConfigInteractor), p(graph::getEbillInteractor), p(graph::getCtaInteractor), p(graph::getPaymentsInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private BaseNavigationPresenter baseNavigationPresenter() {
    // Raw method references with no p() wrapper: the base block plus shared preferences.
    // injectBottomNavActivity calls this for each of the six bottom-navigation screens.
    return new NavigationPresenterFactory(graph::getStorageManager, graph::getTrackingHelper, graph::getLoginInteractor, graph::getUserInteractor, graph::getCartInteractor, graph::getLookupDevicesInteractor, graph::getDataProvider, graph::getConnectivityManager, graph::getRemoteConfigClient, graph::getAccountInteractor, graph::getSupportEligibilityInteractor, graph::getBottomNavigationInteractor, graph::getLoginRouter, graph::getSubscriberSelectionControllerd, graph::getChatEngagementInteractor, graph::getDatapass2IEInteractor, graph::getAccountSubscriptionsInteractor, graph::getConfigInteractor, graph::getSharedPreferences).get();
  }

  private BillingAddressPresenter billingAddressPresenter() {
    // Two interactors read at once. This presenter serves the billing address confirmation step.
    return injectBasePresenter(BillingProfilePresenterFactory.newInstance(graph.getBillingAddressInteractor(), graph.getAccountSubscriptionsInteractor()));
  }

  private BillingAddressPresenter2 billingAddressPresenter2() {
    // One interactor read at once. This presenter serves the billing address change step.
    return injectBasePresenter(BillingAddressPresenterFactory.newInstance(graph.getBillingAddressInteractor()));
  }

  private BillingPresenter billingPresenter() {
    // Seven values read before construction, among them the rating prompter and the bill download
    // interactor. The base members follow.
    return injectBasePresenter(BillingPresenterFactory.create(graph.getRatingPrompter(), graph.getCtaInteractor(), graph.getBillDownloadInteractor(), graph.getSessionManager(), graph.getPaymentsInteractor(), graph.getPaymentArrangementInteractor(), graph.getAEMPageContentInteractor()));
  }

  private CampaignPresenter campaignPresenter() {
    // Two campaign providers as raw method references, then the base block.
    return CampaignPresenter_Factory.create(graph::getCampaignContentInteractor, graph::getEnvironmentsInteractor, graph::getStorageManager, graph::getTrackingHelper, graph::getLoginInteractor, graph::getUserInteractor, graph::getCartInteractor, graph::getLookupDevicesInteractor, graph::getDataProvider, graph::getConnectivityManager, graph::getRemoteConfigClient, graph::getAccountInteractor, graph::getSupportEligibilityInteractor, graph::getBottomNavigationInteractor, graph::getLoginRouter, graph::getSubscriberSelectionControllerd, graph::getChatEngagementInteractor, graph::getDatapass2IEInteractor, graph::getAccountSubscriptionsInteractor, graph::getConfigInteractor).get();
  }

  private CartDetailsPresenter cartDetailsPresenter() {
    // A small constructor-made factory with four providers, including the cart view model, and
    // then injectBasePresenter. It mixes both construction routes.
    return injectBasePresenter(new CartDetailsPresenter_Factory(p(graph::getDataProvider), p(graph::getCartViewModel), p(graph::getSalesInteractor), p(graph::getUpgradeComponentInteractor)).get());
  }

  private CartDetailsPresenter2 cartDetailsPresenter2() {
    // Six providers on a constructor-made factory, then the base members. This presenter serves
    // the cart item screen.
    return injectBasePresenter(new CartItemDetailPresenter_Factory(p(graph::getDataProvider), p(graph::getCartViewModel), p(graph::getEnvironmentsInteractor), p(graph::getUpgradeComponentInteractor), p(graph::getServiceDetailsInteractor), p(graph::getAEMContentInteractor)).get());
  }

  private CartPresenter cartPresenter() {
    // Twelve screen providers ahead of the base block, passed through p().
    return CartSummaryPresenter_Factory.create(p(graph::getOrderInteractor), p(graph::getSalesInteractor), p(graph::getCartViewModel), p(graph::getLookupEligibilityInteractor), p(graph::getUpgradeComponentInteractor), p(graph::getIconicInteractor), p(graph::getConfigInteractor), p(graph::getServiceDetailsInteractor), p(graph::getCtaInteractor), p(graph::getEnvironmentsInteractor), p(graph::getAtstPermissionInteractor), p(graph::getAEMContentInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private ChangePasswordPresenter changePasswordPresenter() {
    // No arguments. All graph members are set by injectBasePresenter.
    return injectBasePresenter(ChangePasswordPresenterFactory.create());
  }

  private ChangePinPresenter changePinPresenter() {
    // Built by ChangeSecurityQuestionPresenterFactory with raw method references: the account
    // subscriptions provider, then the base block.
    return ChangeSecurityQuestionPresenterFactory.create(graph::getAccountSubscriptionsInteractor, graph::getStorageManager, graph::getTrackingHelper, graph::getLoginInteractor, graph::getUserInteractor, graph::getCartInteractor, graph::getLookupDevicesInteractor, graph::getDataProvider, graph::getConnectivityManager, graph::getRemoteConfigClient, graph::getAccountInteractor, graph::getSupportEligibilityInteractor, graph::getBottomNavigationInteractor, graph::getLoginRouter, graph::getSubscriberSelectionControllerd, graph::getChatEngagementInteractor, graph::getDatapass2IEInteractor, graph::getAccountSubscriptionsInteractor, graph::getConfigInteractor).get();
  }

  private ChangeProfileEmailPresenter changeProfileEmailPresenter() {
    // Only the base block, as raw method references.
    return ChangeProfileEmailPresenterFactory.create(graph::getStorageManager, graph::getTrackingHelper, graph::getLoginInteractor, graph::getUserInteractor, graph::getCartInteractor, graph::getLookupDevicesInteractor, graph::getDataProvider, graph::getConnectivityManager, graph::getRemoteConfigClient, graph::getAccountInteractor, graph::getSupportEligibilityInteractor, graph::getBottomNavigationInteractor, graph::getLoginRouter, graph::getSubscriberSelectionControllerd, graph::getChatEngagementInteractor, graph::getDatapass2IEInteractor, graph::getAccountSubscriptionsInteractor, graph::getConfigInteractor).get();
  }

  private ChangeProfileUsernamePresenter changeProfileUsernamePresenter() {
    // The factory is created with no arguments and its get() is called at once.
    // injectBasePresenter then sets the base members.
    return injectBasePresenter(new ChangeProfileUsernamePresenterFactory().get());
  }

  private ChangeSecurityQuestionPresenter changeSecurityQuestionPresenter() {
    // ProfileFragmentFactory with only the base block, wrapped by p().
    return ProfileFragmentFactory.create(p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private ChatNotAvailablePresenter chatNotAvailablePresenter() {
    // No-argument construction plus base members.
    return injectBasePresenter(ChatNotAvailablePresenterFactory.newInstance());
  }

  private ChatPresenter chatPresenter() {
    // Seven chat-related providers ahead of the base block.
    return ChatActivityPresenterFactory.create(p(graph::getTouchCommerceInteractor), p(graph::getSharedPreferences), p(graph::getChatDatabase), p(graph::getPaymentMethodsInteractor), p(graph::getEnvironmentsInteractor), p(graph::getConfigInteractor), p(graph::getDeepLinkHandler), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private ChatPresenter2 chatPresenter2() {
    // Four providers, starting with the chat reason codes interactor, ahead of the base block.
    return ChatReasonPresenterFactory.create(p(graph::getChatReasonCodesInteractor), p(graph::getConfigInteractor), p(graph::getChatDatabase), p(graph::getSharedPreferences), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private PortInNumberPresenter checkoutPresenter() {
    // The fourth provider is a lambda, not a graph getter. Every get() on it makes a new
    // InputValidator from the data provider.
    return CheckoutFactory.create(p(graph::getOrderInteractor), p(graph::getCartViewModel), p(graph::getUpgradeComponentInteractor), p(() -> new InputValidator(graph.getDataProvider())), p(graph::getEnvironmentsInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private ContinuedBillingPresenter continuedBillingPresenter() {
    // Five interactors read at once, then the base members.
    return injectBasePresenter(ContinuedBillingPresenter_Factory.newInstance(graph.getDeviceDetailsInteractor(), graph.getEnvironmentsInteractor(), graph.getConfigInteractor(), graph.getAccountSubscriptionsInteractor(), graph.getContractInteractor()));
  }

  private DebugMagPresenter debugMagPresenter() {
    // No-argument debug presenter plus base members.
    return injectBasePresenter(DebugMagPresenter_Factory.newInstance());
  }

  private DebugSimAuthPresenter debugSimAuthPresenter() {
    // No-argument debug presenter plus base members.
    return injectBasePresenter(DebugSimAuthPresenterFactory.create());
  }

  private DeeplinkPresenter deeplinkPresenter() {
    // A constructor-made factory with the config provider ahead of the base block.
    return new DeeplinkPresenter_Factory(p(graph::getConfigInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private CheckoutPresenter2 checkoutPresenter2() {
    // Seven screen providers, one of them the new-validator lambda, ahead of the base block.
    return ShippingCheckoutPresenterProvider.create(p(graph::getConfigInteractor), p(graph::getOrderInteractor), p(graph::getUpgradeComponentInteractor), p(graph::getShippingOptionsInteractor), p(graph::getSalesInteractor), p(graph::getCartViewModel), p(() -> new InputValidator(graph.getDataProvider())), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private PersonalInfoCheckoutPresenter personalInfoCheckoutPresenter() {
    // Four providers (order, upgrade component, sales, config) ahead of the base block.
    return CheckoutPresenterProvider.create(p(graph::getOrderInteractor), p(graph::getUpgradeComponentInteractor), p(graph::getSalesInteractor), p(graph::getConfigInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private PriorityStatusPresenter2 priorityStatusPresenter2() {
    // A constructor-made factory with raw method references: four screen providers ahead of the
    // base block.
    return new PriorityStatusPresenterFactory(graph::getUpgradeComponentInteractor, graph::getAccountSubscriptionsInteractor, graph::getShopDevicesContentInteractor, graph::getEnvironmentsInteractor, graph::getStorageManager, graph::getTrackingHelper, graph::getLoginInteractor, graph::getUserInteractor, graph::getCartInteractor, graph::getLookupDevicesInteractor, graph::getDataProvider, graph::getConnectivityManager, graph::getRemoteConfigClient, graph::getAccountInteractor, graph::getSupportEligibilityInteractor, graph::getBottomNavigationInteractor, graph::getLoginRouter, graph::getSubscriberSelectionControllerd, graph::getChatEngagementInteractor, graph::getDatapass2IEInteractor, graph::getAccountSubscriptionsInteractor, graph::getConfigInteractor).get();
  }

  private DeliveryOptionsPresenter deliveryOptionsPresenter() {
    // A constructor-made factory with six screen providers, including pickup in store and billing
    // address, ahead of the base block.
    return new CheckoutPresenterFactory(graph::getOrderInteractor, graph::getUpgradeComponentInteractor, graph::getSalesInteractor, graph::getShippingOptionsInteractor, graph::getPickupInStoreInteractor, graph::getBillingAddressInteractor, graph::getStorageManager, graph::getTrackingHelper, graph::getLoginInteractor, graph::getUserInteractor, graph::getCartInteractor, graph::getLookupDevicesInteractor, graph::getDataProvider, graph::getConnectivityManager, graph::getRemoteConfigClient, graph::getAccountInteractor, graph::getSupportEligibilityInteractor, graph::getBottomNavigationInteractor, graph::getLoginRouter, graph::getSubscriberSelectionControllerd, graph::getChatEngagementInteractor, graph::getDatapass2IEInteractor, graph::getAccountSubscriptionsInteractor, graph::getConfigInteractor).get();
  }

  private DeviceAgreementPresenter deviceAgreementPresenter() {
    // Four screen providers, ending with the network client, ahead of the base block.
    return DeviceEvaluationFactory2.create(p(graph::getSalesInteractor), p(graph::getDevicePaymentOptionsInteractor), p(graph::getUpgradeComponentInteractor), p(graph::getNetworkClient), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private DeviceOverviewPresenter deviceOverviewPresenter() {
    // One interactor read at once, then the base members.
    return injectBasePresenter(DeviceOverviewPresenterFactory.create(graph.getEnvironmentsInteractor()));
  }

  private DeviceOverviewPresenter2 deviceOverviewPresenter2() {
    // Two interactors read at once, then the base members.
    return injectBasePresenter(UpgradeFactory.create(graph.getDeviceDetailsInteractor(), graph.getUpgradeComponentInteractor()));
  }

  private EarlyUpgradeConfirmationPresenter earlyUpgradeConfirmationPresenter() {
    // No-argument construction plus base members.
    return injectBasePresenter(ConfirmationPresenterFactory.newInstance());
  }

  private EarlyUpgradePaymentPresenter earlyUpgradePaymentPresenter() {
    // Fully qualified, because two classes named PaymentPresenterFactory exist in different
    // packages and neither is imported. Twelve values are read before construction, and some
    // getters are called more than once.
    return injectBasePresenter(com.evdaro.app.ui.sales.earlyupgrade.PaymentPresenterFactory.providePresenter(graph.getContractInteractor(), graph.getPaymentMethodsInteractor(), graph.getPaymentsInteractor(), graph.getAccountUpgradeEligibilityInteractor(), graph.getAccountPresenter(), graph.getAccountSubscriptionsInteractor(), graph.getAccountUpgradeEligibilityInteractor(), graph.getAEMPageContentInteractor(), graph.getShopDevicesContentInteractor(), graph.getAccountSubscriptionsInteractor(), graph.getDeviceDetailsInteractor(), graph.getEnvironmentsInteractor()));
  }

  private EarlyUpgradePresenter earlyUpgradePresenter() {
    // Eight values read at once, then the base members.
    return injectBasePresenter(BecomeUpgradeEligiblePresenterFactory.providePresenter(graph.getSalesInteractor(), graph.getContractInteractor(), graph.getAccountUpgradeEligibilityInteractor(), graph.getAEMPageContentInteractor(), graph.getDeviceDetailsInteractor(), graph.getAccountSubscriptionsInteractor(), graph.getEnvironmentsInteractor(), graph.getLookupEligibilityInteractor()));
  }

  private EbillPresenter ebillPresenter() {
    // Seven screen providers as raw method references, then the base block.
    return EbillPresenterFactory.create(graph::getEbillInteractor, graph::getConfigInteractor, graph::getFinancialStatusInteractor, graph::getPaymentMethodsInteractor, graph::getContractInteractor, graph::getAccountSubscriptionsInteractor, graph::getAEMPageContentInteractor, graph::getStorageManager, graph::getTrackingHelper, graph::getLoginInteractor, graph::getUserInteractor, graph::getCartInteractor, graph::getLookupDevicesInteractor, graph::getDataProvider, graph::getConnectivityManager, graph::getRemoteConfigClient, graph::getAccountInteractor, graph::getSupportEligibilityInteractor, graph::getBottomNavigationInteractor, graph::getLoginRouter, graph::getSubscriberSelectionControllerd, graph::getChatEngagementInteractor, graph::getDatapass2IEInteractor, graph::getAccountSubscriptionsInteractor, graph::getConfigInteractor).get();
  }

  private EbillSubscriptionsPresenter ebillSubscriptionsPresenter() {
    // Two screen providers ahead of the base block.
    return EbillAccountPresenterFactory.create(graph::getAccountSubscriptionsInteractor, graph::getContractInteractor, graph::getStorageManager, graph::getTrackingHelper, graph::getLoginInteractor, graph::getUserInteractor, graph::getCartInteractor, graph::getLookupDevicesInteractor, graph::getDataProvider, graph::getConnectivityManager, graph::getRemoteConfigClient, graph::getAccountInteractor, graph::getSupportEligibilityInteractor, graph::getBottomNavigationInteractor, graph::getLoginRouter, graph::getSubscriberSelectionControllerd, graph::getChatEngagementInteractor, graph::getDatapass2IEInteractor, graph::getAccountSubscriptionsInteractor, graph::getConfigInteractor).get();
  }

  private EditPaymentInfoPresenter editPaymentInfoPresenter() {
    // Four interactors read at once, then the base members.
    return injectBasePresenter(EditPaymentInfoPresenterFactory.newInstance(graph.getUpgradeComponentInteractor(), graph.getOrderInteractor(), graph.getSalesInteractor(), graph.getPaymentMethodsInteractor()));
  }

  private EditPaymentsPresenter editPaymentsPresenter() {
    // Ten screen providers ahead of the base block. This is the schedule screen's presenter.
    return EditPaymentsFactory.create(p(graph::getFinancialStatusInteractor), p(graph::getPaymentsInteractor), p(graph::getPaymentMethodsInteractor), p(graph::getPaymentArrangementInteractor), p(graph::getFutureDatedPaymentInteractor), p(graph::getAccountPresenter), p(graph::getCtaInteractor), p(graph::getEnvironmentsInteractor), p(graph::getAEMPageContentInteractor), p(graph::getConfigInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private EditPaymentsPresenter2 editPaymentsPresenter2() {
    // Two interactors read at once, then the base members. This is the date selection screen's
    // object.
    return injectBasePresenter(EditPaymentsPresenterFactory.create(graph.getAEMPageContentInteractor(), graph.getEnvironmentsInteractor()));
  }

  private EmptyPresenter emptyPresenter() {
    // Only the base block, so this presenter has no screen-specific dependencies.
    return SimplePresenterFactory.create(p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private EvaluationPresenter evaluationPresenter() {
    // Five screen providers ahead of the base block.
    return EvaluationPresenterFactory.create(p(graph::getDeviceDetailsInteractor), p(graph::getSalesInteractor), p(graph::getUpgradeComponentInteractor), p(graph::getEnvironmentsInteractor), p(graph::getLookupEligibilityInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private ExpressBillingPresenter expressBillingPresenter() {
    // No-argument construction plus base members.
    return injectBasePresenter(ExpressBillingPresenterFactory.create());
  }

  private ExpressPayPresenter expressPayPresenter() {
    // Three values read at once, including the data provider, then the base members.
    return injectBasePresenter(ExpressPayPresenterFactory.create(graph.getPaymentMethodsInteractor(), graph.getDataProvider(), graph.getConfigInteractor()));
  }

  private ExpressPayPresenter2 expressPayPresenter2() {
    // Three values read at once, then the base members.
    return injectBasePresenter(ExpressPayPresenterFactory2.create(graph.getFinancialStatusInteractor(), graph.getPaymentsInteractor(), graph.getDataProvider()));
  }

  private FinancingOptionsPresenter financingOptionsPresenter() {
    // Four values read at once, then the base members.
    return injectBasePresenter(FinancingOptionsPresenterFactory.create(graph.getDataProvider(), graph.getSalesInteractor(), graph.getOrderInteractor(), graph.getUpgradeComponentInteractor()));
  }

  private FindAStorePresenter findAStorePresenter() {
    // Two interactors read at once, then the base members.
    return injectBasePresenter(FindAStorePresenterFactory.create(graph.getUpgradeComponentInteractor(), graph.getPickupInStoreInteractor()));
  }

  private FlexAccountScreen flexAccountScreen() {
    // Eight values read at once through newPurchaseSession, then passed through
    // injectBasePresenter.
    return injectBasePresenter(PurchaseSessionFactory.newPurchaseSession(graph.getContractInteractor(), graph.getDeviceDetailsInteractor(), graph.getEnvironmentsInteractor(), graph.getConfigInteractor(), graph.getPaymentMethodsInteractor(), graph.getPaymentsInteractor(), graph.getAccountPresenter(), graph.getAccountUpgradeEligibilityInteractor()));
  }

  private FlexAgreementPresenter flexAgreementPresenter() {
    // Four screen providers, the data provider first, ahead of the base block, which carries the
    // data provider again.
    return ViewInstallAgreementsPresenterProvider.create(p(graph::getDataProvider), p(graph::getContractInteractor), p(graph::getDeviceDetailsInteractor), p(graph::getEnvironmentsInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private FlexInstallmentPresenter flexInstallmentPresenter() {
    // Four screen providers ahead of the base block.
    return PurchaseOptionsPresenterProvider.create(p(graph::getDataProvider), p(graph::getContractInteractor), p(graph::getDeviceDetailsInteractor), p(graph::getAccountUpgradeEligibilityInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private ForgotPasswordPresenter forgotPasswordPresenter() {
    // Three values read at once, then the base members.
    return injectBasePresenter(ForgotPasswordPresenter_Factory.create(graph.getUserHelpInteractor(), graph.getConfigInteractor(), graph.getDataProvider()));
  }

  private ForgotUsernamePresenter forgotUsernamePresenter() {
    // Three screen providers as raw method references ahead of the base block.
    return ForgotUsernamePresenter_Factory.create(graph::getUserHelpInteractor, graph::getConfigInteractor, graph::getDataProvider, graph::getStorageManager, graph::getTrackingHelper, graph::getLoginInteractor, graph::getUserInteractor, graph::getCartInteractor, graph::getLookupDevicesInteractor, graph::getDataProvider, graph::getConnectivityManager, graph::getRemoteConfigClient, graph::getAccountInteractor, graph::getSupportEligibilityInteractor, graph::getBottomNavigationInteractor, graph::getLoginRouter, graph::getSubscriberSelectionControllerd, graph::getChatEngagementInteractor, graph::getDatapass2IEInteractor, graph::getAccountSubscriptionsInteractor, graph::getConfigInteractor).get();
  }

  private HomePresenter homePresenter() {
    // Nine screen providers as raw method references ahead of the base block.
    return HomePresenterFactory.create(graph::getSharedPreferences, graph::getSharedPreferences, graph::getNavigationController, graph::getLookupEligibilityInteractor, graph::getAddReportInteractor, graph::getBmwVariableFactoryInteractor, graph::getCampaignContentInteractor, graph::getAtstPermissionInteractor, graph::getConfigInteractor, graph::getStorageManager, graph::getTrackingHelper, graph::getLoginInteractor, graph::getUserInteractor, graph::getCartInteractor, graph::getLookupDevicesInteractor, graph::getDataProvider, graph::getConnectivityManager, graph::getRemoteConfigClient, graph::getAccountInteractor, graph::getSupportEligibilityInteractor, graph::getBottomNavigationInteractor, graph::getLoginRouter, graph::getSubscriberSelectionControllerd, graph::getChatEngagementInteractor, graph::getDatapass2IEInteractor, graph::getAccountSubscriptionsInteractor, graph::getConfigInteractor).get();
  }

  private IconicDeviceDetailsPresenter iconicDeviceDetailsPresenter() {
    // Six interactors read at once, then the base members.
    return injectBasePresenter(IconicProductFactory.newInstance(graph.getDeviceDetailsInteractor(), graph.getUpgradeComponentInteractor(), graph.getAEMContentInteractor(), graph.getIconicInteractor(), graph.getCtaInteractor(), graph.getEnvironmentsInteractor()));
  }

  private IconicDevicePresenter iconicDevicePresenter() {
    // Five screen providers ahead of the base block.
    return IconicDeviceDetailsFactory.create(p(graph::getDeviceDetailsInteractor), p(graph::getUpgradeComponentInteractor), p(graph::getIconicInteractor), p(graph::getCtaInteractor), p(graph::getEnvironmentsInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private LeaseDescriptionPresenter leaseDescriptionPresenter() {
    // No-argument construction plus base members.
    return injectBasePresenter(LeaseDescriptionPresenterFactory.newInstance());
  }

  private LeaseToLoanConfirmationPresenter leaseToLoanConfirmationPresenter() {
    // Two values read at once, then the base members.
    return injectBasePresenter(LeaseToLoanConfirmationPresenterFactory.newInstance(graph.getAEMPageContentInteractor(), graph.getDataProvider()));
  }

  private LeaseToLoanPresenter leaseToLoanPresenter() {
    // Five values read at once, then the base members.
    return injectBasePresenter(LeaseToLoanFactory.newInstance(graph.getContractInteractor(), graph.getAEMPageContentInteractor(), graph.getDataProvider(), graph.getDeviceDetailsInteractor(), graph.getEnvironmentsInteractor()));
  }

  private LocationPolicyPresenter locationPolicyPresenter() {
    // Two screen providers ahead of the base block.
    return PolicyMainPresenterFactory.create(p(graph::getEnvironmentsInteractor), p(graph::getConfigInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private LoginPresenter2 loginPresenter2() {
    // Three screen providers as raw method references ahead of the base block.
    return LoginPresenter_Factory.create(graph::getSharedPreferences, graph::getTouchCommerceInteractor, graph::getConfigInteractor, graph::getStorageManager, graph::getTrackingHelper, graph::getLoginInteractor, graph::getUserInteractor, graph::getCartInteractor, graph::getLookupDevicesInteractor, graph::getDataProvider, graph::getConnectivityManager, graph::getRemoteConfigClient, graph::getAccountInteractor, graph::getSupportEligibilityInteractor, graph::getBottomNavigationInteractor, graph::getLoginRouter, graph::getSubscriberSelectionControllerd, graph::getChatEngagementInteractor, graph::getDatapass2IEInteractor, graph::getAccountSubscriptionsInteractor, graph::getConfigInteractor).get();
  }

  private MaintenancePresenter maintenancePresenter() {
    // No-argument construction plus base members.
    return injectBasePresenter(MaintenancePresenterFactory.create());
  }

  private ManageIconicPresenter manageIconicPresenter() {
    // Ten screen providers ahead of the base block.
    return IconicPresenterFactory.create(p(graph::getIconicInteractor), p(graph::getDeviceDetailsInteractor), p(graph::getUpgradeComponentInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getShopDevicesContentInteractor), p(graph::getSalesInteractor), p(graph::getEnvironmentsInteractor), p(graph::getConfigInteractor), p(graph::getAEMContentInteractor), p(graph::getCtaInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private OrderConfirmationPresenter orderConfirmationPresenter() {
    // Eight values read at once, then the base members.
    return injectBasePresenter(OrderConfirmationPresenterFactory.create(graph.getSalesInteractor(), graph.getEnvironmentsInteractor(), graph.getShippingOptionsInteractor(), graph.getAEMContentInteractor(), graph.getUpgradeComponentInteractor(), graph.getDataProvider(), graph.getCartViewModel(), graph.getQualtrics()));
  }

  private PackageLoader packageLoader() {
    // Three values read at once, then the base members.
    return injectBasePresenter(PackageLoaderFactory.create(graph.getSalesInteractor(), graph.getAEMContentInteractor(), graph.getNetworkClient()));
  }

  private PaymentCheckoutPresenter paymentCheckoutPresenter() {
    // Fully qualified for the same reason as the early upgrade payment presenter. Four interactors
    // are read at once.
    return injectBasePresenter(com.evdaro.app.ui.sales.checkout.PaymentPresenterFactory.create(graph.getUpgradeComponentInteractor(), graph.getOrderInteractor(), graph.getSalesInteractor(), graph.getPaymentMethodsInteractor()));
  }

  private PaymentConfirmationPresenter paymentConfirmationPresenter() {
    // Built from the rating prompter alone, then given the base members.
    return injectBasePresenter(PaymentConfirmationPresenterFactory.createPresenter(graph.getRatingPrompter()));
  }

  private PaymentHistoryPresenter paymentHistoryPresenter() {
    // The payments provider ahead of the base block, as raw method references.
    return PaymentHistoryPresenterFactory.create(graph::getPaymentsInteractor, graph::getStorageManager, graph::getTrackingHelper, graph::getLoginInteractor, graph::getUserInteractor, graph::getCartInteractor, graph::getLookupDevicesInteractor, graph::getDataProvider, graph::getConnectivityManager, graph::getRemoteConfigClient, graph::getAccountInteractor, graph::getSupportEligibilityInteractor, graph::getBottomNavigationInteractor, graph::getLoginRouter, graph::getSubscriberSelectionControllerd, graph::getChatEngagementInteractor, graph::getDatapass2IEInteractor, graph::getAccountSubscriptionsInteractor, graph::getConfigInteractor).get();
  }

  private PaymentMethodsPresenter paymentMethodsPresenter() {
    // Two screen providers, the base block, then Qualtrics as the last provider.
    PaymentMethodsPresenter presenter = PaymentMethodsPresenterFactory.create(graph::getPaymentMethodsInteractor, graph::getPaymentsInteractor, graph::getStorageManager, graph::getTrackingHelper, graph::getLoginInteractor, graph::getUserInteractor, graph::getCartInteractor, graph::getLookupDevicesInteractor, graph::getDataProvider, graph::getConnectivityManager, graph::getRemoteConfigClient, graph::getAccountInteractor, graph::getSupportEligibilityInteractor, graph::getBottomNavigationInteractor, graph::getLoginRouter, graph::getSubscriberSelectionControllerd, graph::getChatEngagementInteractor, graph::getDatapass2IEInteractor, graph::getAccountSubscriptionsInteractor, graph::getConfigInteractor, graph::getQualtrics).get();
    // Qualtrics is written once more after construction, so the value set here is the last one
    // written before the presenter is returned.
    QualtricsMembersInjector.injectQualtrics(presenter, graph.getQualtrics());
    return presenter;
  }

  private PayoffPaymentPresenter payoffPaymentPresenter() {
    // Seven screen providers as raw method references ahead of the base block.
    return BuyInViewModelProvider.create(graph::getDataProvider, graph::getContractInteractor, graph::getDeviceDetailsInteractor, graph::getPaymentMethodsInteractor, graph::getPaymentsInteractor, graph::getAccountUpgradeEligibilityInteractor, graph::getAccountPresenter, graph::getStorageManager, graph::getTrackingHelper, graph::getLoginInteractor, graph::getUserInteractor, graph::getCartInteractor, graph::getLookupDevicesInteractor, graph::getDataProvider, graph::getConnectivityManager, graph::getRemoteConfigClient, graph::getAccountInteractor, graph::getSupportEligibilityInteractor, graph::getBottomNavigationInteractor, graph::getLoginRouter, graph::getSubscriberSelectionControllerd, graph::getChatEngagementInteractor, graph::getDatapass2IEInteractor, graph::getAccountSubscriptionsInteractor, graph::getConfigInteractor).get();
  }

  private PlanManagePresenter planManagePresenter() {
    // Nine screen providers ahead of the base block.
    return EvaluationPresenterFactory2.create(p(graph::getEnvironmentsInteractor), p(graph::getAccountPlanInteractor), p(graph::getLookupServicesInteractor), p(graph::getDeviceDetailsInteractor), p(graph::getAEMContentInteractor), p(graph::getServiceDetailsInteractor), p(graph::getSalesInteractor), p(graph::getNetworkClient), p(graph::getCartInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private PlanChangesReviewPresenter planChangesReviewPresenter() {
    // Six screen providers ahead of the base block.
    return SalesEvaluationFactory.create(p(graph::getCartInteractor), p(graph::getLookupServicesInteractor), p(graph::getDeviceDetailsInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getAEMContentInteractor), p(graph::getEnvironmentsInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private PlanSelectionPresenter planSelectionPresenter() {
    // Six screen providers ahead of the base block.
    return ProductDetailsPresenterFactory.create(p(graph::getSalesInteractor), p(graph::getLookupServicesInteractor), p(graph::getServiceDetailsInteractor), p(graph::getEnvironmentsInteractor), p(graph::getUpgradeComponentInteractor), p(graph::getNetworkClient), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private PlanWallPresenter planWallPresenter() {
    // Five screen providers ahead of the base block.
    return ServiceEvaluationFactory.create(p(graph::getSalesInteractor), p(graph::getLookupServicesInteractor), p(graph::getServiceDetailsInteractor), p(graph::getAEMContentInteractor), p(graph::getNetworkClient), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private PlansServicesPresenter plansServicesPresenter() {
    // Seven values read at once, including the account screen model, then the base members.
    return injectBasePresenter(CurrentPlanViewModel_Factory.create(graph.getAccountPlanInteractor(), graph.getAccountServicesInteractor(), graph.getAccountScreenModel(), graph.getAEMContentInteractor(), graph.getServiceDetailsInteractor(), graph.getNetworkClient(), graph.getEnvironmentsInteractor()));
  }

  private PolicyMainPresenter policyMainPresenter() {
    // Built from shared preferences, with the base members set first.
    PolicyMainPresenter presenter = injectBasePresenter(PolicyMainPresenter_Factory.create(graph.getSharedPreferences()));
    // Set after the base members. It reads the same geNetworkStatus() getter several screens use.
    PolicyMainPresenter_MembersInjector.injectNetworkStatus(presenter, graph.geNetworkStatus());
    return presenter;
  }

  private PolicyPresenterImpl policyPresenterImpl() {
    // Two screen providers as raw method references ahead of the base block.
    return DoNotSellPrivacyPresenterFactory.create(graph::getSharedPreferences, graph::getConfigInteractor, graph::getStorageManager, graph::getTrackingHelper, graph::getLoginInteractor, graph::getUserInteractor, graph::getCartInteractor, graph::getLookupDevicesInteractor, graph::getDataProvider, graph::getConnectivityManager, graph::getRemoteConfigClient, graph::getAccountInteractor, graph::getSupportEligibilityInteractor, graph::getBottomNavigationInteractor, graph::getLoginRouter, graph::getSubscriberSelectionControllerd, graph::getChatEngagementInteractor, graph::getDatapass2IEInteractor, graph::getAccountSubscriptionsInteractor, graph::getConfigInteractor).get();
  }

  private PreviousPlanDataUsagePresenter previousPlanDataUsagePresenter() {
    // Four values read at once, then the base members.
    return injectBasePresenter(PreviousPlanDataUsagePresenterFactory.create(graph.getAccountSubscriptionsInteractor(), graph.getUsageInteractor(), graph.getPreviousUsageInteractor(), graph.getDataProvider()));
  }

  private PriorityStatusPresenter priorityStatusPresenter() {
    // Five screen providers ahead of the base block.
    return ReviewPresenterFactory.create(p(graph::getConfigInteractor), p(graph::getDeviceDetailsInteractor), p(graph::getShopDevicesContentInteractor), p(graph::getEnvironmentsInteractor), p(graph::getUpgradeComponentInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private PriorityStatusWallPresenter priorityStatusWallPresenter() {
    // Five screen providers ahead of the base block.
    return IconicDeviceWallFactory.create(p(graph::getIconicInteractor), p(graph::getUpgradeComponentInteractor), p(graph::getDeviceDetailsInteractor), p(graph::getDataProvider), p(graph::getEnvironmentsInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private ProtectDevicePresenter protectDevicePresenter() {
    // Seven values read at once, then the base members.
    return injectBasePresenter(ServiceLoaderFactory.create(graph.getLookupServicesInteractor(), graph.getServiceDetailsInteractor(), graph.getProtectionComponentInteractor(), graph.getEnvironmentsInteractor(), graph.getSalesInteractor(), graph.getNetworkClient(), graph.getAEMContentInteractor()));
  }

  private ReportIssueCategoriesPresenter reportIssueCategoriesPresenter() {
    // One interactor read at once, then the base members.
    return injectBasePresenter(ReportIssueCategoriesPresenter_Factory.newInstance(graph.getSupportHelpCategoriesInteractor()));
  }

  private ReportIssueLocationMapPresenter reportIssueLocationMapPresenter() {
    // A constructor-made factory with only the base block, as raw method references.
    return new ReportIssueLocationMapPresenter_Factory(graph::getStorageManager, graph::getTrackingHelper, graph::getLoginInteractor, graph::getUserInteractor, graph::getCartInteractor, graph::getLookupDevicesInteractor, graph::getDataProvider, graph::getConnectivityManager, graph::getRemoteConfigClient, graph::getAccountInteractor, graph::getSupportEligibilityInteractor, graph::getBottomNavigationInteractor, graph::getLoginRouter, graph::getSubscriberSelectionControllerd, graph::getChatEngagementInteractor, graph::getDatapass2IEInteractor, graph::getAccountSubscriptionsInteractor, graph::getConfigInteractor).get();
  }

  private ReportIssuePresenter reportIssuePresenter() {
    // Two screen providers ahead of the base block.
    return ReportIssueFactory.create(p(graph::getReportIssueTypesInteractor), p(graph::getReportissueInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private ReviewPlanPresenter reviewPlanPresenter() {
    // Seven screen providers ahead of the base block.
    return PlanEvaluationPresenterFactory.create(p(graph::getDataProvider), p(graph::getCartInteractor), p(graph::getLookupServicesInteractor), p(graph::getDeviceDetailsInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getAEMContentInteractor), p(graph::getEnvironmentsInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private SalesCartSavingsPresenter salesCartSavingsPresenter() {
    // Four providers on a constructor-made factory, then injectBasePresenter.
    return injectBasePresenter(new TotalSavingsPresenter_Factory(p(graph::getDataProvider), p(graph::getCartViewModel), p(graph::getUpgradeComponentInteractor), p(graph::getAEMContentInteractor)).get());
  }

  private SalesDeviceWallPresenter salesDeviceWallPresenter() {
    // Ten screen providers ahead of the base block.
    return EvaluationFactory.create(p(graph::getDeviceDetailsInteractor), p(graph::getSalesInteractor), p(graph::getShopDevicesContentInteractor), p(graph::getEnvironmentsInteractor), p(graph::getPromotionsInteractor), p(graph::getConfigInteractor), p(graph::getDeepLinkHandler), p(graph::getLookupEligibilityInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getAEMContentInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private ServiceSwitchPresenter serviceSwitchPresenter() {
    // Built from shared preferences, then given the base members.
    return injectBasePresenter(ServiceSwitchPresenterFactory.create(graph.getSharedPreferences()));
  }

  private SettingsPresenter settingsPresenter() {
    // Six screen providers, the base block, then three more providers: login view model, tracking
    // events and analytics hub.
    SettingsPresenter presenter = SettingsPresenter_Factory.create(p(graph::getSharedPreferences), p(graph::getEnvironmentsInteractor), p(graph::getSetMaxReportsPerDayInteractor), p(graph::getGetMaxReportsPerDayInteractor), p(graph::getConfigInteractor), p(graph::getSettingsTestDataInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor), p(graph::getLoginViewModel), p(graph::getTrackingEvents), p(graph::getAnalyticsHub)).get();
    // After construction, the navigator member is set from tracking events, the login router from
    // the login view model and the callbacks from the analytics hub. These writes run last.
    SettingsPresenter_MembersInjector.injectNavigator(presenter, graph.getTrackingEvents());
    SettingsPresenter_MembersInjector.injectLoginRouter(presenter, graph.getLoginViewModel());
    SettingsPresenter_MembersInjector.injectCallbacks(presenter, graph.getAnalyticsHub());
    return presenter;
  }

  private ShopLandingPresenter shopLandingPresenter() {
    // Eight screen providers ahead of the base block, with shared preferences last.
    return ShopPresenterFactory.create(p(graph::getEnvironmentsInteractor), p(graph::getShopDevicesContentInteractor), p(graph::getUpgradeComponentInteractor), p(graph::getPromotionsInteractor), p(graph::getConfigInteractor), p(graph::getCtaInteractor), p(graph::getDeepLinkHandler), p(graph::getConfigInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor), p(graph::getSharedPreferences)).get();
  }

  private StorePickupPresenter storePickupPresenter() {
    // Three interactors read at once, then the base members.
    return injectBasePresenter(StorePickupPresenterFactory.newInstance(graph.getPickupInStoreInteractor(), graph.getUpgradeComponentInteractor(), graph.getOrderInteractor()));
  }

  private SubscriberAddressPresenter subscriberAddressPresenter() {
    // One interactor read at once, then the base members.
    return injectBasePresenter(BillingAddressPresenter_Factory.create(graph.getBillingAddressInteractor()));
  }

  private SupportActivityPresenter supportActivityPresenter() {
    // Eight screen providers ahead of the base block, with shared preferences last.
    return SupportPresenter_Factory.create(p(graph::getCanReportTodayInteractor), p(graph::getSupportHelpCategoriesInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getSharedPreferences), p(graph::getAccountServicesInteractor), p(graph::getEnvironmentsInteractor), p(graph::getConfigInteractor), p(graph::getAEMPageContentInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor), p(graph::getSharedPreferences)).get();
  }

  private SupportPresenter supportPresenter() {
    // Two callback providers ahead of the base block.
    return ContactSupportPresenter_Factory.create(p(graph::getCallBackInteractor), p(graph::getCallbackReasonsInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private TradeInPresenter tradeInPresenter() {
    // Four screen providers ahead of the base block.
    return TradeInPresenterFactory.create(p(graph::getTradeInOptionsInteractor), p(graph::getLookupEligibilityInteractor), p(graph::getSalesInteractor), p(graph::getUpgradeComponentInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private UnbilledUsagePresenter unbilledUsagePresenter() {
    // Three screen providers ahead of the base block, with shared preferences last.
    return UsageFragmentFactory.create(p(graph::getUsageInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getPreviousUsageInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor), p(graph::getSharedPreferences)).get();
  }

  private UpdatePresenter updatePresenter() {
    // No-argument construction plus base members.
    return injectBasePresenter(UpdatePresenterFactory.create());
  }

  private UpgradeCurrentDevicePresenter upgradeCurrentDevicePresenter() {
    // Nine values read at once, then the base members.
    return injectBasePresenter(DeviceEvaluationFactory.create(graph.getSalesInteractor(), graph.getAccountSubscriptionsInteractor(), graph.getDeviceDetailsInteractor(), graph.getLookupEligibilityInteractor(), graph.getContractInteractor(), graph.getUpgradeComponentInteractor(), graph.getNetworkClient(), graph.getEnvironmentsInteractor(), graph.getAccountUpgradeEligibilityInteractor()));
  }

  private UpgradeEvaluationPresenter upgradeEvaluationPresenter() {
    // Three values read at once, then the base members.
    return injectBasePresenter(LookupDevicesFactory.create(graph.getSalesInteractor(), graph.getLookupDevicesInteractor(), graph.getUpgradeComponentInteractor()));
  }

  private UpgradeEvaluationPresenter2 upgradeEvaluationPresenter2() {
    // Nine screen providers ahead of the base block.
    return DeviceDetailsFactory.create(p(graph::getLookupEligibilityInteractor), p(graph::getDeviceDetailsInteractor), p(graph::getUpgradeComponentInteractor), p(graph::getAEMContentInteractor), p(graph::getSalesInteractor), p(graph::getShopDevicesContentInteractor), p(graph::getEnvironmentsInteractor), p(graph::getIconicInteractor), p(graph::getConfigInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private UpgradeEvaluationPresenter3 upgradeEvaluationPresenter3() {
    // Seven screen providers ahead of the base block.
    return UpgradeCurrentDevicePresenterFactory.create(p(graph::getSalesInteractor), p(graph::getUpgradeComponentInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getDeviceDetailsInteractor), p(graph::getContractInteractor), p(graph::getNetworkClient), p(graph::getEnvironmentsInteractor), p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor)).get();
  }

  private WebViewPresenter2 webViewPresenter2() {
    // The base block first, then the environments and shared preferences providers, the same order
    // as the authenticated web view presenter.
    return new WebViewPresenter_Factory(p(graph::getStorageManager), p(graph::getTrackingHelper), p(graph::getLoginInteractor), p(graph::getUserInteractor), p(graph::getCartInteractor), p(graph::getLookupDevicesInteractor), p(graph::getDataProvider), p(graph::getConnectivityManager), p(graph::getRemoteConfigClient), p(graph::getAccountInteractor), p(graph::getSupportEligibilityInteractor), p(graph::getBottomNavigationInteractor), p(graph::getLoginRouter), p(graph::getSubscriberSelectionControllerd), p(graph::getChatEngagementInteractor), p(graph::getDatapass2IEInteractor), p(graph::getAccountSubscriptionsInteractor), p(graph::getConfigInteractor), p(graph::getEnvironmentsInteractor), p(graph::getSharedPreferences)).get();
  }

  private WhatsNewPresenter whatsNewPresenter() {
    // No-argument construction plus base members.
    return injectBasePresenter(WhatsNewPresenterFactory.newInstance());
  }
}
