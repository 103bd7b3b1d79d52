/*
 * Builds a list adapter whose single delegate is TotalSavingsDiscountDelegate2, so it displays
 * LineItemRow items as savings lines.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class CartTotalSavingsAdapter extends ListAdapter<ListItem> {
    public CartTotalSavingsAdapter() {
        getDelegatesManager().addDelegate(new TotalSavingsDiscountDelegate2(0));
    }
}
