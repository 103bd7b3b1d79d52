/*
 * Carries a title string and a description string for a list row, both fixed at construction and
 * read through getters; click, long-click and selectability all come from the ListItem defaults.
 */
package com.evdaro.app.ui.sales.cart.rows;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final class EmptyCartItem implements com.evdaro.app.ui.base.list.ListItem {
    private final String emptyCartDescription;
    private final String emptyCartTitle;

    /**
     * Argument order is title first, then description, which is the reverse of the field
     * declaration order; both are Strings, so a swap still compiles.
     */
    public EmptyCartItem(String emptyCartTitle, String emptyCartDescription) {
        this.emptyCartTitle = emptyCartTitle;
        this.emptyCartDescription = emptyCartDescription;
    }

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

    public final String getEmptyCartDescription() {
        return emptyCartDescription;
    }

    public final String getEmptyCartTitle() {
        return emptyCartTitle;
    }
}
