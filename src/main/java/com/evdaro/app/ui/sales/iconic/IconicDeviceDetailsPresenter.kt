/*
 * Drives a priority-status device details screen: it loads one device's details, content labels
 * and the account's iconic device list, fills the view, and turns the user's storage and color
 * choices into add or update reservation calls. loadSelection stores the flow settings and picks
 * the item to open. loadDeviceDetails zips four sources: the zip function stores shared fields and
 * fills the header, and the success callback builds the storage and color pickers. Size actions
 * rebuild the color picker, and color actions call selectColor, which moves selectedItemId and
 * refreshes buttons, labels and total. loadSelection must run first, because later calls read the
 * lateinit fields it sets.
 */
package com.evdaro.app.ui.sales.iconic

import android.os.Bundle
import com.evdaro.app.toGlobalError
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.CoreDataProvider
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.DeviceImagesActivity
import com.evdaro.app.ui.sales.evaluation.NewDeviceDetailsActivity
import com.evdaro.app.ui.sales.evaluation.devicemodels.LabelActionItem
import com.evdaro.app.ui.sales.evaluation.selector.ColorSkuListItem
import com.evdaro.app.ui.sales.evaluation.selector.ProductSizeListItem
import com.evdaro.care.R
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.DeviceGroupDetails
import com.evdaro.core.aem.entities.PriorityStatusLabelsComponentProperties
import com.evdaro.core.aem.entities.ShopDeviceType
import com.evdaro.core.aem.entities.SkuColorData
import com.evdaro.core.aem.entities.salescontent.ProductDetails
import com.evdaro.core.aem.usecases.AEMContentInteractor
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor
import com.evdaro.core.cta.usecases.CTAInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.iconic.AddIconicReservation
import com.evdaro.core.sales.entities.iconic.IconicDevices
import com.evdaro.core.sales.entities.iconic.UpdateDeleteIconicReservation
import com.evdaro.core.sales.entities.lookup.DeviceGroup
import com.evdaro.core.sales.entities.lookup.DeviceItem
import com.evdaro.core.sales.entities.lookup.Product
import com.evdaro.core.sales.usecases.IconicInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.math.BigDecimal

/**
 * The six interactors divide the data sources: device details, the priority status component,
 * sales content, iconic devices and reservations, tab refresh flags, and the base content URL used
 * to prefix every image path.
 */
