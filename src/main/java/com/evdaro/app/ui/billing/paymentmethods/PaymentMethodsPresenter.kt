/*
 * Presenter for a payment-methods list screen. It loads the account's payment methods and turns
 * each into a list item, with the primary method moved to the top and an add entry and a
 * make-payment entry at the end. Each item has actions to save, select or delete it. Deleting
 * first checks for scheduled future payments. Successful saves and deletes reload the list, and a
 * successful save then runs Qualtrics targeting. The commands share selectedIndex, which
 * selectItem must set before they run, and error paths set subSection, which clearViewState later
 * puts into the analytics page event.
 */
package com.evdaro.app.ui.billing.paymentmethods

import com.qualtrics.digital.IQualtricsCallback
import com.qualtrics.digital.Qualtrics
import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.actions.ValueAction
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.billing.editpayments.SchedulePaymentActivity
import com.evdaro.app.ui.billing.payments.AddPaymentItem
import com.evdaro.app.ui.billing.paymentmethods.items.CreditCardItem
import com.evdaro.app.ui.billing.paymentmethods.items.GenericPaymentMethodItem
import com.evdaro.app.ui.billing.paymentmethods.items.PaymentMethodItem
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.CardExpiryUtils
import com.evdaro.app.util.RxTransformers
import com.evdaro.care.R
import com.evdaro.core.payments.entities.PaymentMethod
import com.evdaro.core.payments.entities.PaymentMethodPost
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor
import com.evdaro.core.payments.usecases.PaymentsInteractor
import io.reactivex.Observable

