/*
 * Maps each SpanSize ordinal to a fixed case number, SMALL 1, MEDIUM 2 and LARGE 3, so switches
 * over span sizes do not depend on the enum's declaration order. Any other constant keeps the
 * array's default of 0.
 */
package com.evdaro.app.ui.base.list;

/**
 * Switch indices for the grid span sizes.
 */
public final class DynamicGridSizeSwitchMap {
    public static final int[] $SwitchMap$com$sprint$app$ui$base$list$DynamicGridLayoutManager$SpanSize = new int[DynamicGridLayoutManager.SpanSize.values().length];

    static {
        $SwitchMap$com$sprint$app$ui$base$list$DynamicGridLayoutManager$SpanSize[DynamicGridLayoutManager.SpanSize.SMALL.ordinal()] = 1;
        $SwitchMap$com$sprint$app$ui$base$list$DynamicGridLayoutManager$SpanSize[DynamicGridLayoutManager.SpanSize.MEDIUM.ordinal()] = 2;
        $SwitchMap$com$sprint$app$ui$base$list$DynamicGridLayoutManager$SpanSize[DynamicGridLayoutManager.SpanSize.LARGE.ordinal()] = 3;
    }
}
