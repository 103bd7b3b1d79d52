/*
 * Stateless function, shared through one instance, that turns a list of stores into an Observable
 * emitting each store in list order; an empty list completes without emitting.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.sales.entities.pickup.RetailPartnerStore;

import java.util.List;

final class StoreListFlattener<T, R> implements io.reactivex.functions.Function<List<RetailPartnerStore>, io.reactivex.ObservableSource<? extends RetailPartnerStore>> {
    public static final StoreListFlattener<?, ?> INSTANCE = new StoreListFlattener<>();

    @Override
    public final io.reactivex.ObservableSource<? extends RetailPartnerStore> apply(List<RetailPartnerStore> it) {
        return io.reactivex.Observable.fromIterable(it);
    }
}
