/*
 * Gives a DebugServiceSwitcherActivity its presenter by assigning its settingsPresenter field
 * directly from a static call.
 */
package com.evdaro.app.ui.settings;

import dagger.MembersInjector;

public final class DebugServiceSwitcherInjector {

    public static void injectPresenter(DebugServiceSwitcherActivity instance,
                                       ServiceSwitchPresenter presenter) {
        instance.settingsPresenter = presenter;
    }
}
