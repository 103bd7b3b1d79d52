/*
 * Supplies a TouchCommerceRepository by passing a TouchCommerceService to the module's
 * provideTouchCommerceRepository. It is the last step of a type chain in this package, from
 * TouchCommerceApiClient to TouchCommerceService to this repository. Each get() fetches the
 * service and calls the module again, and a null result is rejected.
 */
package app.di.providers;

import com.evdaro.core.chat.TouchCommerceRepository;
import com.evdaro.data.support.chat.TouchCommerceService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesTouchCommerceRepositoryFactory implements Provider {
  private final RepositoryModule module;

  /**
   * Supplies the TouchCommerceService, the type ProvidesTouchCommerceServiceFactory produces.
   */
  private final Provider<TouchCommerceService> chatDataProvider;

  public ProvidesTouchCommerceRepositoryFactory(RepositoryModule module,
      Provider<TouchCommerceService> chatDataProvider) {
    this.module = module;
    this.chatDataProvider = chatDataProvider;
  }

  public static ProvidesTouchCommerceRepositoryFactory create(RepositoryModule module,
      Provider<TouchCommerceService> chatDataProvider) {
    return new ProvidesTouchCommerceRepositoryFactory(module, chatDataProvider);
  }

  public static TouchCommerceRepository proxyProvidesTouchCommerceRepository(
      RepositoryModule instance, TouchCommerceService chatService) {
    // A null from provideTouchCommerceRepository becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTouchCommerceRepository(chatService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TouchCommerceRepository get() {
    return proxyProvidesTouchCommerceRepository(module, chatDataProvider.get());
  }
}
