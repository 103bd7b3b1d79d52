package com.evdaro.app.ui.sales.checkout.items;

import com.evdaro.app.ui.sales.checkout.choice.NumberSelection;

// Maps NumberSelection.Type constants to switch case indices.
public final class OrderTypeMapping {
   /**
    * Sized by the Type count and indexed by ordinal. Types not listed below keep 0, which matches
    * no case.
    */
   public static final int[] $SwitchMap$com$sprint$app$ui$sales$checkout$choice$NumberSelection$Type = new int[NumberSelection.Type.values().length];

   static {
      // Case numbers start at 1; BOTH, NEW_ONLY and PORT_ONLY map to 1, 2 and 3.
      $SwitchMap$com$sprint$app$ui$sales$checkout$choice$NumberSelection$Type[NumberSelection.Type.BOTH.ordinal()] = 1;
      $SwitchMap$com$sprint$app$ui$sales$checkout$choice$NumberSelection$Type[NumberSelection.Type.NEW_ONLY.ordinal()] = 2;
      $SwitchMap$com$sprint$app$ui$sales$checkout$choice$NumberSelection$Type[NumberSelection.Type.PORT_ONLY.ordinal()] = 3;
   }
}
