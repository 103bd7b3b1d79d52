/*
 * Holds lookup tables that turn enum constants into small case numbers, indexed by each constant's
 * ordinal(). Each table is sized to its enum's values().length and filled once in the static
 * initializer, and any constant left unassigned keeps Java's default of 0.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.aem.entities.ShopDeviceType;
import com.evdaro.core.sales.entities.FlowType;
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityDetails;

public final class SwitchMappings {
  /**
   * Only this table is allocated at its declaration; the other five are allocated in the static
   * block before they are filled.
   */
  public static final int[] $SwitchMap$com$sprint$core$aem$entities$ShopDeviceType = new int[ShopDeviceType.values().length];
  public static final int[] $SwitchMap$com$sprint$core$sales$entities$lookup$UpgradeEligibilityDetails$UpgradeEligibilityStatus;
  public static final int[] $SwitchMap$com$sprint$core$sales$entities$FlowType;
  public static final int[] $SwitchMap$com$sprint$core$sales$entities$FlowType$;
  public static final int[] $SwitchMap$com$sprint$core$sales$entities$FlowType$$;
  public static final int[] $SwitchMap$com$sprint$core$sales$entities$FlowType$$$;

  static {
    // PHONES looks up to 1, TABLETS to 2, and any other ShopDeviceType to 0.
    $SwitchMap$com$sprint$core$aem$entities$ShopDeviceType[ShopDeviceType.PHONES.ordinal()] = 1;
    $SwitchMap$com$sprint$core$aem$entities$ShopDeviceType[ShopDeviceType.TABLETS.ordinal()] = 2;
    $SwitchMap$com$sprint$core$sales$entities$lookup$UpgradeEligibilityDetails$UpgradeEligibilityStatus = new int[UpgradeEligibilityDetails.UpgradeEligibilityStatus.values().length];
    // JOD_UPGRADE_ELIGIBLE maps to 1 and JUMP_UPGRADE_ELIGIBLE to 2; every other status reads 0.
    $SwitchMap$com$sprint$core$sales$entities$lookup$UpgradeEligibilityDetails$UpgradeEligibilityStatus[UpgradeEligibilityDetails.UpgradeEligibilityStatus.JOD_UPGRADE_ELIGIBLE.ordinal()] = 1;
    $SwitchMap$com$sprint$core$sales$entities$lookup$UpgradeEligibilityDetails$UpgradeEligibilityStatus[UpgradeEligibilityDetails.UpgradeEligibilityStatus.JUMP_UPGRADE_ELIGIBLE.ordinal()] = 2;
    $SwitchMap$com$sprint$core$sales$entities$FlowType = new int[FlowType.values().length];
    // Four FlowType tables follow, all over the same enum; three of them number UPGRADE 1 and
    // GROSS_ADD 2.
    $SwitchMap$com$sprint$core$sales$entities$FlowType[FlowType.UPGRADE.ordinal()] = 1;
    $SwitchMap$com$sprint$core$sales$entities$FlowType[FlowType.GROSS_ADD.ordinal()] = 2;
    $SwitchMap$com$sprint$core$sales$entities$FlowType$ = new int[FlowType.values().length];
    $SwitchMap$com$sprint$core$sales$entities$FlowType$[FlowType.UPGRADE.ordinal()] = 1;
    $SwitchMap$com$sprint$core$sales$entities$FlowType$[FlowType.GROSS_ADD.ordinal()] = 2;
    $SwitchMap$com$sprint$core$sales$entities$FlowType$$ = new int[FlowType.values().length];
    // This table reverses the order, with GROSS_ADD as 1 and UPGRADE as 2, so code reading it must
    // expect the swapped numbers.
    $SwitchMap$com$sprint$core$sales$entities$FlowType$$[FlowType.GROSS_ADD.ordinal()] = 1;
    $SwitchMap$com$sprint$core$sales$entities$FlowType$$[FlowType.UPGRADE.ordinal()] = 2;
    $SwitchMap$com$sprint$core$sales$entities$FlowType$$$ = new int[FlowType.values().length];
    $SwitchMap$com$sprint$core$sales$entities$FlowType$$$[FlowType.UPGRADE.ordinal()] = 1;
    $SwitchMap$com$sprint$core$sales$entities$FlowType$$$[FlowType.GROSS_ADD.ordinal()] = 2;
  }
}
