/*
 * Holds two column labels as strings for a two-column cart row. The mask constructor swaps any
 * unset label for an empty string, and with no setters both labels stay as constructed. Selection
 * and listeners come from ListItemDefaults.
 */
package com.evdaro.app.ui.sales.cart.rows;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TwoColumnRow implements ListItem {

    private String columnOneLabel;
    private String columnTwoLabel;

    public TwoColumnRow() {
        // Mask 3 sets bits 1 and 2, so both labels become empty strings rather than null.
        this(null, null, 3, null);
    }

    /**
     * Stores the labels as given, so null arguments stay null here.
     */
    public TwoColumnRow(String columnOneLabel, String columnTwoLabel) {
        this.columnOneLabel = columnOneLabel;
        this.columnTwoLabel = columnTwoLabel;
    }

    // Arguments whose bit is set in mask are replaced by their defaults.
    public TwoColumnRow(String columnOneLabel, String columnTwoLabel, int mask, DefaultConstructorMarker marker) {
        // The marker is never read; for example, mask 2 keeps columnOneLabel and empties
        // columnTwoLabel.
        this((mask & 1) != 0 ? "" : columnOneLabel, (mask & 2) != 0 ? "" : columnTwoLabel);
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    public final String getColumnOneLabel() {
        return this.columnOneLabel;
    }

    public final String getColumnTwoLabel() {
        return this.columnTwoLabel;
    }
}
