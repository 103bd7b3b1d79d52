/*
 * Supplies the ChatDatabase from an AppModule. get() calls the static provideChatDatabase, which
 * asks the module's provideChatDatabase and throws NullPointerException instead of returning null.
 */
package com.evdaro.app.di;

import com.evdaro.data.support.chat.ChatDatabase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChatDatabaseProvider implements Provider {
  private final AppModule module;

  public ChatDatabaseProvider(AppModule module) {
    this.module = module;
  }

  public static ChatDatabaseProvider create(AppModule module) {
    return new ChatDatabaseProvider(module);
  }

  public static ChatDatabase provideChatDatabase(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideChatDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes no dependencies, so each call goes directly to the module; any reuse of a single
   * database instance is up to the module.
   */
  @Override
  public ChatDatabase get() {
    return provideChatDatabase(module);
  }
}
