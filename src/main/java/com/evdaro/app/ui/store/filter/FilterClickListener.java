/*
 * Adapts a one-argument Kotlin function to View.OnClickListener, passing it the clicked view.
 */
package com.evdaro.app.ui.store.filter;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FilterClickListener implements View.OnClickListener {
   private final Function1 clickAction;

   @Override
   public final void onClick(View it) {
      // The function's result is required to be non-null, then discarded.
      Intrinsics.checkNotNullExpressionValue(this.clickAction.invoke(it), "invoke(...)");
   }

   public FilterClickListener(Function1 clickAction) {
      this.clickAction = clickAction;
   }
}
