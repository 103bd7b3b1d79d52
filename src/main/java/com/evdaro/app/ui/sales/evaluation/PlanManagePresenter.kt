/*
 * Drives the change-plan screen for one subscriber. selectSubscriber records the flow and
 * subscriber in the sales state, loads that line's subscription, current plan name, sales content
 * and offered plan options together, and then builds the header and one card per option. Tapping a
 * card stores the option in selectedPlan and enables the confirm button. Each confirm click runs
 * addSelectedPlan, which saves the plan and adds a change-plan package to the cart; a successful
 * add then reads the cart in validateCart to choose between showSuccess and onCartErrors.
 * aemSalesContent is filled by the first load and read later when cards and the button text are
 * built.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.app.ErrorMapper
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.core.activity.SalesPlanHelper
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanDetails2
import com.evdaro.app.util.formatPhoneNumber
import com.evdaro.care.R
import com.evdaro.core.account.usecases.GetAccountPlanInteractor
import com.evdaro.core.aem.entities.PlanServiceDetailsResponse
import com.evdaro.core.aem.entities.salescontent.AEMSalesContent
import com.evdaro.core.aem.usecases.AEMContentInteractor
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.aem.usecases.GetServiceDetailsInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.sales.entities.CartPackage
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.PackageResponse
import com.evdaro.core.sales.entities.PlanOptionSummaries
import com.evdaro.core.sales.entities.PlanOptionSummary
import com.evdaro.core.sales.usecases.CartInteractor
import com.evdaro.core.sales.usecases.LookupServicesInteractor
import com.evdaro.core.sales.usecases.SalesInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy

/**
 * Presenter of the plan-manage screen of a change-plan order: shows one subscriber's line with the
 * plans offered to it and adds the chosen plan to the cart as a change-plan package. A plan's
 * details screen (request 13) can add it for the same subscriber too, from the sales state saved
 * here.
 */
