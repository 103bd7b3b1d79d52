/*
 * Drives a device detail screen for reserving a device. initialize stores the flow, device type,
 * referrer and reservation state, logs a page view, then zips three requests into one load: device
 * details, localized label content and the account's iconic device list. The zip combiner caches
 * the details and labels and builds the detail-section links. The success handler finds the item
 * in the device list and fills the size and color selectors, price and button texts. Later size
 * and color picks fetch the device list again and reuse the cached details. Reserve and update
 * calls send a reservation built from the current item, product name, size and color under the
 * account id.
 */
package com.evdaro.app.ui.sales.iconic

import android.os.Bundle
import com.evdaro.app.analytics.AnalyticsProducts
import com.evdaro.app.analytics.AnalyticsTracker.AnalyticsParams
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.toGlobalError
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.DeviceImagesActivity
import com.evdaro.app.ui.sales.evaluation.NewDeviceDetailsActivity
import com.evdaro.app.ui.sales.evaluation.devicemodels.LabelActionItem
import com.evdaro.app.ui.sales.evaluation.selector.ColorItem
import com.evdaro.app.ui.sales.evaluation.selector.ProductSizeData
import com.evdaro.app.ui.sales.evaluation.selector.SizeSelector
import com.evdaro.care.R
import com.evdaro.core.aem.entities.DeviceDetail
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.DeviceGroupDetails
import com.evdaro.core.aem.entities.PriorityStatusLabelsComponentProperties
import com.evdaro.core.aem.entities.ShopDeviceType
import com.evdaro.core.aem.entities.UpgradePage
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor
import com.evdaro.core.cta.usecases.CTAInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.iconic.AddIconicReservation
import com.evdaro.core.sales.entities.iconic.IconicDevices
import com.evdaro.core.sales.entities.iconic.UpdateDeleteIconicReservation
import com.evdaro.core.sales.entities.lookup.ContractPricing
import com.evdaro.core.sales.entities.lookup.DeviceGroup
import com.evdaro.core.sales.entities.lookup.DeviceItem
import com.evdaro.core.sales.entities.lookup.Product
import com.evdaro.core.sales.usecases.IconicInteractor
import com.evdaro.core.util.LocaleUtil
import java.math.BigDecimal

/**
 * Presenter for IconicDeviceView. The interactors supply device details, label content, the iconic
 * device list and reservations, tab CTA refresh flags, and the base URL that is put in front of
 * every image path.
 */
