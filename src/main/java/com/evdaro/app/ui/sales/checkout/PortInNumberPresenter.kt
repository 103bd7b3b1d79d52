/*
 * Drives the number setup step of checkout, where each subscription line either takes a new number
 * or ports an existing one. loadCheckoutData loads the current order status, then the cart, then
 * four zipped lookups, and builds one PortNumberItem per subscription line option for the view. An
 * item's port-in callback runs lookUpPortIn, which checks the number with the order service and
 * rewrites that item in portInNumberAdapter. saveNumberSetup reads every adapter item back and
 * posts the chosen line types and numbers. The cart, device map and component properties are
 * stored during loading and read afterwards.
 */
package com.evdaro.app.ui.sales.checkout

import com.google.android.material.textfield.TextInputEditText
import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.cart.CartItemDetailsLoader
import com.evdaro.app.ui.sales.checkout.choice.PortNumberItem
import com.evdaro.app.ui.sales.checkout.items.PortInNumberAdapter
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.core.activity.SalesPlanHelper
import com.evdaro.app.util.AppLogger
import com.evdaro.app.validation.InputValidator
import com.evdaro.care.R
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.MultiCartComponentProperties
import com.evdaro.core.aem.entities.UpgradeSummaryComponentProperties
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.sales.entities.Cart
import com.evdaro.core.sales.entities.NumberSetup
import com.evdaro.core.sales.entities.OrderStatus
import com.evdaro.core.sales.entities.OrderStatusFieldName
import com.evdaro.core.sales.usecases.OrderInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single

