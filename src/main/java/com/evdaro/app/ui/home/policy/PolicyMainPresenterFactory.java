package com.evdaro.app.ui.home.policy;

import app.events.bus.EventBus;
import app.network.RequestHeaders;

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
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

import e.a.a_2;

/**
 * A factory used to create {@link LocationPolicyPresenter} instances.
 *
 * @see PresenterInjector
 */
public final class PolicyMainPresenterFactory implements a_2<LocationPolicyPresenter> {
	/**
	 * Two providers share the type GetConfigInteractor. This one feeds the presenter's
	 * constructor; getConfigInteractorProvider is passed later to setConfigInteractor.
	 */
	private final a_2<EnvironmentsInteractor> environmentsInteractorProvider;
	private final a_2<GetConfigInteractor> configInteractorProvider;
	private final a_2<PlatformHelper> platformHelperProvider;
	private final a_2<AnalyticsTracker> analyticsTrackerProvider;
	private final a_2<LoginInteractor> loginInteractorProvider;
	private final a_2<UserInteractor> userInteractorProvider;
	private final a_2<CartInteractor> cartInteractorProvider;
	private final a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider;
	private final a_2<ResourceHelper> resourceHelperProvider;
	private final a_2<EventBus> eventBusProvider;
	private final a_2<RequestHeaders> requestHeadersProvider;
	private final a_2<AccountInteractor> accountInteractorProvider;
	private final a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider;
	private final a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider;
	private final a_2<LoginPresenter> loginPresenterProvider;
	private final a_2<SubscriberSelectionController> subscriberSelectionControllerProvider;
	private final a_2<ChatEngagementInteractor> chatEngagementInteractorProvider;
	private final a_2<Datapass2IEInteractor> datapass2IEInteractorProvider;
	private final a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider;
  	private final a_2<GetConfigInteractor> getConfigInteractorProvider;


	/**
	 * Parameters are positional and two share a type, so swapping them still compiles but changes
	 * which GetConfigInteractor reaches the constructor and which reaches the setter.
	 */
	public PolicyMainPresenterFactory(
			a_2<EnvironmentsInteractor> environmentsInteractorProvider,
			a_2<GetConfigInteractor> configInteractorProvider,
			a_2<PlatformHelper> platformHelperProvider,
			a_2<AnalyticsTracker> analyticsTrackerProvider,
			a_2<LoginInteractor> loginInteractorProvider,
			a_2<UserInteractor> userInteractorProvider,
			a_2<CartInteractor> cartInteractorProvider,
			a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider,
			a_2<ResourceHelper> resourceHelperProvider,
			a_2<EventBus> eventBusProvider,
			a_2<RequestHeaders> requestHeadersProvider,
			a_2<AccountInteractor> accountInteractorProvider,
			a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
			a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider,
			a_2<LoginPresenter> loginPresenterProvider,
			a_2<SubscriberSelectionController> subscriberSelectionControllerProvider,
			a_2<ChatEngagementInteractor> chatEngagementInteractorProvider,
			a_2<Datapass2IEInteractor> datapass2IEInteractorProvider,
			a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
			a_2<GetConfigInteractor> getConfigInteractorProvider
	) {
		this.environmentsInteractorProvider = environmentsInteractorProvider;
		this.configInteractorProvider = configInteractorProvider;
		this.platformHelperProvider = platformHelperProvider;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
		this.loginInteractorProvider = loginInteractorProvider;
		this.userInteractorProvider = userInteractorProvider;
		this.cartInteractorProvider = cartInteractorProvider;
		this.lookupDevicesInteractorProvider = lookupDevicesInteractorProvider;
		this.resourceHelperProvider = resourceHelperProvider;
		this.eventBusProvider = eventBusProvider;
		this.requestHeadersProvider = requestHeadersProvider;
		this.accountInteractorProvider = accountInteractorProvider;
		this.supportEligibilityInteractorProvider = supportEligibilityInteractorProvider;
		this.bottomNavigationInteractorProvider = bottomNavigationInteractorProvider;
		this.loginPresenterProvider = loginPresenterProvider;
		this.subscriberSelectionControllerProvider = subscriberSelectionControllerProvider;
		this.chatEngagementInteractorProvider = chatEngagementInteractorProvider;
		this.datapass2IEInteractorProvider = datapass2IEInteractorProvider;
		this.accountSubscriptionsInteractorProvider = accountSubscriptionsInteractorProvider;
		this.getConfigInteractorProvider = getConfigInteractorProvider;
	}

