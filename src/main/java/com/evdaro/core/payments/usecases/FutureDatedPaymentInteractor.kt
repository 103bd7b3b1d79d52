/*
 * Passes create, delete and modify requests for future-dated payments straight to
 * FutureDatedPaymentRepository and adds no logic of its own. Create and modify both send an
 * FDPRequest. Delete and modify find an existing payment by its voucher number under the account.
 * Each Single or Completable from the repository is returned unchanged, so the repository's
 * streams decide scheduling and errors.
 */
package com.evdaro.core.payments.usecases

import com.evdaro.core.payments.FutureDatedPaymentRepository
import com.evdaro.core.payments.entities.futuredated.CreateFDPResponse
import com.evdaro.core.payments.entities.futuredated.FDPRequest
import com.evdaro.core.payments.entities.futuredated.ModifyFDPResponse
import io.reactivex.Completable
import io.reactivex.Single

class FutureDatedPaymentInteractor(private val repository: FutureDatedPaymentRepository) {

    fun createFutureDatedPayment(accountId: String, request: FDPRequest): Single<CreateFDPResponse> {
        return repository.createFutureDatedPayment(accountId, request)
    }

    fun deleteFutureDatedPayment(accountId: String, voucherNumber: String): Completable {
        return repository.deleteFutureDatedPayment(accountId, voucherNumber)
    }

    fun modifyFutureDatedPayment(accountId: String, voucherNumber: String, request: FDPRequest): Single<ModifyFDPResponse> {
        return repository.modifyFutureDatedPayment(accountId, voucherNumber, request)
    }
}
