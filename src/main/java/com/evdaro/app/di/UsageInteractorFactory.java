/*
 * Supplies ChatEngagementInteractor instances that UseCaseModule builds from a
 * ChatEngagementRepository held behind a Provider. get() delegates to the static
 * provideChatEngagementInteractor, which rejects a null result. create() wraps the constructor.
 */
package com.evdaro.app.di;

import com.evdaro.core.chat.ChatEngagementRepository;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UsageInteractorFactory implements Provider<ChatEngagementInteractor> {
  private final UseCaseModule module;

  private final Provider<ChatEngagementRepository> repositoryProvider;

  public UsageInteractorFactory(
      UseCaseModule module, Provider<ChatEngagementRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChatEngagementInteractor get() {
    // The ChatEngagementRepository is requested from its Provider on every call, before the module
    // builds the interactor.
    return provideChatEngagementInteractor(module, repositoryProvider.get());
  }

  public static UsageInteractorFactory create(
      UseCaseModule module, Provider<ChatEngagementRepository> repositoryProvider) {
    return new UsageInteractorFactory(module, repositoryProvider);
  }

  /**
   * Usable directly with a repository already in hand. A null from the module ends in a
   * NullPointerException carrying the message below.
   */
  public static ChatEngagementInteractor provideChatEngagementInteractor(
      UseCaseModule instance, ChatEngagementRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideChatEngagementInteractor(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
