/*
 * Routes RepositoryModule.provideIconicService through a Provider so that an IconicApi can be
 * injected. get() fetches the OauthServiceFactory, then the AemIconLoader, then the Moshi
 * instance, and passes them to the static provide, which calls the module and throws
 * NullPointerException if it returns null.
 */
package app.di.providers;

import app.datasource.AemIconLoader;
import app.network.OauthServiceFactory;
import app.data.order.IconicApi;
import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies IconicApi from an OauthServiceFactory, an AemIconLoader and a Moshi instance. All are
 * resolved each time get() runs.
 */
public final class InvoiceFactory implements Provider<IconicApi> {
  private final RepositoryModule module;

  private final Provider<OauthServiceFactory> dependency;

  private final Provider<AemIconLoader> secondDependency;

  private final Provider<Moshi> thirdDependency;

  /**
   * Stores the module and the providers without checks, so a null one fails only at the first
   * get().
   */
  public InvoiceFactory(RepositoryModule module, Provider<OauthServiceFactory> dependency,
      Provider<AemIconLoader> secondDependency, Provider<Moshi> thirdDependency) {
    this.module = module;
    this.dependency = dependency;
    this.secondDependency = secondDependency;
    this.thirdDependency = thirdDependency;
  }

  public static InvoiceFactory create(RepositoryModule module,
      Provider<OauthServiceFactory> dependency, Provider<AemIconLoader> secondDependency,
      Provider<Moshi> thirdDependency) {
    return new InvoiceFactory(module, dependency, secondDependency, thirdDependency);
  }

  public static IconicApi provide(RepositoryModule module, OauthServiceFactory oauthServiceFactory,
      AemIconLoader aemIconLoader, Moshi analytics) {
    return Preconditions.checkNotNull(module.provideIconicService(oauthServiceFactory, aemIconLoader, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IconicApi get() {
    // If an earlier provider throws, the later ones are not queried, because Java evaluates
    // arguments left to right.
    return provide(module, dependency.get(), secondDependency.get(), thirdDependency.get());
  }
}
