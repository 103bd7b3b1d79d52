/*
 * Pairs a loan number with a sales tax amount that defaults to zero when none is supplied.
 */
package com.evdaro.core.account.entities

import java.math.BigDecimal

data class LoanContractIdResponse(
        val loanNumber: String,
        val salesTax: BigDecimal = BigDecimal.ZERO
)
