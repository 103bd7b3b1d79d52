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
import e.a.a_2;

/**
 * Builds AddCardPresenter from providers. Each get() makes a new presenter and reads every
 * provider again.
 */
public final class AddCardPresenter_Factory
implements a_2<AddCardPresenter> {

	/**
	 * Fields, constructor parameters and create parameters share one order; the constructor and
	 * create assign by position.
	 */
	private final a_2<PaymentMethodsInteractor> paymentMethodsInteractorProvider;

	private final a_2<PlatformHelper> navigatorProvider;

	private final a_2<AnalyticsTracker> analyticsProvider;

	private final a_2<LoginInteractor> loginInteractorProvider;

	private final a_2<UserInteractor> userInteractorProvider;

	private final a_2<CartInteractor> cartInteractorProvider;

	private final a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider;

	private final a_2<ResourceHelper> sessionManagerProvider;

	private final a_2<EventBus> configProvider;

	private final a_2<RequestHeaders> localeProvider;

	private final a_2<AccountInteractor> accountInteractorProvider;

	private final a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider;

	private final a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider;

	private final a_2<LoginPresenter> loginPresenterProvider;

	private final a_2<SubscriberSelectionController> appSettingsProvider;

	private final a_2<ChatEngagementInteractor> chatEngagementInteractorProvider;

	private final a_2<Datapass2IEInteractor> datapass2IEInteractorProvider;

	private final a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider;

	private final a_2<GetConfigInteractor> getConfigInteractorProvider;

	/**
	 * Every parameter has a distinct type argument, so a reordered call fails to compile instead
	 * of miswiring.
	 */
	public AddCardPresenter_Factory(a_2<PaymentMethodsInteractor> paymentMethodsInteractorProvider,
									a_2<PlatformHelper> navigatorProvider,
									a_2<AnalyticsTracker> analyticsProvider,
									a_2<LoginInteractor> loginInteractorProvider,
									a_2<UserInteractor> userInteractorProvider,
									a_2<CartInteractor> cartInteractorProvider,
									a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider,
									a_2<ResourceHelper> sessionManagerProvider,
									a_2<EventBus> configProvider,
									a_2<RequestHeaders> localeProvider,
									a_2<AccountInteractor> accountInteractorProvider,
									a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
									a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider,
									a_2<LoginPresenter> loginPresenterProvider,
									a_2<SubscriberSelectionController> appSettingsProvider,
									a_2<ChatEngagementInteractor> chatEngagementInteractorProvider,
									a_2<Datapass2IEInteractor> datapass2IEInteractorProvider,
									a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
									a_2<GetConfigInteractor> getConfigInteractorProvider) {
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
	 * Static entry point that forwards every provider unchanged to the constructor.
	 */
	public static AddCardPresenter_Factory create(a_2<PaymentMethodsInteractor> paymentMethodsInteractorProvider,
														a_2<PlatformHelper> navigatorProvider,
														a_2<AnalyticsTracker> analyticsProvider,
														a_2<LoginInteractor> loginInteractorProvider,
														a_2<UserInteractor> userInteractorProvider,
														a_2<CartInteractor> cartInteractorProvider,
														a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider,
														a_2<ResourceHelper> sessionManagerProvider,
														a_2<EventBus> configProvider,
														a_2<RequestHeaders> localeProvider,
														a_2<AccountInteractor> accountInteractorProvider,
														a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
														a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider,
														a_2<LoginPresenter> loginPresenterProvider,
														a_2<SubscriberSelectionController> appSettingsProvider,
														a_2<ChatEngagementInteractor> chatEngagementInteractorProvider,
														a_2<Datapass2IEInteractor> datapass2IEInteractorProvider,
														a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
														a_2<GetConfigInteractor> getConfigInteractorProvider) {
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
	 * Only the constructor dependency is passed here; all the others are applied in get() through
	 * PresenterInjector.
	 */
	public static AddCardPresenter newInstance(PaymentMethodsInteractor paymentMethodsInteractor) {
		return new AddCardPresenter(paymentMethodsInteractor);
	}

	@Override
	public AddCardPresenter get() {
		// The presenter is constructed first, because each setter below needs the instance.
		AddCardPresenter instance = newInstance(
										paymentMethodsInteractorProvider.get());

		// The pairing of each provider with its setter is set by these lines alone; setter names
		// do not follow the provider field names, so go by the provider's declared type when
		// editing.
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

		// By this point every injected dependency has been set on the presenter.
		return instance;
	}
}
