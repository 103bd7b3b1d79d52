/*
 * Has an AppModule's provideSessionManager produce a ClickThrottle and returns it, throwing a
 * NullPointerException if the module gave null.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.app.util.ClickThrottle;
import javax.inject.Provider;

public final class ProvidedNavigatorFactory {
  public static ClickThrottle proxyProvideSessionManager(AppModule instance) {
    ClickThrottle clickThrottle = instance.provideSessionManager();
    Preconditions.checkNotNull(clickThrottle, "Cannot return null from a non-@Nullable @Provides method");
    return clickThrottle;
  }
}
