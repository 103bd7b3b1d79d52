/*
 * Holds a plan name and a plan-not-assigned string as a header row in a list, with equality and
 * hashing based on both strings. Click, long-click and selection behaviour come from the ListItem
 * defaults.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/*
 * Used to show a plan header
 * */
public final class PlanHeader implements ListItem {
    private final String planName;
    private final String planNotAssigned;

    public PlanHeader(@NotNull String planName, @NotNull String planNotAssigned) {
        super();
        // Both strings are required and throw if null, so the null branches in hashCode are not
        // reached for instances built here.
        Intrinsics.checkNotNullParameter(planName, "planName");
        Intrinsics.checkNotNullParameter(planNotAssigned, "planNotAssigned");
        this.planName = planName;
        this.planNotAssigned = planNotAssigned;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof PlanHeader) {
                PlanHeader planHeader = (PlanHeader)other;
                // Both strings must match by null-safe comparison; a header with the same name but
                // a different planNotAssigned string is unequal.
                if(Intrinsics.areEqual(planName, planHeader.planName) && Intrinsics.areEqual(planNotAssigned, planHeader.planNotAssigned)) {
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

    public final String getPlanName() {
        return planName;
    }

    public final String getPlanNotAssigned() {
        return planNotAssigned;
    }

    public int hashCode() {
        // Computes hash(planName) * 31 + hash(planNotAssigned), in line with equals, so equal
        // headers always produce the same hash.
        return (((planName != null ? planName.hashCode() : 0))*31) + (planNotAssigned != null ? planNotAssigned.hashCode() : 0);
    }

    public String toString() {
        return "PlanHeader(planName="+planName+", planNotAssigned="+planNotAssigned+")";
    }


}
