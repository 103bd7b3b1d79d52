/*
 * Holds the three strings of one previous-plan usage row: category name, used units and unit of
 * measure. It behaves as a value type, since equals, hashCode and toString all cover the same
 * three fields.
 */
package com.evdaro.app.ui.usage.model;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class PreviousPlanDataItem implements ListItem {
    private final String categoryName;
    private final String unitOfMeasure;
    private final String usedUnits;

    /**
     * The parameters run in the order name, used units, unit of measure. All three are Strings, so
     * passing them in a different order still compiles.
     */
    public PreviousPlanDataItem(String categoryName, String usedUnits, String unitOfMeasure) {
        this.categoryName = categoryName;
        this.usedUnits = usedUnits;
        this.unitOfMeasure = unitOfMeasure;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final String getUsedUnits() {
        return this.usedUnits;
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
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    public String toString() {
        return "PreviousPlanDataItem(categoryName=" + this.categoryName + ", usedUnits=" + this.usedUnits + ", unitOfMeasure=" + this.unitOfMeasure + ")";
    }

    /**
     * Folds the fields as (31 × h(category) + h(used)) × 31 + h(unit), with null counting as 0.
     * For example, three null fields give 0.
     */
    public int hashCode() {
        String category = this.categoryName;
        int categoryHash = (category != null ? category.hashCode() : 0) * 31;
        String used = this.usedUnits;
        int usedHash = (categoryHash + (used != null ? used.hashCode() : 0)) * 31;
        String unit = this.unitOfMeasure;
        return usedHash + (unit != null ? unit.hashCode() : 0);
    }

    /**
     * Items are equal only when all three strings match, each compared null-safely. Two rows that
     * differ only in unit of measure are therefore not equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof PreviousPlanDataItem) && Intrinsics.areEqual(this.categoryName, ((PreviousPlanDataItem) obj).categoryName) && Intrinsics.areEqual(this.usedUnits, ((PreviousPlanDataItem) obj).usedUnits) && Intrinsics.areEqual(this.unitOfMeasure, ((PreviousPlanDataItem) obj).unitOfMeasure)) {
                return true;
            }
            return false;
        }
        return true;
    }
}
