/*
 * Checkout list adapter that registers two row delegates: a ShippingOptionDelegate and a
 * RetailStoreCardFactory for retail store cards.
 */
package com.evdaro.app.ui.sales.checkout.items;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class CheckoutItemsAdapter extends ListAdapter<ListItem> {
    public CheckoutItemsAdapter() {
        super();
        getDelegatesManager().addDelegate(new ShippingOptionDelegate(0));
        getDelegatesManager().addDelegate(new RetailStoreCardFactory(1));
    }
}
