/*
 * Dagger members injector for BottomNavActivity. Its static methods write the navigation presenter
 * and SharedPreferences directly into the activity's public fields. injectMembers itself sets
 * nothing.
 */
package com.evdaro.app.mvp;

import android.content.SharedPreferences;

import dagger.MembersInjector;

public final class BaseActivityMembersInjector implements MembersInjector<BottomNavActivity> {
  public static void injectBasePresenter(BottomNavActivity instance, BaseNavigationPresenter<BaseNavigationPresenter.NavigationView> presenter) {
    instance.basePresenter = presenter;
  }

  public static void injectSharedPrefs(BottomNavActivity instance, SharedPreferences sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  @Override
  public void injectMembers(BottomNavActivity instance) {
    // Members are set through the static inject methods.
  }
}
