package com.evdaro.app.ui.billing.editpayments

import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ErrorCallback
import com.evdaro.app.toErrorMessage
import com.evdaro.app.ui.billing.payments.AmountDateItem
import com.evdaro.app.util.PaymentMethodsList
import com.evdaro.care.R
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.entities.PaBillingPage
import com.evdaro.core.billing.entities.FinancialStatus
import com.evdaro.core.payments.entities.FuturePayment
import com.evdaro.core.payments.entities.PaymentChannelPolicy
import com.evdaro.core.payments.entities.PaymentMethods
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityResponse
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single
import io.reactivex.functions.Function7
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.math.BigDecimal

class EditPaymentsPresenter(): BasePresenter<EditPaymentsPresenter.EditPaymentsView>(), ErrorCallback {

    companion object {

        enum class PaymentKind {
            ONE_TIME, FDP, PA
        }

        val dateFormatter: DateTimeFormatter

        val dateTimeFormatter: DateTimeFormatter
    }

    private val paymentMethodsInteractor: PaymentMethodsInteractor
    private val paymentMethodsList: PaymentMethodsList
    private var financialStatus: FinancialStatus? = null

    private var impactedCustomer = false

    private var amountDue: BigDecimal = BigDecimal.ZERO

    var isEditMode = false
    private var fdpEligible = false
    private var pastDueAmount: BigDecimal = BigDecimal.ZERO

    var paymentType: PaymentKind? = null

    val today: LocalDate

