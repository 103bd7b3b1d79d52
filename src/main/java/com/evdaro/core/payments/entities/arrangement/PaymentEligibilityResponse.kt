package com.evdaro.core.payments.entities.arrangement

/**
 * Check payment eligibility  response
 */
data class PaymentEligibilityResponse(val checkAccountPaymentEligibilityResponse: CheckAccountPaymentEligibilityResponse? = null)
