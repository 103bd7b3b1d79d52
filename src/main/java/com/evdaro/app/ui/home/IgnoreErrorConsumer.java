package com.evdaro.app.ui.home;

import d.a.f0.f_2;

/**
 * Drops every error, so a failed engagement send leaves no trace and sets no flag.
 */
final class IgnoreErrorConsumer<T> implements f_2<Throwable> {

	public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer<>();

	@Override
	public final void f(Throwable e) {
	}
}
