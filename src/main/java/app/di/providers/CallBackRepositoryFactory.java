/*
 * Produces a CallBackRepository by passing a CallBackService, pulled from the held Provider, to
 * RepositoryModule.provideCallBackRepository. The static provideCallBackRepository does the work
 * and null-checks the result; get() only resolves the dependency and delegates to it.
 */
package app.di.providers;

import app.callback.CallBackService;
import dagger.internal.Preconditions;
import com.evdaro.core.callback.CallBackRepository;
import javax.inject.Provider;

public final class CallBackRepositoryFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<CallBackService> provider;

   public CallBackRepositoryFactory(RepositoryModule module, Provider<CallBackService> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static CallBackRepositoryFactory create(RepositoryModule module, Provider<CallBackService> provider) {
      return new CallBackRepositoryFactory(module, provider);
   }

   public static CallBackRepository provideCallBackRepository(RepositoryModule instance, CallBackService service) {
      CallBackRepository repository = instance.provideCallBackRepository(service);
      Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }

   @Override
   public CallBackRepository get() {
      // Each get() asks the Provider anew, so whether the service is shared depends on the binding
      // behind that Provider, not on this class.
      return provideCallBackRepository(this.module, this.provider.get());
   }
}
