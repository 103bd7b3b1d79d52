/*
 * Recovers from any error by substituting a StoreInventory built from an empty string and 50,
 * ignoring the Throwable.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.sales.entities.pickup.StoreInventory;

import io.reactivex.functions.Function;

final class DefaultStoreInventoryFallback<T, R> implements Function<Throwable, StoreInventory> {
    public static final DefaultStoreInventoryFallback INSTANCE = new DefaultStoreInventoryFallback<>();

    @Override // io.reactivex.functions.Function
    public final StoreInventory apply(Throwable it) {
        // A new instance is returned on each call.
        return new StoreInventory("", 50);
    }
}
