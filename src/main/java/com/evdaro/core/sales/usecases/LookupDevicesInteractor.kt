/*
 * Wraps the device queries of LookupRepository and turns the enum arguments (FlowType,
 * PlatformType, SKUPricingType) into their constant names before passing them on. Most methods are
 * plain pass-throughs. lookupDevices2 is the one that branches: it calls the repository only for
 * the gross-add and upgrade flows and answers every other flow locally. SKUPricingType is defined
 * here, and its constant names are the pricing strings the repository receives.
 */
package com.evdaro.core.sales.usecases

import com.evdaro.core.sales.LookupRepository
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.PlatformType
import com.evdaro.core.sales.entities.lookup.Devices
import com.evdaro.core.sales.entities.lookup.LookupDevices
import com.evdaro.core.sales.entities.lookup.TopDevices

import io.reactivex.Single

class LookupDevicesInteractor(private val repository: LookupRepository) {

    fun getDevices(accountId: String, filter: String, deviceType: String, flow: FlowType, repID: String?): Single<Devices> {
        return repository.getDevices(accountId, filter, deviceType, flow.name, repID)
    }

    fun getTopDevices(accountId: String, subscriptionId: String, platform: PlatformType, isNewDeviceOnly: Boolean, skuPricing: SKUPricingType, flow: FlowType): Single<TopDevices> {
        return repository.getTopDevices(accountId, subscriptionId, platform.name, isNewDeviceOnly, skuPricing.name, flow.name)
    }

    /**
     * This version sends the platform by name, whereas lookupDevices2 takes no platform at all.
     */
    fun lookupDevices(accountId: String, subscriptionId: String, itemId: String, platform: PlatformType, isTablet: Boolean, skuPricing: SKUPricingType, flow: FlowType, isMultiLineClp: Boolean, corpId: String): Single<LookupDevices> {
        return repository.lookupDevices(accountId, subscriptionId, itemId, platform.name, isTablet, skuPricing.name, flow.name, isMultiLineClp, corpId)

    }

    /**
     * subscriberId and lineCommerceItemId may be null. h3gAssignmentFirst defaults to true, but it
     * is forwarded only in the GROSS_ADD branch.
     */
    fun lookupDevices2(accountId: String, subscriberId: String?, itemId: String, isTablet: Boolean, skuPricing: SKUPricingType, flow: FlowType, isMultiLineClp: Boolean, corpId: String, lineCommerceItemId: String? = null, h3gAssignmentFirst: Boolean? = true): Single<LookupDevices> {
        // Only GROSS_ADD and UPGRADE reach the repository. Any other flow at once gets a Single of
        // LookupDevices wrapping an empty list, and no repository call is made.
        return when (flow) {
            FlowType.GROSS_ADD -> repository.lookupDevices2(accountId, subscriberId, itemId, isTablet, skuPricing.name, flow.name, isMultiLineClp, corpId, lineCommerceItemId, h3gAssignmentFirst)
            // Upgrades leave the last repository argument at its default
            FlowType.UPGRADE -> repository.lookupDevices2(accountId, subscriberId, itemId, isTablet, skuPricing.name, flow.name, isMultiLineClp, corpId, lineCommerceItemId)
            else -> Single.just(LookupDevices(listOf()))
        }
    }

    /**
     * Passed on as strings, so ALL_PRICING is sent as "ALL_PRICING"; renaming a constant changes
     * what the repository receives.
     */
    enum class SKUPricingType {
        SINGLE_PRICING,
        ALL_PRICING,
        NO_PRICING
    }
}
