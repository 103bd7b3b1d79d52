/*
 * Declares the data operations for future-dated payments on an account: create and modify take an
 * FDPRequest and emit one response, while delete by payment id only signals completion or error.
 */
package com.evdaro.core.payments

import com.evdaro.core.payments.entities.futuredated.CreateFDPResponse
import com.evdaro.core.payments.entities.futuredated.FDPRequest
import com.evdaro.core.payments.entities.futuredated.ModifyFDPResponse

import io.reactivex.Completable
import io.reactivex.Single

interface FutureDatedPaymentRepository {
    fun createFutureDatedPayment(accountId: String, fdpRequest: FDPRequest): Single<CreateFDPResponse>
    fun deleteFutureDatedPayment(accountId: String, paymentId: String): Completable
    fun modifyFutureDatedPayment(accountId: String, paymentId: String, fdpRequest: FDPRequest): Single<ModifyFDPResponse>
}
