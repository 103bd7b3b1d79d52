/*
 * Supplies a ChatService by handing an OauthServiceFactory to the module's
 * provideChatEngagementService. Each get() fetches the factory from its provider, calls the module
 * once and returns the result, which the proxy checks for null; nothing is kept between calls.
 * ChatService is also the type ProvidesChatEngagementRepositoryFactory takes as input.
 */
package app.di.providers;

import app.network.OauthServiceFactory;
import com.evdaro.data.support.chat.ChatService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesChatDataFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<OauthServiceFactory> oauthServiceFactoryProvider;

  public ProvidesChatDataFactory(RepositoryModule module,
      Provider<OauthServiceFactory> oauthServiceFactoryProvider) {
    this.module = module;
    this.oauthServiceFactoryProvider = oauthServiceFactoryProvider;
  }

  public static ProvidesChatDataFactory create(RepositoryModule module,
      Provider<OauthServiceFactory> oauthServiceFactoryProvider) {
    return new ProvidesChatDataFactory(module, oauthServiceFactoryProvider);
  }

  public static ChatService proxyProvidesChatData(RepositoryModule instance,
      OauthServiceFactory authServiceFactory) {
    // A null from provideChatEngagementService throws NullPointerException here rather than
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideChatEngagementService(authServiceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChatService get() {
    return proxyProvidesChatData(module, oauthServiceFactoryProvider.get());
  }
}
