/*
 * Yields an EnvironmentRepositoryImpl by drawing the environment list and a DataStoreAccessor from
 * two providers and passing them to the module's provideEnvironmentRepository. get() resolves both
 * dependencies and then delegates to the static proxy, which throws if the module returns null.
 */
package app.di.providers;

import app.environment.repository.EnvironmentRepositoryImpl;
import com.evdaro.core.environment.entities.Environment;
import com.evdaro.data.datastore.DataStoreAccessor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.List;

public final class SessionManagerFactory implements Provider<EnvironmentRepositoryImpl> {
  private final RepositoryModule component;

  /**
   * Holds the provider of the environment list, which by type can be an EnvironmentListFactory
   * built on the same module.
   */
  private final Provider<List<Environment>> environmentsProvider;

  private final Provider<DataStoreAccessor> dataStoreProvider;

  public SessionManagerFactory(RepositoryModule module, Provider<List<Environment>> environmentsProvider, Provider<DataStoreAccessor> dataStoreProvider) {
    this.component = module;
    this.environmentsProvider = environmentsProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public EnvironmentRepositoryImpl get() {
    // The environment list is fetched before the data store accessor, and both are fetched again
    // on every call.
    return proxyProvideSessionManager(component, environmentsProvider.get(), dataStoreProvider.get());
  }

  public static SessionManagerFactory create(RepositoryModule module, Provider<List<Environment>> environmentsProvider, Provider<DataStoreAccessor> dataStoreProvider) {
    return new SessionManagerFactory(module, environmentsProvider, dataStoreProvider);
  }

  public static EnvironmentRepositoryImpl proxyProvideSessionManager(RepositoryModule instance, List<Environment> environments, DataStoreAccessor dataStore) {
    EnvironmentRepositoryImpl environmentRepositoryImpl = instance.provideEnvironmentRepository(environments, dataStore);
    return Preconditions.checkNotNull(environmentRepositoryImpl, "Cannot return null from a non-@Nullable @Provides method");
  }
}
