/*
 * Wraps one optional CheckEligibilityInfo, left null when the caller omits it.
 */
package com.evdaro.core.payments.entities.arrangement

data class CheckAccountPaymentEligibility(
        val checkEligibilityInfo: CheckEligibilityInfo? = null
)
