/*
 * Pairs a loan number with a BigDecimal amount. Both are optional and null by default.
 */
package com.evdaro.core.payments.entities.futuredated

import java.math.BigDecimal

data class PaymentAllocationResponseInfo(
    val loanNumber: String? = null,
    val amount: BigDecimal? = null
)
