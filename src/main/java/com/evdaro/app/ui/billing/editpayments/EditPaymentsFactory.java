/*
 * Supplies a fully wired EditPaymentsPresenter from 28 stored providers. Each get call asks the
 * first ten providers for values and passes them to provideEditPayments, which constructs the
 * presenter. It then takes one value from each of the other eighteen providers and hands it, with
 * the new presenter, to a PresenterInjector setter. All fields are final and set only in the
 * constructor, so one factory can serve any number of get calls, and each call returns a presenter
 * built by its own constructor call.
 */
package com.evdaro.app.ui.billing.editpayments;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.PaymentMethodsList;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.AEMPageContentInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.billing.usecases.FinancialStatusInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.cta.usecases.CTAInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.payments.usecases.FutureDatedPaymentInteractor;
import com.evdaro.core.payments.usecases.PaymentArrangementInteractor;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;
import com.evdaro.core.payments.usecases.PaymentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import app.events.bus.EventBus;
import app.network.RequestHeaders;

/**
 * Implementing javax.inject.Provider lets this factory be handed to anything that expects a
 * Provider<EditPaymentsPresenter>; its get() is where the object is actually built.
 */
public final class EditPaymentsFactory implements javax.inject.Provider<EditPaymentsPresenter> {
    /**
     * The parameters fall into two groups: the first ten feed the presenter constructor and the
     * last eighteen feed the PresenterInjector setters. Go by each parameter's type:
     * paymentDataStore carries a PlatformHelper, deviceStore an AnalyticsTracker, sessionStore an
     * EventBus and analyticsTracker RequestHeaders.
     */
    public EditPaymentsFactory(
            javax.inject.Provider<FinancialStatusInteractor> financialStatus,
            javax.inject.Provider<com.evdaro.core.payments.usecases.PaymentsInteractor> payment,
            javax.inject.Provider<PaymentMethodsInteractor> paymentMethod,
            javax.inject.Provider<PaymentArrangementInteractor> arrangement,
            javax.inject.Provider<FutureDatedPaymentInteractor> futureDatedPayment,
            javax.inject.Provider<PaymentMethodsList> appSettings,
            javax.inject.Provider<CTAInteractor> ctaInteractor,
            javax.inject.Provider<EnvironmentsInteractor> environmentsInteractor,
            javax.inject.Provider<AEMPageContentInteractor> aemPageContent,
            javax.inject.Provider<GetConfigInteractor> getConfigInteractor,
            javax.inject.Provider<PlatformHelper> paymentDataStore,
            javax.inject.Provider<AnalyticsTracker> deviceStore,
            javax.inject.Provider<LoginInteractor> loginInteractor,
            javax.inject.Provider<UserInteractor> userInteractor,
            javax.inject.Provider<CartInteractor> cartInteractor,
            javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractor,
            javax.inject.Provider<ResourceHelper> presentationHelper,
            javax.inject.Provider<EventBus> sessionStore,
            javax.inject.Provider<RequestHeaders> analyticsTracker,
            javax.inject.Provider<AccountInteractor> accountInteractor,
            javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractor,
            javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractor,
            javax.inject.Provider<LoginPresenter> loginCallbacks,
            javax.inject.Provider<SubscriberSelectionController> navigator,
            javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractor,
            javax.inject.Provider<Datapass2IEInteractor> datapassInteractor,
            javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
            javax.inject.Provider<GetConfigInteractor> configInteractor) {
        // Only the providers are stored and no Provider.get() runs here, so creating the factory
        // resolves nothing; each dependency is first obtained when get() is called.
        this.financialStatus = financialStatus;
        this.payment = payment;
        this.paymentMethod = paymentMethod;
        this.arrangement = arrangement;
        this.futureDatedPayment = futureDatedPayment;
        this.appSettings = appSettings;
        this.ctaInteractor = ctaInteractor;
        this.environmentsInteractor = environmentsInteractor;
        this.aemPageContent = aemPageContent;
        this.getConfigInteractor = getConfigInteractor;
        this.paymentDataStore = paymentDataStore;
        this.deviceStore = deviceStore;
        this.loginInteractor = loginInteractor;
        this.userInteractor = userInteractor;
        this.cartInteractor = cartInteractor;
        this.lookupDevicesInteractor = lookupDevicesInteractor;
        this.presentationHelper = presentationHelper;
        this.sessionStore = sessionStore;
        this.analyticsTracker = analyticsTracker;
        this.accountInteractor = accountInteractor;
        this.supportEligibilityInteractor = supportEligibilityInteractor;
        this.bottomNavigationInteractor = bottomNavigationInteractor;
        this.loginCallbacks = loginCallbacks;
        this.navigator = navigator;
        this.chatEngagementInteractor = chatEngagementInteractor;
        this.datapassInteractor = datapassInteractor;
        this.accountSubscriptionsInteractor = accountSubscriptionsInteractor;
        this.configInteractor = configInteractor;
    }

