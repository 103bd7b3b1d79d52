/*
 * Represents a new-line entry with a label, an icon and an optional action that is returned as the
 * long-click listener. equals, hashCode and toString read the action through getLongClickListener
 * rather than the field, so all three stay tied to whatever that method returns.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class ShoppingNewLineItem implements ListItem {

    private final String icon;

    private final String label;

    private final ClickAction newLineAction;

    /**
     * newLineAction is not passed to checkNotNullParameter and may be null. In that case it adds 0 to the hash.
     */
    public ShoppingNewLineItem(String label, String icon, ClickAction newLineAction) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.label = label;
        this.icon = icon;
        this.newLineAction = newLineAction;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        return this.newLineAction;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getLabel() {
        return this.label;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Label, icon and long-click action must all match, so two items with the same texts
            // and null actions are equal.
            return ((obj instanceof ShoppingNewLineItem) && Intrinsics.areEqual(this.label, ((ShoppingNewLineItem) obj).label) && Intrinsics.areEqual(this.icon, ((ShoppingNewLineItem) obj).icon) && Intrinsics.areEqual(getLongClickListener(), ((ShoppingNewLineItem) obj).getLongClickListener())) || obj == this;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String label = this.label;
        int i = 0;
        // The hash is (31 * h(label) + h(icon)) * 31 + h(action), and a null action adds 0. Label
        // "a" with icon "b" and no action gives (97 * 31 + 98) * 31 = 96255.
        int result = (label != null ? label.hashCode() : 0) * 31;
        String icon = this.icon;
        result = (result + (icon != null ? icon.hashCode() : 0)) * 31;
        ClickAction longClickListener = getLongClickListener();
        if (longClickListener != null) {
            i = longClickListener.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        return "ShoppingNewLineItem(label=" + this.label + ", icon=" + this.icon + ", newLineAction=" + getLongClickListener() + ")";
    }
}
