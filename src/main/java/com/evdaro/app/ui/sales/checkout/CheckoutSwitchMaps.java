/*
 * Gives chosen enum constants small case numbers by storing 1 or 2 at each constant's ordinal.
 * Every array is sized from values().length, and any constant not assigned keeps Java's default 0.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.sales.entities.OrderStatus;
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationDetails;

// Ordinal lookup tables used by switch statements over order status and termination option enums.
public final class CheckoutSwitchMaps {
    public static final int[] $SwitchMap$com$sprint$core$sales$entities$OrderStatus$StatusType = new int[OrderStatus.StatusType.values().length];
    /**
     * Holds the same REQUIRED and OPTIONAL entries as the array above, but is created inside the
     * static block rather than at its declaration.
     */
    public static final int[] $SwitchMap$com$sprint$core$sales$entities$OrderStatus$StatusType$;
    public static final int[] $SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption;

    static {
        // REQUIRED reads 1 and OPTIONAL reads 2; any other StatusType reads 0.
        $SwitchMap$com$sprint$core$sales$entities$OrderStatus$StatusType[OrderStatus.StatusType.REQUIRED.ordinal()] = 1;
        $SwitchMap$com$sprint$core$sales$entities$OrderStatus$StatusType[OrderStatus.StatusType.OPTIONAL.ordinal()] = 2;
        $SwitchMap$com$sprint$core$sales$entities$OrderStatus$StatusType$ = new int[OrderStatus.StatusType.values().length];
        $SwitchMap$com$sprint$core$sales$entities$OrderStatus$StatusType$[OrderStatus.StatusType.REQUIRED.ordinal()] = 1;
        $SwitchMap$com$sprint$core$sales$entities$OrderStatus$StatusType$[OrderStatus.StatusType.OPTIONAL.ordinal()] = 2;
        // Only LEASE_TURN_IN gets a case number; every other termination option reads 0 from this
        // array.
        $SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption = new int[ContractTerminationDetails.TerminationOption.values().length];
        $SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption[ContractTerminationDetails.TerminationOption.LEASE_TURN_IN.ordinal()] = 1;
    }
}
