/*
 * Adapts a no-argument Kotlin function to the click action interface; each execute call invokes it
 * once and drops the Unit it returns.
 */
package com.evdaro.app.actions;

import com.evdaro.app.ui.base.list.ClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Function-based {@link ClickAction} wrapper. */
public final class RunnableAction implements ClickAction {
  private final Function0<Unit> action;

  public RunnableAction(Function0<Unit> action) {
    this.action = action;
  }

  @Override
  public void execute() {
    action.invoke();
  }
}
