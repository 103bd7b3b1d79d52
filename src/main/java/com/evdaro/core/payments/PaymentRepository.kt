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

import io.reactivex.Completable as b_2
import io.reactivex.Single as w

/**
 * Most calls need the login status and the account id. isUsgBan and realTimeInd are passed through
 * as given.
 */
interface PaymentRepository {
    fun validatePaymentMethod(paymentMethod: PaymentMethod): w<PaymentMethodValidator>
    fun postPayment(loginStatus: LoginStatus, accountId: String, isUsgBan: Boolean, payment: Payment): w<PaymentConfirmation>
    fun partialPayment(accountId: String, contractId: String, payment: Payment): w<PaymentConfirmation>
    fun payoffContract(contractId: String, payment: Payment): w<PaymentConfirmation>
    fun payoffAgreement(accountId: String, agreementId: String, payment: Payment): w<PaymentConfirmation>
    fun getPastPayments(loginStatus: LoginStatus, accountId: String, isUsgBan: Boolean, realTimeInd: Boolean): w<List<PastPayment>>
    fun getFuturePayments(loginStatus: LoginStatus, accountId: String, isUsgBan: Boolean, realTimeInd: Boolean): w<List<FuturePayment>>
    fun getPaymentMethods(loginStatus: LoginStatus, accountId: String, isUsgBan: Boolean): w<PaymentMethods>
    fun getPaymentMethod(loginStatus: LoginStatus, accountId: String, paymentMethodId: String): w<PaymentMethod>
    fun updatePaymentMethod(loginStatus: LoginStatus, accountId: String, paymentMethodId: String, paymentMethodPost: PaymentMethodPost, isUsgBan: Boolean): b_2
    fun deletePaymentMethod(loginStatus: LoginStatus, accountId: String, paymentMethodId: String, paymentMethod: PaymentMethod, isUsgBan: Boolean): b_2
    /**
     * Takes the same keys as getPastPayments and getFuturePayments, and returns nothing.
     */
    fun clearPayments(loginStatus: LoginStatus, accountId: String, isUsgBan: Boolean, realTimeInd: Boolean)
    /**
     * Takes the same keys as getPaymentMethod, without the method id.
     */
    fun clearPaymentMethods(loginStatus: LoginStatus, accountId: String)
    /**
     * The parameter order differs from the other methods: accountId, then the method, then
     * loginStatus.
     */
    fun addPaymentMethod(accountId: String, paymentMethod: PaymentMethodPost, loginStatus: LoginStatus, isTokenizedTransaction: Boolean): w<PaymentMethod>
    fun getEphemeralToken(tokenizerRequest: TokenizerRequest): w<TokenizerResponse>
    /**
     * Takes no account or login arguments, unlike the other calls here.
     */
    fun getPaymentChannelPolicy(): w<PaymentChannelPolicy>
}
