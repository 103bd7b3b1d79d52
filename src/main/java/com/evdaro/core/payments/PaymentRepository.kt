/*
 * Declares the data layer for payments: posting full, partial and payoff payments, reading past
 * and future payments, managing stored payment methods, and fetching tokenizer and channel policy
 * data. Most calls take the caller's LoginStatus and an account id, and several also take an
 * isUsgBan flag, which is passed through to implementations as given. Reads and writes are
 * reactive Single or Completable sources, while clearPayments and clearPaymentMethods are plain
 * synchronous calls with no result.
 */
package com.evdaro.core.payments

import com.evdaro.core.authentication.entities.LoginStatus
import com.evdaro.core.payments.entities.FuturePayment
import com.evdaro.core.payments.entities.PastPayment
import com.evdaro.core.payments.entities.Payment
import com.evdaro.core.payments.entities.PaymentChannelPolicy
import com.evdaro.core.payments.entities.PaymentConfirmation
import com.evdaro.core.payments.entities.PaymentMethod
import com.evdaro.core.payments.entities.PaymentMethodPost
import com.evdaro.core.payments.entities.PaymentMethodValidator
import com.evdaro.core.payments.entities.PaymentMethods
import com.evdaro.core.payments.entities.TokenizerRequest
import com.evdaro.core.payments.entities.TokenizerResponse

import io.reactivex.Completable
import io.reactivex.Single

interface PaymentRepository {
    fun validatePaymentMethod(paymentMethod: PaymentMethod): Single<PaymentMethodValidator>
    fun postPayment(loginStatus: LoginStatus, accountId: String, isUsgBan: Boolean, payment: Payment): Single<PaymentConfirmation>
    fun partialPayment(accountId: String, contractId: String, payment: Payment): Single<PaymentConfirmation>
    /**
     * The only payment call that takes no account id, only the contract id.
     */
    fun payoffContract(contractId: String, payment: Payment): Single<PaymentConfirmation>
    fun payoffAgreement(accountId: String, agreementId: String, payment: Payment): Single<PaymentConfirmation>
    fun getPastPayments(loginStatus: LoginStatus, accountId: String, isUsgBan: Boolean, realTimeInd: Boolean): Single<List<PastPayment>>
    fun getFuturePayments(loginStatus: LoginStatus, accountId: String, isUsgBan: Boolean, realTimeInd: Boolean): Single<List<FuturePayment>>
    fun getPaymentMethods(loginStatus: LoginStatus, accountId: String, isUsgBan: Boolean): Single<PaymentMethods>
    fun getPaymentMethod(loginStatus: LoginStatus, accountId: String, paymentMethodId: String): Single<PaymentMethod>
    fun updatePaymentMethod(loginStatus: LoginStatus, accountId: String, paymentMethodId: String, paymentMethodPost: PaymentMethodPost, isUsgBan: Boolean): Completable
    fun deletePaymentMethod(loginStatus: LoginStatus, accountId: String, paymentMethodId: String, paymentMethod: PaymentMethod, isUsgBan: Boolean): Completable
    /**
     * Takes the same four arguments as getPastPayments and getFuturePayments and returns nothing.
     */
    fun clearPayments(loginStatus: LoginStatus, accountId: String, isUsgBan: Boolean, realTimeInd: Boolean)
    fun clearPaymentMethods(loginStatus: LoginStatus, accountId: String)
    /**
     * Argument order differs from the other methods here: the account id comes first and
     * LoginStatus third, followed by the isTokenizedTransaction flag.
     */
    fun addPaymentMethod(accountId: String, paymentMethod: PaymentMethodPost, loginStatus: LoginStatus, isTokenizedTransaction: Boolean): Single<PaymentMethod>
    fun getEphemeralToken(tokenizerRequest: TokenizerRequest): Single<TokenizerResponse>
    fun getPaymentChannelPolicy(): Single<PaymentChannelPolicy>
}
