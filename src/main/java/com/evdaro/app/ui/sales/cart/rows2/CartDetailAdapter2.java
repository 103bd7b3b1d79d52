/*
 * Builds a list adapter with one registered delegate, a TotalSavingsDiscountDelegate created with
 * a layout argument of 0.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class CartDetailAdapter2 extends ListAdapter<ListItem> {
    public CartDetailAdapter2() {
        getDelegatesManager().addDelegate(new TotalSavingsDiscountDelegate(0));
    }
}
