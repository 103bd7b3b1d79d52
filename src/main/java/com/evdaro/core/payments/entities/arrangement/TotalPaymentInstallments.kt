/*
 * Holds a total, an upfront amount and an installment list, defaulting to zero and empty.
 */
package com.evdaro.core.payments.entities.arrangement

import java.math.BigDecimal

data class TotalPaymentInstallments(
    val totalAmt: BigDecimal = BigDecimal.ZERO,
    val extendedPAUpfrontAmt: BigDecimal = BigDecimal.ZERO,
    val installments: List<InstallmentInfo> = emptyList()
)
