/*
 * Stateless RxJava Action, used through one shared instance, that logs a debug line once a test
 * data set removal completes.
 */
package com.evdaro.app.ui.settings;

import com.evdaro.app.util.AppLogger;

import io.reactivex.functions.Action;

final class DataRemovedAction implements Action {
	public static final DataRemovedAction INSTANCE = new DataRemovedAction();

	private DataRemovedAction() {
	}

	@Override
	public final void run() {
		AppLogger.logDebug("amk", "dataset removed");
	}

}
