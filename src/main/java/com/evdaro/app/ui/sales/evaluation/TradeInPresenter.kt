/*
 * Drives the trade-in screen: it loads trade-in options and page text together, lets the user pick
 * a carrier, then a manufacturer, then a device model, and checks the entered ESN against every
 * configured agreement. Data flows from tradeInData through selectedCarrier and
 * selectedManufacturer down to selectedDevice, and each pick clears the indices below it, so the
 * lists have to be opened in that order. On submit, the first agreement whose eligibility check
 * passes is stored through salesInteractor along with the device data and product id, and the
 * plans screen opens. If none passes, a not-accepted message is shown instead.
 */
package com.evdaro.app.ui.sales.evaluation

import android.os.Bundle
import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ErrorCallback
import com.evdaro.app.actions.PairAction
import com.evdaro.app.core.activity.SalesPlanHelper
import com.evdaro.app.base.viewmodel.LabelActionItem
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.TradeInInfoList
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import com.evdaro.core.aem.entities.Carrier
import com.evdaro.core.aem.entities.Device
import com.evdaro.core.aem.entities.Manufacturer
import com.evdaro.core.aem.entities.SelectNewDeviceComponentProperties
import com.evdaro.core.aem.entities.TradeInData
import com.evdaro.core.aem.entities.UpgradePage
import com.evdaro.core.aem.usecases.TradeInOptionsInteractor
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor
import com.evdaro.core.sales.entities.DeviceTradeInData
import com.evdaro.core.sales.entities.lookup.TradeInEligibilityInfo
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor
import com.evdaro.core.sales.usecases.SalesInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction

