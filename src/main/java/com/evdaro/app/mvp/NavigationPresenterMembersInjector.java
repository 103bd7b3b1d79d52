/*
 * Dagger MembersInjector for BaseNavigationPresenter that sets its one injected field,
 * sharedPrefs. injectMembers calls the provider on every invocation. The static injectSharedPrefs
 * assigns the field directly, and NavigationPresenterFactory.get() also uses it.
 */
package com.evdaro.app.mvp;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationPresenterMembersInjector<T extends BaseNavigationPresenter.NavigationView> implements MembersInjector<BaseNavigationPresenter<T>> {
  private final Provider<SharedPreferences> sharedPrefsProvider;

  public NavigationPresenterMembersInjector(Provider<SharedPreferences> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public void injectMembers(BaseNavigationPresenter<T> instance) {
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static <T extends BaseNavigationPresenter.NavigationView> void injectSharedPrefs(
      BaseNavigationPresenter<T> instance, SharedPreferences prefs) {
    instance.sharedPrefs = prefs;
  }
}
