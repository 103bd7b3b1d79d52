package com.evdaro.app.ui.sales.evaluation

import android.os.Bundle
import com.evdaro.app.ErrorMapper
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.analytics.AnalyticsTracker.AnalyticsParams
import com.evdaro.app.analytics.CoreDataProvider
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.core.activity.SalesPlanHelper
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.DeviceDefaultItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.DiscountItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.LabelActionItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.PromoItem
import com.evdaro.app.ui.sales.evaluation.selector.ColorItem
import com.evdaro.app.ui.sales.evaluation.selector.ProductSizeData
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import com.evdaro.core.aem.entities.DeviceDetail
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.DeviceGroupDetails
import com.evdaro.core.aem.entities.SelectNewDeviceComponentProperties
import com.evdaro.core.aem.entities.UpgradePage
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.SalesInformation
import com.evdaro.core.sales.entities.lookup.ContractPricing
import com.evdaro.core.sales.entities.lookup.DeviceGroup
import com.evdaro.core.sales.entities.lookup.DeviceItem
import com.evdaro.core.sales.entities.lookup.LookupDevices
import com.evdaro.core.sales.entities.lookup.Product
import com.evdaro.core.sales.usecases.LookupDevicesInteractor
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor
import com.evdaro.core.sales.usecases.SalesInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import java.math.BigDecimal

/**
 * Drives the device evaluation screen. It loads device details, content labels, lookup pricing and
 * sales data together, then keeps the current product, color item and labels in the lateinit
 * fields below so the action methods can reuse them. Every view call goes through view?., so
 * updates are skipped while no view is attached.
 */
