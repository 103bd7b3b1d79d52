/*
 * Declares the no-argument accessors through which callers obtain the app's interactors and
 * helpers. These cover account, billing, payment, sales, AEM content, support, chat and usage,
 * along with notification managers, analytics helpers and platform or library objects such as
 * SharedPreferences, Qualtrics and Moshi. The interface fixes only each accessor's return type.
 * Whether an accessor returns a shared or a fresh instance depends on the class that implements
 * it. Go by the return type rather than the name: getRemoteConfigClient returns RequestHeaders,
 * getNavigator returns a Moshi instance and getTrackingEvents returns AdobeConfigWrapper. Several
 * of the returned types are built by the provider classes in this package, each of which throws
 * rather than hand out null.
 */
package com.evdaro.app.di;

import android.content.SharedPreferences;

import com.qualtrics.digital.Qualtrics;
import com.evdaro.app.analytics.AdobeConfigWrapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.CoreDataProvider;
import com.evdaro.app.billing.BillingSummaryBuilder;
import com.evdaro.app.core.activity.SalesPlanHelper;
import com.evdaro.app.phone.PhoneDialer;
import com.evdaro.app.rating.RatingPrompter;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.service.notification.CareNotificationManager;
import com.evdaro.app.service.notification.PriorityStatusNotificationManager;
import com.evdaro.app.service.notification.WelcomeNotificationManager;
import com.evdaro.app.settings.StartupChecks;
import com.evdaro.app.ui.account.VideoChoicePresenter;
import com.evdaro.app.ui.deeplinking.DeepLinkRouter;
import com.evdaro.app.ui.deeplinking.DeeplinkIntentBuilder;
import com.evdaro.app.ui.login.BiometricAuthHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.ui.sales.cart.CartItemDetailsLoader;
import com.evdaro.app.util.ClickThrottle;
import com.evdaro.app.util.ForceUpdateChecker;
import com.evdaro.app.util.PaymentMethodsList;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.app.validation.FormValidator;
import com.evdaro.app.validation.InputValidator;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.EbillInteractor;
import com.evdaro.core.account.usecases.GetAccountPlanInteractor;
import com.evdaro.core.account.usecases.GetAccountServicesInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.account.usecases.GetAccountUpgradeEligibilityInteractor;
import com.evdaro.core.account.usecases.GetContractInteractor;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.aem.usecases.AEMPageContentInteractor;
import com.evdaro.core.aem.usecases.ATSTPermissionInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.CampaignContentInteractor;
import com.evdaro.core.aem.usecases.CurrentDeviceOptionsInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.aem.usecases.GetDevicePaymentOptionsInteractor;
import com.evdaro.core.aem.usecases.GetServiceDetailsInteractor;
import com.evdaro.core.aem.usecases.GetShopDevicesContentInteractor;
import com.evdaro.core.aem.usecases.ProtectionComponentInteractor;
import com.evdaro.core.aem.usecases.ShippingOptionsInteractor;
import com.evdaro.core.aem.usecases.TradeInOptionsInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.analytics.usecases.ABTestInteractor;
import com.evdaro.core.analytics.usecases.AddReportInteractor;
import com.evdaro.core.analytics.usecases.BmwVariableFactoryInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserHelpInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.billing.usecases.BillDownloadInteractor;
import com.evdaro.core.billing.usecases.BillingAddressInteractor;
import com.evdaro.core.billing.usecases.FinancialStatusInteractor;
import com.evdaro.core.callback.usecases.GetCallBackInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.chat.usecases.GetChatReasonCodesInteractor;
import com.evdaro.core.chat.usecases.TouchCommerceInteractor;
import com.evdaro.core.cta.usecases.CTAInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.findAStore.usecases.ImoFindAStoreInteractor;
import com.evdaro.core.payments.usecases.FutureDatedPaymentInteractor;
import com.evdaro.core.payments.usecases.PaymentArrangementInteractor;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;
import com.evdaro.core.payments.usecases.PaymentsInteractor;
import com.evdaro.core.reportissue.usecases.GetReportIssueTypesInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.IconicInteractor;
import com.evdaro.core.sales.usecases.LookupAccessoriesInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor;
import com.evdaro.core.sales.usecases.LookupServicesInteractor;
import com.evdaro.core.sales.usecases.OrderInteractor;
import com.evdaro.core.sales.usecases.PickupInStoreInteractor;
import com.evdaro.core.sales.usecases.PromotionsInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.settings.usecases.SettingsTestDataInteractor;
import com.evdaro.core.support.usecases.CanReportTodayInteractor;
import com.evdaro.core.support.usecases.GetCallbackReasonsInteractor;
import com.evdaro.core.support.usecases.GetMaxReportsPerDayInteractor;
import com.evdaro.core.support.usecases.GetSupportHelpCategoriesInteractor;
import com.evdaro.core.support.usecases.ReportissueInteractor;
import com.evdaro.core.support.usecases.SetMaxReportsPerDayInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import com.evdaro.core.usage.usecases.PreviousUsageInteractor;
import com.evdaro.core.usage.usecases.UsageInteractor;
import com.evdaro.data.support.chat.ChatDatabase;

