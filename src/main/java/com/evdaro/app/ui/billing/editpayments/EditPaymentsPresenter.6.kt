package com.evdaro.app.ui.billing.editpayments

import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ErrorCallback
import com.evdaro.app.toErrorMessage
import com.evdaro.app.util.AppUtils
import com.evdaro.app.util.Money
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor
import com.evdaro.core.util.LocaleUtil

import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy

import java.math.BigDecimal
import java.math.BigDecimal.ZERO

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class EditPaymentsPresenter(
    private val paymentMethodsInteractor: PaymentMethodsInteractor,
    private val appUtils: AppUtils
) : BasePresenter<EditPaymentsView>(), ErrorCallback {

  companion object {
    enum class PaymentKind {
      ONE_TIME,
      FDP,
      PA
    }

    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM dd, yyyy")

    val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM yyyy")
  }

  private lateinit var amount: BigDecimal
  private lateinit var paymentType: PaymentKind
  /**
   * This is captured once when the presenter is created, so the due-date fallback is the creation
   * day, not the refresh day.
   */
  val today = LocalDate.now()


  // Loads the billing page, config, channel policy, future payments, payment methods,
  // financial status and eligibility together, then fills the view from them.
  fun refreshPaymentData(screens: Boolean) {
    // The zip emits only after all seven sources succeed. If any one fails, none of the
    // assignments below run and the onError handler takes over.
    val disposable = userInteractor.accountId.flatMap { accountId ->
      Singles.zip(
          paBillingPageSingle,
          aemConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()),
          paymentsInteractor.paymentChannelPolicy,
          paymentsInteractor.getFuturePayments(accountId),
          paymentMethodsInteractor.getPaymentMethods(accountId),
          financialStatusInteractor.getFinancialStatus(accountId, false),
          fetchEligibility(accountId)
      ) { paBillingPage, aemConfig, billPayPolicy, futurePayments, paymentMethods, financialStatus, response ->

            this.billingPage = paBillingPage
            aemConfig1 = aemConfig
            minMaxAmount = billPayPolicy.billPayMinMaxAmount
            this.futurePayments = futurePayments
            this.paymentMethods = paymentMethods
            paFinancialStatus = financialStatus
            paymentEligibilityResponse = response

            if (financialStatus.nextDueDate != null) {
              nextDueDate = financialStatus.nextDueDate!!
            } else {
              nextDueDate = today
            }
            // This must follow the nextDueDate assignment. If both dates are missing, dueDate also
            // ends up as today.
            if (financialStatus.dueDate != null) {
              dueDate = financialStatus.dueDate!!
            } else {
              dueDate = nextDueDate
            }

            // Missing eligibility info at any level counts as not eligible.
            fdpLoaded = response.checkAccountPaymentEligibilityResponse?.fdpEligibilityInfo?.eligibilityInd ?: false
            paLoading = response.checkAccountPaymentEligibilityResponse?.paEligibilityInfo?.eligibilityInd ?: false
            tokenKey = response.checkAccountPaymentEligibilityResponse?.paEligibilityInfo?.ineligibilityReasonCode
            isImpactedCustomer = response.checkAccountPaymentEligibilityResponse?.isExtendedPA ?: false

            // In the extended branch the past-due amount is always zero and the kind is always PA.
            if (isImpactedCustomer) {
              amountDue = response.checkAccountPaymentEligibilityResponse?.installmentsForTotal?.totalAmt ?: ZERO
              pastDueAmount = ZERO
              pastDueOption = response.checkAccountPaymentEligibilityResponse?.paAmountOptionList?.totalAmountOption
              minimumRequiredToday = response.checkAccountPaymentEligibilityResponse?.installmentsForTotal?.extendedPAUpfrontAmt ?: ZERO
              paymentKind = PaymentKind.PA
              view?.showEmptyState2()
            } else {
              amountDue = response.checkAccountPaymentEligibilityResponse?.paAmountOptionList?.totalAmountOption?.amount
                  ?: ZERO

              if (balance < ZERO) {
                amountDue = ZERO
              }

              pastDueAmount = response.checkAccountPaymentEligibilityResponse?.paAmountOptionList?.pastDueAmountOption?.amount
                  ?: ZERO

              if (pendingAmount < ZERO) {
                pastDueAmount = ZERO
              }
              pastDueOption = response.checkAccountPaymentEligibilityResponse?.paAmountOptionList?.pastDueAmountOption
                  ?: response.checkAccountPaymentEligibilityResponse?.paAmountOptionList?.totalAmountOption

              // The upfront amount counts only when upfrontPayReqInd is true; otherwise nothing is
              // required today.
              minimumRequiredToday = paAmountOption?.takeIf { it.upfrontPayReqInd }?.upfrontAmt
                  ?: ZERO
              paymentKind =
                  if (financialStatus.isPastDue) PaymentKind.PA else PaymentKind.FDP

              val maxInstallments = response.checkAccountPaymentEligibilityResponse?.paEligibilityDetailInfo?.installmentMaxNumber
                  ?: 0
              if (maxInstallments > 0) {
                view?.enableSubmit()
              }

              val _loaded = response.checkAccountPaymentEligibilityResponse?.paAmountOptionList?.paAmountOptionInfo?.size
                  ?: 0

              if (_loaded > 1) {
                view?.hideBottomSheet()
                reloadPaymentForm()
              } else {
                view?.showEmptyState2()
              }
            }

            // This clamp covers both branches and must run before paAmount is derived from
            // minimumRequiredToday.
            if (minimumRequiredToday < ZERO) {
                minimumRequiredToday = ZERO
            }

            // For example, an option amount of 120 with 30 required today gives 90. With 150
            // required it gives -30, which is clamped to 0 below.
            paAmount = ((paAmountOption?.amount ?: ZERO) - minimumRequiredToday)

            if (paAmount < ZERO) {
                paAmount = ZERO
            }

            // A missing label yields an empty title rather than null.
            val needMoreTimeTitle =
                if (initialPaymentType == PaymentKind.PA) paBillingPage.paNeedMoreTimeLabel
                        ?: "" else paBillingPage.fdpPayLaterLabel ?: ""

            if (aemConfig.disablePaymentArrangements) {
              view?.showCompletion()
            } else {
                view?.showFullDialog(
                    paBillingPage.paPayNowLabel ?: "",
                    "NOW",
                    needMoreTimeTitle,
                    "LATER"
                )
            }

            view?.showInfoDialog(
                "${paBillingPage.fdpTandCLabel ?: ""} " + (paBillingPage.fdpTandCLink ?: ""),
                paBillingPage.fdpTandCLink ?: ""
            )
            view?.showPair(
                "${paBillingPage.fdpTandCLabel ?: ""} " + (paBillingPage.fdpTandCLink ?: ""),
                paBillingPage.fdpTandCLink ?: ""
            )
            view?.showTitledAlert(
                "${paBillingPage.paTandCLabel ?: ""} " + (paBillingPage.paTandCLink ?: ""),
                paBillingPage.paTandCLink ?: ""
            )
            // These refreshes run after every field above is assigned, so they read this
            // response's values.
            refreshDueDate()
            refreshPaymentOptions()

            if (isImpactedCustomer) {
              refreshInstallments()
            } else {
              refreshArrangementHeader()
            }
            val dec = Money.from(balance).toString()
            view?.showHeader(dec)
            view?.showHelpLink(dec)
            paymentMethodList = paymentMethods.paymentMethods
            // The arrangement screen opens only when requested and not disabled by config; every
            // other case falls back to making a payment.
            if (screens && !aemConfig.disablePaymentArrangements) selectPaymentArrangement() else selectMakePayment()
          }
    }.doOnSubscribe {
      view?.finishScreen()
      view?.showProgressDialog("")
    }.k {
      view?.refreshContent()
    }.o {
      view?.showContent()
    }
    addDisposable(disposable.subscribeBy(onError = { error ->
      accountId = "Make A Payment"
      view?.buildAnalyticsPair(error.toErrorMessage(), true)
    }))
  }
}
