package com.evdaro.app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import e.a.a_2;

/**
 * Supplies the Context from AppModule.getContext; every get() asks the module again and nothing is
 * stored here.
 */
public final class ContextFactory implements a_2<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
