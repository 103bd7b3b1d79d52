package com.evdaro.core.billing.entities

import com.squareup.moshi.Json
import java.math.BigDecimal
import org.threeten.bp.LocalDate

/**
 * Entity class for Financial Status.
 */
data class FinancialStatus(
    @Json(name = "aslAccount")
    val isAslAccount: Boolean = false,
    val totalDue: BigDecimal,
    val pastDueAmount: BigDecimal?,
    @Json(name = "pastDue")
    val isPastDue: Boolean = false,
    val noOfDaysToDueDate: Int?,
    val arBalance: BigDecimal,
    val billAmount: BigDecimal,
    val adjustmentsAndCredits: BigDecimal?,
    val recentPaymentsTotal: BigDecimal?,
    val dueDate: LocalDate?,
    val nextDueDate: LocalDate?,
    val lastPayment: BigDecimal?,
    val lastPaymentDate: LocalDate?,
    val estimatedAmount: BigDecimal?,
    val recentBillSequenceNumber: Int?,
    val aslNetBalance: BigDecimal?,
    val aslSpendingLimit: BigDecimal?,
    val aslPercentageUsed: BigDecimal?,
    val aslBanSuspensionLimit: BigDecimal?,
    val monthlyRecurringCharge: BigDecimal?,
    val isExtendedPA: Boolean = false
)
