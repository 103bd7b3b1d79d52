/*
 * Carries a plan name and a plan-not-assigned text as a header row with value semantics: two
 * headers are equal, and hash alike, when both strings match. It takes no action of its own, and
 * all three ListItem members use the interface defaults.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class ChangePlanDetailsHeader implements ListItem {

    private final String planName;

    private final String planNotAssigned;

    /**
     * planName and planNotAssigned both go through checkNotNullParameter before being stored; the other ListItem
     * members fall back to ListItem.DefaultImpls.
     */
    public ChangePlanDetailsHeader(String planName, String planNotAssigned) {
        Intrinsics.checkNotNullParameter(planName, "planName");
        Intrinsics.checkNotNullParameter(planNotAssigned, "planNotAssigned");
        this.planName = planName;
        this.planNotAssigned = planNotAssigned;
    }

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

    public final String getPlanName() {
        return this.planName;
    }

    public final String getPlanNotAssigned() {
        return this.planNotAssigned;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once. Otherwise the other object must be a
        // ChangePlanDetailsHeader whose two strings match under null-safe Intrinsics.areEqual.
        if (this != obj) {
            return ((obj instanceof ChangePlanDetailsHeader) && Intrinsics.areEqual(this.planName, ((ChangePlanDetailsHeader) obj).planName) && Intrinsics.areEqual(this.planNotAssigned, ((ChangePlanDetailsHeader) obj).planNotAssigned)) || obj == this;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String planName = this.planName;
        // The hash is 31 * hash(planName) + hash(planNotAssigned) in wrapping int arithmetic. For
        // "A" and "B" that is 65 * 31 + 66 = 2081.
        int result = (planName != null ? planName.hashCode() : 0) * 31;
        String planNotAssigned = this.planNotAssigned;
        return result + (planNotAssigned != null ? planNotAssigned.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ChangePlanDetailsHeader(planName=" + this.planName + ", planNotAssigned=" + this.planNotAssigned + ")";
    }
}
