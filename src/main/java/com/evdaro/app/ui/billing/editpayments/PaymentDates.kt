package com.evdaro.app.ui.billing.editpayments

import java.io.Serializable
import org.threeten.bp.LocalDate

/**
 * The dates a payment may be made on: a future-dated payment window (fdpStartDate..fdpEndDate)
 * and, after it, a payment arrangement window (paStartDate..paEndDate). The arrangement form
 * passes no future-dated window and says whether the total-amount option is chosen (isAutoPay),
 * the total due (paTotalAmount) and the days left to the due date (dayCount).
 */
class PaymentDates @JvmOverloads constructor(
    val fdpStartDate: LocalDate?,
    val fdpEndDate: LocalDate?,
    val paStartDate: LocalDate?,
    val paEndDate: LocalDate?,
    val isAutoPay: Boolean = false,
    val paTotalAmount: String = "",
    val dayCount: Int = 0
) : Serializable {

    val firstDate: LocalDate? get() = fdpStartDate ?: paStartDate

    val lastDate: LocalDate? get() = paEndDate ?: fdpEndDate

    /** The last day a future-dated payment may be made on. */
    val endDate: LocalDate get() = fdpEndDate ?: LocalDate.MIN

    /** Both windows are offered, so a date past the first one starts an arrangement. */
    val isComplete: Boolean get() = fdpEndDate != null && paStartDate != null

    /** A date past the future-dated window, or any date when there is none. */
    fun isInBlackout(date: LocalDate): Boolean = fdpEndDate == null || date.isAfter(fdpEndDate)
}
