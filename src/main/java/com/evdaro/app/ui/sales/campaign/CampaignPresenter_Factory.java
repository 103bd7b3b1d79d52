/*
 * Builds CampaignPresenter instances for the dependency injection graph in two stages: the two
 * interactors the presenter needs go to its constructor, then eighteen further values are pushed
 * into the new object through PresenterInjector setters. The factory itself only stores providers.
 * No provider is queried until get runs, and each get call queries every provider once. The static
 * create method builds the factory, and the static newInstance method performs only the
 * constructor stage.
 */
package com.evdaro.app.ui.sales.campaign;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.CampaignContentInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

import javax.inject.Provider;

/**
 * Holds one provider per presenter dependency; providers are read lazily, so a provider that
 * returns a fresh object on each call gives each presenter its own copy.
 */
public final class CampaignPresenter_Factory implements Provider<CampaignPresenter> {
  /**
   * This provider and environmentsInteractorProvider feed the presenter constructor; the other
   * eighteen feed setters in get.
   */
  private final Provider<CampaignContentInteractor> campaignContentInteractorProvider;

  private final Provider<EnvironmentsInteractor> environmentsInteractorProvider;

  private final Provider<PlatformHelper> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<CartInteractor> cartInteractorProvider;

  private final Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider;

  private final Provider<ResourceHelper> deviceLookupProvider;

  private final Provider<app.events.bus.EventBus> analyticsSessionProvider;

  private final Provider<app.network.RequestHeaders> connectivityProvider;

  private final Provider<AccountInteractor> accountInteractorProvider;

  private final Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider;

  private final Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider;

  private final Provider<LoginPresenter> loginPresenterProvider;

  private final Provider<SubscriberSelectionController> settingsProvider;

  private final Provider<ChatEngagementInteractor> chatEngagementInteractorProvider;

  private final Provider<Datapass2IEInteractor> datapassInteractorProvider;

  private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider;

  private final Provider<GetConfigInteractor> configInteractorProvider;

  /**
   * Stores the twenty providers without calling any of them, so building the factory creates no
   * dependency objects.
   */
  public CampaignPresenter_Factory(
      Provider<CampaignContentInteractor> campaignContentInteractorProvider,
      Provider<EnvironmentsInteractor> environmentsInteractorProvider,
      Provider<PlatformHelper> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<CartInteractor> cartInteractorProvider,
      Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      Provider<ResourceHelper> deviceLookupProvider,
      Provider<app.events.bus.EventBus> analyticsSessionProvider,
      Provider<app.network.RequestHeaders> connectivityProvider,
      Provider<AccountInteractor> accountInteractorProvider,
      Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
      Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<SubscriberSelectionController> settingsProvider,
      Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
      Provider<Datapass2IEInteractor> datapassInteractorProvider,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
      Provider<GetConfigInteractor> configInteractorProvider) {
    this.campaignContentInteractorProvider = campaignContentInteractorProvider;
    this.environmentsInteractorProvider = environmentsInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.cartInteractorProvider = cartInteractorProvider;
    this.lookupDevicesInteractorProvider = lookupDevicesInteractorProvider;
    this.deviceLookupProvider = deviceLookupProvider;
    this.analyticsSessionProvider = analyticsSessionProvider;
    this.connectivityProvider = connectivityProvider;
    this.accountInteractorProvider = accountInteractorProvider;
    this.supportEligibilityInteractorProvider = supportEligibilityInteractorProvider;
    this.bottomNavigationInteractorProvider = bottomNavigationInteractorProvider;
    this.loginPresenterProvider = loginPresenterProvider;
    this.settingsProvider = settingsProvider;
    this.chatEngagementInteractorProvider = chatEngagementInteractorProvider;
    this.datapassInteractorProvider = datapassInteractorProvider;
    this.accountSubscriptionsInteractorProvider = accountSubscriptionsInteractorProvider;
    this.configInteractorProvider = configInteractorProvider;
  }

