/*
 * Builds a fully wired EbillSubscriptionsPresenter each time get() is called. Twenty providers are
 * captured at construction. get() resolves two of them, accountSubscriptions and contract, into
 * constructor arguments through createPresenter. It then resolves the other eighteen one by one
 * and passes each result, with the new presenter, to a static PresenterInjector method. The
 * factory keeps no state besides its final provider references. Whether two presenters share a
 * dependency instance therefore depends only on how each provider is bound.
 */
package com.evdaro.app.ui.billing.ebill;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.account.usecases.GetContractInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import app.events.bus.EventBus;
import app.network.RequestHeaders;
import javax.inject.Provider;

/**
 * Implementing Provider lets a dependency graph hold this factory and defer every provider lookup
 * until a presenter is actually requested.
 */
public final class EbillAccountPresenterFactory implements Provider<EbillSubscriptionsPresenter> {
    /**
     * Resolved together with contract to construct the presenter. accountSubscriptionsRef has the
     * same type but is a separate provider whose result goes to the injector, so the two may
     * supply the same instance or different ones.
     */
    private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptions;
    private final Provider<GetContractInteractor> contract;
    /**
     * get() pairs each of these fields with an injector method by the type it holds, not by its
     * name. accountPlanProvider holds a PlatformHelper, supportProvider an AnalyticsTracker,
     * deviceProvider a ResourceHelper, sessionProvider an EventBus, cacheProvider RequestHeaders,
     * loginViewProvider a LoginPresenter and pageProvider a SubscriberSelectionController.
     */
    private final Provider<PlatformHelper> accountPlanProvider;
    private final Provider<AnalyticsTracker> supportProvider;
    private final Provider<LoginInteractor> login;
    private final Provider<UserInteractor> user;
    private final Provider<CartInteractor> cart;
    private final Provider<LookupDevicesInteractor> lookupDevices;
    private final Provider<ResourceHelper> deviceProvider;
    private final Provider<EventBus> sessionProvider;
    private final Provider<RequestHeaders> cacheProvider;
    private final Provider<AccountInteractor> account;
    private final Provider<SupportEligibilityInteractor> supportEligibility;
    private final Provider<BottomNavigationInteractor> bottomNavigation;
    private final Provider<LoginPresenter> loginViewProvider;
    private final Provider<SubscriberSelectionController> pageProvider;
    private final Provider<ChatEngagementInteractor> chatEngagement;
    private final Provider<Datapass2IEInteractor> datapass;
    private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsRef;
    private final Provider<GetConfigInteractor> configRef;

    /**
     * Stores each provider without calling it or checking it for null, so a null provider only
     * fails with a NullPointerException when get() dereferences it. Two parameters share the type
     * Provider<GetAccountSubscriptionsInteractor>, so swapping them still compiles.
     */
    public EbillAccountPresenterFactory(Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
                                        Provider<GetContractInteractor> contractProvider,
                                        Provider<PlatformHelper> accountPlanProviderProvider,
                                        Provider<AnalyticsTracker> supportProviderProvider,
                                        Provider<LoginInteractor> loginProvider,
                                        Provider<UserInteractor> userProvider,
                                        Provider<CartInteractor> cartProvider,
                                        Provider<LookupDevicesInteractor> lookupDevicesProvider,
                                        Provider<ResourceHelper> deviceProviderProvider,
                                        Provider<EventBus> sessionProviderProvider,
                                        Provider<RequestHeaders> cacheProviderProvider,
                                        Provider<AccountInteractor> accountProvider,
                                        Provider<SupportEligibilityInteractor> supportEligibilityProvider,
                                        Provider<BottomNavigationInteractor> bottomNavigationProvider,
                                        Provider<LoginPresenter> loginViewProviderProvider,
                                        Provider<SubscriberSelectionController> pageProviderProvider,
                                        Provider<ChatEngagementInteractor> chatEngagementProvider,
                                        Provider<Datapass2IEInteractor> datapassProvider,
                                        Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsRefProvider,
                                        Provider<GetConfigInteractor> configRefProvider) {
        this.accountSubscriptions = accountSubscriptionsProvider;
        this.contract = contractProvider;
        this.accountPlanProvider = accountPlanProviderProvider;
        this.supportProvider = supportProviderProvider;
        this.login = loginProvider;
        this.user = userProvider;
        this.cart = cartProvider;
        this.lookupDevices = lookupDevicesProvider;
        this.deviceProvider = deviceProviderProvider;
        this.sessionProvider = sessionProviderProvider;
        this.cacheProvider = cacheProviderProvider;
        this.account = accountProvider;
        this.supportEligibility = supportEligibilityProvider;
        this.bottomNavigation = bottomNavigationProvider;
        this.loginViewProvider = loginViewProviderProvider;
        this.pageProvider = pageProviderProvider;
        this.chatEngagement = chatEngagementProvider;
        this.datapass = datapassProvider;
        this.accountSubscriptionsRef = accountSubscriptionsRefProvider;
        this.configRef = configRefProvider;
    }

