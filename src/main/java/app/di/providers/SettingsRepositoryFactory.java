/*
 * Supplies a SettingsRepository by taking a DataStoreAccessor from its provider and passing it to
 * RepositoryModule.provideSettingsRepository. The static provide makes the module call and the
 * null check for get() and direct callers alike.
 */
package app.di.providers;

import com.evdaro.core.settings.SettingsRepository;
import com.evdaro.data.datastore.DataStoreAccessor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsRepositoryFactory implements Provider<SettingsRepository> {
  private final RepositoryModule module;

  private final Provider<DataStoreAccessor> dependency;

  public SettingsRepositoryFactory(RepositoryModule module,
      Provider<DataStoreAccessor> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  public static SettingsRepositoryFactory create(RepositoryModule module,
      Provider<DataStoreAccessor> dependency) {
    return new SettingsRepositoryFactory(module, dependency);
  }

  public static SettingsRepository provide(RepositoryModule module,
      DataStoreAccessor dataStoreAccessor) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideSettingsRepository(dataStoreAccessor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SettingsRepository get() {
    return provide(module, dependency.get());
  }
}
