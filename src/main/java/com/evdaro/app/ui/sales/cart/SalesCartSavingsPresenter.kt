/*
 * Loads the current cart with device details, upgrade page content and sales-content labels, then
 * turns the cart's packages into a list of savings rows for the view. loadTotalSavings fills the
 * cart, label and device-detail fields, and only its success path calls buildSavingsItems.
 * buildSavingsItems walks each package through addCartPackage, addDeviceDiscounts and
 * addPlanDiscounts. Those helpers add to two running totals that buildSavingsItems resets before
 * the walk and reads for the totals row afterwards. A second pass collects non-recurring discounts
 * into a final group, and each discount row's legal tap goes through showDiscountLegal to the
 * view.
 */
package com.evdaro.app.ui.sales.cart

import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.resources.ResourceHelper
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.cart.rows.DiscountGroupRow
import com.evdaro.app.ui.sales.cart.rows.DiscountSectionRow
import com.evdaro.app.ui.sales.cart.rows.LineItemRow
import com.evdaro.app.ui.sales.cart.rows.ThreeColumnRow
import com.evdaro.app.ui.sales.cart.rows.TwoColumnRow
import com.evdaro.app.ui.sales.evaluation.devicemodels.DiscountItem
import com.evdaro.app.util.Money
import com.evdaro.care.R
import com.evdaro.core.aem.entities.CurrentDeviceOptionsComponentProperties
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.UpgradePage
import com.evdaro.core.aem.entities.salescontent.AEMSalesContent
import com.evdaro.core.aem.entities.salescontent.TotalSavings
import com.evdaro.core.aem.usecases.AEMContentInteractor
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor
import com.evdaro.core.sales.entities.Cart
import com.evdaro.core.sales.entities.CartPackage
import com.evdaro.core.sales.entities.CartPackage.CartPackageType.GROSS_ADD
import com.evdaro.core.sales.entities.CartPackage.CartPackageType.UPGRADE
import com.evdaro.core.sales.entities.lookup.MacDiscount.MacType
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single
import io.reactivex.functions.Function3
import java.math.BigDecimal
import java.math.BigDecimal.ZERO

