/*
 * Supplies an IconicRepository by taking an IconicApi from its provider and passing it to
 * RepositoryModule.provideIconicRepository; a null result is rejected with NullPointerException.
 */
package app.di.providers;

import app.data.order.IconicApi;
import com.evdaro.core.sales.IconicRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IconicRepositoryFactory implements Provider<IconicRepository> {
  private final RepositoryModule module;

  private final Provider<IconicApi> dependency;

  public IconicRepositoryFactory(RepositoryModule module, Provider<IconicApi> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  public static IconicRepositoryFactory create(RepositoryModule module,
      Provider<IconicApi> dependency) {
    return new IconicRepositoryFactory(module, dependency);
  }

  public static IconicRepository provide(RepositoryModule module, IconicApi iconicApi) {
    return Preconditions.checkNotNull(module.provideIconicRepository(iconicApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IconicRepository get() {
    // Resolves the IconicApi on each call rather than at construction, so the provider is not
    // touched until the repository is first requested.
    return provide(module, dependency.get());
  }
}
