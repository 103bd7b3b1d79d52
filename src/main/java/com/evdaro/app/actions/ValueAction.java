/*
 * Click action that binds one value to a one-argument Kotlin function and hands that same value
 * over on every execute call.
 */
package com.evdaro.app.actions;

import com.evdaro.app.ui.base.list.ClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueAction<T> implements ClickAction {
  private final Function1<? super T, Unit> action;
  private final T value;

  public ValueAction(T value, Function1<? super T, Unit> action) {
    this.value = value;
    this.action = action;
  }

  @Override
  public void execute() {
    action.invoke(value);
  }
}