public interface AppComponent {
	app.network.RequestHeaders getRemoteConfigClient();

	app.events.bus.EventBus getConnectivityManager();

	PhoneDialer getDeviceScreenModel();

	/**
	 * QualtricsFactory in this package builds this type through AppModule.provideQualtrics and
	 * throws a NullPointerException if that gives null.
	 */
	Qualtrics getQualtrics();

	/**
	 * One of the three inputs UserPaymentPresenterFactory needs to build the PaymentMethodsList
	 * that getAccountPresenter returns.
	 */
	PaymentMethodsInteractor getPaymentMethodsInteractor();

	ForceUpdateChecker getNavigationController();

	ShippingOptionsInteractor getShippingOptionsInteractor();

	PromotionsInteractor getPromotionsInteractor();

	SalesInteractor getSalesInteractor();

	LookupEligibilityInteractor getLookupEligibilityInteractor();

	EnvironmentsInteractor getEnvironmentsInteractor();

	LookupServicesInteractor getLookupServicesInteractor();

	LookupDevicesInteractor getLookupDevicesInteractor();

	FutureDatedPaymentInteractor getFutureDatedPaymentInteractor();

	DeepLinkRouter getDeepLinkHandler();

	/**
	 * RatingPresenterFactory builds this type by passing a RatingInteractor to
	 * AppModule.provideRatingHelper.
	 */
	RatingPrompter getRatingPrompter();

	BiometricAuthHelper getLoginViewModel();

	/**
	 * TradeInOptionsFactory builds this type from an AEMRepository through UseCaseModule.
	 */
	TradeInOptionsInteractor getTradeInOptionsInteractor();

	LoginPresenter getLoginRouter();

	DeeplinkIntentBuilder getDeepLinkRouter();

	BottomNavigationInteractor getBottomNavigationInteractor();

	SharedPreferences getSharedPreferences();

	BillingSummaryBuilder getSessionManager();

	CareNotificationManager getCareNotificationManager();

	WelcomeNotificationManager getWelcomeNotificationManager();

	GetAccountPlanInteractor getAccountPlanInteractor();

	AnalyticsTracker getTrackingHelper();

	GetCallBackInteractor getCallBackInteractor();

	com.squareup.moshi.Moshi getNavigator();

	CoreDataProvider getAnalyticsHub();

	CurrentDeviceOptionsInteractor getCurrentDeviceOptionsInteractor();

	/**
	 * AccountUpgradeEligibilityFactory builds this type from an AccountRepository and an
	 * OauthRepository through UseCaseModule.
	 */
	GetAccountUpgradeEligibilityInteractor getAccountUpgradeEligibilityInteractor();

	AdobeConfigWrapper getTrackingEvents();

	GetDeviceDetailsInteractor getDeviceDetailsInteractor();

	/**
	 * ReportIssueTypesFactory builds this type from an AEMRepository through UseCaseModule.
	 */
	GetReportIssueTypesInteractor getReportIssueTypesInteractor();

	GetDevicePaymentOptionsInteractor getDevicePaymentOptionsInteractor();

	ProtectionComponentInteractor getProtectionComponentInteractor();

	CartItemDetailsLoader getCartViewModel();

	LoginInteractor getLoginInteractor();

	UserHelpInteractor getUserHelpInteractor();

	ABTestInteractor getABTestInteractor();

	BmwVariableFactoryInteractor getBmwVariableFactoryInteractor();

	CampaignContentInteractor getCampaignContentInteractor();

	PaymentArrangementInteractor getPaymentArrangementInteractor();

	/**
	 * SupportHelpCategoriesFactory builds this type from an AEMRepository through UseCaseModule.
	 */
	GetSupportHelpCategoriesInteractor getSupportHelpCategoriesInteractor();

	PickupInStoreInteractor getPickupInStoreInteractor();

	/**
	 * AddReportInteractorFactory builds this type from a BmwRepository through UseCaseModule.
	 */
	AddReportInteractor getAddReportInteractor();

	UsageInteractor getUsageInteractor();

