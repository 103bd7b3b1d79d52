/*
 * Gives a SettingsActivity its presenter by assigning the presenter field directly from a static
 * call.
 */
package com.evdaro.app.ui.settings;

import dagger.MembersInjector;

public final class SettingsActivityInjector {

    public static void injectPresenter(SettingsActivity instance,
                                       SettingsPresenter presenter) {
        instance.presenter = presenter;
    }
}
