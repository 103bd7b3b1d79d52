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
 * Keeps one source per presenter dependency. Each get() call builds a new EditPaymentsPresenter
 * from the first ten sources and then sets the other eighteen through PresenterInjector.
 */
public final class EditPaymentsFactory implements e.a.a_2<EditPaymentsPresenter> {
    /**
     * Only stores the sources and calls get() on none of them, so no dependency is created until
     * get() runs. Several names do not follow their types: paymentDataStore holds a
     * PlatformHelper, deviceStore an AnalyticsTracker, and analyticsTracker a RequestHeaders. The
     * wiring goes by position, not by name.
     */
    public EditPaymentsFactory(
            e.a.a_2<FinancialStatusInteractor> financialStatus,
            e.a.a_2<com.evdaro.core.payments.usecases.PaymentsInteractor> payment,
            e.a.a_2<PaymentMethodsInteractor> paymentMethod,
            e.a.a_2<PaymentArrangementInteractor> arrangement,
            e.a.a_2<FutureDatedPaymentInteractor> futureDatedPayment,
            e.a.a_2<PaymentMethodsList> appSettings,
            e.a.a_2<CTAInteractor> ctaInteractor,
            e.a.a_2<EnvironmentsInteractor> environmentsInteractor,
            e.a.a_2<AEMPageContentInteractor> aemPageContent,
            e.a.a_2<GetConfigInteractor> getConfigInteractor,
            e.a.a_2<PlatformHelper> paymentDataStore,
            e.a.a_2<AnalyticsTracker> deviceStore,
            e.a.a_2<LoginInteractor> loginInteractor,
            e.a.a_2<UserInteractor> userInteractor,
            e.a.a_2<CartInteractor> cartInteractor,
            e.a.a_2<LookupDevicesInteractor> lookupDevicesInteractor,
            e.a.a_2<ResourceHelper> presentationHelper,
            e.a.a_2<EventBus> sessionStore,
            e.a.a_2<RequestHeaders> analyticsTracker,
            e.a.a_2<AccountInteractor> accountInteractor,
            e.a.a_2<SupportEligibilityInteractor> supportEligibilityInteractor,
            e.a.a_2<BottomNavigationInteractor> bottomNavigationInteractor,
            e.a.a_2<LoginPresenter> loginCallbacks,
            e.a.a_2<SubscriberSelectionController> navigator,
            e.a.a_2<ChatEngagementInteractor> chatEngagementInteractor,
            e.a.a_2<Datapass2IEInteractor> datapassInteractor,
            e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
            e.a.a_2<GetConfigInteractor> configInteractor) {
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
        // get() is called on every source on each call, and provideEditPayments always uses new,
        // so callers never share a presenter through this method.
        EditPaymentsPresenter result =
                provideEditPayments(financialStatus.get(), payment.get(), paymentMethod.get(),
                        arrangement.get(), futureDatedPayment.get(), appSettings.get(),
                        ctaInteractor.get(), environmentsInteractor.get(), aemPageContent.get(),
                        getConfigInteractor.get());
        // These setters run after the constructor returns, so the presenter's constructor cannot
        // use any of the members set below. The PlatformHelper goes to setDeviceNotifier and the
        // AnalyticsTracker to setConfigProvider.
        PresenterInjector.setDeviceNotifier(result, paymentDataStore.get());
        PresenterInjector.setConfigProvider(result, deviceStore.get());
        PresenterInjector.setLoginInteractor(result, loginInteractor.get());
        PresenterInjector.setUserInteractor(result, userInteractor.get());
        PresenterInjector.setCartInteractor(result, cartInteractor.get());
        PresenterInjector.setLookupDevicesInteractor(result, lookupDevicesInteractor.get());
        PresenterInjector.setPresentationHelper(result, presentationHelper.get());
        PresenterInjector.setSessionStore(result, sessionStore.get());
        // The value passed to setAnalyticsTracker is a RequestHeaders, whatever the field name
        // suggests.
        PresenterInjector.setAnalyticsTracker(result, analyticsTracker.get());
        PresenterInjector.setAccountInteractor(result, accountInteractor.get());
        PresenterInjector.setSupportEligibilityInteractor(result, supportEligibilityInteractor.get());
        PresenterInjector.setBottomNavigationInteractor(result, bottomNavigationInteractor.get());
        PresenterInjector.setLoginCallbacks(result, loginCallbacks.get());
        PresenterInjector.setNavigator(result, navigator.get());
        PresenterInjector.setChatEngagementInteractor(result, chatEngagementInteractor.get());
        PresenterInjector.setDatapassInteractor(result, datapassInteractor.get());
        PresenterInjector.setAccountSubscriptionsInteractor(result, accountSubscriptionsInteractor.get());
        // configInteractor is a separate source from getConfigInteractor, though both have the
        // same type. That one goes to the constructor and this one to the setter, and exchanging
        // the two still compiles.
        PresenterInjector.setConfigInteractor(result, configInteractor.get());
        return result;
    }

