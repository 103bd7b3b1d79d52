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
 * Builds a FlexInstallmentPresenter from 22 suppliers. The first four feed its constructor and the
 * other eighteen feed PresenterInjector setters in get().
 */
public final class PurchaseOptionsPresenterProvider implements e.a.a_2 {
   private final e.a.a_2<ResourceHelper> sessionProvider;
   private final e.a.a_2<GetContractInteractor> contractProvider;
   private final e.a.a_2<GetDeviceDetailsInteractor> deviceDetailsProvider;
   private final e.a.a_2<GetAccountUpgradeEligibilityInteractor> upgradeEligibilityProvider;
   private final e.a.a_2<PlatformHelper> accountSettingsProvider;
   private final e.a.a_2<AnalyticsTracker> appConfigProvider;
   private final e.a.a_2<LoginInteractor> loginProvider;
   private final e.a.a_2<UserInteractor> userProvider;
   private final e.a.a_2<CartInteractor> cartProvider;
   private final e.a.a_2<LookupDevicesInteractor> lookupDevicesProvider;
   /**
    * This has the same type as sessionProvider, so the compiler cannot catch the two being
    * swapped. This one reaches setPresentationHelper and sessionProvider reaches the constructor.
    */
   private final e.a.a_2<ResourceHelper> sessionTokenProvider;
   private final e.a.a_2<EventBus> connectivityProvider;
   private final e.a.a_2<RequestHeaders> resourceProvider;
   private final e.a.a_2<AccountInteractor> accountProvider;
   private final e.a.a_2<SupportEligibilityInteractor> supportEligibilityProvider;
   private final e.a.a_2<BottomNavigationInteractor> bottomNavigationProvider;
   private final e.a.a_2<LoginPresenter> loginStateProvider;
   private final e.a.a_2<SubscriberSelectionController> errorMessagesProvider;
   private final e.a.a_2<ChatEngagementInteractor> chatEngagementProvider;
   private final e.a.a_2<Datapass2IEInteractor> datapassProvider;
   private final e.a.a_2<GetAccountSubscriptionsInteractor> subscriptionsProvider;
   private final e.a.a_2<GetConfigInteractor> configProvider;

