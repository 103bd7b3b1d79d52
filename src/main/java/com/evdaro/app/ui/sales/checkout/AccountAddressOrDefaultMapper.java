/*
 * Gives RxJava chains a mapping function from an order account to its address, through one shared
 * stateless instance.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.sales.entities.Address;
import com.evdaro.core.sales.entities.OrderAccount;
import kotlin.jvm.internal.DefaultConstructorMarker;

final class AccountAddressOrDefaultMapper<T, R> implements io.reactivex.functions.Function<OrderAccount, Address> {
    public static final AccountAddressOrDefaultMapper INSTANCE = new AccountAddressOrDefaultMapper();

    @Override
    public final Address apply(OrderAccount orderAccount) {
        Address address;
        Address address2 = orderAccount.getAddress();
        // An account without an address yields a new address with all six fields null, so a chain
        // using this mapper never receives a null address.
        if (address2 != null) {
            address = address2;
        } else {
            address = new Address((String) null, (String) null, (String) null, (String) null, (String) null, (String) null);
        }
        return address;
    }
}
