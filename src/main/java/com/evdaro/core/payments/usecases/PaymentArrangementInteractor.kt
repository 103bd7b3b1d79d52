/*
 * Forwards payment arrangement operations to PaymentArrangementRepository unchanged: create,
 * delete, modify and an eligibility check. Create and modify send a PARequest, and delete and
 * modify find an existing arrangement by voucher number within the account. The eligibility check
 * uses its own request and response types rather than PARequest. Every method returns the
 * repository's Single or Completable directly and adds no mapping, retry or scheduling.
 */
package com.evdaro.core.payments.usecases

import com.evdaro.core.payments.PaymentArrangementRepository
import com.evdaro.core.payments.entities.arrangement.CreatePAResponse
import com.evdaro.core.payments.entities.arrangement.ModifyPAResponse
import com.evdaro.core.payments.entities.arrangement.PARequest
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityRequest
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityResponse
import io.reactivex.Completable
import io.reactivex.Single

class PaymentArrangementInteractor(private val repository: PaymentArrangementRepository) {

    fun createPaymentArrangement(accountId: String, request: PARequest): Single<CreatePAResponse> {
        return repository.createPaymentArrangement(accountId, request)
    }

    fun deletePaymentArrangement(accountId: String, voucherNumber: String): Completable {
        return repository.deletePaymentArrangement(accountId, voucherNumber)
    }

    fun getPaymentEligibility(accountId: String, request: PaymentEligibilityRequest): Single<PaymentEligibilityResponse> {
        return repository.getPaymentEligibility(accountId, request)
    }

    fun modifyPaymentArrangement(accountId: String, voucherNumber: String, request: PARequest): Single<ModifyPAResponse> {
        return repository.modifyPaymentArrangement(accountId, voucherNumber, request)
    }

}
