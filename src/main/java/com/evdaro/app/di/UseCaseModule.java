/*
 * Builds the core layer's use-case interactors, one method per interactor type, each passing the
 * repositories or interactors it receives straight into that interactor's constructor. The class
 * holds no fields, so its methods share no state and can be called in any order. Each call makes a
 * fresh object with new, so any sharing of one instance across users has to come from whatever
 * calls these methods. Factory classes such as ProvideFutureDatedPaymentInteractorFactory call
 * these methods on a UseCaseModule instance and reject a null result, which new never yields.
 */
package com.evdaro.app.di;

import app.environment.repository.EnvironmentRepositoryImpl;
import com.evdaro.core.account.AccountRepository;
import com.evdaro.core.account.profile.usecases.AccountProfileInteractor;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.EbillInteractor;
import com.evdaro.core.account.usecases.GetAccountPlanAddonsInteractor;
import com.evdaro.core.account.usecases.GetAccountPlanInteractor;
import com.evdaro.core.account.usecases.GetAccountPlansInteractor;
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
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.findAStore.ImoFindAStoreRepository;
import com.evdaro.core.findAStore.usecases.ImoFindAStoreInteractor;
import com.evdaro.core.selsanor.SelsaNorRepository;
import com.evdaro.core.selsanor.usecases.SelsaNorInteractor;
import com.evdaro.core.payments.FutureDatedPaymentRepository;
import com.evdaro.core.payments.PaymentArrangementRepository;
import com.evdaro.core.payments.PaymentRepository;
import com.evdaro.core.payments.usecases.FutureDatedPaymentInteractor;
import com.evdaro.core.payments.usecases.PaymentArrangementInteractor;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;
import com.evdaro.core.payments.usecases.PaymentsInteractor;
import com.evdaro.core.rating.RatingInteractor;
import com.evdaro.core.rating.RatingRepository;
import com.evdaro.core.reportissue.usecases.GetIssueConfirmationInteractor;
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
import com.evdaro.core.support.usecases.GetContactSupportTypesInteractor;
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
import com.evdaro.core.util.files.FileDownloadInteractor;
import com.evdaro.core.util.files.FileDownloadRepository;
import com.evdaro.core.util.telephony.TelephonyFeaturesInteractor;

/**
 * Final and without fields or constructor arguments, so any one instance serves every method and
 * no subclass can override a method to swap an implementation.
 */
public final class UseCaseModule {

    /**
     * Passes the repository through unchanged; the page-content variant below takes the same type,
     * so both can be handed one AEMRepository instance.
     */
    public final AEMContentInteractor provideAEMContentInteractor(AEMRepository repository) {
        return new AEMContentInteractor(repository);
    }

    public final AEMPageContentInteractor provideAEMPageContentInteractor(AEMRepository repository) {
        return new AEMPageContentInteractor(repository);
    }

    /**
     * The A/B test interactor reads ABTestRepository, while the report interactor further down
     * uses BmwRepository; the two analytics repositories are separate parameter types and not
     * interchangeable.
     */
    public final ABTestInteractor provideABTestInteractor(ABTestRepository repository) {
        return new ABTestInteractor(repository);
    }

    /**
     * Arguments go to the constructor in the order account repository, then OAuth repository; a
     * reorder in AccountInteractor's constructor has to be mirrored here.
     */
    public final AccountInteractor provideAccountInteractor(AccountRepository repository, OauthRepository oauthRepository) {
        return new AccountInteractor(repository, oauthRepository);
    }

    /**
     * The parameter named accountProfileRepository is typed AccountRepository, the same type
     * provideAccountInteractor receives. The four arguments are passed in the order account,
     * billing, OAuth, user.
     */
    public final AccountProfileInteractor provideAccountProfileInteractor(AccountRepository accountProfileRepository, BillingRepository billingRepository, OauthRepository oauthRepository, UserRepository userRepository) {
        return new AccountProfileInteractor(accountProfileRepository, billingRepository, oauthRepository, userRepository);
    }

    /**
     * Another AEM-backed interactor that needs nothing but the shared AEMRepository.
     */
    public final ATSTPermissionInteractor provideATSTPermissionInteractor(AEMRepository repository) {
        return new ATSTPermissionInteractor(repository);
    }

