/*
 * Supplies BottomNavigationInteractor instances from a UseCaseModule, fed by an AEMRepository
 * provider and a TelephonyFeaturesInteractor provider. get() pulls one value from each provider
 * and passes both to the static provideBottomNavigationInteractor. That method delegates to the
 * module and throws NullPointerException if the module returns null.
 */
package com.evdaro.app.di;

import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.util.telephony.TelephonyFeaturesInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BottomNavigationInteractorProvider implements Provider {
  private final UseCaseModule module;

  private final Provider<AEMRepository> repositoryProvider;

  private final Provider<TelephonyFeaturesInteractor> telephonyProvider;

  public BottomNavigationInteractorProvider(UseCaseModule module,
      Provider<AEMRepository> repositoryProvider,
      Provider<TelephonyFeaturesInteractor> telephonyProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.telephonyProvider = telephonyProvider;
  }

  public static BottomNavigationInteractorProvider create(UseCaseModule module,
      Provider<AEMRepository> repositoryProvider,
      Provider<TelephonyFeaturesInteractor> telephonyProvider) {
    return new BottomNavigationInteractorProvider(module, repositoryProvider, telephonyProvider);
  }

  /**
   * Usable without an instance when both dependencies are already at hand; the module is called on
   * every invocation, with no caching here.
   */
  public static BottomNavigationInteractor provideBottomNavigationInteractor(UseCaseModule instance,
      AEMRepository aemRepository, TelephonyFeaturesInteractor telephonyFeaturesInteractor) {
    return Preconditions.checkNotNull(instance.provideBottomNavigationInteractor(aemRepository, telephonyFeaturesInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Queries repositoryProvider before telephonyProvider, so an exception from the first stops the
   * second from being resolved.
   */
  @Override
  public BottomNavigationInteractor get() {
    return provideBottomNavigationInteractor(module, repositoryProvider.get(), telephonyProvider.get());
  }
}
