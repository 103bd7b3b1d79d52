/*
 * Builds one Provider per binding from AppModule, UseCaseModule and RepositoryModule in the
 * constructor, then answers each AppComponent accessor by calling get() on the matching provider.
 * Data moves up a fixed chain. SharedPreferences, Moshi and the data store feed the request
 * headers and the environment repository, and those feed the client and service factories. The
 * OAuth repository sits under the OauthServiceFactory from which most API services are built, and
 * repositories, interactors and app-level helpers and presenters stack on top. State shared across
 * the graph lives in the DoubleCheck caches, so every consumer of a cached binding holds the same
 * object. The constructor must run to its end before any accessor is called; after that, accessors
 * may be called in any order.
 */
package com.evdaro.app.di;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import androidx.core.app.NotificationCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.lifecycle.ViewModelProvider;
import app.account.api.AccountApi;
import app.aem.api.AemContentApi;
import app.analytics.BmwService;
import app.auth.AuthService;
import app.auth.EapTokenService;
import app.auth.EnvironmentIds;
import app.auth.MagNetworkService;
import app.auth.SimAuthService;
import app.auth.TokenCipher;
import app.auth.UserApi;
import app.auth.UserHelpService;
import app.billing.BillingService;
import app.callback.CallBackService;
import app.cta.CTAService;
import app.data.order.CartApi;
import app.data.order.IconicApi;
import app.data.order.LookupApi;
import app.data.order.OrderApi;
import app.datasource.AemIconLoader;
import app.datasource.DataSourceFactory;
import app.datasource.network.NetworkStatus;
import app.di.providers.ABTestRepositoryFactory;
import app.di.providers.AccountInfoFactory;
import app.di.providers.AccountRepositoryFactory;
import app.di.providers.AemRepositoryFactory;
import app.di.providers.BillingRepositoryFactory;
import app.di.providers.BmwRepositoryFactory;
import app.di.providers.CallBackRepositoryFactory;
import app.di.providers.CartFactory;
import app.di.providers.CartRepositoryFactory;
import app.di.providers.CatalogServiceFactory;
import app.di.providers.ChannelFactory;
import app.di.providers.CheckoutSessionFactory;
import app.di.providers.ClientServiceFactory;
import app.di.providers.ComposerFactory;
import app.di.providers.ConfigFactory;
import app.di.providers.ConnectivityFactory;
import app.di.providers.CouponFactory;
import app.di.providers.CtaRepositoryFactory;
import app.di.providers.DomainServiceFactory;
import app.di.providers.EnvironmentListFactory;
import app.di.providers.EventBusFactory;
import app.di.providers.FutureDatedPaymentRepositoryFactory;
import app.di.providers.IconicRepositoryFactory;
import app.di.providers.ImoFindAStoreRepositoryFactory;
import app.di.providers.InvoiceFactory;
import app.di.providers.LocationServiceFactory;
import app.di.providers.LookupRepositoryFactory;
import app.di.providers.ModelAdapterFactory;
import app.di.providers.NetworkServiceProvider;
import app.di.providers.NotificationFactory;
import app.di.providers.OfferServiceFactory;
import app.di.providers.OrderFactory;
import app.di.providers.OrderServiceFactory;
import app.di.providers.PaymentArrangementApiFactory;
import app.di.providers.PaymentArrangementRepositoryProvider;
import app.di.providers.PaymentRepositoryFactory;
import app.di.providers.PaymentServiceFactory;
import app.di.providers.PermissionPreferencesRepositoryFactory;
import app.di.providers.PickupInStoreRepositoryFactory;
import app.di.providers.PreferencesFactory;
import app.di.providers.PriceFactory;
import app.di.providers.ProcessorFactory;
import app.di.providers.ProductDetailsFactory;
import app.di.providers.PromotionsRepositoryFactory;
import app.di.providers.ProvidesAuthServiceFactory;
import app.di.providers.ProvidesCartApiFactory;
import app.di.providers.ProvidesChatDataFactory;
import app.di.providers.ProvidesChatEngagementRepositoryFactory;
import app.di.providers.ProvidesDatapass2IERepositoryFactory;
import app.di.providers.ProvidesDatapass2IEServiceFactory;
import app.di.providers.ProvidesDatastoreFactory;
import app.di.providers.ProvidesEnvironmentFactory;
import app.di.providers.ProvidesEnvironmentIdsFactory;
import app.di.providers.ProvidesOauthRepositoryFactory;
import app.di.providers.ProvidesOrderApiFactory;
import app.di.providers.ProvidesOrderRepositoryFactory;
import app.di.providers.ProvidesRequestHeadersFactory;
import app.di.providers.ProvidesTokenizerApiClientFactory;
import app.di.providers.ProvidesTouchCommerceApiClientFactory;
import app.di.providers.ProvidesTouchCommerceRepositoryFactory;
import app.di.providers.ProvidesTouchCommerceServiceFactory;
import app.di.providers.ProvidesUsageRepositoryFactory;
import app.di.providers.ProvidesUsageServiceFactory;
import app.di.providers.ProvidesUserHelpRepositoryFactory;
import app.di.providers.RatingRepositoryFactory;
import app.di.providers.SalesRepositoryFactory;
import app.di.providers.ServiceFactory;
import app.di.providers.SessionManagerFactory;
import app.di.providers.SettingsFactory;
import app.di.providers.SettingsRepositoryFactory;
import app.di.providers.ShippingRepositoryFactory;
import app.di.providers.SupportRepositoryFactory;
import app.di.providers.TelephonyFeaturesInteractorFactory;
import app.di.providers.TelephonyManagerFactory;
import app.di.providers.UserApiFactory;
import app.di.providers.UserRepositoryFactory;
import app.environment.repository.EnvironmentRepositoryImpl;
import app.events.bus.EventBus;
import app.findstore.StoreService;
import app.network.AemServiceFactory;
import app.network.AnalyticsServiceFactory;
import app.network.AppInfoApiClient;
import app.network.ConsumerServiceFactory;
import app.network.DatapassApiClient;
import app.network.ImoApiClient;
import app.network.OauthServiceFactory;
import app.network.RequestHeaders;
import app.network.TokenizerApiClient;
import app.network.TouchCommerceApiClient;
import app.payment.api.FutureDatedPaymentApi;
import app.payment.api.PaymentArrangementApi;
import app.payment.api.PaymentService;
import app.payment.api.TokenizerService;
import app.permissions.PermissionService;
import app.promotions.network.PromotionsService;
import app.data.impl.support.SupportService;
import app.usage.UsageService;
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
import com.evdaro.core.account.AccountRepository;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.EbillInteractor;
import com.evdaro.core.account.usecases.GetAccountDigitalRightsInteractor;
import com.evdaro.core.account.usecases.GetAccountPlanInteractor;
import com.evdaro.core.account.usecases.GetAccountServicesInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.account.usecases.GetAccountUpgradeEligibilityInteractor;
import com.evdaro.core.account.usecases.GetContractInteractor;
import com.evdaro.core.aem.AEMRepository;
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
import com.evdaro.core.analytics.ABTestRepository;
import com.evdaro.core.analytics.BmwRepository;
import com.evdaro.core.analytics.usecases.ABTestInteractor;
import com.evdaro.core.analytics.usecases.AddReportInteractor;
import com.evdaro.core.analytics.usecases.BmwVariableFactoryInteractor;
import com.evdaro.core.authentication.OauthRepository;
import com.evdaro.core.authentication.UserHelpRepository;
import com.evdaro.core.authentication.UserRepository;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserHelpInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.billing.BillingRepository;
import com.evdaro.core.billing.usecases.BillDownloadInteractor;
import com.evdaro.core.billing.usecases.BillingAddressInteractor;
import com.evdaro.core.billing.usecases.FinancialStatusInteractor;
import com.evdaro.core.callback.CallBackRepository;
import com.evdaro.core.callback.usecases.GetCallBackInteractor;
import com.evdaro.core.chat.ChatEngagementRepository;
import com.evdaro.core.chat.Datapass2IERepository;
import com.evdaro.core.chat.TouchCommerceRepository;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.chat.usecases.GetChatReasonCodesInteractor;
import com.evdaro.core.chat.usecases.TouchCommerceInteractor;
import com.evdaro.core.cta.CTARepository;
import com.evdaro.core.cta.usecases.CTAInteractor;
import com.evdaro.core.environment.entities.Environment;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.findAStore.ImoFindAStoreRepository;
import com.evdaro.core.findAStore.usecases.ImoFindAStoreInteractor;
import com.evdaro.core.payments.FutureDatedPaymentRepository;
import com.evdaro.core.payments.PaymentArrangementRepository;
import com.evdaro.core.payments.PaymentRepository;
import com.evdaro.core.payments.usecases.FutureDatedPaymentInteractor;
import com.evdaro.core.payments.usecases.PaymentArrangementInteractor;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;
import com.evdaro.core.payments.usecases.PaymentsInteractor;
import com.evdaro.core.rating.RatingInteractor;
import com.evdaro.core.rating.RatingRepository;
import com.evdaro.core.reportissue.usecases.GetReportIssueTypesInteractor;
import com.evdaro.core.sales.CartRepository;
import com.evdaro.core.sales.IconicRepository;
import com.evdaro.core.sales.LookupRepository;
import com.evdaro.core.sales.OrderRepository;
import com.evdaro.core.sales.PickupInStoreRepository;
import com.evdaro.core.sales.PromotionsRepository;
import com.evdaro.core.sales.SalesRepository;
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
import com.evdaro.core.settings.SettingsRepository;
import com.evdaro.core.settings.usecases.SettingsTestDataInteractor;
import com.evdaro.core.support.SupportRepository;
import com.evdaro.core.support.usecases.CanReportTodayInteractor;
import com.evdaro.core.support.usecases.GetCallbackReasonsInteractor;
import com.evdaro.core.support.usecases.GetMaxReportsPerDayInteractor;
import com.evdaro.core.support.usecases.GetSupportHelpCategoriesInteractor;
import com.evdaro.core.support.usecases.ReportissueInteractor;
import com.evdaro.core.support.usecases.SetMaxReportsPerDayInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import com.evdaro.core.usage.UsageRepository;
import com.evdaro.core.usage.usecases.PreviousUsageInteractor;
import com.evdaro.core.usage.usecases.UsageInteractor;
import com.evdaro.core.userpermissions.PermissionPreferencesRepository;
import com.evdaro.core.userpermissions.usecases.PermissionPreferencesInteractor;
import com.evdaro.core.util.IDeviceUtils;
import com.evdaro.core.util.telephony.TelephonyFeaturesInteractor;
import com.evdaro.data.datastore.DataStoreAccessor;
import com.evdaro.data.support.chat.ChatDatabase;
import com.evdaro.data.support.chat.ChatService;
import com.evdaro.data.support.chat.Datapass2IEService;
import com.evdaro.data.support.chat.TouchCommerceService;
import com.qualtrics.digital.Qualtrics;
import com.squareup.moshi.Moshi;
import java.util.List;

