/*
 * Holds one bundle label as a list row value, compared and hashed by that label alone, so two rows
 * with the same text count as equal; click, long-press and selectable behaviour come from the
 * ListItem defaults.
 */
package com.evdaro.app.ui.account.continuedbilling.items;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListItem.ListItemDefaults;

import kotlin.jvm.internal.Intrinsics;

public final class ContractBundleItem implements ListItem {
    private final String label;

    public ContractBundleItem(String label) {
        // Rejects a null label at once, so every instance carries a label.
        Intrinsics.checkNotNullParameter(label, "label");
        this.label = label;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItemDefaults.getDefaultClickListener(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItemDefaults.isDefaultSelectable(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        return ListItemDefaults.getDefaultLongClickListener(this);
    }

    /**
     * Identity short-circuits first; otherwise only another ContractBundleItem with an equal label
     * matches, so an item built from "5 GB" equals a second one built from "5 GB".
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ContractBundleItem) {
                ContractBundleItem contractBundleItem = (ContractBundleItem) o;
                if (Intrinsics.areEqual(this.label, contractBundleItem.label)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * Matches equals by hashing the label alone; the null branch yields 0, but the constructor
     * never lets label be null.
     */
    public int hashCode() {
        String label = this.label;
        if (label != null) {
            return label.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "ContractBundleItem(label=" + this.label + ")";
    }
}