class PaymentMethodsPresenter(
        private val paymentMethodsInteractor: PaymentMethodsInteractor,
        private val paymentsInteractor: PaymentsInteractor
) : BasePresenter<PaymentMethodsPresenter.PaymentMethodsView>() {

    /**
     * Shared by every item, so it saves whichever item sits at selectedIndex in the view, not
     * necessarily the item whose button was pressed.
     */
    private val saveCommand = RunnableAction { updatePaymentMethod() }
    private val selectCommand = RunnableAction { view?.showSelection(selectedIndex) }
    private val addCommand = RunnableAction { view?.showEditScreen() }
    /**
     * Reads the lateinit paymentsMethods. It is only attached in the completion step of
     * loadPaymentMethods, after the map step has assigned that list.
     */
    private val emptyAddCommand = RunnableAction { view?.setEmptyState(paymentsMethods.isEmpty())}
    lateinit var qualtrics: Qualtrics
    /**
     * Position last passed to selectItem, used to index both the view's items and the local items
     * list. It starts at 0.
     */
    private var selectedIndex = 0
    private val items = mutableListOf<ListItem>()
    private lateinit var paymentsMethods : List<PaymentMethod>
    /**
     * Holds -1 until a load finds the requested method. It is the method's position in the list
     * the interactor returned, counted before primary items are moved to the front.
     */
    var pendingIndex = -1
        private set

    /**
     * Analytics sub-section label. The error paths set it just before processGlobalError.
     */
    private var subSection = ""


    /**
     * The progress dialog is shown before the asynchronous evaluation. Both outcomes call
     * refreshContent, and the survey is shown only when targeting passes.
     */
    private fun checkQualtricsTargeting() {
        view?.apply {
            showProgressDialog(resourceStringManager.getString(R.string.progress_message))
        }
        qualtrics.evaluateTargetingLogic(IQualtricsCallback { qualtricsTargetingResult ->
            if (qualtricsTargetingResult.passed()) {
                view?.refreshContent()
                view?.showQualtricsSurvey(qualtrics)
            } else {
                view?.refreshContent()
            }
        })
    }

    /**
     * Runs from an item's delete action with that item's method. If any future payment points at
     * the method, a warning is shown instead of the delete confirmation. For example, with three
     * future payments of which one matches method.id, the filtered list has size 1, so the warning
     * appears.
     */
    private fun checkFuturePayments(method: PaymentMethod) {
        view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))

        val disposable = userInteractor.accountId
                .flatMap { accountId ->
                    paymentsInteractor.getFuturePayments(accountId)
                }
                .flatMapObservable {
                    // Emits the future payments one at a time so the filter can test each one.
                    // toList then gathers the matches back into a single list.
                    Observable.fromIterable(it)
                }
                .filter {
                    it.paymentMethodId == method.id
                }
                .toList()
                .subscribe({
                    view?.refreshContent()
                    AppLogger.logDebug("amk", "CHECKING PM ID "+ method.id)
                    AppLogger.logDebug("amk", "FUTURE PAYMENTS "+it.size.toString())
                    if (it.isNotEmpty()) {
                        view?.showFuturePaymentsWarning()

                    } else {
                        view?.showDeleteConfirmation(selectedIndex)
                    }
                }, {
                    view?.refreshContent()
                    subSection = "Warning"
                    processGlobalError(ErrorMapper.toGlobalError(it))
                })
        addDisposable(disposable)
    }

    private fun updatePaymentMethod() {
        // Reads the item from the view rather than from the local items list. An AddPaymentItem or
        // a null item fails the type check, and nothing is sent.
        val selectedItem = view?.getItemAt(selectedIndex)

        if(selectedItem is PaymentMethodItem){

            val selectedPM = selectedItem.paymentMethod

            val pma = PaymentMethodPost().apply {
                type = selectedPM.type
                number = selectedPM.number
                expDate = selectedPM.expDate
                nickname = selectedPM.nickname
                isPrimary = selectedPM.isPrimary
                zip = selectedPM.zip
                securityCode = selectedPM.securityCode
                isPinlessDebit = selectedPM.isPinlessDebit
                // Converts the tri-state owner flag to a Boolean. A null or any value other than
                // TRUE becomes false.
                isCardAOOwned = selectedPM.isCardAOOwned != null && selectedPM.isCardAOOwned == PaymentMethod.PoofType.TRUE
                // Autopay is sent explicitly as null in an update.
                isAutopay = null
                paymentMethodToken = selectedPM.paymentMethodToken
            }

            view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))

            val disposable = userInteractor.accountId
                    .flatMapCompletable {
                        // A missing id is sent as an empty string.
                        paymentMethodsInteractor.updatePaymentMethod(it, selectedPM.id
                                ?: "", pma, false)
                    }
                    .subscribe({
                        view?.showSaveSuccess()
                        view?.refreshContent()
                        view?.showAccountUpdated()
                        // The list is reloaded on both success and failure, so it reflects the
                        // server state either way.
                        loadPaymentMethods(null)
                        checkQualtricsTargeting()
                    }, {
                        // The sub-section is chosen by card type. Any other type leaves the
                        // previous label in place.
                        if(pma.type == PaymentMethod.TypeEnum.CREDIT_CARD)
                        {
                            subSection = "Manage CC"
                        }
                        if(pma.type == PaymentMethod.TypeEnum.DEBIT_CARD)
                        {
                            subSection = "Manage ACH"
                        }
                        processGlobalError(ErrorMapper.toGlobalError(it))
                        loadPaymentMethods(null)
                    })

            addDisposable(disposable)
        }

    }

    fun deletePaymentMethod() {
        // Indexes the presenter's own items list, which loadPaymentMethods rebuilt. If the entry
        // at selectedIndex is not a PaymentMethodItem, nothing happens.
        val paymentMethodItem = items[selectedIndex] as? PaymentMethodItem
        paymentMethodItem?.let {

            // Autopay is only sent in the deletion payload when it is true.
            val paymentMethod = PaymentMethod().apply {
                type = paymentMethodItem.paymentMethod.type
                if (paymentMethodItem.paymentMethod.isAutopay == true)
                {
                    isAutopay = paymentMethodItem.paymentMethod.isAutopay
                }
            }

            view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))

            val disposable = userInteractor.accountId
                    .flatMapCompletable {
                        paymentMethodsInteractor.deletePaymentMethod(
                                it,
                                paymentMethodItem.paymentMethod.id ?: "",
                                paymentMethod,
                                paymentMethodItem.paymentMethod.isAutopay ?: false)
                    }
                    .subscribe({
                        // Only a successful delete reloads the list. A failure leaves the current
                        // items on screen.
                        loadPaymentMethods(null)
                    }, {
                        subSection = "Warning"
                        processGlobalError(ErrorMapper.toGlobalError(it))
                    })
            addDisposable(disposable)

        }
    }

    /**
     * Clears items and pendingIndex before the request, so a failed load leaves the local list
     * empty. Pass a method id to have its position recorded in pendingIndex.
     */
    fun loadPaymentMethods(paymentMethodId: String?) {
        items.clear()
        pendingIndex = -1
        view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))


        val disposable = userInteractor.accountId
                .flatMap {
                    paymentMethodsInteractor.getPaymentMethods(it)
                }
                .map {
                    // Side effect: keeps the full list so the completion step can tell whether the
                    // account has any methods.
                    this.paymentsMethods = it.paymentMethods
                    it.paymentMethods
                }
                // Pairs each payment method with its position in the list.
                .compose(RxTransformers.indexed())

                .flatMapObservable {
                    Observable.fromIterable(it)
                }
                .map {
                    // Only an unexpired method whose id equals paymentMethodId marks a pending
                    // position.
                    if (CardExpiryUtils.isUnexpired(it.first) && it.first.id == paymentMethodId) {
                        pendingIndex = it.second
                    }


                    // Credit and debit cards become CreditCardItem, and every other type becomes
                    // GenericPaymentMethodItem. Both get a delete action bound to their own method
                    // that runs checkFuturePayments.
                    when (it.first.type) {

                        PaymentMethod.TypeEnum.CREDIT_CARD, PaymentMethod.TypeEnum.DEBIT_CARD ->  CreditCardItem(it.first, ValueAction(it.first, { checkFuturePayments(it) }), saveCommand, null, null, selectCommand, null, false)
                        else -> GenericPaymentMethodItem(it.first, ValueAction(it.first, { checkFuturePayments(it) }), saveCommand, null, selectCommand, false)
                    }
                }
                .subscribe({
                    // Primary methods are inserted at index 0. For example, server order [A,
                    // B(primary), C] becomes [B, A, C]. If there are several primaries, the last
                    // one received ends up first.
                    if (it.paymentMethod.isPrimary) {
                        items.add(0, it)
                    } else {
                        items.add(it)
                    }
                }, {
                    subSection = "Manage Payment Methods"
                    processGlobalError(ErrorMapper.toGlobalError(it))
                }, {
                    // Runs only after every item has been added. The add entry uses addCommand
                    // when methods exist and emptyAddCommand when there are none, and the
                    // make-payment entry is always appended last.
                    view?.refreshContent()
                    if (!paymentsMethods.isEmpty()) {
                        items.add(AddPaymentItem(resourceStringManager.getString(R.string.add_payment_method),addCommand))

                    }else{
                        items.add(AddPaymentItem(resourceStringManager.getString(R.string.add_payment_method),emptyAddCommand))
                    }
                    items.add(AddPaymentItem(resourceStringManager.getString(R.string.make_payment),
                            view?.makeActivityAction(SchedulePaymentActivity::class.java, null)
                    ))


                   view?.showItems(items)


                })
        addDisposable(disposable)
    }

    /**
     * The position must be stored before the action executes, because the shared commands read
     * selectedIndex.
     */
    fun selectItem(item: ClickAction?, position: Int) {
        selectedIndex = position
        item?.execute()
    }

    /**
     * Screen contract the presenter drives. Positions passed to it refer to the order given in
     * showItems.
     */
    interface PaymentMethodsView : AccountView  {
        fun setEmptyState(accountBalanceExists:Boolean)
        fun showItems(items: List<ListItem>)
        fun showSelection(position:Int)
        fun showDeleteConfirmation(position: Int)
        fun getItemAt(position: Int): ListItem?
        fun showEditScreen()
        fun showSaveSuccess()
        fun showQualtricsSurvey(qualtrics: Qualtrics)
        fun showAccountUpdated()
        fun showFuturePaymentsWarning()

    }

    override fun clearViewState() {
        // Builds the page event from whatever subSection the last error path set.
        analyticsObject = PageViewEvent("MySprintApp", "Billing", null, subSection, null)
    }
    /**
     * Sends a page view with the given sub-section and this presenter's class name as the page
     * URL.
     */
    fun trackPageView(pageName: String, subSection :String) {
        analytics.trackPage(pageName, AnalyticsTracker.AnalyticsParams().apply {
            put("app.siteSubSection", subSection)
            put("app.pageURL", PaymentMethodsPresenter::class.java.name)
        }.build())
    }
    /**
     * Same as trackPageView, with the error message added as an extra parameter.
     */
    fun trackPageError(pageName: String, subSection :String, message:String) {
        analytics.trackPage(pageName, AnalyticsTracker.AnalyticsParams().apply {
            put("app.siteSubSection", subSection)
            put("app.message", message)
            put("app.pageURL", PaymentMethodsPresenter::class.java.name)
        }.build())
    }

}
