/*
 * Shows the confirmation screen after a device is reserved with priority status, and builds that
 * screen from CMS content and device details. loadDeviceConfirmation fetches five sources at once
 * through Singles.zip and keeps the labels, shop content and account action item in lateinit
 * fields. It then pushes the title, bullets, buttons, device info, action items and a notification
 * message to the view, and sends analytics. showChooseOptionDialog and the click actions read
 * those fields, so they only work after the zip has emitted. trackAction and clearViewState need
 * analyticsOrderType, which loadDeviceConfirmation sets right away.
 */
package com.evdaro.app.ui.sales.iconic

import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.CoreDataProvider
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.service.notification.data.PriorityStatusNotificationMessage
import com.evdaro.app.toAppError
import com.evdaro.app.toInstant
import com.evdaro.app.ui.account.dialog.DeviceTypeItem
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.iconic.model.ConfirmationActionItem
import com.evdaro.app.util.AppUtils
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.entities.ActionItem
import com.evdaro.core.aem.entities.ApplicationTabContent
import com.evdaro.core.aem.entities.PriorityStatusLabelsComponentProperties
import com.evdaro.core.aem.entities.ShopDeviceType
import com.evdaro.core.aem.entities.ShopDevicesContent
import com.evdaro.core.aem.entities.ShopGroup
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.aem.usecases.GetShopDevicesContentInteractor
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Singles

