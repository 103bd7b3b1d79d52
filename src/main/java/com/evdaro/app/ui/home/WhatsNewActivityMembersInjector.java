/*
 * Assigns a WhatsNewPresenter and a SharedPreferences instance to the matching fields of a
 * WhatsNewActivity, one static method per field.
 */
package com.evdaro.app.ui.home;

import android.content.SharedPreferences;

import dagger.MembersInjector;

public final class WhatsNewActivityMembersInjector {
  public static void injectPresenter(WhatsNewActivity instance, WhatsNewPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPrefs2(WhatsNewActivity instance, SharedPreferences preferences) {
    instance.prefs2 = preferences;
  }
}