class SalesCartSavingsPresenter(
        private val resManager: ResourceHelper,
        private val cartDetailsManager: CartItemDetailsLoader,
        private val upgradeComponentInteractor: UpgradeComponentInteractor,
        private val aemContentInteractor: AEMContentInteractor)
    : BasePresenter<SalesCartSavingsPresenter.CartSavingsView>() {

    /**
     * Keyed by device itemId and filled by putPairs in loadTotalSavings; a repeated key keeps the
     * last pair's value. It is read by getManufacturerName and getDeviceTitle2 when naming package
     * groups.
     */
    private val deviceDetailsByEnsembleId = mutableMapOf<String, DeviceDetailsResponse>()

    /**
     * Summed only from recurring discount items, by addDeviceDiscounts and addPlanDiscounts. Both
     * totals feed the totals row.
     */
    private var recurringDiscountTotal = BigDecimal.ZERO
    private var upfrontDiscountTotal = BigDecimal.ZERO
    
    /**
     * Assigned inside the zip in loadTotalSavings. Reading cart or totalSavingsAEM before that
     * completes, including through orderTypeLabel, throws for an uninitialized lateinit property.
     */
    lateinit var cart: Cart
    lateinit var totalSavingsAEM: TotalSavings

    /**
     * Builds the rows in a fixed order: a header row, one group per qualifying package, the totals
     * row, then the one-time discount group. The whole list is handed to the view at the end.
     */
    private fun buildSavingsItems() {
        val items = mutableListOf<ListItem>()
        items.add(TwoColumnRow(
                totalSavingsAEM.todayLabel,
                totalSavingsAEM.monthlyLabel
        ))

        // Reset before the walk because the helpers only add to these totals; a second load would
        // otherwise count every discount twice.
        recurringDiscountTotal = ZERO
        upfrontDiscountTotal = ZERO

        // A null package list adds no groups, so the totals row shows zero amounts.
        cart.packages?.forEach { cartPackage ->
            addCartPackage(items, cartPackage)
        }

        // The totals row is added after every package has been walked, so it includes all
        // recurring discounts. Amounts are negated to read as deductions: a recurring total of 25
        // is shown as Money's text for -25.
        items.add(ThreeColumnRow(
                totalSavingsAEM.totalDiscountsLabel,
                Money.fromAmount(recurringDiscountTotal.negate()).toString(),
                Money.fromAmount(upfrontDiscountTotal.negate()).toString()
        ))

        cart.packages?.let { packages ->
            addOneTimeDiscounts(items, packages)
        }

        view?.showSavingsItems(items)
    }

    /**
     * Combines MAC discounts of type DEVICE or EQUIPMENT with the device price's pre-purchase and
     * post-purchase discounts. Missing device or price data gives empty lists rather than failing.
     * The boolean passed to addPackageDiscounts is false for the pre-purchase list and true for
     * the post-purchase list.
     */
    private fun addDeviceDiscounts(items: MutableList<ListItem>,
                                   subPackage: CartPackage.SubPackage) {
        val discountItems = mutableListOf<ListItem>()
        DiscountItem.DiscountItemBuilder(resManager).apply {
            addMacDiscounts(subPackage.getValidDiscounts().filter {
                it.macType == MacType.DEVICE || it.macType == MacType.EQUIPMENT
            })
            addPackageDiscounts(subPackage.device?.devicePrice
                                ?.prePurchaseDiscounts
                                ?: emptyList(), false)
            addPackageDiscounts(subPackage.device?.devicePrice
                                ?.postPurchaseDiscounts
                                ?: emptyList(),
                                true)
        }.build().forEach { discountItem ->
            val recurringAmount = if (discountItem.isEnabled) ZERO else discountItem.amount
            // Enabled items go in the upfront column and the rest in the recurring column. For
            // example, an enabled recurring item of 10 adds 0 to recurringDiscountTotal and 10 to
            // upfrontDiscountTotal.
            val upfrontAmount = if (discountItem.isEnabled) discountItem.amount else ZERO

            // Only recurring items change the totals. Non-recurring items are still listed here,
            // but with blank amount columns; their amounts appear in addOneTimeDiscounts.
            if (discountItem.isRecurring) {
                recurringDiscountTotal = recurringDiscountTotal.add(recurringAmount)
                upfrontDiscountTotal = upfrontDiscountTotal.add(upfrontAmount)

                discountItems.add(LineItemRow(
                        "●",
                        resManager.getColor(R.color.purple),
                        discountItem.title,
                        Money.fromAmount(recurringAmount.negate()).toString(),
                        Money.fromAmount(upfrontAmount.negate()).toString(),
                        discountItem.description ?: "",
                        discountItem.legalese ?: "",
                        this::showDiscountLegal)
                )
            } else {
                discountItems.add(LineItemRow(
                        "●",
                        resManager.getColor(R.color.purple),
                        discountItem.title,
                        "",
                        "",
                        discountItem.description ?: "",
                        discountItem.legalese ?: "",
                        this::showDiscountLegal)
                )
            }
        }

        // A section is added only when the builder produced at least one item. That lets
        // addCartPackage treat an empty subItems list as no savings for the package.
        if (discountItems.isNotEmpty()) {
            items.add(DiscountSectionRow(
                    totalSavingsAEM.deviceLabel,
                    "",
                    discountItems
            ))
        }
    }

    private fun addCartPackage(items: MutableList<ListItem>, cartPackage: CartPackage) {
        // Only the first subpackage of each package is read.
        val subPackage = cartPackage.subpackages?.first() as CartPackage.SubPackage
        val subItems = mutableListOf<ListItem>()
        val manufacturer: String
        val deviceTitle: String

        // Only UPGRADE and GROSS_ADD packages produce rows. Upgrades list device discounts only,
        // while gross adds also list plan discounts, so plan discounts on other package types
        // never reach the totals.
        when (cartPackage.packageType) {
            UPGRADE -> {
                // name upgrade line
                val itemId = subPackage.device?.itemId ?: ""
                manufacturer = getManufacturerName(itemId)
                deviceTitle = getDeviceTitle2(itemId)

                // add device discount
                addDeviceDiscounts(subItems, subPackage)

                // Returns before adding a group when the package has no discounts, so packages
                // without savings leave no trace in the list.
                if (subItems.isEmpty()) return

                items.add(DiscountGroupRow(
                        totalSavingsAEM.upgradeLabel,
                        "$manufacturer $deviceTitle",
                        subItems
                ))
            }
            GROSS_ADD -> {
                // name gross add line
                val itemId = subPackage.device?.itemId ?: ""
                manufacturer = getManufacturerName(itemId)
                deviceTitle = getDeviceTitle2(itemId)

                // add device discounts
                addDeviceDiscounts(subItems, subPackage)

                // add plan discount
                addPlanDiscounts(subItems, subPackage)

                if (subItems.isEmpty()) return

                items.add(DiscountGroupRow(
                        totalSavingsAEM.newLineLabel,
                        "$manufacturer $deviceTitle",
                        subItems
                ))
            }
            else -> {
            }
        }
    }

    /**
     * Walks every package regardless of its type and gathers only non-recurring device discounts.
     * When any exist, they are wrapped in a section and then in an unlabelled group placed after
     * the totals row.
     */
    private fun addOneTimeDiscounts(items: MutableList<ListItem>,
                                    packages: List<CartPackage>) {
        val oneTimeDiscounts = mutableListOf<ListItem>()
        val discounts = mutableListOf<ListItem>()
        packages.forEach { cartPackage ->
            val subPackage = cartPackage.subpackages?.first() as CartPackage.SubPackage
            addSubPackageDiscounts(discounts, subPackage)
        }

        if (discounts.isNotEmpty()) {
            oneTimeDiscounts.add(DiscountSectionRow(
                    totalSavingsAEM.oneTimeDiscountsLabel,
                    totalSavingsAEM.appliedInfoLabel,
                    discounts))

            items.add(DiscountGroupRow(
                    "",
                    "",
                    oneTimeDiscounts))
        }
    }

    /**
     * Feeds the builder the same inputs as addDeviceDiscounts but keeps only non-recurring items.
     * It never touches the running totals, so these amounts are shown without being added to the
     * totals row.
     */
    private fun addSubPackageDiscounts(items: MutableList<ListItem>,
                                       subPackage: CartPackage.SubPackage) {
        run {
            DiscountItem.DiscountItemBuilder(resManager).apply {
                addMacDiscounts(subPackage.getValidDiscounts().filter {
                    it.macType == MacType.DEVICE || it.macType == MacType.EQUIPMENT
                })
                addPackageDiscounts(subPackage.device?.devicePrice
                                    ?.prePurchaseDiscounts
                                    ?: emptyList(), false)
                addPackageDiscounts(subPackage.device?.devicePrice
                                    ?.postPurchaseDiscounts
                                    ?: emptyList(),
                                    true)
            }.build()
                    .filter { !it.isRecurring }
                    .forEach { discountItem ->
                        val upfrontAmount =
                            if (discountItem.isEnabled) discountItem.amount else ZERO
                        // The same column rule applies here: an enabled item of 30 prints as -30
                        // in the upfront column and zero in the recurring column.
                        val recurringAmount =
                            if (discountItem.isEnabled) ZERO else discountItem.amount
                        items.add(LineItemRow(
                                "●",
                                resManager.getColor(R.color.purple),
                                discountItem.title,
                                Money.fromAmount(recurringAmount.negate()).toString(),
                                Money.fromAmount(upfrontAmount.negate()).toString(),
                                discountItem.description ?: "",
                                discountItem.legalese ?: "",
                                this::showDiscountLegal))
                    }
        }
    }

    /**
     * Combines MAC discounts of type SOC with the plan's post-purchase discounts. Recurring items
     * add to the same shared totals as the device discounts, before buildSavingsItems builds the
     * totals row.
     */
    private fun addPlanDiscounts(items: MutableList<ListItem>,
                                 subPackage: CartPackage.SubPackage) {
        val planItems = mutableListOf<ListItem>()
        DiscountItem.DiscountItemBuilder(resManager).apply {
            addMacDiscounts(subPackage.getValidDiscounts().filter {
                it.macType == MacType.SOC
            })
            addPackageDiscounts(subPackage.plan?.postPurchaseDiscounts ?: emptyList(),
                                true)
        }.build()
                .forEach { discountItem ->
                    val recurringAmount = if (discountItem.isEnabled) ZERO else discountItem.amount
                    val upfrontAmount = if (discountItem.isEnabled) discountItem.amount else ZERO

                    if (discountItem.isRecurring) {
                        recurringDiscountTotal = recurringDiscountTotal.add(recurringAmount)
                        upfrontDiscountTotal = upfrontDiscountTotal.add(upfrontAmount)

                        planItems.add(LineItemRow(
                                "●",
                                resManager.getColor(R.color.purple),
                                discountItem.title,
                                Money.fromAmount(recurringAmount.negate()).toString(),
                                Money.fromAmount(upfrontAmount.negate()).toString(),
                                discountItem.description ?: "",
                                discountItem.legalese ?: "",
                                this::showDiscountLegal))
                    } else {
                        planItems.add(LineItemRow(
                                "●",
                                resManager.getColor(R.color.purple),
                                discountItem.title,
                                "",
                                "",
                                discountItem.description ?: "",
                                discountItem.legalese ?: "",
                                this::showDiscountLegal))
                    }
                }

        // The plan section is added only when it has items; otherwise the gross-add group may
        // contain device discounts alone.
        if (planItems.isNotEmpty()) {
            items.add(DiscountSectionRow(
                    totalSavingsAEM.planDiscountsLabel,
                    "",
                    planItems
            ))
        }
    }

    /**
     * Copies each pair into the map in list order, so a later pair overwrites an earlier one with
     * the same key.
     */
    private fun <K, V> MutableMap<K, V>.putPairs(value: List<Pair<K, V>>) {
        value.forEach {
            this[it.first] = it.second
        }
    }

    /**
     * Uses the itemId both as the map key and as the ensemble id inside the response. Any missing
     * step yields an empty string.
     */
    private fun getManufacturerName(itemId: String): String =
            deviceDetailsByEnsembleId[itemId]
                ?.getDeviceGroupForEnsembleId(itemId)
                ?.deviceManufacturer ?: ""

    private fun getDeviceTitle2(itemId: String): String =
            deviceDetailsByEnsembleId[itemId]
                ?.getDeviceGroupForEnsembleId(itemId)
                ?.deviceTitle ?: ""

    fun setDeviceProperties(properties: CurrentDeviceOptionsComponentProperties) {
        // unused
    }

    /**
     * Puts a blank line between the description and the legalese. It is passed as the tap callback
     * to every LineItemRow.
     */
    private fun showDiscountLegal(description: String, legalese: String) {
        view?.showLegalText(description + "\n" + "\n" + legalese)
    }

    /**
     * Fetches the cart, then waits for device details, upgrade components and sales content
     * together. Single.zip emits only when all three succeed, and the zipper stores their results
     * as side effects before returning true. Any failure goes to processGlobalError through
     * ErrorMapper instead of the row building.
     */
    fun loadTotalSavings() {
        view?.showProgressDialog(resManager.getString(R.string.progress_message))
        addDisposable(
                cartInteractor.getCart("CURRENT")
                        .flatMap { currentCart ->
                            Single.zip(
                                    cartDetailsManager.loadCartDevices(currentCart),
                                    upgradeComponentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode()),
                                    aemContentInteractor.getAEMSalesContent(LocaleUtil.getLanguageCountryCode()),
                                    Function3 { deviceDetails: List<Pair<String, DeviceDetailsResponse>>, upgradePage: UpgradePage, aemSalesContent: AEMSalesContent ->
                                        setDeviceProperties(upgradePage.findCurrentDeviceComponentProperties())
                                        // These assignments must happen before buildSavingsItems
                                        // runs, which the subscribe callback guarantees by running
                                        // after the zip emits.
                                        totalSavingsAEM = aemSalesContent.totalSavings
                                        cart = currentCart
                                        // Merges into the existing map, so entries from an earlier
                                        // load stay unless the same key arrives again.
                                        deviceDetailsByEnsembleId.putPairs(deviceDetails)
                                        return@Function3 true
                                    })
                        }
                        .subscribe({
                            view?.refreshContent()
                            // Row building runs after refreshContent. Tracking comes last, because
                            // it reads cart through orderTypeLabel.
                            buildSavingsItems()
                            trackSavingsDetails("Total Savings Details")
                        }, { throwable ->
                            processGlobalError(ErrorMapper.mapError(throwable))
                        }))
    }

    override fun clearViewState() {
        TODO("Not yet implemented")
    }

    /**
     * The event name joins orderTypeLabel and the state, giving "Upgrade - Total Savings Details"
     * for cart type "UPG". app.devicesInAppCart is the package count, or "0" when packages is
     * null.
     */
    private fun trackSavingsDetails(orderDetailState: String) {
        analytics.trackEvent(orderTypeLabel + " - " + orderDetailState,
                             AnalyticsTracker.Builder().apply {
                                 put("app.siteSection", "ExampleCarrierPortal")
                                 put("app.siteSubSection", "eStore")
                                 put("app.siteSubSubSection", "Checkout")
                                 put("app.orderType", orderTypeLabel)
                                 put("app.devicesInAppCart", (cart.packages?.size ?: 0).toString())
                             }.build())
    }

    /**
     * Maps the cart's type code to a display label. Any unlisted code gives an empty string, so
     * tracked event names then begin with " - ".
     */
    val orderTypeLabel: String
        get() =
            when (cart.cartType) {
                "GROSS_ADD" -> "Gross Add"
                "UPG" -> "Upgrade"
                "AO" -> "Accessory Only"
                "MOT" -> "Mixed Order Type"
                else -> ""
            }

    /**
     * Represents the Cart Savings View.
     */
    interface CartSavingsView : AccountView {
        /**
         * Receives the complete row list on each build rather than incremental changes.
         */
        fun showSavingsItems(items: List<ListItem>)
        /**
         * Receives the description and legalese already joined by showDiscountLegal.
         */
        fun showLegalText(legalText: String)
    }
}
