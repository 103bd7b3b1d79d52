/*
 * Replaces any error with a fresh StoreInventory of an empty string and 50, the same value the
 * other fallback gives; the Throwable is ignored.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.sales.entities.pickup.StoreInventory;

import io.reactivex.functions.Function;

final class DefaultStoreInventoryFallbackB<T, R> implements Function<Throwable, StoreInventory> {
    public static final DefaultStoreInventoryFallbackB INSTANCE = new DefaultStoreInventoryFallbackB<>();

    @Override // io.reactivex.functions.Function
    public final StoreInventory apply(Throwable it) {
        return new StoreInventory("", 50);
    }
}
