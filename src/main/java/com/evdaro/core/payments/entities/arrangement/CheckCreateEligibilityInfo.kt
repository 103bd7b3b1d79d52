/*
 * Carries a non-null payment source id for a create eligibility check.
 */
package com.evdaro.core.payments.entities.arrangement

data class CheckCreateEligibilityInfo(
        val paymentSourceId: String = ""
)
