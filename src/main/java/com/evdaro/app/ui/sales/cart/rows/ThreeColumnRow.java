/*
 * Holds one label and two column values as strings for a three-column cart row. The mask
 * constructor swaps any unset argument for an empty string, and the fields have no setters, so the
 * values never change after construction. Selection and both listeners come from ListItemDefaults.
 */
package com.evdaro.app.ui.sales.cart.rows;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThreeColumnRow implements ListItem {

    private String rowLabel;
    private String columnOneValue;
    private String columnTwoValue;

    public ThreeColumnRow() {
        // Mask 7 sets bits 1, 2 and 4, so all three values become empty strings rather than null.
        this(null, null, null, 7, null);
    }

    /**
     * Stores the values as given; unlike the mask path, null arguments stay null here.
     */
    public ThreeColumnRow(String rowLabel, String columnOneValue, String columnTwoValue) {
        this.rowLabel = rowLabel;
        this.columnOneValue = columnOneValue;
        this.columnTwoValue = columnTwoValue;
    }

    // Arguments whose bit is set in mask are replaced by their defaults.
    public ThreeColumnRow(String rowLabel, String columnOneValue, String columnTwoValue, int mask, DefaultConstructorMarker marker) {
        // The marker is never read; it only separates this signature from the three-argument one.
        this((mask & 1) != 0 ? "" : rowLabel, (mask & 2) != 0 ? "" : columnOneValue, (mask & 4) != 0 ? "" : columnTwoValue);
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

    public final String getColumnOneValue() {
        return this.columnOneValue;
    }

    public final String getColumnTwoValue() {
        return this.columnTwoValue;
    }

    public final String getRowLabel() {
        return this.rowLabel;
    }
}
