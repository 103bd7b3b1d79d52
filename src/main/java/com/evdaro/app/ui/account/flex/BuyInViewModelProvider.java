/*
 * Builds a PayoffPaymentPresenter from twenty-five providers. The constructor and create only
 * store the providers, and nothing is resolved until get() runs. get() resolves seven of them and
 * hands those to provideViewModel, which calls the presenter's constructor. It then resolves the
 * other eighteen and passes each one to a PresenterInjector setter before returning the instance.
 * Several fields are named after something other than the setter they feed, so match fields to
 * setters by reading get(), not by name.
 */
package com.evdaro.app.ui.account.flex;

import app.events.bus.EventBus;
import app.network.RequestHeaders;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.PaymentMethodsList;
import com.evdaro.app.util.SubscriberSelectionController;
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
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;
import com.evdaro.core.payments.usecases.PaymentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

import javax.inject.Provider;

public final class BuyInViewModelProvider implements Provider<PayoffPaymentPresenter> {
   /**
    * Resolved first in get() and passed as the presenter's first constructor argument.
    */
   private final Provider<ResourceHelper> resourceManager;

   private final Provider<GetContractInteractor> getContractInteractor;

   private final Provider<GetDeviceDetailsInteractor> getDeviceDetailsInteractor;

   private final Provider<PaymentMethodsInteractor> paymentMethodsInteractor;

   private final Provider<PaymentsInteractor> paymentsInteractor;

   private final Provider<GetAccountUpgradeEligibilityInteractor> getAccountUpgradeEligibilityInteractor;

   /**
    * Despite its name this provides a PaymentMethodsList; it is the seventh and last constructor
    * argument.
    */
   private final Provider<PaymentMethodsList> appConfigStore;

   /**
    * Its value goes to PresenterInjector.setDeviceNotifier, the first setter call in get().
    */
   private final Provider<PlatformHelper> navigationHelper;

   /**
    * Its value goes to setConfigProvider in get(), not to setAnalyticsTracker.
    */
   private final Provider<AnalyticsTracker> analyticsTracker;

   private final Provider<LoginInteractor> loginInteractor;

   private final Provider<UserInteractor> userInteractor;

   private final Provider<CartInteractor> cartInteractor;

   private final Provider<LookupDevicesInteractor> lookupDevicesInteractor;

   /**
    * This has the same type as resourceManager, but it goes to setPresentationHelper rather than to
    * the constructor. Position alone tells the two apart, so swapping them still compiles.
    */
   private final Provider<ResourceHelper> labelResourceManager;

   /**
    * An EventBus provider whose value goes to setSessionStore in get().
    */
   private final Provider<EventBus> featureFlags;

   /**
    * A RequestHeaders provider whose value goes to setAnalyticsTracker in get().
    */
   private final Provider<RequestHeaders> configProvider;

   private final Provider<AccountInteractor> accountInteractor;

   private final Provider<SupportEligibilityInteractor> supportEligibilityInteractor;

   private final Provider<BottomNavigationInteractor> bottomNavigationInteractor;

   /**
    * Its LoginPresenter goes to setLoginCallbacks in get().
    */
   private final Provider<LoginPresenter> loginRouter;

   /**
    * Its SubscriberSelectionController goes to setNavigator in get().
    */
   private final Provider<SubscriberSelectionController> tokenStore;

   private final Provider<ChatEngagementInteractor> chatEngagementInteractor;

   private final Provider<Datapass2IEInteractor> datapass2IEInteractor;

   private final Provider<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractor;

   private final Provider<GetConfigInteractor> getConfigInteractor;

