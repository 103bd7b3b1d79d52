/*
 * An immutable row holding a customer's name and role, both required, with value equality over the
 * two strings. It carries no action of its own; its listeners and selectability all come from
 * ListItemDefaults.
 */
package com.evdaro.app.ui.account.card;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileContentCustomerViewModel implements ListItem {
    private final String name;
    private final String role;

    @Override
    public ClickAction getClickListener() {
        return ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItemDefaults.isDefaultSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItemDefaults.getDefaultClickListener(this);
    }

    public final String getName() {
        return this.name;
    }

    public final String getRole() {
        return this.role;
    }

    /**
     * Either argument being null fails immediately with an exception naming it.
     */
    public ProfileContentCustomerViewModel(String name, String role) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(role, "role");
        this.name = name;
        this.role = role;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProfileContentCustomerViewModel) {
                ProfileContentCustomerViewModel profileContentCustomerViewModel = (ProfileContentCustomerViewModel) other;
                // Both fields are non-null after construction, so equality reduces to
                // String.equals on name and on role.
                if (Intrinsics.areEqual(this.name, profileContentCustomerViewModel.name) && Intrinsics.areEqual(this.role, profileContentCustomerViewModel.role)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ProfileContentCustomerViewModel(name=" + this.name + ", role=" + this.role + ")";
    }

    @Override
    public int hashCode() {
        String value = this.name;
        // For example, name "a" (hash 97) and role "b" (hash 98) give 97*31 + 98 = 3105.
        int rc = (value != null ? value.hashCode() : 0) * 31;
        value = this.role;
        return rc + (value != null ? value.hashCode() : 0);
    }
}