import app.di.providers.RepositoryModule;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The application's object graph: every entry point of {@link AppComponent}, built by hand from
 * AppModule, UseCaseModule and RepositoryModule through the existing factories. Objects the
 * modules mark {@code @ApplicationScope}, and the repositories and interactors, are made once per
 * graph; the other bindings give a new object on every request, as their modules do. Nothing is
 * created before it is first asked for, so the graph may be built before Application.onCreate.
 */
public final class AppGraph implements AppComponent {
  /**
   * The AppModule handed to the constructor. The lambdas that call AppModule provide methods (the
   * welcome and priority-status notification managers, click throttle, input validator and form
   * validator) capture the constructor parameter of the same name, which is this same object.
   */
  private final AppModule appModule;

  /**
   * The UseCaseModule handed to the constructor. Every interactor lambda in the constructor passes
   * the constructor parameter, which refers to this same object, as the first argument of its
   * static provide method.
   */
  private final UseCaseModule useCaseModule;

  /**
   * Source of every repository, API, client and service binding; each RepositoryModule-based
   * factory in the constructor receives it as its first argument.
   */
  private final RepositoryModule repositoryModule;

  /**
   * Each Provider field backs one binding. A field assigned through DoubleCheck.provider hands out
   * a single instance for the life of this graph, created on its first get(). A field assigned a
   * bare factory or lambda goes back to that factory or lambda on every get(), so what its callers
   * share depends on that code.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<RequestHeaders> requestHeadersProvider;
  private final Provider<ConnectivityManager> connectivityManagerProvider;
  private final Provider<NetworkStatus> networkStatusProvider;
  private final Provider<Moshi> moshiProvider;
  private final Provider<DataStoreAccessor> dataStoreAccessorProvider;
  private final Provider<DataSourceFactory> dataSourceFactoryProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Context> contextProvider;
  private final Provider<PhoneDialer> phoneDialerProvider;
  private final Provider<Qualtrics> qualtricsProvider;
  private final Provider<List<Environment>> environmentListProvider;
  private final Provider<EnvironmentRepositoryImpl> environmentRepositoryImplProvider;
  private final Provider<ConsumerServiceFactory> consumerServiceFactoryProvider;
  private final Provider<AuthService> authServiceProvider;
  private final Provider<AppInfoApiClient> appInfoApiClientProvider;
  private final Provider<SimAuthService> simAuthServiceProvider;
  private final Provider<EnvironmentIds> environmentIdsProvider;
  private final Provider<IDeviceUtils> iDeviceUtilsProvider;
  private final Provider<MagNetworkService> magNetworkServiceProvider;
  private final Provider<EapTokenService> eapTokenServiceProvider;
  private final Provider<TokenCipher> tokenCipherProvider;
  private final Provider<AemServiceFactory> aemServiceFactoryProvider;
  private final Provider<AemContentApi> aemContentApiProvider;
  private final Provider<AemIconLoader> aemIconLoaderProvider;
  private final Provider<AEMRepository> aEMRepositoryProvider;
  private final Provider<GetConfigInteractor> getConfigInteractorProvider;
  private final Provider<OauthRepository> oauthRepositoryProvider;
  private final Provider<OauthServiceFactory> oauthServiceFactoryProvider;
  private final Provider<PaymentService> paymentServiceProvider;
  private final Provider<TokenizerApiClient> tokenizerApiClientProvider;
  private final Provider<TokenizerService> tokenizerServiceProvider;
  private final Provider<PaymentRepository> paymentRepositoryProvider;
  private final Provider<PaymentMethodsInteractor> paymentMethodsInteractorProvider;
  private final Provider<ForceUpdateChecker> forceUpdateCheckerProvider;
  private final Provider<ShippingOptionsInteractor> shippingOptionsInteractorProvider;
  private final Provider<PromotionsService> promotionsServiceProvider;
  private final Provider<PromotionsRepository> promotionsRepositoryProvider;
  private final Provider<PromotionsInteractor> promotionsInteractorProvider;
  private final Provider<SalesRepository> salesRepositoryProvider;
  private final Provider<SalesInteractor> salesInteractorProvider;
  private final Provider<LookupApi> lookupApiProvider;
  private final Provider<LookupRepository> lookupRepositoryProvider;
  private final Provider<LookupEligibilityInteractor> lookupEligibilityInteractorProvider;
  private final Provider<EnvironmentsInteractor> environmentsInteractorProvider;
  private final Provider<LookupServicesInteractor> lookupServicesInteractorProvider;
  private final Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider;
  private final Provider<FutureDatedPaymentApi> futureDatedPaymentApiProvider;
  private final Provider<FutureDatedPaymentRepository> futureDatedPaymentRepositoryProvider;
  private final Provider<FutureDatedPaymentInteractor> futureDatedPaymentInteractorProvider;
  private final Provider<DeeplinkIntentBuilder> deeplinkIntentBuilderProvider;
  private final Provider<AnalyticsServiceFactory> analyticsServiceFactoryProvider;
  private final Provider<BmwService> bmwServiceProvider;
  private final Provider<BmwRepository> bmwRepositoryProvider;
  private final Provider<AddReportInteractor> addReportInteractorProvider;
  private final Provider<AdobeConfigWrapper> adobeConfigWrapperProvider;
  private final Provider<CoreDataProvider> coreDataProviderProvider;
  private final Provider<UserApi> userApiProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AccountApi> accountApiProvider;
  private final Provider<AccountRepository> accountRepositoryProvider;
  private final Provider<UserInteractor> userInteractorProvider;
  private final Provider<AccountInteractor> accountInteractorProvider;
  private final Provider<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractorProvider;
  private final Provider<SubscriberSelectionController> subscriberSelectionControllerProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<DeepLinkRouter> deepLinkRouterProvider;
  private final Provider<RatingRepository> ratingRepositoryProvider;
  private final Provider<RatingInteractor> ratingInteractorProvider;
  private final Provider<RatingPrompter> ratingPrompterProvider;
  private final Provider<FingerprintManagerCompat> fingerprintManagerCompatProvider;
  private final Provider<KeyguardManager> keyguardManagerProvider;
  private final Provider<BiometricAuthHelper> biometricAuthHelperProvider;
  private final Provider<TradeInOptionsInteractor> tradeInOptionsInteractorProvider;
  private final Provider<LoginInteractor> loginInteractorProvider;
  private final Provider<ChatService> chatServiceProvider;
  private final Provider<ChatEngagementRepository> chatEngagementRepositoryProvider;
  private final Provider<ChatEngagementInteractor> chatEngagementInteractorProvider;
  private final Provider<CartApi> cartApiProvider;
  private final Provider<CartRepository> cartRepositoryProvider;
  private final Provider<CartInteractor> cartInteractorProvider;
  private final Provider<ResourceHelper> resourceHelperProvider;
  private final Provider<LoginPresenter> loginPresenterProvider;
  private final Provider<TelephonyManager> telephonyManagerProvider;
  private final Provider<TelephonyFeaturesInteractor> telephonyFeaturesInteractorProvider;
  private final Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider;
  private final Provider<BillingService> billingServiceProvider;
  private final Provider<BillingRepository> billingRepositoryProvider;
  private final Provider<FinancialStatusInteractor> financialStatusInteractorProvider;
  private final Provider<PaymentsInteractor> paymentsInteractorProvider;
  private final Provider<BillingSummaryBuilder> billingSummaryBuilderProvider;
  private final Provider<NotificationManager> notificationManagerProvider;
  private final Provider<NotificationCompat.Builder> notificationBuilderProvider;
  private final Provider<CareNotificationManager> careNotificationManagerProvider;
  private final Provider<WelcomeNotificationManager> welcomeNotificationManagerProvider;
  private final Provider<GetAccountPlanInteractor> getAccountPlanInteractorProvider;
  private final Provider<CallBackService> callBackServiceProvider;
  private final Provider<CallBackRepository> callBackRepositoryProvider;
  private final Provider<GetCallBackInteractor> getCallBackInteractorProvider;
  private final Provider<CurrentDeviceOptionsInteractor> currentDeviceOptionsInteractorProvider;
  private final Provider<GetAccountUpgradeEligibilityInteractor> getAccountUpgradeEligibilityInteractorProvider;
  private final Provider<GetDeviceDetailsInteractor> getDeviceDetailsInteractorProvider;
  private final Provider<GetReportIssueTypesInteractor> getReportIssueTypesInteractorProvider;
  private final Provider<GetDevicePaymentOptionsInteractor> getDevicePaymentOptionsInteractorProvider;
  private final Provider<ProtectionComponentInteractor> protectionComponentInteractorProvider;
  private final Provider<GetServiceDetailsInteractor> getServiceDetailsInteractorProvider;
  private final Provider<CartItemDetailsLoader> cartItemDetailsLoaderProvider;
  private final Provider<UserHelpService> userHelpServiceProvider;
  private final Provider<UserHelpRepository> userHelpRepositoryProvider;
  private final Provider<UserHelpInteractor> userHelpInteractorProvider;
  private final Provider<ABTestRepository> aBTestRepositoryProvider;
  private final Provider<ABTestInteractor> aBTestInteractorProvider;
  private final Provider<BmwVariableFactoryInteractor> bmwVariableFactoryInteractorProvider;
  private final Provider<CampaignContentInteractor> campaignContentInteractorProvider;
  private final Provider<PaymentArrangementApi> paymentArrangementApiProvider;
  private final Provider<PaymentArrangementRepository> paymentArrangementRepositoryProvider;
  private final Provider<PaymentArrangementInteractor> paymentArrangementInteractorProvider;
  private final Provider<GetSupportHelpCategoriesInteractor> getSupportHelpCategoriesInteractorProvider;
  private final Provider<PickupInStoreRepository> pickupInStoreRepositoryProvider;
  private final Provider<PickupInStoreInteractor> pickupInStoreInteractorProvider;
  private final Provider<UsageService> usageServiceProvider;
  private final Provider<UsageRepository> usageRepositoryProvider;
  private final Provider<UsageInteractor> usageInteractorProvider;
  private final Provider<PreviousUsageInteractor> previousUsageInteractorProvider;
  private final Provider<LookupAccessoriesInteractor> lookupAccessoriesInteractorProvider;
  private final Provider<BillDownloadInteractor> billDownloadInteractorProvider;
  private final Provider<SupportService> supportServiceProvider;
  private final Provider<SupportRepository> supportRepositoryProvider;
  private final Provider<SetMaxReportsPerDayInteractor> setMaxReportsPerDayInteractorProvider;
  private final Provider<UpgradeComponentInteractor> upgradeComponentInteractorProvider;
  private final Provider<BillingAddressInteractor> billingAddressInteractorProvider;
  private final Provider<IconicApi> iconicApiProvider;
  private final Provider<IconicRepository> iconicRepositoryProvider;
  private final Provider<IconicInteractor> iconicInteractorProvider;
  private final Provider<PaymentMethodsList> paymentMethodsListProvider;
  private final Provider<ClickThrottle> clickThrottleProvider;
  private final Provider<GetAccountDigitalRightsInteractor> getAccountDigitalRightsInteractorProvider;
  private final Provider<AEMPageContentInteractor> aEMPageContentInteractorProvider;
  private final Provider<VideoChoicePresenter> videoChoicePresenterProvider;
  private final Provider<GetShopDevicesContentInteractor> getShopDevicesContentInteractorProvider;
  private final Provider<GetAccountServicesInteractor> getAccountServicesInteractorProvider;
  private final Provider<AEMContentInteractor> aEMContentInteractorProvider;
  private final Provider<CTAService> cTAServiceProvider;
  private final Provider<CTARepository> cTARepositoryProvider;
  private final Provider<CTAInteractor> cTAInteractorProvider;
  private final Provider<GetChatReasonCodesInteractor> getChatReasonCodesInteractorProvider;
  private final Provider<EbillInteractor> ebillInteractorProvider;
  private final Provider<ImoApiClient> imoApiClientProvider;
  private final Provider<StoreService> storeServiceProvider;
  private final Provider<ImoFindAStoreRepository> imoFindAStoreRepositoryProvider;
  private final Provider<ImoFindAStoreInteractor> imoFindAStoreInteractorProvider;
  private final Provider<PriorityStatusNotificationManager> priorityStatusNotificationManagerProvider;
  private final Provider<TouchCommerceApiClient> touchCommerceApiClientProvider;
  private final Provider<TouchCommerceService> touchCommerceServiceProvider;
  private final Provider<TouchCommerceRepository> touchCommerceRepositoryProvider;
  private final Provider<TouchCommerceInteractor> touchCommerceInteractorProvider;
  private final Provider<InputValidator> inputValidatorProvider;
  private final Provider<DatapassApiClient> datapassApiClientProvider;
  private final Provider<Datapass2IEService> datapass2IEServiceProvider;
  private final Provider<Datapass2IERepository> datapass2IERepositoryProvider;
  private final Provider<Datapass2IEInteractor> datapass2IEInteractorProvider;
  private final Provider<GetContractInteractor> getContractInteractorProvider;
  private final Provider<ChatDatabase> chatDatabaseProvider;
  private final Provider<OrderApi> orderApiProvider;
  private final Provider<OrderRepository> orderRepositoryProvider;
  private final Provider<OrderInteractor> orderInteractorProvider;
  private final Provider<FormValidator> formValidatorProvider;
  private final Provider<PermissionService> permissionServiceProvider;
  private final Provider<PermissionPreferencesRepository> permissionPreferencesRepositoryProvider;
  private final Provider<PermissionPreferencesInteractor> permissionPreferencesInteractorProvider;
  private final Provider<StartupChecks> startupChecksProvider;
  private final Provider<ATSTPermissionInteractor> aTSTPermissionInteractorProvider;
  private final Provider<GetMaxReportsPerDayInteractor> getMaxReportsPerDayInteractorProvider;
  private final Provider<SettingsRepository> settingsRepositoryProvider;
  private final Provider<SettingsTestDataInteractor> settingsTestDataInteractorProvider;
  private final Provider<GetCallbackReasonsInteractor> getCallbackReasonsInteractorProvider;
  private final Provider<CanReportTodayInteractor> canReportTodayInteractorProvider;
  private final Provider<PlatformHelper> platformHelperProvider;
  private final Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider;
  private final Provider<ReportissueInteractor> reportissueInteractorProvider;
  private final Provider<SalesPlanHelper> salesPlanHelperProvider;

  public AppGraph(AppModule appModule, UseCaseModule useCaseModule,
      RepositoryModule repositoryModule) {
    // Stores the three modules before any provider is built; the provider assignments that follow
    // must stay in dependency order. A bound reference such as sharedPreferencesProvider::get
    // reads the field at that point, so Java's definite-assignment check rejects a line that names
    // a provider field before it is assigned.
    this.appModule = appModule;
    this.useCaseModule = useCaseModule;
    this.repositoryModule = repositoryModule;
    // Not wrapped in DoubleCheck, so each get() returns whatever SharedPreferencesFactory gives.
    // Request headers, the OAuth repository, the analytics tracker, the login presenter, care
    // notifications, the sales plan helper and getSharedPreferences all read through this one
    // provider.
    this.sharedPreferencesProvider = SharedPreferencesFactory.create(appModule);
    // One RequestHeaders per graph. The consumer, app-info, OAuth, IMO and datapass client
    // factories, the login presenter and getRemoteConfigClient all receive this cached provider,
    // so they work on the same headers object.
    this.requestHeadersProvider = DoubleCheck.provider(ProvidesRequestHeadersFactory.create(repositoryModule, sharedPreferencesProvider::get));
    // Unscoped: the MAG network service and NetworkStatus read it through their own get() calls.
    this.connectivityManagerProvider = ConnectivityManagerFactory.create(appModule);
    // NetworkStatus is not cached here. geNetworkStatus and the data-source factory both read
    // through this provider, so whether they see one NetworkStatus or several depends on
    // NetworkMonitorFactory, not on this graph.
    this.networkStatusProvider = NetworkMonitorFactory.create(appModule, p(connectivityManagerProvider::get));
    // The Moshi instance is cached and reused as the JSON source for the data store and the client
    // and service factories. It also goes to the cart, order and iconic APIs, the A/B test
    // repository, care notifications and the support repository, and getNavigator returns it.
    this.moshiProvider = DoubleCheck.provider(ProvidesEnvironmentFactory.create(repositoryModule));
    // One DataStoreAccessor per graph, built from Moshi. The environment, OAuth, AEM, payment,
    // lookup, BMW, user, account, rating, chat engagement, cart, billing, support, CTA, order,
    // permission-preferences and settings repositories, plus the data-source factory, all receive
    // this same accessor.
    this.dataStoreAccessorProvider = DoubleCheck.provider(ProvidesDatastoreFactory.create(repositoryModule, moshiProvider::get));
    // Cached DataSourceFactory combining network status with the data store. The event bus and the
    // OAuth repository are built on it, so it is assigned before both.
    this.dataSourceFactoryProvider = DoubleCheck.provider(ShippingRepositoryFactory.create(repositoryModule, networkStatusProvider::get, dataStoreAccessorProvider::get));
    // A single EventBus created from the data-source factory. The user repository, the OAuth
    // repository, the login presenter and getConnectivityManager all hold this same instance.
    this.eventBusProvider = DoubleCheck.provider(EventBusFactory.create(repositoryModule, dataSourceFactoryProvider::get));
    // Unscoped Context from AppModule; the phone dialer, device utils and telephony manager read
    // it when they are first built.
    this.contextProvider = ContextFactory.create(appModule);
    // The lambda runs only on the first get(). It then reads the Context provider and constructs
    // the dialer, and every later getDeviceScreenModel call returns that dialer.
    this.phoneDialerProvider = DoubleCheck.provider(() -> new PhoneDialer(contextProvider.get()));
    this.qualtricsProvider = DoubleCheck.provider(QualtricsFactory.create(appModule));
    // The environment list is cached and feeds, together with the data store, the
    // EnvironmentRepositoryImpl on the next line.
    this.environmentListProvider = DoubleCheck.provider(EnvironmentListFactory.create(repositoryModule));
    // One environment repository per graph. Every client factory that takes an environment
    // (consumer, app-info, MAG network, AEM, OAuth, tokenizer, analytics, IMO, touch commerce and
    // datapass) and EnvironmentsInteractor share this instance.
    this.environmentRepositoryImplProvider = DoubleCheck.provider(SessionManagerFactory.create(repositoryModule, environmentListProvider::get, dataStoreAccessorProvider::get));
    // The consumer service factory needs the environment, Moshi and request headers, so it comes
    // after all three; AuthService is built from it on the next line.
    this.consumerServiceFactoryProvider = DoubleCheck.provider(CouponFactory.create(repositoryModule, environmentRepositoryImplProvider::get, moshiProvider::get, requestHeadersProvider::get));
    this.authServiceProvider = DoubleCheck.provider(ProvidesAuthServiceFactory.create(repositoryModule, consumerServiceFactoryProvider::get));
    // The p(...) wrappers add no caching or checks: each wrapped get() calls straight through to
    // the cached provider, so the app-info client still sees the single environment, Moshi and
    // headers instances.
    this.appInfoApiClientProvider = DoubleCheck.provider(ServiceFactory.create(repositoryModule, p(environmentRepositoryImplProvider::get), p(moshiProvider::get), p(requestHeadersProvider::get)));
    // SimAuthService is built only from the app-info client and is one of the auth inputs of the
    // OAuth repository.
    this.simAuthServiceProvider = DoubleCheck.provider(ModelAdapterFactory.create(repositoryModule, p(appInfoApiClientProvider::get)));
    this.environmentIdsProvider = DoubleCheck.provider(ProvidesEnvironmentIdsFactory.create(repositoryModule));
    // Device utils are cached. They are built from the Context on first use and shared by the MAG
    // network service and the OAuth repository.
    this.iDeviceUtilsProvider = DoubleCheck.provider(DeviceUtilsFactory.create(appModule, p(contextProvider::get)));
    // The MAG network service combines the unscoped ConnectivityManager provider with the cached
    // environment repository and device utils.
    this.magNetworkServiceProvider = DoubleCheck.provider(ConnectivityFactory.create(repositoryModule, p(connectivityManagerProvider::get), p(environmentRepositoryImplProvider::get), p(iDeviceUtilsProvider::get)));
    this.eapTokenServiceProvider = DoubleCheck.provider(ConfigFactory.create(repositoryModule));
    // Unscoped TokenCipher. The OAuth repository and the chat engagement repository each get
    // theirs through this provider, so sharing depends on ChatReasonCodesFactory.
    this.tokenCipherProvider = ChatReasonCodesFactory.create(appModule);
    // The AEM service factory takes no request headers or OAuth repository, only the environment
    // and Moshi, so AEM content can be loaded without the OAuth chain.
    this.aemServiceFactoryProvider = DoubleCheck.provider(ProductDetailsFactory.create(repositoryModule, environmentRepositoryImplProvider::get, moshiProvider::get));
    this.aemContentApiProvider = DoubleCheck.provider(DomainServiceFactory.create(repositoryModule, aemServiceFactoryProvider::get));
    this.aemIconLoaderProvider = DoubleCheck.provider(AnalyticsConfigFactory.create(appModule));
    // One AEM repository per graph, fed by the AEM content API, the icon loader and the data
    // store. GetConfigInteractor and the many content interactors below (shipping, trade-in,
    // device details, campaign, upgrade, support categories, chat reason codes and others) all
    // read from it.
    this.aEMRepositoryProvider = DoubleCheck.provider(AemRepositoryFactory.create(repositoryModule, aemContentApiProvider::get, aemIconLoaderProvider::get, dataStoreAccessorProvider::get));
    // Built before the OAuth repository because that repository takes it as an input. The
    // force-update checker, login presenter, billing summary builder, startup checks and sales
    // plan helper also read it.
    this.getConfigInteractorProvider = DoubleCheck.provider(GetConfigInteractorFactory.create(useCaseModule, p(aEMRepositoryProvider::get)));
    // The OAuth repository takes fourteen inputs. They are the auth, SIM auth, environment-id, MAG
    // network and EAP token services; the data-source factory, Moshi and the data store; the
    // environment repository; the event bus and SharedPreferences; the cipher;
    // GetConfigInteractor; and device utils. Being cached, it is the one instance handed to the
    // OAuth service factory and to every interactor that takes oauthRepositoryProvider.
    this.oauthRepositoryProvider = DoubleCheck.provider(ProvidesOauthRepositoryFactory.create(repositoryModule, authServiceProvider::get, simAuthServiceProvider::get, environmentIdsProvider::get, magNetworkServiceProvider::get, eapTokenServiceProvider::get, dataSourceFactoryProvider::get, moshiProvider::get, dataStoreAccessorProvider::get, environmentRepositoryImplProvider::get, eventBusProvider::get, sharedPreferencesProvider::get, tokenCipherProvider::get, getConfigInteractorProvider::get, iDeviceUtilsProvider::get));
    // The OAuth service factory joins the environment, Moshi, OAuth repository and request
    // headers. The payment, promotions, lookup, future-dated payment, user, account, chat, cart,
    // billing, callback, user-help, payment-arrangement, pickup, usage, support, iconic, CTA,
    // order and permission services are all built from this one factory, so each of them depends
    // on the OAuth repository through it.
    this.oauthServiceFactoryProvider = DoubleCheck.provider(OrderServiceFactory.create(repositoryModule, environmentRepositoryImplProvider::get, moshiProvider::get, oauthRepositoryProvider::get, requestHeadersProvider::get));
    this.paymentServiceProvider = DoubleCheck.provider(PaymentServiceFactory.create(repositoryModule, oauthServiceFactoryProvider::get));
    // The tokenizer client takes only the environment and Moshi, without the OAuth factory or
    // request headers.
    this.tokenizerApiClientProvider = DoubleCheck.provider(ProvidesTokenizerApiClientFactory.create(repositoryModule, environmentRepositoryImplProvider::get, moshiProvider::get));
    this.tokenizerServiceProvider = DoubleCheck.provider(PriceFactory.create(repositoryModule, p(tokenizerApiClientProvider::get)));
    // The payment repository combines the OAuth-based payment service, the data store and the
    // tokenizer service. Payment methods and payments interactors both read this single
    // repository.
    this.paymentRepositoryProvider = DoubleCheck.provider(PaymentRepositoryFactory.create(repositoryModule, paymentServiceProvider::get, dataStoreAccessorProvider::get, tokenizerServiceProvider::get));
    // Payment methods need both the payment repository and the OAuth repository. The first get()
    // here therefore depends on the whole OAuth chain as well as the tokenizer chain.
    this.paymentMethodsInteractorProvider = DoubleCheck.provider(PaymentMethodsInteractorFactory.create(useCaseModule, p(paymentRepositoryProvider::get), p(oauthRepositoryProvider::get)));
    // Not cached: each getNavigationController call asks ConfigPresenterFactory again, while the
    // GetConfigInteractor it receives stays the single cached one.
    this.forceUpdateCheckerProvider = ConfigPresenterFactory.create(appModule, getConfigInteractorProvider::get);
    // DoubleCheck runs this lambda once. On the first get() it fetches the AEM repository and
    // calls the static provide method; later gets return the stored interactor. Each lambda-based
    // interactor below follows the same pattern with its own repositories.
    this.shippingOptionsInteractorProvider = DoubleCheck.provider(() -> ShippingOptionsInteractorFactory.proxyProvideShippingOptionsInteractor(useCaseModule, aEMRepositoryProvider.get()));
    // The promotions service, repository and interactor form a chain that reaches the OAuth chain
    // only through the OAuth service factory.
    this.promotionsServiceProvider = DoubleCheck.provider(OfferServiceFactory.create(repositoryModule, oauthServiceFactoryProvider::get));
    this.promotionsRepositoryProvider = DoubleCheck.provider(PromotionsRepositoryFactory.create(repositoryModule, promotionsServiceProvider::get));
    this.promotionsInteractorProvider = DoubleCheck.provider(() -> PromotionsInteractorFactory.providePromotionsInteractor(useCaseModule, promotionsRepositoryProvider.get()));
    // The sales repository takes nothing but the module, so the sales interactor built from it
    // depends on no other graph state.
    this.salesRepositoryProvider = DoubleCheck.provider(SalesRepositoryFactory.create(repositoryModule));
    this.salesInteractorProvider = DoubleCheck.provider(SalesInteractorFactory.create(useCaseModule, p(salesRepositoryProvider::get)));
    this.lookupApiProvider = DoubleCheck.provider(OrderFactory.create(repositoryModule, p(oauthServiceFactoryProvider::get)));
    // One lookup repository backed by the OAuth-based lookup API and the data store. The
    // eligibility, services, devices and accessories interactors all read this same instance.
    this.lookupRepositoryProvider = DoubleCheck.provider(LookupRepositoryFactory.create(repositoryModule, p(lookupApiProvider::get), p(dataStoreAccessorProvider::get)));
    // Eligibility lookups also take the OAuth repository; the services, devices and accessories
    // lookups take only the lookup repository.
    this.lookupEligibilityInteractorProvider = DoubleCheck.provider(LookupEligibilityFactory.create(useCaseModule, p(lookupRepositoryProvider::get), p(oauthRepositoryProvider::get)));
    this.environmentsInteractorProvider = DoubleCheck.provider(EnvironmentsInteractorFactory.create(useCaseModule, environmentRepositoryImplProvider::get));
    this.lookupServicesInteractorProvider = DoubleCheck.provider(LookupServicesFactory.create(useCaseModule, p(lookupRepositoryProvider::get)));
    // A first getLookupDevicesInteractor call runs this lambda. It calls
    // lookupRepositoryProvider.get(), which on its first use builds the repository from the lookup
    // API and the data store, and the API comes from the OAuth service factory.
    this.lookupDevicesInteractorProvider = DoubleCheck.provider(() -> LookupDevicesInteractorFactory.provideLookupDevicesInteractor(useCaseModule, lookupRepositoryProvider.get()));
    this.futureDatedPaymentApiProvider = DoubleCheck.provider(LocationServiceFactory.create(repositoryModule, oauthServiceFactoryProvider::get));
    this.futureDatedPaymentRepositoryProvider = DoubleCheck.provider(FutureDatedPaymentRepositoryFactory.create(repositoryModule, futureDatedPaymentApiProvider::get));
    // The future-dated payment API comes from the OAuth service factory through
    // LocationServiceFactory and feeds its repository; this lambda caches the interactor on its
    // first get().
    this.futureDatedPaymentInteractorProvider = DoubleCheck.provider(() -> ProvideFutureDatedPaymentInteractorFactory.provideFutureDatedPaymentInteractor(useCaseModule, futureDatedPaymentRepositoryProvider.get()));
    this.deeplinkIntentBuilderProvider = DoubleCheck.provider(DeeplinkHandlerFactory.create(appModule));
    // The analytics service factory uses only the environment and Moshi. The BMW service, BMW
    // repository and AddReportInteractor chain on top of it.
    this.analyticsServiceFactoryProvider = DoubleCheck.provider(ComposerFactory.create(repositoryModule, p(environmentRepositoryImplProvider::get), p(moshiProvider::get)));
    this.bmwServiceProvider = DoubleCheck.provider(ChannelFactory.create(repositoryModule, p(analyticsServiceFactoryProvider::get)));
    this.bmwRepositoryProvider = DoubleCheck.provider(BmwRepositoryFactory.create(repositoryModule, p(dataStoreAccessorProvider::get), p(bmwServiceProvider::get)));
    this.addReportInteractorProvider = DoubleCheck.provider(AddReportInteractorFactory.create(useCaseModule, p(bmwRepositoryProvider::get)));
    // Constructed with no arguments on its first get() and cached, so getTrackingEvents and
    // CoreDataProvider share one AdobeConfigWrapper.
    this.adobeConfigWrapperProvider = DoubleCheck.provider(() -> new AdobeConfigWrapper());
    this.coreDataProviderProvider = DoubleCheck.provider(DeeplinkPresenterFactory.create(appModule, p(adobeConfigWrapperProvider::get)));
    this.userApiProvider = DoubleCheck.provider(UserApiFactory.create(repositoryModule, oauthServiceFactoryProvider::get));
    // The user repository takes the OAuth-based user API, the shared event bus and the data store.
    this.userRepositoryProvider = DoubleCheck.provider(UserRepositoryFactory.create(repositoryModule, userApiProvider::get, eventBusProvider::get, dataStoreAccessorProvider::get));
    this.accountApiProvider = DoubleCheck.provider(CatalogServiceFactory.create(repositoryModule, oauthServiceFactoryProvider::get));
    // One account repository per graph. The account, subscriptions, plan, upgrade-eligibility,
    // digital-rights, services, ebill and contract interactors all read it, and most of them also
    // take the OAuth repository.
    this.accountRepositoryProvider = DoubleCheck.provider(AccountRepositoryFactory.create(repositoryModule, accountApiProvider::get, dataStoreAccessorProvider::get));
    // UserInteractor joins the user, account and OAuth repositories. Being cached, it is the
    // single instance given to the subscriber selection controller, login presenter, billing
    // summary builder, payment methods list, account presenter, startup checks and sales plan
    // helper.
    this.userInteractorProvider = DoubleCheck.provider(UserInteractorProvider.create(useCaseModule, userRepositoryProvider::get, accountRepositoryProvider::get, oauthRepositoryProvider::get));
    this.accountInteractorProvider = DoubleCheck.provider(AccountInteractorFactory.create(useCaseModule, p(accountRepositoryProvider::get), p(oauthRepositoryProvider::get)));
    this.getAccountSubscriptionsInteractorProvider = DoubleCheck.provider(GetAccountSubscriptionsInteractorFactory.create(useCaseModule, p(accountRepositoryProvider::get), p(oauthRepositoryProvider::get)));
    // The subscriber selection controller needs the user, account and subscriptions interactors,
    // so it comes after all three. The analytics tracker is built on it next.
    this.subscriberSelectionControllerProvider = DoubleCheck.provider(AccountFacadeFactory.create(appModule, userInteractorProvider::get, accountInteractorProvider::get, getAccountSubscriptionsInteractorProvider::get));
    // The analytics tracker comes after SharedPreferences, AddReportInteractor, CoreDataProvider
    // and the subscriber selection controller, which it takes as inputs. The deep-link router,
    // login presenter and account presenter all receive this single tracker.
    this.analyticsTrackerProvider = DoubleCheck.provider(ReportSettingsProvider.create(appModule, sharedPreferencesProvider::get, addReportInteractorProvider::get, coreDataProviderProvider::get, subscriberSelectionControllerProvider::get));
    // The deep-link router pairs the cached intent builder with the analytics tracker.
    // getDeepLinkHandler returns this router, while getDeepLinkRouter returns the intent builder
    // itself.
    this.deepLinkRouterProvider = DoubleCheck.provider(DeepLinkRouterFactory.create(appModule, p(deeplinkIntentBuilderProvider::get), p(analyticsTrackerProvider::get)));
    this.ratingRepositoryProvider = DoubleCheck.provider(RatingRepositoryFactory.create(repositoryModule, dataStoreAccessorProvider::get));
    this.ratingInteractorProvider = DoubleCheck.provider(RatingInteractorFactory.create(useCaseModule, p(ratingRepositoryProvider::get)));
    // Not cached: each getRatingPrompter call asks RatingPresenterFactory again, while the rating
    // interactor and repository beneath it stay single instances.
    this.ratingPrompterProvider = RatingPresenterFactory.create(appModule, p(ratingInteractorProvider::get));
    this.fingerprintManagerCompatProvider = CoreServiceFactory.create(appModule);
    this.keyguardManagerProvider = KeyguardManagerFactory.create(appModule);
    // The biometric helper is cached, although the fingerprint and keyguard providers it reads are
    // not wrapped.
    this.biometricAuthHelperProvider = DoubleCheck.provider(LoginScreenProvider.create(appModule, fingerprintManagerCompatProvider::get, keyguardManagerProvider::get));
    this.tradeInOptionsInteractorProvider = DoubleCheck.provider(() -> TradeInOptionsFactory.provideTradeInOptionsInteractor(useCaseModule, aEMRepositoryProvider.get()));
    // LoginInteractor takes only the OAuth repository.
    this.loginInteractorProvider = DoubleCheck.provider(LoginInteractorProvider.create(useCaseModule, oauthRepositoryProvider::get));
    this.chatServiceProvider = DoubleCheck.provider(ProvidesChatDataFactory.create(repositoryModule, oauthServiceFactoryProvider::get));
    // The chat engagement repository takes the chat service, data store and cipher. The touch
    // commerce client later takes this same repository as well.
    this.chatEngagementRepositoryProvider = DoubleCheck.provider(ProvidesChatEngagementRepositoryFactory.create(repositoryModule, chatServiceProvider::get, dataStoreAccessorProvider::get, tokenCipherProvider::get));
    // The ChatEngagementInteractor comes from UsageInteractorFactory, fed only with the chat
    // engagement repository.
    this.chatEngagementInteractorProvider = DoubleCheck.provider(UsageInteractorFactory.create(useCaseModule, p(chatEngagementRepositoryProvider::get)));
    // The cart API takes the OAuth service factory, the icon loader and Moshi; the order and
    // iconic APIs are built the same way.
    this.cartApiProvider = DoubleCheck.provider(ProvidesCartApiFactory.create(repositoryModule, oauthServiceFactoryProvider::get, aemIconLoaderProvider::get, moshiProvider::get));
    this.cartRepositoryProvider = DoubleCheck.provider(CartRepositoryFactory.create(repositoryModule, p(cartApiProvider::get), p(dataStoreAccessorProvider::get)));
    this.cartInteractorProvider = DoubleCheck.provider(CartInteractorFactory.create(useCaseModule, p(cartRepositoryProvider::get)));
    // One ResourceHelper per graph. The login presenter, billing summary builder, payment methods
    // list, account presenter, input validator and form validator all read it.
    this.resourceHelperProvider = DoubleCheck.provider(LocalStoreProvider.create(appModule));
    // The login presenter takes twelve inputs: the login, user, account, chat engagement, config
    // and cart interactors; the biometric helper; SharedPreferences and the event bus; request
    // headers; resources; and the analytics tracker. It is cached, so getLoginRouter returns the
    // same presenter every time.
    this.loginPresenterProvider = DoubleCheck.provider(AccountServicesFactory2.create(appModule, p(loginInteractorProvider::get), p(userInteractorProvider::get), p(accountInteractorProvider::get), p(biometricAuthHelperProvider::get), p(sharedPreferencesProvider::get), p(eventBusProvider::get), p(chatEngagementInteractorProvider::get), p(getConfigInteractorProvider::get), p(requestHeadersProvider::get), p(cartInteractorProvider::get), p(resourceHelperProvider::get), p(analyticsTrackerProvider::get)));
    // Unlike the unscoped system services from AppModule, the TelephonyManager comes from
    // RepositoryModule and is cached.
    this.telephonyManagerProvider = DoubleCheck.provider(TelephonyManagerFactory.create(repositoryModule, p(contextProvider::get)));
    this.telephonyFeaturesInteractorProvider = DoubleCheck.provider(TelephonyFeaturesInteractorFactory.create(repositoryModule, p(telephonyManagerProvider::get)));
    // The bottom navigation interactor combines the AEM repository with the telephony features
    // interactor.
    this.bottomNavigationInteractorProvider = DoubleCheck.provider(BottomNavigationInteractorProvider.create(useCaseModule, aEMRepositoryProvider::get, telephonyFeaturesInteractorProvider::get));
    this.billingServiceProvider = DoubleCheck.provider(PreferencesFactory.create(repositoryModule, oauthServiceFactoryProvider::get));
    // One billing repository per graph. The financial status, bill download and billing address
    // interactors share it.
    this.billingRepositoryProvider = DoubleCheck.provider(BillingRepositoryFactory.create(repositoryModule, billingServiceProvider::get, dataStoreAccessorProvider::get));
    this.financialStatusInteractorProvider = DoubleCheck.provider(FinancialStatusInteractorFactory.create(useCaseModule, billingRepositoryProvider::get, oauthRepositoryProvider::get));
    this.paymentsInteractorProvider = DoubleCheck.provider(PaymentsInteractorFactory.create(useCaseModule, p(paymentRepositoryProvider::get), p(oauthRepositoryProvider::get)));
    // The billing summary builder takes six inputs: resources and the user, financial status,
    // payments, payment methods and config interactors. Its first get() therefore depends on both
    // the billing and the payment chains.
    this.billingSummaryBuilderProvider = DoubleCheck.provider(AccountStateProvider.create(appModule, resourceHelperProvider::get, userInteractorProvider::get, financialStatusInteractorProvider::get, paymentsInteractorProvider::get, paymentMethodsInteractorProvider::get, getConfigInteractorProvider::get));
    this.notificationManagerProvider = NotificationManagerFactory.create(appModule);
    // Unscoped: getNotificationManagerCompat and every notification manager built below ask this
    // provider again each time.
    this.notificationBuilderProvider = NotificationBuilderFactory.create(appModule);
    // The care notification manager is cached. It is built from both notification providers,
    // SharedPreferences and Moshi.
    this.careNotificationManagerProvider = DoubleCheck.provider(CareNotificationManagerFactory.create(appModule, notificationManagerProvider::get, notificationBuilderProvider::get, sharedPreferencesProvider::get, moshiProvider::get));
    // No DoubleCheck: each getWelcomeNotificationManager call runs GetMaxReportsFactory.get again,
    // passing a fresh get() from the notification manager and builder providers.
    this.welcomeNotificationManagerProvider = () -> GetMaxReportsFactory.get(appModule, notificationManagerProvider.get(), notificationBuilderProvider.get());
    // Runs once, on first use, pulling the account and OAuth repositories before calling the
    // static provide method.
    this.getAccountPlanInteractorProvider = DoubleCheck.provider(() -> GetAccountPlanInteractorFactory.proxyProvideGetAccountPlanInteractor(useCaseModule, accountRepositoryProvider.get(), oauthRepositoryProvider.get()));
    // The callback service, repository and interactor chain hangs off the OAuth service factory.
    this.callBackServiceProvider = DoubleCheck.provider(NotificationFactory.create(repositoryModule, p(oauthServiceFactoryProvider::get)));
    this.callBackRepositoryProvider = DoubleCheck.provider(CallBackRepositoryFactory.create(repositoryModule, p(callBackServiceProvider::get)));
    this.getCallBackInteractorProvider = DoubleCheck.provider(() -> GetCallBackInteractorFactory.proxyProvideGetCallBackInteractor(useCaseModule, callBackRepositoryProvider.get()));
    this.currentDeviceOptionsInteractorProvider = DoubleCheck.provider(() -> CurrentDeviceOptionsFactory.get(useCaseModule, aEMRepositoryProvider.get()));
    this.getAccountUpgradeEligibilityInteractorProvider = DoubleCheck.provider(() -> AccountUpgradeEligibilityFactory.provideAccountUpgradeEligibilityInteractor(useCaseModule, accountRepositoryProvider.get(), oauthRepositoryProvider.get()));
    this.getDeviceDetailsInteractorProvider = DoubleCheck.provider(GetDeviceDetailsInteractorFactory.create(useCaseModule, p(aEMRepositoryProvider::get)));
    this.getReportIssueTypesInteractorProvider = DoubleCheck.provider(() -> ReportIssueTypesFactory.provideReportIssueTypesInteractor(useCaseModule, aEMRepositoryProvider.get()));
    this.getDevicePaymentOptionsInteractorProvider = DoubleCheck.provider(GetDevicePaymentOptionsInteractorFactory.create(useCaseModule, p(aEMRepositoryProvider::get)));
    this.protectionComponentInteractorProvider = DoubleCheck.provider(() -> ProvideProtectionComponentInteractorFactory.provideProtectionComponentInteractor(useCaseModule, aEMRepositoryProvider.get()));
    this.getServiceDetailsInteractorProvider = DoubleCheck.provider(ServiceDetailsFactory.create(useCaseModule, p(aEMRepositoryProvider::get)));
    // The cart item details loader needs the device details, service details and device payment
    // options interactors, all three backed by the one AEM repository.
    this.cartItemDetailsLoaderProvider = DoubleCheck.provider(CartDetailsFactory.create(appModule, getDeviceDetailsInteractorProvider::get, getServiceDetailsInteractorProvider::get, getDevicePaymentOptionsInteractorProvider::get));
    this.userHelpServiceProvider = DoubleCheck.provider(NetworkServiceProvider.create(repositoryModule, oauthServiceFactoryProvider::get));
    this.userHelpRepositoryProvider = DoubleCheck.provider(ProvidesUserHelpRepositoryFactory.create(repositoryModule, userHelpServiceProvider::get));
    this.userHelpInteractorProvider = DoubleCheck.provider(() -> UserHelpInteractorProvider.provideUserHelpInteractor(useCaseModule, userHelpRepositoryProvider.get()));
    // The A/B test repository factory is constructed directly with the module and Moshi rather
    // than through a static create. DoubleCheck still makes the repository a single instance.
    this.aBTestRepositoryProvider = DoubleCheck.provider(new ABTestRepositoryFactory(repositoryModule, moshiProvider::get));
    this.aBTestInteractorProvider = DoubleCheck.provider(() -> ABTestInteractorFactory.proxyProvideABTestInteractor(useCaseModule, aBTestRepositoryProvider.get()));
    // This interactor takes no repository, only the module, so its first get() touches no other
    // binding.
    this.bmwVariableFactoryInteractorProvider = DoubleCheck.provider(() -> BmwVariableFactoryInteractorProvider.provideBmwVariableFactoryInteractor(useCaseModule));
    this.campaignContentInteractorProvider = DoubleCheck.provider(() -> CampaignContentInteractorFactory.provideCampaignContentInteractor(useCaseModule, aEMRepositoryProvider.get()));
    this.paymentArrangementApiProvider = DoubleCheck.provider(PaymentArrangementApiFactory.create(repositoryModule, oauthServiceFactoryProvider::get));
    // Payment-arrangement API, repository and interactor form one chain from the OAuth service
    // factory.
    this.paymentArrangementRepositoryProvider = DoubleCheck.provider(PaymentArrangementRepositoryProvider.create(repositoryModule, paymentArrangementApiProvider::get));
    this.paymentArrangementInteractorProvider = DoubleCheck.provider(() -> PaymentArrangementInteractorFactory.get(useCaseModule, paymentArrangementRepositoryProvider.get()));
    this.getSupportHelpCategoriesInteractorProvider = DoubleCheck.provider(() -> SupportHelpCategoriesFactory.provideSupportHelpCategoriesInteractor(useCaseModule, aEMRepositoryProvider.get()));
    // Not wrapped, so each get() goes back to PickupInStoreRepositoryFactory. The cached pickup
    // interactor on the next line calls it once, on its own first get().
    this.pickupInStoreRepositoryProvider = PickupInStoreRepositoryFactory.create(repositoryModule, oauthServiceFactoryProvider::get);
    this.pickupInStoreInteractorProvider = DoubleCheck.provider(() -> PickupInStoreInteractorFactory.providePickupInStoreInteractor(useCaseModule, pickupInStoreRepositoryProvider.get()));
    this.usageServiceProvider = DoubleCheck.provider(ProvidesUsageServiceFactory.create(repositoryModule, oauthServiceFactoryProvider::get));
    this.usageRepositoryProvider = DoubleCheck.provider(ProvidesUsageRepositoryFactory.create(repositoryModule, usageServiceProvider::get));
    // The usage interactor takes the usage repository and the OAuth repository. The previous-usage
    // interactor is built on top of this one cached usage interactor.
    this.usageInteractorProvider = DoubleCheck.provider(() -> UsageInteractorProvider.provideUsageInteractor(useCaseModule, usageRepositoryProvider.get(), oauthRepositoryProvider.get()));
    this.previousUsageInteractorProvider = DoubleCheck.provider(() -> PreviousUsageInteractorFactory.providePreviousUsageInteractor(useCaseModule, usageInteractorProvider.get()));
    this.lookupAccessoriesInteractorProvider = DoubleCheck.provider(() -> LookupAccessoriesInteractorFactory.provideLookupAccessoriesInteractor(useCaseModule, lookupRepositoryProvider.get()));
    this.billDownloadInteractorProvider = DoubleCheck.provider(() -> BillDownloadFactory.provideBillDownloadInteractor(useCaseModule, billingRepositoryProvider.get()));
    this.supportServiceProvider = DoubleCheck.provider(AccountInfoFactory.create(repositoryModule, p(oauthServiceFactoryProvider::get)));
    // One support repository per graph, fed by the support service, the data store and Moshi. The
    // max-reports setter and getter, the can-report-today, support eligibility and report-issue
    // interactors all share it.
    this.supportRepositoryProvider = DoubleCheck.provider(SupportRepositoryFactory.create(repositoryModule, p(supportServiceProvider::get), p(dataStoreAccessorProvider::get), p(moshiProvider::get)));
    this.setMaxReportsPerDayInteractorProvider = DoubleCheck.provider(() -> SetMaxReportsPerDayInteractorFactory.proxyProvideSetMaxReportsPerDayInteractor(useCaseModule, supportRepositoryProvider.get()));
    this.upgradeComponentInteractorProvider = DoubleCheck.provider(() -> UpgradeComponentFactory.provideUpgradeComponentInteractor(useCaseModule, aEMRepositoryProvider.get()));
    this.billingAddressInteractorProvider = DoubleCheck.provider(() -> BillingAddressInteractorFactory.proxyProvideBillingAddressInteractor(useCaseModule, billingRepositoryProvider.get(), oauthRepositoryProvider.get()));
    // The iconic API takes the same three inputs as the cart and order APIs: the OAuth service
    // factory, the icon loader and Moshi.
    this.iconicApiProvider = DoubleCheck.provider(InvoiceFactory.create(repositoryModule, oauthServiceFactoryProvider::get, aemIconLoaderProvider::get, moshiProvider::get));
    this.iconicRepositoryProvider = DoubleCheck.provider(IconicRepositoryFactory.create(repositoryModule, iconicApiProvider::get));
    this.iconicInteractorProvider = DoubleCheck.provider(() -> IconicInteractorProvider.provideIconicInteractor(useCaseModule, iconicRepositoryProvider.get()));
    // Not cached: each getAccountPresenter call asks UserPaymentPresenterFactory again with the
    // cached user, payment methods and resource providers.
    this.paymentMethodsListProvider = UserPaymentPresenterFactory.create(appModule, p(userInteractorProvider::get), p(paymentMethodsInteractorProvider::get), p(resourceHelperProvider::get));
    // The lambda calls the AppModule provide method on every get(), so getCheckoutPresenter never
    // reuses an instance at this level.
    this.clickThrottleProvider = () -> ProvidedNavigatorFactory.proxyProvideSessionManager(appModule);
    // This interactor is provided by AppModule, not UseCaseModule, but still reads the single
    // account repository.
    this.getAccountDigitalRightsInteractorProvider = DoubleCheck.provider(AccountDigitalRightsInteractorFactory.create(appModule, p(accountRepositoryProvider::get)));
    this.aEMPageContentInteractorProvider = DoubleCheck.provider(AEMPageContentInteractorFactory.create(useCaseModule, p(aEMRepositoryProvider::get)));
    // The account presenter takes eight inputs: the account, user, bottom navigation, digital
    // rights, environments and page content interactors, the resources and the analytics tracker.
    // It is cached, so getAccountScreenModel returns one presenter.
    this.videoChoicePresenterProvider = DoubleCheck.provider(AccountPresenterFactory.create(appModule, p(accountInteractorProvider::get), p(userInteractorProvider::get), p(bottomNavigationInteractorProvider::get), p(getAccountDigitalRightsInteractorProvider::get), p(environmentsInteractorProvider::get), p(resourceHelperProvider::get), p(aEMPageContentInteractorProvider::get), p(analyticsTrackerProvider::get)));
    this.getShopDevicesContentInteractorProvider = DoubleCheck.provider(() -> GetShopDevicesContentInteractorFactory.proxyProvideGetShopDevicesContentInteractor(useCaseModule, aEMRepositoryProvider.get()));
    this.getAccountServicesInteractorProvider = DoubleCheck.provider(() -> AccountServicesFactory.provideAccountServicesInteractor(useCaseModule, accountRepositoryProvider.get(), oauthRepositoryProvider.get()));
    this.aEMContentInteractorProvider = DoubleCheck.provider(() -> AEMContentInteractorFactory.proxyProvideAEMContentInteractor(useCaseModule, aEMRepositoryProvider.get()));
    this.cTAServiceProvider = DoubleCheck.provider(ProcessorFactory.create(repositoryModule, p(oauthServiceFactoryProvider::get)));
    // The CTA repository combines the OAuth-based CTA service with the data store. The CTA
    // interactor built from it is also an input of the sales plan helper.
    this.cTARepositoryProvider = DoubleCheck.provider(CtaRepositoryFactory.create(repositoryModule, p(cTAServiceProvider::get), p(dataStoreAccessorProvider::get)));
    this.cTAInteractorProvider = DoubleCheck.provider(CTAInteractorProvider.create(useCaseModule, cTARepositoryProvider::get));
    this.getChatReasonCodesInteractorProvider = DoubleCheck.provider(() -> GetChatReasonCodesInteractorFactory.proxyProvideGetChatReasonCodesInteractor(useCaseModule, aEMRepositoryProvider.get()));
    this.ebillInteractorProvider = DoubleCheck.provider(() -> EbillInteractorFactory.provideEbillInteractor(useCaseModule, accountRepositoryProvider.get(), oauthRepositoryProvider.get()));
    // The IMO client is built from the environment, Moshi and request headers without the OAuth
    // chain. The store service, find-a-store repository and interactor chain on top of it.
    this.imoApiClientProvider = DoubleCheck.provider(CartFactory.create(repositoryModule, environmentRepositoryImplProvider::get, moshiProvider::get, requestHeadersProvider::get));
    this.storeServiceProvider = DoubleCheck.provider(ClientServiceFactory.create(repositoryModule, p(imoApiClientProvider::get)));
    this.imoFindAStoreRepositoryProvider = DoubleCheck.provider(ImoFindAStoreRepositoryFactory.create(repositoryModule, storeServiceProvider::get));
    this.imoFindAStoreInteractorProvider = DoubleCheck.provider(() -> ImoFindAStoreInteractorProvider.provideImoFindAStoreInteractor(useCaseModule, imoFindAStoreRepositoryProvider.get()));
    // Like the welcome manager, this lambda is not cached. Each
    // getPriorityStatusNotificationManager call builds through the module with fresh gets from
    // both notification providers.
    this.priorityStatusNotificationManagerProvider = () -> PriorityStatusNotificationFactory.providePriorityStatusNotificationManager(appModule, notificationManagerProvider.get(), notificationBuilderProvider.get());
    // The touch commerce client needs the environment, Moshi, the OAuth repository and the chat
    // engagement repository. The service, repository and interactor are layered on it in that
    // order.
    this.touchCommerceApiClientProvider = DoubleCheck.provider(ProvidesTouchCommerceApiClientFactory.create(repositoryModule, environmentRepositoryImplProvider::get, moshiProvider::get, oauthRepositoryProvider::get, chatEngagementRepositoryProvider::get));
    this.touchCommerceServiceProvider = DoubleCheck.provider(ProvidesTouchCommerceServiceFactory.create(repositoryModule, touchCommerceApiClientProvider::get));
    this.touchCommerceRepositoryProvider = DoubleCheck.provider(ProvidesTouchCommerceRepositoryFactory.create(repositoryModule, touchCommerceServiceProvider::get));
    this.touchCommerceInteractorProvider = DoubleCheck.provider(() -> TouchCommerceInteractorFactory.provideTouchCommerceInteractor(useCaseModule, touchCommerceRepositoryProvider.get()));
    // Cached input validator, built from the resource helper on its first get().
    this.inputValidatorProvider = DoubleCheck.provider(() -> LookupDevicesFactory.get(appModule, resourceHelperProvider.get()));
    // The datapass client, like the touch commerce client, takes the OAuth repository directly,
    // along with the environment, Moshi and request headers.
    this.datapassApiClientProvider = DoubleCheck.provider(CheckoutSessionFactory.create(repositoryModule, environmentRepositoryImplProvider::get, moshiProvider::get, oauthRepositoryProvider::get, requestHeadersProvider::get));
    this.datapass2IEServiceProvider = DoubleCheck.provider(ProvidesDatapass2IEServiceFactory.create(repositoryModule, datapassApiClientProvider::get));
    this.datapass2IERepositoryProvider = DoubleCheck.provider(ProvidesDatapass2IERepositoryFactory.create(repositoryModule, datapass2IEServiceProvider::get));
    this.datapass2IEInteractorProvider = DoubleCheck.provider(() -> Datapass2IEInteractorFactory.get(useCaseModule, datapass2IERepositoryProvider.get()));
    this.getContractInteractorProvider = DoubleCheck.provider(() -> GetContractInteractorFactory.proxyProvideGetContractInteractor(useCaseModule, accountRepositoryProvider.get(), oauthRepositoryProvider.get()));
    // The chat database comes from AppModule with no other inputs and is cached, so
    // getChatDatabase returns one database object per graph.
    this.chatDatabaseProvider = DoubleCheck.provider(ChatDatabaseProvider.create(appModule));
    this.orderApiProvider = DoubleCheck.provider(ProvidesOrderApiFactory.create(repositoryModule, oauthServiceFactoryProvider::get, aemIconLoaderProvider::get, moshiProvider::get));
    // The order repository pairs the order API with the data store; the order interactor caches
    // its own instance above it.
    this.orderRepositoryProvider = DoubleCheck.provider(ProvidesOrderRepositoryFactory.create(repositoryModule, orderApiProvider::get, dataStoreAccessorProvider::get));
    this.orderInteractorProvider = DoubleCheck.provider(() -> OrderInteractorFactory.get(useCaseModule, orderRepositoryProvider.get()));
    // Not cached: each getSessionStore call runs the AppModule provide method again with the
    // cached resource helper.
    this.formValidatorProvider = () -> ProvidedQueryFactory.proxyProvideResourceStringProvider(appModule, resourceHelperProvider.get());
    this.permissionServiceProvider = DoubleCheck.provider(SettingsFactory.create(repositoryModule, p(oauthServiceFactoryProvider::get)));
    // The permission service and data store feed one permission-preferences repository. The
    // interactor and then the startup checks are built on it.
    this.permissionPreferencesRepositoryProvider = DoubleCheck.provider(PermissionPreferencesRepositoryFactory.create(repositoryModule, p(permissionServiceProvider::get), p(dataStoreAccessorProvider::get)));
    this.permissionPreferencesInteractorProvider = DoubleCheck.provider(PermissionPreferencesInteractorProvider.create(useCaseModule, permissionPreferencesRepositoryProvider::get));
    // Startup checks need the permission preferences, user and config interactors, so they come
    // after all three.
    this.startupChecksProvider = DoubleCheck.provider(PermissionsHolderFactory.create(appModule, p(permissionPreferencesInteractorProvider::get), p(userInteractorProvider::get), p(getConfigInteractorProvider::get)));
    this.aTSTPermissionInteractorProvider = DoubleCheck.provider(() -> ATSTPermissionInteractorFactory.proxyProvideATSTPermissionInteractor(useCaseModule, aEMRepositoryProvider.get()));
    this.getMaxReportsPerDayInteractorProvider = DoubleCheck.provider(() -> GetMaxReportsPerDayInteractorFactory.proxyProvideGetMaxReportsPerDayInteractor(useCaseModule, supportRepositoryProvider.get()));
    // The settings repository takes only the data store; the settings test-data interactor is
    // built from it.
    this.settingsRepositoryProvider = DoubleCheck.provider(SettingsRepositoryFactory.create(repositoryModule, dataStoreAccessorProvider::get));
    this.settingsTestDataInteractorProvider = DoubleCheck.provider(() -> SettingsTestDataInteractorFactory.proxyProvideSettingsTestDataInteractor(useCaseModule, settingsRepositoryProvider.get()));
    this.getCallbackReasonsInteractorProvider = DoubleCheck.provider(() -> GetCallbackReasonsInteractorFactory.proxyProvideGetCallbackReasonsInteractor(useCaseModule, aEMRepositoryProvider.get()));
    this.canReportTodayInteractorProvider = DoubleCheck.provider(() -> CanReportTodayInteractorFactory.provideCanReportTodayInteractor(useCaseModule, supportRepositoryProvider.get()));
    this.platformHelperProvider = DoubleCheck.provider(PlatformHelperFactory.create(appModule));
    this.supportEligibilityInteractorProvider = DoubleCheck.provider(() -> SupportEligibilityInteractorFactory.proxyProvideSupportEligibilityInteractor(useCaseModule, supportRepositoryProvider.get()));
    this.reportissueInteractorProvider = DoubleCheck.provider(() -> ReportIssueInteractorFactory.proxyProvideReportissueInteractor(useCaseModule, supportRepositoryProvider.get()));
    // The sales plan helper is assigned last because it takes nine inputs from across the graph:
    // the sales, cart, user, lookup services, lookup eligibility, CTA, environments and config
    // interactors, and SharedPreferences.
    this.salesPlanHelperProvider = DoubleCheck.provider(HomeStateProvider.create(appModule, salesInteractorProvider::get, cartInteractorProvider::get, userInteractorProvider::get, lookupServicesInteractorProvider::get, lookupEligibilityInteractorProvider::get, cTAInteractorProvider::get, environmentsInteractorProvider::get, getConfigInteractorProvider::get, sharedPreferencesProvider::get));
  }

  /** The holder of the installation id that Settings shows among its debug details. */
  public ArcturusManager arcturusManager() {
    // Bypasses the provider fields and makes a new ArcturusManager on every call, so two callers
    // never receive the same instance from this method.
    return new ArcturusManager();
  }

