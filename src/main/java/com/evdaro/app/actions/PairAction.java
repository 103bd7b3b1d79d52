/*
 * Binds two values and a two-argument Kotlin function into a click action; each execute call
 * passes the values fixed at construction to the function in first, second order and discards the
 * Unit result.
 */
package com.evdaro.app.actions;

import com.evdaro.app.ui.base.list.ClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Function-based action for a pair of items.
 */
public final class PairAction<T1, T2> implements ClickAction {
  private final Function2<? super T1, ? super T2, Unit> action;
  private final T1 first;
  private final T2 second;

  public PairAction(T1 first, T2 second, Function2<? super T1, ? super T2, Unit> action) {
    this.first = first;
    this.second = second;
    this.action = action;
  }

  @Override
  public void execute() {
    action.invoke(first, second);
  }
}
