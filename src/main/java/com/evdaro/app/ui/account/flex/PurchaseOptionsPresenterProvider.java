/*
 * Supplies a new FlexInstallmentPresenter each time get is called, assembling it from twenty-two
 * stored providers that are resolved only at that moment, not when this object is built. Four of
 * the providers feed the presenter's constructor through newPurchaseOptions. The other eighteen
 * are resolved one by one and handed to PresenterInjector setters on the new instance before it is
 * returned. The constructor and create only store the providers, so the object holds no other
 * state. The constructor, create and the fields share one parameter order, and it must stay
 * aligned because two providers have the same ResourceHelper type.
 */
package com.evdaro.app.ui.account.flex;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import app.events.bus.EventBus;
import app.network.RequestHeaders;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.account.usecases.GetAccountUpgradeEligibilityInteractor;
import com.evdaro.core.account.usecases.GetContractInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

/**
 * Implements the raw Provider type, so get can declare FlexInstallmentPresenter as a covariant
 * return type while callers typed against plain Provider see Object.
 */
public final class PurchaseOptionsPresenterProvider implements javax.inject.Provider {
   /**
    * Resolved in get and passed as the presenter's first constructor argument;
    * sessionTokenProvider has the same type but goes to setPresentationHelper instead.
    */
   private final javax.inject.Provider<ResourceHelper> sessionProvider;
   private final javax.inject.Provider<GetContractInteractor> contractProvider;
   private final javax.inject.Provider<GetDeviceDetailsInteractor> deviceDetailsProvider;
   /**
    * Fourth constructor argument, the slot where the agreement presenter's provider takes an
    * EnvironmentsInteractor instead.
    */
   private final javax.inject.Provider<GetAccountUpgradeEligibilityInteractor> upgradeEligibilityProvider;
   /**
    * From here down, each provider feeds one PresenterInjector setter in get rather than the
    * constructor, and the setters are called in the same order as these fields are declared.
    */
   private final javax.inject.Provider<PlatformHelper> accountSettingsProvider;
   private final javax.inject.Provider<AnalyticsTracker> appConfigProvider;
   private final javax.inject.Provider<LoginInteractor> loginProvider;
   private final javax.inject.Provider<UserInteractor> userProvider;
   private final javax.inject.Provider<CartInteractor> cartProvider;
   private final javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider;
   /**
    * Same ResourceHelper type as sessionProvider, so swapping the two in the constructor or in
    * create would still compile but would send each value to the other's slot.
    */
   private final javax.inject.Provider<ResourceHelper> sessionTokenProvider;
   private final javax.inject.Provider<EventBus> connectivityProvider;
   private final javax.inject.Provider<RequestHeaders> resourceProvider;
   private final javax.inject.Provider<AccountInteractor> accountProvider;
   private final javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider;
   private final javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider;
   private final javax.inject.Provider<LoginPresenter> loginStateProvider;
   private final javax.inject.Provider<SubscriberSelectionController> errorMessagesProvider;
   private final javax.inject.Provider<ChatEngagementInteractor> chatEngagementProvider;
   private final javax.inject.Provider<Datapass2IEInteractor> datapassProvider;
   private final javax.inject.Provider<GetAccountSubscriptionsInteractor> subscriptionsProvider;
   private final javax.inject.Provider<GetConfigInteractor> configProvider;

   /**
    * Only stores the providers and calls no get, so nothing is resolved until a presenter is
    * requested; no argument is null-checked, so a null provider shows up as a NullPointerException
    * from get rather than here.
    */
   public PurchaseOptionsPresenterProvider(
      javax.inject.Provider<ResourceHelper> sessionProvider,
      javax.inject.Provider<GetContractInteractor> contractProvider,
      javax.inject.Provider<GetDeviceDetailsInteractor> deviceDetailsProvider,
      javax.inject.Provider<GetAccountUpgradeEligibilityInteractor> upgradeEligibilityProvider,
      javax.inject.Provider<PlatformHelper> accountSettingsProvider,
      javax.inject.Provider<AnalyticsTracker> appConfigProvider,
      javax.inject.Provider<LoginInteractor> loginProvider,
      javax.inject.Provider<UserInteractor> userProvider,
      javax.inject.Provider<CartInteractor> cartProvider,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider,
      javax.inject.Provider<ResourceHelper> sessionTokenProvider,
      javax.inject.Provider<EventBus> connectivityProvider,
      javax.inject.Provider<RequestHeaders> resourceProvider,
      javax.inject.Provider<AccountInteractor> accountProvider,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider,
      javax.inject.Provider<LoginPresenter> loginStateProvider,
      javax.inject.Provider<SubscriberSelectionController> errorMessagesProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementProvider,
      javax.inject.Provider<Datapass2IEInteractor> datapassProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> subscriptionsProvider,
      javax.inject.Provider<GetConfigInteractor> configProvider
   ) {
      this.sessionProvider = sessionProvider;
      this.contractProvider = contractProvider;
      this.deviceDetailsProvider = deviceDetailsProvider;
      this.upgradeEligibilityProvider = upgradeEligibilityProvider;
      this.accountSettingsProvider = accountSettingsProvider;
      this.appConfigProvider = appConfigProvider;
      this.loginProvider = loginProvider;
      this.userProvider = userProvider;
      this.cartProvider = cartProvider;
      this.lookupDevicesProvider = lookupDevicesProvider;
      this.sessionTokenProvider = sessionTokenProvider;
      this.connectivityProvider = connectivityProvider;
      this.resourceProvider = resourceProvider;
      this.accountProvider = accountProvider;
      this.supportEligibilityProvider = supportEligibilityProvider;
      this.bottomNavigationProvider = bottomNavigationProvider;
      this.loginStateProvider = loginStateProvider;
      this.errorMessagesProvider = errorMessagesProvider;
      this.chatEngagementProvider = chatEngagementProvider;
      this.datapassProvider = datapassProvider;
      this.subscriptionsProvider = subscriptionsProvider;
      this.configProvider = configProvider;
   }