    // Builds the presenter, then injects the base presenter members.
    @Override
    public EditPaymentsPresenter get() {
        // The ten values are taken in the same order as the provideEditPayments parameters. The
        // getConfigInteractor provider is used here, while the second GetConfigInteractor
        // provider, configInteractor, is used only by the last setter.
        EditPaymentsPresenter result =
                provideEditPayments(financialStatus.get(), payment.get(), paymentMethod.get(),
                        arrangement.get(), futureDatedPayment.get(), appSettings.get(),
                        ctaInteractor.get(), environmentsInteractor.get(), aemPageContent.get(),
                        getConfigInteractor.get());
        // The setters need the presenter that already exists, so they must come after
        // provideEditPayments. Every provider is asked again on each get(), so whether two
        // presenters share these objects depends on how each provider is scoped. The
        // PlatformHelper from paymentDataStore goes to setDeviceNotifier.
        PresenterInjector.setDeviceNotifier(result, paymentDataStore.get());
        // The AnalyticsTracker from deviceStore reaches the presenter through setConfigProvider,
        // not through setAnalyticsTracker.
        PresenterInjector.setConfigProvider(result, deviceStore.get());
        PresenterInjector.setLoginInteractor(result, loginInteractor.get());
        PresenterInjector.setUserInteractor(result, userInteractor.get());
        PresenterInjector.setCartInteractor(result, cartInteractor.get());
        PresenterInjector.setLookupDevicesInteractor(result, lookupDevicesInteractor.get());
        PresenterInjector.setPresentationHelper(result, presentationHelper.get());
        PresenterInjector.setSessionStore(result, sessionStore.get());
        // setAnalyticsTracker receives the RequestHeaders from the analyticsTracker provider.
        PresenterInjector.setAnalyticsTracker(result, analyticsTracker.get());
        PresenterInjector.setAccountInteractor(result, accountInteractor.get());
        PresenterInjector.setSupportEligibilityInteractor(result, supportEligibilityInteractor.get());
        PresenterInjector.setBottomNavigationInteractor(result, bottomNavigationInteractor.get());
        PresenterInjector.setLoginCallbacks(result, loginCallbacks.get());
        PresenterInjector.setNavigator(result, navigator.get());
        PresenterInjector.setChatEngagementInteractor(result, chatEngagementInteractor.get());
        PresenterInjector.setDatapassInteractor(result, datapassInteractor.get());
        PresenterInjector.setAccountSubscriptionsInteractor(result, accountSubscriptionsInteractor.get());
        // This GetConfigInteractor reaches the presenter through a setter, while the one from
        // getConfigInteractor went in through the constructor.
        PresenterInjector.setConfigInteractor(result, configInteractor.get());
        // If any provider or setter throws, the exception leaves get() and no presenter is
        // returned, so a caller never receives a half-injected instance from this method.
        return result;
    }

    /**
     * Static entry point that behaves like the constructor: it takes the same 28 providers in the
     * same order and returns a new factory.
     */
    public static EditPaymentsFactory create(
            javax.inject.Provider<FinancialStatusInteractor> financialStatus,
            javax.inject.Provider<com.evdaro.core.payments.usecases.PaymentsInteractor> payment,
            javax.inject.Provider<PaymentMethodsInteractor> paymentMethod,
            javax.inject.Provider<PaymentArrangementInteractor> arrangement,
            javax.inject.Provider<FutureDatedPaymentInteractor> futureDatedPayment,
            javax.inject.Provider<PaymentMethodsList> appSettings,
            javax.inject.Provider<CTAInteractor> ctaInteractor,
            javax.inject.Provider<EnvironmentsInteractor> environmentsInteractor,
            javax.inject.Provider<AEMPageContentInteractor> aemPageContent,
            javax.inject.Provider<GetConfigInteractor> getConfigInteractor,
            javax.inject.Provider<PlatformHelper> paymentDataStore,
            javax.inject.Provider<AnalyticsTracker> deviceStore,
            javax.inject.Provider<LoginInteractor> loginInteractor,
            javax.inject.Provider<UserInteractor> userInteractor,
            javax.inject.Provider<CartInteractor> cartInteractor,
            javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractor,
            javax.inject.Provider<ResourceHelper> presentationHelper,
            javax.inject.Provider<EventBus> sessionStore,
            javax.inject.Provider<RequestHeaders> analyticsTracker,
            javax.inject.Provider<AccountInteractor> accountInteractor,
            javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractor,
            javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractor,
            javax.inject.Provider<LoginPresenter> loginCallbacks,
            javax.inject.Provider<SubscriberSelectionController> navigator,
            javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractor,
            javax.inject.Provider<Datapass2IEInteractor> datapassInteractor,
            javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
            javax.inject.Provider<GetConfigInteractor> configInteractor) {
        // Arguments are forwarded by position. getConfigInteractor (tenth) and configInteractor
        // (last) share a type, so swapping them here or at a call site would still compile and
        // send each one to the other injection point.
        return new EditPaymentsFactory(financialStatus, payment, paymentMethod, arrangement, futureDatedPayment, appSettings, ctaInteractor, environmentsInteractor, aemPageContent, getConfigInteractor, paymentDataStore, deviceStore, loginInteractor, userInteractor, cartInteractor, lookupDevicesInteractor, presentationHelper, sessionStore, analyticsTracker, accountInteractor, supportEligibilityInteractor, bottomNavigationInteractor, loginCallbacks, navigator, chatEngagementInteractor, datapassInteractor, accountSubscriptionsInteractor, configInteractor);
    }

