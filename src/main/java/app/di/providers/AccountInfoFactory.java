/*
 * Supplies a SupportService built by RepositoryModule.provideSupportService from an
 * OauthServiceFactory. get() resolves the factory from the held Provider on each call and hands
 * both to the static provideAccountInfo, which rejects a null result.
 */
package app.di.providers;

import app.network.OauthServiceFactory;
import app.data.impl.support.SupportService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountInfoFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<OauthServiceFactory> provider;

   public AccountInfoFactory(RepositoryModule module, Provider<OauthServiceFactory> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static AccountInfoFactory create(RepositoryModule module, Provider<OauthServiceFactory> provider) {
      return new AccountInfoFactory(module, provider);
   }

   public static SupportService provideAccountInfo(RepositoryModule instance, OauthServiceFactory factory) {
      SupportService service = instance.provideSupportService(factory);
      // checkNotNull throws a NullPointerException with this message if the module returns null,
      // so a null never reaches the injection site.
      Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }

   @Override
   public SupportService get() {
      return provideAccountInfo(this.module, this.provider.get());
   }
}
