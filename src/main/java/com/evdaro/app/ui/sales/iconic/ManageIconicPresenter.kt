/*
 * Runs a screen that lists the account's reserved devices, either for managing priority-status
 * reservations or for completing pre-orders. `loadReservations` fetches the account id and then
 * zips eight sources: the cart summary, sales content, reservations, subscriptions, config, two
 * component pages and the shop-device content. The zip combiner stores these in the lateinit
 * fields, and the presenter then fetches device details for each reserved item before turning the
 * results into cards or, in dashboard mode, opening one reservation directly. Card actions go to
 * the shopping or product-details activities, or call `deleteReservation`, which reloads on
 * success. The helpers that read the lateinit fields (labels, cards, analytics) only work after
 * one load has succeeded.
 */
package com.evdaro.app.ui.sales.iconic

import android.os.Bundle
import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.AnalyticsTracker.AnalyticsParams
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.ui.account.dialog.DeviceTypeItem
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivity
import com.evdaro.app.ui.sales.evaluation.devicemodels.DeviceDefaultItem
import com.evdaro.app.ui.sales.iconic.model.ButtonCardItem
import com.evdaro.app.ui.sales.iconic.model.IconicDeviceData
import com.evdaro.app.ui.sales.iconic.model.ReservationCardItem
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.PhoneNumbers
import com.evdaro.care.R
import com.evdaro.core.account.entities.AccountSubscription
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.DeviceGroupDetails
import com.evdaro.core.aem.entities.PriorityStatusLabelsComponentProperties
import com.evdaro.core.aem.entities.SelectNewDeviceComponentProperties
import com.evdaro.core.aem.entities.ShopDeviceType
import com.evdaro.core.aem.entities.ShopDevicesContent
import com.evdaro.core.aem.entities.UpgradePage
import com.evdaro.core.aem.entities.salescontent.AEMSalesContent
import com.evdaro.core.aem.usecases.AEMContentInteractor
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.aem.usecases.GetShopDevicesContentInteractor
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor
import com.evdaro.core.cta.usecases.CTAInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.sales.entities.CartSummary
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.iconic.IconicReservation
import com.evdaro.core.sales.entities.iconic.IconicReservations
import com.evdaro.core.sales.entities.iconic.IconicStatus
import com.evdaro.core.sales.entities.iconic.UpdateDeleteIconicReservation
import com.evdaro.core.sales.usecases.IconicInteractor
import com.evdaro.core.sales.usecases.SalesInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function8
import java.math.BigDecimal

/**
 * Besides the interactors passed in, this uses `userInteractor`, `cartInteractor`, `analytics` and
 * `resourceStringManager`, which come from `BasePresenter`.
 */