   /**
    * Static factory with the same twenty-two parameters in the same order as the constructor,
    * which it calls directly; each call returns a new provider object.
    */
   public static PurchaseOptionsPresenterProvider create(
      javax.inject.Provider<ResourceHelper> sessionProvider,
      javax.inject.Provider<GetContractInteractor> contractProvider,
      javax.inject.Provider<GetDeviceDetailsInteractor> deviceDetailsProvider,
      javax.inject.Provider<GetAccountUpgradeEligibilityInteractor> upgradeEligibilityProvider,
      javax.inject.Provider<PlatformHelper> accountSettingsProvider,
      javax.inject.Provider<AnalyticsTracker> appConfigProvider,
      javax.inject.Provider<LoginInteractor> loginProvider,
      javax.inject.Provider<UserInteractor> userProvider,
      javax.inject.Provider<CartInteractor> cartProvider,
      javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider,
      javax.inject.Provider<ResourceHelper> sessionTokenProvider,
      javax.inject.Provider<EventBus> connectivityProvider,
      javax.inject.Provider<RequestHeaders> resourceProvider,
      javax.inject.Provider<AccountInteractor> accountProvider,
      javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider,
      javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider,
      javax.inject.Provider<LoginPresenter> loginStateProvider,
      javax.inject.Provider<SubscriberSelectionController> errorMessagesProvider,
      javax.inject.Provider<ChatEngagementInteractor> chatEngagementProvider,
      javax.inject.Provider<Datapass2IEInteractor> datapassProvider,
      javax.inject.Provider<GetAccountSubscriptionsInteractor> subscriptionsProvider,
      javax.inject.Provider<GetConfigInteractor> configProvider
   ) {
      return new PurchaseOptionsPresenterProvider(
         sessionProvider,
         contractProvider,
         deviceDetailsProvider,
         upgradeEligibilityProvider,
         accountSettingsProvider,
         appConfigProvider,
         loginProvider,
         userProvider,
         cartProvider,
         lookupDevicesProvider,
         sessionTokenProvider,
         connectivityProvider,
         resourceProvider,
         accountProvider,
         supportEligibilityProvider,
         bottomNavigationProvider,
         loginStateProvider,
         errorMessagesProvider,
         chatEngagementProvider,
         datapassProvider,
         subscriptionsProvider,
         configProvider
      );
   }

   /**
    * Builds a presenter from four already resolved values and runs no PresenterInjector setters,
    * so an instance made only through this method has just its constructor dependencies; get calls
    * it first and then applies the setters.
    */
   public static FlexInstallmentPresenter newPurchaseOptions(
      ResourceHelper session,
      GetContractInteractor contract,
      GetDeviceDetailsInteractor deviceDetails,
      GetAccountUpgradeEligibilityInteractor upgradeEligibility
   ) {
      return new FlexInstallmentPresenter(session, contract, deviceDetails, upgradeEligibility);
   }

   // Builds the presenter, then injects the members shared by all presenters.
   @Override
   public FlexInstallmentPresenter get() {
      // The four constructor providers are resolved left to right once per get call, and a new
      // presenter is created each time, so two get calls yield two distinct instances.
      FlexInstallmentPresenter instance = newPurchaseOptions(
         sessionProvider.get(),
         contractProvider.get(),
         deviceDetailsProvider.get(),
         upgradeEligibilityProvider.get()
      );
      // Setter injection runs only after construction, so the constructor cannot rely on these
      // eighteen members; if any provider's get throws, the exception leaves this method and the
      // partly built instance is never returned.
      PresenterInjector.setDeviceNotifier(instance, accountSettingsProvider.get());
      PresenterInjector.setConfigProvider(instance, appConfigProvider.get());
      PresenterInjector.setLoginInteractor(instance, loginProvider.get());
      PresenterInjector.setUserInteractor(instance, userProvider.get());
      PresenterInjector.setCartInteractor(instance, cartProvider.get());
      PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesProvider.get());
      // The second ResourceHelper, distinct from the one given to the constructor, arrives here
      // through sessionTokenProvider.
      PresenterInjector.setPresentationHelper(instance, sessionTokenProvider.get());
      // The EventBus from connectivityProvider is what setSessionStore receives; the pairing
      // follows type and position, not the field name.
      PresenterInjector.setSessionStore(instance, connectivityProvider.get());
      // The RequestHeaders from resourceProvider go to setAnalyticsTracker, while the
      // AnalyticsTracker itself went to setConfigProvider above.
      PresenterInjector.setAnalyticsTracker(instance, resourceProvider.get());
      PresenterInjector.setAccountInteractor(instance, accountProvider.get());
      PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityProvider.get());
      PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationProvider.get());
      PresenterInjector.setLoginCallbacks(instance, loginStateProvider.get());
      // The SubscriberSelectionController held in errorMessagesProvider is what setNavigator
      // receives.
      PresenterInjector.setNavigator(instance, errorMessagesProvider.get());
      PresenterInjector.setChatEngagementInteractor(instance, chatEngagementProvider.get());
      PresenterInjector.setDatapassInteractor(instance, datapassProvider.get());
      PresenterInjector.setAccountSubscriptionsInteractor(instance, subscriptionsProvider.get());
      PresenterInjector.setConfigInteractor(instance, configProvider.get());
      // Returned only after all eighteen setters have run, so the caller gets a fully wired
      // presenter.
      return instance;
   }
}
