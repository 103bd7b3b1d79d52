/*
 * Yields a SelsaNorRepository by passing a SelsaNorApi to
 * RepositoryModule.provideSelsaNorRepository. get() resolves the API from its Provider and calls
 * the static provideSelsaNorRepository, which raises a NullPointerException if the module returns
 * null.
 */
package app.di.providers;

import app.selsanor.repository.SelsaNorApi;
import dagger.internal.Preconditions;
import com.evdaro.core.selsanor.SelsaNorRepository;
import javax.inject.Provider;

public final class SelsaNorRepositoryFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<SelsaNorApi> provider;

   public SelsaNorRepositoryFactory(RepositoryModule module, Provider<SelsaNorApi> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static SelsaNorRepositoryFactory create(RepositoryModule module, Provider<SelsaNorApi> provider) {
      return new SelsaNorRepositoryFactory(module, provider);
   }

   public static SelsaNorRepository provideSelsaNorRepository(RepositoryModule instance, SelsaNorApi api) {
      SelsaNorRepository repository = instance.provideSelsaNorRepository(api);
      Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }

   @Override
   public SelsaNorRepository get() {
      // The API is fetched from the Provider on every call; this class keeps no repository between
      // calls.
      return provideSelsaNorRepository(this.module, this.provider.get());
   }
}
