/*
 * Creates a CTARepository from a CTAService and a DataStoreAccessor through
 * RepositoryModule.provideCtaRepository. get() resolves the service and then the accessor, and
 * passes both to the static provideCtaRepository, which guards against a null module result with a
 * NullPointerException.
 */
package app.di.providers;

import app.cta.CTAService;
import dagger.internal.Preconditions;
import com.evdaro.core.cta.CTARepository;
import com.evdaro.data.datastore.DataStoreAccessor;
import javax.inject.Provider;

public final class CtaRepositoryFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<CTAService> provider;
   private final Provider<DataStoreAccessor> datastoreProvider;

   public CtaRepositoryFactory(RepositoryModule module, Provider<CTAService> provider, Provider<DataStoreAccessor> datastoreProvider) {
      this.module = module;
      this.provider = provider;
      this.datastoreProvider = datastoreProvider;
   }

   public static CtaRepositoryFactory create(RepositoryModule module, Provider<CTAService> provider, Provider<DataStoreAccessor> datastoreProvider) {
      return new CtaRepositoryFactory(module, provider, datastoreProvider);
   }

   /**
    * datastoreProvider is the resolved accessor, not a Provider. Callers holding instances can use
    * this static method and bypass the stored Providers.
    */
   public static CTARepository provideCtaRepository(RepositoryModule instance, CTAService service, DataStoreAccessor datastoreProvider) {
      CTARepository repository = instance.provideCtaRepository(service, datastoreProvider);
      Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }

   @Override
   public CTARepository get() {
      // No instance is kept, so repeated get() calls each go back through the module.
      return provideCtaRepository(this.module, this.provider.get(), this.datastoreProvider.get());
   }
}
