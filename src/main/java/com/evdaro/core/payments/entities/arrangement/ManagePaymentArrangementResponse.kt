/*
 * Carries the outcome of a payment-arrangement change; every field defaults to null, so callers
 * must handle any part being absent.
 */
package com.evdaro.core.payments.entities.arrangement

import java.math.BigDecimal
import org.threeten.bp.LocalDate

data class ManagePaymentArrangementResponse(
    val message: String? = null,
    val authConfirmInfo: AuthConfirmInfo? = null,
    val installmentVoucherList: InstallmentVoucherList? = null,
    val fdpVoucherNumber: String? = null,
    val fdpDate: LocalDate? = null,
    val fdpAmount: BigDecimal? = null
)
