/*
 * Supplies a TokenizerApiClient through the module's provideTokenizerServiceFactory, which takes
 * an EnvironmentRepositoryImpl and a Moshi. get() asks the repository provider first and the Moshi
 * provider second, then hands both to the static proxy. The proxy calls the module and throws
 * NullPointerException rather than return null.
 */
package app.di.providers;

import app.environment.repository.EnvironmentRepositoryImpl;
import app.network.TokenizerApiClient;
import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesTokenizerApiClientFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<EnvironmentRepositoryImpl> environmentRepositoryProvider;

  /**
   * Holds the Moshi provider; its value is the second module argument.
   */
  private final Provider<Moshi> environmentProvider;

  public ProvidesTokenizerApiClientFactory(
      RepositoryModule module,
      Provider<EnvironmentRepositoryImpl> environmentRepositoryProvider,
      Provider<Moshi> environmentProvider) {
    this.module = module;
    this.environmentRepositoryProvider = environmentRepositoryProvider;
    this.environmentProvider = environmentProvider;
  }

  public static ProvidesTokenizerApiClientFactory create(
      RepositoryModule module,
      Provider<EnvironmentRepositoryImpl> environmentRepositoryProvider,
      Provider<Moshi> environmentProvider) {
    return new ProvidesTokenizerApiClientFactory(module, environmentRepositoryProvider, environmentProvider);
  }

  /**
   * Static so callers holding both values can get the client without a factory instance; the null
   * check still applies.
   */
  public static TokenizerApiClient proxyProvidesTokenizerApiClient(RepositoryModule instance,
      EnvironmentRepositoryImpl environmentRepository, Moshi analytics) {
    return Preconditions.checkNotNull(instance.provideTokenizerServiceFactory(environmentRepository, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TokenizerApiClient get() {
    return proxyProvidesTokenizerApiClient(module, environmentRepositoryProvider.get(), environmentProvider.get());
  }
}
