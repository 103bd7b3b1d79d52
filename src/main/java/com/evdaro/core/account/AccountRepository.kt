/*
 * Declares the account data contract: reads come back as RxJava Single values, and writes return
 * Completable except submitLoan, updateSubscriberAddress, updateEbillInfo and
 * sendAccountNotification, which return a Single. Three properties hold shared in-memory state:
 * the selected subscriber, the profile preference and the subscriber count. Clear methods pair
 * with that state, and two more are keyed by login status, account and subscription. Most calls
 * take a LoginStatus ahead of the ids. The signatures set no order of calls.
 */
package com.evdaro.core.account

import com.evdaro.core.account.entities.Account
import com.evdaro.core.account.entities.AccountNotificationRequest
import com.evdaro.core.account.entities.AccountNotificationResponse
import com.evdaro.core.account.entities.AccountPlanAddon
import com.evdaro.core.account.entities.AccountProfile
import com.evdaro.core.account.entities.AccountProfilePreference
import com.evdaro.core.account.entities.AccountSubscription
import com.evdaro.core.account.entities.AccountUpgradeStatus
import com.evdaro.core.account.entities.BuyoutInfo
import com.evdaro.core.account.entities.ChurnStatus
import com.evdaro.core.account.entities.ContactInfo
import com.evdaro.core.account.entities.ContractResponse
import com.evdaro.core.account.entities.DigitalRightsResponse
import com.evdaro.core.account.entities.EbillPutResponse
import com.evdaro.core.account.entities.EbillRequest
import com.evdaro.core.account.entities.EbillResponse
import com.evdaro.core.account.entities.IndividualPlan
import com.evdaro.core.account.entities.LeaseToIbEligibilityResponse
import com.evdaro.core.account.entities.LeaseToLoanContractSubmit
import com.evdaro.core.account.entities.LeaseToLoanPrimaryContractSubmit
import com.evdaro.core.account.entities.LoanContractCancel
import com.evdaro.core.account.entities.LoanContractIdResponse
import com.evdaro.core.account.entities.LoanContractSubmit
import com.evdaro.core.account.entities.LoanContractSubmitResponse
import com.evdaro.core.account.entities.Pin
import com.evdaro.core.account.entities.Plan
import com.evdaro.core.account.entities.SecurityInfo
import com.evdaro.core.account.entities.SecurityQuestion
import com.evdaro.core.account.entities.SelectedSubscriber
import com.evdaro.core.account.entities.Services
import com.evdaro.core.account.entities.SubscriberProfile
import com.evdaro.core.account.entities.TextCapablePTNs
import com.evdaro.core.account.entities.ValidatePin
import com.evdaro.core.authentication.entities.LoginStatus
import com.evdaro.core.billing.entities.AccountAddressHolder
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody

interface AccountRepository {

    /**
     * Nullable with a public setter, so callers can reset it by assigning null as well as through
     * clearSelectedSubscriber.
     */
    var selectedSubscriber: SelectedSubscriber?

    var accountProfilePreference: AccountProfilePreference?

    val totalSubscribers: Int

    fun clearAccountProfile()

    fun clearSelectedSubscriber()

    fun clearTotalSubscribers()

    /**
     * Takes a non-null subscriptionId, while getContracts accepts a nullable one, so a contract
     * lookup made with a null subscription has no matching key here.
     */
    fun clearContractsByStatus(loginStatus: LoginStatus, accountId: String, subscriptionId: String)

    /**
     * Takes exactly the three keys of getUpgradeEligibility.
     */
    fun clearUpgradeEligibility(loginStatus: LoginStatus, accountId: String, subscriptionId: String)

    fun getAccountData(loginStatus: LoginStatus, accountId: String): Single<Account>

    /**
     * Same parameters and result type as getAccountData; callers can swap one for the other
     * without other changes.
     */
    fun getAccountDataWithoutRetry(loginStatus: LoginStatus, accountId: String): Single<Account>

    fun getSubscriptions(loginStatus: LoginStatus, accountId: String): Single<List<AccountSubscription>>

    fun getSubscriptionsWithoutRetry(loginStatus: LoginStatus, accountId: String): Single<List<AccountSubscription>>

    fun getSubscription(loginStatus: LoginStatus, accountId: String, subscriptionId: String): Single<AccountSubscription>

    fun getSubscriptionWithoutRetry(loginStatus: LoginStatus, accountId: String, subscriptionId: String): Single<AccountSubscription>

    /**
     * Unlike getPlans and getPlan, this call takes no LoginStatus.
     */
    fun getPlanAddons(accountId: String, subscriptionId: String): Single<List<AccountPlanAddon>>

    fun getPlans(loginStatus: LoginStatus, accountId: String): Single<List<Plan>>

    fun getPlan(loginStatus: LoginStatus, accountId: String, planId: String): Single<Plan>

    /**
     * Both ids are nullable and no LoginStatus is passed, unlike getPlan.
     */
    fun getIndividualPlan(accountId: String?, subscriptionId:String?): Single<IndividualPlan>

    /**
     * Unlike the lease-to-loan submit calls that follow, this call takes a LoginStatus.
     */
    fun getLeaseToIbEligibility(loginStatus: LoginStatus, accountId: String?, subscriptionId:String?): Single<LeaseToIbEligibilityResponse>

    fun submitLeaseToLoan(accountId: String?,
                          subscriptionId:String?,
                          leaseToLoanContractSubmit: LeaseToLoanContractSubmit
    ): Completable

