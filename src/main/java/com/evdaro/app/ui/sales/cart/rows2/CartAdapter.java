/*
 * Builds the cart list adapter by registering two row delegates, one for label/value bill lines
 * and one for spacers, with the adapter's delegate manager when it is constructed.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import com.evdaro.app.listitems.SpaceDelegate;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class CartAdapter extends ListAdapter<ListItem> {
    public CartAdapter() {
        super();

        AdapterDelegatesManager<ListItem> manager = getDelegatesManager();
        manager.addDelegate(new BillEstimateLineDelegate(0));
        manager.addDelegate(new SpaceDelegate(1));
    }
}
