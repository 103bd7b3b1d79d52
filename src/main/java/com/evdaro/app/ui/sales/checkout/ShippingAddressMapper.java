/*
 * Turns order shipping information into a Maybe that holds its alternate shipping address, or an
 * empty Maybe when none is set. With flatMapMaybe, the empty case lets the address chain fall
 * through to the account address.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.sales.entities.Address;
import com.evdaro.core.sales.entities.OrderShipping;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

final class ShippingAddressMapper<T, R>
implements Function<OrderShipping, MaybeSource<? extends Address>> {
    public static final ShippingAddressMapper instance = new ShippingAddressMapper();

    @Override
    public final MaybeSource<? extends Address> apply(OrderShipping orderShipping) {
        Address address;
        Maybe<Address> maybe;
        if ((address = orderShipping.getAlternateShippingAddress()) != null) {
            maybe = Maybe.just(address);
        } else {
            maybe = Maybe.empty();
        }
        return maybe;
    }
}