class IconicDevicePresenter(
        private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
        private val componentInteractor: UpgradeComponentInteractor,
        private val iconicInteractor: IconicInteractor,
        private val ctaInteractor: CTAInteractor,
        private val environmentsInteractor: EnvironmentsInteractor
) : BasePresenter<IconicDevicePresenter.IconicDeviceView>() {

    /**
     * Set only inside the zip combiner of loadDeviceDetails. The size, color and image handlers
     * read it, so calling them before the first load completes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deviceDetailsResponse: DeviceDetailsResponse
    private lateinit var selectedProduct: Product
    /**
     * Label texts for buttons, detail sections and the reserve label. They are assigned in the
     * combiner before any of them is read.
     */
    lateinit var aemProperties: PriorityStatusLabelsComponentProperties
    /**
     * Current SKU shown on screen. loadDeviceDetails, onSizeSelected and onColorSelected change
     * it, and reservations and detail screens send it.
     */
    private lateinit var selectedItemId: String
    /**
     * These three values are joined with "+" into the reservation description. selectedSize is the
     * size option's size and unit fields concatenated with no separator.
     */
    private lateinit var selectedProductName: String
    private lateinit var selectedColorName: String
    private lateinit var selectedSize: String
    /**
     * Either "Gross Add" or "Upgrade". It prefixes every tracked page name and is sent as the
     * order type.
     */
    private lateinit var analyticsFlowType: String
    private lateinit var flow: FlowType
    private lateinit var deviceType: ShopDeviceType
    /**
     * Passed through unchanged to both reservation requests. It may stay null.
     */
    private var referrerCode: String? = null
    /**
     * Set only by initialize. updateReserveUi reads it to decide whether reserve-state UI is
     * touched at all.
     */
    private var isReserved = false
    private lateinit var reservedItemId: String

    /**
     * Resets the analytics object to a fixed device-details page view event.
     */
    override fun clearViewState() {
        analyticsObject = PageViewEvent(
                "MySprintApp",
                "eStore",
                "Device",
                "Device - Details",
                null
        )
    }

    /**
     * Does nothing unless the account already holds a reservation. In that case it shows the
     * already-reserved state when the reserved SKU is on screen, and otherwise the reserve button.
     * Both ids must be set by initialize and loadDeviceDetails first.
     */
    private fun updateReserveUi() {
        if (isReserved) {
            if (reservedItemId == selectedItemId) {
                view?.showAlreadyReserved()
            } else {
                view?.showReserveButton()
            }
        }
    }

    /**
     * The combiner runs only after all three requests succeed. If any one fails, the combiner is
     * skipped and the error consumer shows a global error with the extra true flag.
     */
    private fun loadDeviceDetails(itemId: String) {
        // Assigned before the requests so updateReserveUi and the reserve calls see the requested
        // SKU even while loading.
        selectedItemId = itemId
        val deviceDetailsSingle = deviceDetailsInteractor.getDeviceDetails(itemId)
        // Label content is requested for the device's current language-country code.
        val wfContentSingle: io.reactivex.Single<UpgradePage> = componentInteractor.getPriorityStatusComponent(LocaleUtil.getLanguageCountryCode())
        val disposable: io.reactivex.disposables.Disposable =
            io.reactivex.Single.zip(
                        deviceDetailsSingle,
                        wfContentSingle,
                        iconicDevicesSingle,
                        io.reactivex.functions.Function3<DeviceDetailsResponse, UpgradePage, IconicDevices, IconicDevices> { deviceDetailsResponse, wfContent, iconicDevices ->
                            this.deviceDetailsResponse = deviceDetailsResponse

                            // Must come before the section links and the success handler, which
                            // read these labels.
                            aemProperties = wfContent.findPriorityStatusLabelsComponentProperties()

                            // The name of the group containing the requested item becomes the
                            // product name used in reservation descriptions.
                            val deviceGroupDetails = deviceDetailsResponse.getDeviceGroupForEnsembleId(itemId)
                            selectedProductName = deviceGroupDetails.groupName

                            val deviceDetail = deviceDetailsResponse.getDeviceDetailForEnsembleId(itemId)
                            // Section links are built only for a non-default detail entry. Each
                            // link is added only when its content is non-null and non-empty, so
                            // the list can be empty.
                            if (!deviceDetail.isDefault()) {
                                val deviceGroups =  ArrayList<ListItem>()
                                // add each group after null check
                                deviceDetail.deviceLongDescription.takeUnless { it.isNullOrEmpty() }?.let {
                                    deviceGroups.add(LabelActionItem(
                                        aemProperties.psPdpOverviewLbl.orEmpty(),
                                        RunnableAction { openDetailSection("section_overview") }
                                    ))
                                }
                                deviceDetail.whatInTheBox.takeUnless { it.isNullOrEmpty() }?.let {
                                    deviceGroups.add(LabelActionItem(
                                        aemProperties.psPdpWhatsInBoxLbl.orEmpty(),
                                        RunnableAction { openDetailSection("section_what_in_box") }
                                    ))
                                }
                                deviceDetail.techSpecList.takeUnless { it.isNullOrEmpty() }?.let {
                                    deviceGroups.add(LabelActionItem(
                                        aemProperties.psPdpSpecsLbl.orEmpty(),
                                        RunnableAction { openDetailSection("section_specs") }
                                    ))
                                }


                                // Runs inside the combiner, so section links appear before the
                                // selectors are filled.
                                view?.showDeviceGroups(deviceGroups)
                            }
                            // Returns the device list unchanged, so the success consumer receives
                            // it.
                            iconicDevices
                        })
                        .doOnSubscribe(io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {
                            // The progress dialog opens on subscribe. doFinally refreshes the
                            // content after success, error or disposal.
                            view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))
                        })
                        .doFinally(io.reactivex.functions.Action { view?.refreshContent() })
                        .subscribe(
                                io.reactivex.functions.Consumer<IconicDevices> { iconicDevices ->
                                    val indexes =
                                            findItemIndex(iconicDevices.devices, itemId)
                                    // If the item is in no group, only the refresh happens. No
                                    // selectors are shown and selectedProduct stays unset.
                                    if (indexes != null) {
                                        val (firstIndex, secondIndex) = indexes
                                        // selectedProduct is the product containing the item, not
                                        // necessarily the group's default product.
                                        selectedProduct = indexes.third

                                        // Group and detail are looked up by the product id, while
                                        // the section links above used the item id.
                                        val deviceGroupDetails = deviceDetailsResponse.getDeviceGroupForProductId(selectedProduct.productId)
                                        val deviceDetail = deviceDetailsResponse.getDeviceDetailForProductId(selectedProduct.productId)
                                        val iconicGroup = iconicDevices.devices[firstIndex]
                                        val sizeOptions = buildSizeItems(iconicGroup, deviceGroupDetails)
                                        // buildSizeItems makes one option per product in group
                                        // order, so the product index from findItemIndex selects
                                        // the matching option. For example, product index 1 picks
                                        // the second option.
                                        selectedSize =
                                                sizeOptions[secondIndex].size + sizeOptions[secondIndex].unit
                                        view?.showSizeSelector(sizeOptions, secondIndex)

                                        val colorOptions = buildColorItems(selectedProduct, deviceDetail)
                                        selectedColorName =
                                                deviceDetail.getSkuColorDataForEnsembleId(itemId).safeColor
                                        // Evaluates to -1 when no color entry carries the
                                        // requested item id.
                                        val defaultSelectedColorPosition = colorOptions.indexOfFirst { it.itemId ==  itemId }
                                        view?.showColorSelector(colorOptions, defaultSelectedColorPosition)

                                        // Must follow the assignment of selectedProduct, because
                                        // updatePrice searches its items.
                                        updatePrice(itemId)

                                        view?.apply {
                                            setChangeDeviceText(aemProperties.psChangeDeviceBtn.orEmpty())
                                            setSelectButtonText(aemProperties.psSelectThisDeviceBtn.orEmpty())
                                            setReserveButtonText(aemProperties.psPdpReserveBtn.orEmpty())
                                            setDetailsButtonText(aemProperties.psPdpDetailsLbl.orEmpty())
                                            showContent()
                                        }
                                        // Both reserve updates run only after a successful match,
                                        // once the labels and selection are in place.
                                        updateReserveUi()
                                        updateReserveButton()
                                    }
                                },
                               io.reactivex.functions.Consumer<Throwable> { throwable ->
                                   handleGlobalError(throwable.toGlobalError(), true)
                               }
                        )
        addDisposable(disposable)
    }

    /**
     * findItemById throws NoSuchElementException when the item is not in selectedProduct. Only the
     * first contract pricing is used. A null todaysTotal shows as zero, and with no pricing the
     * price text is left unchanged.
     */
    private fun updatePrice(itemId: String) {
        val item: DeviceItem = findItemById(itemId, selectedProduct.items)
        val contractPricing: ContractPricing? = item.contractPricing?.firstOrNull()
        if (contractPricing != null) view?.setPriceText(contractPricing.todaysTotal ?: BigDecimal.ZERO)
    }
    /**
     * A getter, so each access builds a new Single and the list is fetched again. It reads
     * deviceType and flow, so initialize must run first.
     */
    private val iconicDevicesSingle: io.reactivex.Single<IconicDevices>
        get() = userInteractor.accountId.flatMap(io.reactivex.functions.Function<String, io.reactivex.SingleSource<out IconicDevices>> { accountId -> iconicInteractor.getIconicDevices(accountId, deviceType, flow) })

    /**
     * The label appears only when the SKU on screen is the reserved one and the label text is
     * non-empty. Unlike updateReserveUi, it does not check isReserved.
     */
    private fun updateReserveButton() {
        if (selectedItemId == reservedItemId && !aemProperties.psReserveLabel.isNullOrEmpty()) {
            view?.setReserveLabel(aemProperties.psReserveLabel!!)
        } else {
            view?.hideReserveLabel()
        }
    }

    /**
     * Entry point that must be called before any other public method, since it sets the lateinit
     * fields they read.
     */
    fun initialize(
        itemId: String,
        reservedItemId: String,
        flow: FlowType,
        deviceType: ShopDeviceType,
        referrerCode: String?,
        isReserved: Boolean
    ) {
        this.flow = flow
        this.deviceType = deviceType
        this.referrerCode = referrerCode
        this.isReserved = isReserved
        this.reservedItemId = reservedItemId
        // Any flow other than GROSS_ADD is tracked as "Upgrade".
        analyticsFlowType = if (flow == FlowType.GROSS_ADD) "Gross Add" else "Upgrade"
        // The page view is logged before loading starts, so it is sent even if the load fails.
        trackDeviceDetailsPage(itemId)
        loadDeviceDetails(itemId)
    }

    /**
     * The size option carries a product id and that product's default item. The currently chosen
     * color is kept by name where the new product offers it.
     */
    fun onSizeSelected(sizeSelector: SizeSelector) {
        val itemId: String = sizeSelector.defaultItemId
        val productId: String = sizeSelector.productId
        // Updated before the fetch, so a failed fetch or an unknown product still leaves the new
        // size in reservation descriptions.
        selectedSize = sizeSelector.size + sizeSelector.unit
        val disposable: io.reactivex.disposables.Disposable = iconicDevicesSingle
                .doOnSubscribe(io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> { view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message)) })
                .doFinally(io.reactivex.functions.Action { view?.refreshContent() })
                .subscribe(
                        io.reactivex.functions.Consumer<IconicDevices> { iconicDevices ->
                            val product = findProductById(productId, iconicDevices.devices)
                            // When the product is missing from the fresh list, the selection and
                            // selectors stay as they were. Only updateReserveUi below runs.
                            if (product != null) {
                                selectedProduct = product
                                val deviceDetail =
                                    deviceDetailsResponse.getDeviceDetailForProductId(
                                        selectedProduct.productId
                                    )
                                val colorOptions =
                                    buildColorItems(selectedProduct, deviceDetail)

                                //get the new itemId to select that one base on color selection
                                selectedItemId = colorOptions.find { it.colorName == selectedColorName }?.itemId ?: itemId
                                val selectedColorIndex = colorOptions.indexOfFirst { it.itemId == selectedItemId } // Get position of selected color from new color list
                                updatePrice(selectedItemId)

                                view?.showColorSelector(colorOptions, selectedColorIndex)

                                //show selected color image
                                (colorOptions.find { it.colorName == selectedColorName } ?: colorOptions.firstOrNull())?.let {
                                    view?.setMainImage(environmentsInteractor.getEnvironment().baseAEMUrl + it.skuImagePath)
                                    selectedColorName = it.colorName
                                    updateReserveButton()
                                }

                                // Tracks the product's default item, which may differ from the
                                // selected item.
                                trackDeviceDetailsPage(selectedProduct.defaultItemId)
                            }
                            // Runs whether or not the product was found.
                            updateReserveUi()
                        }, io.reactivex.functions.Consumer<Throwable> { throwable -> handleGlobalError(throwable.toGlobalError()) }
                )
        addDisposable(disposable)
    }

    /**
     * Opens the detail screen for the current SKU, with the flow type and a section key such as
     * "section_specs".
     */
    fun openDetailSection(sectionName: String) {
        trackPageEvent("Priority Status Device Overview")
        val bundle = Bundle()
        bundle.putString("UPGRADE_DEVICE_ID", selectedItemId)
        bundle.putString("orderType", analyticsFlowType)
        bundle.putString("details_section", sectionName)
        view?.openActivity(NewDeviceDetailsActivity::class.java, bundle)
    }

    /**
     * Builds full image URLs for the current SKU's color entry by putting the base URL in front of
     * each path. When there are no images, nothing opens.
     */
    fun openDeviceImages() {
        val deviceDetail =
            deviceDetailsResponse.getSkuColorDataForEnsembleId(selectedItemId)
        val productImage =
            ArrayList<String>()
        val imageArrayCopy = deviceDetail.image.orEmpty()
        for (i in imageArrayCopy.indices) {
            productImage.add(environmentsInteractor.getEnvironment().baseAEMUrl + imageArrayCopy[i])
        }
        val deviceImages =
            productImage.toTypedArray<String?>()
        if (deviceImages.size > 0) {
            val bundle = Bundle()
            bundle.putStringArray("extra_device_images", deviceImages)
            view?.openActivity(DeviceImagesActivity::class.java, bundle)
        }
    }

    /**
     * Selection fields change before the fetch, so they hold the new color even if the fetch fails
     * or finds nothing.
     */
    fun onColorSelected(data: ColorItem) {
        selectedItemId = data.itemId
        selectedColorName = data.colorName
        val disposable = iconicDevicesSingle
                .doOnSubscribe(io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> { view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message)) })
                .doFinally(io.reactivex.functions.Action { view?.refreshContent() })
                .subscribe(
                        io.reactivex.functions.Consumer<IconicDevices> { iconicDevices ->
                            val product = findProductById(selectedProduct.productId, iconicDevices.devices)
                            if (product != null) {
                                // If the picked item is not in the product, price, image and
                                // tracking are left unchanged, but selectedItemId already points
                                // to it.
                                val item = product.items.find { it.itemId == data.itemId }

                                if (item != null) {
                                    updatePrice(item.itemId)

                                    val deviceDetail = deviceDetailsResponse.getSkuColorDataForEnsembleId(item.itemId)
                                    // Replaces the picked color's name with the detail entry's
                                    // color name.
                                    selectedColorName = deviceDetail.safeColor
                                    view?.setMainImage(environmentsInteractor.getEnvironment().baseAEMUrl + deviceDetail.skuImagePath)
                                    updateReserveButton()
                                    trackDeviceDetailsPage(item.itemId)
                                }
                            }
                            updateReserveUi()
                        }, io.reactivex.functions.Consumer<Throwable> { throwable -> handleGlobalError(throwable.toGlobalError()) }
                )
        addDisposable(disposable)
    }

    /**
     * The action code goes to the request unchanged. refreshContent runs on both completion and
     * error. Unlike reserveDevice, a success sets no tab refresh flags.
     */
    fun updateReservation(action: Int) {
        val disposable: io.reactivex.disposables.Disposable = userInteractor.accountId.flatMapCompletable(io.reactivex.functions.Function<String, io.reactivex.CompletableSource> { accountId ->
            val reservation = UpdateDeleteIconicReservation(
                selectedItemId,
                "$selectedProductName+$selectedSize+$selectedColorName",
                action,
                accountId,
                referrerCode
            )
            iconicInteractor.updateIconicReservation(flow, reservation)
        })
                .doOnTerminate(io.reactivex.functions.Action { view?.refreshContent() })
                .subscribe(
                        io.reactivex.functions.Action { view?.onReservationSaved(selectedItemId) },
                        io.reactivex.functions.Consumer<Throwable> { throwable -> handleGlobalError(throwable.toGlobalError()) }
                )
        addDisposable(disposable)
    }

    /**
     * Makes one color entry per item of the product, in item order. Missing color, hex code or
     * ship date become empty strings, and every entry gets the default inventory status.
     */
    private fun buildColorItems(product: Product, deviceDetail: DeviceDetail): List<ColorItem> {
        val colorItems: MutableList<ColorItem> = ArrayList<ColorItem>(product.items.size)
        for (item in product.items) {
            val colorData =
                deviceDetail.getSkuColorDataForEnsembleId(item.itemId)
            colorItems.add(
                        ColorItem(
                                colorData.ensembleId,
                                colorData.color ?: "",
                                colorData.hexcode ?: "",
                                colorData.currentShipDate ?: "",
                                colorData.skuImagePath,
                                DeviceItem.InventoryStatus.DEFAULT_VALUE
                        )
                )
        }
        return colorItems
    }

    /**
     * Searches the products of all groups in order and returns the first id match, or null when
     * none matches.
     */
    private fun findProductById(productId: String, groups: List<DeviceGroup>): Product? {
        val products: MutableList<Product> = ArrayList<Product>()
        for (group in groups) {
            products.addAll(group.products)
        }
        for (product in products) {
            if (product.productId == productId) return product
        }
        return null
    }

    /**
     * Makes one size option per product of the group, in the same order. This lets the product
     * index from findItemIndex address the matching option. Missing storage values become empty
     * strings.
     */
    private fun buildSizeItems(
            group: DeviceGroup,
            deviceGroupDetails: DeviceGroupDetails
    ): List<ProductSizeData> {
        val sizeItems: MutableList<ProductSizeData> = ArrayList<ProductSizeData>(group.products.size)
        for (product in group.products) {
            val deviceDetails =
                deviceGroupDetails.getDeviceDetailForProductId(product.productId)
            sizeItems.add(
                        ProductSizeData(
                                product.productId,
                                product.defaultItemId,
                                deviceDetails.storageUnit?.toString() ?: "",
                                deviceDetails.storageValue ?: ""
                        )
                )
        }
        return sizeItems
    }

    /**
     * Throws NoSuchElementException when no item matches.
     */
    private fun findItemById(itemId: String, items: List<DeviceItem>): DeviceItem {
        return items.first { it.itemId == itemId }
    }

    // Returns the group index, the product index within that group and the product holding the item
    private fun findItemIndex(
            groups: List<DeviceGroup>,
            itemId: String
    ): kotlin.Triple<Int, Int, Product>? {
        // The search runs over groups, then products, then items, and stops at the first match.
        // Example: the item sits in the second product of the first group, so the result is (0, 1,
        // that product).
        var searchIndex = 0
        for (group in groups) {
            var productSearchIndex = 0
            for (product in group.products) {
                for (item in product.items) {
                    if (item.itemId == itemId) {
                        return Triple(searchIndex, productSearchIndex, product)
                    }
                }
                productSearchIndex++
            }
            searchIndex++
        }
        return null
    }

    /**
     * Marks the Account and Shop tabs for a CTA refresh. It is called only after a new reservation
     * succeeds.
     */
    private fun setTabCtaRefreshFlags() {
        ctaInteractor.setTabCTARefreshFlag("Account", true)
        ctaInteractor.setTabCTARefreshFlag("Shop", true)
    }

    /**
     * The page name is prefixed with the flow type, for example "Upgrade - Priority Status Device
     * Overview".
     */
    private fun trackPageEvent(pageName: String) {
        analytics.trackPage("$analyticsFlowType - $pageName",
                AnalyticsParams().apply {
                    put("app.siteSection", "MySprintApp")
                    put("app.siteSubSection", "eStore")
                    put("app.siteSubSubSection", "Device")
                    put("app.orderType", analyticsFlowType)
                    put("app.shopFlowType", "Priority Status")
                }.build())
    }

    /**
     * Logs the same fixed sections as trackPageEvent, adds the item id as the only product field,
     * and sets the product-view flag to "1".
     */
    private fun trackDeviceDetailsPage(itemId: String) {
        analytics.trackPage("$analyticsFlowType - Priority Status Device Details",
                AnalyticsParams().apply {
                    put("app.siteSection", "MySprintApp")
                    put("app.siteSubSection", "eStore")
                    put("app.siteSubSubSection", "Device")
                    put("app.orderType", analyticsFlowType)
                    put("app.shopFlowType", "Priority Status")
                    put("&&products", AnalyticsProducts.encode(null, itemId, null, null, null, null, null, null))
                    put("app.psProdView", "1")
                }.build())
    }

    /**
     * Creates a reservation for the current SKU with the same description format as
     * updateReservation. On success it marks the tabs for refresh, then reports the saved SKU to
     * the view.
     */
    fun reserveDevice() {
        val disposable = userInteractor.accountId
                .flatMapCompletable(io.reactivex.functions.Function<String, io.reactivex.CompletableSource> { accountId ->
                    iconicInteractor.addIconicReservation(
                            flow,
                            AddIconicReservation(
                                    selectedItemId,
                                    "$selectedProductName+$selectedSize+$selectedColorName",
                                    accountId,
                                    referrerCode
                            )
                    )
                })
                .doOnTerminate(io.reactivex.functions.Action { view?.refreshContent() })
                .subscribe(
                        io.reactivex.functions.Action {
                            setTabCtaRefreshFlags()
                            view?.onReservationSaved(selectedItemId)
                        },
                        io.reactivex.functions.Consumer<Throwable> { throwable -> handleGlobalError(throwable.toGlobalError()) }
                )
        addDisposable(disposable)
    }

    /**
     * Screen contract the presenter drives. Selector positions come from indexOfFirst and may be
     * -1 when nothing matches.
     */
    interface IconicDeviceView : AccountView {
        fun setPriceText(price: BigDecimal)
        fun showColorSelector(data: List<ColorItem>, selectedColorPosition: Int)
        fun showSizeSelector(data: List<ProductSizeData>, defaultPosition: Int)
        fun showDeviceGroups(deviceGroups: List<ListItem>)
        fun setSelectButtonText(text: String)
        fun setChangeDeviceText(text: String)
        fun setReserveButtonText(text: String)
        fun setDetailsButtonText(text: String)
        fun setMainImage(uri: String)

        fun showContent()

        fun showReserveButton()

        fun showAlreadyReserved()

        fun setReserveLabel(text: String)

        fun hideReserveLabel()

        fun onReservationSaved(selectedItemId: String)
    }
}
