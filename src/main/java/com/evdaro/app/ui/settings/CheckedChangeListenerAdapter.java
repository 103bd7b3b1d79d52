/*
 * Bridges a Kotlin two-argument function to Android's checked-change listener, so each toggle of a
 * compound button passes the button and its new checked state to that function.
 */
package com.evdaro.app.ui.settings;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

final class CheckedChangeListenerAdapter implements CompoundButton.OnCheckedChangeListener {
  private final Function2 function;

  CheckedChangeListenerAdapter(Function2 function) {
    this.function = function;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    // The function's return value is only checked for null; a null result throws a
    // NullPointerException instead of being ignored.
    Intrinsics.checkNotNullExpressionValue(function.invoke(button, isChecked), "invoke(...)");
  }
}
