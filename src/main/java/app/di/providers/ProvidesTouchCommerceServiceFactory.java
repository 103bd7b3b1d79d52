/*
 * Supplies a TouchCommerceService from the module's provideTouchCommerceService, given a
 * TouchCommerceApiClient. By type it links ProvidesTouchCommerceApiClientFactory's output to
 * ProvidesTouchCommerceRepositoryFactory's input. get() fetches the client on each call and
 * delegates to the static proxy, which throws NullPointerException if the module returns null.
 */
package app.di.providers;

import app.network.TouchCommerceApiClient;
import com.evdaro.data.support.chat.TouchCommerceService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesTouchCommerceServiceFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<TouchCommerceApiClient> touchCommerceApiClientProvider;

  public ProvidesTouchCommerceServiceFactory(RepositoryModule module,
      Provider<TouchCommerceApiClient> touchCommerceApiClientProvider) {
    this.module = module;
    this.touchCommerceApiClientProvider = touchCommerceApiClientProvider;
  }

  public static ProvidesTouchCommerceServiceFactory create(RepositoryModule module,
      Provider<TouchCommerceApiClient> touchCommerceApiClientProvider) {
    return new ProvidesTouchCommerceServiceFactory(module, touchCommerceApiClientProvider);
  }

  /**
   * Static so a caller already holding the client can build the service directly; the null check
   * still applies.
   */
  public static TouchCommerceService proxyProvidesTouchCommerceService(RepositoryModule instance,
      TouchCommerceApiClient retrofitApiClient) {
    return Preconditions.checkNotNull(instance.provideTouchCommerceService(retrofitApiClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TouchCommerceService get() {
    return proxyProvidesTouchCommerceService(module, touchCommerceApiClientProvider.get());
  }
}
