/*
 * Loads the current cart, the plans offered for the subscriptions its status lists as violations
 * (one lookup per device group type), the account's subscriptions and the sales content. It then
 * shows a page header, a price summary and rows: a header with subscriber rows for each plan
 * group, and one for each change-plan package already in the cart. loadCart runs this chain and,
 * on success, pushes the combined data into kitchenSinkSubject; attach pairs that latest data with
 * continue clicks and sends a change-plan package to the cart. Device details are fetched only
 * after the cart arrives, so rows can appear after the totals. aemSalesContent is shared state
 * that the row and total builders read.
 */
package com.evdaro.app.ui.sales.evaluation

import android.os.Bundle
import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanHeader
import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanSubscriber
import com.evdaro.app.util.Money
import com.evdaro.app.util.formatPhoneNumber
import com.evdaro.app.util.toMoneyString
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
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.PackageRequest
import com.evdaro.core.sales.entities.PackageResponse
import com.evdaro.core.sales.entities.PlanOptionSummaries
import com.evdaro.core.sales.entities.PlanOptionSummary
import com.evdaro.core.sales.entities.ViolationSubscription
import com.evdaro.core.sales.usecases.CartInteractor
import com.evdaro.core.sales.usecases.LookupServicesInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.math.BigDecimal

/**
 * loadCart reaches the view through a nullable reference, so screen updates made before attachView
 * are dropped, while the loaded data still reaches kitchenSinkSubject.
 */