    /**
     * Built on BmwRepository rather than ABTestRepository, so wiring a report interactor needs the
     * BMW repository available.
     */
    public final AddReportInteractor provideAddReportInteractor(BmwRepository repository) {
        return new AddReportInteractor(repository);
    }

    /**
     * Bill download uses BillingRepository alone, while the billing address and financial status
     * interactors below also take OauthRepository.
     */
    public final BillDownloadInteractor provideBillDownloadInteractor(BillingRepository repository) {
        return new BillDownloadInteractor(repository);
    }

    public final BillingAddressInteractor provideBillingAddressInteractor(BillingRepository repository, OauthRepository oauthRepository) {
        return new BillingAddressInteractor(repository, oauthRepository);
    }

    /**
     * The only method here that takes no arguments, so this interactor depends on nothing supplied
     * by the caller and can be built at any time.
     */
    public final BmwVariableFactoryInteractor provideBmwVariableFactoryInteractor() {
        return new BmwVariableFactoryInteractor();
    }

    /**
     * Needs a TelephonyFeaturesInteractor as well as the AEM repository, and no method in this
     * class builds one, so the caller has to supply it from elsewhere.
     */
    public final BottomNavigationInteractor provideBottomNavigationInteractor(AEMRepository repository, TelephonyFeaturesInteractor telephonyFeaturesInteractor) {
        return new BottomNavigationInteractor(repository, telephonyFeaturesInteractor);
    }

    /**
     * Wraps CTARepository with no OAuth dependency.
     */
    public final CTAInteractor provideCTAInteractor(CTARepository repository) {
        return new CTAInteractor(repository);
    }

    public final CampaignContentInteractor provideCampaignContentInteractor(AEMRepository repository) {
        return new CampaignContentInteractor(repository);
    }

    /**
     * Takes SupportRepository, as do the max-reports, report-issue and support-eligibility
     * interactors, so all of them can be handed the same repository instance.
     */
    public final CanReportTodayInteractor provideCanReportTodayInteractor(SupportRepository repository) {
        return new CanReportTodayInteractor(repository);
    }

    /**
     * The cart interactor takes only CartRepository; order, promotions and pickup each have their
     * own repository types in the sales package.
     */
    public final CartInteractor provideCartInteractor(CartRepository repository) {
        return new CartInteractor(repository);
    }

    /**
     * Chat engagement, Datapass2IE and touch-commerce interactors each take a distinct chat
     * repository type, so one cannot be substituted for another.
     */
    public final ChatEngagementInteractor provideChatEngagementInteractor(ChatEngagementRepository repository) {
        return new ChatEngagementInteractor(repository);
    }

    public final CurrentDeviceOptionsInteractor provideCurrentDeviceOptionsInteractor(AEMRepository repository) {
        return new CurrentDeviceOptionsInteractor(repository);
    }

    public final Datapass2IEInteractor provideDatapass2IEInteractor(Datapass2IERepository repository) {
        return new Datapass2IEInteractor(repository);
    }

    /**
     * Same two-argument shape as the account interactors: AccountRepository first, OauthRepository
     * second.
     */
    public final EbillInteractor provideEbillInteractor(AccountRepository accountRepository, OauthRepository oauthRepository) {
        return new EbillInteractor(accountRepository, oauthRepository);
    }

    /**
     * File downloads go through FileDownloadRepository, a separate type from the BillingRepository
     * used by the bill download interactor.
     */
    public final FileDownloadInteractor provideFileDownloadInteractor(FileDownloadRepository repository) {
        return new FileDownloadInteractor(repository);
    }

    public final FinancialStatusInteractor provideFinancialStatusInteractor(BillingRepository repository, OauthRepository oauthRepository) {
        return new FinancialStatusInteractor(repository, oauthRepository);
    }

    /**
     * Called by ProvideFutureDatedPaymentInteractorFactory. Because the result comes straight from
     * new, that factory's null check cannot fire for this method as written.
     */
    public final FutureDatedPaymentInteractor provideFutureDatedPaymentInteractor(FutureDatedPaymentRepository repository) {
        return new FutureDatedPaymentInteractor(repository);
    }

