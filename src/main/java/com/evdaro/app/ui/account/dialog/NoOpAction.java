/*
 * Zero-argument function with one shared instance that does nothing and returns Unit;
 * OfferDetailsView starts with it as its cancel action.
 */
package com.evdaro.app.ui.account.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {
	public static final NoOpAction instance = new NoOpAction();

	NoOpAction() {
		super(0);
	}

	public final void doNothing() {
	}

	@Override
	public Object invoke() {
		doNothing();
		return Unit.INSTANCE;
	}
}
