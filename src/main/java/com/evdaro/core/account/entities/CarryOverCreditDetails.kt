/*
 * Carried-over credit details, where the total and monthly amounts may be null but the credit term
 * is required.
 */
package com.evdaro.core.account.entities

import java.math.BigDecimal

data class CarryOverCreditDetails (
    val carryOverCreditAmt: BigDecimal? = null,
    val creditTerm: Int,
    val montlyCreditAmt: BigDecimal? = null
)
