/*
 * Attaches one click listener to each view that a ConstraintLayout Group lists, so views spread
 * across the layout respond as one tap target.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.evdaro.app.util.ViewExtensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GroupExtensionsKt {
   // Sets the listener on every view the group references.
   public static final void setAllOnClickListener(Group group, Function1<? super View, Unit> listener) {
      int[] referencedIds = group.getReferencedIds();
      for (int id : referencedIds) {
         // Ids are looked up from the root view, so a listed view is found anywhere in that
         // hierarchy, not only next to the group.
         View view = group.getRootView().findViewById(id);
         ViewExtensions.setOnClickListener(view, listener);
      }

   }
}
