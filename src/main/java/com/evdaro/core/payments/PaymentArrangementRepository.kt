package com.evdaro.core.payments

import com.evdaro.core.payments.entities.arrangement.CreatePAResponse
import com.evdaro.core.payments.entities.arrangement.ModifyPAResponse
import com.evdaro.core.payments.entities.arrangement.PARequest
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityRequest
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityResponse

import io.reactivex.Completable as b_2
import io.reactivex.Single as w

/**
 * Eligibility is checked before an arrangement is created. Every call is keyed by account, and
 * modify and delete also need the arrangement id.
 */
interface PaymentArrangementRepository {
    fun getPaymentEligibility(accountId: String, paymentEligibilityRequest: PaymentEligibilityRequest): w<PaymentEligibilityResponse>
    fun createPaymentArrangement(accountId: String, paRequest: PARequest): w<CreatePAResponse>
    fun deletePaymentArrangement(accountId: String, paymentArrangementId: String): b_2
    fun modifyPaymentArrangement(accountId: String, paymentArrangementId: String, paRequest: PARequest): w<ModifyPAResponse>
}
