package com.evdaro.app.ui.sales.evaluation

import android.util.Log
import com.evdaro.app.ui.sales.evaluation.devicemodels.PromoOfferItem
import com.evdaro.app.ui.sales.evaluation.selector.ColorSkuListItem
import com.evdaro.care.R
import com.evdaro.core.account.entities.Account
import com.evdaro.core.aem.entities.DeviceDetail
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.SalesInformation
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationInfoResponse
import com.evdaro.core.sales.entities.lookup.ContractPricing
import com.evdaro.core.sales.entities.lookup.LookupDevices
import com.evdaro.core.sales.entities.lookup.Product
import com.evdaro.core.sales.usecases.LookupDevicesInteractor
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.math.BigDecimal

class PlanEvaluationPresenter2 {
    /**
     * Maps an (accountId, SalesInformation) pair to a device lookup, fetching the account first so
     * its id and corpId feed the request.
     */
    private inner class LookupDevicesFunction(
        private val msisdn: String,
        private val skipAccountLookup: Boolean?,
    ) :
        Function<Pair<String, SalesInformation>, SingleSource<out LookupDevices>> {
        override fun apply(item: Pair<String, SalesInformation>): SingleSource<out LookupDevices> {
            val accountId: String = item.first
            val salesInfo: SalesInformation = item.second
            return accountInteractor.getAccountData(accountId)
                .flatMap(AccountLookup(accountId, salesInfo))
        }

        private inner class AccountLookup(
            private val accountId: String,
            private val salesInfo: SalesInformation,
        ) :
            Function<Account, SingleSource<out LookupDevices>> {
            override fun apply(account: Account): SingleSource<out LookupDevices> {
                // Upgrades resolve the contract close-out of the current subscriber first
                return if (salesInfo.flowType == FlowType.UPGRADE) {
                    // Upgrade chain order: current subscriber, then its contract termination info,
                    // then the device lookup with the resulting returnCode.
                    salesInteractor.getCurrentSubscriber()
                        .flatMap(SubscriberLookup(accountId, salesInfo.returnOptionCode, account))
                } else {
                    // A null skipAccountLookup becomes true on this path. The upgrade path passes
                    // it through unchanged, so null can reach lookupDevices2 there.
                    lookupDevicesInteractor.lookupDevices2(
                        accountId = account.id,
                        subscriberNumber = salesInfo.currentSubscriber,
                        msisdn = msisdn,
                        isBlsn = false,
                        skuPricingType = LookupDevicesInteractor.SKUPricingType.ALL_PRICING,
                        flowType = salesInfo.flowType!!,
                        forceRefresh = true,
                        corpId = account.corpId,
                        returnCode = null,
                        skipAccountLookup = skipAccountLookup ?: true,
                    )
                }
            }

            private inner class SubscriberLookup(
                private val accountId: String,
                private val returnOptionCode: String?,
                private val account: Account,
            ) : Function<String, SingleSource<out LookupDevices>> {
                override fun apply(subscriber: String): SingleSource<out LookupDevices> {
                    return lookupEligibilityInteractor.getContractTerminationInfo(accountId, subscriber).flatMap(
                        ContractTerminationLookup(returnOptionCode, account)
                    )
                }

                private inner class ContractTerminationLookup(
                    private val returnOptionCode: String?,
                    private val account: Account,
                ) : Function<ContractTerminationInfoResponse, SingleSource<out LookupDevices>> {
                    override fun apply(t: ContractTerminationInfoResponse): SingleSource<out LookupDevices> {
                        // returnCode is built only when a returnOption code exists; otherwise null
                        // is sent. first() throws NoSuchElementException on an empty termination
                        // list, which fails the Single.
                        val returnCode = returnOptionCode?.let {
                            resourceStringManager.format(
                                R.string.contractCloseOut,
                                it,
                                t.contractSubscriptionTerminationList.first().contractTerminationInfo
                                    .openContractSequenceNumber
                            )
                        }

                        return lookupDevicesInteractor.lookupDevices2(
                            accountId = account.id,
                            subscriberNumber = salesInfo.currentSubscriber,
                            msisdn = msisdn,
                            isBlsn = false,
                            skuPricingType = LookupDevicesInteractor.SKUPricingType.ALL_PRICING,
                            flowType = salesInfo.flowType!!,
                            forceRefresh = true,
                            corpId = account.corpId,
                            returnCode = returnCode,
                            skipAccountLookup = skipAccountLookup,
                        )
                    }
                }
            }
        }
    }

