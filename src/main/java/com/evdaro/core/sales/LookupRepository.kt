package com.evdaro.core.sales

import com.evdaro.core.authentication.entities.LoginStatus
import com.evdaro.core.sales.entities.PlanOptionSummaries
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationInfoResponse
import com.evdaro.core.sales.entities.lookup.Accessory
import com.evdaro.core.sales.entities.lookup.AddLineEligibilityInfo
import com.evdaro.core.sales.entities.lookup.Devices
import com.evdaro.core.sales.entities.lookup.LookupDevices
import com.evdaro.core.sales.entities.lookup.Service
import com.evdaro.core.sales.entities.lookup.TopDevices
import com.evdaro.core.sales.entities.lookup.TradeInEligibilityInfo
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityResponse

import io.reactivex.Single

/**
 * The parameter order differs between similar calls, which makes positional arguments easy to swap
 * without a compile error. getTopDevices puts isTPP between zipCode and storeId, which getDevices
 * does not. lookupDevices orders storeId, isTradeIn, planId, currPage, isTPP, while lookupDevices2
 * orders isTPP, storeId, planId, isTradeIn, currPage. Both Booleans, and the String and String?
 * pairs, accept each other's position, so named arguments are the way to keep them straight.
 * zipCode and storeId are nullable in the lookups, but getTradeInEligibility requires a non-null
 * zipCode. The default isEligible = null is declared on the interface. Kotlin forbids overriding
 * implementations from redeclaring it, so a caller that omits the argument always sends null.
 * Upgrade eligibility and contract termination each have a separate clear call, so implementations
 * may return cached results until those calls are made.
 */
interface LookupRepository {



    /**
     * Get Devices.
     *
     * @param accountId      The account ID.
     * @param subscriptionId The subscriptionId.
     * @param zipCode        The ZIP code, optional.
     * @param storeId        The store ID, optional.
     * @param planId         The planId.
     *
     * @return an Single<Devices> containing the selected new devices.
     */
    fun getDevices(
        accountId: String,
        subscriptionId: String,
        zipCode: String?,
        storeId: String?,
        planId: String): Single<Devices>


    /**
     * Get top devices.
     *
     * @param accountId The account ID.
     * @param subscriptionId The subscriptionId.
     * @param isTPP true if TPP number-
     * @param storeId        The store ID, optional.
     * @param planId  The planId.
     *
     * @return an Single<TopDevices> containing the top new devices.
     */
    fun getTopDevices(
        accountId: String,
        subscriptionId: String,
        zipCode: String?,
        isTPP: Boolean,
        storeId: String?,
        planId: String
    ): Single<TopDevices>


    /**
     * Get plans and services.
     *
     * @param accountId      The account ID.
     * @param subscriptionId The subscriptionId.
     * @param zipCode        The ZIP code, optional.
     * @param storeId        The store ID, optional.
     * @param planId         The planid.
     *
     * @return an Single<Plan> containing the plans available and its services.
     */
    fun getPlansAndServices(
        accountId: String,
        subscriptionId: String,
        zipCode: String?,
        storeId: String?,
        planId: String
    ): Single<PlanOptionSummaries>


    /**
     * Get the all the plans and services per machine.
     *
     * @param accountId      The account ID.
     * @param subscriptionId The subscriptionId.
     * @param zipCode        The ZIP code, optional.
     * @param storeId        The store ID, optional.
     * @param planId         The plan Id.
     *
     * @return an Single<List<Service>> containing the list of addons.
     */
    fun getServices(
        accountId: String,
        subscriptionId: String,
        zipCode: String?,
        storeId: String?,
        planId: String
    ): Single<List<Service>>