	PreviousUsageInteractor getPreviousUsageInteractor();

	LookupAccessoriesInteractor getLookupAccessoriesInteractor();

	/**
	 * BillDownloadFactory builds this type from a BillingRepository through UseCaseModule.
	 */
	BillDownloadInteractor getBillDownloadInteractor();

	FinancialStatusInteractor getFinancialStatusInteractor();

	SetMaxReportsPerDayInteractor getSetMaxReportsPerDayInteractor();

	/**
	 * UpgradeComponentFactory builds this type from an AEMRepository through UseCaseModule.
	 */
	UpgradeComponentInteractor getUpgradeComponentInteractor();

	BillingAddressInteractor getBillingAddressInteractor();

	IconicInteractor getIconicInteractor();

	ChatEngagementInteractor getChatEngagementInteractor();

	/**
	 * The first input that UserPaymentPresenterFactory passes to
	 * AppModule.providePaymentMethodManager.
	 */
	UserInteractor getUserInteractor();

	/**
	 * UserPaymentPresenterFactory.providePresenter builds this type from the UserInteractor,
	 * PaymentMethodsInteractor and ResourceHelper types, which getUserInteractor,
	 * getPaymentMethodsInteractor and getDataProvider also return.
	 */
	PaymentMethodsList getAccountPresenter();

	/**
	 * The third input that UserPaymentPresenterFactory passes to
	 * AppModule.providePaymentMethodManager.
	 */
	ResourceHelper getDataProvider();

	ClickThrottle getCheckoutPresenter();

	VideoChoicePresenter getAccountScreenModel();

	GetShopDevicesContentInteractor getShopDevicesContentInteractor();

	GetAccountSubscriptionsInteractor getAccountSubscriptionsInteractor();

	/**
	 * AccountServicesFactory builds this type from an AccountRepository and an OauthRepository
	 * through UseCaseModule.
	 */
	GetAccountServicesInteractor getAccountServicesInteractor();

	AEMContentInteractor getAEMContentInteractor();

	AEMPageContentInteractor getAEMPageContentInteractor();

	CTAInteractor getCtaInteractor();

	GetChatReasonCodesInteractor getChatReasonCodesInteractor();

	EbillInteractor getEbillInteractor();

	ImoFindAStoreInteractor getImoFindAStoreInteractor();

	/**
	 * PriorityStatusNotificationFactory builds this type from an Android NotificationManager and a
	 * NotificationCompat.Builder, the type getNotificationManagerCompat returns.
	 */
	PriorityStatusNotificationManager getPriorityStatusNotificationManager();

	/**
	 * ServiceDetailsFactory builds this type from an AEMRepository through UseCaseModule.
	 */
	GetServiceDetailsInteractor getServiceDetailsInteractor();

	/**
	 * TouchCommerceInteractorFactory builds this type from a TouchCommerceRepository through
	 * UseCaseModule.
	 */
	TouchCommerceInteractor getTouchCommerceInteractor();

	PaymentsInteractor getPaymentsInteractor();

	GetConfigInteractor getConfigInteractor();

	/**
	 * getSessionCache and getSessionStore give the InputValidator and the FormValidator.
	 * The one InputValidator holds one button: a form screen that opens over another, or that
	 * another opens over, gets its own instead.
	 */
	InputValidator getSessionCache();

	Datapass2IEInteractor getDatapass2IEInteractor();

	GetContractInteractor getContractInteractor();

	AccountInteractor getAccountInteractor();

	ChatDatabase getChatDatabase();

	OrderInteractor getOrderInteractor();

	FormValidator getSessionStore();

	StartupChecks getStartupChecks();

	ATSTPermissionInteractor getAtstPermissionInteractor();

	GetMaxReportsPerDayInteractor getGetMaxReportsPerDayInteractor();

	CartInteractor getCartInteractor();

	app.datasource.network.NetworkStatus geNetworkStatus();

	SubscriberSelectionController getSubscriberSelectionControllerd();

	SettingsTestDataInteractor getSettingsTestDataInteractor();

	/**
	 * The same type that PriorityStatusNotificationFactory passes to AppModule as the builder
	 * argument.
	 */
	androidx.core.app.NotificationCompat.Builder getNotificationManagerCompat();

	GetCallbackReasonsInteractor getCallbackReasonsInteractor();

	CanReportTodayInteractor getCanReportTodayInteractor();

	PlatformHelper getStorageManager();

	SupportEligibilityInteractor getSupportEligibilityInteractor();

	ReportissueInteractor getReportissueInteractor();

	SalesPlanHelper getNetworkClient();
}
