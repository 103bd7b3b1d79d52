/*
 * Builds the review screen for a pending plan change from the current cart, the account's
 * subscriptions, device details and AEM sales content. It turns the selected package's "CP"
 * sub-packages into a price summary and a list of per-line items for the view. loadCart drives the
 * whole flow: subscribing to the cart fetch starts loadAemContent, and the device-details request
 * is zipped with the cached content so the lateinit aemSalesContent is set before any builder
 * reads it. The packageId stored by loadCart picks the package that both builders read, and errors
 * are mapped with ErrorMapper and handed to the view's analytics hooks.
 */
package com.evdaro.app.ui.sales.evaluation

import android.os.Bundle
import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.resources.ResourceHelper
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.ChangePlanDetailsHeader
import com.evdaro.app.ui.sales.evaluation.devicemodels.ChangePlanDetailsSubscriber
import com.evdaro.app.ui.sales.evaluation.devicemodels.DiscountItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.FeatureItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.FeaturesHeader
import com.evdaro.app.util.AemImageUtils
import com.evdaro.app.util.Money
import com.evdaro.app.util.PhoneNumbers
import com.evdaro.care.R
import com.evdaro.core.account.entities.AccountSubscription
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.salescontent.AEMSalesContent
import com.evdaro.core.aem.usecases.AEMContentInteractor
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.sales.entities.Cart
import com.evdaro.core.sales.entities.CartPackage
import com.evdaro.core.sales.entities.lookup.MacDiscount
import com.evdaro.core.sales.usecases.CartInteractor
import com.evdaro.core.sales.usecases.LookupServicesInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import java.math.BigDecimal

