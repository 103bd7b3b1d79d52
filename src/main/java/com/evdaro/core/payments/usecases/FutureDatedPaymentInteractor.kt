package com.evdaro.core.payments.usecases

import com.evdaro.core.payments.FutureDatedPaymentRepository
import com.evdaro.core.payments.entities.futuredated.CreateFDPResponse
import com.evdaro.core.payments.entities.futuredated.FDPRequest
import com.evdaro.core.payments.entities.futuredated.ModifyFDPResponse
import io.reactivex.Completable as b_2
import io.reactivex.Single as w

/**
 * Passes each call straight to the repository with its arguments unchanged and adds no checks.
 */
class FutureDatedPaymentInteractor(private val repository: FutureDatedPaymentRepository) {

    fun createFutureDatedPayment(accountId: String, request: FDPRequest): w<CreateFDPResponse> {
        return repository.createFutureDatedPayment(accountId, request)
    }

    /**
     * Delete and modify pick the existing payment by its voucher number.
     */
    fun deleteFutureDatedPayment(accountId: String, voucherNumber: String): b_2 {
        return repository.deleteFutureDatedPayment(accountId, voucherNumber)
    }

    fun modifyFutureDatedPayment(accountId: String, voucherNumber: String, request: FDPRequest): w<ModifyFDPResponse> {
        return repository.modifyFutureDatedPayment(accountId, voucherNumber, request)
    }
}
