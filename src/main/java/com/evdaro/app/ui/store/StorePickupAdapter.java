/*
 * Ties a PickupStoresAdapter store list to a details holder for StoreWithInventoryDetails on the
 * pickup screen. All locator behaviour comes from AbstractStoreLocator, which receives both pieces
 * unchanged.
 */
package com.evdaro.app.ui.store;

import com.evdaro.app.ui.store.locator.AbstractStoreLocator;
import com.evdaro.app.ui.store.locator.StoreDetailsHolder;
import com.evdaro.app.ui.store.list.PickupStoresAdapter;

public final class StorePickupAdapter
        extends AbstractStoreLocator<StoreWithInventoryDetails, FindAStoreForPickupActivity> {
    public StorePickupAdapter(PickupStoresAdapter storesListAdapter,
                              StoreDetailsHolder<? super StoreWithInventoryDetails> detailsViewHolder) {
        super(storesListAdapter, detailsViewHolder);
    }
}
