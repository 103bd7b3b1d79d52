/*
 * Rewrites a new-card payment in place, replacing its card number with the tokenizer's ephemeral
 * token.
 */
package com.evdaro.app.ui.sales.checkout

import com.evdaro.core.payments.entities.TokenizerResponse
import com.evdaro.core.sales.entities.OrderPayment
import io.reactivex.functions.Function

internal class EphemeralTokenMapper(private val payment: OrderPayment) : Function<TokenizerResponse, OrderPayment> {

    override fun apply(response: TokenizerResponse): OrderPayment {
        // Clears the number so the raw card number is no longer on the payment passed on.
        payment.orderCreditCardInfo?.cardNumber = null
        payment.orderCreditCardInfo?.cardEphemeralToken = response.token

        return payment
    }
}
