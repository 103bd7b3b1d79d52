/*
 * Writes a tokenizer response into an order payment captured at construction. The same payment
 * object is changed in place and returned, so every other holder of that object sees the change.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.payments.entities.TokenizerResponse;
import com.evdaro.core.sales.entities.OrderCreditCardInfo;
import com.evdaro.core.sales.entities.OrderPayment;

final class EphemeralTokenApplier<T, R> implements io.reactivex.functions.Function<TokenizerResponse, OrderPayment> {
    final OrderPayment payment;

    EphemeralTokenApplier(OrderPayment orderPayment) {
        this.payment = orderPayment;
    }

    // Replaces the card number with the ephemeral token
    @Override
    public final OrderPayment apply(TokenizerResponse tokenizerResponse) {
        // The first component of the response is used as the token.
        String token = tokenizerResponse.component1();
        OrderCreditCardInfo orderCreditCardInfo = this.payment.getOrderCreditCardInfo();
        // A payment without card info is returned unchanged, and the token is dropped. With card
        // info, the raw number is cleared before the token is stored.
        if (orderCreditCardInfo != null) {
            orderCreditCardInfo.setCardNumber(null);
        }
        OrderCreditCardInfo orderCreditCardInfo2 = this.payment.getOrderCreditCardInfo();
        if (orderCreditCardInfo2 != null) {
            orderCreditCardInfo2.setCardEphemeralToken(token);
        }
        return this.payment;
    }
}
