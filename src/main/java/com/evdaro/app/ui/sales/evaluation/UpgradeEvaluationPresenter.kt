/*
 * Loads upgrade pricing for one device item and shows it as promo rows. A device lookup, built
 * from account data and sales information, is zipped with the page components. The combiner shows
 * the deals header and passes on the first device group. From that group the default product's
 * first item's first contract pricing is chosen, and its discounts become promo rows. A progress
 * dialog appears on subscribe, content is refreshed on success or failure, and errors go to the
 * global handler.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListAdapterItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.DiscountItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.PromoItem
import com.evdaro.care.R
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor
import com.evdaro.core.sales.entities.lookup.ContractPricing
import com.evdaro.core.sales.entities.lookup.DeviceGroup
import com.evdaro.core.sales.entities.lookup.LookupDevices
import com.evdaro.core.sales.entities.lookup.Product
import com.evdaro.core.sales.usecases.LookupDevicesInteractor
import com.evdaro.core.sales.usecases.SalesInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

class UpgradeEvaluationPresenter(
        private val salesInteractor: SalesInteractor,
        private val lookupInteractor: LookupDevicesInteractor,
        private val componentInteractor: UpgradeComponentInteractor
) : BasePresenter<UpgradeEvaluationPresenter.UpgradeEvaluationView>() {

    interface UpgradeEvaluationView : AccountView {
        fun showPricingItems(items: List<ListAdapterItem>)
        fun showDealsHeader(dealsHeader: String)
    }

    fun loadUpgradeOptions(itemId: String) {

        // Zip waits for both sources, and an error from either one skips straight to the error
        // handler.
        addDisposable(Singles.zip(
                fetchLookupDevices(itemId),
                componentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode())
        ) { lookupDevices, upgradePage ->
            val properties = upgradePage.findSelectNewDeviceComponentProperties()
            // The header is shown from inside the combiner, before any pricing rows reach the
            // view.
            view?.showDealsHeader(properties.dealsHeader ?: "")
            // An empty deviceDetails list throws here, and Rx routes that exception to the error
            // callback.
            lookupDevices.deviceDetails[0]
        }
                .doOnSubscribe { view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message)) }
                .doFinally { view?.refreshContent() }
                .subscribe({ deviceGroup ->
                    findFirstContractPricing(deviceGroup)?.let { displayPricing(it) }
                }, { error ->
                    handleGlobalError(ErrorMapper.mapError(error), true)
                })
        )
    }

    // Looks up the device's pricing for the current account and sales flow
    private fun fetchLookupDevices(itemId: String): Single<LookupDevices> = Singles
            .zip(
                    userInteractor.accountId.flatMap { accountInteractor.getAccountData(it) },
                    salesInteractor.salesInformation
            )
            .flatMap {
                // Both values come from the inner zip, so the lookup starts only after account
                // data and sales information have arrived.
                val account = it.first
                val sales = it.second
                // If flowType is null, the !! throws inside flatMap, which fails the whole Single.
                lookupInteractor.lookupDevices2(
                        account.id, sales.currentSubscriber, itemId,
                        false, LookupDevicesInteractor.SKUPricingType.ALL_PRICING,
                        sales.flowType!!, true,
                        account.corpId, null, true)
            }

    /**
     * Yields null when there is no default product, the product has no items, or the first item
     * has no contract pricing. In each of these cases nothing is displayed.
     */
    private fun findFirstContractPricing(group: DeviceGroup): ContractPricing? {
        val product = findDefaultProduct(group)
        return product?.let {
            if (it.items.isEmpty()) null
            else {
                it.items[0].let {
                    if (it.contractPricing.isEmpty()) null
                    else it.contractPricing[0]
                }
            }
        }
    }

    /**
     * Scans the products in order and returns the first one whose id matches defaultProductId, so
     * duplicate ids resolve to the earliest entry.
     */
    private fun findDefaultProduct(group: DeviceGroup): Product? {
        group.products.forEach { product ->
            if (product.productId == group.defaultProductId) {
                return product
            }
        }
        return null
    }

    private fun displayPricing(pricing: ContractPricing) {
        // Mac discounts are added before non-Mac ones. Each built entry maps to a PromoItem, with
        // a null priority becoming 0 and null texts becoming blank.
        val recommendedItems = DiscountItem.DiscountItemBuilder(resourceStringManager)
                .apply {
                    addMacDiscounts(pricing.filteredMacDiscounts)
                    addNonMacDiscounts(pricing.nonMacDiscounts)
                }
                .build()
                .map { PromoItem(it.id, it.displayPriority ?: 0, it.title, it.statusText ?: "", it.description ?: "", it.legalese ?: "") }
        view?.showPricingItems(recommendedItems)
    }

    override fun clearViewState() {
        // Assigns the page-view event for the Upgrade promo details screen whenever the view state
        // is cleared.
        analyticsObject = PageViewEvent(
                "MySprintApp",
                "eStore",
                null,
                "Upgrade",
                "Promo Details",
                null)
    }
}
