/*
 * Groups create, modify and cancel eligibility details. Each defaults to null, so any subset,
 * including none, may be present.
 */
package com.evdaro.core.payments.entities.arrangement

data class CheckEligibilityInfo(
        val checkCreateEligibilityInfo: CheckCreateEligibilityInfo? = null,
        val checkModifyEligibilityInfo: CheckModifyEligibilityInfo? = null,
        val checkCancelEligibilityInfo: CheckCancelEligibilityInfo? = null
)