    fun submitPrimaryLeaseToLoan(accountId: String?,
                          subscriptionId:String?,
                          leaseToLoanPrimaryContractSubmit: LeaseToLoanPrimaryContractSubmit
    ): Completable

    /**
     * Both ids and leaseSequenceNumber may be null. forceRefresh is the only required argument
     * besides accountStatus.
     */
    fun getLoanId(accountStatus: LoginStatus, accountId: String?, subscriptionId:String?, leaseSequenceNumber:String?, forceRefresh:Boolean): Single<LoanContractIdResponse>

    /**
     * The body is nullable and a response object comes back, whereas both lease-to-loan submits
     * require a non-null body and return Completable.
     */
    fun submitLoan(accountId: String?,
                   subscriptionId:String?,
                   loanContractSubmit: LoanContractSubmit?): Single<LoanContractSubmitResponse>

    fun cancelLoan(accountId: String?,
                   subscriptionId:String?,
                   loanContractCancel: LoanContractCancel?): Completable

    /**
     * Keyed only by account and sequence number, with no subscription id.
     */
    fun getAccountBuyoutInfo(accountId: String?, sequenceNumber:String?): Single<BuyoutInfo>

    /**
     * Same result type as getAccountBuyoutInfo, narrowed by a subscription id that may itself be null.
     */
    fun getBuyoutInfo(accountId: String?, subscriptionId: String?, sequenceNumber: String?): Single<BuyoutInfo>

    /**
     * The query argument is the QueryParam type nested in ChurnStatus, so the result and its
     * filter share one entity.
     */
    fun getChurnStatus(accountId: String?, subscriptionId:String?, churnStatus:ChurnStatus.QueryParam): Single<ChurnStatus>

    /**
     * subscriptionId is nullable here; getAccountContracts covers the case with no subscription
     * argument at all.
     */
    fun getContracts(accountStatus: LoginStatus, accountId: String, subscriptionId: String?): Single<ContractResponse>

    fun getAccountContracts(accountStatus: LoginStatus, accountId: String): Single<ContractResponse>

    /**
     * Returns a raw OkHttp ResponseBody, which the consumer must close after reading. Compared
     * with downloadPdf, this call adds the isDownload flag.
     */
    fun getLoanContractPdf(accountId: String, subscriptionId: String, id: String, type: String,isDownload:Boolean): Single<ResponseBody>

    fun getUpgradeEligibility(loginStatus: LoginStatus, accountId: String, subscriptionId: String): Single<AccountUpgradeStatus>

    fun updateEmail(loginStatus: LoginStatus, accountId: String, email: String): Completable

    /**
     * fetchInfo is a free-form String, not an enum, so the interface does not restrict its values.
     */
    fun getContactInfo(accountStatus: LoginStatus, accountId: String, fetchInfo: String): Single<ContactInfo>

    fun getDigitalRights(accountId: String): Single<DigitalRightsResponse>

    fun getSecurityQuestions(loginStatus: LoginStatus, accountId: String): Single<List<SecurityQuestion>>

    /**
     * accountId is nullable here but non-null in getSecurityInfo, which reads the same
     * SecurityInfo type.
     */
    fun updateSecurityInfo(accountId: String?, securityInfo: SecurityInfo): Completable

    fun getSecurityInfo(loginStatus: LoginStatus, accountId: String): Single<SecurityInfo>

    /**
     * Takes the Pin entity and answers with the separate ValidatePin entity, not a Boolean.
     */
    fun validatePin(accountId: String, validatePin: Pin): Single<ValidatePin>

    fun getAccountProfile(loginStatus: LoginStatus, accountId: String, subscriptionId: String): Single<AccountProfile>

    /**
     * isSaving is passed as an Int, not a Boolean, and ptn is the only non-null argument.
     */
    fun updateFlexPreference(accountId: String?, subscriptionId: String?, ptn: String, isSaving: Int): Completable

    fun getTextCapablePTNs(accountId: String?): Single<TextCapablePTNs>

    /**
     * Returns a value of type Int, unlike the other update calls, which return Completable.
     */
    fun updateSubscriberAddress(loginStatus: LoginStatus, accountId: String?, subscriberProfile: AccountAddressHolder): Single<Int>

    fun getEbillInfo(loginStatus: LoginStatus, accountId: String?): Single<EbillResponse>

    /**
     * The request body is nullable, and the reply type differs from the EbillResponse that
     * getEbillInfo returns.
     */
    fun updateEbillInfo(loginStatus: LoginStatus, accountId: String?, ebillRequest: EbillRequest?): Single<EbillPutResponse>

    /**
     * Yields a bare String, not an AccountSubscription.
     */
    fun getPrimarySubscription(loginStatus: LoginStatus, accountId: String?): Single<String>

    /**
     * Same parameters and result type as getPrimarySubscription.
     */
    fun getPrimarySubscriptionWithoutRelogin(loginStatus: LoginStatus, accountId: String?): Single<String>

    fun updateSubscription(loginStatus: LoginStatus, accountId: String, subscriptionId: String, subscription: SubscriberProfile): Completable

    fun getServices(loginStatus: LoginStatus, accountId: String, subscriptionId: String): Single<Services>

    /**
     * Same ids and type as getLoanContractPdf, without isDownload; the ResponseBody must be closed
     * the same way.
     */
    fun downloadPdf(accountId: String, subscriptionId: String, id: String, type: String): Single<ResponseBody>

    /**
     * Both arguments are nullable, so the interface does not require a request body.
     */
    fun sendAccountNotification(accountId: String?, accountNotificationRequest: AccountNotificationRequest?): Single<AccountNotificationResponse>
}
