/*
 * Holds a prefix string and a strikethrough string for a list row, both fixed at construction;
 * click, long-click and selectability come from the ListItem defaults.
 */
package com.evdaro.app.ui.sales.cart.rows;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final class StrikethroughPriceItem implements com.evdaro.app.ui.base.list.ListItem {
    private final String strikethroughText;
    private final String prefixText;

    /**
     * Prefix comes first here although the strikethrough field is declared first; both are
     * Strings, so swapped arguments compile without error.
     */
    public StrikethroughPriceItem(String prefixText, String strikethroughText) {
        this.prefixText = prefixText;
        this.strikethroughText = strikethroughText;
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

    public final String getPrefixText() {
        return prefixText;
    }

    public final String getStrikethroughText() {
        return strikethroughText;
    }
}
