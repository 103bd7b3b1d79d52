/*
 * Wraps AppModule's view-model factory binding in a Provider that holds only the module. create()
 * forwards to the constructor, and the static provideViewModelFactory applies the non-null check
 * that get() relies on.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the androidx.lifecycle.ViewModelProvider.Factory from AppModule.provideViewModelFactory; every get() asks
 * the module again.
 */
public final class ViewModelFactoryProvider
    implements Provider<androidx.lifecycle.ViewModelProvider.Factory> {
  private final AppModule module;

  public ViewModelFactoryProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory get() {
    return provideViewModelFactory(module);
  }

  public static ViewModelFactoryProvider create(AppModule module) {
    return new ViewModelFactoryProvider(module);
  }

  /**
   * Callable without a factory instance. If the module returns null, a NullPointerException with
   * the message below is thrown instead.
   */
  public static androidx.lifecycle.ViewModelProvider.Factory provideViewModelFactory(
      AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideViewModelFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