class EvaluationPresenter(
        private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
        private val salesInteractor: SalesInteractor,
        private val componentInteractor: UpgradeComponentInteractor,
        private val environmentsInteractor: EnvironmentsInteractor,
        private val lookupEligibilityInteractor: LookupEligibilityInteractor
) : BasePresenter<EvaluationPresenter.View>() {

    /**
     * Assigned inside the zip combiner of loadDeviceDetails. Methods that can run before that load
     * finishes check isInitialized before reading it.
     */
    lateinit var deviceDetailsResponse: DeviceDetailsResponse
    /**
     * Set to the group's default product after the first load and replaced by selectProduct.
     * selectItem reads it without a check, so it needs a completed loadDeviceDetails first.
     */
    lateinit var selectedProduct: Product
    lateinit var aemProperties: SelectNewDeviceComponentProperties
    /**
     * Assigned at the start of loadDeviceDetails, at the start of selectItem and after a product
     * switch. The navigation bundles and the purchase flow read it.
     */
    lateinit var selectedItemId: String
    lateinit var selectedProductName: String
    /**
     * Kept so selectProduct can pick the item with the same color name in the newly chosen
     * product.
     */
    lateinit var selectedColorName: String
    /**
     * Nothing in this class assigns it. It must be set from outside before openPurchaseOptions,
     * openDetailsSection, openReviews or any tracking call, because reading an unset lateinit
     * throws.
     */
    lateinit var analyticsOrderType: String

    /**
     * Read by updateItemState to tell whether the selected item is the reserved one.
     */
    lateinit var salesInfo: SalesInformation

    interface View : AccountView {
        fun showContent()

        fun showDeviceGroups(items: List<ListItem>)

        fun showColors(items: List<ColorItem>, selectedPosition: Int)

        /**
         * A null strikeThroughPrice means no strike price; applyPricing passes null when base and
         * final amounts are equal.
         */
        fun showMonthlyPrice(dueMonthly: BigDecimal, strikeThroughPrice: BigDecimal?)

        fun showTodaysTotal(dueToday: BigDecimal, strikeThroughPrice: BigDecimal?)

        fun showAddToCartLabel(label: String)

        fun setAddToCartEnabled(enabled: Boolean)

        fun showDiscountInfo(item: PromoItem?)

        fun showStockStatus(colorName: String, statusText: String?)

        fun setStatusMessage(message: String?)

        fun loadImage(url: String?)

        fun showReviewsUrl(url: String)

        fun showReserveLabel(label: String)

        fun showProductCards(cards: List<ProductSizeData>?)

        fun setChangeDeviceLabel(label: String)

        fun clearSelection()

        fun setDiscountsVisible(visible: Boolean)
    }

    /**
     * Replaces the analytics object with a fixed device-details page view event whose last
     * argument is null.
     */
    override fun clearViewState() {
        val pageEvent = PageViewEvent("MyExampleApp",
                "eStore",
                "Device",
                "Device - Details", null)
        analyticsObject = pageEvent
    }

    /**
     * Private loader, reached through onDefaultItemSelected. The id is stored first, so the
     * success callback below can find the matching color and item.
     */
    private fun loadDeviceDetails(upgradeDeviceId: String) {
        this.selectedItemId = upgradeDeviceId

        // The zip emits only after all four sources succeed. Any single failure goes to the error
        // callback, and none of the fields below are set in that case.
        val dtoSingle = Single.zip(
                deviceDetailsInteractor.getDeviceDetails(upgradeDeviceId),
                componentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode()),
                fetchLookupDevices(upgradeDeviceId, true),
                salesInteractor.salesInformation,

                Function4<DeviceDetailsResponse, UpgradePage, LookupDevices, SalesInformation, LookupDevices> { deviceDetailsResponse, upgradePageComponent, lookupDevices, salesInformationData ->

                    run {
                        // These three fields must be assigned before anything below reads them,
                        // including the section rows and the success callback.
                        this.salesInfo = salesInformationData
                        this.deviceDetailsResponse = deviceDetailsResponse
                        this.aemProperties = upgradePageComponent.findSelectNewDeviceComponentProperties()

                        val deviceGroup = deviceDetailsResponse.getDeviceGroupForEnsembleId(
                            upgradeDeviceId
                        )
                        this.selectedProductName = deviceGroup.groupName
                        // The reviews address joins the environment's base content URL, a fixed
                        // page path and the device group id, then is passed to the view and to the
                        // reviews row.
                        val reviewsUrl = environmentsInteractor.getEnvironment().baseAEMUrl +
                                "/content/example/example_com/us/en/turnto-mobile.html?turntosku=" +
                                deviceGroup.groupId +
                                "&TurnToMobileFlow=readReview"
                        view?.showReviewsUrl(reviewsUrl)

                        val selectedDeviceDetail = deviceDetailsResponse.getDeviceDetailForEnsembleId(upgradeDeviceId)
                        // The section rows are built only for a non-default detail, so a default
                        // detail leaves the previous list in place.
                        if (!selectedDeviceDetail.isDefault()) {
                            val list = ArrayList<ListItem>()

                            // Each section row is added only when its content is non-empty. A
                            // missing header becomes an empty label rather than dropping the row.
                            if (!selectedDeviceDetail.deviceLongDescription.isNullOrEmpty()) {
                                list.add(LabelActionItem(aemProperties.deviceOverviewHeader
                                        ?: "", RunnableAction { openDetailsSection("section_overview") }))
                            }

                            if (!selectedDeviceDetail.whatInTheBox.isNullOrEmpty()) {
                                list.add(LabelActionItem(aemProperties.featureListHeader
                                        ?: "", RunnableAction { openDetailsSection("section_what_in_box") }))
                            }

                            if (!selectedDeviceDetail.techSpecList.isNullOrEmpty()) {
                                list.add(LabelActionItem(aemProperties.keyFeaturesHeader
                                        ?: "", RunnableAction { openDetailsSection("section_specs") }))
                            }

                            // The reviews row is added whenever the section list is built,
                            // whatever the content fields hold.
                            list.add(LabelActionItem(aemProperties.pdpReviewsLbl
                                    ?: "", RunnableAction { openReviews(reviewsUrl) }))
                            view?.showDeviceGroups(list)
                        }
                    }
                    // The combiner's result is the lookup data alone; the other three inputs have
                    // already been stored as fields.
                    lookupDevices
                }
        )
        // The progress dialog appears on subscribe, and doFinally refreshes the content after both
        // success and error.
        val disposable = dtoSingle
                .doOnSubscribe { view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message)) }
                .doFinally { view?.refreshContent() }
                .subscribe(
                        { lookupDevices ->
                            val seletedGroup: DeviceGroup = lookupDevices.deviceDetails.get(0)
                            // Only the first device group is used. findDefaultProduct needs that
                            // group's products to contain its defaultProductId.
                            selectedProduct = findDefaultProduct(seletedGroup)

                            val deviceGroupDetails = deviceDetailsResponse.getDeviceGroupForProductId(selectedProduct.productId)
                            val detail: DeviceDetail = deviceDetailsResponse.getDeviceDetailForProductId(selectedProduct.productId)
                            // One size card is produced for each product in the group, in lookup
                            // order.
                            view?.showProductCards(toDeviceCards(seletedGroup, deviceGroupDetails))

                            val colorItems: List<ColorItem> = toColorItems(selectedProduct, detail)
                            // Records the current color so a later product switch can keep it.
                            this.selectedColorName = detail.getSkuColorDataForEnsembleId(selectedItemId).safeColor
                            // Becomes -1 when the selected id is not among the colors, for example
                            // when the id names an item of another product.
                            val selectedPositon = colorItems.indexOfFirst { it.itemId == this.selectedItemId }
                            view?.showColors(colorItems, selectedPositon)
                            // Prices the selected item and refreshes the discount display.
                            applySelectedItem(this.selectedItemId)

                            // findDeviceItemById requires the selected id to be an item of the
                            // default product. The color item falls back to the first color when
                            // the id is not listed.
                            val deviceItem = findDeviceItemById(selectedItemId, selectedProduct.items)
                            (colorItems.firstOrNull { it.itemId == selectedItemId } ?: colorItems.firstOrNull())?.let {
                                // The copy takes the device item's id and a default status.
                                // updateItemState decides stock from the device item itself and
                                // only reads the color name and ship date from this copy.
                                updateItemState(deviceItem, ColorItem(deviceItem.itemId, it.colorName, it.colorHex, it.currentShipDate, it.skuImagePath, DeviceItem.InventoryStatus.DEFAULT_VALUE))
                            }
                            view?.showContent()
                            // Missing labels are shown as empty strings.
                            view?.showAddToCartLabel(aemProperties.pdpAddToCartBtn ?: "")
                            view?.setChangeDeviceLabel(aemProperties.psChangeDeviceButton ?: "")
                        },
                        {
                            // Load failures are mapped to a service error and handed to the shared
                            // global handler.
                            val serviceError = ErrorMapper.map(it)
                            handleGlobalError(serviceError, true)
                        })

        // Registered so the base presenter can dispose the request together with its other
        // subscriptions.
        addDisposable(disposable)
    }

    /**
     * Zips the account id with sales information into an inner Single, which the trailing flatMap
     * { it } then subscribes to. The inner Single first loads the account, then runs the device
     * lookup. flowType must be non-null on both paths because of the !!.
     */
    private fun fetchLookupDevices(upgradeDeviceId: String, onlyDetails: Boolean): Single<LookupDevices> {
        return Single.zip(userInteractor.accountId,
                salesInteractor.salesInformation,
                BiFunction<String, SalesInformation, Single<LookupDevices>> { accountId, salesInfoData ->
                    accountInteractor.getAccountData(accountId)
                            .flatMap { account ->
                                // The upgrade flow adds a contract close-out note to the lookup
                                if (salesInfoData.flowType === FlowType.UPGRADE) {
                                    // Only the upgrade flow fetches the current subscriber and the
                                    // contract termination data before the lookup.
                                    salesInteractor.getCurrentSubscriber().flatMap { sub ->
                                        lookupEligibilityInteractor.getContractTerminationInfo(accountId, sub).flatMap { resp ->
                                            var coliStub: String? = null
                                            // The close-out note stays null when there is no
                                            // return option code. Otherwise it is formatted from
                                            // that code and the open contract sequence number of
                                            // the last termination entry, and last() throws on an
                                            // empty list.
                                            if (salesInfoData.returnOptionCode != null) {
                                                coliStub = resourceStringManager.getFormattedString(R.string.contractCloseOut,
                                                        salesInfoData.returnOptionCode,
                                                        resp.contractSubscriptionTerminationList.last().contractTerminationInfo.openContractSequenceNumber)
                                            }
                                            // Same lookup as the non-upgrade branch, differing
                                            // only in the close-out note argument.
                                            lookupDevicesInteractor.lookupDevices2(account.id,
                                                    salesInfoData.currentSubscriber,
                                                    upgradeDeviceId,
                                                    onlyDetails,
                                                    LookupDevicesInteractor.SKUPricingType.ALL_PRICING,
                                                    salesInfoData.flowType!!, true,
                                                    account.corpId,
                                                    coliStub
                                            )
                                        }
                                    }
                                } else {
                                    // Outside the upgrade flow the note is always null.
                                    lookupDevicesInteractor.lookupDevices2(account.id,
                                            salesInfoData.currentSubscriber,
                                            upgradeDeviceId, onlyDetails,
                                            LookupDevicesInteractor.SKUPricingType.ALL_PRICING,
                                            salesInfoData.flowType!!, true,
                                            account.corpId,
                                            null)
                                }
                            }
                })
                .flatMap { it }
    }

    /**
     * first() throws NoSuchElementException when no product carries the group's defaultProductId.
     */
    private fun findDefaultProduct(deviceGroup: DeviceGroup): Product {
        return deviceGroup.products.first { it.productId == deviceGroup.defaultProductId }
    }

    /**
     * Returns null when the product is absent, and callers then skip the update.
     */
    private fun searchProductInGroup(productId: String, deviceGroup: DeviceGroup): Product? {
        return deviceGroup.products.firstOrNull { it.productId == productId }
    }

    /**
     * A null storage unit becomes an empty string; otherwise its toString() is used. A null
     * storage value also becomes an empty string.
     */
    private fun toDeviceCards(deviceGroup: DeviceGroup, deviceGroupDetails: DeviceGroupDetails): List<ProductSizeData> {
        var productSizeDataList = ArrayList<ProductSizeData>()

        for (product in deviceGroup.products) {
            val detail = deviceGroupDetails.getDeviceDetailForProductId(product.productId)
            productSizeDataList.add(ProductSizeData(
                    product.productId,
                    product.defaultItemId,
                    if (detail.storageUnit != null) detail.storageUnit.toString() else "",
                    detail.storageValue ?: "")
            )
        }
        return productSizeDataList
    }

    // region Colors
    private fun toColorItems(product: Product, detail: DeviceDetail): List<ColorItem> {
        // Produces one color item per device item, in the product's item order. Null color, hex
        // code and ship date become empty strings. Each item starts with the default inventory
        // status.
        return product.items.map { item ->
            detail.getSkuColorDataForEnsembleId(item.itemId).let { colorData ->
                ColorItem(colorData.ensembleId,
                        colorData.color ?: "",
                        colorData.hexcode ?: "",
                        colorData.currentShipDate ?: "",
                        colorData.skuImagePath,
                        DeviceItem.InventoryStatus.DEFAULT_VALUE
                )
            }
        }
    }

    /**
     * Looks the id up in the current product and prices it, so selectedProduct must already be
     * set.
     */
    private fun applySelectedItem(itemId: String) {
        val deviceItem = findDeviceItemById(itemId, selectedProduct.items)
        applyPricing(deviceItem)
    }

    /**
     * Throws NoSuchElementException when no item has the id.
     */
    private fun findDeviceItemById(itemId: String, items: List<DeviceItem>): DeviceItem {
        return items.first { it.itemId == itemId }
    }
    // endregion Colors

    private fun applyPricing(deviceItem: DeviceItem) {
        // Only the first pricing entry counts. With no entry the method returns early, and the
        // previously shown prices and discounts stay.
        val firstPricing = deviceItem.contractPricing.firstOrNull() ?: return
        // Example: base 30 and final 25 give 25 due monthly with a strike of 30, while base 30 and
        // final 30 give 30 with no strike. The !! throws when either amount is null.
        val dueMonthlyPrice: BigDecimal = if (firstPricing.baseMonthlyPayment!!.compareTo(firstPricing.finalMonthlyPayment!!) != 0) {
            firstPricing.finalMonthlyPayment!!
        } else {
            firstPricing.baseMonthlyPayment!!
        }
        val monthlyStrike: BigDecimal? = if (firstPricing.baseMonthlyPayment?.compareTo(firstPricing.finalMonthlyPayment) == 0) {
            null
        } else {
            firstPricing.baseMonthlyPayment
        }
        // Equal base and current totals give the base amount with no strike. Example: base 100 and
        // total 0 give 0 due today with 100 struck through. A null base takes the else branch,
        // yielding the total (or zero) and a null strike.
        val dueToday = if (firstPricing.baseTodaysTotal?.compareTo(firstPricing.todaysTotal) == 0) {
            firstPricing.baseTodaysTotal ?: BigDecimal.ZERO
        } else {
            firstPricing.todaysTotal ?: BigDecimal.ZERO
        }
        val todaysStrike: BigDecimal? = if (firstPricing.baseTodaysTotal?.compareTo(firstPricing.todaysTotal) == 0) {
            null
        } else {
            firstPricing.baseTodaysTotal
        }

        // The amounts are saved to the sales interactor before the view is updated, so later
        // purchase steps read the same numbers.
        salesInteractor.saveDueMonthly(dueMonthlyPrice)
        salesInteractor.saveDueToday(dueToday)
        view?.showMonthlyPrice(dueMonthlyPrice, monthlyStrike)
        view?.showTodaysTotal(dueToday, todaysStrike)
        // Discounts follow the same first pricing entry as the prices.
        applyDiscounts(firstPricing)
    }

    /**
     * Merges the filtered mac discounts and the non-mac discounts through the builder. Only the
     * first built item is shown, and a missing display priority becomes 0.
     */
    private fun applyDiscounts(pricing: ContractPricing) {
        val discountItemBuilder = DiscountItem.DiscountItemBuilder(resourceStringManager)
        discountItemBuilder.addMacDiscounts(pricing.filteredMacDiscounts)
        discountItemBuilder.addNonMacDiscounts(pricing.nonMacDiscounts)

        val list = discountItemBuilder.build()
        // With no discounts, the promo is cleared and the discount area hidden.
        if (list.isEmpty()) {
            view?.showDiscountInfo(null)
            view?.setDiscountsVisible(false)
        } else {
            val t = list.first()
            view?.showDiscountInfo(
                    PromoItem(t.id, t.displayPriority
                            ?: 0, t.title, t.statusText, t.description, t.legalese))
            view?.setDiscountsVisible(true)
        }
    }

    /**
     * Clears the selection and the status message first, so a previous item's ship date cannot
     * linger.
     */
    private fun updateItemState(deviceItem: DeviceItem, colorItem: ColorItem) {
        view?.clearSelection()
        view?.setStatusMessage(null)

        // A reservation takes priority over stock. If the selected item is the reserved one and a
        // reserve label exists, only that label is shown and the add-to-cart state is left
        // untouched.
        if (salesInfo.reservationItemId == selectedItemId && !aemProperties.psReserveLabel.isNullOrEmpty()) {
            view?.showReserveLabel(aemProperties.psReserveLabel!!)
            return
        }

        // Stock comes from the device item, not from the color item passed in.
        when (deviceItem.inventoryStatus) {
            // Out of stock is the only status that disables add-to-cart.
            DeviceItem.InventoryStatus.OUT_OF_STOCK -> {
                view?.showStockStatus(colorItem.colorName, aemProperties.outOfStockText)
                view?.setAddToCartEnabled(false)
                return
            }
            DeviceItem.InventoryStatus.IN_STOCK -> {
                view?.showStockStatus(colorItem.colorName, null)
                view?.setAddToCartEnabled(true)
                return
            }
            // Back-order and pre-order items also show the ship date as a status message, unless
            // it is empty or blank.
            DeviceItem.InventoryStatus.BACK_PRE_ORDER -> {
                view?.showStockStatus(colorItem.colorName, null)
                view?.setStatusMessage(nullIfBlank(colorItem.currentShipDate))
                view?.setAddToCartEnabled(true)
                return
            }
            else -> {
                view?.showStockStatus(colorItem.colorName, null)
                view?.setAddToCartEnabled(true)
            }
        }
    }

    /**
     * Returns null for null or empty text. Otherwise it converts HTML to plain text and returns
     * null if ErrorMapper.isBlank says the result is blank.
     */
    private fun nullIfBlank(text: String?): String? {
        return if (text.isNullOrEmpty()) null else ViewTextHelper.htmlToPlainText(text).let {
            if (ErrorMapper.isBlank(it)) null else it
        }
    }

    // region Actions
    fun openPurchaseOptions() {
        // The current selection is saved before the purchase options screen opens. The saved SOC
        // SKU is cleared by passing null.
        salesInteractor.saveNewDeviceSKU(selectedItemId)
        salesInteractor.saveNewDeviceName(selectedProductName)
        salesInteractor.saveTepSOCSKU(null)

        val bundle = Bundle()
        bundle.putString("orderType", analyticsOrderType)

        view?.openActivity(DevicePurchaseOptionsActivity::class.java, bundle)
    }

    /**
     * The public entry point for a full load of the screen.
     */
    fun onDefaultItemSelected(defaultItem: DeviceDefaultItem) {
        loadDeviceDetails(defaultItem.itemId)
    }

    /**
     * Clears the status and discount display before fetching lookup data for the new product's
     * default item. Unlike selectItem, it has no doFinally, so content is refreshed only in the
     * fallback branch below or through selectItem.
     */
    fun selectProduct(defaultItemId: String, selectedProductId: String) {
        view?.setStatusMessage(null)
        view?.showDiscountInfo(null)
        view?.setDiscountsVisible(false)

        val disposable = fetchLookupDevices(defaultItemId, true)
                .doOnSubscribe { view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message)) }
                .subscribe(
                        { lookupDevices ->
                            searchProductInGroup(selectedProductId, lookupDevices.deviceDetails[0])?.let {
                                // If the product is not in the first lookup group, nothing
                                // changes. If the details were never loaded, only selectedProduct
                                // changes.
                                selectedProduct = it
                                if (this::deviceDetailsResponse.isInitialized) {
                                    val detail = deviceDetailsResponse.getDeviceDetailForProductId(selectedProduct.productId)
                                    val colorItems: List<ColorItem> = toColorItems(selectedProduct, detail)
                                    // Keeps the color across sizes. If the new product has an item
                                    // with the same color name, that item is chosen; otherwise the
                                    // default item id is used.
                                    val colorItem = colorItems.firstOrNull {
                                        it.colorName == selectedColorName
                                    }
                                    selectedItemId = colorItem?.itemId ?: defaultItemId
                                    val selectedPositon = colorItems.indexOfFirst { it.itemId == this.selectedItemId }
                                    view?.showColors(colorItems, selectedPositon)
                                    if (colorItem != null) {
                                        // Selecting the matched color starts a second lookup
                                        // through selectItem, which applies pricing and stock.
                                        selectItem(colorItem)
                                    } else {
                                        // With no color match, the first color is applied directly
                                        // from this lookup: its image, color name, stock state and
                                        // pricing.
                                        colorItems.firstOrNull()?.let {
                                            view?.loadImage(environmentsInteractor.getEnvironment().baseAEMUrl + it.skuImagePath)
                                            selectedColorName = it.colorName
                                            updateItemState(findDeviceItemById(it.itemId, selectedProduct.items), it)
                                            applyPricing(findDeviceItemById(it.itemId, selectedProduct.items))
                                            view?.refreshContent()
                                        }
                                    }
                                    // The view is tracked with whichever item id was chosen above.
                                    trackDetailsView(selectedItemId)
                                }
                            }
                        },
                        {
                            val serviceError = ErrorMapper.map(it)
                            handleGlobalError(serviceError)
                        })
        addDisposable(disposable)
    }

    /**
     * Used by the section rows built in loadDeviceDetails to open the details screen at the given
     * section.
     */
    fun openDetailsSection(sectionName: String) {
        val bundle = Bundle()
        bundle.putString("UPGRADE_DEVICE_ID", selectedItemId)
        bundle.putString("orderType", analyticsOrderType)
        bundle.putString("details_section", sectionName)
        view?.openActivity(NewDeviceDetailsActivity::class.java, bundle)
    }

    /**
     * Tracks the deals section, then opens promo details for the current item.
     */
    fun openPromoDetails() {
        trackSection("See All Deals")
        val bundle = Bundle()
        bundle.putString("UPGRADE_DEVICE_ID", selectedItemId)

        view?.openActivity(PromoDetailsActivity::class.java, bundle)
    }

    /**
     * The section is tracked even when nothing opens. The image screen opens only when details are
     * loaded and the current item has at least one image, with each path prefixed by the base
     * content URL.
     */
    fun openZoomView() {
        trackSection("Zoom View")
        if (this::deviceDetailsResponse.isInitialized) {
            val skuColorData = deviceDetailsResponse.getSkuColorDataForEnsembleId(selectedItemId)
            val skuImages = skuColorData.image ?: listOf<String>()
            val array = skuImages.map { environmentsInteractor.getEnvironment().baseAEMUrl + it }.toTypedArray()
            if (array.isNotEmpty()) {
                val bundle = Bundle()
                bundle.putStringArray("extra_device_images", array)
                view?.openActivity(DeviceImagesActivity::class.java, bundle)
            }
        }
    }

    /**
     * Receives the reviews address built during loadDeviceDetails.
     */
    fun openReviews(url: String) {
        val bundle = Bundle()
        bundle.putString("reviews_url", url)
        bundle.putString("orderType", analyticsOrderType)
        view?.openActivity(DeviceReviewsActivity::class.java, bundle)
    }

    /**
     * The id is stored before the lookup returns, so it changes even if the lookup fails or does
     * not contain the item.
     */
    fun selectItem(data: ColorItem) {
        this.selectedItemId = data.itemId
        view?.setStatusMessage(null)
        view?.showDiscountInfo(null)
        view?.setDiscountsVisible(false)

        val disposable = fetchLookupDevices(data.itemId, true)
                .doOnSubscribe { view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message)) }
                .doFinally { view?.refreshContent() }
                .subscribe(
                        { lookupDevices ->
                            searchProductInGroup(selectedProduct.productId, lookupDevices.deviceDetails[0])?.let {
                                // When the current product or the item is missing from the fresh
                                // lookup, no pricing or stock update happens.
                                it.items.firstOrNull { it.itemId == data.itemId }?.let {
                                    applyPricing(it)
                                    if (this::deviceDetailsResponse.isInitialized) {
                                        // The color name and image come from the loaded details,
                                        // so they are skipped if those were never loaded.
                                        val detail = deviceDetailsResponse.getSkuColorDataForEnsembleId(it.itemId)
                                        selectedColorName = detail.safeColor
                                        view?.loadImage(environmentsInteractor.getEnvironment().baseAEMUrl + detail.skuImagePath)
                                    }
                                    // Stock is decided by the freshly looked-up item, while the
                                    // tapped color supplies the name and ship date.
                                    updateItemState(it, data)
                                }
                            }
                        },
                        {
                            // Unlike loadDeviceDetails, this passes no second argument to the
                            // global error handler.
                            handleGlobalError(ErrorMapper.map(it))
                        }
                )
        addDisposable(disposable)
    }
    // endregion Actions

    // region Tracking
    private fun trackSection(section: String) {
        // The event name is the order type followed by the section name, with the same
        // site-section parameters as the details view.
        analytics.track("$analyticsOrderType - " + section,
                AnalyticsParams()
                        .put("app.siteSection", "MyExampleApp")
                        .put("app.siteSubSection", "eStore")
                        .put("app.siteSubSubSection", "Device")
                        .put("app.devicesInAppCart", SalesPlanHelper.getCartDeviceCount().toString())
                        .put("app.orderType", analyticsOrderType)
                        .build())
    }

    // endregion
    fun trackDetailsView(itemId: String) {
        // Adds the encoded product string for the item and a product-view flag to the common
        // site-section parameters.
        analytics.track("$analyticsOrderType - Device - Details",
                AnalyticsParams()
                        .put("app.siteSection", "MyExampleApp")
                        .put("app.siteSubSection", "eStore")
                        .put("app.siteSubSubSection", "Device")
                        .put("app.devicesInAppCart", SalesPlanHelper.getCartDeviceCount().toString())
                        .put("app.orderType", analyticsOrderType)
                        .put("&&products", CoreDataProvider.UrlEncoder.encode(null, itemId, null, null, null, null, null, null))
                        .put("app.prodView", "1")
                        .build())
    }
}