class IconicDeviceDetailsPresenter(
    private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
    private val componentInteractor: UpgradeComponentInteractor,
    private val aemContentInteractor: AEMContentInteractor,
    private val iconicInteractor: IconicInteractor,
    private val ctaInteractor: CTAInteractor,
    private val environmentsInteractor: EnvironmentsInteractor
): BasePresenter<IconicDeviceDetailsPresenter.DeviceDetailsView>() {

    /**
     * Set only inside the zip function of loadDeviceDetails; openZoomView checks isInitialized
     * because it can be tapped before that load completes.
     */
    private lateinit var deviceDetailsResponse: DeviceDetailsResponse
    /**
     * Set from findProductPosition after loading, and replaced when a storage option is tapped;
     * setColorOptions and updateTodaysTotal read its items.
     */
    private lateinit var selectedProduct: Product
    /**
     * Set in the zip function from the priority status component; every button text and label
     * shown on the screen is read from it, with null texts replaced by an empty string.
     */
    lateinit var aemProperties: PriorityStatusLabelsComponentProperties
    lateinit var aemProductDetailsPageContent: ProductDetails
    /**
     * Starts as the id passed to loadDeviceDetails and is then overwritten by each selectColor; it
     * is the item sent in reservations, detail screens and zoom.
     */
    private lateinit var selectedItemId: String
    /**
     * Product name, size and color are joined with '+' into the description sent with add and
     * update reservations, so all three must be set before either call.
     */
    private lateinit var selectedProductName: String
    private lateinit var selectedColorName: String
    private lateinit var selectedSize: String
    /**
     * "Gross Add" for FlowType.GROSS_ADD and "Upgrade" for every other flow; it prefixes tracked
     * page names and fills app.orderType and the orderType screen argument.
     */
    private lateinit var analyticsFlowType: String
    private lateinit var flow: FlowType
    private lateinit var deviceType: ShopDeviceType
    /**
     * Passed unchanged into both reservation requests; null when the caller gives none.
     */
    private var flowParent: String? = null
    /**
     * In dashboard mode the select button uses the select-device text, and the reserved action can
     * replace the action buttons.
     */
    private var dashboardMode: Boolean = false
    /**
     * An empty string means there is no reservation; otherwise it is compared with selectedItemId
     * to choose the reserved action and the reserve label.
     */
    private lateinit var reservedItemId: String

    /**
     * The only view state this presenter resets is the analytics page-view object for the device
     * details page.
     */
    override fun clearViewState() {
        setAnalyticsObject(
            PageViewEvent(
                "MyCarrierApp",
                "eStore",
                "Device",
                "Priority Status Device Details",
                null
            )
        )
    }

    /**
     * Entry point for the screen; flow and deviceType must be set here before loadIconicDevices
     * runs, since that method reads both.
     */
    fun loadSelection(
        itemId: String,
        reservedItemId: String,
        flow: FlowType,
        deviceType: ShopDeviceType,
        initialFlowParent: String?,
        dashboardMode: Boolean
    ) {
        this.flow = flow
        this.deviceType = deviceType
        this.flowParent = initialFlowParent
        this.dashboardMode = dashboardMode
        this.reservedItemId = reservedItemId
        this.analyticsFlowType = when (flow) {
            FlowType.GROSS_ADD -> "Gross Add"
            else -> "Upgrade"
        }
        // With a reservation, one extra fetch of the iconic devices decides which item opens;
        // without one, the requested item loads directly.
        if (reservedItemId.isNotEmpty()) {
            resolveSelectedItem(itemId, reservedItemId)
        } else {
            loadDeviceDetails(itemId)
        }
    }

    /**
     * The progress dialog appears on subscribe and refreshContent runs on success or error. Only
     * success flags the CTA tabs for refresh and reports the saved item, which is the currently
     * selected color item.
     */
    fun reserveItem() {
        addDisposable(
            userInteractor.accountId
                .flatMapCompletable { accountId ->
                    iconicInteractor.addIconicReservation(
                        flow,
                        AddIconicReservation(
                            selectedItemId,
                            "$selectedProductName+$selectedSize+$selectedColorName",
                            accountId,
                            flowParent
                        )
                    )
                }
                .doOnSubscribe {
                    view?.showProgressDialog(getResourceStringManager().getString(R.string.progress_message))
                }
                .doOnTerminate { view?.refreshContent() }
                .subscribe({
                    // The Account and Shop tabs are flagged before the view is told, so both tabs
                    // reload their calls to action after a new reservation.
                    refreshCtaTabs()
                    view?.onReservationSaved(selectedItemId)
                },
                    { throwable ->
                        handleGlobalError(throwable.toGlobalError())
                    }
                )
        )
    }

    /**
     * Sends the same description as reserveItem plus the quantity; unlike reserveItem, success
     * does not flag the CTA tabs for refresh.
     */
    fun updateReservation(quantity: Int) {
        addDisposable(
            userInteractor.accountId
                .flatMapCompletable { accountId ->
                    iconicInteractor.updateIconicReservation(
                        flow,
                        UpdateDeleteIconicReservation(
                            selectedItemId,
                            "$selectedProductName+$selectedSize+$selectedColorName",
                            quantity,
                            accountId,
                            flowParent
                        )
                    )
                }
                .doOnSubscribe {
                    view?.showProgressDialog(getResourceStringManager().getString(R.string.progress_message))
                }
                .doOnTerminate { view?.refreshContent() }
                .subscribe({ view?.onReservationSaved(selectedItemId) },
                    { throwable -> handleGlobalError(throwable.toGlobalError()) })
        )
    }

    // Opens the reserved item when it belongs to the same device group as the requested one.
    private fun resolveSelectedItem(initialItemId: String, reservedItemId: String) {
        addDisposable(
            loadIconicDevices()
                .doOnSubscribe {
                    // On success this dialog stays up; loadDeviceDetails shows its own dialog and
                    // calls refreshContent when its load ends.
                    view?.showProgressDialog(getResourceStringManager().getString(R.string.progress_message))
                }
                .subscribe({ iconicDevices ->
                    val initialGroup = findDeviceGroup(initialItemId, iconicDevices)
                    // Example: if the requested item and the reserved item both sit in group A,
                    // the reserved item opens; if the reserved item is in group B, the requested
                    // item opens.
                    val reservedGroup = findDeviceGroup(reservedItemId, iconicDevices)
                    // findDeviceGroup returns null for an id in no group, so when neither id is
                    // found both groups are null and equal, and the reserved id is chosen.
                    val resolvedItemId =
                        if (reservedGroup == initialGroup) reservedItemId else initialItemId
                    loadDeviceDetails(resolvedItemId)
                },
                    { throwable ->
                        view?.refreshContent()
                        // Errors in this lookup are handled with the same true flag as errors in
                        // loadDeviceDetails, unlike reservation errors.
                        handleGlobalError(
                            throwable.toGlobalError(),
                            true
                        )
                    })
        )
    }

    private fun loadDeviceDetails(initialItemId: String) {
        // Stored before the load starts, so openDetails has an item id even if no color has been
        // selected yet.
        this.selectedItemId = initialItemId
        // zip waits for all four Singles and fails as a whole if any one fails. Its function runs
        // first, storing shared fields and filling the static parts of the view, then passes the
        // iconic devices on to the success callback.
        addDisposable(
            Singles.zip(
                deviceDetailsInteractor.getDeviceDetails(initialItemId),
                componentInteractor.getPriorityStatusComponent(LocaleUtil.getLanguageCountryCode()),
                aemContentInteractor.getAEMSalesContent(LocaleUtil.getLanguageCountryCode()),
                loadIconicDevices()
            ) { deviceDetailsResponse, aemPriorityStatusComponent, aemSalesContent, iconicDevices ->
                    this.deviceDetailsResponse = deviceDetailsResponse
                    this.aemProperties =
                        aemPriorityStatusComponent.findPriorityStatusLabelsComponentProperties()
                    this.aemProductDetailsPageContent = aemSalesContent.productDetails

                    // The group found for the requested id supplies the product name used in the
                    // reservation description and the header texts.
                    val deviceGroupForEnsembleId =
                        deviceDetailsResponse.getDeviceGroupForEnsembleId(initialItemId)
                    selectedProductName = deviceGroupForEnsembleId.groupName

                    // The banner path from the component is relative, so it is joined to the
                    // environment's base content URL.
                    view?.showHeaderImage(
                        environmentsInteractor.getEnvironment().baseAEMUrl + aemProperties.psPdpBannerImage,
                        aemProperties.psPdpConfigureBannerTitle ?: ""
                    )
                    view?.setRetailPrice(aemProperties.psPdpRetailPrice ?: "")
                    val selectButtonText = if (dashboardMode) {
                        aemProperties.psSelectThisDeviceBtn ?: ""
                    } else {
                        aemProperties.psPdpReserveBtn ?: ""
                    }
                    view?.setSelectButtonText(selectButtonText)
                    view?.setChangeDeviceButtonText(aemProperties.psChangeDeviceBtn ?: "")
                    view?.setPaymentNotAvailableLabel(aemProperties.psPdpPaymentOptionNotAvailableLabel)

                    // The title falls back to the group name when no device title is present;
                    // brand and model become empty strings when missing.
                    val deviceTitle = deviceGroupForEnsembleId.deviceTitle
                        ?: deviceGroupForEnsembleId.groupName
                    val deviceBrand = deviceGroupForEnsembleId.deviceManufacturer ?: ""
                    val deviceModel = deviceGroupForEnsembleId.deviceSubTitle ?: ""
                    view?.setDeviceHeader(deviceTitle, deviceBrand, deviceModel)

                    val deviceDetailForEnsembleId =
                        deviceDetailsResponse.getDeviceDetailForEnsembleId(initialItemId)
                    // When the lookup yields the default detail, no details list is shown at all.
                    if (!deviceDetailForEnsembleId.isDefault()) {
                        // A row is added only for sections that have content, so the list can have
                        // zero to three rows; each row opens the detail screen at its section key.
                        val detailsList = mutableListOf<ListItem>()
                        if (!deviceDetailForEnsembleId.deviceLongDescription.isNullOrEmpty()) {
                            detailsList.add(LabelActionItem(
                                aemProperties.psPdpOverviewLbl ?: "",
                                RunnableAction { openDetails("section_overview") }
                            ))
                        }
                        if (!deviceDetailForEnsembleId.whatInTheBox.isNullOrEmpty()) {
                            detailsList.add(LabelActionItem(
                                aemProperties.psPdpWhatsInBoxLbl ?: "",
                                RunnableAction { openDetails("section_what_in_box") }
                            ))
                        }
                        if (!deviceDetailForEnsembleId.techSpecList.isNullOrEmpty()) {
                            detailsList.add(LabelActionItem(
                                aemProperties.psPdpSpecsLbl ?: "",
                                RunnableAction { openDetails("section_specs") }
                            ))
                        }
                        view?.showDetailsList(detailsList)
                    }
                    // The zip result is only the iconic devices; everything else from the four
                    // sources has been stored in fields or sent to the view.
                    return@zip iconicDevices
                }
                .doOnSubscribe {
                    view?.showProgressDialog(getResourceStringManager().getString(R.string.progress_message))
                }
                .doAfterTerminate { view?.refreshContent() }
                .subscribe({ iconicDevices ->
                    val findProductPosition =
                        findProductPosition(iconicDevices.devices, initialItemId)
                    // If the item is in no iconic group, no storage or color options are shown,
                    // and selectedProduct, selectedSize and selectedColorName stay unset.
                    if (findProductPosition != null) {
                        // Example: an item in the second product of the first group gives
                        // groupIndex 0 and productIndex 1.
                        val groupIndex = findProductPosition.first
                        val productIndex = findProductPosition.second
                        selectedProduct = findProductPosition.third

                        val deviceGroupForProductId =
                            deviceDetailsResponse.getDeviceGroupForProductId(selectedProduct.productId)
                        // One size item is built per product of the group, in the same order, so
                        // productIndex also indexes the matching size item.
                        val sizeItems = buildSizeItems(
                            iconicDevices.devices[groupIndex],
                            deviceGroupForProductId,
                            initialItemId
                        )
                        selectedSize = sizeItems[productIndex].size + sizeItems[productIndex].unit
                        view?.showStorageOptions(
                            aemProductDetailsPageContent.deviceSizeLabel + " - ",
                            sizeItems[productIndex].size + sizeItems[productIndex].unit,
                            sizeItems,
                            productIndex
                        )

                        // Color rows come from the items of the product that holds the requested
                        // id, and setColorOptions then preselects that id.
                        val colorItems = buildColorItems(selectedProduct.items)
                        setColorOptions(colorItems, initialItemId)
                    }
                },
                    { throwable ->
                        handleGlobalError(throwable.toGlobalError(), true)
                    })
        )
    }

    private fun loadIconicDevices(): Single<IconicDevices> {
        // Fetches the account id first and then the iconic devices for the stored deviceType and
        // flow; it runs twice when a reservation is being resolved.
        return userInteractor.accountId
            .flatMap { accountId -> iconicInteractor.getIconicDevices(accountId, deviceType, flow) }
    }

    /**
     * Returns the first group with any product that holds the item, or null if none does.
     */
    private fun findDeviceGroup(lineItemId: String, iconicDevices: IconicDevices): DeviceGroup? {
        for (deviceGroup in iconicDevices.devices) {
            for (product in deviceGroup.products) {
                val hasItem = product.items.any { it.itemId == lineItemId }
                if (hasItem) return deviceGroup
            }
        }
        return null
    }

    /**
     * Scans groups, then products, then items, and returns the first match as group index, product
     * index and product; null when the id is absent.
     */
    private fun findProductPosition(
        deviceGroups: List<DeviceGroup>,
        initialItemId: String
    ): Triple<Int, Int, Product>? {
        for ((groupIndex, deviceGroup) in deviceGroups.withIndex()) {
            for ((productIndex, product) in deviceGroup.products.withIndex()) {
                for (item in product.items) {
                    if (item.itemId == initialItemId) {
                        return Triple(groupIndex, productIndex, product)
                    }
                }
            }
        }
        return null
    }

    private fun setColorOptions(colorItems: List<ColorSkuListItem>, initialItemId: String) {
        val productItems = selectedProduct.items
        // indexOfFirst gives -1 when the product does not contain initialItemId, for example after
        // switching storage, and maxOf turns that into 0 so the first color is preselected.
        val colorIndex = maxOf(productItems.indexOfFirst { it.itemId == initialItemId }, 0)
        view?.showColorOptions(
            aemProductDetailsPageContent.deviceColorLabel + " - ",
            aemProductDetailsPageContent.chooseColorLabel,
            colorItems,
            colorIndex
        )
        // The preselected color is applied at once through selectColor, so the selection state
        // always follows the picker's shown index.
        val deviceItem = selectedProduct.items[colorIndex]
        val skuColorDataForEnsembleId =
            deviceDetailsResponse.getSkuColorDataForEnsembleId(productItems[colorIndex].itemId)
        selectColor(deviceItem, skuColorDataForEnsembleId)
    }

    private fun buildColorItems(productItems: List<DeviceItem>): List<ColorSkuListItem> {
        // One color row per item, in product order; tapping a row selects that item with the color
        // data looked up by its id.
        return productItems.map { item ->
            val skuColorData = deviceDetailsResponse.getSkuColorDataForEnsembleId(item.itemId)
            ColorSkuListItem(
                skuColorData.ensembleId,
                skuColorData.color ?: "",
                skuColorData.hexcode ?: "",
                skuColorData.currentShipDate ?: "",
                skuColorData.skuImagePath,
                item.inventoryStatus,
                RunnableAction { selectColor(item, skuColorData) }
            )
        }
    }

    private fun buildSizeItems(
        deviceGroup: DeviceGroup,
        deviceGroupDetails: DeviceGroupDetails,
        initialItemId: String
    ): List<ProductSizeListItem> {
        // The color rows for each product are built when the size list is built, not when a size
        // is tapped.
        return deviceGroup.products.map { product ->
            val deviceDetail = deviceGroupDetails.getDeviceDetailForProductId(product.productId)
            val items = buildColorItems(product.items)
            // A missing unit or value becomes an empty string, so the storage text may show only
            // one part.
            val storageUnit = deviceDetail.storageUnit?.toString() ?: ""
            val storageValue = deviceDetail.storageValue ?: ""
            ProductSizeListItem(
                product.productId,
                product.defaultItemId,
                storageUnit,
                storageValue,
                DeviceItem.InventoryStatus.DEFAULT_VALUE,
                RunnableAction {
                    // Switching storage changes the product first, so the rebuilt color picker and
                    // later totals read the new product's items.
                    selectedProduct = product
                    selectedSize = storageUnit + storageValue
                    view?.setStorageText("$storageUnit $storageValue")
                    // initialItemId is passed again, so the requested item is preselected only if
                    // this product contains it; otherwise its first color is.
                    setColorOptions(items, initialItemId)
                }
            )
        }
    }

    private fun selectColor(deviceItem: DeviceItem, skuColorData: SkuColorData) {
        // Every color change, including the automatic one after a load or storage switch, sends
        // one details-view analytics event.
        trackDetailsView(deviceItem.itemId)
        // selectedItemId must change before the button, label and total updates below, because all
        // three read it.
        selectedItemId = deviceItem.itemId
        selectedColorName = skuColorData.color ?: ""
        val skuImageUrl =
            environmentsInteractor.getEnvironment().baseAEMUrl + skuColorData.skuImagePath
        view?.setImageUrl(skuImageUrl)
        updateReserveButtons()
        view?.setSelectedColor(selectedColorName)
        updateReserveLabel()
        updateTodaysTotal(selectedItemId)
    }

    private fun updateReserveButtons() {
        // The reserved action shows only in dashboard mode when the selected item is the reserved
        // one; otherwise the normal buttons show.
        if (dashboardMode && reservedItemId == selectedItemId) {
            view?.showReservedAction()
        } else {
            view?.showActionButtons()
        }
    }

    private fun updateTodaysTotal(lineItemId: String) {
        // first requires the id to be among selectedProduct's items; callers pass ids taken from
        // that product. No total is set when the item has no contract pricing, and a missing
        // todaysTotal shows as zero.
        val price = selectedProduct.items.first { it.itemId == lineItemId }
            .contractPricing
            ?.firstOrNull()
        price?.let { view?.setTodaysTotal(it.todaysTotal ?: BigDecimal.ZERO) }
    }

    private fun updateReserveLabel() {
        // Example: a label of "Reserved" shows as "(Reserved)" on the reserved item; an empty or
        // null label clears it.
        if (selectedItemId == reservedItemId && !aemProperties.psReserveLabel.isNullOrEmpty()) {
            view?.setReserveLabel("(${aemProperties.psReserveLabel})")
        } else {
            view?.clearReserveLabel()
        }
    }

    /**
     * Also called by the detail list rows; the detail screen gets the current item, the order type
     * and the section key to open.
     */
    fun openDetails(sectionName: String) {
        trackPageView("Priority Status Device Overview")
        val args = Bundle()
        args.putString("UPGRADE_DEVICE_ID", selectedItemId)
        args.putString("orderType", analyticsFlowType)
        args.putString("details_section", sectionName)
        view?.openActivity(NewDeviceDetailsActivity::class.java, args)
    }

    fun openZoomView() {
        // The page view is tracked even when no images exist and nothing opens.
        trackPageView("Zoom View")
        if (this::deviceDetailsResponse.isInitialized) {
            val images = deviceDetailsResponse.getSkuColorDataForEnsembleId(selectedItemId)
                .image
                ?.map { environmentsInteractor.getEnvironment().baseAEMUrl + it }
            val imagesList = images ?: emptyList()
            val imagesArray = imagesList.toTypedArray()
            // The image screen opens only when the selected item has at least one image path; each
            // path is prefixed with the base content URL.
            if (imagesArray.isNotEmpty()) {
                val args = Bundle()
                args.putStringArray("extra_device_images", imagesArray)
                view?.openActivity(DeviceImagesActivity::class.java, args)
            }
        }
    }

    private fun refreshCtaTabs() {
        // Both tabs are flagged, so they reload their calls to action the next time they refresh.
        ctaInteractor.setTabCTARefreshFlag("Account", true)
        ctaInteractor.setTabCTARefreshFlag("Shop", true)
    }

    private fun trackPageView(pageName: String) {
        val analytics = getAnalytics()
        // Example: in the upgrade flow, "Zoom View" is tracked as "Upgrade - Zoom View", with four
        // fixed site parameters plus the order type.
        analytics.track("$analyticsFlowType - $pageName", AnalyticsTracker.AnalyticsParams().apply {
            add(
                "app.siteSection",
                "MyCarrierApp"
            )
            add(
                "app.siteSubSection",
                "eStore"
            )
            add(
                "app.siteSubSubSection",
                "Device"
            )
            add(
                "app.orderType",
                analyticsFlowType
            )
            add(
                "app.shopFlowType",
                "Priority Status"
            )
        }.build())
    }

    private fun trackDetailsView(itemId: String) {
        val analytics = getAnalytics()
        analytics.track(
            "$analyticsFlowType - Priority Status Device Details",
            AnalyticsTracker.AnalyticsParams().apply {
                add(
                    "app.siteSection",
                    "MyCarrierApp"
                )
                add(
                    "app.siteSubSection",
                    "eStore"
                )
                add(
                    "app.siteSubSubSection",
                    "Device"
                )
                add(
                    "app.orderType",
                    analyticsFlowType
                )
                add(
                    "app.shopFlowType",
                    "Priority Status"
                )
                // The products string is encoded with only the item id filled and every other
                // field null.
                add(
                    "&&products",
                    CoreDataProvider.UrlEncoder.encode(
                        null,
                        itemId,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                )
                // This product-view flag is what separates this event from the plain page views
                // sent by trackPageView.
                add(
                    "app.psProdView",
                    "1"
                )
            }.build()
        )
    }

    /**
     * Screen contract driven by this presenter; every call is made through a nullable view, so
     * calls while no view is attached are skipped.
     */
    interface DeviceDetailsView : AccountView {
        fun showHeaderImage(backgroundImageUrl: String, headerTitle: String)
        fun setDeviceHeader(deviceTitle: String, brandTitle: String, deviceModel: String)
        /**
         * The presenter passes only the color name, so freeBandDescription is always its empty
         * default here.
         */
        fun setSelectedColor(
            colorName: String,
            freeBandDescription: String = ""
        )

        fun setImageUrl(skuImageUrl: String)
        fun showDetailsList(detailsList: List<ListItem?>?)
        fun showStorageOptions(
            dropDownText: String,
            topLabelText: String,
            items: List<ProductSizeListItem?>,
            selectedItemIndex: Int
        )

        fun showColorOptions(
            dropDownText: String,
            topLabelText: String,
            items: List<ColorSkuListItem?>,
            selectedItemIndex: Int
        )

        fun setRetailPrice(price: String?)
        fun setPaymentNotAvailableLabel(label: String?)
        fun setChangeDeviceButtonText(text: String?)
        fun setSelectButtonText(label: String?)
        fun showActionButtons()
        fun showReservedAction()
        fun setReserveLabel(text: String)
        fun clearReserveLabel()
        fun setTodaysTotal(total: BigDecimal)
        fun setStorageText(text: String?)
        /**
         * Called after both a new reservation and a quantity update succeed, with the item that
         * was selected at that time.
         */
        fun onReservationSaved(itemId: String)
    }
}
