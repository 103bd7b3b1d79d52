/*
 * Error consumer for saving test data; logs an error with the throwable's message, which prints as
 * "null" when absent.
 */
package com.evdaro.app.ui.settings;

import com.evdaro.app.util.AppLogger;

import io.reactivex.functions.Consumer;

final class SetErrorHandler<T> implements Consumer<Throwable> {
	public static final SetErrorHandler INSTANCE = new SetErrorHandler();

	private SetErrorHandler() {
	}

	@Override
	public final void accept(Throwable throwable) {
		AppLogger.logError("amk", "TEST DATA WAS NOT SET " + throwable.getMessage());
	}
}
