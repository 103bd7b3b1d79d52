/*
 * Declares the account service's HTTP endpoints as a Retrofit interface, with no hand-written
 * implementation: each method maps to one request, {placeholders} in the relative path are filled
 * from @Path arguments, and @Query arguments are appended to the URL. Every method takes an
 * account id, and subscription-level routes put a subscription id after it. Single methods emit
 * one body parsed by the configured converter or an error. Completable methods only signal success
 * or failure. The one Call method sends nothing until the caller runs it.
 */
package app.account.api;

import com.evdaro.core.account.entities.Account;
import com.evdaro.core.account.entities.AccountNotificationRequest;
import com.evdaro.core.account.entities.AccountNotificationResponse;
import com.evdaro.core.account.entities.AccountPlanAddon;
import com.evdaro.core.account.entities.AccountProfile;
import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.account.entities.AccountUpgradeStatus;
import com.evdaro.core.account.entities.BuyoutInfo;
import com.evdaro.core.account.entities.ChurnStatus;
import com.evdaro.core.account.entities.ContactInfo;
import com.evdaro.core.account.entities.ContractResponse;
import com.evdaro.core.account.entities.DigitalRightsResponse;
import com.evdaro.core.account.entities.EbillPutResponse;
import com.evdaro.core.account.entities.EbillRequest;
import com.evdaro.core.account.entities.EbillResponse;
import com.evdaro.core.account.entities.FlexUpdatePreference;
import com.evdaro.core.account.entities.IndividualPlan;
import com.evdaro.core.account.entities.LeaseToIbEligibilityResponse;
import com.evdaro.core.account.entities.LeaseToLoanContractSubmit;
import com.evdaro.core.account.entities.LeaseToLoanPrimaryContractSubmit;
import com.evdaro.core.account.entities.LoanContractCancel;
import com.evdaro.core.account.entities.LoanContractIdResponse;
import com.evdaro.core.account.entities.LoanContractSubmit;
import com.evdaro.core.account.entities.LoanContractSubmitResponse;
import com.evdaro.core.account.entities.Pin;
import com.evdaro.core.account.entities.Plan;
import com.evdaro.core.account.entities.SecurityInfo;
import com.evdaro.core.account.entities.SecurityQuestion;
import com.evdaro.core.account.entities.Services;
import com.evdaro.core.account.entities.SubscriberProfile;
import com.evdaro.core.account.entities.TextCapablePTNs;
import com.evdaro.core.account.entities.ValidatePin;
import com.evdaro.core.billing.entities.AccountAddressHolder;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AccountApi {

    /*
     Subscriber Subscription
   */
    @GET("sub/accounts/{accountId}/subscriptions")
    Single<AccountSubscription[]> getAccountSubscriptions(
            @Path("accountId") String accountId,
            @Query("status") String status);

    @GET("sub/accounts/{accountId}/subscriptions/{subscriptionId}")
    Single<AccountSubscription> getAccountSubscription(
            @Path("accountId") String accountId,
            @Path("subscriptionId") String subscriptionId
    );

    /**
     * Account-level record, served from a path with no sub/ or version prefix, unlike the
     * subscription routes.
     */
    @GET("accounts/{accountId}")
    Single<Account> getAccount(@Path("accountId") String accountId);

    /**
     * The body is a one-field JSON object: {"email": "..."}.
     */
    @PUT("accounts/{accountId}/email")
    Completable updateEmail(@Path("accountId") String accountId, @Body java.util.Map<String, String> email);

    @GET("accounts/{accountId}/security")
    Single<SecurityInfo> getSecurityInfo(@Path("accountId") String accountId);

    @GET("accounts/{accountId}/security/questions")
    Single<SecurityQuestion[]> getSecurityQuestions(@Path("accountId") String accountId);

    /**
     * The whole SecurityInfo is sent as the body. The Completable completes on a 2xx status and
     * errors with an HTTP exception otherwise; any response body is discarded.
     */
    @PUT("accounts/{accountId}/security")
    Completable updateSecurityInfo(@Path("accountId") String accountId,
                                   @Body SecurityInfo securityInfo);


    @POST("accounts/{accountId}/notification")
    Single<AccountNotificationResponse> sendAccountNotification(@Path("accountId") String accountId,
                                                                @Body AccountNotificationRequest notificationRequest);

    /**
     * Reads go to the v2 path, while updates use PUT on the unversioned e-bill path with separate
     * request and response types, so changing one does not change the other.
     */
    @GET("accounts/{accountId}/v2/e-bill")
    Single<EbillResponse> getEbill(@Path("accountId") String accountId);

    @PUT("accounts/{accountId}/e-bill")
    Single<EbillPutResponse> updateEbill(@Path("accountId") String accountId,
                                         @Body EbillRequest ebillRequest);

    /**
     * The PIN travels in the POST body rather than in the URL, and the result comes back as a
     * ValidatePin body.
     */
    @POST("accounts/{accountId}/pin-validation")
    Single<ValidatePin> validatePin(@Path("accountId") String accountId, @Body Pin pin);


    /**
     * A null fetchInfo is left out of the query string rather than sent empty.
     */
    @GET("v1/contact/accounts/{accountId}/contact-info")
    Single<ContactInfo> getContactInfo(@Path("accountId") String accountId, @Query("fetchInfo") String fetchInfo);

    /**
     * Unlike the other methods this returns a plain Call: nothing is sent until execute() or
     * enqueue(), a Call can run only once (use clone() to retry), and the body is parsed into an
     * untyped Object.
     */
    @PUT("accounts/{accountId}/subscriber-contact")
    Call<Object> updateSubscriberContact(@Path("accountId") String accountId,
                                         @Body AccountAddressHolder accountAddressHolder);

    @GET("accounts/{accountId}/document")
    Single<ResponseBody> downloadPdf(@Path("accountId") String accountId,
                                     @Query("startDate") String startDate,
                                     @Query("documentId") String documentId,
                                     @Query("type") String type);

    @GET("accounts/{accountId}/contracts")
    Single<ContractResponse> getContracts(@Path("accountId") String accountId);

    /**
     * Submit, cancel and read of a loan share this URL; only the verb (POST, PUT, GET) and the
     * body type tell them apart.
     */
    @POST("mobile/v1/contract/accounts/{accountId}/subscriptions/{subscriptionId}/loan")
    Single<LoanContractSubmitResponse> submitLoan(@Path("accountId") String accountId,
                                                  @Path("subscriptionId") String subscriptionId,
                                                  @Body LoanContractSubmit request);

    @PUT("mobile/v1/contract/accounts/{accountId}/subscriptions/{subscriptionId}/loan")
    Completable cancelLoan(@Path("accountId") String accountId,
                           @Path("subscriptionId") String subscriptionId,
                           @Body LoanContractCancel request);

    /**
     * Emits the same ContractResponse type as the account-level getContracts, but is scoped to one
     * subscription and served from the mobile contract path.
     */
    @GET("mobile/v1/contract/accounts/{accountId}/subscriptions/{subscriptionId}/flex-contracts")
    Single<ContractResponse> getFlexContracts(@Path("accountId") String accountId,
                                              @Path("subscriptionId") String subscriptionId);

    /**
     * The primitive boolean cannot be null, so isLeaseToIB is always sent as true or false. A null
     * leaseSequenceNumber is dropped from the query.
     */
    @GET("mobile/v1/contract/accounts/{accountId}/subscriptions/{subscriptionId}/loan")
    Single<LoanContractIdResponse> getLoanContractId(@Path("accountId") String accountId,
                                                     @Path("subscriptionId") String subscriptionId,
                                                     @Query("leaseSequenceNumber") String leaseSequenceNumber,
                                                     @Query("isLeaseToIB") boolean isleaseToIB);

    /**
     * Same query rules as getLoanContractId plus loanNumber. The PDF bytes arrive as a buffered
     * ResponseBody that the caller must read and close.
     */
    @GET("mobile/v1/contract/accounts/{accountId}/subscriptions/{subscriptionId}/loan/document")
    Single<ResponseBody> getLoanContractPdf(@Path("accountId") String accountId,
                                            @Path("subscriptionId") String subscriptionId,
                                            @Query("leaseSequenceNumber") String leaseSequenceNumber,
                                            @Query("loanNumber") String loanNumber,
                                            @Query("isLeaseToIB") boolean isleaseToIB);

    /**
     * PUT on the same path that getAccountSubscription reads, but the body is a SubscriberProfile,
     * not an AccountSubscription.
     */
    @PUT("sub/accounts/{accountId}/subscriptions/{subscriptionId}")
    Completable updateSubscription(@Path("accountId") String accountId,
                                   @Path("subscriptionId") String subscriptionId,
                                   @Body SubscriberProfile request);

    @GET("sub/accounts/{accountId}/subscriptions/{subscriptionId}/upgrade-eligibility")
    Single<AccountUpgradeStatus> getUpgradeStatus(@Path("accountId") String accountId,
                                                  @Path("subscriptionId") String subscriptionId);

    @GET("sub/accounts/{accountId}/subscriptions/{subscriptionId}/plan")
    Single<Plan> getPlan(@Path("accountId") String accountId,
                         @Path("subscriptionId") String subscriptionId);

    @GET("sub/accounts/{accountId}/subscriptions/{subscriptionId}/profile")
    Single<AccountProfile> getAccountProfile(@Path("accountId") String accountId,
                                             @Path("subscriptionId") String subscriptionId);

    /**
     * Only this subscription route carries a v1 prefix.
     */
    @GET("v1/sub/accounts/{accountId}/subscriptions/{subscriptionId}/current-services")
    Single<Services> getCurrentServices(@Path("accountId") String accountId,
                                        @Path("subscriptionId") String subscriptionId);

    @PUT("sub/accounts/{accountId}/subscriptions/{subscriptionId}/flex-preference")
    Completable updateFlexPreference(@Path("accountId") String accountId,
                                     @Path("subscriptionId") String subscriptionId,
                                     @Body FlexUpdatePreference flexUpdatePreference);

    /**
     * The plan list and the single-plan lookup at plans/{planId} use different entity types (Plan
     * and IndividualPlan), so fields in one are not guaranteed in the other.
     */
    @GET("v1/accountplans/accounts/{accountId}/plans")
    Single<Plan[]> getPlans(@Path("accountId") String accountId);

    @GET("v1/accountplans/accounts/{accountId}/digital-rights")
    Single<DigitalRightsResponse> getDigitalRights(@Path("accountId") String accountId);

    @GET("v1/accountplans/accounts/{accountId}/plans/{planId}")
    Single<IndividualPlan> getIndividualPlan(@Path("accountId") String accountId,
                                             @Path("planId") String planId);

    /**
     * Account-wide buyout, compared with the subscription-scoped route below. A null
     * sequenceNumber is omitted from the query.
     */
    @GET("accounts/{accountId}/buyout-info")
    Single<BuyoutInfo> getAccountBuyoutInfo(@Path("accountId") String accountId,
                                            @Query("sequenceNumber") String sequenceNumber);

    @GET("sub/accounts/{accountId}/subscriptions/{subscriptionId}/buyout-info")
    Single<BuyoutInfo> getBuyoutInfo(@Path("accountId") String accountId,
                                     @Path("subscriptionId") String subscriptionId,
                                     @Query("sequenceNumber") String sequenceNumber);

    @GET("accounts/{accountId}/text-capable-ptns")
    Single<TextCapablePTNs> getTextCapablePTNs(@Path("accountId") String accountId);

    /**
     * Posts to the same lease-to-ib URL as submitPrimaryLeaseToLoan. Only the serialized body type
     * differs, so the caller picks the variant by which method it calls.
     */
    @POST("sub/accounts/{accountId}/subscriptions/{subscriptionId}/lease-to-ib")
    Completable submitLeaseToLoan(@Path("accountId") String accountId,
                                  @Path("subscriptionId") String subscriptionId,
                                  @Body LeaseToLoanContractSubmit request);


    @POST("sub/accounts/{accountId}/subscriptions/{subscriptionId}/lease-to-ib")
    Completable submitPrimaryLeaseToLoan(@Path("accountId") String accountId,
                                         @Path("subscriptionId") String subscriptionId,
                                         @Body LeaseToLoanPrimaryContractSubmit request);

    /**
     * The intentId value is turned into query text through Retrofit's registered string
     * converters, falling back to toString(), so renaming enum constants can change what is sent.
     */
    @GET("nba/v1/account/{accountId}/subscription/{subscriptionId}/churn-status")
    Single<ChurnStatus> getChurnStatus(@Path("accountId") String accountId,
                                       @Path("subscriptionId") String subscriptionId,
                                       @Query("intentId") ChurnStatus.QueryParam intentId);

    @GET("sub/accounts/{accountId}/subscriptions/{subscriptionId}/addons")
    Single<AccountPlanAddon[]> getPlanAddons(@Path("accountId") String accountId,
                                             @Path("subscriptionId") String subscriptionId);

    /**
     * Subscription-scoped eligibility check on a lease-to-ib-eligibility path beside the
     * lease-to-ib submit endpoint.
     */
    @GET("sub/accounts/{accountId}/subscriptions/{subscriptionId}/lease-to-ib-eligibility")
    Single<LeaseToIbEligibilityResponse> getLeaseToIbEligibility(@Path("accountId") String accountId,
                                                                 @Path("subscriptionId") String subscriptionId);

}
