/*
 * Builds a PermissionPreferencesRepository from a PermissionService and a DataStoreAccessor via
 * RepositoryModule.providePermissionPreferencesRepository. The constructor stores the module and
 * one Provider per input. get() resolves the service first and then the accessor, and calls the
 * static providePermissionPreferencesRepository, which fails with a NullPointerException when the
 * module returns null. Callers with both inputs already resolved can call the static method
 * directly.
 */
package app.di.providers;

import app.permissions.PermissionService;
import dagger.internal.Preconditions;
import com.evdaro.core.userpermissions.PermissionPreferencesRepository;
import com.evdaro.data.datastore.DataStoreAccessor;
import javax.inject.Provider;

public final class PermissionPreferencesRepositoryFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<PermissionService> provider;
   private final Provider<DataStoreAccessor> datastoreProvider;

   public PermissionPreferencesRepositoryFactory(RepositoryModule module, Provider<PermissionService> provider, Provider<DataStoreAccessor> datastoreProvider) {
      this.module = module;
      this.provider = provider;
      this.datastoreProvider = datastoreProvider;
   }

   public static PermissionPreferencesRepositoryFactory create(RepositoryModule module, Provider<PermissionService> provider, Provider<DataStoreAccessor> datastoreProvider) {
      return new PermissionPreferencesRepositoryFactory(module, provider, datastoreProvider);
   }

   /**
    * The datastoreProvider parameter is the resolved accessor, not an Provider. It is passed straight
    * to the module.
    */
   public static PermissionPreferencesRepository providePermissionPreferencesRepository(RepositoryModule instance, PermissionService service, DataStoreAccessor datastoreProvider) {
      PermissionPreferencesRepository repository = instance.providePermissionPreferencesRepository(service, datastoreProvider);
      // The check requires the module's result to be non-null; a null stops here with this message
      // instead of reaching the repository's users.
      Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }

   @Override
   public PermissionPreferencesRepository get() {
      return providePermissionPreferencesRepository(this.module, this.provider.get(), this.datastoreProvider.get());
   }
}
