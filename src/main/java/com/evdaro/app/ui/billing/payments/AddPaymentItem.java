/*
 * An immutable list row with a required label and an optional ClickAction, compared by value on
 * both fields. The action is returned as the long-click listener, and the click listener and
 * isSelectable come from the ListItem defaults.
 */
package com.evdaro.app.ui.billing.payments;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class AddPaymentItem implements ListItem {
    private final ClickAction action;
    private final String label;

    /**
     * Takes the label before the action, the reverse of ExpressPayItem's argument order; only the
     * label is null-checked.
     */
    public AddPaymentItem(String label, ClickAction clickAction) {
        Intrinsics.checkNotNullParameter(label, "label");
        this.label = label;
        this.action = clickAction;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isClickable(this);
    }

    public final String getLabel() {
        return this.label;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        return this.action;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AddPaymentItem) {
                AddPaymentItem other = (AddPaymentItem) o;
                // Intrinsics.areEqual is null-safe, so two items whose actions are both null are
                // equal when their labels match.
                if (Intrinsics.areEqual(this.label, other.label) && Intrinsics.areEqual(this.action, other.action)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String label = this.label;
        // Label hash times 31 plus action hash; a label hashing to 2 with a null action gives 62.
        int result = (label != null ? label.hashCode() : 0) * 31;
        ClickAction action = this.action;
        return result + (action != null ? action.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AddPaymentItem(label=" + this.label + ", action=" + this.action + ")";
    }
}
