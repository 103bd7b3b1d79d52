/*
 * Supplies a ChatEngagementRepository built by the module from a ChatService, a DataStoreAccessor
 * and a TokenCipher. get() reads the three providers in that order and passes the values to the
 * static proxy. The proxy calls provideChatEngagementRepository and refuses a null result.
 * ChatEngagementRepository is in turn one of the input types of
 * ProvidesTouchCommerceApiClientFactory.
 */
package app.di.providers;

import app.auth.TokenCipher;
import com.evdaro.core.chat.ChatEngagementRepository;
import com.evdaro.data.datastore.DataStoreAccessor;
import com.evdaro.data.support.chat.ChatService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesChatEngagementRepositoryFactory implements Provider {
  private final RepositoryModule module;

  /**
   * Supplies the ChatService argument, the same type ProvidesChatDataFactory produces.
   */
  private final Provider<ChatService> chatDataProvider;

  private final Provider<DataStoreAccessor> datastoreProvider;

  private final Provider<TokenCipher> tokenCipherProvider;

  public ProvidesChatEngagementRepositoryFactory(RepositoryModule module,
      Provider<ChatService> chatDataProvider,
      Provider<DataStoreAccessor> datastoreProvider,
      Provider<TokenCipher> tokenCipherProvider) {
    this.module = module;
    this.chatDataProvider = chatDataProvider;
    this.datastoreProvider = datastoreProvider;
    this.tokenCipherProvider = tokenCipherProvider;
  }

  public static ProvidesChatEngagementRepositoryFactory create(RepositoryModule module,
      Provider<ChatService> chatDataProvider,
      Provider<DataStoreAccessor> datastoreProvider,
      Provider<TokenCipher> tokenCipherProvider) {
    return new ProvidesChatEngagementRepositoryFactory(module, chatDataProvider, datastoreProvider, tokenCipherProvider);
  }

  public static ChatEngagementRepository proxyProvidesChatEngagementRepository(
      RepositoryModule instance, ChatService chatService, DataStoreAccessor datastoreAccessor,
      TokenCipher tokenCipher) {
    return Preconditions.checkNotNull(instance.provideChatEngagementRepository(chatService, datastoreAccessor, tokenCipher), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChatEngagementRepository get() {
    // Arguments are evaluated left to right, so if chatDataProvider.get() throws, the datastore
    // and cipher providers are never asked and the module is not called.
    return proxyProvidesChatEngagementRepository(module, chatDataProvider.get(), datastoreProvider.get(), tokenCipherProvider.get());
  }
}