    /**
     * The argument order must match the constructor exactly. getConfigInteractor and
     * configInteractor share a type, as do the two EventBus-free slots of matching types, so a
     * misplaced argument of the same type is not caught at compile time.
     */
    public static EditPaymentsFactory create(
            e.a.a_2<FinancialStatusInteractor> financialStatus,
            e.a.a_2<com.evdaro.core.payments.usecases.PaymentsInteractor> payment,
            e.a.a_2<PaymentMethodsInteractor> paymentMethod,
            e.a.a_2<PaymentArrangementInteractor> arrangement,
            e.a.a_2<FutureDatedPaymentInteractor> futureDatedPayment,
            e.a.a_2<PaymentMethodsList> appSettings,
            e.a.a_2<CTAInteractor> ctaInteractor,
            e.a.a_2<EnvironmentsInteractor> environmentsInteractor,
            e.a.a_2<AEMPageContentInteractor> aemPageContent,
            e.a.a_2<GetConfigInteractor> getConfigInteractor,
            e.a.a_2<PlatformHelper> paymentDataStore,
            e.a.a_2<AnalyticsTracker> deviceStore,
            e.a.a_2<LoginInteractor> loginInteractor,
            e.a.a_2<UserInteractor> userInteractor,
            e.a.a_2<CartInteractor> cartInteractor,
            e.a.a_2<LookupDevicesInteractor> lookupDevicesInteractor,
            e.a.a_2<ResourceHelper> presentationHelper,
            e.a.a_2<EventBus> sessionStore,
            e.a.a_2<RequestHeaders> analyticsTracker,
            e.a.a_2<AccountInteractor> accountInteractor,
            e.a.a_2<SupportEligibilityInteractor> supportEligibilityInteractor,
            e.a.a_2<BottomNavigationInteractor> bottomNavigationInteractor,
            e.a.a_2<LoginPresenter> loginCallbacks,
            e.a.a_2<SubscriberSelectionController> navigator,
            e.a.a_2<ChatEngagementInteractor> chatEngagementInteractor,
            e.a.a_2<Datapass2IEInteractor> datapassInteractor,
            e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
            e.a.a_2<GetConfigInteractor> configInteractor) {
        return new EditPaymentsFactory(financialStatus, payment, paymentMethod, arrangement, futureDatedPayment, appSettings, ctaInteractor, environmentsInteractor, aemPageContent, getConfigInteractor, paymentDataStore, deviceStore, loginInteractor, userInteractor, cartInteractor, lookupDevicesInteractor, presentationHelper, sessionStore, analyticsTracker, accountInteractor, supportEligibilityInteractor, bottomNavigationInteractor, loginCallbacks, navigator, chatEngagementInteractor, datapassInteractor, accountSubscriptionsInteractor, configInteractor);
    }

    /**
     * Builds the presenter from the ten constructor dependencies only. A presenter made this way
     * has none of the PresenterInjector members until a caller sets them, as get() does.
     */
    public static EditPaymentsPresenter provideEditPayments(FinancialStatusInteractor financialStatus, com.evdaro.core.payments.usecases.PaymentsInteractor payment, PaymentMethodsInteractor paymentMethod, PaymentArrangementInteractor arrangement, FutureDatedPaymentInteractor futureDatedPayment, PaymentMethodsList appSettings, CTAInteractor ctaInteractor, EnvironmentsInteractor environmentsInteractor, AEMPageContentInteractor aemPageContent, GetConfigInteractor getConfigInteractor) {
        return new EditPaymentsPresenter(financialStatus, payment, paymentMethod, arrangement, futureDatedPayment, appSettings, ctaInteractor, environmentsInteractor, aemPageContent, getConfigInteractor);
    }

    /**
     * All source fields are final and are assigned once in the constructor, so the wiring cannot
     * change after creation.
     */
    private final e.a.a_2<FinancialStatusInteractor> financialStatus;

    private final e.a.a_2<com.evdaro.core.payments.usecases.PaymentsInteractor> payment;

    private final e.a.a_2<PaymentMethodsInteractor> paymentMethod;

    private final e.a.a_2<PaymentArrangementInteractor> arrangement;

    private final e.a.a_2<FutureDatedPaymentInteractor> futureDatedPayment;

    private final e.a.a_2<PaymentMethodsList> appSettings;

    private final e.a.a_2<CTAInteractor> ctaInteractor;

    private final e.a.a_2<EnvironmentsInteractor> environmentsInteractor;

    private final e.a.a_2<AEMPageContentInteractor> aemPageContent;

    private final e.a.a_2<GetConfigInteractor> getConfigInteractor;

    private final e.a.a_2<PlatformHelper> paymentDataStore;

    private final e.a.a_2<AnalyticsTracker> deviceStore;

    private final e.a.a_2<LoginInteractor> loginInteractor;

    private final e.a.a_2<UserInteractor> userInteractor;

    private final e.a.a_2<CartInteractor> cartInteractor;

    private final e.a.a_2<LookupDevicesInteractor> lookupDevicesInteractor;

    private final e.a.a_2<ResourceHelper> presentationHelper;

    private final e.a.a_2<EventBus> sessionStore;

    private final e.a.a_2<RequestHeaders> analyticsTracker;

    private final e.a.a_2<AccountInteractor> accountInteractor;

    private final e.a.a_2<SupportEligibilityInteractor> supportEligibilityInteractor;

    private final e.a.a_2<BottomNavigationInteractor> bottomNavigationInteractor;

    private final e.a.a_2<LoginPresenter> loginCallbacks;

    private final e.a.a_2<SubscriberSelectionController> navigator;

    private final e.a.a_2<ChatEngagementInteractor> chatEngagementInteractor;

    private final e.a.a_2<Datapass2IEInteractor> datapassInteractor;

    private final e.a.a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor;

    private final e.a.a_2<GetConfigInteractor> configInteractor;
}
