/*
 * Immutable list row for a retail store, holding five display strings and the ClickAction run when
 * the store is selected. The constructor rejects null for each of the six values, which lets
 * equals and hashCode use them directly, and both work over the same six fields. The ListItem
 * click, long-click and selectable members return the interface defaults rather than the select
 * action.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class RetailPartnerStoreVm implements ListItem {
    /**
     * Name of the store.
     */
    private final String storeName;

    public final String getStoreName() {
        return this.storeName;
    }

    /**
     * Address of the store.
     */
    private final String address;

    public final String getAddress() {
        return this.address;
    }

    /**
     * Opening hours of the store.
     */
    private final String hours;

    public final String getHours() {
        return this.hours;
    }

    /**
     * Label of the button that selects the store.
     */
    private final String buttonLabel;

    public final String getButtonLabel() {
        return this.buttonLabel;
    }

    /**
     * Distance to the store.
     */
    private final String distance;

    public final String getDistance() {
        return this.distance;
    }

    /**
     * Action run when the store is selected.
     */
    private final ClickAction selectAction;

    public final ClickAction getSelectAction() {
        return this.selectAction;
    }


    /**
     * @param storeName    Name of the store.
     * @param address      Address of the store.
     * @param hours        Opening hours of the store.
     * @param buttonLabel  Label of the button that selects the store.
     * @param distance     Distance to the store.
     * @param selectAction Action run when the store is selected.
     */
    public RetailPartnerStoreVm(String storeName,
                                String address,
                                String hours,
                                String buttonLabel,
                                String distance,
                                ClickAction selectAction) {

        // Each check throws, naming the parameter, before any field is set, so no instance is ever
        // built with a null field.
        Intrinsics.checkNotNullParameter(storeName, "storeName");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(hours, "hours");
        Intrinsics.checkNotNullParameter(buttonLabel, "buttonLabel");
        Intrinsics.checkNotNullParameter(distance, "distance");
        Intrinsics.checkNotNullParameter(selectAction, "selectAction");

        this.storeName = storeName;
        this.address = address;
        this.hours = hours;
        this.buttonLabel = buttonLabel;
        this.distance = distance;
        this.selectAction = selectAction;
    }

    /**
     * Fields are compared with null-safe equals. selectAction is compared through its own equals,
     * so two rows with the same text but different action objects are unequal unless ClickAction's
     * equals treats them as the same.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RetailPartnerStoreVm) {
                RetailPartnerStoreVm that = (RetailPartnerStoreVm) other;
                if (Intrinsics.areEqual(this.storeName, that.storeName)
                        && Intrinsics.areEqual(this.address, that.address)
                        && Intrinsics.areEqual(this.hours, that.hours)
                        && Intrinsics.areEqual(this.buttonLabel, that.buttonLabel)
                        && Intrinsics.areEqual(this.distance, that.distance)
                        && Intrinsics.areEqual(this.selectAction, that.selectAction)) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Combines the six field hashes as ((((s*31+a)*31+h)*31+b)*31+d)*31+c, matching equals
        // field for field. If every field hashed to 1, the steps give 32, 30784 and then 29583456.
        // Larger values wrap on int overflow, which does not break hashing.
        int hash = this.storeName.hashCode();
        int result = hash * 31 + this.address.hashCode();
        hash = this.hours.hashCode();
        result = (result * 31 + hash) * 31 + this.buttonLabel.hashCode();
        hash = this.distance.hashCode();
        result = (result * 31 + hash) * 31 + this.selectAction.hashCode();
        return result;
    }

    public String toString() {
        // Lists all six fields, using selectAction's own toString for the last one.
        return "RetailPartnerStoreVM(storeName=" + this.storeName + ", address=" + this.address + ", hours=" + this.hours + ", buttonLabel=" + this.buttonLabel + ", distance=" + this.distance + ", selectAction=" + this.selectAction + ")";
    }

    /**
     * Returns the ListItem default rather than selectAction, which callers read through
     * getSelectAction.
     */
    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.DefaultImpls.getLongClickListener(this);
    }
}
