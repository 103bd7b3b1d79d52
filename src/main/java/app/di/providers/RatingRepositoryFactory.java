/*
 * Supplies a RatingRepository by taking a DataStoreAccessor from its provider and passing it to
 * RepositoryModule.provideRatingRepository. get() goes through the static provide, which rejects a
 * null module result with NullPointerException.
 */
package app.di.providers;

import com.evdaro.core.rating.RatingRepository;
import com.evdaro.data.datastore.DataStoreAccessor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RatingRepositoryFactory implements Provider<RatingRepository> {
  private final RepositoryModule module;

  private final Provider<DataStoreAccessor> dependency;

  public RatingRepositoryFactory(RepositoryModule module,
      Provider<DataStoreAccessor> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  public static RatingRepositoryFactory create(RepositoryModule module,
      Provider<DataStoreAccessor> dependency) {
    return new RatingRepositoryFactory(module, dependency);
  }

  public static RatingRepository provide(RepositoryModule module,
      DataStoreAccessor dataStoreAccessor) {
    return Preconditions.checkNotNull(module.provideRatingRepository(dataStoreAccessor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RatingRepository get() {
    // The DataStoreAccessor is requested on each call and no RatingRepository is cached here.
    return provide(module, dependency.get());
  }
}