   /**
    * Parameters follow field order. The two ResourceHelper parameters, first and eleventh, are
    * told apart only by position.
    */
   public PurchaseOptionsPresenterProvider(
      e.a.a_2<ResourceHelper> sessionProvider,
      e.a.a_2<GetContractInteractor> contractProvider,
      e.a.a_2<GetDeviceDetailsInteractor> deviceDetailsProvider,
      e.a.a_2<GetAccountUpgradeEligibilityInteractor> upgradeEligibilityProvider,
      e.a.a_2<PlatformHelper> accountSettingsProvider,
      e.a.a_2<AnalyticsTracker> appConfigProvider,
      e.a.a_2<LoginInteractor> loginProvider,
      e.a.a_2<UserInteractor> userProvider,
      e.a.a_2<CartInteractor> cartProvider,
      e.a.a_2<LookupDevicesInteractor> lookupDevicesProvider,
      e.a.a_2<ResourceHelper> sessionTokenProvider,
      e.a.a_2<EventBus> connectivityProvider,
      e.a.a_2<RequestHeaders> resourceProvider,
      e.a.a_2<AccountInteractor> accountProvider,
      e.a.a_2<SupportEligibilityInteractor> supportEligibilityProvider,
      e.a.a_2<BottomNavigationInteractor> bottomNavigationProvider,
      e.a.a_2<LoginPresenter> loginStateProvider,
      e.a.a_2<SubscriberSelectionController> errorMessagesProvider,
      e.a.a_2<ChatEngagementInteractor> chatEngagementProvider,
      e.a.a_2<Datapass2IEInteractor> datapassProvider,
      e.a.a_2<GetAccountSubscriptionsInteractor> subscriptionsProvider,
      e.a.a_2<GetConfigInteractor> configProvider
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
    * Takes the same parameter order as the constructor. Any reordering has to change both
    * signatures and every caller together.
    */
   public static PurchaseOptionsPresenterProvider create(
      e.a.a_2<ResourceHelper> sessionProvider,
      e.a.a_2<GetContractInteractor> contractProvider,
      e.a.a_2<GetDeviceDetailsInteractor> deviceDetailsProvider,
      e.a.a_2<GetAccountUpgradeEligibilityInteractor> upgradeEligibilityProvider,
      e.a.a_2<PlatformHelper> accountSettingsProvider,
      e.a.a_2<AnalyticsTracker> appConfigProvider,
      e.a.a_2<LoginInteractor> loginProvider,
      e.a.a_2<UserInteractor> userProvider,
      e.a.a_2<CartInteractor> cartProvider,
      e.a.a_2<LookupDevicesInteractor> lookupDevicesProvider,
      e.a.a_2<ResourceHelper> sessionTokenProvider,
      e.a.a_2<EventBus> connectivityProvider,
      e.a.a_2<RequestHeaders> resourceProvider,
      e.a.a_2<AccountInteractor> accountProvider,
      e.a.a_2<SupportEligibilityInteractor> supportEligibilityProvider,
      e.a.a_2<BottomNavigationInteractor> bottomNavigationProvider,
      e.a.a_2<LoginPresenter> loginStateProvider,
      e.a.a_2<SubscriberSelectionController> errorMessagesProvider,
      e.a.a_2<ChatEngagementInteractor> chatEngagementProvider,
      e.a.a_2<Datapass2IEInteractor> datapassProvider,
      e.a.a_2<GetAccountSubscriptionsInteractor> subscriptionsProvider,
      e.a.a_2<GetConfigInteractor> configProvider
   ) {
      // Arguments are passed through in declaration order. A swap between the two ResourceHelper
      // arguments would still compile.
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
    * Passes only the four constructor dependencies. A presenter built by this call alone has none
    * of the members that get() sets afterwards.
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
      // Every call builds a new presenter and calls get() once on each of the 22 suppliers. No
      // presenter is kept or reused between calls.
      FlexInstallmentPresenter instance = newPurchaseOptions(
         sessionProvider.get(),
         contractProvider.get(),
         deviceDetailsProvider.get(),
         upgradeEligibilityProvider.get()
      );
      // The setters run only after the constructor has returned, so the constructor cannot rely on
      // any member set below.
      PresenterInjector.setDeviceNotifier(instance, accountSettingsProvider.get());
      // Pair setters with suppliers by type, not by name. appConfigProvider supplies the
      // AnalyticsTracker taken by setConfigProvider.
      PresenterInjector.setConfigProvider(instance, appConfigProvider.get());
      PresenterInjector.setLoginInteractor(instance, loginProvider.get());
      PresenterInjector.setUserInteractor(instance, userProvider.get());
      PresenterInjector.setCartInteractor(instance, cartProvider.get());
      PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesProvider.get());
      // This is the second ResourceHelper supplier, separate from the one whose value went to the
      // constructor.
      PresenterInjector.setPresentationHelper(instance, sessionTokenProvider.get());
      // setSessionStore takes the EventBus from connectivityProvider.
      PresenterInjector.setSessionStore(instance, connectivityProvider.get());
      // setAnalyticsTracker takes the RequestHeaders from resourceProvider, not an
      // AnalyticsTracker.
      PresenterInjector.setAnalyticsTracker(instance, resourceProvider.get());
      PresenterInjector.setAccountInteractor(instance, accountProvider.get());
      PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityProvider.get());
      PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationProvider.get());
      PresenterInjector.setLoginCallbacks(instance, loginStateProvider.get());
      // setNavigator takes the SubscriberSelectionController from errorMessagesProvider.
      PresenterInjector.setNavigator(instance, errorMessagesProvider.get());
      PresenterInjector.setChatEngagementInteractor(instance, chatEngagementProvider.get());
      PresenterInjector.setDatapassInteractor(instance, datapassProvider.get());
      PresenterInjector.setAccountSubscriptionsInteractor(instance, subscriptionsProvider.get());
      PresenterInjector.setConfigInteractor(instance, configProvider.get());
      // Returned only after all eighteen setters have run.
      return instance;
   }
}
