/*
 * Groups BigDecimal amounts: only rentInterestAmt is required, and the other three default to null
 * when omitted.
 */
package com.evdaro.core.account.entities

import java.math.BigDecimal

data class FinancedAmtInfo(val lineFinancedAmt: BigDecimal? = null,
                           val leaseUnbilledAmt: BigDecimal? = null,
                           val ppo: BigDecimal? = null,
                           val rentInterestAmt: BigDecimal)
