package com.evdaro.core.payments.entities.arrangement

/**
 * Check payment eligibility  response
 */
data class PaymentEligibilityResponse(val checkAccountPaymentEligibilityResponse: CheckAccountPaymentEligibilityResponse? = null) {
    /** The payment may be changed (or cancelled): either kind of eligibility is granted. */
    val isEligible: Boolean
        get() = checkAccountPaymentEligibilityResponse?.fdpEligibilityInfo?.eligibilityInd == true ||
                checkAccountPaymentEligibilityResponse?.paEligibilityInfo?.eligibilityInd == true
}
