/*
 * Reduces the seven lookup results from AccountEvaluationMapper to one lambda for the caller to
 * run. Checks run in sequence, each guarded by isEligible: device details must exist, and the
 * device's group must be among the account's devices. The flow type must also allow it: upgrade
 * for a known subscriber, or add-line eligibility. The action starts as a retry and is swapped for
 * an error, not-allowed or retry lambda when a check fails. It becomes a device-flow start only
 * when every check passes and pricing is found.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.ShopDevicesContent
import com.evdaro.core.aem.entities.salescontent.AEMSalesContent
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.lookup.AddLineEligibilityInfo
import com.evdaro.core.sales.entities.lookup.Devices
import com.evdaro.core.sales.entities.lookup.LookupDevices
import com.evdaro.core.sales.entities.lookup.SalesDeviceType
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityInfo
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityResponse
import com.evdaro.app.ui.sales.evaluation.devicemodels.DeviceDefaultItem
import io.reactivex.functions.Function7
import java.math.BigDecimal

// Picks the action to run once all device, eligibility and content data has been loaded.
internal class DeviceEvaluationZipper(private val baseZipper: AccountEvaluationMapper) :
        Function7<AEMSalesContent, ShopDevicesContent, UpgradeEligibilityResponse, AddLineEligibilityInfo,
                DeviceDetailsResponse, Devices, LookupDevices, () -> Unit> {
    override fun apply(salesContent: AEMSalesContent, shopDevices: ShopDevicesContent,
                       upgradeEligibilityResponse: UpgradeEligibilityResponse, addLineEligibilityInfo: AddLineEligibilityInfo,
                       deviceDetailsResponse: DeviceDetailsResponse, ensembleDevices: Devices,
                       lookupDevices: LookupDevices): () -> Unit {
        // The shop intent is set before any check, so it is updated even when the result is an
        // error action.
        baseZipper.presenter.run {
            shopIntent = salesContent.shopIntent
        }
        var isEligible = true
        // Default outcome, which stays in place if every check passes but no matching item or
        // contract pricing is found below.
        var action: Function0<Unit> = { baseZipper.presenter.retry(true, true, true, true, true) }
        val ensembleDeviceDetails = deviceDetailsResponse.devices.firstOrNull()
        // A missing first device, a response flagged isDefault, or an empty lookup result each end
        // in the error dialog.
        if (ensembleDeviceDetails == null || deviceDetailsResponse.isDefault || lookupDevices.deviceDetails.isEmpty()) {
            isEligible = false
            action = {
                baseZipper.presenter.view?.dismissAddLineLoading()
                baseZipper.presenter.view?.showErrorDialog()
            }
        }
        if (isEligible) {
            // The !! holds because the first check already ruled out a null ensembleDeviceDetails;
            // a null device list gives null here and is treated like no match.
            val validGroup = ensembleDevices.devices?.any { it.groupId == ensembleDeviceDetails!!.groupId }
            if (validGroup == null || !validGroup) {
                isEligible = false
                action = {
                    baseZipper.presenter.view?.dismissAddLineLoading()
                    baseZipper.presenter.view?.showErrorDialog()
                }
            }
        }
        if (isEligible) {
            when (baseZipper.flowType) {
                // Upgrade starts ineligible, and only the eligibilityDetermined branch can set it
                // true. A blank subscriber id, or one absent from the eligibility list, leaves the
                // default retry action.
                FlowType.UPGRADE -> {
                    isEligible = false
                    if (baseZipper.subscriberId.isNullOrBlank().not()) {
                        upgradeEligibilityResponse.subscriberUpgradeInfo.firstOrNull {
                            it.subscriptionInfo.subscriberId == baseZipper.subscriberId
                        }?.let { upgrade ->
                            when {
                                upgrade.upgradeEligiblityInfo.eligibilityDeterminationFailureCode ==
                                        UpgradeEligibilityInfo.FailureCode.SUBSCRIBER_IN_CART -> {
                                    action = {
                                        baseZipper.presenter.view?.dismissAddLineLoading()
                                        baseZipper.presenter.view?.showErrorDialog()
                                    }
                                }
                                upgrade.upgradeEligiblityInfo.eligibilityDetermined -> {
                                    // Eligible only when the subscriber's device type (UNKNOWN if
                                    // missing) belongs to the shop group named by shopDeviceType;
                                    // otherwise the retry action stays.
                                    isEligible =
                                            shopDevices.isSalesDeviceTypeFromShopGroup(upgrade.subscriptionInfo.deviceType
                                                                                               ?: SalesDeviceType.UNKNOWN,
                                                                                       baseZipper.shopDeviceType.name)
                                }
                                else -> {
                                    // Undetermined eligibility retries with six flags instead of
                                    // the default five.
                                    action =
                                            { baseZipper.presenter.retry(true, true, true, true, true, true) }
                                }
                            }
                        }
                    }
                }
                FlowType.GROSS_ADD -> {
                    // Add-line eligibility alone decides; an ineligible account gets the
                    // not-allowed message.
                    isEligible = addLineEligibilityInfo.addLineEligibility.isEligible
                    if (!isEligible) {
                        action = {
                            baseZipper.presenter.showNotAllowed(false)
                        }
                    }
                }
                else -> {
                    isEligible = false
                }
            }
        }
        if (isEligible) {
            salesContent.shopIntent.let { shopIntent ->
                val ensembleDeviceDetail =
                        ensembleDeviceDetails!!.getDeviceDetailForEnsembleId(baseZipper.pdpItemId)
                val zipDevice =
                        lookupDevices.deviceDetails.flatMap { it.products }.find { it.productId == ensembleDeviceDetail.deviceId }?.items?.find { it.itemId == baseZipper.pdpItemId }
                zipDevice?.let {
                    zipDevice.contractPricing?.firstOrNull()?.run {
                        // if base and final are the same, display base value, else display final value
                        val isB2B =
                                baseMonthlyPayment?.compareTo(finalMonthlyPayment) == 0
                        // A null chosen amount falls back to zero.
                        val subscriberMonth = (if (isB2B) baseMonthlyPayment else finalMonthlyPayment) ?: BigDecimal.ZERO
                        val baseMonth = if (isB2B) null else baseMonthlyPayment
                        val isB2BTotal =
                                baseTodaysTotal?.compareTo(todaysTotal) == 0
                        // Same rule for today's total: equal totals are shown once, while
                        // differing ones keep the base as a second value.
                        val subscriberTotal = (if (isB2BTotal) baseTodaysTotal else todaysTotal) ?: BigDecimal.ZERO
                        val baseTotal = if (isB2BTotal) null else baseTodaysTotal
                        val dueMonthlyLabel = shopIntent.dueMonthlyLabel
                        val dueTodayLabel = shopIntent.dueTodayLabel
                        val deviceDefaultItem =
                                DeviceDefaultItem(0,
                                                  baseZipper.pdpItemId,
                                                  ensembleDeviceDetails.groupName,
                                                  ensembleDeviceDetails.averagerating?.toFloat(),
                                                  ensembleDeviceDetails.reviewcount,
                                                  baseZipper.presenter.buildEnsembleImageUrl(ensembleDeviceDetail.deviceId,
                                                                                             baseZipper.pdpItemId,
                                                                                             ensembleDeviceDetails),
                                                  dueMonthlyLabel,
                                                  subscriberMonth,
                                                  baseMonth,
                                                  dueTodayLabel,
                                                  subscriberTotal,
                                                  baseTotal)
                        action = {
                            baseZipper.presenter.view?.dismissAddLineLoading()
                            baseZipper.presenter.startDeviceFlow(deviceDefaultItem,
                                                                 shopIntent,
                                                                 ensembleDeviceDetails,
                                                                 ensembleDeviceDetail)
                        }
                    }
                }
            }
        }

        return action
    }
}
