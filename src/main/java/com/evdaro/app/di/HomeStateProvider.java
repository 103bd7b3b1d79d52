/*
 * Supplies a SalesPlanHelper for dependency injection, built by AppModule.provideSalesRepository
 * from eight interactors and a SharedPreferences. The constructor or create stores the module and
 * nine dependency providers without touching them. Each get() call resolves all nine, left to
 * right in field order, and hands them to the static provideHomeState. That method forwards the
 * values positionally to the module and throws NullPointerException if the module returns null, so
 * get() either returns a non-null helper or throws.
 */
package com.evdaro.app.di;

import android.content.SharedPreferences;

import com.evdaro.app.core.activity.SalesPlanHelper;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.cta.usecases.CTAInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor;
import com.evdaro.core.sales.usecases.LookupServicesInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HomeStateProvider implements Provider {
  /**
   * This module performs the construction; it is shared by reference with whoever created this
   * provider.
   */
  private final AppModule module;

  private final Provider<SalesInteractor> salesProvider;

  private final Provider<CartInteractor> cartProvider;

  private final Provider<UserInteractor> userProvider;

  private final Provider<LookupServicesInteractor> lookupServicesProvider;

  private final Provider<LookupEligibilityInteractor> lookupEligibilityProvider;

  private final Provider<CTAInteractor> ctaProvider;

  private final Provider<EnvironmentsInteractor> environmentsProvider;

  private final Provider<GetConfigInteractor> configProvider;

  /**
   * Supplies the preferences that are handed to the module alongside the interactors; it is
   * resolved last in get().
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public HomeStateProvider(AppModule module, Provider<SalesInteractor> salesProvider,
      Provider<CartInteractor> cartProvider,
      Provider<UserInteractor> userProvider,
      Provider<LookupServicesInteractor> lookupServicesProvider,
      Provider<LookupEligibilityInteractor> lookupEligibilityProvider,
      Provider<CTAInteractor> ctaProvider,
      Provider<EnvironmentsInteractor> environmentsProvider,
      Provider<GetConfigInteractor> configProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.salesProvider = salesProvider;
    this.cartProvider = cartProvider;
    this.userProvider = userProvider;
    this.lookupServicesProvider = lookupServicesProvider;
    this.lookupEligibilityProvider = lookupEligibilityProvider;
    this.ctaProvider = ctaProvider;
    this.environmentsProvider = environmentsProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Only wraps the constructor, so no dependency is resolved until get() is first called.
   */
  public static HomeStateProvider create(AppModule module,
      Provider<SalesInteractor> salesProvider,
      Provider<CartInteractor> cartProvider,
      Provider<UserInteractor> userProvider,
      Provider<LookupServicesInteractor> lookupServicesProvider,
      Provider<LookupEligibilityInteractor> lookupEligibilityProvider,
      Provider<CTAInteractor> ctaProvider,
      Provider<EnvironmentsInteractor> environmentsProvider,
      Provider<GetConfigInteractor> configProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new HomeStateProvider(module, salesProvider, cartProvider, userProvider, lookupServicesProvider, lookupEligibilityProvider, ctaProvider, environmentsProvider, configProvider, preferencesProvider);
  }

  /**
   * Does no work of its own beyond the null check: every argument goes to provideSalesRepository
   * in the order it was received, and the result is returned as is.
   */
  public static SalesPlanHelper provideHomeState(AppModule instance, SalesInteractor salesInteractor,
      CartInteractor cartInteractor, UserInteractor userInteractor,
      LookupServicesInteractor lookupServicesInteractor,
      LookupEligibilityInteractor lookupEligibilityInteractor,
      CTAInteractor ctaInteractor, EnvironmentsInteractor environmentsInteractor,
      GetConfigInteractor configInteractor, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(instance.provideSalesRepository(salesInteractor, cartInteractor, userInteractor, lookupServicesInteractor, lookupEligibilityInteractor, ctaInteractor, environmentsInteractor, configInteractor, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Calls get() on all nine providers every time, even if an earlier call already produced a
   * helper. Nothing is cached in this class, and an exception from any provider aborts the call
   * before the module is reached.
   */
  @Override
  public SalesPlanHelper get() {
    return provideHomeState(module, salesProvider.get(), cartProvider.get(), userProvider.get(), lookupServicesProvider.get(), lookupEligibilityProvider.get(), ctaProvider.get(), environmentsProvider.get(), configProvider.get(), preferencesProvider.get());
  }
}
