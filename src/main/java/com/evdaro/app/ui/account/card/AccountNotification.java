/*
 * Immutable list item carrying a message and a description, both rejected when null at
 * construction. Equality, hashing and the text form all use exactly these two strings, so two
 * notifications with the same text are interchangeable. Click, long-click and selectability come
 * from the shared ListItem.ListItemDefaults helpers.
 */
package com.evdaro.app.ui.account.card;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class AccountNotification implements ListItem {
    private final String message;
    private final String description;

    /**
     * Intrinsics.checkNotNullParameter throws when either argument is null, so both fields stay
     * non-null for the object's whole life.
     */
    public AccountNotification(String message, String description) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(description, "description");
        this.message = message;
        this.description = description;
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
        if (this != o) {
            if (o instanceof AccountNotification) {
                AccountNotification other = (AccountNotification)o;
                // Intrinsics.areEqual delegates to String.equals, so matching is by content, not
                // by reference.
                if (Intrinsics.areEqual(this.message, other.message) && Intrinsics.areEqual(this.description, other.description)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public int hashCode() {
        String message = this.message;
        int result = 0;
        // Combines the two string hashes as message*31 + description. For message "a" (97) and
        // description "b" (98) this gives 97*31 + 98 = 3105. The check that follows leaves result
        // equal to hash in every case, zero included.
        int hash = ((message == null ? 0 : message.hashCode()) * 0x1F + (this.description == null ? 0 : this.description.hashCode()));
        if (hash != 0) {
            result = hash;
        }
        return result;
    }

    @Override
    public String toString() {
        return "AccountNotification(message=" + this.message + ", description=" + this.description + ")";
    }
}