	/**
	 * Takes the same twenty providers in the same order as the constructor and only forwards them,
	 * so both lists must be changed together.
	 */
	public static PolicyMainPresenterFactory create(
			a_2<EnvironmentsInteractor> environmentsInteractorProvider,
			a_2<GetConfigInteractor> configInteractorProvider,
			a_2<PlatformHelper> platformHelperProvider,
			a_2<AnalyticsTracker> analyticsTrackerProvider,
			a_2<LoginInteractor> loginInteractorProvider,
			a_2<UserInteractor> userInteractorProvider,
			a_2<CartInteractor> cartInteractorProvider,
			a_2<LookupDevicesInteractor> lookupDevicesInteractorProvider,
			a_2<ResourceHelper> resourceHelperProvider,
			a_2<EventBus> eventBusProvider,
			a_2<RequestHeaders> requestHeadersProvider,
			a_2<AccountInteractor> accountInteractorProvider,
			a_2<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
			a_2<BottomNavigationInteractor> bottomNavigationInteractorProvider,
			a_2<LoginPresenter> loginPresenterProvider,
			a_2<SubscriberSelectionController> subscriberSelectionControllerProvider,
			a_2<ChatEngagementInteractor> chatEngagementInteractorProvider,
			a_2<Datapass2IEInteractor> datapass2IEInteractorProvider,
			a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
			a_2<GetConfigInteractor> getConfigInteractorProvider
	) {

		return new PolicyMainPresenterFactory(
				environmentsInteractorProvider,
				configInteractorProvider,
				platformHelperProvider,
				analyticsTrackerProvider,
				loginInteractorProvider,
				userInteractorProvider,
				cartInteractorProvider,
				lookupDevicesInteractorProvider,
				resourceHelperProvider,
				eventBusProvider,
				requestHeadersProvider,
				accountInteractorProvider,
				supportEligibilityInteractorProvider,
				bottomNavigationInteractorProvider,
				loginPresenterProvider,
				subscriberSelectionControllerProvider,
				chatEngagementInteractorProvider,
				datapass2IEInteractorProvider,
				accountSubscriptionsInteractorProvider,
				getConfigInteractorProvider);
	}


	/**
	 * Only the two constructor dependencies are passed here; every other dependency is set
	 * afterwards by get().
	 */
	public static LocationPolicyPresenter newLocationPolicyPresenter(EnvironmentsInteractor environmentsInteractor,
																  GetConfigInteractor configInteractor) {
		return new LocationPolicyPresenter(environmentsInteractor, configInteractor);
	}

	/**
	 * Every call builds a new presenter. It pulls a value from each provider: first the two
	 * constructor arguments, then one per setter, in field order.
	 */
	@Override
	public LocationPolicyPresenter get() {
		LocationPolicyPresenter instance = newLocationPolicyPresenter(environmentsInteractorProvider.get(), configInteractorProvider.get());
		// The pairing of provider and setter is fixed only by these lines, not by the setter
		// names. Check PresenterInjector before moving or changing any line.
		PresenterInjector.setDeviceNotifier(instance, platformHelperProvider.get());
		PresenterInjector.setConfigProvider(instance, analyticsTrackerProvider.get());
		PresenterInjector.setLoginInteractor(instance, loginInteractorProvider.get());
		PresenterInjector.setUserInteractor(instance, userInteractorProvider.get());
		PresenterInjector.setCartInteractor(instance, cartInteractorProvider.get());
		PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractorProvider.get());
		PresenterInjector.setPresentationHelper(instance, resourceHelperProvider.get());
		PresenterInjector.setSessionStore(instance, eventBusProvider.get());
		PresenterInjector.setAnalyticsTracker(instance, requestHeadersProvider.get());
		PresenterInjector.setAccountInteractor(instance, accountInteractorProvider.get());
		PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityInteractorProvider.get());
		PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationInteractorProvider.get());
		PresenterInjector.setLoginCallbacks(instance, loginPresenterProvider.get());
		PresenterInjector.setNavigator(instance, subscriberSelectionControllerProvider.get());
		PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractorProvider.get());
		PresenterInjector.setDatapassInteractor(instance, datapass2IEInteractorProvider.get());
		PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsInteractorProvider.get());
		PresenterInjector.setConfigInteractor(instance, getConfigInteractorProvider.get());
		// Returned only after all eighteen setters have run, so callers never see a partly
		// injected presenter.
		return instance;
	}
}
