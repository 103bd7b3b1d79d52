package com.evdaro.app.di;

import com.evdaro.core.sales.CartRepository;
import com.evdaro.core.sales.usecases.CartInteractor;

import dagger.internal.Preconditions;
import e.a.a_2;

/**
 * Produces a CartInteractor from UseCaseModule and a CartRepository.
 */
public final class CartInteractorFactory implements a_2<CartInteractor> {
  private final UseCaseModule module;

  private final a_2<CartRepository> repositoryProvider;

  public CartInteractorFactory(UseCaseModule module, a_2<CartRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CartInteractor get() {
    // The repository is requested from its a_2 on every call; whether that yields a new instance
    // depends on that a_2.
    return provideCartInteractor(module, repositoryProvider.get());
  }

  public static CartInteractorFactory create(
      UseCaseModule module, a_2<CartRepository> repositoryProvider) {
    return new CartInteractorFactory(module, repositoryProvider);
  }

  public static CartInteractor provideCartInteractor(
      UseCaseModule instance, CartRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideCartInteractor(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
