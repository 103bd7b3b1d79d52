/*
 * Holds a label, a value and a background colour for a confirmation row, with equals, hashCode and
 * toString over all three. Label and value are required. The colour becomes -1 when left out,
 * through either the two-argument constructor or the mask form. Click and selection behaviour are
 * only the ListItem defaults.
 */
package com.evdaro.app.base.viewmodel;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConfirmationItem implements ListItem {
    private final String label;
    private final int backgroundColor;
    private final String value;

    public ConfirmationItem(String label, String value, int backgroundColor) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(value, "value");
        this.label = label;
        this.value = value;
        this.backgroundColor = backgroundColor;
    }

    /** The background colour left out: -1, as the default-arguments constructor gives. */
    public ConfirmationItem(String label, String value) {
        this(label, value, -1);
    }

    // Default-arguments constructor: mask bit 4 makes backgroundColor -1
    public ConfirmationItem(String label, String value, int backgroundColor, int mask, DefaultConstructorMarker marker) {
        // Only bit 4 of mask is tested: with 4 the passed colour is discarded for -1, and with 0
        // it is kept.
        this(label, value, (mask & 4) != 0 ? -1 : backgroundColor);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.DefaultImpls.getLongClickListener(this);
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // All three fields must match. Colours compare as ints, so a default -1 equals an
            // explicit 0xFFFFFFFF.
            return other instanceof ConfirmationItem ? Intrinsics.areEqual(this.label, ((ConfirmationItem) other).label) && Intrinsics.areEqual(this.value, ((ConfirmationItem) other).value) && this.backgroundColor == ((ConfirmationItem) other).backgroundColor : false;
        }
        return true;
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        String label = this.label;
        int valueHash = 0;
        int labelHash = (label != null ? label.hashCode() : 0) * 0x1F;
        String value = this.value;
        if (value != null) {
            valueHash = value.hashCode();
        }
        // Integer.hashCode returns the int itself, so the result is label*31*31 + value*31 +
        // colour. For example, "a" (97), "b" (98) and -1 give (98 + 3007) * 31 - 1 = 96254.
        return Integer.hashCode(this.backgroundColor) + (valueHash + labelHash) * 0x1F;
    }

    @Override
    public String toString() {
        return "ConfirmationItem(label=" + this.label + ", value=" + this.value + ", backgroundColor=" + this.backgroundColor + ")";
    }
}
