/*
 * Holds the description text for a home credit row in the checkout list and compares by value.
 * Selection and click behaviour come from the ListItem interface defaults. The equals, hashCode
 * and toString methods each depend only on the description, which may be null.
 */
package com.evdaro.app.ui.sales.checkout.items;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class HomeCreditDescription implements ListItem {
   private final String hcDescription;

   @Override
   public boolean isSelectable() {
      // Uses the interface's default implementation, so this item behaves like any ListItem that
      // overrides nothing.
      return ListItem.DefaultImpls.isSelectable(this);
   }

   @Override
   public ClickAction getClickListener() {
      return ListItem.DefaultImpls.getClickListener(this);
   }

   @Override
   public ClickAction getLongClickListener() {
      return ListItem.DefaultImpls.getLongClickListener(this);
   }

   public HomeCreditDescription(String hcDescription) {
      this.hcDescription = hcDescription;
   }

   public final String getHcDescription() {
      return this.hcDescription;
   }

   @Override
   public String toString() {
      // The label printed is HomeCreditDescriptionVM rather than the class name.
      return "HomeCreditDescriptionVM(hcDescription=" + this.hcDescription + ")";
   }

   @Override
   public int hashCode() {
      String description = this.hcDescription;
      // A null description hashes to 0, which agrees with equals treating two null descriptions as
      // equal.
      return description != null ? description.hashCode() : 0;
   }

   @Override
   public boolean equals(Object other) {
      // The same instance is equal at once. Otherwise only another HomeCreditDescription with
      // matching text is equal, and areEqual accepts a null on either side.
      if(this != other) {
         if(other instanceof HomeCreditDescription) {
            HomeCreditDescription that = (HomeCreditDescription)other;
            if(Intrinsics.areEqual(this.hcDescription, that.hcDescription)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
