/*
 * Holds a feature name and a feature item name as a list row with value equality, so two rows with
 * the same pair of strings are equal and hash alike. Click, long-click and selection behaviour
 * come from the ListItem defaults.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Used to show details of a feature
 * */
public final class FeatureItem implements ListItem {
    private final String featureItemName;
    private final String featureName;


    public FeatureItem(@NotNull String featureName,
                       @NotNull String featureItemName) {
        Intrinsics.checkNotNullParameter(featureName, "featureName");
        Intrinsics.checkNotNullParameter(featureItemName, "featureItemName");
        // The field named featureItemName stores the featureName argument and the other field the
        // reverse; the getters and toString read them crosswise, so each argument comes back under
        // its own name.
        this.featureItemName = featureName;
        this.featureName = featureItemName;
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
        // Equal when both fields match by null-safe comparison; null or any object that is not a
        // FeatureItem is unequal.
        if(this != other) {
            if(other instanceof FeatureItem) {
             FeatureItem featureItem = (FeatureItem)other;
             if(Intrinsics.areEqual(featureItemName, featureItem.featureItemName) && Intrinsics.areEqual(featureName, featureItem.featureName))
                 return true;
            }
                return false;

        }
        return true;
    }

    public final String getFeatureItemName() {
        return featureName;
    }

    public final String getFeatureName() {
        return featureItemName;
    }

    public int hashCode() {
        // Combines the two fields as hash(first) * 31 + hash(second), with null counting as 0, in
        // line with equals.
        int hash = (featureItemName != null ? featureItemName.hashCode() : 0)*31;
        return hash+(featureName != null?featureName.hashCode():0);
    }

    public String toString() {
        return "FeatureItem(featureName="+featureItemName+", featureItemName="+featureName+")";
    }

}
