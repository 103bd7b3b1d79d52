/*
 * Builds a UserRepository from a UserApi, an EventBus and a DataStoreAccessor, each taken from its
 * own provider and handed to the module's provideUserRepository. The UserApi and EventBus types
 * match what UserApiFactory and EventBusFactory in this package produce, so those factories can
 * feed this one. get() resolves the three inputs and delegates to the static proxy, which rejects
 * a null repository.
 */
package app.di.providers;

import app.auth.UserApi;
import app.events.bus.EventBus;
import com.evdaro.core.authentication.UserRepository;
import com.evdaro.data.datastore.DataStoreAccessor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserRepositoryFactory implements Provider<UserRepository> {
  private final RepositoryModule component;

  private final Provider<UserApi> userProfileSourceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DataStoreAccessor> dataStoreProvider;

  public UserRepositoryFactory(RepositoryModule module,
      Provider<UserApi> userProfileSourceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DataStoreAccessor> dataStoreProvider) {
    this.component = module;
    this.userProfileSourceProvider = userProfileSourceProvider;
    this.eventBusProvider = eventBusProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public UserRepository get() {
    // Arguments resolve left to right: the UserApi first, then the event bus, then the data store.
    // An exception in any provider stops the build before the module is called.
    return proxyProvideUserRepository(component, userProfileSourceProvider.get(), eventBusProvider.get(), dataStoreProvider.get());
  }

  public static UserRepositoryFactory create(RepositoryModule module,
      Provider<UserApi> userProfileSourceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DataStoreAccessor> dataStoreProvider) {
    return new UserRepositoryFactory(module, userProfileSourceProvider, eventBusProvider, dataStoreProvider);
  }

  public static UserRepository proxyProvideUserRepository(RepositoryModule instance,
      UserApi userProfileSource, EventBus eventBus, DataStoreAccessor dataStore) {
    UserRepository userRepository = instance.provideUserRepository(userProfileSource, eventBus, dataStore);
    return Preconditions.checkNotNull(userRepository, "Cannot return null from a non-@Nullable @Provides method");
  }
}
