/*
 * Zero-argument function with one shared instance that does nothing when invoked and returns Unit.
 */
package com.evdaro.app.ui.account.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpCallback extends Lambda implements Function0 {
	public static final NoOpCallback instance = new NoOpCallback();

	NoOpCallback() {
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
