/*
 * Stateless two-argument callback, shared as a singleton, that ListDialog sets as its adapter's
 * click listener so that tapping a row runs that row's own action.
 */
package com.evdaro.app.dialog;

import com.evdaro.app.ui.base.list.ClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ExecuteAction extends Lambda implements Function2 {
	public static final ExecuteAction INSTANCE = new ExecuteAction();

	ExecuteAction() {
		super(2);
	}

	public final void run(ClickAction clickAction, int position) {
		if (clickAction != null) {
			clickAction.execute();
		}
	}

	@Override
	public Object invoke(Object action, Object position) {
		// The boxed position is unboxed and then ignored, and a null action does nothing.
		run((ClickAction) action, ((Number) position).intValue());
		return Unit.INSTANCE;
	}
}
