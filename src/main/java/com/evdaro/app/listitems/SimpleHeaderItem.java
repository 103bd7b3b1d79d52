/*
 * Immutable value for a header row holding one message. Equality and hashing use only that
 * message, and the listener and selectable methods pass through to the ListItem defaults.
 */
package com.evdaro.app.listitems;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleHeaderItem implements ListItem {
    private final String message;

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

    public SimpleHeaderItem(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return "SimpleHeaderItem(message=" + this.message + ")";
    }

    /**
     * A null message hashes to 0, consistent with equals treating two null messages as equal.
     */
    @Override
    public int hashCode() {
        String str = this.message;
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        // Identity matches at once; otherwise only another SimpleHeaderItem with an equal message,
        // null included, is equal.
        if (this != other) {
            if (other instanceof SimpleHeaderItem) {
                if (Intrinsics.areEqual(this.message, ((SimpleHeaderItem) other).message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
