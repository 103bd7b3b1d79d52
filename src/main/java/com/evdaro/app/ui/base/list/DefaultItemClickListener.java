/*
 * Shared two-argument function that ListBinder uses as its default click handler: it runs the
 * given ClickAction and ignores the integer id, and a null action does nothing.
 */
package com.evdaro.app.ui.base.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class DefaultItemClickListener extends kotlin.jvm.internal.Lambda implements Function2 {

	public static final DefaultItemClickListener INSTANCE = new DefaultItemClickListener();

	DefaultItemClickListener() {
		super(2);
	}

	public final void runClick(ClickAction action, int id) {
		if (action != null) {
			action.execute();
		}
	}

	@Override
	public Object invoke(Object action, Object id) {
		this.runClick((ClickAction) action, ((Number) id).intValue());
		return Unit.INSTANCE;
	}
}
