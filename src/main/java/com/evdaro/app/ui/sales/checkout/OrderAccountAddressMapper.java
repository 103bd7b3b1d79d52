/*
 * Maps an order account to its address, substituting a new blank Address when the account has
 * none, so the last fallback in the shipping-address chain always emits a value.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.sales.entities.Address;
import com.evdaro.core.sales.entities.OrderAccount;

import io.reactivex.functions.Function;

final class OrderAccountAddressMapper<T, R>
implements Function<OrderAccount, Address> {
    public static final OrderAccountAddressMapper instance = new OrderAccountAddressMapper();

    @Override
    public final Address apply(OrderAccount orderAccount) {
        Address address = orderAccount.getAddress();
        if (address == null) {
            address = new Address();
        }
        return address;
    }
}