  @Override
  public RequestHeaders getRemoteConfigClient() {
    // Returns the cached RequestHeaders, the same object the network client factories were built
    // with.
    return requestHeadersProvider.get();
  }

  @Override
  public EventBus getConnectivityManager() {
    // Returns the single cached EventBus shared with the user and OAuth repositories and the login
    // presenter.
    return eventBusProvider.get();
  }

  @Override
  public PhoneDialer getDeviceScreenModel() {
    // Returns the cached PhoneDialer; the first call creates it from the Context.
    return phoneDialerProvider.get();
  }

  @Override
  public Qualtrics getQualtrics() {
    return qualtricsProvider.get();
  }

  @Override
  public PaymentMethodsInteractor getPaymentMethodsInteractor() {
    // The first call depends on the payment repository and the OAuth repository, and so on the
    // tokenizer chain and the OAuth service chain beneath them. Later calls return the stored
    // interactor.
    return paymentMethodsInteractorProvider.get();
  }

  @Override
  public ForceUpdateChecker getNavigationController() {
    // Each call returns whatever ConfigPresenterFactory gives, since this binding is not cached.
    return forceUpdateCheckerProvider.get();
  }

  @Override
  public ShippingOptionsInteractor getShippingOptionsInteractor() {
    // Returns the cached interactor. The first call fetches the AEM repository inside the lambda
    // set up in the constructor.
    return shippingOptionsInteractorProvider.get();
  }

