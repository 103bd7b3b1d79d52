/*
 * Holds two lookup tables that turn a FlowType ordinal into a small case number, one ranking
 * GROSS_ADD before UPGRADE and the other the reverse.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.sales.entities.FlowType;

public final class FlowTypeSwitchMap2 {
    /**
     * Indexed by ordinal; FlowType constants other than GROSS_ADD and UPGRADE keep 0, which
     * matches neither case.
     */
    public static final int[] $SwitchMap$com$sprint$core$sales$entities$FlowType = new int[FlowType.values().length];
    public static final int[] $SwitchMap$com$sprint$core$sales$entities$FlowType$;

    // Two switch tables over FlowType with opposite case orders.
    static {
        $SwitchMap$com$sprint$core$sales$entities$FlowType[FlowType.GROSS_ADD.ordinal()] = 1;
        $SwitchMap$com$sprint$core$sales$entities$FlowType[FlowType.UPGRADE.ordinal()] = 2;
        // Allocated here because the field is final without an initializer, and it must exist
        // before the two writes below.
        $SwitchMap$com$sprint$core$sales$entities$FlowType$ = new int[FlowType.values().length];
        $SwitchMap$com$sprint$core$sales$entities$FlowType$[FlowType.UPGRADE.ordinal()] = 1;
        $SwitchMap$com$sprint$core$sales$entities$FlowType$[FlowType.GROSS_ADD.ordinal()] = 2;
    }
}
