package app.di.providers;

import b.e.a.v;
import com.evdaro.data.datastore.DataStoreAccessor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds DataStoreAccessor from the module using only the v value. Each get() calls
 * provideDataStore again.
 */
public final class ProvidesDatastoreFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<v> environmentProvider;

  public ProvidesDatastoreFactory(RepositoryModule module,
      Provider<v> environmentProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
  }

  public static ProvidesDatastoreFactory create(RepositoryModule module,
      Provider<v> environmentProvider) {
    return new ProvidesDatastoreFactory(module, environmentProvider);
  }

  /**
   * A null from the module raises NullPointerException.
   */
  public static DataStoreAccessor proxyProvidesDatastore(RepositoryModule instance,
      v analytics) {
    return Preconditions.checkNotNull(instance.provideDataStore(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DataStoreAccessor get() {
    return proxyProvidesDatastore(module, environmentProvider.get());
  }
}
