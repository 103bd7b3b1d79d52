/*
 * Click action that stores a one-argument Kotlin function and, once withArgs supplies an array,
 * passes that whole array to it on each execute call.
 */
package com.evdaro.app.actions;

import com.evdaro.app.ui.base.list.ClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A click action accepting a series of arguments.
 */
public final class ArgsAction implements ClickAction {
  private final Function1<? super Object[], Unit> action;
  private Object[] args;

  public ArgsAction(Function1<? super Object[], Unit> action) {
    this.action = action;
  }

  public final ArgsAction withArgs(Object... args) {
    this.args = args;
    return this;
  }

  @Override
  public void execute() {
    Object[] args = this.args;
    // Before any withArgs call, or after a null array is set, execute does nothing.
    if (args != null) {
      action.invoke(args);
    }
  }

}