class TradeInPresenter(
    private val tradeInOptionsInteractor: TradeInOptionsInteractor,
    private val eligibilityInteractor: LookupEligibilityInteractor,
    private val salesInteractor: SalesInteractor,
    private val upgradeComponentInteractor: UpgradeComponentInteractor
) : BasePresenter<TradeInPresenter.TradeInView>(), ErrorCallback {
    /**
     * Positions of the current picks in their lists, with -1 meaning nothing has been chosen yet;
     * each is handed to the view as the preselected position.
     */
    private var carrierIndex: Int = -1
    private var manufacturerIndex: Int = -1
    private var deviceIndex: Int = -1

    /**
     * Set only when the loadTradeInOptions combiner runs, and the selected fields only when the
     * user picks from a list; reading any of them before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tradeInData: TradeInData
    private lateinit var selectedCarrier: Carrier
    private lateinit var selectedManufacturer: Manufacturer
    private lateinit var selectedDevice: Device
    private lateinit var agreements: List<TradeInInfoList.TradeInInfo>

    /**
     * Set by setOrderType; trackTradeInAccepted and applyAgreement both read it, so that call has
     * to come first.
     */
    private lateinit var analyticsOrderType: String

    private lateinit var aemProps: SelectNewDeviceComponentProperties

    /**
     * Requires aemProps to be loaded; a null message gives an empty string after HTML stripping.
     */
    val infoMessage: String
        get() = ViewTextHelper.htmlToPlainText(aemProps.tradeInInfoMessage ?: "")

    val esnLabel: String
        get() = aemProps.tradeInEsnLabel ?: ""

    override fun clearViewState() {
        analyticsObject = PageViewEvent("MySprintApp", "eStore", "Device",
            "Trade In", null)
    }

    fun loadTradeInOptions() {
        view?.showProgressDialog("")

        // The combiner runs only if both requests succeed. Its Boolean result is just a signal,
        // since the real work is side effects that fill tradeInData and aemProps and push text to
        // the view. A failure from either source goes to onError.
        addDisposable(
        Single.zip(
            tradeInOptionsInteractor.getTradeInOptions(),
            upgradeComponentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode()),
            BiFunction<TradeInData, UpgradePage, Boolean> { tradeInData: TradeInData, upgradePage: UpgradePage ->
                this@TradeInPresenter.tradeInData = tradeInData
                aemProps = upgradePage.findSelectNewDeviceComponentProperties()
                // Each label and text falls back to a built-in English string when the component
                // property is null.
                view?.setTitle2(aemProps.tradeInContentTitle ?: "Trade in a device")
                view?.setSubtitle(aemProps.tradeInContentSubtitle ?: "Please tell us about the phone you want to trade in so we can verify your trade discount.")
                view?.setLabels(
                    aemProps.tradeInProviderLabel ?: "Provider",
                    aemProps.tradeInManufacturerLabel ?: "Manufacturer",
                    aemProps.tradeInModelLabel ?: "Model",
                    aemProps.tradeInEsnLabel ?: "Device ESN")
                // The header is set only when present; otherwise the view keeps what it had.
                aemProps.tradeInHeader?.let {
                    view?.setHeader(it)
                }
                // Replaces the ${deviceName} placeholder in the content with an empty string.
                view?.setContent(ViewTextHelper.substituteVariables(aemProps.tradeInContent, hashMapOf(Pair("\${deviceName}", ""))))
            true
        })
        .subscribe( { view?.refreshContent() }, { this.onError(it) }))
    }

    fun loadSelectionList(type: String) {
        // Any type other than these three keys does nothing.
        when (type) {
            "provider" -> {
                view?.showSelectionList(aemProps.tradeInProviderLabel ?: "Select provider", getCarrierItems())
            }

            "manufacturer" -> {
                view?.showSelectionList(aemProps.tradeInManufacturerLabel ?: "Select manufacturer", getManufacturerItems())
            }

            "model" -> {
                view?.showSelectionList(aemProps.tradeInModelLabel ?: "Select model", getDeviceItems())
            }
        }
    }

    /**
     * Single.create defers building until the view subscribes, so the items and preselected index
     * reflect the state at that moment. Example: with three carriers and the second chosen
     * earlier, the view receives three items and index 1.
     */
    private fun getCarrierItems(): Single<Pair<List<ListItem>, Int>> {
        return Single.create { emitter ->
            val items = ArrayList<ListItem>()
            tradeInData.carriers.forEachIndexed { index, carrier ->
                items.add(LabelActionItem(carrier.name, PairAction(index, carrier, ::selectCarrier)))
            }

            emitter.onSuccess(Pair(items, carrierIndex))
        }
    }

    /**
     * Choosing a carrier invalidates the lower levels: their indices return to -1 and their names
     * clear, while selectedManufacturer and selectedDevice keep their former objects until they
     * are replaced.
     */
    private fun selectCarrier(index: Int, carrier: Carrier) {
        carrierIndex = index
        selectedCarrier = carrier

        manufacturerIndex = -1
        deviceIndex = -1

        view?.setCarrierName(selectedCarrier.name)
        view?.setManufacturerName("")
        view?.setDeviceModel("")
    }

    /**
     * Needs selectCarrier to have run first; otherwise reading selectedCarrier throws inside the
     * Single's builder.
     */
    private fun getManufacturerItems(): Single<Pair<List<ListItem>, Int>> {
        return Single.create { emitter ->
            val items = ArrayList<ListItem>()
            selectedCarrier.manufacturers.forEachIndexed { index, manufacturer ->
                items.add(LabelActionItem(manufacturer.name, PairAction(index, manufacturer, ::selectManufacturer)))
            }

            emitter.onSuccess(Pair(items, manufacturerIndex))
        }
    }

    /**
     * Resets only the device pick, since the carrier choice stays valid.
     */
    private fun selectManufacturer(index: Int, manufacturer: Manufacturer) {
        manufacturerIndex = index
        selectedManufacturer = manufacturer

        deviceIndex = -1

        view?.setManufacturerName(selectedManufacturer.name)
        view?.setDeviceModel("")
    }

    /**
     * Lists devices by tradeInModel and requires selectManufacturer to have run first.
     */
    private fun getDeviceItems(): Single<Pair<List<ListItem>, Int>> {
        return Single.create { emitter ->
            val items: ArrayList<ListItem> = ArrayList()
            selectedManufacturer.devices.forEachIndexed { index, device ->
                items.add(LabelActionItem(device.tradeInModel, PairAction(index, device, ::selectDevice)))
            }

            emitter.onSuccess(Pair(items, deviceIndex))
        }
    }

    private fun selectDevice(index: Int, device: Device) {
        deviceIndex = index
        selectedDevice = device

        view?.setDeviceModel(selectedDevice.tradeInModel)
    }

    /**
     * Order matters here: submitTradeIn maps eligibility results back to these entries by
     * position.
     */
    fun setAgreements(tradeInAgreements: TradeInInfoList) {
        agreements = tradeInAgreements.infos
    }

    /**
     * A null order type becomes an empty string, giving the state name " - Trade In"; the page
     * view also records the current cart device count.
     */
    fun setOrderType(orderType: String?) {

        analyticsOrderType = orderType ?: ""

        analytics.trackState("$analyticsOrderType - Trade In",
            AnalyticsTracker.AnalyticsParams().apply {
                put("app.siteSection", "MySprintApp")
                put("app.siteSubSection", "eStore")
                put("app.siteSubSubSection", "Device")
                put("app.devicesInAppCart", SalesPlanHelper.getCount().toString())
                put("app.orderType", analyticsOrderType)
            }.build())
    }

    /**
     * Every agreement's check uses the same account and ESN, with that agreement's promo code and
     * the chosen device's tradeInProductId, so selectDevice must have run.
     */
    private fun requestEligibility(accountId: String,
                                   offerCode: String,
                                   esn: String
    ): SingleSource<TradeInEligibilityInfo> {
        return eligibilityInteractor.getTradeInEligibility(accountId, offerCode, esn, selectedDevice.tradeInProductId)
    }

    private fun trackTradeInAccepted() {
        analytics.trackAction("$analyticsOrderType - Trade In Accepted",
            "Trade In",
            AnalyticsTracker.AnalyticsParams().apply {
                put("app.siteSection", "MySprintApp")
                put("app.siteSubSection", "eStore")
                put("app.siteSubSubSection", "Device")
                put("app.deviceTradedInCarrier", selectedCarrier.name)
                put("app.deviceTradedInMfg", selectedManufacturer.name)
                put("app.deviceTradedInDevice", selectedDevice.tradeInModel)
                // Joins the three names with " | ", so carrier X, maker Y and model Z give "X | Y
                // | Z".
                put("app.deviceTradedIn", "${selectedCarrier.name} | " +
                        "${selectedManufacturer.name} | " +
                        selectedDevice.tradeInModel)
            }.build())
    }

    fun submitTradeIn(
        provider: String,
        manufacturer: String,
        model: String,
        esnValue: String
    ) {
        view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))

        addDisposable(
            userInteractor.accountId
                .flatMap { accountId: String ->
                    // One eligibility request per agreement, combined into a single result array
                    val singles = agreements.map { requestEligibility(accountId, it.promoCode, esnValue) }.toTypedArray()
                    // zipArray keeps source order, so results[i] belongs to agreements[i]. One
                    // failed request fails the whole submit and goes to processGlobalError.
                    return@flatMap Single.zipArray(PassThroughMapper, *singles)
                }
                .subscribe( { results: Array<Any?> ->
                    view?.refreshContent()
                    // First agreement whose eligibility check passed, paired with its index
                    val validOffer: Pair<Int, TradeInEligibilityInfo>? = results
                        .mapIndexed { index, value -> Pair(index, value as TradeInEligibilityInfo) }
                        .firstOrNull { (_, result) ->
                            result.eligibility == true
                        }

                    // Example: results [false, true, true] give validOffer (1, info), so the
                    // second agreement is applied; any eligibility value other than true counts as
                    // not passed.
                    if (validOffer == null) {
                        view?.showNotAcceptedMessage(aemProps.tradeInNotAccepted ?: "AEM - Trade In Not Accepted")
                    } else {
                        trackTradeInAccepted()
                        // The chosen device's product id is saved first, then replaced by the
                        // offer's alternateProductId when that is non-null and non-empty.
                        salesInteractor.saveTradeInProductId(selectedDevice.tradeInProductId)
                        validOffer.second.alternateProductId?.let {
                            if (it.isNotEmpty()) {
                                salesInteractor.saveTradeInProductId(it)
                            }
                        }
                        // Stores the strings passed in from the view, not the selected entity
                        // objects.
                        salesInteractor.saveDeviceTradeInData(
                            DeviceTradeInData(
                                provider,
                                manufacturer,
                                model,
                                esnValue
                            )
                        )
                        // validOffer.first indexes agreements directly because the results were
                        // built in the same order.
                        applyAgreement(agreements[validOffer.first])
                    }
                },
                    {
                        processGlobalError(ErrorMapper.mapError(it))
                    }))
    }

    /**
     * Saves the agreement's codes and name, then opens PlansServicesActivity with the order type
     * under the "orderType" key.
     */
    private fun applyAgreement(agreement: TradeInInfoList.TradeInInfo) {
        salesInteractor.saveAgreementOptionCode(agreement.agreementId)
        salesInteractor.saveAgreementOptionName(agreement.agreementName)

        salesInteractor.saveOfferGroupCodeCode(agreement.offerGroupCode)
        salesInteractor.saveOfferPromoCode(agreement.promoCode)

        view?.openActivity(PlansServicesActivity::class.java, Bundle().apply { putString("orderType", analyticsOrderType) })
    }

    /**
     * Errors from loadTradeInOptions and the ErrorCallback go through the same global handling as
     * submit failures.
     */
    override fun onError(error: Throwable) {
        processGlobalError(ErrorMapper.mapError(error))
    }

    /**
     * showSelectionList receives a Single that is not yet subscribed, so the item list is built
     * only when the view subscribes to it.
     */
    interface TradeInView : AccountView {
        fun showSelectionList(title: String, items: Single<Pair<List<ListItem>, Int>>)

        fun setTitle2(value: String)
        fun setSubtitle(value: String)
        fun setHeader(value: String)
        fun setContent(value: String)
        fun setLabels(provider: String, manufacturer: String, model: String, esn: String)

        fun setCarrierName(name: String)
        fun setManufacturerName(name: String)
        fun setDeviceModel(name: String)

        fun showNotAcceptedMessage(message: String)
    }
}