   /**
    * Stores each provider without calling get() on it, so building this object creates no
    * dependency; the parameters follow the same order as the fields and as create.
    */
   public BuyInViewModelProvider(Provider<ResourceHelper> resourceManager, Provider<GetContractInteractor> getContractInteractor, Provider<GetDeviceDetailsInteractor> getDeviceDetailsInteractor, Provider<PaymentMethodsInteractor> paymentMethodsInteractor, Provider<PaymentsInteractor> paymentsInteractor, Provider<GetAccountUpgradeEligibilityInteractor> getAccountUpgradeEligibilityInteractor, Provider<PaymentMethodsList> appConfigStore, Provider<PlatformHelper> navigationHelper, Provider<AnalyticsTracker> analyticsTracker, Provider<LoginInteractor> loginInteractor, Provider<UserInteractor> userInteractor, Provider<CartInteractor> cartInteractor, Provider<LookupDevicesInteractor> lookupDevicesInteractor, Provider<ResourceHelper> labelResourceManager, Provider<EventBus> featureFlags, Provider<RequestHeaders> configProvider, Provider<AccountInteractor> accountInteractor, Provider<SupportEligibilityInteractor> supportEligibilityInteractor, Provider<BottomNavigationInteractor> bottomNavigationInteractor, Provider<LoginPresenter> loginRouter, Provider<SubscriberSelectionController> tokenStore, Provider<ChatEngagementInteractor> chatEngagementInteractor, Provider<Datapass2IEInteractor> datapass2IEInteractor, Provider<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractor, Provider<GetConfigInteractor> getConfigInteractor) {
      this.resourceManager = resourceManager;
      this.getContractInteractor = getContractInteractor;
      this.getDeviceDetailsInteractor = getDeviceDetailsInteractor;
      this.paymentMethodsInteractor = paymentMethodsInteractor;
      this.paymentsInteractor = paymentsInteractor;
      this.getAccountUpgradeEligibilityInteractor = getAccountUpgradeEligibilityInteractor;
      this.appConfigStore = appConfigStore;
      this.navigationHelper = navigationHelper;
      this.analyticsTracker = analyticsTracker;
      this.loginInteractor = loginInteractor;
      this.userInteractor = userInteractor;
      this.cartInteractor = cartInteractor;
      this.lookupDevicesInteractor = lookupDevicesInteractor;
      this.labelResourceManager = labelResourceManager;
      this.featureFlags = featureFlags;
      this.configProvider = configProvider;
      this.accountInteractor = accountInteractor;
      this.supportEligibilityInteractor = supportEligibilityInteractor;
      this.bottomNavigationInteractor = bottomNavigationInteractor;
      this.loginRouter = loginRouter;
      this.tokenStore = tokenStore;
      this.chatEngagementInteractor = chatEngagementInteractor;
      this.datapass2IEInteractor = datapass2IEInteractor;
      this.getAccountSubscriptionsInteractor = getAccountSubscriptionsInteractor;
      this.getConfigInteractor = getConfigInteractor;
   }

   /**
    * Static entry point that forwards its twenty-five arguments unchanged and in the same
    * positions to the constructor; for example, resourceManager stays first and
    * labelResourceManager stays fourteenth.
    */
   public static BuyInViewModelProvider create(Provider<ResourceHelper> resourceManager,
         Provider<GetContractInteractor> getContractInteractor,
         Provider<GetDeviceDetailsInteractor> getDeviceDetailsInteractor,
         Provider<PaymentMethodsInteractor> paymentMethodsInteractor,
         Provider<PaymentsInteractor> paymentsInteractor,
         Provider<GetAccountUpgradeEligibilityInteractor> getAccountUpgradeEligibilityInteractor,
         Provider<PaymentMethodsList> appConfigStore,
         Provider<PlatformHelper> navigationHelper, Provider<AnalyticsTracker> analyticsTracker,
         Provider<LoginInteractor> loginInteractor, Provider<UserInteractor> userInteractor,
         Provider<CartInteractor> cartInteractor,
         Provider<LookupDevicesInteractor> lookupDevicesInteractor,
         Provider<ResourceHelper> labelResourceManager, Provider<EventBus> featureFlags,
         Provider<RequestHeaders> configProvider, Provider<AccountInteractor> accountInteractor,
         Provider<SupportEligibilityInteractor> supportEligibilityInteractor,
         Provider<BottomNavigationInteractor> bottomNavigationInteractor,
         Provider<LoginPresenter> loginRouter,
         Provider<SubscriberSelectionController> tokenStore,
         Provider<ChatEngagementInteractor> chatEngagementInteractor,
         Provider<Datapass2IEInteractor> datapass2IEInteractor,
         Provider<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractor,
         Provider<GetConfigInteractor> getConfigInteractor) {
      return new BuyInViewModelProvider(resourceManager, getContractInteractor, getDeviceDetailsInteractor,
            paymentMethodsInteractor, paymentsInteractor, getAccountUpgradeEligibilityInteractor, appConfigStore,
            navigationHelper, analyticsTracker, loginInteractor, userInteractor, cartInteractor,
            lookupDevicesInteractor, labelResourceManager, featureFlags, configProvider, accountInteractor,
            supportEligibilityInteractor, bottomNavigationInteractor, loginRouter, tokenStore,
            chatEngagementInteractor, datapass2IEInteractor, getAccountSubscriptionsInteractor, getConfigInteractor);
   }

