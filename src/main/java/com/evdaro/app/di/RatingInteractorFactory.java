/*
 * Supplies RatingInteractor objects on request. The factory keeps a UseCaseModule and a
 * RatingRepository provider. Each get() takes a repository from the provider and routes it through
 * the static helper, which calls provideRatingInteractor and throws a NullPointerException when
 * the module returns null.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.rating.RatingInteractor;
import com.evdaro.core.rating.RatingRepository;
import javax.inject.Provider;

public final class RatingInteractorFactory implements Provider {
  private final UseCaseModule module;

  private final Provider<RatingRepository> ratingRepositoryProvider;

  public RatingInteractorFactory(UseCaseModule module,
      Provider<RatingRepository> ratingRepositoryProvider) {
    this.module = module;
    this.ratingRepositoryProvider = ratingRepositoryProvider;
  }

  /**
   * Equivalent to the constructor, and the provider is not called here.
   */
  public static RatingInteractorFactory create(UseCaseModule module,
      Provider<RatingRepository> ratingRepositoryProvider) {
    return new RatingInteractorFactory(module, ratingRepositoryProvider);
  }

  public static RatingInteractor proxyProvideRatingInteractor(UseCaseModule instance,
      RatingRepository ratingRepository) {
    RatingInteractor ratingInteractor = instance.provideRatingInteractor(ratingRepository);
    Preconditions.checkNotNull(ratingInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return ratingInteractor;
  }

  @Override
  public RatingInteractor get() {
    // Every call reaches the module again, and no interactor is reused by this class.
    return proxyProvideRatingInteractor(module, ratingRepositoryProvider.get());
  }
}
