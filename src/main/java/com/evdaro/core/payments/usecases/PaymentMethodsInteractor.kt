/*
 * Puts stored payment methods in front of PaymentRepository and adds the current loginStatus from
 * OauthRepository to each account-scoped call. Tokenizing and validating send neither an account
 * id nor a login status. loginStatus is read from OauthRepository on every call and never held by
 * the interactor, so the next call after a login change sees the new status. Argument order
 * differs by call: when adding, loginStatus comes after the payment method, and in every other
 * call it comes first.
 */
package com.evdaro.core.payments.usecases

import com.evdaro.core.authentication.OauthRepository
import com.evdaro.core.payments.PaymentRepository
import com.evdaro.core.payments.entities.PaymentMethod
import com.evdaro.core.payments.entities.PaymentMethodPost
import com.evdaro.core.payments.entities.PaymentMethodValidator
import com.evdaro.core.payments.entities.PaymentMethods
import com.evdaro.core.payments.entities.TokenizerRequest
import com.evdaro.core.payments.entities.TokenizerResponse
import io.reactivex.Completable
import io.reactivex.Single

class PaymentMethodsInteractor(private val paymentRepository: PaymentRepository,
                               private val oauthRepository: OauthRepository) {

    /**
     * isUsgBan is passed through as given, here and in update and delete. Reads never take it.
     */
    fun addPaymentMethod(accountId: String, paymentMethod: PaymentMethodPost, isUsgBan: Boolean): Single<PaymentMethod> {
        return paymentRepository.addPaymentMethod(accountId, paymentMethod, oauthRepository.loginStatus, isUsgBan)
    }

    fun deletePaymentMethod(accountId: String, paymentId: String, paymentMethodToDelete: PaymentMethod, isUsgBan: Boolean): Completable {
        return paymentRepository.deletePaymentMethod(oauthRepository.loginStatus, accountId, paymentId, paymentMethodToDelete, isUsgBan)
    }

    fun getEphemeralToken(request: TokenizerRequest): Single<TokenizerResponse> {
        return paymentRepository.getEphemeralToken(request)
    }

    fun getPaymentMethod(accountId: String, paymentMethodId: String): Single<PaymentMethod> {
        return paymentRepository.getPaymentMethod(oauthRepository.loginStatus, accountId, paymentMethodId)
    }

    fun getPaymentMethods(accountId: String): Single<PaymentMethods> {
        // Always passes true as the third argument, and callers of this method cannot change it.
        return paymentRepository.getPaymentMethods(oauthRepository.loginStatus, accountId, true)
    }

    fun updatePaymentMethod(accountId: String, paymentMethodId: String, paymentMethod: PaymentMethodPost, isUsgBan: Boolean): Completable {
        return paymentRepository.updatePaymentMethod(oauthRepository.loginStatus, accountId, paymentMethodId, paymentMethod, isUsgBan)
    }

    /**
     * Validates a full PaymentMethod, not a PaymentMethodPost, and sends no login or account
     * context.
     */
    fun validatePaymentMethod(paymentMethod: PaymentMethod): Single<PaymentMethodValidator> {
        return paymentRepository.validatePaymentMethod(paymentMethod)
    }

}
