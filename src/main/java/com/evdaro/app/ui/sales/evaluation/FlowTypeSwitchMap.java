/*
 * Maps each FlowType ordinal to a case number: UPGRADE gives 1, GROSS_ADD gives 2, and every other
 * constant keeps the array default 0.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.sales.entities.FlowType;

// Ordinal lookup table used by switches over FlowType.
public final class FlowTypeSwitchMap {
    public static final int[] $SwitchMap$com$sprint$core$sales$entities$FlowType = new int[FlowType.values().length];

    static {
        $SwitchMap$com$sprint$core$sales$entities$FlowType[FlowType.UPGRADE.ordinal()] = 1;
        $SwitchMap$com$sprint$core$sales$entities$FlowType[FlowType.GROSS_ADD.ordinal()] = 2;
    }
}