class PriorityStatusPresenter(
    private val getConfigInteractor: GetConfigInteractor,
    private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
    private val shopDevicesContentInteractor: GetShopDevicesContentInteractor,
    private val environmentsInteractor: EnvironmentsInteractor,
    private val componentInteractor: UpgradeComponentInteractor
) : BasePresenter<PriorityStatusPresenter.IconicView>() {

    /**
     * Set at the very start of loadDeviceConfirmation; every analytics call here reads it, so
     * calling those methods earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var analyticsOrderType: String
    /**
     * These three fields are assigned only inside the zip combiner, so they stay uninitialized
     * until all five sources succeed.
     */
    private lateinit var aemActionItem: ActionItem
    private lateinit var shopDevicesContent: ShopDevicesContent
    private lateinit var priorityStatusProperties: PriorityStatusLabelsComponentProperties
    /**
     * Chooses which analytics flag trackConfirmation sends: override or confirmation.
     */
    private var overridePriorityStatus = false

    /**
     * Starts the only load for this screen; reservedItemId both fetches the device details and
     * picks the reserved ensemble out of them.
     */
    fun loadDeviceConfirmation(reservedItemId: String, flow: FlowType, overridePs: Boolean) {

        overridePriorityStatus = overridePs
        // Every flow except GROSS_ADD is reported as "Upgrade".
        analyticsOrderType = if (flow == FlowType.GROSS_ADD) "Gross Add" else "Upgrade"
        addDisposable(
            Singles.zip(
                getConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()),
                componentInteractor.getPriorityStatusComponent(LocaleUtil.getLanguageCountryCode()),
                shopDevicesContentInteractor.getShopDevicesContent(LocaleUtil.getLanguageCountryCode()),
                deviceDetailsInteractor.getDeviceDetails(reservedItemId),
                getAccountActionItem()
            ) { configMaster, upgradePageMaster, contentMaster, deviceDetailsMaster, actionItem ->
                this.shopDevicesContent = contentMaster
                // The fields are stored in the combiner so they are ready before the success
                // consumer and showConfirmation read them; the Triple then carries only what the
                // consumer needs.
                this.priorityStatusProperties = upgradePageMaster.findPriorityStatusLabelsComponentProperties()
                this.aemActionItem = actionItem
                Triple(configMaster, upgradePageMaster, deviceDetailsMaster)
            }
                .doOnSubscribe { disposable ->
                    view?.showLoading()
                    // doFinally below runs refreshContent after success, error or disposal alike.
                    view?.showProgressDialog("")
                }
                .doFinally { view?.refreshContent() }
                .subscribe(Consumer { (config, _, deviceDetailsResponse) ->
                    val group = deviceDetailsResponse.getDeviceGroupForEnsembleId(reservedItemId)
                    // group, details and skuColorData are all looked up by the same reserved id,
                    // and the name, subtitle and image below come from them.
                    val details = deviceDetailsResponse.getDeviceDetailForEnsembleId(reservedItemId)
                    val skuColorData = deviceDetailsResponse.getSkuColorDataForEnsembleId(reservedItemId)
                    // Must run before populateActionItems and the rest, which read
                    // priorityStatusProperties.
                    showConfirmation()
                    populateActionItems(config)
                    // The image URL is the environment's AEM base URL with the SKU image path
                    // appended as is.
                    view?.showDeviceImage(environmentsInteractor.getEnvironment().baseAEMUrl + skuColorData.skuImagePath)
                    view?.showDeviceName(group.groupName)
                    // Storage and color are joined by a vertical bar with a space on each side.
                    view?.setDeviceSubtitle("${details.formattedStorage2} | ${skuColorData.safeColor}")
                    view?.hideLoading()

                    // Copies the account tab's reservation action item into a notification
                    // message; if that tab had none, the fields come from the empty item
                    // ReserveActionFinder returns.
                    val psNotificationMessage = PriorityStatusNotificationMessage().apply {
                        id = aemActionItem.id.toString()
                        actionType = aemActionItem.actionType.toString()
                        actionUri = aemActionItem.actionUri
                        actionUriExtra = aemActionItem.actionUriExtra
                        title = aemActionItem.title
                        color = aemActionItem.color
                        val map = mutableMapOf<String, String>()
                        // The key is the literal text ${deviceName}; the backslash stops Kotlin
                        // from treating it as a string template, so the placeholder in the
                        // subtitle is replaced with the group name.
                        map["\${deviceName}"] = group.groupName
                        subTitle = ViewTextHelper.instance.substituteVariables(aemActionItem.subTitle, map)
                    }
                    view?.setNotificationMessage(psNotificationMessage)
                    // Only the second field of the products string is filled, with the reserved
                    // item id.
                    trackConfirmation(
                        CoreDataProvider.UrlEncoder.buildProductsString(
                            null, reservedItemId, null, null, null, null, null, null
                        )
                    )

                }, Consumer {
                    // Any failure in any of the five zipped sources ends up here, and none of the
                    // success-path view updates run.
                    handleGlobalError(it.toAppError(), true)
                })
        )
    }

    /**
     * Loads the account tab content and keeps only its priority status reservation item through
     * ReserveActionFinder.
     */
    private fun getAccountActionItem(): Single<ActionItem> {
        return bottomNavigationInteractor.getAEMContentForTab(ApplicationTabContent.TabId.account, LocaleUtil.getLanguageCountryCode(),
            AppUtils.getContentChannel())
            .map(ReserveActionFinder)
    }

    /**
     * Each label is shown only when the CMS supplies it; missing labels leave that view part
     * untouched.
     */
    private fun showConfirmation() {
        priorityStatusProperties.psConfirmationOkBtn?.let {
            view?.showOkButton(it)
        }

        priorityStatusProperties.psConfirmationReserveAnotherBtn?.let {
            view?.showReserveAnotherButton(it)
        }

        // The banner is skipped when its path is null or empty, so a bare base URL is never
        // loaded.
        if (priorityStatusProperties.psConformationBannerImage?.isNotEmpty() == true) {
            view?.showBannerImage("${environmentsInteractor.getEnvironment().baseAEMUrl}${priorityStatusProperties.psConformationBannerImage}")
        }

        priorityStatusProperties.psConfirmationTitle?.let {
            view?.showConfirmationTitle(it)
        }

        priorityStatusProperties.psConfirmationDetailHdr?.let {
            view?.showConfirmationDetailHeader(it)
        }

        // A null bullet list still reaches the view, as an empty list.
        val bullets = priorityStatusProperties.psConfirmationDescBullets ?: emptyList()
        val list = bullets.map { it.text }
        view?.showBulletPoints(list)
    }

    private fun populateActionItems(config: AEMConfig) {
        // Items with id "1" are dropped; of the rest, ids other than 2, 3 and 4 get a null click
        // action.
        val items = priorityStatusProperties.psConfirmationActionItems
            .filter { it.id != "1" }
        val list = items.map { actionItem ->
            ConfirmationActionItem(environmentsInteractor.getEnvironment().baseAEMUrl + actionItem.image,
                actionItem.title, createActionItemListItem(actionItem.id, config))
        }
        view?.showActionItems(list)
    }

    /**
     * Maps a CMS action item id to its click behaviour; every lambda reads config when tapped, not
     * when built.
     */
    private fun createActionItemListItem(id: String, config: AEMConfig): ClickAction? {
        return when (id) {
            "2" -> RunnableAction {
                trackAction("Clicked Priority Status Add To Calendar")
                view?.apply {
                    val title = config.psCalendarEventTitle
                    val startDate = config.psCalendarStartDate.toInstant().toEpochMilli()
                    // The end date is moved one day later before it is converted, so the event
                    // covers the whole configured last day; a start and end on the same date give
                    // a one-day span.
                    val endDate = config.psCalendarEndDate.plusDays(1).toInstant().toEpochMilli()
                    addToCalendar(title, startDate, endDate)
                }
            }
            "3" -> RunnableAction {
                view?.onSkipNotification()
            }
            "4" -> RunnableAction {
                trackAction("Clicked Learn More About Priority Status")
                view?.apply {
                    // A missing FAQ URL is passed to the view as an empty string.
                    openFaqUrl(config.iconicFaqUrl ?: "")
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Sends the confirmation page state with the products string built from the reserved item id.
     */
    private fun trackConfirmation(upgradeDetails: String?) {
        val params = AnalyticsTracker.AnalyticsParams()
        params.put("app.siteSection", "MySprintApp")
        params.put("app.siteSubSection", "eStore")
        params.put("app.siteSubSubSection", "Device")
        params.put("app.orderType", analyticsOrderType)
        params.put("app.shopFlowType", "Priority Status")
        params.put("&&products", upgradeDetails)

        // Exactly one of the two priority status flags is sent, set to "1".
        if (overridePriorityStatus) {
            params.put("app.priorityStatusOverride", "1")
        } else {
            params.put("app.priorityStatusConfirmation", "1")
        }
        analytics.trackState("$analyticsOrderType - Priority Status Device Confirmation", params.build())
    }

    /**
     * Only groups marked as priority status count: no groups does nothing, one group opens its
     * device type directly, and two or more open a chooser.
     */
    fun showChooseOptionDialog() {
        val groupsList = shopDevicesContent.shopGroups.filter(ShopGroup::isPriorityStatus)
        if (groupsList.size == 1) {
            view?.openDeviceType(groupsList.first().key)
        } else if (groupsList.size > 1) {
            val list = groupsList.map { group: ShopGroup ->
                val action = RunnableAction { view?.openDeviceType(group.key) }
                val baseAEMUrl = environmentsInteractor.getEnvironment().baseAEMUrl
                val icon = group.icon
                // A group without an icon gets an empty path instead of the bare base URL.
                val iconPath: String = if (icon != null) baseAEMUrl + icon else ""
                DeviceTypeItem(group.key, group.title, iconPath, action)
            }
            view?.apply {
                // Missing dialog title or subtext become empty strings.
                val chooseOptionTitle = priorityStatusProperties.psDashboardChooseOptionTitle ?: ""
                val chooseOptionSubTitle = priorityStatusProperties.psDashboardChooseOptionSubtext ?: ""
                showChooseOptionDialog(chooseOptionTitle, chooseOptionSubTitle, list)
            }
        }
    }

    /**
     * Reports a tap under the same page name trackConfirmation uses, with the action name prefixed
     * by "Device : ".
     */
    fun trackAction(actionName: String) {
        analytics.trackAction(actionName, "$analyticsOrderType - Priority Status Device Confirmation", AnalyticsTracker.AnalyticsParams().apply {
            put("app.siteSection", "MySprintApp")
            put("app.siteSubSection", "eStore")
            put("app.siteSubSubSection", "Device")
            put("app.widgetInteraction", "Device : $actionName")
        }.build())
    }

    /**
     * Sets the page view event again from analyticsOrderType, so loadDeviceConfirmation must have
     * run first.
     */
    override fun clearViewState() {
        setAnalyticsObject(PageViewEvent("MySprintApp",
            "eStore",
            "Device",
            "$analyticsOrderType - Priority Status Device Confirmation",
            null,
            null))
    }

    /**
     * Everything the presenter calls on the screen; hideLoading is redeclared from AccountView.
     */
    interface IconicView : AccountView {
        fun showLoading()
        override fun hideLoading()
        fun showOkButton(text: String)
        fun showReserveAnotherButton(text: String)
        fun showBannerImage(url: String)
        fun showConfirmationTitle(title: String)
        fun showConfirmationDetailHeader(text: String)
        fun showBulletPoints(list: List<String>)
        fun showActionItems(list: List<ListItem>)
        fun showDeviceImage(url: String)
        fun showDeviceName(groupName: String)
        fun setDeviceSubtitle(subTitle: String)
        fun addToCalendar(title: String, startDate: Long, endDate: Long)
        fun onSkipNotification()
        fun openFaqUrl(urlText: String)
        fun openDeviceType(key: ShopDeviceType)
        fun showChooseOptionDialog(title: String, subTitle: String, list: List<ListItem>)
        fun setNotificationMessage(psNotificationMessage: PriorityStatusNotificationMessage)
    }
}