  @Override
  public PromotionsInteractor getPromotionsInteractor() {
    return promotionsInteractorProvider.get();
  }

  @Override
  public SalesInteractor getSalesInteractor() {
    // The sales interactor sits on the module-only sales repository, so this call does not reach
    // the OAuth chain.
    return salesInteractorProvider.get();
  }

  @Override
  public LookupEligibilityInteractor getLookupEligibilityInteractor() {
    return lookupEligibilityInteractorProvider.get();
  }

  @Override
  public EnvironmentsInteractor getEnvironmentsInteractor() {
    // Returns the cached interactor over the shared environment repository, the same one every
    // environment-based client factory was built with.
    return environmentsInteractorProvider.get();
  }

  @Override
  public LookupServicesInteractor getLookupServicesInteractor() {
    return lookupServicesInteractorProvider.get();
  }

  @Override
  public LookupDevicesInteractor getLookupDevicesInteractor() {
    // Returns one LookupDevicesInteractor per graph; the devices, services, eligibility and
    // accessories lookups share one lookup repository.
    return lookupDevicesInteractorProvider.get();
  }

  @Override
  public FutureDatedPaymentInteractor getFutureDatedPaymentInteractor() {
    return futureDatedPaymentInteractorProvider.get();
  }

  @Override
  public DeepLinkRouter getDeepLinkHandler() {
    // Returns the cached router built from the deeplink intent builder and the analytics tracker.
    return deepLinkRouterProvider.get();
  }

