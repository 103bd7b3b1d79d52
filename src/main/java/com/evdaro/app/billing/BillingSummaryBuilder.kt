/*
 * Resolves the account id, then loads financial status, future payments and payment methods
 * together, then the AEM config for the device's language-country code, and maps all four into one
 * card plus the flags the caller needs. An error from any of these requests ends the Single in
 * error, so no partial card is built.
 */
package com.evdaro.app.billing

import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.resources.ResourceHelper
import com.evdaro.app.ui.account.card.BillingSummaryCard
import com.evdaro.app.ui.account.card.FuturePaymentItem
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.billing.editpayments.SchedulePaymentActivity
import com.evdaro.app.util.Money
import com.evdaro.care.R
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.authentication.usecases.UserInteractor
import com.evdaro.core.billing.entities.FinancialStatus
import com.evdaro.core.billing.usecases.FinancialStatusInteractor
import com.evdaro.core.payments.entities.FuturePayment
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor
import com.evdaro.core.payments.usecases.PaymentsInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import org.threeten.bp.format.DateTimeFormatter
import java.math.BigDecimal

/**
 * Builds the bill summary card the dashboard and the billing screen show: what is due and when,
 * whether it is past due, AutoPay, credits, the spending limit, and the payments already
 * scheduled, with the action that opens the payment screen.
 */
class BillingSummaryBuilder(
    private val resManager: ResourceHelper,
    private val userInteractor: UserInteractor,
    private val financialStatusInteractor: FinancialStatusInteractor,
    private val paymentsInteractor: PaymentsInteractor,
    private val paymentMethodsInteractor: PaymentMethodsInteractor,
    private val aemConfigInteractor: GetConfigInteractor
) {
    /**
     * Two-digit month and day with a four-digit year, used for the due date, the AutoPay date and
     * each scheduled payment date.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")

    /** The dashboard card lists the scheduled payments; the billing screen shows them itself. */
    fun buildSummary(view: AccountView?, fromDashboard: Boolean): Single<BillingSummaryCardData> =
        userInteractor.accountId.flatMap { accountId ->
            Singles.zip(
                financialStatusInteractor.getFinancialStatus(accountId, false),
                paymentsInteractor.getFuturePayments(accountId),
                paymentMethodsInteractor.getPaymentMethods(accountId)
            )
        }.flatMap { data ->
            aemConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()).map { config -> data to config }
        }.map { (data, aemConfig) ->
            val (status, futurePayments, paymentMethods) = data
            // Only the first AUTOPAY entry feeds the AutoPay line; the scheduled list below drops
            // every AUTOPAY entry.
            val autoPay = futurePayments.firstOrNull { it.paymentType == FuturePayment.PaymentType.AUTOPAY }
            // With a null view the action does nothing; the same lambda serves both card actions
            // and each scheduled row's edit button.
            val payAction: () -> Unit = { view?.executeActivityAction(SchedulePaymentActivity::class.java, null) }
            // When past due the amount is pastDueAmount, or totalDue if that is null; a missing
            // due date leaves its line empty, as a missing AutoPay leaves out both its text and
            // the information icon.
            val card = BillingSummaryCard(
                resManager.getString(if (status.isPastDue) R.string.billing_summary_past_due else R.string.billing_summary_due),
                Money.format(if (status.isPastDue) status.pastDueAmount ?: status.totalDue else status.totalDue),
                status.isPastDue,
                status.dueDate?.let { resManager.getString(R.string.billing_summary_due_date, it.format(dateFormatter)) } ?: "",
                resManager.getString(R.string.make_payment),
                payAction,
                payAction,
                autoPay?.let {
                    resManager.getString(R.string.billing_summary_autopay, Money.format(it.amount), it.date.format(dateFormatter))
                } ?: "",
                if (autoPay != null) resManager.getDrawable(R.drawable.ic_information) else null,
                creditText(status),
                futurePayments.filter { it.paymentType != FuturePayment.PaymentType.AUTOPAY }.map { payment ->
                    FuturePaymentItem(
                        resManager.getString(R.string.billing_summary_scheduled, Money.format(payment.amount),
                            payment.date.format(dateFormatter)),
                        resManager.getString(R.string.edit),
                        RunnableAction { payAction() }
                    )
                },
                aslText(status),
                fromDashboard,
                status.isExtendedPA
            )
            // Besides the card, the caller gets whether AutoPay is set, the analytics label, the
            // raw status, whether the account has no payment methods, and the config.
            BillingSummaryCardData(card, autoPay != null, analyticsMessage(status), status,
                paymentMethods.paymentMethods.isEmpty(), aemConfig)
        }

    private fun creditText(status: FinancialStatus): String {
        // No credit figure or a zero one gives no line; otherwise the sign is dropped, so an
        // adjustment of -25 is shown as the formatted 25.
        val credits = status.adjustmentsAndCredits ?: return ""
        return if (credits.signum() == 0) "" else resManager.getString(R.string.billing_summary_credits, Money.format(credits.abs()))
    }

    private fun aslText(status: FinancialStatus): String {
        val limit = status.aslSpendingLimit
        // Both the ASL flag and a limit are needed; a missing net balance is shown as zero.
        if (!status.isAslAccount || limit == null) return ""
        return resManager.getString(R.string.billing_summary_asl, Money.format(status.aslNetBalance ?: BigDecimal.ZERO),
            Money.format(limit))
    }

    /**
     * Past due wins over any amount; when not past due, a total of zero or below, such as a credit
     * of -10, reports No Balance Due.
     */
    private fun analyticsMessage(status: FinancialStatus): String = when {
        status.isPastDue -> "Past Due"
        status.totalDue.signum() > 0 -> "Amount Due"
        else -> "No Balance Due"
    }
}