    // Loads the arrangement that holds the given voucher and fills the screen with its installments.
    fun loadPaymentArrangement(voucherNumber: String) {
        // Edit mode is set before loading starts and stays set even if the load fails.
        isEditMode = true
        val disposable = userInteractor.accountId
                .flatMap {
                    // Single.zip emits only after all seven sources succeed. If any one fails,
                    // none of the fields below are assigned and the error handler runs instead.
                    Single.zip(getPaBillingPageSingle(),
                            aemConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()),
                            paymentsInteractor.getPaymentChannelPolicy(),
                            paymentsInteractor.getFuturePayments(it),
                            paymentMethodsInteractor.getPaymentMethods(it),
                            financialStatusInteractor.getFinancialStatus(it, false),
                            getModifyCancelEligibility(it, voucherNumber),
                            Function7<PaBillingPage, AEMConfig, PaymentChannelPolicy, List<FuturePayment>, PaymentMethods,
                                    FinancialStatus, Pair<PaymentEligibilityResponse, PaymentEligibilityResponse>, Unit> { paBillingPage, aemConfig, paymentChannelPolicy, paymentDetailsArrangement, paymentMethods, financialStatus, pairEnilgibility ->
                                this.paBillingPage = paBillingPage
                                this.aemConfig = aemConfig
                                this.minMaxAmount = paymentChannelPolicy.billPayMinMaxAmount
                                this.futurePayments = paymentDetailsArrangement
                                this.paymentMethods = paymentMethods
                                this.financialStatus = financialStatus
                                this.privatePaymentEligibilityResponse = pairEnilgibility.first
                                this.paymentType = PaymentKind.PA
                                selectPaymentKind(PaymentKind.PA)
                                // nextDueDate must be resolved first, because dueDate falls back
                                // to it; a missing nextDueDate falls back to today.
                                this.nextDueDate = if (financialStatus.nextDueDate != null) financialStatus.nextDueDate!! else today
                                this.dueDate = if (financialStatus.dueDate != null) financialStatus.dueDate!! else nextDueDate
                                this.extendedPaymentArrangement = getPaymentEligibility().checkAccountPaymentEligibilityResponse?.isExtendedPA == true
                                view?.showContent()
                                view?.hideNoInternet()
                                // The second eligibility response decides whether this screen
                                // stays open. When it reports eligible, the view navigates back.
                                if (pairEnilgibility.second.checkAccountPaymentEligibilityResponse?.paEligibilityInfo?.eligibilityInd == true) view?.navigateBack() else view?.hideKeyboard()
                                // porAction starts from the eligibility flag, and the branches
                                // below can only clear it. At the end it decides whether confirm
                                // stays enabled.
                                var porAction = getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paEligibilityInfo?.eligibilityInd == true
                                view?.showTitledAlert("${paBillingPage.paTandCLabel ?: ""} ${paBillingPage.paTandCLink ?: ""}", paBillingPage.paTandCLink ?: "")
                                for (payment in paymentDetailsArrangement) {
                                    // The voucher picks the anchor payment. Only the first payment
                                    // with that confirmation number is used, because the lambda
                                    // returns after handling it.
                                    if (payment.confirmationNumber == voucherNumber) {
                                        val arrSeq = payment.paSeqNumber
                                        // The installments of one arrangement are the ARRANGEMENT
                                        // payments that share the anchor's paSeqNumber, so the
                                        // anchor itself is included when it is one.
                                        val filterPayment: List<FuturePayment> = paymentDetailsArrangement.filter { it.paymentType == FuturePayment.PaymentType.ARRANGEMENT && it.paSeqNumber == arrSeq }
                                        // The list is sorted by date, so "#1" in the item labels
                                        // is the earliest installment.
                                        val filterPaymentSorted: List<FuturePayment> = filterPayment.sortedBy { it.date }

                                        // For an impacted customer the installments are only
                                        // listed. The past-due amount and today's minimum are
                                        // zero, and confirm is disabled.
                                        if (impactedCustomer) {
                                            pastDueAmount = BigDecimal.ZERO
                                            val balancePaAmountOption = getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paAmountOptionList?.totalAmountOption
                                            amountDue = balancePaAmountOption?.amount ?: BigDecimal.ZERO
                                            // A negative amount from the eligibility response is
                                            // treated as zero.
                                            if (amountDue < BigDecimal.ZERO) {
                                                amountDue = BigDecimal.ZERO
                                            }
                                            minimumRequiredToday = BigDecimal.ZERO
                                            val items = filterPaymentSorted.mapIndexed { index, item ->
                                                AmountDateItem(
                                                        description = "${strings.getString(R.string.edit_payment_amount)} #${index + 1}",
                                                        amount = item.amount,
                                                        date = item.date,
                                                        dateDescription = strings.getString(R.string.edit_payment_date))
                                            }

                                            this.accountId = getSummaryText()
                                            this.view?.setTitle(strings.getString(R.string.edit_payment_payment_arrangement))
                                            this.view?.showItems(items)
                                            this.view?.showEmptyState()
                                            porAction = false
                                        } else {
                                            val balancePaAmountOption = getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paAmountOptionList?.totalAmountOption
                                            amountDue = balancePaAmountOption?.amount ?: BigDecimal.ZERO
                                            if (amountDue < BigDecimal.ZERO) {
                                                amountDue = BigDecimal.ZERO
                                            }
                                            val upfrontPaAmount = balancePaAmountOption?.upfrontAmt ?: BigDecimal.ZERO
                                            val sanitizedBalancePaAmount = if (upfrontPaAmount < BigDecimal.ZERO) BigDecimal.ZERO else upfrontPaAmount
                                            // This is the part of the total option left after the
                                            // upfront payment. For example, 300 with 50 upfront
                                            // leaves 250.
                                            val pendingPaAmount = amountDue - sanitizedBalancePaAmount
                                            val pastDueOption = getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paAmountOptionList?.pastDueAmountOption
                                            this.pastDueAmount = pastDueOption?.amount ?: BigDecimal.ZERO
                                            if (pastDueAmount < BigDecimal.ZERO) {
                                                this.pastDueAmount = BigDecimal.ZERO
                                            }
                                            val pastDueUpfrontPaAmount = pastDueOption?.upfrontAmt ?: BigDecimal.ZERO
                                            val sanitizedPastDueUpfrontPaAmount = if (pastDueUpfrontPaAmount < BigDecimal.ZERO) BigDecimal.ZERO else pastDueUpfrontPaAmount
                                            // Same rule for the past-due option. For example, 120
                                            // past due with 20 upfront leaves 100.
                                            val pendingPastDueAmount = pastDueAmount - sanitizedPastDueUpfrontPaAmount
                                            // The other installment is the earliest one in the
                                            // same arrangement that is not the anchor. It is null
                                            // when the anchor has no sequence number.
                                            var nextArrangementPaymentWithArrSeq = if (arrSeq != null) filterPaymentSorted.firstOrNull { it.paSeqNumber == arrSeq && voucherNumber != it.confirmationNumber } else null
                                            var currentArrangementPayment: BigDecimal? = payment.amount
                                            var currentArrangementPayDate: LocalDate? = payment.date
                                            var nextArrangementPayMinAmount: BigDecimal? = nextArrangementPaymentWithArrSeq?.amount
                                            var nextArrangementPayMinDate: LocalDate? = nextArrangementPaymentWithArrSeq?.date
                                            // This sums every installment of the arrangement, not
                                            // only the two shown.
                                            val totalPaymentAmount: BigDecimal = filterPayment.fold(BigDecimal.ZERO) { sum, item -> sum + item.amount }
                                            // With more than two installments, the two displayed
                                            // amounts come from calculateSplitAmounts over the
                                            // total rather than from the stored amounts.
                                            if (filterPayment.size > 2) {
                                                val amounts = calculateSplitAmounts(totalPaymentAmount)
                                                currentArrangementPayment = amounts.first
                                                nextArrangementPayMinAmount = amounts.second
                                            }
                                            // With more than one amount option, the arrangement's
                                            // total identifies which option it was built from.
                                            // Kotlin == on BigDecimal is equals, so the scale must
                                            // match as well: 250.0 does not match 250.00.
                                            if ((getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paAmountOptionList?.paAmountOptionInfo?.size ?: 0) > 1) {
                                                this.view?.showAmountOptions()
                                                if (totalPaymentAmount == pendingPaAmount) {
                                                    this.selectedPAAmountOption = getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paAmountOptionList?.totalAmountOption
                                                    this.minimumRequiredToday = sanitizedBalancePaAmount
                                                    this.paAmount = amountDue
                                                } else if (totalPaymentAmount == pendingPastDueAmount) {
                                                    this.selectedPAAmountOption = getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paAmountOptionList?.pastDueAmountOption
                                                    this.minimumRequiredToday = sanitizedPastDueUpfrontPaAmount
                                                    this.paAmount = pastDueAmount
                                                } else {
                                                    this.view?.showEmptyState()
                                                    this.selectedPAAmountOption = getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paAmountOptionList?.pastDueAmountOption ?: (getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paAmountOptionList)?.totalAmountOption
                                                    // An upfront amount counts toward today's minimum
                                                    // only when the option requires it. A negative
                                                    // result is raised to zero.
                                                    this.minimumRequiredToday = if ((selectedPAAmountOption?.upfrontPayReqInd == true)) selectedPAAmountOption?.upfrontAmt ?: BigDecimal.ZERO else BigDecimal.ZERO
                                                    if (minimumRequiredToday < BigDecimal.ZERO) this.minimumRequiredToday = BigDecimal.ZERO
                                                    // The arranged amount is the option amount less
                                                    // today's minimum, never below zero. For example,
                                                    // 200 with 50 upfront gives 150, and 200 with 250
                                                    // upfront gives 0.
                                                    this.paAmount = (selectedPAAmountOption?.amount
                                                            ?: BigDecimal.ZERO) - minimumRequiredToday
                                                    if (this.paAmount < BigDecimal.ZERO) {
                                                        this.paAmount = BigDecimal.ZERO
                                                    }
                                                    porAction = false
                                                }
                                                // Runs after selectedPAAmountOption,
                                                // minimumRequiredToday and paAmount are set, for
                                                // every branch above.
                                                refreshAmountOptions()
                                            } else {
                                                this.view?.showEmptyState()
                                                this.selectedPAAmountOption = getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paAmountOptionList?.pastDueAmountOption ?: (getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paAmountOptionList)?.totalAmountOption
                                                this.minimumRequiredToday = if ((selectedPAAmountOption?.upfrontPayReqInd == true)) selectedPAAmountOption?.upfrontAmt ?: BigDecimal.ZERO else BigDecimal.ZERO
                                                if (minimumRequiredToday < BigDecimal.ZERO) this.minimumRequiredToday = BigDecimal.ZERO
                                                this.paAmount = (selectedPAAmountOption?.amount
                                                        ?: BigDecimal.ZERO) - minimumRequiredToday
                                                if (this.paAmount < BigDecimal.ZERO) {
                                                    this.paAmount = BigDecimal.ZERO
                                                }
                                                // With a single option, confirm stays enabled only
                                                // if the computed amount equals the installment
                                                // total.
                                                if (paAmount != totalPaymentAmount) {
                                                    porAction = false
                                                }
                                            }

                                            // Two installments are shown only when the other
                                            // installment has both a date and an amount.
                                            if (nextArrangementPayMinDate != null && nextArrangementPayMinAmount != null) {
                                                twoArrangements = true
                                                accountId = getSummaryText()
                                                this.view?.showSecondInstallment()
                                                this.view?.setTwoInstallments(true)
                                                this.view?.setTitle(strings.getString(R.string.edit_payment_payment_arrangements))
                                                if (nextArrangementPayMinDate.D(currentArrangementPayDate)) {
                                                    view?.setFirstInstallmentAmount(nextArrangementPayMinAmount)
                                                    view?.setFirstInstallmentDate(dateFormatter.format(nextArrangementPayMinDate))
                                                    view?.setSecondInstallmentAmount(currentArrangementPayment)
                                                    view?.setSecondInstallmentDate(dateFormatter.format(currentArrangementPayDate))
                                                } else {
                                                    view?.setFirstInstallmentAmount(currentArrangementPayment)
                                                    view?.setFirstInstallmentDate(dateFormatter.format(currentArrangementPayDate))
                                                    view?.setSecondInstallmentAmount(nextArrangementPayMinAmount)
                                                    view?.setSecondInstallmentDate(dateFormatter.format(nextArrangementPayMinDate))
                                                }
                                            } else {
                                                twoArrangements = false
                                                accountId = getSummaryText()
                                                this.view?.setTitle(strings.getString(R.string.edit_payment_payment_arrangement))
                                                this.view?.setFirstInstallmentAmount(currentArrangementPayment)
                                                this.view?.setFirstInstallmentDate(dateFormatter.format(currentArrangementPayDate))
                                            }

                                            // The installment limit is shown only when the
                                            // response gives a positive maximum. Null counts as
                                            // zero.
                                            val maxNumberOfInstallments = getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paEligibilityDetailInfo?.installmentMaxNumber ?: 0
                                            if (maxNumberOfInstallments > 0) this.view?.showInstallmentLimit()
                                        }
                                        // Without a match, any paMethod already set is kept, and
                                        // the name falls back to the add-method label.
                                        val paymentMethod = findMatchingPaymentMethod(paymentMethods.paymentMethods, payment)
                                        if (paymentMethod != null) {
                                            this.paMethod = paymentMethod
                                        }
                                        this.view?.setPaymentMethodName(paMethod?.nickname ?: strings.getString(R.string.add_payment_method))
                                        refreshDueMessage()
                                        refreshDueDate()
                                        view?.showEditControls(true, impactedCustomer)
                                        // Runs after every branch has had a chance to clear
                                        // porAction.
                                        if (!porAction) {
                                            this.view?.disableConfirm()
                                        }
                                        trackSelfServiceEvent(this.getPaymentKind())
                                        // Stops the loop so that the throw below is reached only
                                        // when no payment has the voucher number.
                                        return@Function7
                                    }
                                }
                                // A voucher with no matching payment fails the zip, so the error
                                // handler below runs instead of the success callback.
                                throw NoSuchElementException("Collection contains no element matching the predicate.")
                            })
                }.doOnSubscribe {
                    view?.showProgress()
                    this.view?.showProgressDialog("")
                }.doFinally {
                    this.view?.refreshContent()
                }.subscribe({
                    view?.hideSubmitSpinner()
                }) { t: Throwable ->
                    this.accountId = "Payment Arrangement"
                    this.view?.buildAnalyticsPair(t.toErrorMessage(), true)
                }
        // The subscription is held by the presenter so that it can be disposed with it.
        this.addDisposable(disposable)
    }

}
