/*
 * Describes a price row with one or two text lines and a BigDecimal amount, optionally carrying a
 * ClickAction that serves as its long-click listener instead of the ListItem default.
 */
package com.evdaro.app.ui.sales.cart.rows;

import java.math.BigDecimal;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final class PriceLineItem implements com.evdaro.app.ui.base.list.ListItem {
    private final BigDecimal price;
    /**
     * Not final because only the three-argument constructor assigns it; items from the other two
     * constructors keep it null.
     */
    private ClickAction nestedItem;
    private final String line1Text;
    private final String line2Text;

    public PriceLineItem(String line1Text, String line2Text, BigDecimal price) {
        this.line1Text = line1Text;
        this.line2Text = line2Text;
        this.price = price;
    }

    /**
     * line2Text is set to null, so callers of getLine2Text() must expect null for items built here
     * or by the next constructor.
     */
    public PriceLineItem(String line1Text, BigDecimal price) {
        this.line1Text = line1Text;
        this.line2Text = null;
        this.price = price;
    }

    public PriceLineItem(String line1Text, BigDecimal price, ClickAction nestedItem) {
        this.line1Text = line1Text;
        this.line2Text = null;
        this.price = price;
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
        // Returns the nested action rather than the default, so for items built without one this
        // is null.
        return nestedItem;
    }

    public final BigDecimal getPrice() {
        return price;
    }

    public final ClickAction getNestedItem() {
        return nestedItem;
    }

    public final String getLine1Text() {
        return line1Text;
    }

    public final String getLine2Text() {
        return line2Text;
    }
}
