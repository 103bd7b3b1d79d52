/*
 * Groups discount entries under one package by holding a package type, a device name and a list of
 * nested ListItem rows. The fields have no setters, so they keep their constructor values. The
 * mask constructor fills each unset argument with an empty string or a fresh empty ArrayList.
 */
package com.evdaro.app.ui.sales.cart.rows;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DiscountGroupRow implements ListItem {

    private String packageType;
    private String deviceName;
    private List<ListItem> discountItems;

    public DiscountGroupRow() {
        // Mask 7 sets bits 1, 2 and 4, so both strings become empty and discountItems becomes a
        // new ArrayList, giving each instance its own list.
        this(null, null, null, 7, null);
    }

    public DiscountGroupRow(String packageType, String deviceName, List<ListItem> discountItems) {
        this.packageType = packageType;
        this.deviceName = deviceName;
        this.discountItems = discountItems;
    }

    // Arguments whose bit is set in mask are replaced by their defaults.
    public DiscountGroupRow(String packageType, String deviceName, List discountItems, int mask, DefaultConstructorMarker marker) {
        // The marker is never read; it only keeps this signature distinct from the three-argument
        // one.
        this((mask & 1) != 0 ? "" : packageType, (mask & 2) != 0 ? "" : deviceName, (mask & 4) != 0 ? new ArrayList() : discountItems);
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

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final List<ListItem> getDiscountItems() {
        // Returns the stored list itself, so callers can add rows to it when it is the mutable
        // default ArrayList.
        return this.discountItems;
    }

    public final String getPackageType() {
        return this.packageType;
    }
}
