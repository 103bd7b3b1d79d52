/*
 * Builds a LoginPresenter from twelve dependencies, each held as a Provider next to the AppModule.
 * get() resolves every Provider in declaration order and hands the twelve values to the static
 * provideLoginPresenter. That method asks AppModule.provideLoginPresenter for the presenter and
 * rejects a null result. The factory keeps no built presenter, so each get() repeats all twelve
 * lookups and the module call. create() forwards its arguments unchanged to the constructor.
 */
package com.evdaro.app.di;

import android.content.SharedPreferences;

import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;

import app.events.bus.EventBus;
import app.network.RequestHeaders;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.BiometricAuthHelper;
import com.evdaro.app.ui.login.LoginPresenter;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountServicesFactory2 implements Provider<LoginPresenter> {
  /**
   * The AppModule instance that builds the presenter; the same instance serves every get().
   */
  private final AppModule module;

  /**
   * Each field holds the Provider for one presenter dependency; none is requested until get() runs.
   */
  private final Provider<LoginInteractor> loginInteractorProvider;

  /**
   * The eleven Providers after the login interactor follow the same rule: each stays unresolved
   * until get() asks it.
   */
  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<AccountInteractor> accountInteractorProvider;

  private final Provider<BiometricAuthHelper> biometricAuthHelperProvider;

  /**
   * SharedPreferences comes through a Provider like the interactors, so the presenter receives
   * whatever instance that Provider returns at the moment get() runs.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ChatEngagementInteractor> chatEngagementInteractorProvider;

  private final Provider<GetConfigInteractor> getConfigInteractorProvider;

  private final Provider<RequestHeaders> requestHeadersProvider;

  private final Provider<CartInteractor> cartInteractorProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * The parameter order matches both the field order and the module method's parameter order. The
   * values are stored without null checks, so a null Provider fails only when get() calls it.
   */
  public AccountServicesFactory2(
      AppModule module,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<AccountInteractor> accountInteractorProvider,
      Provider<BiometricAuthHelper> biometricAuthHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
      Provider<GetConfigInteractor> getConfigInteractorProvider,
      Provider<RequestHeaders> requestHeadersProvider,
      Provider<CartInteractor> cartInteractorProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.loginInteractorProvider = loginInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.accountInteractorProvider = accountInteractorProvider;
    this.biometricAuthHelperProvider = biometricAuthHelperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.eventBusProvider = eventBusProvider;
    this.chatEngagementInteractorProvider = chatEngagementInteractorProvider;
    this.getConfigInteractorProvider = getConfigInteractorProvider;
    this.requestHeadersProvider = requestHeadersProvider;
    this.cartInteractorProvider = cartInteractorProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public LoginPresenter get() {
    // Arguments are evaluated left to right, from the login interactor through to the analytics
    // tracker. An exception from any Provider stops the remaining lookups and the module call.
    return provideLoginPresenter(
        module,
        loginInteractorProvider.get(),
        userInteractorProvider.get(),
        accountInteractorProvider.get(),
        biometricAuthHelperProvider.get(),
        sharedPreferencesProvider.get(),
        eventBusProvider.get(),
        chatEngagementInteractorProvider.get(),
        getConfigInteractorProvider.get(),
        requestHeadersProvider.get(),
        cartInteractorProvider.get(),
        resourceHelperProvider.get(),
        analyticsTrackerProvider.get());
  }

  /**
   * Static shorthand for the constructor; it validates nothing and caches nothing.
   */
  public static AccountServicesFactory2 create(
      AppModule module,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<AccountInteractor> accountInteractorProvider,
      Provider<BiometricAuthHelper> biometricAuthHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
      Provider<GetConfigInteractor> getConfigInteractorProvider,
      Provider<RequestHeaders> requestHeadersProvider,
      Provider<CartInteractor> cartInteractorProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new AccountServicesFactory2(
        module,
        loginInteractorProvider,
        userInteractorProvider,
        accountInteractorProvider,
        biometricAuthHelperProvider,
        sharedPreferencesProvider,
        eventBusProvider,
        chatEngagementInteractorProvider,
        getConfigInteractorProvider,
        requestHeadersProvider,
        cartInteractorProvider,
        resourceHelperProvider,
        analyticsTrackerProvider);
  }

  /**
   * Callers that already hold all twelve dependencies can use this path directly and skip every
   * Provider; the module still performs the construction.
   */
  public static LoginPresenter provideLoginPresenter(
      AppModule instance,
      LoginInteractor loginInteractor,
      UserInteractor userInteractor,
      AccountInteractor accountInteractor,
      BiometricAuthHelper biometricAuthHelper,
      SharedPreferences sharedPreferences,
      EventBus eventBus,
      ChatEngagementInteractor chatEngagementInteractor,
      GetConfigInteractor getConfigInteractor,
      RequestHeaders requestHeaders,
      CartInteractor cartInteractor,
      ResourceHelper resourceHelper,
      AnalyticsTracker analyticsTracker) {
    // The module's result is passed to Preconditions.checkNotNull with the message below, which states that this
    // provider may not return null.
    return Preconditions.checkNotNull(
        instance.provideLoginPresenter(
            loginInteractor,
            userInteractor,
            accountInteractor,
            biometricAuthHelper,
            sharedPreferences,
            eventBus,
            chatEngagementInteractor,
            getConfigInteractor,
            requestHeaders,
            cartInteractor,
            resourceHelper,
            analyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
