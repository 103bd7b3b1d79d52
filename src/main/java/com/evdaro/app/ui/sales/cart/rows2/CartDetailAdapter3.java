/*
 * Sets up a list adapter whose rows are drawn by three delegates: a device-row header, an item
 * detail card and an estimate-total footer. They are given the numbers 0 to 2 in the order they
 * are registered.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class CartDetailAdapter3 extends ListAdapter<ListItem> {
    public CartDetailAdapter3() {
        super();
        AdapterDelegatesManager<ListItem> manager = getDelegatesManager();
        manager.addDelegate(new CartHeaderDelegate(0));
        manager.addDelegate(new ItemDetailCardDelegate(1));
        manager.addDelegate(new CartFooterDelegate(2));
    }
}
