/*
 * Three-value form of the pair action: the values and the three-argument Kotlin function are fixed
 * at construction, and each execute call passes them in first, second, third order, discarding the
 * Unit result.
 */
package com.evdaro.app.actions;

import com.evdaro.app.ui.base.list.ClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Function-based action for three items.
 */
public final class TripleAction<T1, T2, T3> implements ClickAction {
  private final Function3<? super T1, ? super T2, ? super T3, Unit> action;
  private final T1 first;
  private final T2 second;
  private final T3 third;

  public TripleAction(T1 first, T2 second, T3 third,
      Function3<? super T1, ? super T2, ? super T3, Unit> action) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.action = action;
  }

  @Override
  public void execute() {
    action.invoke(first, second, third);
  }
}
