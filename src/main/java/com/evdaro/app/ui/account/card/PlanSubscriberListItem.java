/*
 * A list row for a plan subscriber, holding name, phone, address, a selection flag and a required
 * ClickAction. Only the selection flag has a setter; the texts and the action have none. The
 * action is returned as the long-click listener, while the click listener and selectability come
 * from ListItemDefaults.
 */
package com.evdaro.app.ui.account.card;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class PlanSubscriberListItem implements ListItem {
    private String name;
    private String phone;
    private String address;
    /**
     * Mutable, and part of both equals and hashCode, so setSelected changes the row's equality and
     * hash. A row stored in a hash-based set or map under its old hash would no longer be found
     * there after the flag is toggled.
     */
    private boolean isSelected;
    private final ClickAction action;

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
        return this.action;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getAddress() {
        return this.address;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean set) {
        this.isSelected = set;
    }

    /**
     * All four references must be non-null, and a null fails before any field is set; only the
     * boolean has no check.
     */
    public PlanSubscriberListItem(String name, String phone, String address, boolean isSelected, ClickAction action) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(action, "action");
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.isSelected = isSelected;
        this.action = action;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PlanSubscriberListItem) {
                PlanSubscriberListItem planSubscriberListItem = (PlanSubscriberListItem) other;
                // Two rows for the same name, phone and address are unequal when only one of them
                // is selected.
                if (Intrinsics.areEqual(this.name, planSubscriberListItem.name) && Intrinsics.areEqual(this.phone, planSubscriberListItem.phone) && Intrinsics.areEqual(this.address, planSubscriberListItem.address) && this.isSelected == planSubscriberListItem.isSelected && Intrinsics.areEqual(this.action, planSubscriberListItem.action)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "PlanSubscriberListItem(name=" + this.name + ", phone=" + this.phone + ", address=" + this.address + ", isSelected=" + this.isSelected + ", action=" + this.action + ")";
    }

    @Override
    public int hashCode() {
        String value = this.name;
        int rc = (value != null ? value.hashCode() : 0) * 31;
        value = this.phone;
        rc = (rc + (value != null ? value.hashCode() : 0)) * 31;
        value = this.address;
        rc = (rc + (value != null ? value.hashCode() : 0)) * 31;
        // Selection adds 1 or 0 before the multiply. For example, rc 100 becomes (100+1)*31 = 3131
        // when selected and 3100 when not.
        rc = (rc + (this.isSelected ? 1 : 0)) * 31;
        ClickAction clickAction = this.action;
        return rc + (clickAction != null ? clickAction.hashCode() : 0);
    }
}
