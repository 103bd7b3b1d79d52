/*
 * Maps an OrderAccount to its Address, as a stateless RxJava Function shared through the single
 * INSTANCE field.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.sales.entities.Address;
import com.evdaro.core.sales.entities.OrderAccount;

import io.reactivex.functions.Function;

final class AccountAddressExtractor<T, R> implements Function<OrderAccount, Address> {
    public static final AccountAddressExtractor INSTANCE = new AccountAddressExtractor<>();

    @Override // io.reactivex.functions.Function
    public final Address apply(OrderAccount it) {
        // Returns whatever the account holds, null included.
        return it.getAddress();
    }
}
