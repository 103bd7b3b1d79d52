/*
 * Supplies the DataStoreAccessor type that ProvidesChatEngagementRepositoryFactory,
 * ProvidesOrderRepositoryFactory and ProvidesOauthRepositoryFactory all take as a dependency. The
 * module's result passes through a non-null check before it reaches the caller.
 */
package app.di.providers;

import com.squareup.moshi.Moshi;
import com.evdaro.data.datastore.DataStoreAccessor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds DataStoreAccessor from the module using only the Moshi value. Each get() calls
 * provideDataStore again.
 */
public final class ProvidesDatastoreFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<Moshi> environmentProvider;

  public ProvidesDatastoreFactory(RepositoryModule module,
      Provider<Moshi> environmentProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
  }

  public static ProvidesDatastoreFactory create(RepositoryModule module,
      Provider<Moshi> environmentProvider) {
    return new ProvidesDatastoreFactory(module, environmentProvider);
  }

  public static DataStoreAccessor proxyProvidesDatastore(RepositoryModule instance,
      Moshi analytics) {
    // A null from provideDataStore becomes a NullPointerException carrying this message instead of
    // a null accessor.
    return Preconditions.checkNotNull(instance.provideDataStore(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DataStoreAccessor get() {
    // The Moshi provider is asked on every call; whether it hands back the same instance each time
    // is up to that provider.
    return proxyProvidesDatastore(module, environmentProvider.get());
  }
}
