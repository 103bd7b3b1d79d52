/*
 * Immutable list entry for a trade-in choice, holding a label and the action run when the choice
 * is picked. That action is exposed as the long-click listener. Equality and hashing cover both
 * fields, while click behaviour and selectability come from ListItemDefaults.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class TradeInOption implements ListItem {
    @NotNull
    private final String optionLabel;
    private final RunnableAction selectedAction;

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    public TradeInOption(@NotNull String optionLabel, RunnableAction selectedAction) {
        Intrinsics.checkNotNullParameter(optionLabel, "optionLabel");
        this.optionLabel = optionLabel;
        this.selectedAction = selectedAction;
    }

    /**
     * Equal only when both label and action match; an action that does not override equals
     * compares by identity.
     */
    @Override
    public boolean equals(Object paramObject) {
        if (this != paramObject) {
            if (paramObject instanceof TradeInOption) {
                TradeInOption so = (TradeInOption) paramObject;
                if (Intrinsics.areEqual(this.optionLabel, so.optionLabel)
                        && Intrinsics.areEqual(this.selectedAction, so.selectedAction)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @NotNull
    public final String getOptionLabel() {
        return this.optionLabel;
    }

    @Override
    public RunnableAction getLongClickListener() {
        return selectedAction;
    }

    /**
     * Computes labelHash*31 + actionHash, with a null action counting as 0. For example, a label
     * hashing to 10 with no action gives 310.
     */
    @Override
    public int hashCode() {
        String str = this.optionLabel;
        int i = 0;
        int j = (str != null) ? str.hashCode() : 0;
        RunnableAction runnable = this.selectedAction;
        if (runnable != null) {
            i = runnable.hashCode();
        }
        return j * 31 + i;
    }

    @NotNull
    @Override
    public String toString() {
        return "TradeInOption(optionLabel="
                + this.optionLabel
                + ", selectedAction="
                + this.selectedAction
                + ")";
    }
}