    /**
     * Builds the presenter from values that are already resolved and does no member injection. A
     * presenter made by calling this directly lacks the eighteen values that get() adds through
     * PresenterInjector.
     */
    public static EditPaymentsPresenter provideEditPayments(FinancialStatusInteractor financialStatus, com.evdaro.core.payments.usecases.PaymentsInteractor payment, PaymentMethodsInteractor paymentMethod, PaymentArrangementInteractor arrangement, FutureDatedPaymentInteractor futureDatedPayment, PaymentMethodsList appSettings, CTAInteractor ctaInteractor, EnvironmentsInteractor environmentsInteractor, AEMPageContentInteractor aemPageContent, GetConfigInteractor getConfigInteractor) {
        return new EditPaymentsPresenter(financialStatus, payment, paymentMethod, arrangement, futureDatedPayment, appSettings, ctaInteractor, environmentsInteractor, aemPageContent, getConfigInteractor);
    }

    /**
     * The fields from financialStatus through getConfigInteractor feed only provideEditPayments;
     * the fields after them feed only the setters in get().
     */
    private final javax.inject.Provider<FinancialStatusInteractor> financialStatus;

    private final javax.inject.Provider<com.evdaro.core.payments.usecases.PaymentsInteractor> payment;

    private final javax.inject.Provider<PaymentMethodsInteractor> paymentMethod;

    private final javax.inject.Provider<PaymentArrangementInteractor> arrangement;

    private final javax.inject.Provider<FutureDatedPaymentInteractor> futureDatedPayment;

    private final javax.inject.Provider<PaymentMethodsList> appSettings;

    private final javax.inject.Provider<CTAInteractor> ctaInteractor;

    private final javax.inject.Provider<EnvironmentsInteractor> environmentsInteractor;

    private final javax.inject.Provider<AEMPageContentInteractor> aemPageContent;

    /**
     * Feeds the tenth constructor argument; the same type is also held by configInteractor, which
     * serves a different injection point.
     */
    private final javax.inject.Provider<GetConfigInteractor> getConfigInteractor;

    /**
     * Holds a PlatformHelper provider, read only for the setDeviceNotifier call.
     */
    private final javax.inject.Provider<PlatformHelper> paymentDataStore;

    /**
     * Provides the AnalyticsTracker passed to setConfigProvider.
     */
    private final javax.inject.Provider<AnalyticsTracker> deviceStore;

    private final javax.inject.Provider<LoginInteractor> loginInteractor;

    private final javax.inject.Provider<UserInteractor> userInteractor;

    private final javax.inject.Provider<CartInteractor> cartInteractor;

    private final javax.inject.Provider<LookupDevicesInteractor> lookupDevicesInteractor;

    private final javax.inject.Provider<ResourceHelper> presentationHelper;

    /**
     * Provides the EventBus passed to setSessionStore.
     */
    private final javax.inject.Provider<EventBus> sessionStore;

    /**
     * Provides RequestHeaders, not an AnalyticsTracker, and feeds setAnalyticsTracker.
     */
    private final javax.inject.Provider<RequestHeaders> analyticsTracker;

    private final javax.inject.Provider<AccountInteractor> accountInteractor;

    private final javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityInteractor;

    private final javax.inject.Provider<BottomNavigationInteractor> bottomNavigationInteractor;

    /**
     * Provides a LoginPresenter, which is injected into this presenter through setLoginCallbacks.
     */
    private final javax.inject.Provider<LoginPresenter> loginCallbacks;

    /**
     * Provides the SubscriberSelectionController passed to setNavigator.
     */
    private final javax.inject.Provider<SubscriberSelectionController> navigator;

    private final javax.inject.Provider<ChatEngagementInteractor> chatEngagementInteractor;

    private final javax.inject.Provider<Datapass2IEInteractor> datapassInteractor;

    private final javax.inject.Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor;

    /**
     * A second GetConfigInteractor provider, separate from getConfigInteractor; it feeds only
     * setConfigInteractor.
     */
    private final javax.inject.Provider<GetConfigInteractor> configInteractor;
}
