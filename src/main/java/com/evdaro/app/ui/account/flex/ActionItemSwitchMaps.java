/*
 * Two int tables, indexed by enum ordinal, let a switch turn an ActionItemId or a
 * LoanContractStatus into a small case number; each array is sized by values().length, so every
 * constant has a slot.
 */
package com.evdaro.app.ui.account.flex;

import com.evdaro.core.account.entities.LoanContractStatus;
import com.evdaro.core.aem.entities.ActionItem;

/**
 * Ordinal lookup tables used by switch statements over action item ids and loan contract statuses.
 */
public final class ActionItemSwitchMaps {
    public static final int[] $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemId = new int[ActionItem.ActionItemId.values().length];
    public static final int[] $SwitchMap$com$sprint$core$account$entities$LoanContractStatus;

    static {
        // Only FAQ_FLEX_LEASE reads 1, and only success reads 1 in the second table; every other
        // constant keeps Java's default 0, which a switch sends to its default branch.
        $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemId[ActionItem.ActionItemId.FAQ_FLEX_LEASE.ordinal()] = 1;
        $SwitchMap$com$sprint$core$account$entities$LoanContractStatus = new int[LoanContractStatus.values().length];
        $SwitchMap$com$sprint$core$account$entities$LoanContractStatus[LoanContractStatus.success.ordinal()] = 1;
    }
}
