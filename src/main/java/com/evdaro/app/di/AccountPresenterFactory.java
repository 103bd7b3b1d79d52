/*
 * Builds a VideoChoicePresenter from eight dependencies, each held as a Provider alongside the
 * AppModule. get() resolves all eight Providers in constructor order and passes the results to the
 * static provideAccountPresenter. That method delegates to AppModule.provideAccountPresenter and
 * throws if the module returns null. Nothing is cached here, so every get() asks each Provider and
 * the module again. Any reuse of instances depends on how those Providers and the module behave.
 * create() only forwards to the constructor.
 */
package com.evdaro.app.di;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.account.VideoChoicePresenter;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountDigitalRightsInteractor;
import com.evdaro.core.aem.usecases.AEMPageContentInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountPresenterFactory implements Provider<VideoChoicePresenter> {
  /**
   * The same AppModule instance is used for every get(); its provideAccountPresenter method does
   * the actual construction.
   */
  private final AppModule module;

  /**
   * Providers are stored rather than their values, so building the factory creates no dependency;
   * each one is resolved only when get() runs.
   */
  private final Provider<AccountInteractor> accountInteractorProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider;

  private final Provider<GetAccountDigitalRightsInteractor> digitalRightsInteractorProvider;

  private final Provider<EnvironmentsInteractor> environmentsInteractorProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<AEMPageContentInteractor> pageContentInteractorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Arguments arrive in the same order as the module method's parameters. The fields are assigned
   * without null checks, so a null Provider only surfaces as a NullPointerException when get()
   * dereferences it.
   */
  public AccountPresenterFactory(
      AppModule module,
      Provider<AccountInteractor> accountInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
      Provider<GetAccountDigitalRightsInteractor> digitalRightsInteractorProvider,
      Provider<EnvironmentsInteractor> environmentsInteractorProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<AEMPageContentInteractor> pageContentInteractorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.accountInteractorProvider = accountInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.bottomNavigationInteractorProvider = bottomNavigationInteractorProvider;
    this.digitalRightsInteractorProvider = digitalRightsInteractorProvider;
    this.environmentsInteractorProvider = environmentsInteractorProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.pageContentInteractorProvider = pageContentInteractorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public VideoChoicePresenter get() {
    // Java evaluates these arguments left to right, so the account interactor Provider is resolved
    // first and the analytics tracker Provider last. If one Provider throws, the ones after it are
    // never asked and no presenter is built.
    return provideAccountPresenter(
        module,
        accountInteractorProvider.get(),
        userInteractorProvider.get(),
        bottomNavigationInteractorProvider.get(),
        digitalRightsInteractorProvider.get(),
        environmentsInteractorProvider.get(),
        resourceHelperProvider.get(),
        pageContentInteractorProvider.get(),
        analyticsTrackerProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor; it adds no validation and no caching.
   */
  public static AccountPresenterFactory create(
      AppModule module,
      Provider<AccountInteractor> accountInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
      Provider<GetAccountDigitalRightsInteractor> digitalRightsInteractorProvider,
      Provider<EnvironmentsInteractor> environmentsInteractorProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<AEMPageContentInteractor> pageContentInteractorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new AccountPresenterFactory(
        module,
        accountInteractorProvider,
        userInteractorProvider,
        bottomNavigationInteractorProvider,
        digitalRightsInteractorProvider,
        environmentsInteractorProvider,
        resourceHelperProvider,
        pageContentInteractorProvider,
        analyticsTrackerProvider);
  }

  /**
   * Static path for callers that already hold every dependency; it makes no Provider lookups at all.
   */
  public static VideoChoicePresenter provideAccountPresenter(
      AppModule instance,
      AccountInteractor accountInteractor,
      UserInteractor userInteractor,
      BottomNavigationInteractor bottomNavigationInteractor,
      GetAccountDigitalRightsInteractor digitalRightsInteractor,
      EnvironmentsInteractor environmentsInteractor,
      ResourceHelper resourceHelper,
      AEMPageContentInteractor pageContentInteractor,
      AnalyticsTracker analyticsTracker) {
    // The module's result is handed to Preconditions.checkNotNull with the message that this provider may not return
    // null.
    return Preconditions.checkNotNull(
        instance.provideAccountPresenter(
            accountInteractor,
            userInteractor,
            bottomNavigationInteractor,
            digitalRightsInteractor,
            environmentsInteractor,
            resourceHelper,
            pageContentInteractor,
            analyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
