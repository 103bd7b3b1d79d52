package com.evdaro.core.payments.entities.arrangement

import java.math.BigDecimal

/**
 * Past Due paymentr installments
 */
data class PastDuePaymentInstallments(
    val pastDueAmt: BigDecimal = BigDecimal.ZERO,//Total past due amount
    val extendedPAUpfrontAmt: BigDecimal = BigDecimal.ZERO,//upfront amount due
    val installments: List<InstallmentInfo> = emptyList()
)
