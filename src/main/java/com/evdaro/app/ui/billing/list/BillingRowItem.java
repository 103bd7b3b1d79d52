/*
 * Holds one label/value row of a billing list as an immutable list item, with flags for bold
 * display and clickability. Click, selection and long-click behaviour come from the ListItem
 * defaults rather than from the row's own data.
 */
package com.evdaro.app.ui.billing.list;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * The type Billing row item.
 */
public final class BillingRowItem implements ListItem {
    private final String label;

    private final String value;

    private final boolean bold;

    private final boolean clickable;

    /**
     * Takes a bit mask of omitted arguments: bit 4 forces bold to false and bit 8 forces clickable
     * to false, whatever values were passed. For example, defaults = 12 gives a row that is
     * neither bold nor clickable.
     */
    public BillingRowItem(String label, String value, boolean bold, boolean clickable, int defaults, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(label, value, (defaults & 4) != 0 ? false : bold, (defaults & 8) != 0 ? false : clickable);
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

    /**
     * Short form for a plain row that is neither bold nor clickable.
     */
    public BillingRowItem(String label, String value) {
        this(label, value, false, false);
    }

    public BillingRowItem(String label, String value, boolean bold, boolean clickable) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(value, "value");
        this.label = label;
        this.value = value;
        this.bold = bold;
        this.clickable = clickable;
    }

    public final String getLabel() {
        return label;
    }

    public final String getValue() {
        return value;
    }

    public final boolean isBold() {
        return bold;
    }

    public final boolean isClickable() {
        return clickable;
    }
}
