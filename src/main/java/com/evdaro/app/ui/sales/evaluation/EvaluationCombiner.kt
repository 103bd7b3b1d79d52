/*
 * Decides which action the device wall runs once every fetched result has arrived. It first stores
 * the wall content on the presenter. It then runs a chain of checks: the device details are
 * present, the device group is valid, the flow is eligible, and a product, item and price match.
 * Each failed check either sets a fallback action or leaves the last one in place. Only when every
 * check passes does it build a device-wall item and return a product-details navigation. Otherwise
 * it returns the error, retry, AalNotAllowedAction or no-op action that was last assigned.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.DeviceGroupDetails
import com.evdaro.core.aem.entities.ShopDevicesContent
import com.evdaro.core.aem.entities.salescontent.AEMSalesContent
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.SalesInformation
import com.evdaro.core.sales.entities.lookup.AddLineEligibilityInfo
import com.evdaro.core.sales.entities.lookup.Devices
import com.evdaro.core.sales.entities.lookup.LookupDevices
import com.evdaro.core.sales.entities.lookup.Product
import com.evdaro.core.sales.entities.lookup.SalesDeviceType
import com.evdaro.core.sales.entities.lookup.SubscriberUpgradeInfo
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityResponse
import io.reactivex.functions.Function8

/**
 * Combines all the intermediate items to a target navigation or retry action.
 */
internal class EvaluationCombiner(private val mapper: AccountEvaluationMapper) : Function8<ShopDevicesContent, AEMSalesContent, UpgradeEligibilityResponse, AddLineEligibilityInfo, DeviceDetailsResponse, Devices, LookupDevices, SalesInformation, () -> Unit> {

    /** The mapper this combiner was made for; the actions it picks read the presenter from it. */
    val parent: AccountEvaluationMapper get() = mapper

    override fun apply(shopContent: ShopDevicesContent, aemContent: AEMSalesContent, upgradeResponse: UpgradeEligibilityResponse, addLineResponse: AddLineEligibilityInfo, detailResponse: DeviceDetailsResponse, groupIdResponse: Devices, lookupDevices: LookupDevices, salesInformation: SalesInformation): () -> Unit {
        // Runs unconditionally and before any check, so the content is set even when an error
        // action is returned.
        mapper.presenter.setDeviceWallContent(aemContent.deviceWall)

        var action: () -> Unit = NoOpAction
        var isEligible = false

        // Only the first device group is used; an empty list gives null, which fails the first
        // check.
        val deviceDetails: DeviceGroupDetails? = detailResponse.devices.firstOrNull()

        // Requires a first group, a response whose isDefault is false, and at least one lookup
        // device entry.
        isEligible = deviceDetails != null && !detailResponse.isDefault() && lookupDevices.deviceDetails.any()

        if (!isEligible) {
            action = ServerErrorDialogAction(this)
        }

        if (isEligible) {
            val validDeviceGroups = groupIdResponse.devices?.map { it.groupId }
            // A null device list counts as ineligible. The !! holds because this branch runs only
            // when deviceDetails was non-null.
            isEligible = validDeviceGroups?.contains(deviceDetails!!.groupId) ?: false

            if (!isEligible) {
                action = ServerErrorRetryAction(this)
            }
        }

        if (isEligible) {
            when (mapper.flowType) {
                FlowType.UPGRADE -> {
                    var lineEligibility: SubscriberUpgradeInfo? = null
                    // A null or blank subscriber id leaves lineEligibility null, so the upgrade is
                    // ineligible.
                    if (!mapper.subscriberId.isNullOrBlank()) {
                        lineEligibility = upgradeResponse.subscriberUpgradeInfo.firstOrNull { it.subscriptionInfo.subscriberId == mapper.subscriberId }
                    }

                    if (lineEligibility != null) {
                        // A missing line device type is checked as UNKNOWN rather than skipped.
                        val salesDeviceTypeFromShopGroup = shopContent.isSalesDeviceTypeFromShopGroup(lineEligibility.subscriptionInfo.deviceType
                                ?: SalesDeviceType.UNKNOWN, mapper.deviceType.name)
                        isEligible = lineEligibility.upgradeEligiblityInfo.eligibilityDetermined && salesDeviceTypeFromShopGroup
                    } else {
                        // Upgrade failures assign no action, so NoOpAction is returned.
                        isEligible = false
                    }
                }
                FlowType.GROSS_ADD -> {
                    isEligible = addLineResponse.addLineEligibility.isEligible

                    if (!isEligible) {
                        action = AalNotAllowedAction(aemContent, this)
                    }
                }
                else -> {
                    // Any other flow type is never eligible and also returns NoOpAction.
                    isEligible = false
                }
            }
        }

        if (isEligible) {
            val deviceDetailForEnsembleId = deviceDetails!!.getDeviceDetailForEnsembleId(mapper.pdpItemId)

            // Flattens the products of every lookup entry, then keeps the first whose productId
            // equals the device id found for the pdp item's ensemble.
            val product = lookupDevices.deviceDetails.fold(mutableListOf<Product>(), { resultingList, item ->
                resultingList.addAll(item.products)
                resultingList
            }).find { it.productId == deviceDetailForEnsembleId.deviceId }
            val targetItem = product?.items?.find { it.itemId == mapper.pdpItemId }

            // If the product, the item or its first contract price is missing, the action stays
            // NoOpAction even though every eligibility check passed.
            if (product != null && targetItem != null) {
                val price = targetItem.contractPricing?.firstOrNull()
                if (price != null) {
                    val deviceItem = mapper.presenter.invokeBuildDeviceWallItem(price, product, deviceDetails, 0)

                    action = ProductDetailsNavigationAction(deviceItem, product, deviceDetails, this)
                }
            }
        }

        return action
    }
}