class PlanChangesReviewPresenter(
        cartInteractor: CartInteractor,
        private val lookupServicesInteractor: LookupServicesInteractor,
        private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
        private val accountSubscriptionsInteractor: GetAccountSubscriptionsInteractor,
        private val aemContentInteractor: AEMContentInteractor,
        private val environmentsInteractor: EnvironmentsInteractor
) : BasePresenter<PlanChangesReviewPresenter.PlanChangesView>() {

    init {
        // The constructor parameter is not a property; it is stored in the inherited
        // cartInteractor, which loadCart and AddChangePlanFunction read.
        this.cartInteractor = cartInteractor
    }

    /**
     * Texts for the page header, all taken from the sales content in fetchAemContent; cardTitle
     * and toolbarTitle get the same value there.
     */
    inner class PageHeaderState(val pageHeader: String, val pageSubHeader: String, val cardTitle: String,
                                val autoPayText: String, val continueButton: String, val noticeText: String,
                                val toolbarTitle: String)

    /**
     * Only changeTotalText and hasAutopayDiscount are kept as properties.
     */
    inner class PlanChangeTotal(val changeTotalText: String,
                                val hasAutopayDiscount: Boolean,
                                hasLinesDiscount: Boolean,
                                hasTi: Boolean)


    /**
     * One plan group: the chosen plan option for a device group type (null when the lookup offered
     * none), that type, and the group's violating subscriptions.
     */
    private data class PlanDetails(val plan: PlanOptionSummary?,
                                   val type: String,
                                   val vioSubs: List<ViolationSubscription>)

    /**
     * Everything the continue click needs, emitted by loadCart after the view has been updated.
     */
    private data class KitchenSink(val vioPlans: List<PlanDetails>,
                                   val subs: List<AccountSubscription>,
                                   val cart: Cart)

    interface PlanChangesView : AccountView {
        fun showPageHeader(state: PageHeaderState)

        fun showChangeTotal(total: PlanChangeTotal)
        fun showItems(rows: List<ListItem>)
        fun setContinueEnabled(enabled: Boolean)
        fun showPlanChanged()
        /**
         * Each emission, combined with the latest loaded data, starts one add-package request; a
         * newer emission cancels a request still running.
         */
        fun continueClicks(): Observable<Unit>
    }

    /**
     * Keeps the latest loaded data and replays it to a new subscriber, so the stream built in
     * attach gets it whether loadCart finished before or after attach.
     */
    private val kitchenSinkSubject = BehaviorSubject.create<KitchenSink>()


    /**
     * Set in fetchAemContent, and by loadCart before the cart's rows and totals are built. Building
     * rows, totals or device items before either succeeds throws UninitializedPropertyAccessException.
     */
    lateinit var aemSalesContent: AEMSalesContent

    /**
     * Without an ensemble id the device texts and image stay empty. The row opens
     * PlanManageActivity for a result with request code 9 and the subscriber id only when
     * hasAction is true; a null price shows the pick-a-plan text instead of a price.
     */
    private fun buildDeviceItem(deviceDetails: DeviceDetailsResponse,
                                ensembleId: String?,
                                subscription: AccountSubscription,
                                price: BigDecimal?,
                                discountPrice: String,
                                hasAction: Boolean): PlanSubscriber {

        val deviceInfo = if (ensembleId == null) {
            DeviceInfo("", "", "")
        } else {
            val deviceDetail = deviceDetails.getDeviceDetailForEnsembleId(ensembleId)
            val deviceGroup = deviceDetails.getDeviceGroupForEnsembleId(ensembleId)

            val skuColorData = deviceDetails.getSkuColorDataForEnsembleId(ensembleId)
            val color = skuColorData.safeColor
            val swatchUrl = skuColorData.skuImagePath

            // Destructures a pair: the colour name, and the swatch path prefixed with the
            // environment's base content URL, or the empty path kept as is.
            val (colorName, colorUrl) = color to if (swatchUrl.isNotEmpty())
                environmentsInteractor.getEnvironment().baseAEMUrl + swatchUrl else swatchUrl

            DeviceInfo(
                    deviceDetail.formattedStorage + " | " + colorName,
                    colorUrl,
                    deviceGroup.groupName

            )
        }
        val clickAction: () -> Unit = {
            val extras = Bundle().apply {
                putString("selected_subscriber_id", subscription.id)
            }

            view?.makeActivityForResultAction(PlanManageActivity::class.java, extras, 9)?.execute()


        }

        val action = if (hasAction) {
            RunnableAction(clickAction)
        } else {
            null
        }
        val pickPlanButton = if (price == null) {
            aemSalesContent.reviewPlanDetails.pickAPlanButton
        } else {
            (Money.formatAmount(price).toString() + aemSalesContent.reviewPlanDetails.priceAddendum).format()
        }
        return PlanSubscriber(
                subscription.getDisplayName(),
                subscription.phoneNumber.formatPhoneNumber(),
                deviceInfo.deviceName,
                deviceInfo.attributes,
                pickPlanButton,
                deviceInfo.image,
                discountPrice,
                action
        )
    }

    /**
     * Merges both violation lists into a set, so an entry present in both appears once by equals.
     * Throws NullPointerException when the cart has no status.
     */
    private fun getViolationSubscriptions(cart: Cart): Set<ViolationSubscription> = (cart.status!!.titeViolationSubs + cart.status!!.accountPlanExclusiveViolationSubs).toSet()


    /**
     * Collects the "CP" subpackages, the type AddChangePlanFunction sends, from every package;
     * packages with null subpackages are skipped, and null packages throw.
     */
    private fun getCartSubPackages(cart: Cart): List<CartPackage.SubPackage> = cart.packages!!.mapNotNull { it.subpackages }
            .flatten()
            .filter { it.subPackageType == "CP" }

    /**
     * Prefers the recommended plan, otherwise the first one. Null when the list is empty, which
     * shows the group as not assigned.
     */
    private fun findRecommendedPlan(summaries: PlanOptionSummaries): PlanOptionSummary? = (summaries.planOptionSummaries.firstOrNull { it.planDetails.recommended }
            ?: summaries.planOptionSummaries.firstOrNull())

    /**
     * Example: one group with two subscriptions plus one cart subpackage gives header, row, row,
     * header, row, five items. Every subscriber must be in allSubs, because first throws
     * NoSuchElementException otherwise.
     */
    private fun buildRows(cart: Cart, planItems: List<PlanDetails>, allSubs: List<AccountSubscription>, deviceDetails: DeviceDetailsResponse): List<ListItem> {

        val headers = mutableListOf<ListItem>()

        // Taken from the first group's plan only and put on every row: the autopay label plus the
        // price of the first line's first required add-on, or empty when there is no group, no
        // autopay discount, no lines or no such add-on.
        val discountLabel = planItems.firstOrNull()?.plan?.planDetails?.let { plan ->
            if (plan.hasAutopayDiscount() && plan.linesDetail.isNotEmpty() && plan.linesDetail[0].systemRequiredAddons.isNotEmpty()) {
                "${aemSalesContent.reviewPlanDetails.autoPlanDiscountLabel} - ${Money.formatAmount(plan.linesDetail[0].systemRequiredAddons[0].price)}"
            } else {
                ""
            }
        } ?: ""
        planItems.forEach { data ->

            val header = if (data.plan == null) {
                aemSalesContent.reviewPlanDetails.planNotAssaignedMessage
            } else {
                data.plan.planDetails.planName
            }

            // The second argument is the not-assigned message whichever title is shown.
            headers += PlanHeader(header, aemSalesContent.reviewPlanDetails.planNotAssaignedMessage)

            data.vioSubs.forEach {
                val planSubscriber = allSubs.first {
                    sub: AccountSubscription -> it.subscriberId == sub.id
                }

                // Group rows use the violation's own item id, the group's total final price and a
                // click action.
                headers += buildDeviceItem(deviceDetails,
                        it.itemId,
                        planSubscriber,
                        data.plan?.planDetails?.totalFinalPrice,
                        discountLabel,
                        true)

            }

        }
        // Cart rows take the item id from the matched account subscription, carry the cart plan's
        // price and have no click action.
        getCartSubPackages(cart).forEach {

            val header = it.plan?.name.orEmpty() + " - (${aemSalesContent.reviewPlanDetails.inYourCartLabel})"

            headers += PlanHeader(header, aemSalesContent.reviewPlanDetails.planNotAssaignedMessage)

            val planSubscriber = allSubs.first {
                sub: AccountSubscription -> it.currentSubscriberInfo?.subscriberID == sub.id
            }
            headers += buildDeviceItem(deviceDetails,
                    planSubscriber.itemId,
                    planSubscriber,
                    it.plan?.price,
                    discountLabel,
                    false)

        }
        return headers
    }

    /**
     * Result of one add-package request with exactly one side set; wrapping errors here keeps them
     * from ending the click stream.
     */
    data class Either(val success: PackageResponse?, val fail: Throwable?)

    /**
     * Example: with two subscribers in the first group and one in the second, the soc values come
     * from lines 0 and 1 of the first group's plan and line 0 of the second's, on every click.
     */
    private inner class AddChangePlanFunction(private val view: PlanChangesView, index: Int = 0) : Function<Pair<Unit, KitchenSink>, SingleSource<out Either>> {
        // Index into the group's plan lines; it starts over for each group on every click
        private var lineCounter = index

        /**
         * Builds one CP subpackage per violating subscription of each group that has a plan,
         * carrying that line's plan SOC; groups without a plan add nothing. The plan needs at
         * least as many lines as the group has subscriptions, because get throws past the end.
         */
        override fun apply(it: Pair<Unit, KitchenSink>): SingleSource<out Either> {
            val kitchenSink = it.second
            val subPackages = kitchenSink.vioPlans.flatMap { data ->
                lineCounter = 0

                val subsInfo = data.vioSubs.map {
                    CartPackage.SubPackage.CurrentSubscriberInfo(it.subscriberId)
                }

                subsInfo.mapNotNull {
                    val soc = data.plan?.planDetails?.linesDetail?.get(lineCounter)?.planSOCSKU
                    lineCounter++
                    val newPlan = if (data.plan != null) {
                        CartPackage.SubPackage(
                                subPackageType = "CP",
                                plan = CartPackage.SubPackage.Plan(planSOCSKU = soc),
                                currentSubscriberInfo = it

                        )
                    } else {
                        null
                    }
                    newPlan
                }
            }

            val cartPack = CartPackage(
                    packageType = CartPackage.CartPackageType.CHANGE_PLAN,
                    packageSource = "ECMA",
                    subpackages = subPackages

            )
            // A missing cart id is sent as an empty string. Errors become an Either so
            // switchMapSingle does not end the outer stream; doFinally also runs when a newer
            // click disposes this request, so the dialog is hidden and continue re-enabled in
            // every case.
            return cartInteractor.addPackage(kitchenSink.cart.cartId ?: "",
                    null, PackageRequest(listOf(cartPack)))
                    .doOnSubscribe(ShowProgressConsumer())
                    .doFinally(HideProgressAction())
                    .map { Either(it, null) }
                    .onErrorReturn { Either(null, it) }
        }

        /**
         * Runs on subscribe, so continue stays disabled while the request runs.
         */
        inner class ShowProgressConsumer : Consumer<Disposable> {
            override fun accept(t: Disposable?) {
                view.showProgressDialog(resourceStringManager.getString(R.string.progress_message))
                view.setContinueEnabled(false)
            }
        }

        inner class HideProgressAction : Action {
            override fun run() {
                view.hideProgressDialog()
                view.setContinueEnabled(true)
            }
        }

    }

    /**
     * combineLatest emits once both a click and loaded data exist, then again whenever either
     * emits a new value, and each emission starts one request. Failures go to buildAnalyticsPair;
     * a success calls showPlanChanged.
     */
    fun attach(view: PlanChangesView, analyticsOrderType: String) {
        attachView(view)


        val planChangeLineCounter = 0

        addDisposable(Observables.combineLatest(view.continueClicks(), kitchenSinkSubject)
                .switchMapSingle(AddChangePlanFunction(view, planChangeLineCounter))
                .doOnNext { result ->
                    when {
                        result.fail != null -> view.buildAnalyticsPair(ErrorMapper.map(result.fail), false)
                        result.success != null -> view.showPlanChanged()
                    }
                }
                .subscribe())

    }

    /**
     * As filled in buildDeviceItem: attributes holds storage and colour text, image the swatch
     * URL, deviceName the device group name.
     */
    data class DeviceInfo(val attributes: String, val image: String, val deviceName: String)


    /**
     * Subscribes to the shared content request; on success stores the content and shows the header
     * built from it. A failure is reported with getAnalyticsPair and also fails the loadCart zip.
     */
    private fun fetchAemContent(salesContent: Single<AEMSalesContent>) {

        addDisposable(salesContent
                .doOnSuccess {
                    aemSalesContent = it


                    view?.showPageHeader(PageHeaderState(aemSalesContent.reviewPlanDetails.reviewPlanChangesTitle,
                            aemSalesContent.reviewPlanDetails.reviewPlanChangeDescription,
                            aemSalesContent.reviewPlanDetails.planchangesTitle,
                            aemSalesContent.reviewPlanDetails.includesLabel + aemSalesContent.reviewPlanDetails.autoPayDiscount,
                            aemSalesContent.reviewPlanDetails.confirmButton,
                            aemSalesContent.reviewPlanDetails.futureDatePlanRemovalMessage,
                            aemSalesContent.reviewPlanDetails.planchangesTitle))
                }
                .subscribeBy(onError = { view?.getAnalyticsPair(ErrorMapper.map(it)) }))

    }


    /**
     * Example: cart CP prices 30 and null and groups priced 50 and 40 sum to 120, the null being
     * dropped.
     */
    private fun buildPriceSummary(cart: Cart, planItems: List<PlanDetails>) : PlanChangeTotal {
        val subPackages = getCartSubPackages(cart)
        val currentPrices = subPackages.map { it.plan?.price }

        // Any group without a plan short-circuits to the pending label with all flags false.
        if(planItems.any {it.plan == null}) {
            return PlanChangeTotal(aemSalesContent.reviewPlanDetails.amountpendingLabel,false,false,false)
        }

        val prices = planItems.mapNotNull { it.plan?.planDetails?.totalFinalPrice }
        val changePrice = (currentPrices + prices).filterNotNull().fold(BigDecimal.ZERO) { total, next -> total + next }

        // Counts each cart subpackage, priced or not, plus each distinct violating subscription;
        // e.g. 2 subpackages and 3 subscriptions make 5, which replaces {{numberOflines}}.
        val linesCount = subPackages.size + planItems.flatMap { it.vioSubs }.toSet().size

        val additionalText =
                aemSalesContent.reviewPlanDetails.lineCountMessage.replace("{{numberOflines}}", linesCount.toString())


        val changeTotalText = "${changePrice.toMoneyString()}${aemSalesContent.reviewPlanDetails.priceAddendum} $additionalText"

        val hasAutoPay = planItems.any { it.plan?.planDetails?.hasAutopayDiscount() ?: false }
        val hasLinesDiscount = planItems.any { it.plan?.planDetails?.hasLinesDiscount() ?: false }
        val hasTi = planItems.any { it.plan?.planDetails?.hasTI() == true }
        return PlanChangeTotal(changeTotalText,hasAutoPay,hasLinesDiscount,hasTi)

    }

    /**
     * Content loading starts when this chain is subscribed and runs alongside the cart request; the
     * cart is shown only once the sales content has arrived too.
     */
    fun loadCart(){
        // One request serves both the page header and the cart.
        val salesContent = aemContentInteractor.getAEMSalesContent(LocaleUtil.getLanguageCountryCode()).cache()

        // The zip with the cached content sets aemSalesContent before the doOnSuccess steps below
        // build totals and rows. Any failure here, including the content request, goes to
        // buildAnalyticsPair, and then no data reaches kitchenSinkSubject.
        addDisposable(cartInteractor.getCart("CURRENT").flatMap(this::loadCartData)
                .doOnSubscribe {
                    fetchAemContent(salesContent)
                }
                .zipWith(salesContent) { sink, content -> sink.also { aemSalesContent = content } }
                .doOnSuccess {
                    val cart = it.cart
                    val planItems = it.vioPlans

                    view?.showChangeTotal(buildPriceSummary(cart, planItems))


                    val subs = it.subs
                    // Requests details for all subscription item ids joined with commas, e.g.
                    // "a,b"; rows appear only when this succeeds, and a failure is reported while
                    // the totals stay shown.
                    val deviceDetails = deviceDetailsInteractor.getDeviceDetails(subs.map { it.itemId }.joinToString(",")).doOnSuccess {

                        view?.showItems(buildRows(cart, planItems, subs, it))
                    }
                    addDisposable(deviceDetails.subscribeBy(onError = { view?.getAnalyticsPair(ErrorMapper.map(it)) }))

                    // Validate that all lines have plans
                    val incompletePlans = planItems.any { it.plan == null }


                    // Continue is enabled only when every group has a plan, which includes the
                    // case of no groups.
                    view?.setContinueEnabled(!incompletePlans)

                }
                .doOnSuccess { kitchenSinkSubject.onNext(it) }
                .doOnSubscribe { view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message)) }
                .doFinally {
                    view?.hideProgressDialog()
                }
                .subscribeBy(onError = {
                    view?.buildAnalyticsPair(ErrorMapper.map(it),false)
                }))
    }

    /**
     * Subscribes to the account id once for each of the two requests and zips their results with
     * the cart; either request failing fails the whole result.
     */
    private fun loadCartData(cart: Cart):Single<KitchenSink> {
        val violators = getViolationSubscriptions(cart)

        val accountSubs = userInteractor.accountId.flatMap { accountId -> accountSubscriptionsInteractor.getSubscriptions(accountId) }
        val planItems = userInteractor.accountId.flatMap(FetchTiteServicesFunction(this, violators))

        return Single.zip(planItems, accountSubs, Single.just(cart), CombineToKitchenSink())

    }

    /**
     * Packs the zipped values in zip order: plan groups, subscriptions, cart.
     */
    private class CombineToKitchenSink : Function3<List<PlanDetails>, List<AccountSubscription>,Cart,KitchenSink> {
        override fun apply(violationPlans: List<PlanDetails>,
                           allSubs: List<AccountSubscription>, cart: Cart): KitchenSink {
            return KitchenSink(violationPlans, allSubs, cart)
        }
    }


    /**
     * Runs one service lookup per device group type and zips the results. With no violating
     * subscriptions there is nothing to look up, and the list is empty.
     */
    private class FetchTiteServicesFunction(private val presenter: PlanChangesReviewPresenter, private val set: Set<ViolationSubscription>) : Function<String, SingleSource<out List<PlanDetails>>> {
        /**
         * Example: violations s1 and s2 of type X and s3 of type Y give two lookups, X with [s1,
         * s2] and Y with [s3]; groups keep the order in which their types first appear, and zip
         * keeps that order in the result.
         */
        override fun apply(accountId: String): SingleSource<List<PlanDetails>> {
            val planItems = set.groupBy { it.deviceGroupType }
                    .map {
                        presenter.lookupServicesInteractor.getTiTeServices(accountId ?: "",
                                FlowType.CHANGE_PLAN,
                                it.value.map { it.subscriberId })
                                .map(ToPlanDetailsFunction(presenter, it.key, it.value))
                    }

            // Single.zip over an empty list signals NoSuchElementException instead of emitting, so
            // the empty case is answered directly.
            return if (planItems.isEmpty()) Single.just(emptyList()) else Single.zip(planItems, ToListFunction())
        }

        private class ToPlanDetailsFunction(private val presenter: PlanChangesReviewPresenter, private val key: String, private val subscriptions: List<ViolationSubscription>) : Function<PlanOptionSummaries, PlanDetails> {
            override fun apply(it: PlanOptionSummaries): PlanDetails {
                return PlanDetails(presenter.findRecommendedPlan(it), key, subscriptions)
            }
        }

        /**
         * Zip hands the results over as an untyped array in source order; each entry is a
         * PlanDetails from ToPlanDetailsFunction.
         */
        private class ToListFunction : Function<Array<Any>, List<PlanDetails>> {
            override fun apply(it: Array<Any>): List<PlanDetails> {
                return it.map { it as PlanDetails }
            }
        }

    }

    /**
     * Resets the analytics object to this screen's page-view event.
     */
    override fun clearViewState() {
        analyticsObject = PageViewEvent("MyCarrierApp",
                "eStore", "Device", "Review your plan", null
        )

    }


}
