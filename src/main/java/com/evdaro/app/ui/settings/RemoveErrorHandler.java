/*
 * Error consumer for test data removal; it logs one fixed error line and ignores the details of
 * the throwable.
 */
package com.evdaro.app.ui.settings;

import com.evdaro.app.util.AppLogger;

import io.reactivex.functions.Consumer;

final class RemoveErrorHandler<T> implements Consumer<Throwable> {
	public static final RemoveErrorHandler INSTANCE = new RemoveErrorHandler();

	private RemoveErrorHandler() {
	}

	@Override
	public final void accept(Throwable throwable) {
		AppLogger.logError("amk", "dataset was not removed");
	}
}