  @Override
  public RatingPrompter getRatingPrompter() {
    // Unscoped binding: each call goes back to RatingPresenterFactory.
    return ratingPrompterProvider.get();
  }

  @Override
  public BiometricAuthHelper getLoginViewModel() {
    // Returns the cached BiometricAuthHelper built from the fingerprint and keyguard providers.
    return biometricAuthHelperProvider.get();
  }

  @Override
  public TradeInOptionsInteractor getTradeInOptionsInteractor() {
    return tradeInOptionsInteractorProvider.get();
  }

  @Override
  public LoginPresenter getLoginRouter() {
    // Returns the single cached LoginPresenter, which depends on twelve other bindings.
    return loginPresenterProvider.get();
  }

  @Override
  public DeeplinkIntentBuilder getDeepLinkRouter() {
    // Returns the cached intent builder itself, the same one the deep-link router received.
    return deeplinkIntentBuilderProvider.get();
  }

  @Override
  public BottomNavigationInteractor getBottomNavigationInteractor() {
    return bottomNavigationInteractorProvider.get();
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    // Each call reads through the unscoped SharedPreferences provider.
    return sharedPreferencesProvider.get();
  }

  @Override
  public BillingSummaryBuilder getSessionManager() {
    // Returns the cached BillingSummaryBuilder; the first call depends on both the billing and the
    // payment chains.
    return billingSummaryBuilderProvider.get();
  }

