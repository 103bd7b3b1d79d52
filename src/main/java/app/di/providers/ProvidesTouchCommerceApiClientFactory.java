/*
 * Two of its inputs, OauthRepository and ChatEngagementRepository, are the output types of
 * ProvidesOauthRepositoryFactory and ProvidesChatEngagementRepositoryFactory. Its
 * TouchCommerceApiClient output is the input type of ProvidesTouchCommerceServiceFactory. get()
 * gathers the four values and hands them to the static proxy, which calls the module and refuses a
 * null result. No value is stored between calls.
 */
package app.di.providers;

import app.environment.repository.EnvironmentRepositoryImpl;
import com.squareup.moshi.Moshi;
import com.evdaro.core.authentication.OauthRepository;
import com.evdaro.core.chat.ChatEngagementRepository;
import app.network.TouchCommerceApiClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds TouchCommerceApiClient through provideChatServiceFactory from the environment repository,
 * the Moshi value, OauthRepository and ChatEngagementRepository.
 */
public final class ProvidesTouchCommerceApiClientFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<EnvironmentRepositoryImpl> environmentRepositoryProvider;

  /**
   * Holds the Moshi provider; its value becomes the second module argument.
   */
  private final Provider<Moshi> environmentProvider;

  private final Provider<OauthRepository> oauthProvider;

  private final Provider<ChatEngagementRepository> chatEngagementProvider;

  /**
   * Stores the module and the four providers as given, calling none of them.
   */
  public ProvidesTouchCommerceApiClientFactory(
      RepositoryModule module,
      Provider<EnvironmentRepositoryImpl> environmentRepositoryProvider,
      Provider<Moshi> environmentProvider,
      Provider<OauthRepository> oauthProvider,
      Provider<ChatEngagementRepository> chatEngagementProvider) {
    this.module = module;
    this.environmentRepositoryProvider = environmentRepositoryProvider;
    this.environmentProvider = environmentProvider;
    this.oauthProvider = oauthProvider;
    this.chatEngagementProvider = chatEngagementProvider;
  }

  public static ProvidesTouchCommerceApiClientFactory create(
      RepositoryModule module,
      Provider<EnvironmentRepositoryImpl> environmentRepositoryProvider,
      Provider<Moshi> environmentProvider,
      Provider<OauthRepository> oauthProvider,
      Provider<ChatEngagementRepository> chatEngagementProvider) {
    return new ProvidesTouchCommerceApiClientFactory(module, environmentRepositoryProvider, environmentProvider, oauthProvider, chatEngagementProvider);
  }

  /**
   * Static entry for code that already holds the four values; it skips the providers but keeps the
   * null check.
   */
  public static TouchCommerceApiClient proxyProvidesTouchCommerceApiClient(RepositoryModule instance,
      EnvironmentRepositoryImpl environmentRepository, Moshi analytics,
      OauthRepository oauthRepository, ChatEngagementRepository chatEngagementRepository) {
    // checkNotNull returns the client unchanged when it is non-null and throws
    // NullPointerException with this message otherwise.
    return Preconditions.checkNotNull(instance.provideChatServiceFactory(environmentRepository, analytics, oauthRepository, chatEngagementRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TouchCommerceApiClient get() {
    // Arguments are evaluated left to right: environment repository, Moshi, OauthRepository, then
    // ChatEngagementRepository.
    return proxyProvidesTouchCommerceApiClient(module, environmentRepositoryProvider.get(), environmentProvider.get(), oauthProvider.get(), chatEngagementProvider.get());
  }
}
