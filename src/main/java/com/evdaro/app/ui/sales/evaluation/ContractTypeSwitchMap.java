/*
 * Holds a lookup array indexed by Contract.Type ordinal, with LEASE set to 1, LOAN to 2, and every
 * other slot left at 0.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.account.entities.Contract;

public final class ContractTypeSwitchMap {
  // Maps contract types to their switch case indices.
  public static final int[] $SwitchMap$com$sprint$core$account$entities$Contract$Type =
      new int[Contract.Type.values().length];

  static {
    // Indexing by ordinal() means the mapping follows the enum's declaration order.
    $SwitchMap$com$sprint$core$account$entities$Contract$Type[Contract.Type.LEASE.ordinal()] = 1;
    $SwitchMap$com$sprint$core$account$entities$Contract$Type[Contract.Type.LOAN.ordinal()] = 2;
  }
}
