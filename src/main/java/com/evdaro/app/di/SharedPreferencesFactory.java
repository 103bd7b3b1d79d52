/*
 * Supplies the SharedPreferences that AppModule returns, holding only the module and asking it
 * again on every get.
 */
package com.evdaro.app.di;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Provider<SharedPreferences> {
  private final AppModule component;

  public SharedPreferencesFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(component);
  }

  public static SharedPreferencesFactory create(AppModule component) {
    return new SharedPreferencesFactory(component);
  }

  public static SharedPreferences provideSharedPreferences(AppModule component) {
    // A null from provideSharedPreferences surfaces as a NullPointerException with this message at
    // the caller.
    return Preconditions.checkNotNull(component.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
