/*
 * Each call returns a new DebugSimAuthPresenter that holds no arguments or shared state.
 */
package com.evdaro.app.ui.settings.debug.simAuth;

public final class DebugSimAuthPresenterFactory {

	public static DebugSimAuthPresenter create() {
		return new DebugSimAuthPresenter();
	}
}
