package com.evdaro.core.payments.usecases

import com.evdaro.core.authentication.OauthRepository
import com.evdaro.core.payments.PaymentRepository
import com.evdaro.core.payments.entities.PaymentMethod
import com.evdaro.core.payments.entities.PaymentMethodPost
import com.evdaro.core.payments.entities.PaymentMethodValidator
import com.evdaro.core.payments.entities.PaymentMethods
import com.evdaro.core.payments.entities.TokenizerRequest
import com.evdaro.core.payments.entities.TokenizerResponse
import io.reactivex.Completable as b_2
import io.reactivex.Single as w

/**
 * Account calls read the login status from oauthRepository on each call, so a login change applies
 * from the next request.
 */
class PaymentMethodsInteractor(private val paymentRepository: PaymentRepository,
                               private val oauthRepository: OauthRepository) {

    fun addPaymentMethod(accountId: String, paymentMethod: PaymentMethodPost, isUsgBan: Boolean): w<PaymentMethod> {
        // Login status goes last here but first in the other repository calls; keep each order
        // when editing.
        return paymentRepository.addPaymentMethod(accountId, paymentMethod, oauthRepository.loginStatus, isUsgBan)
    }

    fun deletePaymentMethod(accountId: String, paymentId: String, paymentMethodToDelete: PaymentMethod, isUsgBan: Boolean): b_2 {
        return paymentRepository.deletePaymentMethod(oauthRepository.loginStatus, accountId, paymentId, paymentMethodToDelete, isUsgBan)
    }

    /**
     * Token and validation calls take no account and skip the login status lookup.
     */
    fun getEphemeralToken(request: TokenizerRequest): w<TokenizerResponse> {
        return paymentRepository.getEphemeralToken(request)
    }

    fun getPaymentMethod(accountId: String, paymentMethodId: String): w<PaymentMethod> {
        return paymentRepository.getPaymentMethod(oauthRepository.loginStatus, accountId, paymentMethodId)
    }

    fun getPaymentMethods(accountId: String): w<PaymentMethods> {
        // The third argument is always true here, and callers cannot change it.
        return paymentRepository.getPaymentMethods(oauthRepository.loginStatus, accountId, true)
    }

    fun updatePaymentMethod(accountId: String, paymentMethodId: String, paymentMethod: PaymentMethodPost, isUsgBan: Boolean): b_2 {
        return paymentRepository.updatePaymentMethod(oauthRepository.loginStatus, accountId, paymentMethodId, paymentMethod, isUsgBan)
    }

    fun validatePaymentMethod(paymentMethod: PaymentMethod): w<PaymentMethodValidator> {
        return paymentRepository.validatePaymentMethod(paymentMethod)
    }

}
