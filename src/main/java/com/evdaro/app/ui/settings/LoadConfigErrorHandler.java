/*
 * Error consumer for loading the AEM config; it only logs the failure at debug level and swallows
 * it.
 */
package com.evdaro.app.ui.settings;

import com.evdaro.app.util.AppLogger;

import io.reactivex.functions.Consumer;

final class LoadConfigErrorHandler<T> implements Consumer<Throwable> {
	public static final LoadConfigErrorHandler INSTANCE = new LoadConfigErrorHandler();

	private LoadConfigErrorHandler() {
	}

	@Override
	public final void accept(final Throwable throwable) {
		// String concatenation uses the throwable's toString, so both its class and message get
		// logged.
		AppLogger.logDebug("jnr", "SettingsPresenter: Error loading AEMConfig file. Error=" + throwable);
	}
}
