package com.evdaro.app.di;

import c.b.b_2;
import e.a.a_2;

/**
 * Supplies the androidx.lifecycle.w.b_2 from AppModule.provideViewModelFactory; every get() asks
 * the module again.
 */
public final class ViewModelFactoryProvider
    implements a_2<androidx.lifecycle.w.b_2> {
  private final AppModule module;

  public ViewModelFactoryProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public androidx.lifecycle.w.b_2 get() {
    return provideViewModelFactory(module);
  }

  public static ViewModelFactoryProvider create(AppModule module) {
    return new ViewModelFactoryProvider(module);
  }

  public static androidx.lifecycle.w.b_2 provideViewModelFactory(
      AppModule instance) {
    return b_2.c(
        instance.provideViewModelFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
