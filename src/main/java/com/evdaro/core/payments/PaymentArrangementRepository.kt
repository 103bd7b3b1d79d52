/*
 * Declares account-scoped payment arrangement operations: an eligibility query, plus create,
 * modify and delete of an arrangement. Create and modify share the same PARequest body but return
 * distinct response types, and delete identifies the arrangement by id and reports only completion
 * or error through a Completable.
 */
package com.evdaro.core.payments

import com.evdaro.core.payments.entities.arrangement.CreatePAResponse
import com.evdaro.core.payments.entities.arrangement.ModifyPAResponse
import com.evdaro.core.payments.entities.arrangement.PARequest
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityRequest
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityResponse

import io.reactivex.Completable
import io.reactivex.Single

interface PaymentArrangementRepository {
    fun getPaymentEligibility(accountId: String, paymentEligibilityRequest: PaymentEligibilityRequest): Single<PaymentEligibilityResponse>
    fun createPaymentArrangement(accountId: String, paRequest: PARequest): Single<CreatePAResponse>
    fun deletePaymentArrangement(accountId: String, paymentArrangementId: String): Completable
    fun modifyPaymentArrangement(accountId: String, paymentArrangementId: String, paRequest: PARequest): Single<ModifyPAResponse>
}
