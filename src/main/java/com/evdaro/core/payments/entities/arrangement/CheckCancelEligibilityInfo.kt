/*
 * Carries a non-null voucher number for a cancel eligibility check.
 */
package com.evdaro.core.payments.entities.arrangement

data class CheckCancelEligibilityInfo(
        val voucherNumber: String = ""
)
