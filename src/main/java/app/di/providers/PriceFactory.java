/*
 * Supplies a TokenizerService built by RepositoryModule.provideTokenizerService from a
 * TokenizerApiClient. get() resolves the client through its Provider and hands it to the static
 * providePrice, which throws on a null module result.
 */
package app.di.providers;

import app.network.TokenizerApiClient;
import app.payment.api.TokenizerService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PriceFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<TokenizerApiClient> provider;

   public PriceFactory(RepositoryModule module, Provider<TokenizerApiClient> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static PriceFactory create(RepositoryModule module, Provider<TokenizerApiClient> provider) {
      return new PriceFactory(module, provider);
   }

   /**
    * The parameter named factory is the TokenizerApiClient, passed through unchanged as the
    * module's only argument.
    */
   public static TokenizerService providePrice(RepositoryModule instance, TokenizerApiClient factory) {
      TokenizerService service = instance.provideTokenizerService(factory);
      Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }

   @Override
   public TokenizerService get() {
      return providePrice(this.module, this.provider.get());
   }
}