    /**
     * Unlike the plan and plans interactors below, the add-ons interactor receives no
     * OauthRepository, only the account repository.
     */
    public final GetAccountPlanAddonsInteractor provideGetAccountPlanAddonsInteractor(AccountRepository repository) {
        return new GetAccountPlanAddonsInteractor(repository);
    }

    /**
     * Plan, plans, services, subscriptions, upgrade eligibility and contract all take
     * AccountRepository then OauthRepository, in that order.
     */
    public final GetAccountPlanInteractor provideGetAccountPlanInteractor(AccountRepository repository, OauthRepository oauthRepository) {
        return new GetAccountPlanInteractor(repository, oauthRepository);
    }

    public final GetAccountPlansInteractor provideGetAccountPlansInteractor(AccountRepository repository, OauthRepository oauthRepository) {
        return new GetAccountPlansInteractor(repository, oauthRepository);
    }

    public final GetAccountServicesInteractor provideGetAccountServicesInteractor(AccountRepository repository, OauthRepository oauthRepository) {
        return new GetAccountServicesInteractor(repository, oauthRepository);
    }

    public final GetAccountSubscriptionsInteractor provideGetAccountSubscriptionsInteractor(AccountRepository repository, OauthRepository oauthRepository) {
        return new GetAccountSubscriptionsInteractor(repository, oauthRepository);
    }

    public final GetAccountUpgradeEligibilityInteractor provideGetAccountUpgradeEligibilityInteractor(AccountRepository repository, OauthRepository oauthRepository) {
        return new GetAccountUpgradeEligibilityInteractor(repository, oauthRepository);
    }

    /**
     * Takes CallBackRepository, whereas provideGetCallbackReasonsInteractor just below reads
     * AEMRepository; the two names differ mainly in letter case, so check the parameter type when
     * wiring.
     */
    public final GetCallBackInteractor provideGetCallBackInteractor(CallBackRepository callBackRepository) {
        return new GetCallBackInteractor(callBackRepository);
    }

    public final GetCallbackReasonsInteractor provideGetCallbackReasonsInteractor(AEMRepository aemRepository) {
        return new GetCallbackReasonsInteractor(aemRepository);
    }

    /**
     * Chat reason codes come from AEMRepository, not from any of the chat repositories.
     */
    public final GetChatReasonCodesInteractor provideGetChatReasonCodesInteractor(AEMRepository repository) {
        return new GetChatReasonCodesInteractor(repository);
    }

    /**
     * Configuration is read through the AEM repository like the other content interactors.
     */
    public final GetConfigInteractor provideGetConfigInteractor(AEMRepository repository) {
        return new GetConfigInteractor(repository);
    }

    public final GetContactSupportTypesInteractor provideGetContactSupportTypesInteractor(AEMRepository repository) {
        return new GetContactSupportTypesInteractor(repository);
    }

    public final GetContractInteractor provideGetContractInteractor(AccountRepository repository, OauthRepository oauthRepository) {
        return new GetContractInteractor(repository, oauthRepository);
    }

    public final GetDeviceDetailsInteractor provideGetDeviceDetailsInteractor(AEMRepository repository) {
        return new GetDeviceDetailsInteractor(repository);
    }

    public final GetDevicePaymentOptionsInteractor provideGetDevicePaymentOptionsInteractor(AEMRepository repository) {
        return new GetDevicePaymentOptionsInteractor(repository);
    }

    /**
     * The issue-confirmation and issue-type interactors in the reportissue package read
     * AEMRepository, while ReportissueInteractor in the support package uses SupportRepository;
     * their similar names need care.
     */
    public final GetIssueConfirmationInteractor provideGetIssueConfirmationInteractor(AEMRepository repository) {
        return new GetIssueConfirmationInteractor(repository);
    }

    /**
     * The get and set max-reports interactors both take SupportRepository, so giving them one
     * instance lets both operate on the same repository.
     */
    public final GetMaxReportsPerDayInteractor provideGetMaxReportsPerDayInteractor(SupportRepository repository) {
        return new GetMaxReportsPerDayInteractor(repository);
    }

    public final GetReportIssueTypesInteractor provideGetReportIssueTypesInteractor(AEMRepository repository) {
        return new GetReportIssueTypesInteractor(repository);
    }

