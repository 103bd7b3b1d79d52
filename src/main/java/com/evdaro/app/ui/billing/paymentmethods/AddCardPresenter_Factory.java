/*
 * Builds AddCardPresenter instances for dependency injection. The constructor and create only
 * store nineteen providers, and nothing is resolved until get(). Each get() call makes a fresh
 * presenter from the payment-methods interactor, then pulls one value from each of the other
 * eighteen providers and hands it to a PresenterInjector setter on that instance. The presenter
 * therefore has none of those members while its own constructor runs, only after get() returns.
 * Providers are paired with setters by the calls written in get(), not by field names.
 */
package com.evdaro.app.ui.billing.paymentmethods;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

import app.events.bus.EventBus;
import app.network.RequestHeaders;
import javax.inject.Provider;

public final class AddCardPresenter_Factory
implements Provider<AddCardPresenter> {

	/**
	 * The only dependency passed to the presenter's constructor; all others arrive through
	 * setters.
	 */
	private final Provider<PaymentMethodsInteractor> paymentMethodsInteractorProvider;

	/**
	 * Its value goes to PresenterInjector.setDeviceNotifier in get().
	 */
	private final Provider<PlatformHelper> navigatorProvider;

	/**
	 * Its value goes to PresenterInjector.setConfigProvider in get().
	 */
	private final Provider<AnalyticsTracker> analyticsProvider;

	/**
	 * Its value goes to PresenterInjector.setLoginInteractor.
	 */
	private final Provider<LoginInteractor> loginInteractorProvider;

	private final Provider<UserInteractor> userInteractorProvider;

	private final Provider<CartInteractor> cartInteractorProvider;

	private final Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider;

	/**
	 * Its value goes to PresenterInjector.setPresentationHelper in get().
	 */
	private final Provider<ResourceHelper> sessionManagerProvider;

	/**
	 * Its value goes to PresenterInjector.setSessionStore in get().
	 */
	private final Provider<EventBus> configProvider;

	/**
	 * Its value goes to PresenterInjector.setAnalyticsTracker in get().
	 */
	private final Provider<RequestHeaders> localeProvider;

	private final Provider<AccountInteractor> accountInteractorProvider;

	private final Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider;

	private final Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider;

	/**
	 * Its value goes to PresenterInjector.setLoginCallbacks in get().
	 */
	private final Provider<LoginPresenter> loginPresenterProvider;

	/**
	 * Its value goes to PresenterInjector.setNavigator in get().
	 */
	private final Provider<SubscriberSelectionController> appSettingsProvider;

	private final Provider<ChatEngagementInteractor> chatEngagementInteractorProvider;

	/**
	 * Its value goes to PresenterInjector.setDatapassInteractor in get().
	 */
	private final Provider<Datapass2IEInteractor> datapass2IEInteractorProvider;

	private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider;

	/**
	 * Its value goes to PresenterInjector.setConfigInteractor, the last setter applied in get().
	 */
	private final Provider<GetConfigInteractor> getConfigInteractorProvider;

	/**
	 * Only stores the providers; none of them is asked for a value here, so building the factory
	 * has no side effects on them.
	 */
	public AddCardPresenter_Factory(Provider<PaymentMethodsInteractor> paymentMethodsInteractorProvider,
									Provider<PlatformHelper> navigatorProvider,
									Provider<AnalyticsTracker> analyticsProvider,
									Provider<LoginInteractor> loginInteractorProvider,
									Provider<UserInteractor> userInteractorProvider,
									Provider<CartInteractor> cartInteractorProvider,
									Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
									Provider<ResourceHelper> sessionManagerProvider,
									Provider<EventBus> configProvider,
									Provider<RequestHeaders> localeProvider,
									Provider<AccountInteractor> accountInteractorProvider,
									Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
									Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
									Provider<LoginPresenter> loginPresenterProvider,
									Provider<SubscriberSelectionController> appSettingsProvider,
									Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
									Provider<Datapass2IEInteractor> datapass2IEInteractorProvider,
									Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
									Provider<GetConfigInteractor> getConfigInteractorProvider) {
		this.paymentMethodsInteractorProvider = paymentMethodsInteractorProvider;
		this.navigatorProvider = navigatorProvider;
		this.analyticsProvider = analyticsProvider;
		this.loginInteractorProvider = loginInteractorProvider;
		this.userInteractorProvider = userInteractorProvider;
		this.cartInteractorProvider = cartInteractorProvider;
		this.lookupDevicesInteractorProvider = lookupDevicesInteractorProvider;
		this.sessionManagerProvider = sessionManagerProvider;
		this.configProvider = configProvider;
		this.localeProvider = localeProvider;
		this.accountInteractorProvider = accountInteractorProvider;
		this.supportEligibilityInteractorProvider = supportEligibilityInteractorProvider;
		this.bottomNavigationInteractorProvider = bottomNavigationInteractorProvider;
		this.loginPresenterProvider = loginPresenterProvider;
		this.appSettingsProvider = appSettingsProvider;
		this.chatEngagementInteractorProvider = chatEngagementInteractorProvider;
		this.datapass2IEInteractorProvider = datapass2IEInteractorProvider;
		this.accountSubscriptionsInteractorProvider = accountSubscriptionsInteractorProvider;
		this.getConfigInteractorProvider = getConfigInteractorProvider;
	}

	/**
	 * Forwards every argument in the same order to the constructor. Adding or removing a
	 * dependency means changing the constructor, this method and get() together.
	 */
	public static AddCardPresenter_Factory create(Provider<PaymentMethodsInteractor> paymentMethodsInteractorProvider,
														Provider<PlatformHelper> navigatorProvider,
														Provider<AnalyticsTracker> analyticsProvider,
														Provider<LoginInteractor> loginInteractorProvider,
														Provider<UserInteractor> userInteractorProvider,
														Provider<CartInteractor> cartInteractorProvider,
														Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
														Provider<ResourceHelper> sessionManagerProvider,
														Provider<EventBus> configProvider,
														Provider<RequestHeaders> localeProvider,
														Provider<AccountInteractor> accountInteractorProvider,
														Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
														Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
														Provider<LoginPresenter> loginPresenterProvider,
														Provider<SubscriberSelectionController> appSettingsProvider,
														Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
														Provider<Datapass2IEInteractor> datapass2IEInteractorProvider,
														Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
														Provider<GetConfigInteractor> getConfigInteractorProvider) {
		return new AddCardPresenter_Factory(paymentMethodsInteractorProvider, navigatorProvider,
				analyticsProvider, loginInteractorProvider, userInteractorProvider,
				cartInteractorProvider, lookupDevicesInteractorProvider, sessionManagerProvider,
				configProvider, localeProvider, accountInteractorProvider,
				supportEligibilityInteractorProvider, bottomNavigationInteractorProvider,
				loginPresenterProvider, appSettingsProvider, chatEngagementInteractorProvider,
				datapass2IEInteractorProvider, accountSubscriptionsInteractorProvider, 
				getConfigInteractorProvider);
	}

	/**
	 * Returns a presenter with only the payments interactor set; the PresenterInjector calls in
	 * get() are what fill in the rest.
	 */
	public static AddCardPresenter newInstance(PaymentMethodsInteractor paymentMethodsInteractor) {
		return new AddCardPresenter(paymentMethodsInteractor);
	}

	@Override
	public AddCardPresenter get() {
		AddCardPresenter instance = newInstance(
										paymentMethodsInteractorProvider.get());

		PresenterInjector.setDeviceNotifier(instance, navigatorProvider.get());
		PresenterInjector.setConfigProvider(instance, analyticsProvider.get());
		PresenterInjector.setLoginInteractor(instance, loginInteractorProvider.get());
		PresenterInjector.setUserInteractor(instance, userInteractorProvider.get());
		PresenterInjector.setCartInteractor(instance, cartInteractorProvider.get());
		PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractorProvider.get());
		PresenterInjector.setPresentationHelper(instance, sessionManagerProvider.get());
		PresenterInjector.setSessionStore(instance, configProvider.get());
		PresenterInjector.setAnalyticsTracker(instance, localeProvider.get());
		PresenterInjector.setAccountInteractor(instance, accountInteractorProvider.get());
		PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityInteractorProvider.get());
		PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationInteractorProvider.get());
		PresenterInjector.setLoginCallbacks(instance, loginPresenterProvider.get());
		PresenterInjector.setNavigator(instance, appSettingsProvider.get());
		PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractorProvider.get());
		PresenterInjector.setDatapassInteractor(instance, datapass2IEInteractorProvider.get());
		PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsInteractorProvider.get());
		PresenterInjector.setConfigInteractor(instance, getConfigInteractorProvider.get());

		return instance;
	}
}
