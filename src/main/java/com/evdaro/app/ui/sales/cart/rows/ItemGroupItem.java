/*
 * Exposes a title, a count and a nested ClickAction for a list row through getters, with click,
 * long-click and selectability taken from the ListItem defaults.
 */
package com.evdaro.app.ui.sales.cart.rows;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final class ItemGroupItem implements com.evdaro.app.ui.base.list.ListItem {
    /**
     * Unlike PriceLineItem and TitleAmountItem, this row's long-click listener is the ListItem
     * default, not this nested action.
     */
    private ClickAction nestedItem;
    private int count;
    private String title;

    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getDefaultClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.DefaultImpls.getDefaultLongClickListener(this);
    }

    public final ClickAction getNestedItem() {
        return nestedItem;
    }

    public final int getCount() {
        return count;
    }

    public final String getTitle() {
        return title;
    }
}
