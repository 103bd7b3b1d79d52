/*
 * Holds two int tables indexed by FlowType ordinal, both filled once during class initialization.
 */
package com.evdaro.app.ui.sales.iconic;

import com.evdaro.core.sales.entities.FlowType;

// Ordinal lookup tables for switches over FlowType.
public final class ManageReservationsFlowTypeMap {
    public static final int[] $SwitchMap$com$sprint$core$sales$entities$FlowType = new int[FlowType.values().length];
    /**
     * Declared final without an initializer, so the static block must assign it exactly once; its
     * array gives UPGRADE 1 and leaves every other constant, GROSS_ADD included, at 0.
     */
    public static final int[] $SwitchMap$com$sprint$core$sales$entities$FlowType$;

    static {
        $SwitchMap$com$sprint$core$sales$entities$FlowType[FlowType.GROSS_ADD.ordinal()] = 1;
        $SwitchMap$com$sprint$core$sales$entities$FlowType[FlowType.UPGRADE.ordinal()] = 2;
        $SwitchMap$com$sprint$core$sales$entities$FlowType$ = new int[FlowType.values().length];
        $SwitchMap$com$sprint$core$sales$entities$FlowType$[FlowType.UPGRADE.ordinal()] = 1;
    }
}
