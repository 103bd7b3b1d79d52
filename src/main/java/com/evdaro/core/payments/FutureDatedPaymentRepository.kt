package com.evdaro.core.payments

import com.evdaro.core.payments.entities.futuredated.CreateFDPResponse
import com.evdaro.core.payments.entities.futuredated.FDPRequest
import com.evdaro.core.payments.entities.futuredated.ModifyFDPResponse

import io.reactivex.Completable as b_2
import io.reactivex.Single as w

/**
 * Payments scheduled for later, keyed by account. Modify and delete also need the payment id.
 */
interface FutureDatedPaymentRepository {
    fun createFutureDatedPayment(accountId: String, fdpRequest: FDPRequest): w<CreateFDPResponse>
    fun deleteFutureDatedPayment(accountId: String, paymentId: String): b_2
    fun modifyFutureDatedPayment(accountId: String, paymentId: String, fdpRequest: FDPRequest): w<ModifyFDPResponse>
}
