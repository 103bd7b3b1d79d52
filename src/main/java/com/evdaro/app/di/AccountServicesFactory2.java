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
import e.a.a_2;

/**
 * Despite its name, this factory produces a LoginPresenter, built by AppModule from twelve
 * dependencies.
 */
public final class AccountServicesFactory2 implements a_2<LoginPresenter> {
  private final AppModule module;

  /**
   * Each field holds the a_2 for one presenter dependency; none is requested until get() runs.
   */
  private final a_2<LoginInteractor> loginInteractorProvider;

  private final a_2<UserInteractor> userInteractorProvider;

  private final a_2<AccountInteractor> accountInteractorProvider;

  private final a_2<BiometricAuthHelper> biometricAuthHelperProvider;

  private final a_2<SharedPreferences> sharedPreferencesProvider;

  private final a_2<EventBus> eventBusProvider;

  private final a_2<ChatEngagementInteractor> chatEngagementInteractorProvider;

  private final a_2<GetConfigInteractor> getConfigInteractorProvider;

  private final a_2<RequestHeaders> requestHeadersProvider;

  private final a_2<CartInteractor> cartInteractorProvider;

  private final a_2<ResourceHelper> resourceHelperProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Takes the twelve dependency sources in the same order as provideLoginPresenter's parameters.
   * Keep the constructor, create and provideLoginPresenter aligned when adding or removing one.
   */
  public AccountServicesFactory2(
      AppModule module,
      a_2<LoginInteractor> loginInteractorProvider,
      a_2<UserInteractor> userInteractorProvider,
      a_2<AccountInteractor> accountInteractorProvider,
      a_2<BiometricAuthHelper> biometricAuthHelperProvider,
      a_2<SharedPreferences> sharedPreferencesProvider,
      a_2<EventBus> eventBusProvider,
      a_2<ChatEngagementInteractor> chatEngagementInteractorProvider,
      a_2<GetConfigInteractor> getConfigInteractorProvider,
      a_2<RequestHeaders> requestHeadersProvider,
      a_2<CartInteractor> cartInteractorProvider,
      a_2<ResourceHelper> resourceHelperProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider) {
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
    // All twelve dependencies are requested again on every call, left to right. If one lookup
    // throws, the later ones are not requested and no presenter is built.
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
   * Static creator that mirrors the constructor and adds no checks of its own.
   */
  public static AccountServicesFactory2 create(
      AppModule module,
      a_2<LoginInteractor> loginInteractorProvider,
      a_2<UserInteractor> userInteractorProvider,
      a_2<AccountInteractor> accountInteractorProvider,
      a_2<BiometricAuthHelper> biometricAuthHelperProvider,
      a_2<SharedPreferences> sharedPreferencesProvider,
      a_2<EventBus> eventBusProvider,
      a_2<ChatEngagementInteractor> chatEngagementInteractorProvider,
      a_2<GetConfigInteractor> getConfigInteractorProvider,
      a_2<RequestHeaders> requestHeadersProvider,
      a_2<CartInteractor> cartInteractorProvider,
      a_2<ResourceHelper> resourceHelperProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider) {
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
   * Builds the presenter directly from dependencies that are already resolved. It passes them to
   * AppModule.provideLoginPresenter in the same positions.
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