    /**
     * Get the all the plans and services per machine.
     *
     * @param accountId      The account ID.
     * @param subscriptionId The subscriptionId.
     * @param zipCode        The ZIP code, optional.
     * @param storeId        The store ID, optional.
     * @param planId         The plan Id.
     * @param deviceId Based on the skuId or qualityGroup ID.
     *
     * @return an Single<List<Service>> containing the list of addons.
     */
    fun getServices2(
        accountId: String,
        subscriptionId: String,
        zipCode: String?,
        storeId: String?,
        planId: String,
        deviceId: String
    ): Single<List<Service>>


    /**
     * Get the all the TI/TE plans and services per machine.
     *
     * @param accountId      The account ID.
     * @param planId         The plan Id.
     * @param deviceIds         The List of DeviceIds.
     *
     */
    fun getTiTePlansAndServices(
        accountId: String,
        planId: String,
        deviceIds: List<String>
    ): Single<PlanOptionSummaries>

    /**
     * Get Eligible TMO/SIM Accessories and Order Type.
     *
     * @param accountId      The account ID.
     */
    fun getTmoSimAccessory(
        accountId: String
    ): Single<Accessory>


    /**
     *
     * @param subscriptionId        The Subscription ID.
     * @param zipCode        The Zip Code
     * @param storeId        Store ID.
     * @param isTradeIn      Is in Trade In Flow.
     * @param planId         The Plan ID.
     *
     * @return an Single<LookupDevices> containing the looked up devices.
     */
    fun lookupDevices(
        accountId: String,
        subscriptionId: String,
        zipCode: String?,
        storeId: String?,
        isTradeIn: Boolean,
        planId: String,
        currPage: String?,
        isTPP: Boolean,
        lineId: String
    ): Single<LookupDevices>

    /**
     * Look up devices.
     *
     * @param isEligible optional, defaults to null.
     *
     * @return an Single<LookupDevices> containing the looked up devices.
     */
    fun lookupDevices2(
        accountId: String,
        subscriptionId: String,
        zipCode: String?,
        isTPP: Boolean,
        storeId: String?,
        planId: String,
        isTradeIn: Boolean,
        currPage: String?,
        lineId: String,
        isEligible: Boolean? = null
    ): Single<LookupDevices>

    /**
     * Get trade-in trade-up eligibility info for the given device.
     *
     * @param subscriptionId The subscription ID.
     * @param deviceId The device ID.
     * @param zipCode The ZIP code.
     * @param planId The plan ID.
     *
     * @return a Single<TradeInEligibilityInfo> containing the eligibility info.
     */
    fun getTradeInEligibility(
        subscriptionId: String,
        deviceId: String,
        zipCode: String,
        planId: String): Single<TradeInEligibilityInfo>


    /**
     * Gets the Upgrade Check details.
     *
     * @param accountId The account ID.
     *
     * @return a Single<UpgradeEligibilityResponse> containing the upgrade check details.
     */
    fun getUpgradeEligibility(
        accountId: String
    ): Single<UpgradeEligibilityResponse>

    /**
     * Clear the cached listener.
     */
    fun clearUpgradeEligibilityCache()

    /**
     * Gets the contract termination information.
     *
     * @param loginStatus The login status.
     * @param accountId The account ID.
     * @param subscriptionId The subscription ID.
     *
     * @return A single containing the contract termination response.
     */
    fun getContractTerminationInfo(
        loginStatus: LoginStatus, accountId: String, subscriptionId: String): Single<ContractTerminationInfoResponse>

    /**
     * accountId and subscriptionId are nullable here, although getContractTerminationInfo requires
     * both. A cache clear can therefore be requested without the IDs. How a null is matched
     * against cached entries is left to the implementation.
     */
    fun clearContractTerminationInfoCache(loginStatus: LoginStatus, accountId: String?, subscriptionId: String?)

    /**
     * Gets if the Account is eligible for single phone of account.
     * @param accountId The account ID.

     * @return an Single<AddLineEligibilityInfo> containing the eligibility info.
     */
    fun getAddLineEligibility(
        accountId: String
    ): Single<AddLineEligibilityInfo>

}
