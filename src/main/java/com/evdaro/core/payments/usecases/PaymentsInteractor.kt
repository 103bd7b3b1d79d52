/*
 * Groups payment history reads, payment submission and cache clearing into one class, with every
 * call forwarded to PaymentRepository. Clears, history reads and postPayment add the current
 * loginStatus from OauthRepository. Partial payments, payoffs and the channel policy call do not.
 * Clears and history reads share the same defaults, isUsgBan false and real time true, so a call
 * that passes only accountId uses the same flags for both.
 */
package com.evdaro.core.payments.usecases

import com.evdaro.core.authentication.OauthRepository
import com.evdaro.core.payments.PaymentRepository
import com.evdaro.core.payments.entities.FuturePayment
import com.evdaro.core.payments.entities.PastPayment
import com.evdaro.core.payments.entities.Payment
import com.evdaro.core.payments.entities.PaymentChannelPolicy
import com.evdaro.core.payments.entities.PaymentConfirmation
import io.reactivex.Single

class PaymentsInteractor(private val paymentRepository: PaymentRepository,
                         private val oauthRepository: OauthRepository) {

    /**
     * Returns nothing, unlike the reads, so the caller gets no stream to subscribe to or to watch
     * for errors.
     */
    fun clearPaymentMethods(accountId: String) {
        paymentRepository.clearPaymentMethods(oauthRepository.loginStatus, accountId)
    }

    fun clearPayments(accountId: String, isUsgBan: Boolean = false, realTimeInd: Boolean = true) {
        paymentRepository.clearPayments(oauthRepository.loginStatus, accountId, isUsgBan, realTimeInd)
    }

    fun getFuturePayments(accountId: String, isUsgBan: Boolean = false, isRealTime: Boolean = true): Single<List<FuturePayment>> {
        return paymentRepository.getFuturePayments(oauthRepository.loginStatus, accountId, isUsgBan, isRealTime)
    }

    fun getPastPayments(accountId: String, isUsgBan: Boolean = false, isRealTime: Boolean = true): Single<List<PastPayment>> {
        return paymentRepository.getPastPayments(oauthRepository.loginStatus, accountId, isUsgBan, isRealTime)
    }

    fun getPaymentChannelPolicy(): Single<PaymentChannelPolicy> {
        return paymentRepository.getPaymentChannelPolicy()
    }

    fun partialPayment(accountId: String, subscriptionId: String, payment: Payment): Single<PaymentConfirmation> {
        return paymentRepository.partialPayment(accountId, subscriptionId, payment)
    }

    /**
     * Worked case: an empty subscriptionId calls payoffContract(accountId, payment). "S1" calls
     * payoffAgreement(accountId, "S1", payment). A whitespace-only id such as " " is not empty, so
     * it also takes the payoffAgreement path.
     */
    fun payoffAgreement(accountId: String, subscriptionId: String, payment: Payment): Single<PaymentConfirmation> {
        // Without a subscription id the payoff goes against the whole contract
        return if (subscriptionId.isEmpty()) {
            paymentRepository.payoffContract(accountId, payment)
        } else {
            paymentRepository.payoffAgreement(accountId, subscriptionId, payment)
        }
    }

    /**
     * isUsgBan has no default here, unlike the history reads, so every caller must choose it.
     */
    fun postPayment(accountId: String, isUsgBan: Boolean, payment: Payment): Single<PaymentConfirmation> {
        return paymentRepository.postPayment(oauthRepository.loginStatus, accountId, isUsgBan, payment)
    }
}
