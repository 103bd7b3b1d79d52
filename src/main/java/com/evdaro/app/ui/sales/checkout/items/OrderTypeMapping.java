/*
 * Builds a lookup table, once at class load, indexed by enum ordinal, with fixed small numbers for
 * three PortNumberItem.PortOption constants.
 */
package com.evdaro.app.ui.sales.checkout.items;

import com.evdaro.app.ui.sales.checkout.choice.PortNumberItem;

// Maps PortNumberItem.PortOption constants to switch case indices.
public final class OrderTypeMapping {
   /**
    * The array is sized to the enum's constant count, so every ordinal is a valid index; any
    * constant not set below reads 0.
    */
   public static final int[] $SwitchMap$com$sprint$app$ui$sales$checkout$choice$NumberSelection$Type = new int[PortNumberItem.PortOption.values().length];

   static {
      // BOTH gets 1, NEW_ONLY 2 and PORT_ONLY 3; for example, reading the entry at
      // PORT_ONLY.ordinal() yields 3.
      $SwitchMap$com$sprint$app$ui$sales$checkout$choice$NumberSelection$Type[PortNumberItem.PortOption.BOTH.ordinal()] = 1;
      $SwitchMap$com$sprint$app$ui$sales$checkout$choice$NumberSelection$Type[PortNumberItem.PortOption.NEW_ONLY.ordinal()] = 2;
      $SwitchMap$com$sprint$app$ui$sales$checkout$choice$NumberSelection$Type[PortNumberItem.PortOption.PORT_ONLY.ordinal()] = 3;
   }
}
