/*
 * Describes one numbered step in a trade-in sequence as a list row with a required label. Equality
 * and hashing cover both the index and the label. Both click listeners and selectability come from
 * the ListItem defaults given this row.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class TradeInStep implements ListItem {
    private final int stepIndex;
    private final String stepLabel;

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    public TradeInStep(int stepIndex, String stepLabel) {
        Intrinsics.checkNotNullParameter(stepLabel, "stepLabel");
        this.stepIndex = stepIndex;
        this.stepLabel = stepLabel;
    }

    /**
     * The long-click listener also comes from the defaults, through getDefaultClickListener.
     */
    @Override
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TradeInStep) {
                TradeInStep tradeInStep = (TradeInStep) obj;
                return this.stepIndex == tradeInStep.stepIndex && Intrinsics.areEqual(this.stepLabel, tradeInStep.stepLabel);
            }
            return false;
        }
        return true;
    }

    public final int getStepIndex() {
        return this.stepIndex;
    }

    public final String getStepLabel() {
        return this.stepLabel;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself. Example: index 2 with label a gives 2 * 31 + 97
        // = 159.
        int indexHash = Integer.hashCode(this.stepIndex) * 31;
        String stepLabel = this.stepLabel;
        return indexHash + (stepLabel != null ? stepLabel.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TradeInStep(stepIndex=" + this.stepIndex + ", stepLabel=" + this.stepLabel + ")";
    }
}
