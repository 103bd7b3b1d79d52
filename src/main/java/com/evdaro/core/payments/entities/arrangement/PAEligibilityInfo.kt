package com.evdaro.core.payments.entities.arrangement

/**
 * Check payment Response response
 */
data class PAEligibilityInfo(
    val eligibilityInd: Boolean = false,
    val ineligibilityReasonCode: String? = null,
    val ineligibilityDesc: String? = null
)
