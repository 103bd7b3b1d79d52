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
 * without a compile error. lookupDevices takes subscriptionId before itemId and a platform, while
 * lookupDevices2 takes a nullable subscriberId and no platform. Both Booleans, and the String and
 * String? pairs, accept each other's position, so named arguments are the way to keep them straight.
 * The default portInIntent = null is declared on the interface. Kotlin forbids overriding
 * implementations from redeclaring it, so a caller that omits the argument always sends null.
 * Upgrade eligibility and contract termination each have a separate clear call, so implementations
 * may return cached results until those calls are made.
 */
interface LookupRepository {



    /**
     * Get Devices.
     *
     * @param accountId      The account ID.
     * @param filter         The filter.
     * @param deviceType     The device type.
     * @param flow           The flow.
     * @param subscriberId   The subscriber ID, optional.
     *
     * @return an Single<Devices> containing the selected new devices.
     */
    fun getDevices(
        accountId: String,
        filter: String,
        deviceType: String,
        flow: String,
        subscriberId: String?): Single<Devices>


    /**
     * Get top devices.
     *
     * @param accountId The account ID.
     * @param subscriptionId The subscriptionId.
     * @param platform The platform type.
     * @param fetchExpiryConts true to fetch non-default items.
     * @param defaultSKUPricing The SKU pricing.
     * @param flow  The flow.
     *
     * @return an Single<TopDevices> containing the top new devices.
     */
    fun getTopDevices(
        accountId: String,
        subscriptionId: String,
        platform: String,
        fetchExpiryConts: Boolean,
        defaultSKUPricing: String,
        flow: String
    ): Single<TopDevices>


    /**
     * Get plans and services.
     *
     * @param accountId      The account ID.
     * @param itemId         The item ID.
     * @param contractId     The contract ID.
     * @param flow           The flow.
     * @param offerGroupCode The offer group code.
     *
     * @return an Single<Plan> containing the plans available and its services.
     */
    fun getPlansAndServices(
        accountId: String,
        itemId: String,
        contractId: String,
        flow: String,
        offerGroupCode: String
    ): Single<PlanOptionSummaries>


    /**
     * Get the all the plans and services per machine.
     *
     * @param accountId      The account ID.
     * @param subscriptionId The subscriptionId.
     * @param itemId         The item ID.
     * @param contractId     The contract ID.
     * @param flow           The flow.
     *
     * @return an Single<List<Service>> containing the list of addons.
     */
    fun getServices(
        accountId: String,
        subscriptionId: String,
        itemId: String,
        contractId: String,
        flow: String
    ): Single<List<Service>>


    /**
     * Get the all the plans and services per machine.
     *
     * @param accountId      The account ID.
     * @param itemId         The item ID.
     * @param contractId     The contract ID.
     * @param flow           The flow.
     * @param newPlanSOC     The new plan SOC, optional.
     * @param subscriberId   The subscriber ID, optional.
     *
     * @return an Single<List<Service>> containing the list of addons.
     */
    fun getServices2(
        accountId: String,
        itemId: String,
        contractId: String,
        flow: String,
        newPlanSOC: String?,
        subscriberId: String?
    ): Single<List<Service>>


    /**
     * Get the all the TI/TE plans and services per machine.
     *
     * @param accountId      The account ID.
     * @param flow           The flow.
     * @param subscribers    The List of subscribers.
     *
     */
    fun getTiTePlansAndServices(
        accountId: String,
        flow: String,
        subscribers: List<String>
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
     * @param itemId         The item ID.
     * @param platform       The platform type.
     * @param fetchExpiryConts true to fetch non-default items.
     * @param flow           The flow.
     *
     * @return an Single<LookupDevices> containing the looked up devices.
     */
    fun lookupDevices(
        accountId: String,
        subscriptionId: String,
        itemId: String,
        platform: String,
        fetchExpiryConts: Boolean,
        defaultSKUPricing: String,
        flow: String,
        promotions: Boolean,
        corpId: String
    ): Single<LookupDevices>

    /**
     * Look up devices.
     *
     * @param portInIntent optional, defaults to null.
     *
     * @return an Single<LookupDevices> containing the looked up devices.
     */
    fun lookupDevices2(
        accountId: String,
        subscriberId: String?,
        itemId: String,
        fetchExpiryConts: Boolean,
        defaultSKUPricing: String,
        flow: String,
        promotions: Boolean,
        corpId: String,
        contractCloseoutInfo: String?,
        portInIntent: Boolean? = null
    ): Single<LookupDevices>

    /**
     * Get trade-in trade-up eligibility info for the given device.
     *
     * @param accountId The account ID.
     * @param promoCode The promo code.
     * @param tradeInESN The trade-in ESN.
     * @param tradeInProductId The trade-in product ID.
     *
     * @return a Single<TradeInEligibilityInfo> containing the eligibility info.
     */
    fun getTradeInEligibility(
        accountId: String,
        promoCode: String,
        tradeInESN: String,
        tradeInProductId: String): Single<TradeInEligibilityInfo>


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
