/*
 * Holds one message string as a list entry with value semantics: two items are equal when their
 * messages are equal. The click, long-click and selectable answers come from ListItemDefaults.
 */
package com.evdaro.app.listitems;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleTextItem implements ListItem {
    private final String message;

    public SimpleTextItem(String message) {
        this.message = message;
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

    @Override
    public boolean equals(Object o) {
        // The same instance returns true at once; otherwise equality is by message, with areEqual
        // treating two null messages as equal.
        if (this != o) {
            if (o instanceof SimpleTextItem) {
                SimpleTextItem simpleTextItem = (SimpleTextItem) o;
                if (Intrinsics.areEqual(this.message, simpleTextItem.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null message hashes to 0, and any other message to the
        // string's own hash.
        String str = this.message;
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SimpleTextItem(message=" + this.message + ")";
    }
}