    public final GetServiceDetailsInteractor provideGetServiceDetailsInteractor(AEMRepository repository) {
        return new GetServiceDetailsInteractor(repository);
    }

    /**
     * Shop-device content, like device and service details, comes from AEMRepository, not from the
     * sales lookup repository.
     */
    public final GetShopDevicesContentInteractor provideGetShopDevicesContentInteractor(AEMRepository repository) {
        return new GetShopDevicesContentInteractor(repository);
    }

    public final GetSupportHelpCategoriesInteractor provideGetSupportHelpCategoriesInteractor(AEMRepository repository) {
        return new GetSupportHelpCategoriesInteractor(repository);
    }

    /**
     * Iconic and find-a-store interactors each take only their own repository.
     */
    public final IconicInteractor provideIconicInteractor(IconicRepository repository) {
        return new IconicInteractor(repository);
    }

    public final ImoFindAStoreInteractor provideImoFindAStoreInteractor(ImoFindAStoreRepository repository) {
        return new ImoFindAStoreInteractor(repository);
    }

    /**
     * The SelsaNor interactor pairs its own repository with OauthRepository, in that order.
     */
    public final SelsaNorInteractor provideSelsaNorInteractor(SelsaNorRepository repository, OauthRepository oauthRepository) {
        return new SelsaNorInteractor(repository, oauthRepository);
    }

    /**
     * Built from OauthRepository alone; the same type is passed to many other interactors here, so
     * one OAuth repository instance can back login and the calls that take OAuth.
     */
    public final LoginInteractor provideLoginInteractor(OauthRepository oauthRepository) {
        return new LoginInteractor(oauthRepository);
    }

    public final LookupAccessoriesInteractor provideLookupAccessoriesInteractor(LookupRepository repository) {
        return new LookupAccessoriesInteractor(repository);
    }

    public final LookupDevicesInteractor provideLookupDevicesInteractor(LookupRepository repository) {
        return new LookupDevicesInteractor(repository);
    }

    /**
     * Of the lookup interactors, only eligibility also receives OauthRepository; accessories,
     * devices and services take LookupRepository alone.
     */
    public final LookupEligibilityInteractor provideLookupEligibilityInteractor(LookupRepository repository, OauthRepository oauthRepository) {
        return new LookupEligibilityInteractor(repository, oauthRepository);
    }

    public final LookupServicesInteractor provideLookupServicesInteractor(LookupRepository repository) {
        return new LookupServicesInteractor(repository);
    }

    /**
     * The order interactor takes OrderRepository without any OAuth repository.
     */
    public final OrderInteractor provideOrderInteractor(OrderRepository orderRepository) {
        return new OrderInteractor(orderRepository);
    }

    /**
     * Payment arrangements and future-dated payments each use their own repository without OAuth,
     * unlike the two PaymentRepository-based interactors below.
     */
    public final PaymentArrangementInteractor providePaymentArrangementInteractor(PaymentArrangementRepository repository) {
        return new PaymentArrangementInteractor(repository);
    }

    /**
     * Payment methods and payments take identical arguments, PaymentRepository then
     * OauthRepository.
     */
    public final PaymentMethodsInteractor providePaymentMethodsInteractor(PaymentRepository repository, OauthRepository oauthRepository) {
        return new PaymentMethodsInteractor(repository, oauthRepository);
    }

    public final PaymentsInteractor providePaymentsInteractor(PaymentRepository repository, OauthRepository oauthRepository) {
        return new PaymentsInteractor(repository, oauthRepository);
    }

    /**
     * Permission preferences use their own repository type from the userpermissions package.
     */
    public final PermissionPreferencesInteractor providePermissionPreferencesInteractor(PermissionPreferencesRepository permissionPreferencesRepository) {
        return new PermissionPreferencesInteractor(permissionPreferencesRepository);
    }

    public final PickupInStoreInteractor providePickupInStoreInteractor(PickupInStoreRepository repository) {
        return new PickupInStoreInteractor(repository);
    }

    /**
     * Like provideBottomNavigationInteractor, this takes an interactor rather than a repository.
     * The UsageInteractor it needs can come from provideUsageInteractor, which requires
     * UsageRepository and OauthRepository, so those must be available before this argument can be
     * built.
     */
    public final PreviousUsageInteractor providePreviousUsageInteractor(UsageInteractor usageInteractor) {
        return new PreviousUsageInteractor(usageInteractor);
    }

