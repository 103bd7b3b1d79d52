/*
 * Holds two optional minimum payment thresholds, one as a percentage and one as an amount.
 */
package com.evdaro.core.sales.entities.lookup

import java.math.BigDecimal

data class JumpIneligibilityReasonInfo(
    val minimumPercentageToBePaid: BigDecimal? = null,
    val minimumAmountToBePaid: BigDecimal? = null
)
