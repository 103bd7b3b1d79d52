/*
 * Reads the address status type from the new-credit-card entry of an order's payment options,
 * through one shared stateless instance. The presenter uses the result to decide whether a new
 * billing address may be entered.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.sales.entities.AddressStatusType;
import com.evdaro.core.sales.entities.NewCreditCard;
import com.evdaro.core.sales.entities.OrderPaymentOptions;

final class AddressStatusMapper<T, R> implements io.reactivex.functions.Function<OrderPaymentOptions, AddressStatusType> {
    public static final AddressStatusMapper INSTANCE = new AddressStatusMapper();

    @Override
    public final AddressStatusType apply(OrderPaymentOptions orderPaymentOptions) {
        NewCreditCard newCreditCard = orderPaymentOptions.getNewCreditCard();
        if (newCreditCard != null) {
            return newCreditCard.getNewPaymentAddressType();
        }
        return null;
    }
}