    /**
     * Called by ProvideProtectionComponentInteractorFactory; the result comes from new, so it is
     * never null here.
     */
    public final ProtectionComponentInteractor provideProtectionComponentInteractor(AEMRepository repository) {
        return new ProtectionComponentInteractor(repository);
    }

    public final PromotionsInteractor providePromotionsInteractor(PromotionsRepository repository) {
        return new PromotionsInteractor(repository);
    }

    /**
     * RatingInteractor and RatingRepository share the rating package root rather than a usecases
     * subpackage, but are wired the same way as the rest.
     */
    public final RatingInteractor provideRatingInteractor(RatingRepository ratingRepository) {
        return new RatingInteractor(ratingRepository);
    }

    public final ReportissueInteractor provideReportissueInteractor(SupportRepository repository) {
        return new ReportissueInteractor(repository);
    }

    /**
     * Sales, promotions and pickup-in-store interactors each wrap a single sales-package
     * repository.
     */
    public final SalesInteractor provideSalesInteractor(SalesRepository repository) {
        return new SalesInteractor(repository);
    }

    /**
     * Writes to the same SupportRepository type that provideGetMaxReportsPerDayInteractor reads,
     * so passing different instances to the two would split the setter from the getter.
     */
    public final SetMaxReportsPerDayInteractor provideSetMaxReportsPerDayInteractor(SupportRepository repository) {
        return new SetMaxReportsPerDayInteractor(repository);
    }

    public final SettingsTestDataInteractor provideSettingsTestDataInteractor(SettingsRepository repository) {
        return new SettingsTestDataInteractor(repository);
    }

    /**
     * Shipping, trade-in, upgrade and protection options are all read from AEMRepository, so one
     * AEM repository instance can feed every one of them.
     */
    public final ShippingOptionsInteractor provideShippingOptionsInteractor(AEMRepository repository) {
        return new ShippingOptionsInteractor(repository);
    }

    public final SupportEligibilityInteractor provideSupportEligibilityInteractor(SupportRepository repository) {
        return new SupportEligibilityInteractor(repository);
    }

    /**
     * The touch-commerce interactor takes only TouchCommerceRepository, with no OAuth dependency.
     */
    public final TouchCommerceInteractor provideTouchCommerceInteractor(TouchCommerceRepository repository) {
        return new TouchCommerceInteractor(repository);
    }

    public final TradeInOptionsInteractor provideTradeInOptionsInteractor(AEMRepository repository) {
        return new TradeInOptionsInteractor(repository);
    }

    public final UpgradeComponentInteractor provideUpgradeComponentInteractor(AEMRepository repository) {
        return new UpgradeComponentInteractor(repository);
    }

    /**
     * The usage interactor takes UsageRepository then OauthRepository, and its result is the input
     * that providePreviousUsageInteractor expects.
     */
    public final UsageInteractor provideUsageInteractor(UsageRepository repository, OauthRepository oauthRepository) {
        return new UsageInteractor(repository, oauthRepository);
    }

    /**
     * User help reads UserHelpRepository, a separate type from the UserRepository passed to the
     * user and account profile interactors.
     */
    public final UserHelpInteractor provideUserHelpInteractor(UserHelpRepository repository) {
        return new UserHelpInteractor(repository);
    }

    /**
     * Argument order here is user, account, OAuth, which differs from
     * provideAccountProfileInteractor's order of account, billing, OAuth, user; keep each in step
     * with its own constructor when editing.
     */
    public final UserInteractor provideUserInteractor(UserRepository userRepository, AccountRepository accountRepository, OauthRepository oauthRepository) {
        return new UserInteractor(userRepository, accountRepository, oauthRepository);
    }

    /**
     * Typed by EnvironmentRepositoryImpl from the app.environment package, the only parameter type
     * here from outside com.evdaro.core, so whatever supplies it must produce that exact type.
     */
    public final EnvironmentsInteractor provideEnvironmentsInteractor(EnvironmentRepositoryImpl repository) {
        return new EnvironmentsInteractor(repository);
    }
}