  @Override
  public CareNotificationManager getCareNotificationManager() {
    return careNotificationManagerProvider.get();
  }

  @Override
  public WelcomeNotificationManager getWelcomeNotificationManager() {
    // A fresh call into GetMaxReportsFactory each time, with new gets from both notification
    // providers.
    return welcomeNotificationManagerProvider.get();
  }

  @Override
  public GetAccountPlanInteractor getAccountPlanInteractor() {
    return getAccountPlanInteractorProvider.get();
  }

  @Override
  public AnalyticsTracker getTrackingHelper() {
    // Returns the single AnalyticsTracker also handed to the router and the presenters.
    return analyticsTrackerProvider.get();
  }

  @Override
  public GetCallBackInteractor getCallBackInteractor() {
    return getCallBackInteractorProvider.get();
  }

  @Override
  public Moshi getNavigator() {
    // Returns the cached Moshi instance that the data store and the client factories use.
    return moshiProvider.get();
  }

  @Override
  public CoreDataProvider getAnalyticsHub() {
    return coreDataProviderProvider.get();
  }

  @Override
  public CurrentDeviceOptionsInteractor getCurrentDeviceOptionsInteractor() {
    return currentDeviceOptionsInteractorProvider.get();
  }

  @Override
  public GetAccountUpgradeEligibilityInteractor getAccountUpgradeEligibilityInteractor() {
    return getAccountUpgradeEligibilityInteractorProvider.get();
  }

