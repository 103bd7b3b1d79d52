/*
 * Builds a ServiceSwitchPresenter from the given SharedPreferences, with no other setup.
 */
package com.evdaro.app.ui.settings;

import android.content.SharedPreferences;

public final class ServiceSwitchPresenterFactory {

    public static ServiceSwitchPresenter create(SharedPreferences preferences) {
        return new ServiceSwitchPresenter(preferences);
    }
}
