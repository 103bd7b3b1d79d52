/*
 * Supplies RequestHeaders built by the module's provideCommonHeaders from Android
 * SharedPreferences. Each get() reads the preferences provider, calls the module anew and returns
 * the null-checked result.
 */
package app.di.providers;

import android.content.SharedPreferences;

import app.network.RequestHeaders;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesRequestHeadersFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public ProvidesRequestHeadersFactory(RepositoryModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvidesRequestHeadersFactory create(RepositoryModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new ProvidesRequestHeadersFactory(module, preferencesProvider);
  }

  public static RequestHeaders proxyProvidesRequestHeaders(RepositoryModule instance,
      SharedPreferences preferences) {
    // checkNotNull throws NullPointerException with this message if provideCommonHeaders returns
    // null.
    return Preconditions.checkNotNull(instance.provideCommonHeaders(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RequestHeaders get() {
    return proxyProvidesRequestHeaders(module, preferencesProvider.get());
  }
}