  /**
   * Constructs the presenter through newInstance, then runs the setter injections in a fixed
   * order. Because the setters run after the constructor returns, the presenter constructor can
   * only rely on the two interactors, and any base-presenter member set here stays unset until get
   * finishes.
   */
  @Override
  public CampaignPresenter get() {
    // Both constructor arguments are fetched from their providers at this point, once per get
    // call.
    CampaignPresenter instance =
        newInstance(campaignContentInteractorProvider.get(),
            environmentsInteractorProvider.get());
    // Each remaining provider's value is passed to the PresenterInjector setter it is wired to
    // here. Changing which provider feeds which setter changes what the presenter receives, and
    // nothing checks this beyond the setter's parameter type.
    PresenterInjector.setDeviceNotifier(instance, analyticsProvider.get());
    PresenterInjector.setConfigProvider(instance, analyticsTrackerProvider.get());
    PresenterInjector.setLoginInteractor(instance, loginInteractorProvider.get());
    PresenterInjector.setUserInteractor(instance, userInteractorProvider.get());
    PresenterInjector.setCartInteractor(instance, cartInteractorProvider.get());
    PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractorProvider.get());
    PresenterInjector.setPresentationHelper(instance, deviceLookupProvider.get());
    PresenterInjector.setSessionStore(instance, analyticsSessionProvider.get());
    PresenterInjector.setAnalyticsTracker(instance, connectivityProvider.get());
    PresenterInjector.setAccountInteractor(instance, accountInteractorProvider.get());
    PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityInteractorProvider.get());
    PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationInteractorProvider.get());
    PresenterInjector.setLoginCallbacks(instance, loginPresenterProvider.get());
    PresenterInjector.setNavigator(instance, settingsProvider.get());
    PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractorProvider.get());
    PresenterInjector.setDatapassInteractor(instance, datapassInteractorProvider.get());
    PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsInteractorProvider.get());
    PresenterInjector.setConfigInteractor(instance, configInteractorProvider.get());
    // The presenter is returned only after all eighteen setters have run, so this method does not
    // hand out a partly injected instance.
    return instance;
  }

  /**
   * A static entry point that forwards all twenty providers to the constructor in the same order;
   * it adds no caching, so each call yields a separate factory.
   */
  public static CampaignPresenter_Factory create(
      Provider<CampaignContentInteractor> campaignContentInteractorProvider,
      Provider<EnvironmentsInteractor> environmentsInteractorProvider,
      Provider<PlatformHelper> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<CartInteractor> cartInteractorProvider,
      Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
      Provider<ResourceHelper> deviceLookupProvider,
      Provider<app.events.bus.EventBus> analyticsSessionProvider,
      Provider<app.network.RequestHeaders> connectivityProvider,
      Provider<AccountInteractor> accountInteractorProvider,
      Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
      Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<SubscriberSelectionController> settingsProvider,
      Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
      Provider<Datapass2IEInteractor> datapassInteractorProvider,
      Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
      Provider<GetConfigInteractor> configInteractorProvider) {
    return new CampaignPresenter_Factory(campaignContentInteractorProvider, environmentsInteractorProvider, analyticsProvider, analyticsTrackerProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider, lookupDevicesInteractorProvider, deviceLookupProvider, analyticsSessionProvider, connectivityProvider, accountInteractorProvider, supportEligibilityInteractorProvider, bottomNavigationInteractorProvider, loginPresenterProvider, settingsProvider, chatEngagementInteractorProvider, datapassInteractorProvider, accountSubscriptionsInteractorProvider, configInteractorProvider);
  }

  /**
   * Runs only the constructor stage, so a presenter created here lacks every value that get
   * injects through PresenterInjector; the constructor sets the pageTitle placeholder either way.
   */
  public static CampaignPresenter newInstance(CampaignContentInteractor campaignContentInteractor,
      EnvironmentsInteractor environmentsInteractor) {
    return new CampaignPresenter(campaignContentInteractor, environmentsInteractor);
  }
}
