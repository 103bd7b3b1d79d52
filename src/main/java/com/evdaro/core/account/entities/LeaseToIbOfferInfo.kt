/*
 * Holds an offer's amounts and terms; only estimatedSalesTax is required, every other field
 * defaults to null, and due dates are plain strings.
 */
package com.evdaro.core.account.entities

import java.math.BigDecimal

data class LeaseToIbOfferInfo(
    val financedAmtInfo: FinancedAmtInfo? = null,
    val installmentAmt: BigDecimal? = null,
    val lastInstallmentAmt: BigDecimal? = null,
    val firstInstallmentDueDate: String? = null,
    val lastInstallmentDueDate: String? = null,
    val contractTerm: Int? = null,
    val estimatedSalesTax: BigDecimal,
    val carryOverCreditDetails: CarryOverCreditDetails? = null,
)
