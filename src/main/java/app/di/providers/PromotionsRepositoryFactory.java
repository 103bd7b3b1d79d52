/*
 * Supplies a PromotionsRepository by taking a PromotionsService from its provider and passing it
 * to RepositoryModule.providePromotionsRepository. The static provide holds the module call and
 * the null check, so get() and direct callers behave the same.
 */
package app.di.providers;

import app.promotions.network.PromotionsService;
import com.evdaro.core.sales.PromotionsRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PromotionsRepositoryFactory implements Provider<PromotionsRepository> {
  private final RepositoryModule module;

  private final Provider<PromotionsService> dependency;

  public PromotionsRepositoryFactory(RepositoryModule module,
      Provider<PromotionsService> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  public static PromotionsRepositoryFactory create(RepositoryModule module,
      Provider<PromotionsService> dependency) {
    return new PromotionsRepositoryFactory(module, dependency);
  }

  public static PromotionsRepository provide(RepositoryModule module,
      PromotionsService promotionsService) {
    // A null module result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePromotionsRepository(promotionsService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PromotionsRepository get() {
    return provide(module, dependency.get());
  }
}
