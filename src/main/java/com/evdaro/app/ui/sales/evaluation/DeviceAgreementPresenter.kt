/*
 * Drives the step where the user picks an agreement for a device sale. loadDeviceOptions fetches
 * the sales information and device lookup, the payment options and the page labels together. It
 * turns each contract pricing that has a matching admin page into an agreement item and shows the
 * list. Tapping an item runs applyAgreementOption, which stores the choice, saves the due amounts
 * and enables the content. setPortInEnabled switches between the port-in list and a standard list
 * that is loaded when first needed. onContinue saves the stored choice and opens the next screen
 * based on trade-in and flow type.
 */
package com.evdaro.app.ui.sales.evaluation

import android.os.Bundle
import com.evdaro.app.ErrorMapper
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.core.activity.SalesPlanHelper
import com.evdaro.app.core.mvp.CommonView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.AgreementPromoItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.DiscountItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.PromoItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.TradeInInfoList
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import com.evdaro.core.aem.entities.DevicePaymentOption
import com.evdaro.core.aem.entities.SelectNewDeviceComponentProperties
import com.evdaro.core.aem.entities.UpgradeSummaryComponentProperties
import com.evdaro.core.aem.usecases.GetDevicePaymentOptionsInteractor
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor
import com.evdaro.core.sales.entities.CartPackage
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.SalesInformation
import com.evdaro.core.sales.entities.lookup.ContractPricing
import com.evdaro.core.sales.entities.lookup.DeviceGroup
import com.evdaro.core.sales.entities.lookup.DeviceItem
import com.evdaro.core.sales.entities.lookup.LookupDevices
import com.evdaro.core.sales.entities.lookup.Product
import com.evdaro.core.sales.usecases.LookupDevicesInteractor
import com.evdaro.core.sales.usecases.SalesInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.math.BigDecimal

/**
 * loadDeviceOptions must succeed before setPortInEnabled(false) or onContinue, because they read
 * the lateinit salesInformation and paymentOptions it sets. setAnalyticsOrderType must run before
 * onContinue takes the trade-in path or the path for flows other than UPGRADE.
 */
