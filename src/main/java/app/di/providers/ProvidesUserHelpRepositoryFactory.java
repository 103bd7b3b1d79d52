/*
 * Supplies a UserHelpRepository by passing a UserHelpService to the module's
 * provideUserHelpRepository. get() reads the service provider on every call and delegates to the
 * static proxy. The proxy throws NullPointerException with its message instead of returning null,
 * so get() never returns a null repository.
 */
package app.di.providers;

import app.auth.UserHelpService;
import com.evdaro.core.authentication.UserHelpRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesUserHelpRepositoryFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<UserHelpService> userHelpServiceProvider;

  public ProvidesUserHelpRepositoryFactory(RepositoryModule module,
      Provider<UserHelpService> userHelpServiceProvider) {
    this.module = module;
    this.userHelpServiceProvider = userHelpServiceProvider;
  }

  public static ProvidesUserHelpRepositoryFactory create(RepositoryModule module,
      Provider<UserHelpService> userHelpServiceProvider) {
    return new ProvidesUserHelpRepositoryFactory(module, userHelpServiceProvider);
  }

  public static UserHelpRepository proxyProvidesUserHelpRepository(RepositoryModule instance,
      UserHelpService userHelpService) {
    // checkNotNull hands back the repository unchanged when it is non-null.
    return Preconditions.checkNotNull(instance.provideUserHelpRepository(userHelpService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserHelpRepository get() {
    return proxyProvidesUserHelpRepository(module, userHelpServiceProvider.get());
  }
}
