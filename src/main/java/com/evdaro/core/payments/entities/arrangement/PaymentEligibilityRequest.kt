package com.evdaro.core.payments.entities.arrangement

/**
 * Check payment eligibility Request
 */
data class PaymentEligibilityRequest(val checkAccountPaymentEligibility: CheckAccountPaymentEligibility? = null)
