/*
 * Maps each BillLanguage ordinal to a switch case number: ENGLISH to 1, SPANISH to 2, and any
 * other constant keeps the array default of 0.
 */
package com.evdaro.app.ui.billing.ebill;

import com.evdaro.core.account.entities.BillLanguage;

public final class BillLanguageSwitchMap {
  public static final int[] $SwitchMap$com$sprint$core$account$entities$BillLanguage = new int[BillLanguage.values().length];

  static {
    $SwitchMap$com$sprint$core$account$entities$BillLanguage[BillLanguage.ENGLISH.ordinal()] = 1;
    $SwitchMap$com$sprint$core$account$entities$BillLanguage[BillLanguage.SPANISH.ordinal()] = 2;
  }
}
