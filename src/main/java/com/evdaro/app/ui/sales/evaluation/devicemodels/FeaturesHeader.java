/*
 * Holds one feature name as a header row in a list; equality, hashing and toString depend only on
 * that name, while click and selection behaviour come from the ListItem defaults.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Used to show a features header
 * */
public final class FeaturesHeader implements ListItem {
    private final String featureName;

    public FeaturesHeader(@NotNull String featureName) {
        // A null name throws here, so instances built through this constructor hold a non-null
        // name.
        Intrinsics.checkNotNullParameter(featureName, "featureName");
        this.featureName = featureName;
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
      // The same instance is equal at once; otherwise only another FeaturesHeader with an equal
      // name matches, and null or other types do not.
      if(this != other) {
        if(other instanceof FeaturesHeader) {
          FeaturesHeader featuresHeader = (FeaturesHeader)other;
          if(Intrinsics.areEqual(featureName, featuresHeader.featureName))
              return true;
        }
        return false;
      }
      return true;
    }

    public final String getFeatureName() {
        return featureName;
    }

    public int hashCode() {
        return featureName != null ? featureName.hashCode() : 0;
    }

    public String toString() {
        return "FeaturesHeader(featureName="+featureName+")";
    }
}
