/*
 * Builds a fully wired EbillPresenter each time get() is called. Twenty-five providers are
 * captured at construction. get() resolves seven of them into constructor arguments through
 * createPresenter, then resolves the other eighteen and passes each result, with the presenter, to
 * a static PresenterInjector method. Those eighteen injector calls use the same methods, field
 * types and order as EbillAccountPresenterFactory. Only the constructor dependencies distinguish
 * the two factories. The factory keeps no state besides its final provider references, so each
 * get() yields a new presenter.
 */
package com.evdaro.app.ui.billing.ebill;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.EbillInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.account.usecases.GetContractInteractor;
import com.evdaro.core.aem.usecases.AEMPageContentInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.billing.usecases.FinancialStatusInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import app.events.bus.EventBus;
import app.network.RequestHeaders;
import javax.inject.Provider;

/**
 * Implementing Provider lets the dependency graph request an EbillPresenter lazily. None of the
 * twenty-five providers is called until get() runs.
 */
public final class EbillPresenterFactory implements Provider<EbillPresenter> {

    private final Provider<EbillInteractor> ebill;
    /**
     * Goes to the presenter's constructor. configRef has the same type, but its result goes to
     * setConfigInteractor, and as a separate provider it may supply a different instance.
     */
    private final Provider<GetConfigInteractor> config;
    private final Provider<FinancialStatusInteractor> financialStatus;
    private final Provider<PaymentMethodsInteractor> paymentMethods;
    private final Provider<GetContractInteractor> contract;
    /**
     * Constructor argument. accountSubscriptionsRef, of the same type, feeds
     * setAccountSubscriptionsInteractor instead.
     */
    private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptions;
    /**
     * Used only as the seventh constructor argument and never passed to the injector.
     */
    private final Provider<AEMPageContentInteractor> pageContent;
    /**
     * From here on, get() matches each field to an injector method by the type it holds rather
     * than its name. accountPlanProvider holds a PlatformHelper, supportProvider an
     * AnalyticsTracker, deviceProvider a ResourceHelper, sessionProvider an EventBus and
     * cacheProvider RequestHeaders.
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
     * Stores every provider as given, without calling it or checking it for null. A null provider
     * only surfaces as a NullPointerException inside get(). The first seven parameters feed the
     * constructor and the last eighteen feed the injector.
     */
    public EbillPresenterFactory(Provider<EbillInteractor> ebillProvider,
                                 Provider<GetConfigInteractor> configProvider,
                                 Provider<FinancialStatusInteractor> financialStatusProvider,
                                 Provider<PaymentMethodsInteractor> paymentMethodsProvider,
                                 Provider<GetContractInteractor> contractProvider,
                                 Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
                                 Provider<AEMPageContentInteractor> pageContentProvider,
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
        this.ebill = ebillProvider;
        this.config = configProvider;
        this.financialStatus = financialStatusProvider;
        this.paymentMethods = paymentMethodsProvider;
        this.contract = contractProvider;
        this.accountSubscriptions = accountSubscriptionsProvider;
        this.pageContent = pageContentProvider;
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
     * Static entry point that adds no caching, so each call creates a separate factory around the
     * same providers.
     */
    public static EbillPresenterFactory create(Provider<EbillInteractor> ebill,
                                               Provider<GetConfigInteractor> config,
                                               Provider<FinancialStatusInteractor> financialStatus,
                                               Provider<PaymentMethodsInteractor> paymentMethods,
                                               Provider<GetContractInteractor> contract,
                                               Provider<GetAccountSubscriptionsInteractor> accountSubscriptions,
                                               Provider<AEMPageContentInteractor> pageContent,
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
        // Arguments are positional and follow the constructor's order exactly. config and
        // configRef share a type, as do accountSubscriptions and accountSubscriptionsRef, so a
        // transposition would compile and silently route one provider's result to the other's
        // destination.
        return new EbillPresenterFactory(
                ebill,
                config,
                financialStatus,
                paymentMethods,
                contract,
                accountSubscriptions,
                pageContent,
                accountPlanProvider,
                supportProvider,
                login,
                user,
                cart,
                lookupDevices,
                deviceProvider,
                sessionProvider,
                cacheProvider,
                account,
                supportEligibility,
                bottomNavigation,
                loginViewProvider,
                pageProvider,
                chatEngagement,
                datapass,
                accountSubscriptionsRef,
                configRef);
    }

    /**
     * Constructor-only step. The presenter returned here lacks all eighteen PresenterInjector
     * dependencies, so code calling this directly must wire them itself.
     */
    public static EbillPresenter createPresenter(EbillInteractor ebill,
                                                 GetConfigInteractor config,
                                                 FinancialStatusInteractor financialStatus,
                                                 PaymentMethodsInteractor paymentMethods,
                                                 GetContractInteractor contract,
                                                 GetAccountSubscriptionsInteractor accountSubscriptions,
                                                 AEMPageContentInteractor pageContent) {
        // Passes the seven interactors in parameter order. The order differs from
        // EbillSubscriptionsPresenter's two-argument form, where accountSubscriptions comes before
        // contract.
        return new EbillPresenter(ebill, config, financialStatus, paymentMethods, contract,
                accountSubscriptions, pageContent);
    }

    @Override
    public EbillPresenter get() {
        // Java evaluates arguments left to right, so the seven providers are called in order:
        // ebill, config, financialStatus, paymentMethods, contract, accountSubscriptions,
        // pageContent. This matters only if a provider's get has side effects.
        EbillPresenter ebillPresenter = createPresenter(ebill.get(),
                config.get(),
                financialStatus.get(),
                paymentMethods.get(),
                contract.get(),
                accountSubscriptions.get(),
                pageContent.get());

        // Injection starts only after construction succeeds. Each provider is resolved just before
        // its own call, and an exception anywhere abandons the presenter, because get() returns
        // nothing.
        PresenterInjector.setDeviceNotifier(ebillPresenter, accountPlanProvider.get());
        PresenterInjector.setConfigProvider(ebillPresenter, supportProvider.get());
        PresenterInjector.setLoginInteractor(ebillPresenter, login.get());
        PresenterInjector.setUserInteractor(ebillPresenter, user.get());
        PresenterInjector.setCartInteractor(ebillPresenter, cart.get());
        PresenterInjector.setLookupDevicesInteractor(ebillPresenter, lookupDevices.get());
        PresenterInjector.setPresentationHelper(ebillPresenter, deviceProvider.get());
        PresenterInjector.setSessionStore(ebillPresenter, sessionProvider.get());
        PresenterInjector.setAnalyticsTracker(ebillPresenter, cacheProvider.get());
        PresenterInjector.setAccountInteractor(ebillPresenter, account.get());
        PresenterInjector.setSupportEligibilityInteractor(ebillPresenter, supportEligibility.get());
        PresenterInjector.setBottomNavigationInteractor(ebillPresenter, bottomNavigation.get());
        // Receives the LoginPresenter held by loginViewProvider. The next call passes the
        // SubscriberSelectionController from pageProvider as the navigator.
        PresenterInjector.setLoginCallbacks(ebillPresenter, loginViewProvider.get());
        PresenterInjector.setNavigator(ebillPresenter, pageProvider.get());
        PresenterInjector.setChatEngagementInteractor(ebillPresenter, chatEngagement.get());
        PresenterInjector.setDatapassInteractor(ebillPresenter, datapass.get());
        // The last two calls use the Ref providers rather than the constructor's config and
        // accountSubscriptions. The injected interactors are therefore equal to the constructed
        // ones only if their bindings make them so.
        PresenterInjector.setAccountSubscriptionsInteractor(ebillPresenter, accountSubscriptionsRef.get());
        PresenterInjector.setConfigInteractor(ebillPresenter, configRef.get());
        // Returned only after every injector call has run.
        return ebillPresenter;
    }
}
