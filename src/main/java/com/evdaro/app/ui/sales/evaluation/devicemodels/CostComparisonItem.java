/*
 * Holds the five strings of one comparison row as an immutable list item. The three ListItem
 * methods return the interface's defaults from ListItem.ListItemDefaults, so this row adds no
 * click or selection behaviour of its own.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

/**
 * One row of the protection price comparison: a title and, for each column (with and without
 * protection), a label and a price. Any of them may be null; CostComparisonDelegate decides what
 * to show.
 */
public final class CostComparisonItem implements ListItem {

    private final String title;
    private final String protectionLabel;
    private final String protectionPrice;
    private final String noProtectionLabel;
    private final String noProtectionPrice;

    /**
     * Values are stored exactly as given, with no null checks, so a null passes straight through
     * to its getter.
     */
    public CostComparisonItem(String title, String protectionLabel, String protectionPrice,
                              String noProtectionLabel, String noProtectionPrice) {
        this.title = title;
        this.protectionLabel = protectionLabel;
        this.protectionPrice = protectionPrice;
        this.noProtectionLabel = noProtectionLabel;
        this.noProtectionPrice = noProtectionPrice;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getProtectionLabel() {
        return this.protectionLabel;
    }

    public final String getProtectionPrice() {
        return this.protectionPrice;
    }

    public final String getNoProtectionLabel() {
        return this.noProtectionLabel;
    }

    public final String getNoProtectionPrice() {
        return this.noProtectionPrice;
    }

    /**
     * Passes this row to ListItemDefaults, so clicks behave as they do for any ListItem without
     * its own listener.
     */
    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }
}
