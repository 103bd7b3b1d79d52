/*
 * Discards every error it receives, so the chat datapass send can fail without any effect.
 */
package com.evdaro.app.ui.home;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {

	public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer<>();

	@Override
	public final void accept(Throwable e) {
	}
}
