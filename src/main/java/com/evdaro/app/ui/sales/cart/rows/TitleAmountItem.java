/*
 * Pairs a title with an amount string for a list row and carries a ClickAction that is returned as
 * its long-click listener in place of the ListItem default.
 */
package com.evdaro.app.ui.sales.cart.rows;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final class TitleAmountItem implements com.evdaro.app.ui.base.list.ListItem {
    private final ClickAction nestedItem;
    private final String amount;
    private final String title;

    public TitleAmountItem(String title, String amount, ClickAction nestedItem) {
        this.title = title;
        // Amount is a String here, unlike the BigDecimal in PriceLineItem, so it arrives already
        // as display text.
        this.amount = amount;
        this.nestedItem = nestedItem;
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
        return nestedItem;
    }

    public final String getAmount() {
        return amount;
    }

    public final String getTitle() {
        return title;
    }
}
