/*
 * Holds one chat message string as a list item whose click, long-click and selectable behavior all
 * come from the shared ListItem defaults. Two instances are equal exactly when their message
 * strings are equal, and the hash code is taken from that same string, so equality and hashing
 * agree in sets and maps.
 */
package com.evdaro.app.ui.support.chat.form;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerMessage implements ListItem {
    private final String message;

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    /**
     * Rejects a null message at once, so the field stays non-null for the object's whole life.
     */
    public CustomerMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CustomerMessage) && Intrinsics.areEqual(this.message, ((CustomerMessage) obj).message);
        }
        return true;
    }

    /**
     * Uses the string's own hash, so two messages that compare equal also hash alike.
     */
    public int hashCode() {
        String message = this.message;
        if (message != null) {
            return message.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "CustomerMessage(message=" + this.message + ")";
    }
}
