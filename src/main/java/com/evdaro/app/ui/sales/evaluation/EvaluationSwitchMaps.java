/*
 * Maps enum ordinals to small fixed case numbers, so a switch can branch on a stable int rather
 * than on the ordinal itself.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.sales.entities.FlowType;
import com.evdaro.core.sales.entities.lookup.DeviceItem;

// Ordinal lookup tables used when switching over FlowType and DeviceItem.InventoryStatus.
public final class EvaluationSwitchMaps {
  /**
   * Sized to the number of FlowType constants. Only UPGRADE is set, to 1, so every other FlowType
   * maps to 0, a value no case number here uses.
   */
  public static final int[] $SwitchMap$com$sprint$core$sales$entities$FlowType = new int[FlowType.values().length];
  /**
   * Has no initializer because it is assigned in the static block below. As a static final field,
   * it must be set exactly once there during class initialization.
   */
  public static final int[] $SwitchMap$com$sprint$core$sales$entities$lookup$DeviceItem$InventoryStatus;

  static {
    $SwitchMap$com$sprint$core$sales$entities$FlowType[FlowType.UPGRADE.ordinal()] = 1;
    // Created after the FlowType table is filled and sized to the InventoryStatus constant count,
    // so every ordinal is a valid index.
    $SwitchMap$com$sprint$core$sales$entities$lookup$DeviceItem$InventoryStatus = new int[DeviceItem.InventoryStatus.values().length];
    // Case numbers are OUT_OF_STOCK 1, IN_STOCK 2 and BACK_PRE_ORDER 3, and any other status stays
    // 0. For example, if IN_STOCK had ordinal 0, index 0 would hold 2.
    $SwitchMap$com$sprint$core$sales$entities$lookup$DeviceItem$InventoryStatus[DeviceItem.InventoryStatus.OUT_OF_STOCK.ordinal()] = 1;
    $SwitchMap$com$sprint$core$sales$entities$lookup$DeviceItem$InventoryStatus[DeviceItem.InventoryStatus.IN_STOCK.ordinal()] = 2;
    $SwitchMap$com$sprint$core$sales$entities$lookup$DeviceItem$InventoryStatus[DeviceItem.InventoryStatus.BACK_PRE_ORDER.ordinal()] = 3;
  }
}
