package com.evdaro.app.ui.settings;

import android.widget.CompoundButton;

import kotlin.i0.c.p;
import kotlin.i0.d.k;

/**
 * Adapts a two-argument p to OnCheckedChangeListener, passing the button first and the new checked
 * state second.
 */
final class CheckedChangeListenerAdapter implements CompoundButton.OnCheckedChangeListener {
  private final p function;

  CheckedChangeListenerAdapter(p function) {
    this.function = function;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    k.d(function.invoke(button, isChecked), "invoke(...)");
  }
}