    /**
     * Forwards all twenty providers positionally, in constructor order, and caches nothing, so
     * every call returns a distinct factory.
     */
    public static EbillAccountPresenterFactory create(Provider<GetAccountSubscriptionsInteractor> accountSubscriptions,
                                                      Provider<GetContractInteractor> contract,
                                                      Provider<PlatformHelper> accountPlanProvider,
                                                      Provider<AnalyticsTracker> supportProvider,
                                                      Provider<LoginInteractor> login,
                                                      Provider<UserInteractor> user,
                                                      Provider<CartInteractor> cart,
                                                      Provider<LookupDevicesInteractor> lookupDevices,
                                                      Provider<ResourceHelper> deviceProvider,
                                                      Provider<EventBus> sessionProvider,
                                                      Provider<RequestHeaders> cacheProvider,
                                                      Provider<AccountInteractor> account,
                                                      Provider<SupportEligibilityInteractor> supportEligibility,
                                                      Provider<BottomNavigationInteractor> bottomNavigation,
                                                      Provider<LoginPresenter> loginViewProvider,
                                                      Provider<SubscriberSelectionController> pageProvider,
                                                      Provider<ChatEngagementInteractor> chatEngagement,
                                                      Provider<Datapass2IEInteractor> datapass,
                                                      Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsRef,
                                                      Provider<GetConfigInteractor> configRef) {
        return new EbillAccountPresenterFactory(accountSubscriptions, contract, accountPlanProvider, supportProvider, login, user, cart, lookupDevices, deviceProvider, sessionProvider, cacheProvider, account, supportEligibility, bottomNavigation, loginViewProvider, pageProvider, chatEngagement, datapass, accountSubscriptionsRef, configRef);
    }

    /**
     * Performs only constructor wiring. The presenter returned here has received none of the
     * eighteen PresenterInjector calls that get() makes afterwards.
     */
    public static EbillSubscriptionsPresenter createPresenter(GetAccountSubscriptionsInteractor accountSubscriptions,
                                                              GetContractInteractor contract) {
        return new EbillSubscriptionsPresenter(accountSubscriptions, contract);
    }

    @Override
    public EbillSubscriptionsPresenter get() {
        // Java evaluates arguments left to right, so accountSubscriptions.get() runs before
        // contract.get(). That order only matters if a provider's get has side effects.
        EbillSubscriptionsPresenter subscriptionsPresenter = createPresenter(accountSubscriptions.get(), contract.get());

        // Each remaining provider is resolved immediately before its injector call. If any get()
        // or injector call throws, the partly wired presenter is dropped, because nothing is
        // returned.
        PresenterInjector.setDeviceNotifier(subscriptionsPresenter, accountPlanProvider.get());
        PresenterInjector.setConfigProvider(subscriptionsPresenter, supportProvider.get());
        PresenterInjector.setLoginInteractor(subscriptionsPresenter, login.get());
        PresenterInjector.setUserInteractor(subscriptionsPresenter, user.get());
        PresenterInjector.setCartInteractor(subscriptionsPresenter, cart.get());
        PresenterInjector.setLookupDevicesInteractor(subscriptionsPresenter, lookupDevices.get());
        PresenterInjector.setPresentationHelper(subscriptionsPresenter, deviceProvider.get());
        PresenterInjector.setSessionStore(subscriptionsPresenter, sessionProvider.get());
        PresenterInjector.setAnalyticsTracker(subscriptionsPresenter, cacheProvider.get());
        PresenterInjector.setAccountInteractor(subscriptionsPresenter, account.get());
        PresenterInjector.setSupportEligibilityInteractor(subscriptionsPresenter, supportEligibility.get());
        PresenterInjector.setBottomNavigationInteractor(subscriptionsPresenter, bottomNavigation.get());
        // The LoginPresenter from loginViewProvider is passed as the login callbacks. The next
        // line passes the SubscriberSelectionController from pageProvider as the navigator.
        PresenterInjector.setLoginCallbacks(subscriptionsPresenter, loginViewProvider.get());
        PresenterInjector.setNavigator(subscriptionsPresenter, pageProvider.get());
        PresenterInjector.setChatEngagementInteractor(subscriptionsPresenter, chatEngagement.get());
        PresenterInjector.setDatapassInteractor(subscriptionsPresenter, datapass.get());
        // Fed by accountSubscriptionsRef rather than accountSubscriptions, so this injected
        // interactor may differ from the one given to the constructor.
        PresenterInjector.setAccountSubscriptionsInteractor(subscriptionsPresenter, accountSubscriptionsRef.get());
        PresenterInjector.setConfigInteractor(subscriptionsPresenter, configRef.get());

        // Reached only after all eighteen injector calls complete, so callers never receive a
        // presenter that skipped part of this wiring.
        return subscriptionsPresenter;
    }
}
