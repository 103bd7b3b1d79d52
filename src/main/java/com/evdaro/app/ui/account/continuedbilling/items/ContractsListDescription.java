/*
 * Wraps a single description string as a list row that the description delegate renders; equality
 * and hashing use only that string, and click, long-press and selectable behaviour all come from
 * the ListItem defaults.
 */
package com.evdaro.app.ui.account.continuedbilling.items;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListItem.ListItemDefaults;

import kotlin.jvm.internal.Intrinsics;

public final class ContractsListDescription implements ListItem {
    private final String description;

    public ContractsListDescription(String description) {
        // The null check makes description always present, so the null branch in hashCode is never
        // taken.
        Intrinsics.checkNotNullParameter(description, "description");
        this.description = description;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItemDefaults.getDefaultClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItemDefaults.isDefaultSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItemDefaults.getDefaultLongClickListener(this);
    }

    /**
     * Returns true for the same instance or for another ContractsListDescription whose text is
     * equal; any other type, including null, gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ContractsListDescription) {
                ContractsListDescription contractsListDescription = (ContractsListDescription) o;
                if (Intrinsics.areEqual(this.description, contractsListDescription.description)) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    public final String getDescription() {
        return this.description;
    }

    public int hashCode() {
        String description = this.description;
        if (description != null) {
            return description.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "ContractsListDescription(description=" + this.description + ")";
    }
}
