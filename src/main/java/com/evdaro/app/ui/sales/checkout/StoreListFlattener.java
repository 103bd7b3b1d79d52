package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.sales.entities.pickup.RetailPartnerStore;

import java.util.List;

/**
 * Stateless and shared through INSTANCE. Applied to each store list that getStoresByZip receives.
 */
final class StoreListFlattener<T, R> implements d.a.f0.n<List<RetailPartnerStore>, d.a.s<? extends RetailPartnerStore>> {
    public static final StoreListFlattener<?, ?> INSTANCE = new StoreListFlattener<>();

    @Override
    public final d.a.s<? extends RetailPartnerStore> apply(List<RetailPartnerStore> it) {
        return d.a.r.V(it);
    }
}