  @Override
  public AdobeConfigWrapper getTrackingEvents() {
    // Returns the cached AdobeConfigWrapper that CoreDataProvider also holds.
    return adobeConfigWrapperProvider.get();
  }

  @Override
  public GetDeviceDetailsInteractor getDeviceDetailsInteractor() {
    return getDeviceDetailsInteractorProvider.get();
  }

  @Override
  public GetReportIssueTypesInteractor getReportIssueTypesInteractor() {
    return getReportIssueTypesInteractorProvider.get();
  }

  @Override
  public GetDevicePaymentOptionsInteractor getDevicePaymentOptionsInteractor() {
    return getDevicePaymentOptionsInteractorProvider.get();
  }

  @Override
  public ProtectionComponentInteractor getProtectionComponentInteractor() {
    return protectionComponentInteractorProvider.get();
  }

  @Override
  public CartItemDetailsLoader getCartViewModel() {
    // Returns the cached loader; its three interactors all read the one AEM repository.
    return cartItemDetailsLoaderProvider.get();
  }

  @Override
  public LoginInteractor getLoginInteractor() {
    return loginInteractorProvider.get();
  }

  @Override
  public UserHelpInteractor getUserHelpInteractor() {
    return userHelpInteractorProvider.get();
  }

  @Override
  public ABTestInteractor getABTestInteractor() {
    return aBTestInteractorProvider.get();
  }

