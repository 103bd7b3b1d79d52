/*
 * Supplies a TokenCipher from the AppModule with no other inputs. get() calls the static
 * provideTokenCipher, which returns the module's result only if it is non-null and otherwise
 * throws a NullPointerException.
 */
package com.evdaro.app.di;

import app.auth.TokenCipher;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChatReasonCodesFactory implements Provider<TokenCipher> {
  private final AppModule module;

  public ChatReasonCodesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TokenCipher get() {
    return provideTokenCipher(module);
  }

  public static ChatReasonCodesFactory create(AppModule module) {
    return new ChatReasonCodesFactory(module);
  }

  public static TokenCipher provideTokenCipher(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
