/*
 * Builds a list adapter whose single delegate is CardItemDetailDelegate, so it displays
 * DisclaimerRow items as detail lines.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class CartCardItemAdapter extends ListAdapter<ListItem> {
    public CartCardItemAdapter() {
        getDelegatesManager().addDelegate(new CardItemDetailDelegate(0));
    }
}
