/*
 * Gives RxJava chains a mapping function that reads the address of an order account, through one
 * shared stateless instance.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.sales.entities.Address;
import com.evdaro.core.sales.entities.OrderAccount;

final class AccountAddressMapper<T, R> implements io.reactivex.functions.Function<OrderAccount, Address> {
    public static final AccountAddressMapper INSTANCE = new AccountAddressMapper();

    @Override
    public final Address apply(OrderAccount orderAccount) {
        return orderAccount.getAddress();
    }
}