  @Override
  public BmwVariableFactoryInteractor getBmwVariableFactoryInteractor() {
    // Returns the cached interactor, built from the module alone on its first call.
    return bmwVariableFactoryInteractorProvider.get();
  }

  @Override
  public CampaignContentInteractor getCampaignContentInteractor() {
    return campaignContentInteractorProvider.get();
  }

  @Override
  public PaymentArrangementInteractor getPaymentArrangementInteractor() {
    return paymentArrangementInteractorProvider.get();
  }

  @Override
  public GetSupportHelpCategoriesInteractor getSupportHelpCategoriesInteractor() {
    return getSupportHelpCategoriesInteractorProvider.get();
  }

  @Override
  public PickupInStoreInteractor getPickupInStoreInteractor() {
    // Returns the cached interactor. Its repository was fetched once, on the interactor's first
    // creation, even though the repository binding itself is unscoped.
    return pickupInStoreInteractorProvider.get();
  }

  @Override
  public AddReportInteractor getAddReportInteractor() {
    return addReportInteractorProvider.get();
  }

  @Override
  public UsageInteractor getUsageInteractor() {
    return usageInteractorProvider.get();
  }

  @Override
  public PreviousUsageInteractor getPreviousUsageInteractor() {
    // The first call also creates the usage interactor if needed, since the previous-usage
    // interactor wraps that cached instance.
    return previousUsageInteractorProvider.get();
  }

  @Override
  public LookupAccessoriesInteractor getLookupAccessoriesInteractor() {
    return lookupAccessoriesInteractorProvider.get();
  }

  @Override
  public BillDownloadInteractor getBillDownloadInteractor() {
    return billDownloadInteractorProvider.get();
  }

  @Override
  public FinancialStatusInteractor getFinancialStatusInteractor() {
    return financialStatusInteractorProvider.get();
  }

  @Override
  public SetMaxReportsPerDayInteractor getSetMaxReportsPerDayInteractor() {
    return setMaxReportsPerDayInteractorProvider.get();
  }

  @Override
  public UpgradeComponentInteractor getUpgradeComponentInteractor() {
    return upgradeComponentInteractorProvider.get();
  }

  @Override
  public BillingAddressInteractor getBillingAddressInteractor() {
    return billingAddressInteractorProvider.get();
  }

  @Override
  public IconicInteractor getIconicInteractor() {
    return iconicInteractorProvider.get();
  }

  @Override
  public ChatEngagementInteractor getChatEngagementInteractor() {
    return chatEngagementInteractorProvider.get();
  }

  @Override
  public UserInteractor getUserInteractor() {
    // Returns the single UserInteractor, which joins the user, account and OAuth repositories.
    return userInteractorProvider.get();
  }

  @Override
  public PaymentMethodsList getAccountPresenter() {
    // Unscoped binding: each call asks UserPaymentPresenterFactory again.
    return paymentMethodsListProvider.get();
  }

  @Override
  public ResourceHelper getDataProvider() {
    return resourceHelperProvider.get();
  }

  @Override
  public ClickThrottle getCheckoutPresenter() {
    // Each call runs the AppModule provide method through the lambda, with no caching here.
    return clickThrottleProvider.get();
  }

  @Override
  public VideoChoicePresenter getAccountScreenModel() {
    // Returns the single cached account presenter with its eight inputs.
    return videoChoicePresenterProvider.get();
  }

  @Override
  public GetShopDevicesContentInteractor getShopDevicesContentInteractor() {
    return getShopDevicesContentInteractorProvider.get();
  }

  @Override
  public GetAccountSubscriptionsInteractor getAccountSubscriptionsInteractor() {
    return getAccountSubscriptionsInteractorProvider.get();
  }

  @Override
  public GetAccountServicesInteractor getAccountServicesInteractor() {
    return getAccountServicesInteractorProvider.get();
  }

  @Override
  public AEMContentInteractor getAEMContentInteractor() {
    return aEMContentInteractorProvider.get();
  }

  @Override
  public AEMPageContentInteractor getAEMPageContentInteractor() {
    return aEMPageContentInteractorProvider.get();
  }

  @Override
  public CTAInteractor getCtaInteractor() {
    return cTAInteractorProvider.get();
  }

  @Override
  public GetChatReasonCodesInteractor getChatReasonCodesInteractor() {
    return getChatReasonCodesInteractorProvider.get();
  }

  @Override
  public EbillInteractor getEbillInteractor() {
    return ebillInteractorProvider.get();
  }

  @Override
  public ImoFindAStoreInteractor getImoFindAStoreInteractor() {
    return imoFindAStoreInteractorProvider.get();
  }

  @Override
  public PriorityStatusNotificationManager getPriorityStatusNotificationManager() {
    // Not cached: each call builds through the module with fresh notification manager and builder
    // gets.
    return priorityStatusNotificationManagerProvider.get();
  }

  @Override
  public GetServiceDetailsInteractor getServiceDetailsInteractor() {
    return getServiceDetailsInteractorProvider.get();
  }

  @Override
  public TouchCommerceInteractor getTouchCommerceInteractor() {
    return touchCommerceInteractorProvider.get();
  }

  @Override
  public PaymentsInteractor getPaymentsInteractor() {
    return paymentsInteractorProvider.get();
  }

  @Override
  public GetConfigInteractor getConfigInteractor() {
    // Returns the GetConfigInteractor that the OAuth repository and the app-level helpers also
    // hold.
    return getConfigInteractorProvider.get();
  }

  @Override
  public InputValidator getSessionCache() {
    // Returns the cached InputValidator built from the resource helper.
    return inputValidatorProvider.get();
  }

  @Override
  public Datapass2IEInteractor getDatapass2IEInteractor() {
    return datapass2IEInteractorProvider.get();
  }

  @Override
  public GetContractInteractor getContractInteractor() {
    return getContractInteractorProvider.get();
  }

  @Override
  public AccountInteractor getAccountInteractor() {
    return accountInteractorProvider.get();
  }

  @Override
  public ChatDatabase getChatDatabase() {
    // Returns the single ChatDatabase object provided by AppModule.
    return chatDatabaseProvider.get();
  }

  @Override
  public OrderInteractor getOrderInteractor() {
    return orderInteractorProvider.get();
  }

  @Override
  public FormValidator getSessionStore() {
    // Each call runs the AppModule provide method again with the cached resource helper.
    return formValidatorProvider.get();
  }

  @Override
  public StartupChecks getStartupChecks() {
    // Returns the cached StartupChecks; the first call depends on the permission, user and config
    // chains.
    return startupChecksProvider.get();
  }

  @Override
  public ATSTPermissionInteractor getAtstPermissionInteractor() {
    return aTSTPermissionInteractorProvider.get();
  }

  @Override
  public GetMaxReportsPerDayInteractor getGetMaxReportsPerDayInteractor() {
    return getMaxReportsPerDayInteractorProvider.get();
  }

  @Override
  public CartInteractor getCartInteractor() {
    return cartInteractorProvider.get();
  }

  @Override
  public NetworkStatus geNetworkStatus() {
    // Reads through the unscoped NetworkStatus provider, so repeated calls may or may not yield
    // one object, depending on NetworkMonitorFactory.
    return networkStatusProvider.get();
  }

  @Override
  public SubscriberSelectionController getSubscriberSelectionControllerd() {
    // Returns the cached controller the analytics tracker was built with.
    return subscriberSelectionControllerProvider.get();
  }

  @Override
  public SettingsTestDataInteractor getSettingsTestDataInteractor() {
    return settingsTestDataInteractorProvider.get();
  }

  @Override
  public NotificationCompat.Builder getNotificationManagerCompat() {
    // Reads through the unscoped builder provider, the same provider the notification managers
    // draw from.
    return notificationBuilderProvider.get();
  }

  @Override
  public GetCallbackReasonsInteractor getCallbackReasonsInteractor() {
    return getCallbackReasonsInteractorProvider.get();
  }

  @Override
  public CanReportTodayInteractor getCanReportTodayInteractor() {
    return canReportTodayInteractorProvider.get();
  }

  @Override
  public PlatformHelper getStorageManager() {
    return platformHelperProvider.get();
  }

  @Override
  public SupportEligibilityInteractor getSupportEligibilityInteractor() {
    return supportEligibilityInteractorProvider.get();
  }

  @Override
  public ReportissueInteractor getReportissueInteractor() {
    return reportissueInteractorProvider.get();
  }

  @Override
  public SalesPlanHelper getNetworkClient() {
    // Returns the cached SalesPlanHelper; its first creation depends on nine bindings spread
    // across the sales, lookup, CTA and config chains.
    return salesPlanHelperProvider.get();
  }

  /** A method reference as the shrunk Provider type, whose get() is not abstract. */
  private static <T> javax.inject.Provider<T> p(javax.inject.Provider<T> provider) {
    // Each call of p yields a new stateless wrapper whose get() calls through every time. Wrapping
    // a DoubleCheck provider keeps its single instance, and wrapping an unscoped one keeps its
    // per-call behaviour.
    return new javax.inject.Provider<T>() {
      @Override
      public T get() {
        return provider.get();
      }
    };
  }
}
