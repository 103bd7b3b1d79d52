/*
 * Click listener function for list adapters that casts its arguments to a ClickAction and a
 * position number, runs the action when it is not null, and returns Unit.
 */
package com.evdaro.app.ui.account.dialog;

import com.evdaro.app.ui.base.list.ClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class ActionInvoker extends Lambda implements Function2 {
	public static final ActionInvoker instance = new ActionInvoker();

	ActionInvoker() {
		super(2);
	}

	/**
	 * The position is not used, and a null action is skipped, so a click on an item without an
	 * action does nothing.
	 */
	public final void invokeAction(@Nullable ClickAction action, int i) {
		if (action != null) {
			action.execute();
		}
	}

	@Override
	public Object invoke(Object action, Object i) {
		invokeAction((ClickAction) action, ((Number) i).intValue());
		return Unit.INSTANCE;
	}
}
