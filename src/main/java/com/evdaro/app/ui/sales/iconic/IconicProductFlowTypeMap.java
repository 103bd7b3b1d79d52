/*
 * Holds an int table indexed by FlowType ordinal, built once during class initialization.
 */
package com.evdaro.app.ui.sales.iconic;

import com.evdaro.core.sales.entities.FlowType;

// Ordinal lookup table for switches over FlowType.
public final class IconicProductFlowTypeMap {
    /**
     * Has one slot per FlowType constant; GROSS_ADD holds 1, UPGRADE holds 2, and any other
     * constant stays at 0.
     */
    public static final int[] $SwitchMap$com$sprint$core$sales$entities$FlowType = new int[FlowType.values().length];

    static {
        $SwitchMap$com$sprint$core$sales$entities$FlowType[FlowType.GROSS_ADD.ordinal()] = 1;
        $SwitchMap$com$sprint$core$sales$entities$FlowType[FlowType.UPGRADE.ordinal()] = 2;
    }
}