class PortInNumberPresenter(
    private val orderInteractor: OrderInteractor,
    private val cartDetailsManager: CartItemDetailsLoader,
    private val upgradeComponentInteractor: UpgradeComponentInteractor,
    val validator: InputValidator,
    private val environmentsInteractor: EnvironmentsInteractor
) : BasePresenter<PortInNumberPresenter.PortInNumberView>() {
    /**
     * Both properties are set in the loadCheckoutData subscriber; reading either before that
     * succeeds throws UninitializedPropertyAccessException.
     */
    lateinit var upgradeSummaryProps: UpgradeSummaryComponentProperties
    lateinit var multiCartProps: MultiCartComponentProperties
    var portInRequired = false

    /**
     * Every item must be a PortNumberItem, because lookUpPortIn and saveNumberSetup cast the items
     * they read without checking.
     */
    val portInNumberAdapter = PortInNumberAdapter()

    var hcOffersAvailable = false
        private set
    /**
     * Assigned in the doOnSuccess of the cart request; getCartTypeLabel and resolveDeviceInfo read
     * it, so calling them earlier throws.
     */
    private lateinit var cart: Cart
    /**
     * Filled from the zipped cart device details and looked up by resolveDeviceInfo with a
     * subpackage's device item id.
     */
    private val deviceDetailsByEnsembleId: MutableMap<String, DeviceDetailsResponse> = mutableMapOf()

    // Copies each pair of the list into the map as a key/value entry
    private fun <K, V> copyPairsInto(pairs: List<Pair<K, V>>, map: MutableMap<K, V>) {
        for (pair in pairs) {
            map[pair.first] = pair.second
        }
    }

    /**
     * Searches the subpackages of all cart packages for this id and returns the device group name,
     * a storage-and-colour subtitle and a full image URL, in that order. Each part stays an empty
     * string when no subpackage matches or no details were loaded for its device.
     */
    private fun resolveDeviceInfo(subPackageId: String?): Triple<String, String, String> {
        val subPackage = cart.packages?.flatMap { it.subpackages ?: emptyList() }
            ?.firstOrNull { it.subPackageId == subPackageId }

        var deviceGroupName = ""
        var subtitle = ""
        var imageUrl = ""

        subPackage?.let {
            // The device item id serves as the ensemble id for every details lookup below; a
            // matched subpackage whose device or item id is null throws here.
            val ensembleId = it.device?.itemId!!
            deviceDetailsByEnsembleId[ensembleId]?.let { details ->
                deviceGroupName = details.getDeviceGroupForEnsembleId(ensembleId).groupName
                val detail = details.getDeviceDetailForEnsembleId(ensembleId)
                val colorData = details.getSkuColorDataForEnsembleId(ensembleId)
                subtitle = "${detail.formattedStorage}, ${colorData.safeColor}"
                // The SKU image path is appended directly to the environment's AEM base URL, so
                // any separator has to come from one of the two.
                imageUrl = environmentsInteractor.getEnvironment().baseAEMUrl + colorData.skuImagePath
            }
        }

        return Triple(deviceGroupName, subtitle, imageUrl)
    }

    /**
     * The doOnSuccess sets hcOffersAvailable before any downstream step runs, so the flag is
     * already updated when the cart request starts.
     */
    private fun loadCurrentOrderStatus(): Single<OrderStatus> {
        val orderStatus = orderInteractor.getOrderStatus("CURRENT")
            .doOnSuccess { updateHcOffersFlag(it) }
        return orderStatus
    }

    private fun updateHcOffersFlag(orderStatus: OrderStatus) {
        hcOffersAvailable =
            orderStatus.getOrderStatusForFieldName(OrderStatusFieldName.HC_OFFERS_INFO) != OrderStatus.StatusType.NOT_AVAILABLE
    }

    /**
     * Shows a progress dialog and asks the order service for port info on ptn. In both outcomes it
     * refreshes the view, rewrites the item at position and notifies the adapter so that row
     * redraws.
     */
    private fun lookUpPortIn(ptn: String, position: Int, editText: TextInputEditText) {
        getView()?.showProgressDialog(resourceStringManager.getString(R.string.validating_portin_ptn))
        addDisposable(orderInteractor.getPortInfo("CURRENT", ptn).subscribe(
            ({ portInfo ->
                getView()?.refreshContent()
                //Port in item at position
                val portNumberItem = portInNumberAdapter.getItem(position) as PortNumberItem
                portNumberItem.isPortNumberEditable = true
                portNumberItem.portNumberValue = ptn
                if (portInfo.eligible) { //eligible
                    AppLogger.logDebug("jnr", "Number is eligible carrier=${portInfo.carrier} carrierId=${portInfo.carrierId}")
                    portNumberItem.isPortingEnabled = true
                    portNumberItem.numberErrorText = ""

                } else { //not eligible
                    AppLogger.logDebug("jnr", "Number is not eligible carrier=${portInfo.carrier} carrierId=${portInfo.carrierId}")
                    portNumberItem.isPortingEnabled = false
                    editText.requestFocus()
                    portNumberItem.numberErrorText = resourceStringManager.getString(R.string.portin_ptn_not_eligible)
                    getView()?.showPortInError()
                }
                portInNumberAdapter.notifyItemChanged(position)
            }), ({ error ->
                getView()?.refreshContent()
                ErrorMapper.mapError(error)
                //Port in item at position
                val portNumberItem = portInNumberAdapter.getItem(position) as PortNumberItem
                editText.requestFocus()
                getView()?.showPortInError()

                // A failed request shows the generic default message instead of the not-eligible
                // one, and still switches porting off.
                portNumberItem.numberErrorText = GlobalError.DEFAULT_MESSAGE
                portNumberItem.portNumberValue = ptn
                portNumberItem.isPortNumberEditable = true
                portNumberItem.isPortingEnabled = false
                portInNumberAdapter.notifyItemChanged(position)
            })

        ))
    }

    /**
     * Maps the cart's type code to a readable label used by trackPage; for example, "UPG" gives
     * "Upgrade", and any unlisted code gives an empty string.
     */
    fun getCartTypeLabel(): String {
        return when (cart.cartType) {
            "AO" -> "Accessory Only"
            "MOT" -> "Mixed Order Type"
            "UPG" -> "Upgrade"
            "GROSS_ADD" -> "Gross Add"
            else -> ""
        }
    }

    /**
     * Runs in order: order status, cart, then the zipped page, number options, number setup and
     * cart devices. The subscriber stores the page properties and device details, then builds the
     * items and hands them and the labels to the view. A failure at any step goes to
     * handleGlobalError.
     */
    fun loadCheckoutData() {
        addDisposable(loadCurrentOrderStatus()
            .flatMap {
                // The cart is stored before the next flatMap runs, and that flatMap builds its
                // Single.zip arguments only then, reading the cart through loadCartDevices(cart).
                cartInteractor.getCart("CURRENT").doOnSuccess { cart = it }
            }
            .flatMap {
                // Zip emits only once all four sources succeed, combining them through
                // CheckoutDataCombiner; the first error fails the whole chain.
                Single.zip(
                    upgradeComponentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode()),
                    orderInteractor.getNumberSetupOptions("CURRENT"),
                    orderInteractor.getNumberSetup("CURRENT"),
                    cartDetailsManager.loadCartDevices(cart),
                    CheckoutDataCombiner()
                )
            }
            .doOnSubscribe { getView()?.showProgressDialog(resourceStringManager.getString(R.string.progress_message)) }
            .doFinally { getView()?.refreshContent() }
            .subscribe({
                upgradeSummaryProps = it.first.findUpgradeSummaryComponentProperties()
                multiCartProps = it.first.findMultiCartComponentProperties()
                val numberSetupOptions = it.second.first
                val numberSetup = it.second.second
                // Device details must be in the map before the loop below, because
                // resolveDeviceInfo looks them up there.
                copyPairsInto(it.third, deviceDetailsByEnsembleId)

                val portNumberItems = ArrayList<ListItem>()
                portInRequired = numberSetupOptions.atleastOnePortInNeeded

                numberSetupOptions.subscriptionLineOptions.forEach { item ->
                    val deviceInfo = resolveDeviceInfo(item.uniqueID)
                    val deviceName = deviceInfo.first
                    val deviceDetails = deviceInfo.second
                    val deviceImageUrl = deviceInfo.third

                    // Saved port-in info is matched by unique id; when none matches, the number is
                    // empty and the new-number choice starts unselected.
                    val portInfo =
                        numberSetup.subscriptionPortInInfo.firstOrNull { it.uniqueId == item.uniqueID }
                    val portNumber = portInfo?.ptn ?: ""
                    // newNumberSelected is true only when the saved line type is PORT, and
                    // saveNumberSetup maps the flag back to PORT, so the choice carries over
                    // between a save and a reload.
                    val newLineSelectedByDefault =
                        portInfo?.selectedLineType == NumberSetup.SubscriptionPortInInfo.SelectedLineType.PORT

                    val portingWarningMessage: String
                    val portOption: PortNumberItem.PortOption
                    // A mandatory port-in wins even if porting is also disallowed. Only an
                    // explicit false for portInAllowed gives NEW_ONLY; anything else falls through
                    // to BOTH with no warning.
                    if (item.isPortInMandatory) {
                        portingWarningMessage = upgradeSummaryProps.transferNumberWarning ?: ""
                        portOption = PortNumberItem.PortOption.PORT_ONLY
                    } else if (item.portInAllowed == false) {
                        portingWarningMessage = upgradeSummaryProps.numberSetupWarning ?: ""
                        portOption = PortNumberItem.PortOption.NEW_ONLY
                    } else {
                        portingWarningMessage = ""
                        portOption = PortNumberItem.PortOption.BOTH
                    }

                    val portNumberItem = PortNumberItem(
                        uniqueId = item.uniqueID,
                        deviceImageUrl = deviceImageUrl,
                        deviceName = deviceName,
                        deviceTitle = deviceDetails,
                        numberTitle = portNumber,
                        numberErrorText = "",
                        newNumberSelected = newLineSelectedByDefault,
                        portNumberEditable = portNumber.isNotEmpty(),
                        portingEnabled = portNumber.isNotEmpty(),
                        option = portOption,
                        portingWarningMessage = portingWarningMessage,
                        newNumberLabel = upgradeSummaryProps.newNumberSetupLabel ?: "",
                        newNumberMessage = upgradeSummaryProps.newNumberSetupDetail ?: "",
                        portInLabel = upgradeSummaryProps.transferNumberLabel ?: "",
                        portInMessage = upgradeSummaryProps.transferNumberDetail ?: "",
                        portInHintMessage = upgradeSummaryProps.phoneNumberFieldLabel ?: "",
                        hasPortInDiscount = item.participatesInPortInDiscount,
                        portInDiscountTitle = upgradeSummaryProps.participatePortInMessage ?: "",
                        inputValidator = validator,
                        onPortInButtonClicked = { ptn, position, editText ->
                            lookUpPortIn(
                                ptn,
                                position,
                                editText
                            )
                        },

                        onEligibleTextButtonClicked = { getView()?.showPortInError() }
                    )
                    portNumberItems.add(portNumberItem)
                    trackPage("Number Setup")
                }
                getView()?.showPortInItems(portNumberItems)
                getView()?.setPhoneNumberFieldLabel(upgradeSummaryProps.phoneNumberFieldLabel ?: "")
                getView()?.setNumberSetupDetail(upgradeSummaryProps.numberSetupTitleDetail ?: "")

            }, {
                handleGlobalError(ErrorMapper.mapError(it), true)
            }))

    }

    override fun clearViewState() {

    }

    /**
     * Sends a page view named after the cart type, with fixed site sections, the order type and
     * the device count. For example, an upgrade cart with "Number Setup" gives "Upgrade - Number
     * Setup".
     */
    fun trackPage(pageName: String) {
        analytics.track("${getCartTypeLabel()} - $pageName", AnalyticsTracker.Params().apply {
            put("app.siteSection", "MyCarrierApp")
            put("app.siteSubSection", "eStore")
            put("app.siteSubSubSection", "Checkout")
            put("app.orderType", "${getCartTypeLabel()}")
            put("app.devicesInAppCart", "${SalesPlanHelper.getCartDeviceCount()}")
        }.build())

    }

    interface PortInNumberView : AccountView {
        fun showPortInError()
        fun showPortInItems(items: List<ListItem>)
        fun setPhoneNumberFieldLabel(label: String)
        fun setContinueEnabled(enable: Boolean)
        fun setNumberSetupDetail(detail: String)
    }

    /**
     * Builds one SubscriptionPortInInfo per adapter item and posts them as the current order's
     * number setup. A line with the new-number flag set is sent as PORT with its port number
     * value; every other line is sent as LCA with a null number.
     */
    fun saveNumberSetup() {
        getView()?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))

        val numberItems = mutableListOf<PortNumberItem>()
        portInNumberAdapter.getItems().forEach { numberItems.add(it as PortNumberItem) }

        val subscriptionPortInInfo = mutableListOf<NumberSetup.SubscriptionPortInInfo>()

        numberItems.forEach {
            val portInPtn = if (it.isNewNumberSelected) it.portNumberValue else null

            subscriptionPortInInfo.add(
                NumberSetup.SubscriptionPortInInfo(it.uniqueId,
                    if (it.isNewNumberSelected) NumberSetup.SubscriptionPortInInfo.SelectedLineType.PORT else NumberSetup.SubscriptionPortInInfo.SelectedLineType.LCA,
                    portInPtn)
            )

        }

        val numberSetup = NumberSetup(null, true, subscriptionPortInInfo, null)
        addDisposable(orderInteractor.postNumberSetup("CURRENT", numberSetup)
            .subscribe({
                getView()?.refreshContent()
                getView()?.setContinueEnabled(false)
            }, {
                handleGlobalError(ErrorMapper.mapError(it))
            }))
    }
}