    private class DeviceDetailsErrorHandler(private val itemId: String) :
        Function<Throwable, DeviceDetailsResponse> {
        override fun apply(t: Throwable): DeviceDetailsResponse {
            Log.e("jnr", "Error retrieving device details for itemId= $itemId")
            t.printStackTrace()
            // Swallows the error into an empty color list, so the downstream chain keeps going
            // without color details. Only the itemId is logged as context.
            return DeviceDetailsResponse(skuColorDetailsList = emptyList())
        }
    }

    private inner class DueAmountsUpdater(
        private val dueToday: BigDecimal,
        private val dueMonthly: BigDecimal,
        private val promoOfferItem: PromoOfferItem?,
        private val contractPricing: ContractPricing,
    ) : () -> Unit {
        override fun invoke() {
            // Missing termination details add zero, so the base amounts pass through unchanged,
            // e.g. 50.00 today stays 50.00.
            val updatedDueToday = dueToday.add(
                contractTerminationDetails
                    ?.contractTerminationTodaysAmount ?: BigDecimal.ZERO
            )

            val updatedDueMonthly = dueMonthly.add(
                contractTerminationDetails
                    ?.contractTerminationMonthlyAmount ?: BigDecimal.ZERO
            )

            // Amounts are saved even when no view is attached, so stored totals always include
            // termination charges.
            salesInteractor.saveDueToday(updatedDueToday)
            salesInteractor.saveDueMonthly(updatedDueMonthly)
            view?.showDueAmounts(updatedDueToday, updatedDueMonthly)
            view?.onDueAmountsUpdated()

            // An empty string stands in when the pricing has no contract info. contractId is
            // assigned before selectPromoOffer is called.
            val contractId = contractPricing.contractInfo?.contractId ?: ""
            this@PlanEvaluationPresenter2.contractId = contractId
            selectPromoOffer(promoOfferItem)
        }
    }

    private inner class PricingLoaded(private val pricingRows: List<PricingRow>?) :
        () -> Unit {
        override fun invoke() {
            view?.showPricingRows(pricingRows)
        }
    }

    private inner class DeviceDetailsLoaded(
        private val selectedDeviceDetail: DeviceDetail,
        private val colorBasedItems: List<ColorSkuListItem>,
        private val selectedProduct: Product,
        private val deviceDetailsResponse: DeviceDetailsResponse,
    ) :
        () -> Unit {

        override fun invoke() {
            view?.showLoading()

            val storageValue = selectedDeviceDetail.storageValue ?: ""
            val storageUnit = selectedDeviceDetail.storageUnit?.toString() ?: ""
            // The unit comes before the value, e.g. "GB" and "64" give "GB 64". When both are
            // missing, a single space is shown.
            view?.setStorage(storageUnit + " " + storageValue)

            // The result is -1 when selectedColor matches no item. That case falls to the else
            // branch below.
            val selectedColorSku = colorBasedItems
                .indexOfFirst { it.colorName == selectedColor }

            view?.showColorOptions(
                strings.deviceColorLabel + " - ",
                strings.chooseColorLabel, colorBasedItems,
                selectedColorSku
            )

            if (selectedColorSku != -1) {
                // show color image
                val imagePath =
                    environments.getEnvironment().baseAEMUrl + colorBasedItems[selectedColorSku].skuImagePath
                view?.showColorImage(imagePath)
                val selectedItemId = colorBasedItems[selectedColorSku].itemId
                val selectedItem =
                    selectedProduct.items.firstOrNull { d -> d.itemId == selectedItemId }
                // Nothing is shown for the item when its itemId is not among the product's items.
                selectedItem?.let {
                    val details =
                        deviceDetailsResponse.getSkuColorDataForEnsembleId(selectedItem.itemId)
                    showDeviceItem(selectedItem, details)
                }
            } else {
                // No matching color falls back to the first item's image, so colorBasedItems must
                // not be empty here, or an IndexOutOfBoundsException is thrown.
                val imagePath =
                    environments.getEnvironment().baseAEMUrl + colorBasedItems[0].skuImagePath
                view?.showColorImage(imagePath)
                view?.showInventoryUnavailable()
                view?.showFinancingOptions()
                view?.showPriceDetails()
                view?.showTradeInOptions()
                view?.hideLoading()
            }
        }
    }
}
