package com.evdaro.app.ui.base.list;

import kotlin.a0;
import kotlin.i0.c.p;

final class DefaultItemClickListener extends kotlin.i0.d.m implements p {

	public static final DefaultItemClickListener INSTANCE = new DefaultItemClickListener();

	DefaultItemClickListener() {
		super(2);
	}

	/**
	 * A null action is ignored, and the id is never used.
	 */
	public final void runClick(ClickAction action, int id) {
		if (action != null) {
			action.execute();
		}
	}

	@Override
	public Object invoke(Object action, Object id) {
		this.runClick((ClickAction) action, ((Number) id).intValue());
		return a0.a;
	}
}
