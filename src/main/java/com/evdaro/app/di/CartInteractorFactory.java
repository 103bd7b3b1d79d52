/*
 * Supplies CartInteractor instances: get() takes a CartRepository from the stored Provider and
 * passes it with the UseCaseModule to the static provideCartInteractor. That method lets the
 * module build the interactor and throws on a null result. create() wraps the constructor.
 */
package com.evdaro.app.di;

import com.evdaro.core.sales.CartRepository;
import com.evdaro.core.sales.usecases.CartInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartInteractorFactory implements Provider<CartInteractor> {
  private final UseCaseModule module;

  private final Provider<CartRepository> repositoryProvider;

  public CartInteractorFactory(UseCaseModule module, Provider<CartRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CartInteractor get() {
    // The repository is requested from its Provider on every call; whether that yields a new instance
    // depends on that Provider.
    return provideCartInteractor(module, repositoryProvider.get());
  }

  public static CartInteractorFactory create(
      UseCaseModule module, Provider<CartRepository> repositoryProvider) {
    return new CartInteractorFactory(module, repositoryProvider);
  }

  /**
   * A null from UseCaseModule.provideCartInteractor becomes a NullPointerException with the
   * message below, never a null return.
   */
  public static CartInteractor provideCartInteractor(
      UseCaseModule instance, CartRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideCartInteractor(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
