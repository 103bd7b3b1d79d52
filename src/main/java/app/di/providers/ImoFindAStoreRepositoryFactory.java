/*
 * Supplies an ImoFindAStoreRepository by taking a StoreService from its provider and passing it to
 * RepositoryModule.provideImoFindAStoreRepository. The static provide makes the call and the null
 * check for both get() and direct callers.
 */
package app.di.providers;

import app.findstore.StoreService;
import com.evdaro.core.findAStore.ImoFindAStoreRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImoFindAStoreRepositoryFactory implements Provider<ImoFindAStoreRepository> {
  private final RepositoryModule module;

  private final Provider<StoreService> dependency;

  public ImoFindAStoreRepositoryFactory(RepositoryModule module,
      Provider<StoreService> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  public static ImoFindAStoreRepositoryFactory create(RepositoryModule module,
      Provider<StoreService> dependency) {
    return new ImoFindAStoreRepositoryFactory(module, dependency);
  }

  public static ImoFindAStoreRepository provide(RepositoryModule module, StoreService storeService) {
    // A null module result throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(module.provideImoFindAStoreRepository(storeService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ImoFindAStoreRepository get() {
    return provide(module, dependency.get());
  }
}