class ManageIconicPresenter(
        private val iconicInteractor: IconicInteractor,
        private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
        private val componentInteractor: UpgradeComponentInteractor,
        private val subscriptionsInteractor: GetAccountSubscriptionsInteractor,
        private val shopDevicesContentInteractor: GetShopDevicesContentInteractor,
        private val salesInteractor: SalesInteractor,
        private val environmentsInteractor: EnvironmentsInteractor,
        private val configInteractor: GetConfigInteractor,
        private val aemContentInteractor: AEMContentInteractor,
        private val ctaInteractor : CTAInteractor
) : BasePresenter<ManageIconicPresenter.ManageReservationsView>() {

    /**
     * When true and at least one reservation is loaded, `loadReservations` skips the list and runs
     * the action of the reservation whose `subscriberId` equals `selectedSubscriberId`.
     */
    var dashboardMode = false
    /**
     * Compared with each reservation's `subscriberId` only in dashboard mode; if nothing matches,
     * no reservation is opened and the content stays hidden.
     */
    var selectedSubscriberId = ""
    /**
     * Passed unchanged as the "flow_parent" extra to both `ShoppingIntentActivity` and
     * `IconicProductDetailsActivity`.
     */
    var flowParent = ""

    /**
     * Set by `doOnSuccess` in `loadReservations`; `deleteReservation` reads it, so a delete must
     * follow a load that got an account id, or Kotlin throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var accountId: String

    /**
     * This field and the six below it are assigned only inside the zip combiner of
     * `loadReservations`; any read before the first successful zip throws.
     */
    private lateinit var subscriptions: List<AccountSubscription>
    private lateinit var psComp: PriorityStatusLabelsComponentProperties
    private lateinit var upgComp: SelectNewDeviceComponentProperties
    private lateinit var config: AEMConfig
    private lateinit var shopDevicesContent: ShopDevicesContent
    private lateinit var cartSummary: CartSummary
    private lateinit var aemSalesContent: AEMSalesContent

    /**
     * Resets the page-view analytics object that describes this screen.
     */
    override fun clearViewState() {
        analyticsObject = PageViewEvent("MySprintApp",
                "eStore", "Device", "Manage Priority Status", null, null)
    }


    /**
     * On error this logs the failure and returns an empty `DeviceDetailsResponse` instead of
     * failing, so one bad item does not abort the whole `toList` in `loadReservations`.
     */
    private fun fetchDeviceDetails(itemId: String): Observable<DeviceDetailsResponse> {
        return deviceDetailsInteractor.getDeviceDetails(itemId)
                .onErrorReturn {
                    AppLogger.logError("jnr", "Error retrieving AEM device details for itemId=$itemId")
                    it.printStackTrace()
                    return@onErrorReturn DeviceDetailsResponse()
                }
                .toObservable()
    }


    /**
     * Builds a deferred action for a reservation: the pre-order branch checks cart limits and then
     * starts the shopping flow, while the other branch opens the reservation's product details in
     * edit mode.
     */
    private fun createReservationAction(isPreorder: Boolean, reservation:  IconicReservation,
                                        deviceGroupDetails: DeviceGroupDetails,
                                        deviceData: IconicDeviceData, directToIconicEdit: Boolean): ClickAction =
            if (isPreorder) {
                RunnableAction {
                    // A null `subscribersInCart` counts as empty; if this reservation's subscriber
                    // is already in the cart, only the line-limit message is shown and nothing is
                    // saved.
                    val lines = cartSummary.subscribersInCart ?: emptyList()
                    if (lines.contains(reservation.subscriberId)) {
                        view?.showLineLimitReached()
                    }else {

                        // Any flow other than `UPGRADE` is reported as "Gross Add".
                        val orderType = when (reservation.flow) {
                            FlowType.UPGRADE -> "Upgrade"
                            else -> "Gross Add"
                        }

                        // Gross adds need at least one remaining line; with `remainingLineLimit` 0
                        // the error dialog shows the sales content's AAL-not-allowed text and no
                        // sales state is written.
                        if (reservation.flow == FlowType.GROSS_ADD && cartSummary.remainingLineLimit < 1) {
                            view?.showErrorDialog(
                                resourceStringManager.getString(R.string.ErrorTitle),
                                aemSalesContent.shopIntent.aalNotAllowedText,
                                resourceStringManager.getString(R.string.ok_button))
                        } else {
                            // The reset runs before the four saves, so whatever it clears cannot
                            // include the subscriber, uid, item id and flow stored for this
                            // reservation.
                            salesInteractor.resetFields()
                            salesInteractor.saveCurrentSubscriber(reservation.subscriberId)
                            salesInteractor.saveReservationUid(reservation.uid)
                            salesInteractor.saveReservationItemId(reservation.itemId)
                            salesInteractor.saveSalesFlow(reservation.flow)
                            // Default item for the shopping flow, with both prices set to zero and
                            // the monthly and today labels taken from the upgrade component,
                            // falling back to empty text.
                            val data = DeviceDefaultItem(
                                1,
                                reservation.itemId,
                                deviceData.name,
                                deviceGroupDetails.averagerating?.toFloat(),
                                deviceGroupDetails.reviewcount,
                                deviceData.deviceImagePath,
                                upgComp.dueMonthlyLabelText ?: "",
                                BigDecimal.ZERO,
                                null,
                                upgComp.dueTodayLabelText ?: "",
                                BigDecimal.ZERO,
                                null,
                                ""
                            )

                            val bundle = Bundle()
                            // On this branch "direct_to_iconic_edit" is written as false whatever
                            // `directToIconicEdit` was passed; only the non-pre-order branch uses
                            // that argument.
                            bundle.putBoolean("direct_to_iconic_edit", false)
                            bundle.putSerializable("default_item", data)
                            bundle.putString("orderType", orderType)
                            bundle.putString("flow_action", "continue_pdp")
                            bundle.putString("shop_mode", "priority_status_mode")
                            bundle.putString("extra_device_type", reservation.deviceType.name)
                            bundle.putString("flow_parent", flowParent)
                            view?.openActivity(ShoppingIntentActivity::class.java, bundle)
                        }
                    }
                }
            } else {
                // Edit path: marks the launch as a reservation edit and passes the uid, item id,
                // subscriber, device data, flow and device type as extras.
                RunnableAction {
                    val bundle = Bundle()
                    bundle.putBoolean("direct_to_iconic_edit", directToIconicEdit)
                    bundle.putBoolean("extra_edit_reservation", true)
                    bundle.putInt("extra_reservation_uid", reservation.uid)
                    bundle.putString("extra_reservation_itemid", reservation.itemId)
                    bundle.putString("subscriber", reservation.subscriberId)
                    bundle.putSerializable("default_item", deviceData)
                    bundle.putString("extra_flow_type", reservation.flow.name)
                    bundle.putString("extra_device_type", reservation.deviceType.name)
                    bundle.putString("flow_parent",flowParent)
                    view?.openActivity(IconicProductDetailsActivity::class.java, bundle)
                }
            }

    /**
     * Priority status takes precedence. Only a config with pre-order live and priority status off
     * gives "Complete Pre-Order"; with both off the label is still "Manage Priority Status".
     */
    private fun buildActionLabel() = when {
        config.isPriorityStatusLive -> "Manage Priority Status"
        config.isPreorderLive -> "Complete Pre-Order"
        else -> "Manage Priority Status"
    }

    /**
     * Same precedence as `buildActionLabel`, giving the flow type sent with page views.
     */
    private fun buildFlowTypeLabel() = when {
        config.isPriorityStatusLive -> "Priority Status"
        config.isPreorderLive -> "Priority Status PreOrder"
        else -> "Priority Status"
    }

    /**
     * Adds a count to the title: size 0 gives "title (empty label)" with no number, size 1 gives
     * "title (1 item label)", and size 3 gives "title (3 items label)".
     */
    private fun formatItemsLabel(title: String, size: Int): String {
        val detail = when {
            size == 0 -> psComp.psPreorderEmptyLabel
            size == 1 -> "$size ${psComp.psPreorderItemLabel}"
            else -> "$size ${psComp.psPreorderItemsLabel}"
        }
        return "$title ($detail)"
    }

    /**
     * Turns one reservation and its device details into a card with cancel, edit or complete
     * actions; `isPreorder` decides which of edit or complete is present.
     */
    private fun buildReservationItem(reservation: IconicReservation, detailsResponse: DeviceDetailsResponse,

                                     isPreorder: Boolean): ListItem {

        // All three lookups use the reservation's `itemId` as the ensemble id.
        val deviceGroupDetails = detailsResponse.getDeviceGroupForEnsembleId(reservation.itemId)
        val deviceName = deviceGroupDetails.groupName
        val selectedDeviceDetails = detailsResponse.getDeviceDetailForEnsembleId(reservation.itemId)
        val selectedSkuColorDetails = detailsResponse.getSkuColorDataForEnsembleId(reservation.itemId)
        val storage = selectedDeviceDetails.formattedStorage2
        val color = selectedSkuColorDetails.safeColor
        // Card subtitle, for example "storage | color".
        val description = "$storage | $color"
        // The image URL is the environment's AEM base URL with the SKU's relative image path
        // appended.
        val imagePath = environmentsInteractor.getEnvironment().baseAEMUrl + selectedSkuColorDetails.skuImagePath
        // Joins name, `formattedStorage` (not `formattedStorage2`) and color with "+"; this string
        // is sent as `deviceInfo` when the reservation is deleted.
        val selectedDeviceName = deviceName + "+" +
                selectedDeviceDetails.formattedStorage + "+" + selectedSkuColorDetails.safeColor
        val deviceData = IconicDeviceData(reservation.itemId, deviceName, imagePath, psComp.psDeviceWallPriceLbl ?: "", "")

        val packageHeader: String
        val subheader: String

        // Gross adds show the new-line header and no subheader. Upgrades show the upgrade header
        // and the formatted phone number of the matching subscription. Other flows show neither.
        when (reservation.flow) {
            FlowType.GROSS_ADD -> {
                packageHeader = psComp.psNewLinePackageHdr ?: ""
                subheader = ""
            }
            FlowType.UPGRADE -> {
                // A null `subscriberId` is compared as an empty string, so it matches only a
                // subscription whose id is empty; with no match the subheader is empty.
                val subscriber = subscriptions.find { it.id == (reservation.subscriberId ?: "") }
                packageHeader = psComp.psUpgradePackageHdr ?: ""
                subheader = subscriber?.let { PhoneNumbers.formatPhoneNumber(it.phoneNumber) } ?: ""
            }
            else -> {
                packageHeader = ""
                subheader = ""
            }
        }

        val cancelText = psComp.psPackageCancelBtn ?: ""
        val editText = psComp.psPackageEditBtn ?: ""
        val completeText = psComp.psCompletePreorderPackageOrderBtn ?: ""

        // Tapping cancel opens a confirmation dialog and records a page view. Only confirming
        // records the cancel click and deletes the reservation.
        val cancelAction = RunnableAction {
            view?.showCancelDialog(
                    psComp.psCancelSelectionnHeader ?: "",
                    psComp.psCancelPopUpDescText ?: "",
                    psComp.psYesButton ?: "",
                    psComp.psNoButton ?: "",
                    reservation, deviceData,
                    RunnableAction {
                        trackCancelClick()
                        deleteReservation(reservation, selectedDeviceName)
                    }
            )
            trackPageView("Cancel Priority Status Selection")
        }

        // The edit action exists only for non-pre-order cards; it runs the non-pre-order branch of
        // `createReservationAction` and then records a page view.
        val editAction: ClickAction? = if (!isPreorder) RunnableAction {
            createReservationAction(isPreorder, reservation, deviceGroupDetails, deviceData, false).execute()
            trackPageView("Change Priority Status Selection")
        }
                   else null

        // Pre-order cards get the shopping action itself as their complete action, so no extra
        // page view is tracked there; each card ends up with exactly one of edit or complete.
        val nextAction = if (isPreorder) createReservationAction(isPreorder, reservation, deviceGroupDetails,
                                                                         deviceData, false) else null

        return ReservationCardItem(
                packageHeader, subheader, imagePath, deviceName, description,
                cancelText, cancelAction,
                editText, editAction,
                completeText, nextAction
        )
    }

    /**
     * Uses only shop groups flagged as priority status. One group opens directly, several open a
     * chooser dialog, and none does nothing.
     */
    private fun showShopGroupOptions() {
        val shopGroups = shopDevicesContent.shopGroups.filter { it.isPriorityStatus }

        if (shopGroups.size == 1) {
            view?.openShopGroup(shopGroups.first().key)
        } else if (shopGroups.size > 1) {
            val shopGroupItems = shopGroups.map { shopGroup ->
                val clickAction = RunnableAction {
                    view?.openShopGroup(shopGroup.key)
                }
                val baseUrl = environmentsInteractor.getEnvironment().baseAEMUrl
                // A group with no icon gets an empty icon URL rather than the bare base URL.
                val iconUrl = if (shopGroup.icon != null) baseUrl + shopGroup.icon else ""
                DeviceTypeItem(shopGroup.key, shopGroup.title, iconUrl, clickAction)
            }

            view?.showOptionsDialog(
                    psComp.psDashboardChooseOptionTitle ?: "",
                    psComp.psDashboardChooseOptionSubtext ?: "",
                    shopGroupItems
            )
        }
    }

    /**
     * Called after a successful delete so the Account and Shop tabs reload their calls to action.
     */
    private fun refreshTabCtaFlags() {
        ctaInteractor.setTabCTARefreshFlag("Account", true)
        ctaInteractor.setTabCTARefreshFlag("Shop", true)
    }

    /**
     * Records the confirmed cancellation as an event with a cancellation flag of "1".
     */
    private fun trackCancelClick() {
        analytics.trackEvent("Clicked Cancel Priority Status",
                "Cancel Priority Status Selection", AnalyticsParams().apply {
            add("app.siteSection", "MySprintApp")
            add("app.siteSubSection", "eStore")
            add("app.siteSubSubSection", "Device")
            add("app.widgetInteraction", "Device : Clicked Cancel Priority Status")
            add("app.psCancellation", "1")
        }.build())
    }

    /**
     * Reads `config` through `buildFlowTypeLabel`, so it must run only after a successful load.
     */
    private fun trackPageView(subsubSection: String) {
        analytics.trackPage(subsubSection, AnalyticsParams().apply {
            add("app.siteSection", "MySprintApp")
            add("app.siteSubSection", "eStore")
            add("app.siteSubSubSection", "Device")
            add("app.shopFlowType", buildFlowTypeLabel())
        }.build())
    }


    /**
     * Public, but it also reads `config` through `buildActionLabel`, so it must not be called
     * before `loadReservations` has succeeded.
     */
    fun trackAction(actionName: String) {
        analytics.trackEvent(actionName, buildActionLabel(), AnalyticsParams().apply {
            add("app.siteSection", "MySprintApp")
            add("app.siteSubSection", "eStore")
            add("app.siteSubSubSection", "Device")
            add("app.widgetInteraction", "Device : $actionName")
        }.build())
    }

    /**
     * Shows progress and sends the delete with the account id stored by the last load. On success
     * it refreshes the tab flags and reloads the list; on failure it hides progress and passes the
     * mapped error to global handling.
     */
    fun deleteReservation( reservation: IconicReservation, deviceInfo: String) {
        view?.showProgressMessage(resourceStringManager.getString(R.string.progress_message))
        val request = UpdateDeleteIconicReservation(reservation.itemId, deviceInfo, reservation.uid, accountId)
        val disposable = iconicInteractor.deleteIconicReservation(reservation.flow, request)
                .subscribe({
                    refreshTabCtaFlags()
                    view?.dismissProgress()
                    loadReservations()
                }, {
                    view?.dismissProgress()
                    handleGlobalError(ErrorMapper.mapError(it))
                })

        addDisposable(disposable)
    }

    /**
     * Loads everything the screen needs and renders it. It runs again after each delete, and every
     * run rewrites all the lateinit fields.
     */
    fun loadReservations() {
        view?.showLoading()
        view?.hideContent()

        // The account id is stored first because `deleteReservation` needs it later and the zipped
        // calls below take it as input.
        val disposable = userInteractor.accountId
                .doOnSuccess { accountId = it }
                .flatMap {
                    // The zip emits only when all eight sources succeed; if any one fails, the
                    // whole load goes to the error handler.
                    Single.zip(
                            cartInteractor.getCartSummary("CURRENT"),
                            aemContentInteractor.getAEMSalesContent(LocaleUtil.getLanguageCountryCode()),
                            iconicInteractor.getIconicReservations(it),
                            subscriptionsInteractor.getSubscriptions(it),
                            configInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()),
                            componentInteractor.getPriorityStatusComponent(LocaleUtil.getLanguageCountryCode()),
                            componentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode()),
                            shopDevicesContentInteractor.getShopDevicesContent(LocaleUtil.getLanguageCountryCode()),
                            Function8 { summary: CartSummary, salesContent: AEMSalesContent,
                                        reservations: IconicReservations, subscriptions: List<AccountSubscription>,
                                        config: AEMConfig, priorityStatusPage: UpgradePage, upgradePage: UpgradePage,
                                        deviceContent: ShopDevicesContent ->
                                cartSummary = summary
                                // The `this.` qualifiers are needed where combiner parameters
                                // shadow fields of the same name.
                                this.subscriptions = subscriptions
                                psComp = priorityStatusPage.findPriorityStatusLabelsComponentProperties()
                                upgComp = upgradePage.findSelectNewDeviceComponentProperties()
                                this.config = config
                                shopDevicesContent = deviceContent
                                aemSalesContent = salesContent
                                // Only reservations whose status is `Reserved` are shown or
                                // counted.
                                reservations.reservations.filter { it.status == IconicStatus.Reserved }
                            })
                }
                .flatMapObservable { Observable.fromIterable(it) }
                .flatMap {
                    fetchDeviceDetails(it.itemId).map { details ->
                        Pair(it, details)
                    }
                }
                .toList()
                .doOnSubscribe {
                    view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))
                }
                .doFinally {
                    view?.refreshContent()
                }
                .subscribe({ reservationList ->
                    val items = ArrayList<ListItem>()

                    // Falls back to the app's own "done" string when the component has no label.
                    view?.setDoneButtonText(psComp.psDoneButton ?: resourceStringManager.getString(R.string.done))
                    if (reservationList.isNotEmpty()) {
                        // In dashboard mode no list is built; `config.isPreorderLive` chooses the
                        // branch, and `true` asks the edit path to go straight to editing.
                        if (dashboardMode == true) {

                            // Open the selected subscriber's reservation directly
                            reservationList.find { it.first.subscriberId == selectedSubscriberId }?.let {
                                val (reservation, detailsResponse) = it
                                val deviceGroupDetails = detailsResponse.getDeviceGroupForEnsembleId(reservation.itemId)
                                val deviceName = deviceGroupDetails.groupName
                                val selectedSkuColorDetails = detailsResponse.getSkuColorDataForEnsembleId(reservation.itemId)
                                val imagePath = environmentsInteractor.getEnvironment().baseAEMUrl + selectedSkuColorDetails.skuImagePath
                                val deviceData = IconicDeviceData(reservation.itemId, deviceName, imagePath, psComp.psDeviceWallPriceLbl ?: "", "")
                                createReservationAction(config.isPreorderLive, reservation, deviceGroupDetails, deviceData, true).execute()
                                view?.hideKeyboard()
                            }

                        } else {
                            // Priority status wins if it is live. If both flags are off the screen
                            // stays on its loading state; otherwise the pre-order layout is shown.
                            when {
                                config.isPriorityStatusLive -> {
                                    view?.showBanner(environmentsInteractor.getEnvironment().baseAEMUrl + psComp.psEditReservationBannerImage,
                                            psComp.psEditReservationBannerTitle)
                                    view?.setSubtitle(psComp.psManageReservationsSubtitle ?: "")
                                    reservationList.forEach {
                                        items.add(buildReservationItem(it.first, it.second, false))
                                    }
                                    items.add(ButtonCardItem(psComp.psEditReservationFaqText, RunnableAction { view?.openFaq(config.iconicFaqUrl ?: "") }))
                                    view?.showItems(items)

                                    view?.showAddButton(psComp.psAddReservationBtn ?: "", RunnableAction { showShopGroupOptions() })
                                    view?.setTitle(formatItemsLabel(resourceStringManager.getString(R.string.iconic_title), reservationList.size))
                                    view?.showContent()
                                }
                                // Reached only when both flags are false; the loading state is
                                // kept and an error is logged.
                                !config.isPreorderLive -> {
                                    view?.showLoading()
                                    view?.hideContent()
                                    AppLogger.logError("ManageReservations", "Error: Both priority_status_live=false and pre_order_live=false in AEMConfig. Displaying blank screen.")
                                }
                                else -> {
                                    view?.showBanner(environmentsInteractor.getEnvironment().baseAEMUrl + psComp.psPreorderBannerImage,
                                            psComp.psPreorderBannerTitle)
                                    view?.setSubtitle(psComp.psCompletePreorderSubtitle ?: "")
                                    reservationList.forEach {
                                        items.add(buildReservationItem(it.first, it.second, true))
                                    }
                                    items.add(ButtonCardItem(psComp.psEditReservationFaqText, RunnableAction { view?.openFaq(config.iconicFaqUrl ?: "") }))
                                    view?.showItems(items)

                                    view?.setTitle(formatItemsLabel(resourceStringManager.getString(R.string.preorder_title), reservationList.size))
                                    view?.showContent()
                                }
                            }
                        }
                    } else {
                        // With no reservations the empty message is shown. Only priority-status
                        // mode offers the add button; the title then reads "title (empty label)",
                        // and with both flags off no title is set.
                        view?.showEmptyMessage(psComp.psMangageNoReservationDesc ?: "")
                        view?.showContent()

                        when {
                            config.isPriorityStatusLive -> {
                                view?.showAddButton(psComp.psAddReservationBtn ?: "", RunnableAction { showShopGroupOptions() })
                                view?.setTitle(formatItemsLabel(resourceStringManager.getString(R.string.iconic_title), reservationList.size))
                            }
                            config.isPreorderLive ->
                                view?.setTitle(formatItemsLabel(resourceStringManager.getString(R.string.preorder_title), reservationList.size))
                        }
                    }
                    // Recorded after every successful load, including dashboard mode and the case
                    // where both flags are off.
                    trackPageView(buildActionLabel())
                }, {
                    // On failure the loading state stays visible and the mapped error goes to
                    // global handling with the extra flag set to true.
                    view?.showLoading()
                    handleGlobalError(ErrorMapper.mapError(it), true)
                })

        addDisposable(disposable)
    }

    /**
     * Screen operations this presenter drives; card and dialog actions are passed in as
     * `ClickAction` objects that the view runs when tapped.
     */
    interface ManageReservationsView : AccountView {

        fun showLoading()

        fun hideContent()

        fun showProgressMessage(message: String)

        fun showErrorDialog(title: String, message: String, buttonTitle: String)

        fun showContent()

        fun dismissProgress()

        fun setTitle(title: String)

        fun setSubtitle(subtitle: String)

        fun showItems(cardItems: List<ListItem>)

        fun showBanner(bannerUrl: String?, bannerText: String?)

        fun setDoneButtonText(title: String)

        fun showAddButton(text: String, action: ClickAction)

        fun showCancelDialog(header : String, description : String, yesButton : String, noButton : String,
                             reservation : IconicReservation, iconicDeviceData : IconicDeviceData, action : ClickAction)

        fun showOptionsDialog(title: String, subtext: String, items: List<ListItem>)

        fun openShopGroup(shopKey: ShopDeviceType)

        fun showEmptyMessage(message: String)

        fun openFaq(url: String)

        fun showLineLimitReached()
    }
}
