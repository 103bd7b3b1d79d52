/*
 * Supplies an AemContentApi by taking an AemServiceFactory from its provider and passing it to
 * RepositoryModule.provideAemService; a null result becomes a NullPointerException.
 */
package app.di.providers;

import app.aem.api.AemContentApi;
import app.network.AemServiceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DomainServiceFactory implements Provider<AemContentApi> {
  private final RepositoryModule module;

  private final Provider<AemServiceFactory> dependency;

  public DomainServiceFactory(RepositoryModule module, Provider<AemServiceFactory> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  public static DomainServiceFactory create(RepositoryModule module, Provider<AemServiceFactory> dependency) {
    return new DomainServiceFactory(module, dependency);
  }

  public static AemContentApi provide(RepositoryModule module, AemServiceFactory aemServiceFactory) {
    return Preconditions.checkNotNull(module.provideAemService(aemServiceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AemContentApi get() {
    // The AemServiceFactory provider is queried on every call and nothing is cached in this class,
    // so whether callers share one AemContentApi depends on the providers and the module.
    return provide(module, dependency.get());
  }
}
