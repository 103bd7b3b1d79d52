/*
 * Wraps one optional BigDecimal amount that is null by default.
 */
package com.evdaro.core.account.entities

import java.math.BigDecimal

data class JumpDetails(
        val amountForJumpEligibility: BigDecimal? = null)