   /**
    * Builds the presenter from seven values that are already resolved, so it needs no providers;
    * the result has only its constructor members set, because the eighteen setter calls happen
    * only in get().
    */
   public static PayoffPaymentPresenter provideViewModel(ResourceHelper resourceManager,
         GetContractInteractor getContractInteractor, GetDeviceDetailsInteractor getDeviceDetailsInteractor,
         PaymentMethodsInteractor paymentMethodsInteractor, PaymentsInteractor paymentsInteractor,
         GetAccountUpgradeEligibilityInteractor getAccountUpgradeEligibilityInteractor,
         PaymentMethodsList appConfigStore) {
      return new PayoffPaymentPresenter(resourceManager, getContractInteractor, getDeviceDetailsInteractor,
            paymentMethodsInteractor, paymentsInteractor, getAccountUpgradeEligibilityInteractor, appConfigStore);
   }

   @Override
   public PayoffPaymentPresenter get() {
      // Java evaluates the seven get() calls left to right, so resourceManager is resolved before
      // appConfigStore; each call returns a new presenter because provideViewModel always uses
      // new.
      PayoffPaymentPresenter instance = provideViewModel(resourceManager.get(), getContractInteractor.get(),
            getDeviceDetailsInteractor.get(), paymentMethodsInteractor.get(), paymentsInteractor.get(),
            getAccountUpgradeEligibilityInteractor.get(), appConfigStore.get());
      // The setters can only run once the constructor has returned the instance; the presenter is
      // not returned until all eighteen have run, so a caller of get() never receives it half
      // filled.
      PresenterInjector.setDeviceNotifier(instance, navigationHelper.get());
      PresenterInjector.setConfigProvider(instance, analyticsTracker.get());
      PresenterInjector.setLoginInteractor(instance, loginInteractor.get());
      PresenterInjector.setUserInteractor(instance, userInteractor.get());
      PresenterInjector.setCartInteractor(instance, cartInteractor.get());
      PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractor.get());
      PresenterInjector.setPresentationHelper(instance, labelResourceManager.get());
      PresenterInjector.setSessionStore(instance, featureFlags.get());
      PresenterInjector.setAnalyticsTracker(instance, configProvider.get());
      PresenterInjector.setAccountInteractor(instance, accountInteractor.get());
      PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityInteractor.get());
      PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationInteractor.get());
      PresenterInjector.setLoginCallbacks(instance, loginRouter.get());
      PresenterInjector.setNavigator(instance, tokenStore.get());
      PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractor.get());
      PresenterInjector.setDatapassInteractor(instance, datapass2IEInteractor.get());
      PresenterInjector.setAccountSubscriptionsInteractor(instance, getAccountSubscriptionsInteractor.get());
      PresenterInjector.setConfigInteractor(instance, getConfigInteractor.get());
      // By this point twenty-five dependencies are applied: seven through the constructor and
      // eighteen through setters.
      return instance;
   }
}
