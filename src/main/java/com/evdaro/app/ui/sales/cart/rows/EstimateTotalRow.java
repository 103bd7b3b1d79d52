/*
 * Holds the estimate total row of the cart: a label and two column sums. All three are kept as
 * strings rather than numbers, so no arithmetic happens here. Each field has a setter that rejects
 * null, which lets a caller update the totals on an existing row in place. The no-arg constructor
 * passes mask 7, which sets all three fields to "".
 */
package com.evdaro.app.ui.sales.cart.rows;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EstimateTotalRow implements ListItem {
    private String totalEstimateLabel;
    /**
     * Stored and returned unchanged; no parsing or summing happens in this class.
     */
    private String columnOneSum;
    private String columnTwoSum;

    public EstimateTotalRow() {
        this(null, null, null, 7, null);
    }

    public EstimateTotalRow(String totalEstimateLabel, String columnOneSum, String columnTwoSum) {
        Intrinsics.checkNotNullParameter(totalEstimateLabel, "totalEstimateLabel");
        Intrinsics.checkNotNullParameter(columnOneSum, "columnOneSum");
        Intrinsics.checkNotNullParameter(columnTwoSum, "columnTwoSum");
        this.totalEstimateLabel = totalEstimateLabel;
        this.columnOneSum = columnOneSum;
        this.columnTwoSum = columnTwoSum;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public EstimateTotalRow(String totalEstimateLabel, String columnOneSum, String columnTwoSum, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 6 (2 + 4) keeps the label and blanks both sums.
        this((mask & 1) != 0 ? "" : totalEstimateLabel, (mask & 2) != 0 ? "" : columnOneSum, (mask & 4) != 0 ? "" : columnTwoSum);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    public final String getColumnOneSum() {
        return this.columnOneSum;
    }

    public final String getColumnTwoSum() {
        return this.columnTwoSum;
    }

    public final String getTotalEstimateLabel() {
        return this.totalEstimateLabel;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    public final void setColumnOneSum(String columnOneSum) {
        // A null sum throws and leaves the old value in place; to show no value, pass "".
        Intrinsics.checkNotNullParameter(columnOneSum, "<set-?>");
        this.columnOneSum = columnOneSum;
    }

    public final void setColumnTwoSum(String columnTwoSum) {
        Intrinsics.checkNotNullParameter(columnTwoSum, "<set-?>");
        this.columnTwoSum = columnTwoSum;
    }

    public final void setTotalEstimateLabel(String totalEstimateLabel) {
        Intrinsics.checkNotNullParameter(totalEstimateLabel, "<set-?>");
        this.totalEstimateLabel = totalEstimateLabel;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }
}