class PlanManagePresenter(
        private val environmentsInteractor: EnvironmentsInteractor,
        private val accountPlanInteractor: GetAccountPlanInteractor,
        private val lookupServicesInteractor: LookupServicesInteractor,
        private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
        private val aemContentInteractor: AEMContentInteractor,
        private val serviceDetailsInteractor: GetServiceDetailsInteractor,
        private val salesInteractor: SalesInteractor,
        private val salesPlanHelper: SalesPlanHelper,
        cartInteractor: CartInteractor
) : BasePresenter<PlanManagePresenter.EvaluationView>() {

    /**
     * Hands the constructor argument to the inherited cartInteractor property, which validateCart
     * reads.
     */
    init {
        this.cartInteractor = cartInteractor
    }

    /**
     * confirmClicks is subscribed once in attachView; showSuccess and onCartErrors are the two
     * outcomes of validateCart.
     */
    interface EvaluationView : AccountView {
        fun showHeader(info: PlanHeader)
        fun showItems(items: List<ListItem>)
        fun setConfirmButtonText(continueButtonText: String)
        fun setActionEnabled(enabled: Boolean)
        fun confirmClicks(): Observable<Unit>
        fun showSuccess()
        fun onCartErrors()
    }

    /**
     * A null image URL shows the placeholder.
     */
    data class PlanHeader(val name: String, val phoneNumber: String, val previousPlan: String, val imageUrl: String?)

    /**
     * Exactly one of the two fields is non-null.
     */
    data class PackageResult(val response: PackageResponse?, val throwable: Throwable?)

    /**
     * Assigned inside the first zip of selectSubscriber; as a lateinit, reading it before that
     * load has emitted throws UninitializedPropertyAccessException, so buildPlanCards and
     * setConfirmButtonText run only after the assignment.
     */
    lateinit var aemSalesContent: AEMSalesContent

    /**
     * Set by a card's selection action; continue stays disabled until then.
     */
    private var selectedPlan: PlanOptionSummary? = null

    /**
     * Resets the page-view analytics object that describes this screen.
     */
    override fun clearViewState() {
        analyticsObject = PageViewEvent("MyCarrierApp", "eStore", "Device", "Manage plans", null)
    }

    override fun attachView(view: EvaluationView) {
        super.attachView(view)
        // Because addSelectedPlan turns an error into a PackageResult value with onErrorReturn, a
        // failed add arrives here as an ordinary item and the click stream keeps running, so the
        // user can confirm again.
        addDisposable(view.confirmClicks()
                .flatMapSingle { addSelectedPlan() }
                .subscribe { result ->
                    val error = result.throwable
                    // On failure the button is re-enabled for a retry and the mapped error is
                    // shown with false, where the load failure in selectSubscriber passes true.
                    if (error != null) {
                        view.refreshContent()
                        view.setActionEnabled(true)
                        view.handleGlobalError(ErrorMapper.map(error), false)
                    } else {
                        // A successful add does not finish the order by itself; the cart is read
                        // again to decide the outcome.
                        validateCart()
                    }
                })
    }

    /**
     * Saves the change-plan flow and the subscriber, then loads the line's header and its plan
     * cards.
     */
    fun selectSubscriber(subscriberId: String) {
        // Saved before any load, because neither the plan-details action nor the cart call in
        // addSelectedPlan is passed the subscriber id.
        salesInteractor.saveSalesFlow(FlowType.CHANGE_PLAN)
        salesInteractor.saveCurrentSubscriber(subscriberId)
        // Kept off until selectPlan turns it on.
        view?.setActionEnabled(false)
        // Singles.zip waits for all four requests and combines them only when each succeeds; an
        // error from any one ends the chain in onError, which shows the mapped error.
        addDisposable(userInteractor.accountId
                .flatMap { accountId ->
                    Singles.zip(_subsInteractor.getSubscriptions(accountId),
                            accountPlanInteractor.getPlans(accountId),
                            aemContentInteractor.getAEMSalesContent(LocaleUtil.getLanguageCountryCode()),
                            lookupServicesInteractor.getTiTeServices(accountId, FlowType.CHANGE_PLAN, listOf(subscriberId))
                    ) { subscriptions, plans, content, options ->
                        aemSalesContent = content
                        // first throws NoSuchElementException when the account has no subscription
                        // with this id, which fails the Single and reaches onError.
                        val subscription = subscriptions.first { it.id == subscriberId }
                        // The plan now on the account whose lines include this subscriber.
                        val previousPlan = plans.firstOrNull { plan ->
                            plan.subscriptionList.orEmpty().any { it.subscriptionId == subscriberId }
                        }?.name.orEmpty()
                        // The next flatMap destructures this Triple and loads the device image and
                        // the plan cards together.
                        Triple(subscription, previousPlan, options)
                    }
                }
                .flatMap { (subscription, previousPlan, options) ->
                    Singles.zip(loadImageUrl(subscription.itemId), buildPlanCards(options)) { imageUrl, cards ->
                        PlanHeader(subscription.getDisplayName(), subscription.phoneNumber.formatPhoneNumber(),
                                previousPlan, imageUrl.ifEmpty { null }) to cards
                    }
                }
                .doOnSubscribe { view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message)) }
                .subscribeBy(onError = { view?.handleGlobalError(ErrorMapper.map(it), true) }) { (header, cards) ->
                    view?.showHeader(header)
                    // aemSalesContent is set by now, because this runs after the zip that assigns
                    // it.
                    view?.setConfirmButtonText(aemSalesContent.planDetails.planWallContinueButton)
                    view?.showItems(cards)
                    view?.refreshContent()
                })
    }

    /**
     * Relative image paths are resolved against the AEM base URL; no device gives "".
     */
    private fun loadImageUrl(itemId: String?): Single<String> =
            if (itemId == null) Single.just("") else deviceDetailsInteractor.getDeviceDetails(itemId).map {
                val path = it.getSkuColorDataForEnsembleId(itemId).skuImagePath
                // An empty path is returned unchanged, and selectSubscriber turns it into a null
                // imageUrl; otherwise the path is appended to the base, e.g. "/img/a.png" becomes
                // baseAEMUrl + "/img/a.png".
                if (path.isEmpty()) path else environmentsInteractor.getEnvironment().baseAEMUrl + path
            }

    /**
     * One card a plan, for the subscriber's line (the first line detail), in the order offered.
     */
    private fun buildPlanCards(options: PlanOptionSummaries): Single<List<PlanDetails2>> =
            Observable.fromIterable(options.planOptionSummaries)
                    .concatMapSingle { option ->
                        val lineDetail = option.planDetails.linesDetail.first()
                        // Only the first line detail's planSOCSKU is looked up. A response without
                        // a matching entry falls back to a default Values, so the card is still
                        // built; an error from this request fails the whole list.
                        serviceDetailsInteractor.getPlanServiceDetails(lineDetail.planSOCSKU).map { response ->
                            val values = response.findServiceDetailByEnsembleId(lineDetail.planSOCSKU)?.values
                                    ?: PlanServiceDetailsResponse.PlanServiceDetail.Values()
                            // The selection action captures this option, so a tap records exactly
                            // which plan confirm will add.
                            salesPlanHelper.buildPlanCard(option.planDetails, lineDetail, values,
                                    SalesPlanHelper.PlanServicesListItemContent.factory.create(aemSalesContent.planDetails),
                                    salesPlanHelper.createPlanDetailsAction(view, lineDetail, option.planDetails, values, ""),
                                    RunnableAction { selectPlan(option) })
                        }
                    }
                    .toList()

    /**
     * A later tap replaces an earlier choice, so only the last card picked is added.
     */
    private fun selectPlan(option: PlanOptionSummary) {
        selectedPlan = option
        view?.setActionEnabled(true)
    }

    /**
     * Called only from the confirm stream. The button is enabled only after selectPlan has run, so
     * selectedPlan is set by then; !! throws if it is not.
     */
    private fun addSelectedPlan(): Single<PackageResult> {
        // The plan is saved to the sales state while the Single is being built, ahead of the cart
        // call that runs when it is subscribed.
        salesInteractor.savePlan(selectedPlan!!.planDetails.linesDetail.first().planSOCSKU)
        return salesPlanHelper.addPackageToCart(CartPackage.CartPackageType.CHANGE_PLAN)
                .map(PackageResponseMapper3.INSTANCE)
                .onErrorReturn(ThrowableResultMapper.INSTANCE)
                .doOnSubscribe {
                    // The button stays off while the add runs; only the failure branch in
                    // attachView turns it back on.
                    view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))
                    view?.setActionEnabled(false)
                }
    }

    /**
     * A cart left with errors (other lines still need a plan) goes back to the review, which
     * reloads it; a valid cart ends the review.
     */
    private fun validateCart() {
        // A failed read refreshes the screen and shows the error. A cart whose status is null
        // counts as having no errors and ends in showSuccess.
        addDisposable(cartInteractor.getCart("CURRENT")
                .subscribeBy(onError = {
                    view?.refreshContent()
                    view?.handleGlobalError(ErrorMapper.map(it), false)
                }) { cart ->
                    if (cart.status?.errors.isNullOrEmpty()) view?.showSuccess() else view?.onCartErrors()
                })
    }
}