class DeviceAgreementPresenter(
    private val salesInteractor: SalesInteractor,
    private val paymentOptionsInteractor: GetDevicePaymentOptionsInteractor,
    private val upgradeComponentInteractor: UpgradeComponentInteractor,
    private val salesPlanHelper: SalesPlanHelper) : BasePresenter<DeviceAgreementPresenter.DeviceAgreementView>() {

    /**
     * Content is disabled when loadDeviceOptions starts and is enabled again by
     * applyAgreementOption or by the trade-in branch of onContinue.
     */
    interface DeviceAgreementView: CommonView {
        fun showProgress(message: String)
        fun hideProgress()
        fun showItems(items: List<ListItem>)
        fun showPricing(summary: String, todayValue: BigDecimal, monthlyValue: BigDecimal, monthlyDiscount: BigDecimal?, todayDiscount: BigDecimal?)
        fun showDiscounts(items: List<ListItem>)
        fun setPortInVisible(visible: Boolean)
        fun showAgreementLabels(fixedHeader: String,
                                dynamicHeader: String,
                                dynamicSubHeader: String,
                                dynamicAltHeader: String,
                                titleContentText: String,
                                dueTodayText: String,
                                dueMonthlyText: String,
                                saleHeaderLabel: String,
                                newNumberLabel: String,
                                existingNumberLabel: String)
        fun setContentEnabled(enabled: Boolean)
    }

    /**
     * Assigned inside the flatMap of loadDeviceOptions before the zip combiner runs, so the
     * combiner can read its flowType.
     */
    private lateinit var salesInformation: SalesInformation

    /**
     * Written only by applyAgreementOption; onContinue reads it, so continuing before any
     * agreement has been applied throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedAgreementId: String
    private lateinit var selectedAgreementName: String
    private var offerGroupCode: String? = null
    private var promoCode: String? = null

    private var isTradeIn: Boolean = false
    /**
     * Pipe-joined titles of every item built since the last loadDeviceOptions, so titles A then B
     * give "A|B". loadStandardItems does not reset it, so the standard titles are appended to it.
     */
    private var selectedOptionNames: String? = null

    private lateinit var paymentOptions: List<DevicePaymentOption>

    /**
     * Gathers trade-in agreements from every buildItems call and is never cleared; onContinue
     * hands it to TradeInActivity.
     */
    private val tradeInAgreements = TradeInInfoList()

    private lateinit var analyticsOrderType: String

    /**
     * Rebuilt by each loadDeviceOptions call. In flows other than GROSS_ADD it holds items built
     * without port-in matching.
     */
    private val portInItems = mutableListOf<ListItem>()
    /**
     * Filled on demand by loadStandardItems and never cleared, so later setPortInEnabled(false)
     * calls reuse it without a new lookup.
     */
    private val standardItems = mutableListOf<ListItem>()

    /**
     * Used when the upgrade flow has no protection offer to show. On success it opens the shopping
     * screen with flow_action continue_cart; both outcomes hide the progress.
     */
    private fun addPackageToCart() {
        salesPlanHelper.addPackageToCart(CartPackage.CartPackageType.UPGRADE)
            .subscribe({
                view?.hideProgress()

                val bundle = Bundle()
                bundle.putString("flow_action", "continue_cart")
                view?.openActivity(ShoppingIntentActivity::class.java, bundle)
            }, {
                view?.hideProgress()
                handleGlobalError(ErrorMapper.map(it))
            }).also { addDisposable(it) }
    }

    /**
     * Reads the pricings of the default product's first item, not of its default item; returns
     * null when that item carries none.
     */
    private fun getContractPricings(deviceGroup: DeviceGroup): List<ContractPricing>? {
        val productInfo = getDefaultProduct(deviceGroup)
        return productInfo.items?.get(0)?.contractPricing
    }

    /**
     * first throws NoSuchElementException when no item has the default item id; inside the Rx
     * chain this reaches the error handler.
     */
    private fun getDefaultDeviceItem(deviceGroup: DeviceGroup): DeviceItem? {
        val deviceProduct = getDefaultProduct(deviceGroup)
        return deviceProduct.items.first { it.itemId == deviceProduct.defaultItemId }
    }

    /**
     * Throws NoSuchElementException if no product has defaultProductId.
     */
    private fun getDefaultProduct(deviceGroup: DeviceGroup): Product =
        deviceGroup.products.first { it.productId == deviceGroup.defaultProductId }

    /**
     * Matches on contract id plus the port-in marker. With portInEnabled true only
     * optionPortInIntet "true" matches; with it false only a null marker matches. An option marked
     * "false" therefore never matches.
     */
    private fun findAdminPage(
        options: List<DevicePaymentOption>?,
        contractId: String,
        portInEnabled: Boolean
    ): DevicePaymentOption.AdminPage? {

        return options?.firstOrNull {
            it.adminPage?.optionKey == contractId && if(portInEnabled) it.adminPage?.optionPortInIntet == "true" else it.adminPage?.optionPortInIntet == null
        }?.adminPage
    }

    /**
     * Resolves the account and passes portInEnabled as h3gAssignmentFirst: null from
     * loadDeviceOptions, false from loadStandardItems. The information must carry newDeviceSKU and
     * flowType, or the !! makes the Single fail.
     */
    private fun lookupDevices(information: SalesInformation, portInEnabled: Boolean?): Single<LookupDevices> {
        return userInteractor.accountId
            .flatMap { accountId -> accountInteractor.getAccountData(accountId) }
            .flatMap { account ->
                lookupDevicesInteractor.lookupDevices2(
                    accountId = account.id,
                    subscriberId = information.currentSubscriber,
                    itemId = information.newDeviceSKU!!,
                    isTablet = false,
                    skuPricing = LookupDevicesInteractor.SKUPricingType.ALL_PRICING,
                    flow = information.flowType!!,
                    isMultiLineClp = true,
                    corpId = account.corpId,
                    h3gAssignmentFirst = portInEnabled)
            }
    }

    /**
     * Device characteristic that makes a GROSS_ADD device offer the port-in list.
     */
    private val portInDiscountKey = "PARTICIPATES_IN_PORT_IN_DISCOUNT"

    /**
     * Builds the non-port-in list into standardItems from a fresh lookup, reusing the
     * paymentOptions stored by loadDeviceOptions. Because buildItems appends, this must only run
     * while standardItems is empty, as setPortInEnabled ensures.
     */
    private fun loadStandardItems() {
        view?.showProgress(resourceStringManager.getString(R.string.progress_message))
        lookupDevices(salesInformation, false)
            .map {
                val deviceGroup = it.deviceDetails[0];
                val contractPricings = getContractPricings(deviceGroup)
                contractPricings?.run {
                    buildItems(standardItems, this, paymentOptions, false)
                }

                return@map standardItems
            }
            .subscribe({
                view?.hideProgress()
                view?.showItems(it)

                // Runs the first item's long-click action, if it has one, right after the list is
                // shown; loadDeviceOptions and setPortInEnabled do the same.
                it.firstOrNull()?.longClickListener?.execute()
            }, {
                view?.hideProgress()
                handleGlobalError(ErrorMapper.map(it), true)
            }).also { addDisposable(it) }
    }

    /**
     * Appends one AgreementPromoItem per pricing that has a matching admin page; pricings without
     * one are skipped entirely. Each item's action applies that agreement when run.
     */
    private fun buildItems(agreementItems: MutableList<ListItem>,
                           contractPricings: List<ContractPricing>,
                           options: List<DevicePaymentOption>,
                           portInEnabled: Boolean): Unit {

        contractPricings.forEach { pricing ->
            val promoList = mutableListOf<ListItem>()

            // Port-in matching applies only when the caller enables it and this pricing itself has
            // portInDiscount true; otherwise the non-port-in admin page is looked up. A missing
            // contract id is matched as "".
            val findAdminPage = findAdminPage(options, pricing.contractInfo?.contractId ?: "", portInEnabled && pricing.portInDiscount == true)
            findAdminPage?.let { adminPage ->
                addDiscountItems(pricing, promoList)
                // When base and final are equal, that amount is the price and no discount is
                // shown. When they differ, base 50 and final 40 give price 40 and discount 50.
                // When base is null, the price is final and the discount is null. compareTo
                // ignores scale, so 50.0 and 50.00 count as equal.
                val monthlyActualPrice = if((pricing.baseMonthlyPayment != null) && pricing.baseMonthlyPayment?.compareTo(pricing.finalMonthlyPayment) == 0) pricing.baseMonthlyPayment else pricing.finalMonthlyPayment //monthlyActualPrice
                val monthlyDiscount = if((pricing.baseMonthlyPayment != null) && pricing.baseMonthlyPayment?.compareTo(pricing.finalMonthlyPayment) == 0) null else pricing.baseMonthlyPayment //monthlyDiscount
                val todayActualPrice = if((pricing.baseTodaysTotal != null && (pricing.baseTodaysTotal?.compareTo(pricing.todaysTotal) == 0))) pricing.baseTodaysTotal else pricing.todaysTotal //todayActualPrice
                val todayDiscount = if((pricing.baseTodaysTotal != null) && (pricing.baseTodaysTotal?.compareTo(pricing.todaysTotal) == 0)) null else pricing.baseTodaysTotal //todayDiscount
                val offerGroupCode = pricing.contractInfo?.offerGroupCode ?: "" //offerGroupCode
                val promoCode = pricing.contractInfo?.promoCode ?: "" //promoCode
                val isEligible =  pricing.contractInfo?.tradeInRequired ?: false //isEligible
                val title = adminPage.optionName //title
                // Rich option text is flattened to plain text before it becomes the item summary.
                val description = if (adminPage.isTextIsRich) ViewTextHelper.htmlToPlainText(adminPage.optionDescription) else adminPage.optionDescription //summary

                // Missing prices are shown as zero; missing codes and contract id become "".
                val item = AgreementPromoItem(pricing.contractInfo?.contractId ?: "", offerGroupCode, promoCode, isEligible, title, monthlyActualPrice ?: BigDecimal.ZERO, todayActualPrice ?: BigDecimal.ZERO, monthlyDiscount, todayDiscount, description, promoList)
                item.action = RunnableAction { applyAgreementOption(item) }

                selectedOptionNames = if (selectedOptionNames == null) item.title else selectedOptionNames + "|" +  item.title
                // Trade-in agreements go into the visible list only while this list holds no
                // trade-in item yet, so only its first one is shown. Pricings whose tradeInRequired
                // is null are never listed.
                if (pricing.contractInfo?.tradeInRequired == true && agreementItems.none { (it as? AgreementPromoItem)?.isEligible == true }) {
                    agreementItems.add(item)
                } else if (pricing.contractInfo?.tradeInRequired == false) {
                    agreementItems.add(item)
                }

                // Every trade-in agreement is recorded here once, including those not shown, for
                // both the port-in and the standard list. The list is later handed to the trade-in
                // screen.
                val tradeInInfo = TradeInInfoList.TradeInInfo(item.agreementId, item.title ?: "", item.offerGroupCode, item.promoCode)
                if (pricing.contractInfo?.tradeInRequired == true && tradeInInfo !in tradeInAgreements.infos) {
                    tradeInAgreements.addInfo(tradeInInfo)
                }

            }

        }
    }

    /**
     * Merges the pricing's filtered MAC and non-MAC discounts through the builder. Each result is
     * added as a PromoItem, with a null priority set to 0 and null texts set to "".
     */
    private fun addDiscountItems(pricing: ContractPricing, promoList: MutableList<ListItem>): Unit {
        val discountItems = DiscountItem.DiscountItemBuilder(resourceStringManager)

        discountItems.addMacDiscounts(pricing.filteredMacDiscounts)
        discountItems.addNonMacDiscounts(pricing.nonMacDiscounts)

        val items = discountItems.build()

        items.forEach {promoList.add(PromoItem(it.id,
            it.displayPriority ?: 0,
            it.title,
            it.statusText ?: "",
            it.description ?: "",
            it.legalese ?: ""))
        }

    }

    /**
     * agreementOptionsHeader fills both the fixed header and the alternate dynamic header; any
     * missing label is passed as "".
     */
    private fun updateAgreementView(selectNewDeviceProperties: SelectNewDeviceComponentProperties, upgradeSummaryProperties: UpgradeSummaryComponentProperties) {
        view?.showAgreementLabels(
            selectNewDeviceProperties.agreementOptionsHeader ?: "",
            selectNewDeviceProperties.agreementContentTitle ?: "",
            selectNewDeviceProperties.agreementContentSubTitle ?: "",
            selectNewDeviceProperties.agreementOptionsHeader ?: "",
            selectNewDeviceProperties.aboutAgreementHeaderPrefix ?: "",
            selectNewDeviceProperties.dueTodayLabelText ?: "",
            selectNewDeviceProperties.dueMonthlyLabelText ?: "",
            selectNewDeviceProperties.dealsHeader ?: "",
            upgradeSummaryProperties.newNumberSetupLabel ?: "",
            upgradeSummaryProperties.transferNumberLabel ?: "")
    }

    /**
     * Records the chosen agreement for onContinue, saves its due-today and due-monthly amounts,
     * and shows its pricing and discounts. Content is then enabled so the user can continue.
     */
    private fun applyAgreementOption(option: AgreementPromoItem) {
        selectedAgreementId = option.agreementId
        offerGroupCode = option.offerGroupCode
        promoCode = option.promoCode
        selectedAgreementName = option.title ?: ""

        isTradeIn = option.isEligible


        salesInteractor.saveDueToday(option.todayValue)
        salesInteractor.saveDueMonthly(option.monthlyValue)
        view?.showPricing(option.summary, option.todayValue, option.monthlyValue, option.monthlyDiscount, option.todayDiscount)
        view?.showDiscounts(option.promoItems)

        view?.setContentEnabled(true)
    }

    /**
     * Zips three sources so that labels, payment options and pricings are all present before items
     * are built; the combiner stores paymentOptions for later loadStandardItems calls. The port-in
     * list is cleared first because buildItems appends to it.
     */
    fun loadDeviceOptions() {
        selectedOptionNames = null;
        portInItems.clear()
        view?.setContentEnabled(false)
        Singles.zip(
            salesInteractor.salesInformation
                .flatMap { si ->
                    salesInformation = si
                    lookupDevices(si, null)
                },
            paymentOptionsInteractor.getDevicePaymentOptions(),
            upgradeComponentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode())
        ) { devices, options, page ->
            paymentOptions = options
            // Page labels are pushed to the view from inside the combiner, before the list is
            // shown.
            updateAgreementView(page.findSelectNewDeviceComponentProperties(), page.findUpgradeSummaryComponentProperties())

            val deviceGroup = devices.deviceDetails[0]
            val contractPricings = getContractPricings(deviceGroup)

            if(salesInformation.flowType == FlowType.GROSS_ADD) {
                val defaultDeviceItem = getDefaultDeviceItem(deviceGroup)
                // apply returns the Boolean? unchanged. A true value also shows the port-in toggle
                // and saves port-in as true. Null characteristics give null, which is treated as
                // false below.
                val portInEnabled = defaultDeviceItem?.deviceCharacteristics?.contains(portInDiscountKey)?.apply {
                    if(this == true) {
                        view?.setPortInVisible(true)
                        salesInteractor.saveIsPortIn(true)
                    }
                }


                contractPricings?.run {
                    buildItems(portInItems, this, paymentOptions, portInEnabled ?: false)
                }
            } else {
                contractPricings?.run {
                    buildItems(portInItems, this, paymentOptions, false)
                }
            }

            portInItems
        }
            .doOnSubscribe {
                view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))
            }
            .doFinally {
                // Runs after both success and error, after the matching handler.
                view?.refreshContent()
            }
            .subscribe({
                view?.showItems(it)
                it.firstOrNull()?.longClickListener?.execute()
            }, {
                handleGlobalError(ErrorMapper.map(it), true)
            }).also { addDisposable(it) }
    }

    /**
     * Saves the port-in flag, then shows the cached list for that mode. The standard list is
     * fetched only on its first request.
     */
    fun setPortInEnabled(enabled: Boolean) {
        salesInteractor.saveIsPortIn(enabled)
        if (enabled) {
            view?.showItems(portInItems)
            portInItems.firstOrNull()?.longClickListener?.execute()
                ?: return
        } else {
            if(standardItems.isEmpty()) {
                loadStandardItems()
                return
            }

            view?.showItems(standardItems)

            standardItems.firstOrNull()?.longClickListener?.execute()
                ?: return
        }

    }

    /**
     * Persists the choice made in applyAgreementOption. A trade-in agreement opens the upgrade
     * trade-in details in UPGRADE, or otherwise TradeInActivity with all gathered trade-in
     * agreements. Without trade-in, UPGRADE opens the protection screen when isTepAvailable is
     * true, or else adds the package to the cart. Other flows go to the plan wall.
     */
    fun onContinue() {
        salesInteractor.saveAgreementOptionCode(selectedAgreementId)
        salesInteractor.saveAgreementOptionName(selectedAgreementName)
        salesInteractor.saveOfferGroupCodeCode(offerGroupCode)
        salesInteractor.saveOfferPromoCode(promoCode)
        salesInteractor.saveIsTradeIn(isTradeIn)

        if (isTradeIn) {
            if (salesInformation.flowType == FlowType.UPGRADE) {
                view?.run { executeActivityAction(TradeInUpgradeDetailsActivity::class.java, null) }
            } else {
                val bundle = Bundle()
                bundle.putSerializable("trade_in_agreements", tradeInAgreements)
                bundle.putString("orderType", analyticsOrderType)
                view?.openActivity(TradeInActivity::class.java, bundle)
            }
            view?.hideProgress()
            view?.setContentEnabled(true)
        } else {
            if (salesInformation.flowType == FlowType.UPGRADE) {
                salesPlanHelper.isTepAvailable()
                    .doOnSubscribe { view?.showProgress(resourceStringManager.getString(R.string.progress_message)) }
                    .doFinally { view?.hideProgress() }
                    .subscribe({ tepAvailable: Boolean ->
                        if (tepAvailable) {
                            val bundle = Bundle()
                            bundle.putString("orderType", "Upgrade")
                            view?.openActivity(ProtectDeviceActivity::class.java, bundle)
                        } else {
                            addPackageToCart()
                        }
                    }, {
                        handleGlobalError(ErrorMapper.map(it))
                    }).also { addDisposable(it) }
            } else {
                view?.refreshContent()
                val bundle = Bundle()
                bundle.putString("orderType", analyticsOrderType)
                view?.openActivity(PlanWallActivity::class.java, bundle)
            }

        }
    }

    /**
     * Resets the page-view analytics object for this screen.
     */
    override fun clearViewState() {
        analyticsObject = PageViewEvent("MyCarrierApp",
            "eStore",
            "Device",
            "Upgrade",
            "Device Agreement", null)
    }
    /**
     * A null type is stored as "", giving the event name " - Device Agreement". The same stored
     * value is reused as orderType in onContinue.
     */
    fun setAnalyticsOrderType(type: String?) {
        analyticsOrderType = type ?: ""
        analytics.track("$analyticsOrderType - Device Agreement", AnalyticsTracker.ParamsBuilder().apply {
            add("app.siteSection", "MyCarrierApp")
            add("app.siteSubSection", "eStore")
            add("app.siteSubSubSection", "Device")
            add("app.devicesInAppCart", SalesPlanHelper.cartDeviceCount().toString())
            add("app.orderType", "$analyticsOrderType")
        }.build())
    }
}