class ReviewPlanPresenter(
    private val resManager: ResourceHelper,
    private val cartIteractor: CartInteractor,
    servicesInteractor: LookupServicesInteractor,
    private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
    private val accountSubsInteractor: GetAccountSubscriptionsInteractor,
    private val aemContentInteractor: AEMContentInteractor,
    private val environmentsInteractor: EnvironmentsInteractor
) : BasePresenter<ReviewPlanPresenter.ReviewPlanView>() {

    interface ReviewPlanView : AccountView {
        fun showCartSummary(cartSummary: CartSummary2)
        fun showCartItems(cartItems: List<ListItem>)
        fun showPlanChangeNotice(changeNotice: PlanChangeNotice)
    }

    inner class CartSummary2(val changeTotalText: String, val includesText: String)
    inner class PlanChangeNotice(val noticeText: String, val toolbarTitle: String)

    /**
     * Stored because the builders run later inside async callbacks and must read the same package
     * that loadCart was given.
     */
    private var packageId = ""

    /**
     * Replaces analyticsObject with the page-view event that describes this screen.
     */
    override fun clearViewState() {
        analyticsObject = PageViewEvent(
            "MyCarrierApp",
            "eStore",
            "Device",
            "Review your plan",
            null
        )
    }

    /**
     * Overwritten each time the details request succeeds, and also passed straight to
     * buildCartItems.
     */
    private var deviceDetailsResponse = DeviceDetailsResponse()

    /**
     * Assigned only in loadAemContent's success callback, and reading it earlier throws
     * UninitializedPropertyAccessException. The builders therefore run only after the zip with
     * aemContentSingle emits.
     */
    lateinit var aemSalesContent: AEMSalesContent

    /**
     * Starts as Single.never(), so a zip built before loadAemContent runs would never emit.
     * loadCart swaps in the real single through doOnSubscribe before its doOnSuccess builds the
     * zip.
     */
    private var aemContentSingle: Single<AEMSalesContent> = Single.never()

    /**
     * Row type for FeatureItems under the discontinued header (removed services and system-removed
     * discounts), while discountRowType marks active discounts.
     */
    private var serviceRowType = "service"

    private var discountRowType = "discounts"

    /**
     * Only attaches the view. Every later view call is null-safe, so results that arrive with no
     * view attached are dropped.
     */
    fun bindView(
        reviewPlanView: ReviewPlanPresenter.ReviewPlanView,
        analyticsOrderType: String
    ) {
        super.attachView(reviewPlanView)
    }

    fun loadCart(packageId: String) {
        this.packageId = packageId
        // The cart is paired with the subscriptions, and on success a nested details request
        // starts. The progress dialog is hidden when this outer chain terminates, without waiting
        // for that nested request.
        val cartSingle = cartIteractor.getCart("CURRENT")
                .flatMap { cart: Cart -> fetchSubscriptionsAndCart(cart) }
                .doOnSubscribe { this.loadAemContent() }
                .doOnSuccess { (subscriptions, cart) ->
                    val deviceIDs = subscriptions.map { it.itemId }
                    // Item ids are joined by commas, so ["a1","b2"] becomes "a1,b2". Because the
                    // content single is cached, the zip reuses the fetched content instead of
                    // requesting it again.
                    val detailsSingle = Singles.zip(deviceDetailsInteractor.getDeviceDetails(deviceIDs.joinToString(",")), aemContentSingle)
                            .doOnSuccess { (response: DeviceDetailsResponse, _) ->
                                deviceDetailsResponse = response
                                view?.showCartSummary(buildCartSummary(cart))
                                view?.showCartItems(buildCartItems(cart, subscriptions, response))
                            }
                    // Anything the builders throw inside doOnSuccess, for example a missing
                    // subscription, arrives here as an error.
                    addDisposable(detailsSingle.subscribeBy(onError = { e -> view?.getAnalyticsPair(ErrorMapper.mapError(e)) }))
                }
                .doOnSubscribe { view?.showProgressDialog(resManager.getString(R.string.progress_message)) }
                .doOnTerminate { view?.hideProgressDialog() }
        addDisposable(cartSingle.subscribeBy(onError = { e -> view?.buildAnalyticsPair(ErrorMapper.mapError(e), false) }))
    }

    private fun fetchSubscriptionsAndCart(cart: Cart): Single<Pair<List<AccountSubscription>, Cart>> {
        // The account id is resolved first and then used to request subscriptions, and the
        // already-fetched cart is wrapped so both come back as one pair.
        val subscriptions = userInteractor.accountId.flatMap { accountId: String -> accountSubsInteractor.getSubscriptions(accountId) }
        return Singles.zip(subscriptions, Single.just(cart))
    }

    private fun buildCartSummary(cart: Cart): CartSummary2 {
        val packages: List<CartPackage.SubPackage> = getSubPackagesForPackage(cart, packageId)
        // If any line still lacks a plan, no total can be priced, so the pending label is shown
        // with empty includes text.
        if (packages.any { it.plan == null }) {
            return CartSummary2(aemSalesContent.reviewPlanDetails.amountpendingLabel, "")
        }
        // Null monthly totals are skipped, so sub-packages due 40.00, null and 35.50 sum to 75.50.
        // The line count still counts all 3 packages.
        val price = packages
            .mapNotNull { it.monthlyTotalDue }
            .fold(BigDecimal.ZERO) { acc, subtotal -> acc.add(subtotal) }

        var lineLabel = aemSalesContent.reviewPlanDetails.lineCountMessage
        // With 2 packages, "{{numberOflines}}" in the AEM message becomes "2".
        lineLabel = lineLabel.replace("{{numberOflines}}", packages.size.toString())
        val changeTotalText = Money.format(price) + aemSalesContent.reviewPlanDetails.priceAddendum + " " + lineLabel
        val hasAutoPayDiscounts = hasAutoPayDiscounts(packages)
        val hasBYOD = packages.any { it.plan?.tiIndicator == true }

        var includesText = aemSalesContent.reviewPlanDetails.includesLabel
        // tiIndicator matters only when autopay is present: both flags give "autopay, taxes";
        // autopay alone gives autopay; every other case, tiIndicator included, gives taxes and
        // fees only.
        includesText += if (hasAutoPayDiscounts && hasBYOD) {
            aemSalesContent.reviewPlanDetails.autoPayDiscount + ", " + aemSalesContent.reviewPlanDetails.taxesAndFees
        } else if (hasAutoPayDiscounts) {
            aemSalesContent.reviewPlanDetails.autoPayDiscount
        } else {
            aemSalesContent.reviewPlanDetails.taxesAndFees
        }

        return CartSummary2(changeTotalText, includesText)
    }

    // Only the "CP" sub-packages of the matching package are shown.
    private fun getSubPackagesForPackage(cart: Cart, packageId: String): List<CartPackage.SubPackage> {
        // Null packages, no matching id or null subpackages all yield an empty list, which the
        // builders treat as zero lines.
        val cartPackage = cart.packages?.find { it.packageId == packageId }
        return cartPackage?.subpackages?.filter { it.subPackageType == "CP" } ?: emptyList()
    }

    private fun hasAutoPayDiscounts(packages: List<CartPackage.SubPackage>): Boolean {
        // A sub-package counts when at least one of its mac discounts lists "AUTOPAY" in its
        // catalogMacTypes. Null macDiscounts produce a null entry, which isNullOrEmpty rejects.
        return packages.map { subPackage ->
            subPackage.macDiscounts?.mapNotNull { discount ->
                discount.catalogMacTypes?.find { it == "AUTOPAY" }
            }
        }.any { !it.isNullOrEmpty() }
    }

    /**
     * Each CP sub-package adds a header item and then one subscriber item whose feature list holds
     * its active discounts and discontinued entries.
     */
    private fun buildCartItems(
        cart: Cart, subscriptions: List<AccountSubscription>, deviceDetailsResponse: DeviceDetailsResponse
    ): List<ListItem> {
        val items = mutableListOf<ListItem>()

        for (subPkg in getSubPackagesForPackage(cart, packageId)) {
            items.add(
                ChangePlanDetailsHeader(
                    subPkg.plan?.name ?: "",
                    aemSalesContent.reviewPlanDetails.planNotAssaignedMessage
                )
            )

            val currentSubscriberInfo = subPkg.currentSubscriberInfo
            // first throws NoSuchElementException when no subscription id equals the sub-package's
            // subscriberID, or when currentSubscriberInfo is null.
            val subscription = subscriptions.first {
                currentSubscriberInfo?.subscriberID == it.id
            }
            val featureItems = mutableListOf<ListItem>()

            // Combines the SOC-type valid mac discounts with the plan's post-purchase discounts
            // (flagged true) into one built list.
            val discountSoc = DiscountItem.DiscountItemBuilder(resManager).apply {
                addMacDiscounts(subPkg.getValidDiscounts().filter { it.macType == MacDiscount.MacType.SOC })
                val postPurchaseDiscounts = subPkg.plan?.postPurchaseDiscounts ?: emptyList()
                addPackageDiscounts(postPurchaseDiscounts, true)
            }.build()

            // The discounts header is added only when at least one discount is not system-removed.
            // Discounts without a title are skipped, and an amount of 5 is shown through
            // toMoneyString as -5.
            discountSoc.filter { !it.isSystemRemoved }.let {
                if (it.isNotEmpty()) {
                    featureItems.add(FeaturesHeader(aemSalesContent.cartItemDetails.discountsLabel))
                    it.forEach { discount ->
                        discount.title?.let { title ->
                            featureItems.add(
                                FeatureItem(
                                    discountRowType,
                                    title + " " + AemImageUtils.toMoneyString(discount.amount.negate())
                                )
                            )
                        }
                    }
                }
            }

            // The comparison uses the status string passed to the constructor.
            val discountsSuccessors = subPkg.services?.filter {
                it.serviceStatus == ServiceStatus.USERREMOVED.status || it.serviceStatus == ServiceStatus.SYSTEMREMOVED.status
            }

            // The same builder input is built a second time, and here only the system-removed
            // entries are kept.
            val discountSuccessors = DiscountItem.DiscountItemBuilder(resManager).apply {
                addMacDiscounts(subPkg.getValidDiscounts().filter { it.macType == MacDiscount.MacType.SOC })

                val postPurchaseDiscounts = subPkg.plan?.postPurchaseDiscounts ?: emptyList()
                addPackageDiscounts(postPurchaseDiscounts, true)
            }.build()

            val validDiscounts = discountSuccessors.filter { it.isSystemRemoved }

            // One discontinued header covers both removed services and system-removed discounts,
            // and it is added if either list is non-empty.
            if (discountsSuccessors?.isNotEmpty() == true || validDiscounts.isNotEmpty()) {
                featureItems.add(FeaturesHeader(aemSalesContent.cartItemDetails.discontinuedheaderLabel))
            }

            if (discountsSuccessors?.isNotEmpty() == true) {
                discountsSuccessors.forEach { successor ->
                    featureItems.add(FeatureItem(serviceRowType, successor.name.toString()))
                }
            }

            if (validDiscounts.isNotEmpty()) {
                validDiscounts.forEach { discount ->
                    discount.title?.let { title ->
                        featureItems.add(
                            (FeatureItem(
                                serviceRowType,
                                title + " " + AemImageUtils.toMoneyString(discount.amount.negate())
                            ))
                        )
                    }
                }
            }

            // The subscription's itemId serves as the ensemble id for the device lookup, and the
            // sub-package's monthly total is passed as the displayed price.
            items.add(
                buildSubscriptionItem(
                    deviceDetailsResponse,
                    subscription.itemId,
                    subscription,
                    subPkg.monthlyTotalDue,
                    "includes discount",
                    featureItems,
                    true
                )
            )
        }
        return items
    }

    /**
     * Assembles one subscriber row from the device metadata, the price text, the feature rows and
     * an optional manage action.
     */
    private fun buildSubscriptionItem(
        deviceDetailsResponse: DeviceDetailsResponse,
        ensembleId: String?,
        subscription: AccountSubscription,
        monthlyDiscount: BigDecimal?,
        includesText: String,
        featureList: List<ListItem>?,
        isManageEnable: Boolean
    ): ChangePlanDetailsSubscriber {
        data class DeviceInfo(val attributes: String, val image: String, val deviceName: String)

        // A null ensemble id gives blank device fields instead of a lookup in
        // deviceDetailsResponse.
        val deviceInfo =
            if (ensembleId == null) {
            DeviceInfo("", "", "")
        } else {
            val formattedStorage = deviceDetailsResponse.getDeviceDetailForEnsembleId(ensembleId).formattedStorage
            val deviceName = deviceDetailsResponse.getDeviceGroupForEnsembleId(ensembleId).groupName
            val colorInfo = deviceDetailsResponse.getSkuColorDataForEnsembleId(ensembleId)
            val skuImagePath = colorInfo.skuImagePath
            // Relative image paths are resolved against the AEM base URL.
            val (color, image) = colorInfo.safeColor to
                    if (skuImagePath.isEmpty()) skuImagePath else environmentsInteractor.getEnvironment().baseAEMUrl + skuImagePath
            // Attributes join storage and colour, for example "128GB | Black". An empty image path
            // stays empty rather than becoming the bare base URL.
            DeviceInfo(formattedStorage + " | " + color, image, deviceName)
        }

        // A null monthly amount means nothing is priced yet, so the pick-a-plan label is shown in
        // place of a price.
        val discountPrice: String = if (monthlyDiscount == null) {
            aemSalesContent.reviewPlanDetails.pickAPlanButton
        } else {
            AemImageUtils.toMoneyString(monthlyDiscount) + " " + aemSalesContent.reviewPlanDetails.priceAddendum
        }

        var manageAction: RunnableAction? =null
        if(isManageEnable)
            // Built only when isManageEnable is true. It opens PlanManageActivity for a result
            // with request code 9, passing the subscriber id under "selected_subscriber_id".
            manageAction = RunnableAction {
            val b = Bundle()
            b.putString("selected_subscriber_id", subscription.id)
            view?.makeActivityForResultAction(PlanManageActivity::class.java, b, 9)?.execute()
        }

        // The nickname is shown when present, and getDisplayName is used otherwise.
        return ChangePlanDetailsSubscriber(
            subscription.nickName?:subscription.getDisplayName(),
            PhoneNumbers.formatPhoneNumber(subscription.phoneNumber),
            deviceInfo.deviceName,
            deviceInfo.attributes,
            discountPrice,
            deviceInfo.image,
            "includesDiscount",
            true,
            featureList, manageAction

        )
    }

    /**
     * This constants holds the service status
     */
    enum class ServiceStatus(val status: String) {
        /**
         * The constructor argument is stored as the status property.
         */
        NEW("NEW"), CARRYFORWARD("CARRY_FORWARD"), USERREMOVED("USER_REMOVED"), SYSTEMREMOVED("SYSTEM_REMOVED")
    }

    /**
     * Each call fetches content for the current language-country code, and its success callback
     * also pushes the plan-change notice to the view.
     */
    private fun loadAemContent() {
        val language = LocaleUtil.getLanguageCountryCode()
        // cache() subscribes upstream once and replays the result, so this subscription and the
        // later zip in loadCart share a single fetch.
        val contentSingle = aemContentInteractor.getAEMSalesContent(language)
                .doOnSuccess { content ->
                    aemSalesContent = content
                    view?.showPlanChangeNotice(PlanChangeNotice(aemSalesContent.reviewPlanDetails.futureDatePlanRemovalMessage,aemSalesContent.reviewPlanDetails.planchangesTitle))
                }
                .cache()
        aemContentSingle = contentSingle
        addDisposable(contentSingle.subscribeBy(onError = { e ->
                    view?.getAnalyticsPair(ErrorMapper.mapError(e)) })
        )
    }
}
