/*
 * Supplies a FutureDatedPaymentRepository by taking a FutureDatedPaymentApi from its provider and
 * passing it to RepositoryModule.provideFutureDatedPaymentRepository. The static provide holds the
 * module call and the null check, so get() and any direct caller follow the same path.
 */
package app.di.providers;

import app.payment.api.FutureDatedPaymentApi;
import com.evdaro.core.payments.FutureDatedPaymentRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FutureDatedPaymentRepositoryFactory implements Provider<FutureDatedPaymentRepository> {
  private final RepositoryModule module;

  private final Provider<FutureDatedPaymentApi> dependency;

  public FutureDatedPaymentRepositoryFactory(RepositoryModule module,
      Provider<FutureDatedPaymentApi> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  public static FutureDatedPaymentRepositoryFactory create(RepositoryModule module,
      Provider<FutureDatedPaymentApi> dependency) {
    return new FutureDatedPaymentRepositoryFactory(module, dependency);
  }

  public static FutureDatedPaymentRepository provide(RepositoryModule module,
      FutureDatedPaymentApi futureDatedPaymentApi) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(module.provideFutureDatedPaymentRepository(futureDatedPaymentApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FutureDatedPaymentRepository get() {
    return provide(module, dependency.get());
  }
}
