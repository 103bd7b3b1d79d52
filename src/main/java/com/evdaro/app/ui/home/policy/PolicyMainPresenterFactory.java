/*
 * Builds a fully wired LocationPolicyPresenter each time get() is called. It holds twenty
 * javax.inject providers. Two of them feed the presenter's constructor, and the other eighteen are
 * passed one by one to PresenterInjector setters on the new instance. Callers obtain the factory
 * through create, which forwards its arguments unchanged to the constructor. Nothing is cached
 * between get() calls, so whether two presenters share dependencies depends only on how each
 * provider is bound.
 */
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

import javax.inject.Provider;

/**
 * A factory used to create {@link LocationPolicyPresenter} instances.
 *
 * @see PresenterInjector
 */
public final class PolicyMainPresenterFactory implements Provider<LocationPolicyPresenter> {
	/**
	 * Each field is a provider, not a value, so dependencies are resolved only when get() runs.
	 * This lets the factory exist before the objects it wires are available.
	 */
	private final Provider<EnvironmentsInteractor> environmentsInteractorProvider;
	/**
	 * One of two separate providers of GetConfigInteractor. This one supplies the constructor
	 * argument, and getConfigInteractorProvider supplies the later setConfigInteractor call. They
	 * may be bound to the same or to different instances.
	 */
	private final Provider<GetConfigInteractor> configInteractorProvider;
	private final Provider<PlatformHelper> platformHelperProvider;
	private final Provider<AnalyticsTracker> analyticsTrackerProvider;
	private final Provider<LoginInteractor> loginInteractorProvider;
	private final Provider<UserInteractor> userInteractorProvider;
	private final Provider<CartInteractor> cartInteractorProvider;
	private final Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider;
	private final Provider<ResourceHelper> resourceHelperProvider;
	private final Provider<EventBus> eventBusProvider;
	private final Provider<RequestHeaders> requestHeadersProvider;
	private final Provider<AccountInteractor> accountInteractorProvider;
	private final Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider;
	private final Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider;
	private final Provider<LoginPresenter> loginPresenterProvider;
	private final Provider<SubscriberSelectionController> subscriberSelectionControllerProvider;
	private final Provider<ChatEngagementInteractor> chatEngagementInteractorProvider;
	private final Provider<Datapass2IEInteractor> datapass2IEInteractorProvider;
	private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider;
  	/**
  	 * Because this provider and configInteractorProvider have the same type, swapping the second
  	 * and last arguments of the constructor or of create still compiles. It silently changes which
  	 * provider reaches the constructor and which reaches the setter.
  	 */
  	private final Provider<GetConfigInteractor> getConfigInteractorProvider;


	/**
	 * Stores every provider without calling it and without null checks. A null provider only fails
	 * later, inside get(), with a NullPointerException.
	 */
	public PolicyMainPresenterFactory(
			Provider<EnvironmentsInteractor> environmentsInteractorProvider,
			Provider<GetConfigInteractor> configInteractorProvider,
			Provider<PlatformHelper> platformHelperProvider,
			Provider<AnalyticsTracker> analyticsTrackerProvider,
			Provider<LoginInteractor> loginInteractorProvider,
			Provider<UserInteractor> userInteractorProvider,
			Provider<CartInteractor> cartInteractorProvider,
			Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
			Provider<ResourceHelper> resourceHelperProvider,
			Provider<EventBus> eventBusProvider,
			Provider<RequestHeaders> requestHeadersProvider,
			Provider<AccountInteractor> accountInteractorProvider,
			Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
			Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
			Provider<LoginPresenter> loginPresenterProvider,
			Provider<SubscriberSelectionController> subscriberSelectionControllerProvider,
			Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
			Provider<Datapass2IEInteractor> datapass2IEInteractorProvider,
			Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
			Provider<GetConfigInteractor> getConfigInteractorProvider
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
	 * Static entry point that takes the same twenty providers in the same order and returns a new
	 * factory. The argument order is the only thing that matches providers to fields, so it must
	 * stay aligned with the constructor's parameter list.
	 */
	public static PolicyMainPresenterFactory create(
			Provider<EnvironmentsInteractor> environmentsInteractorProvider,
			Provider<GetConfigInteractor> configInteractorProvider,
			Provider<PlatformHelper> platformHelperProvider,
			Provider<AnalyticsTracker> analyticsTrackerProvider,
			Provider<LoginInteractor> loginInteractorProvider,
			Provider<UserInteractor> userInteractorProvider,
			Provider<CartInteractor> cartInteractorProvider,
			Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
			Provider<ResourceHelper> resourceHelperProvider,
			Provider<EventBus> eventBusProvider,
			Provider<RequestHeaders> requestHeadersProvider,
			Provider<AccountInteractor> accountInteractorProvider,
			Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
			Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
			Provider<LoginPresenter> loginPresenterProvider,
			Provider<SubscriberSelectionController> subscriberSelectionControllerProvider,
			Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
			Provider<Datapass2IEInteractor> datapass2IEInteractorProvider,
			Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractorProvider,
			Provider<GetConfigInteractor> getConfigInteractorProvider
	) {

		// Passes every argument straight through in declaration order. No provider is invoked
		// here.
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
	 * Creates a bare presenter from only its two constructor dependencies. The eighteen
	 * setter-injected members are left unset, so a caller using this directly must wire them
	 * before use.
	 */
	public static LocationPolicyPresenter newLocationPolicyPresenter(EnvironmentsInteractor environmentsInteractor,
																  GetConfigInteractor configInteractor) {
		return new LocationPolicyPresenter(environmentsInteractor, configInteractor);
	}

	/**
	 * Calls get() on every one of the twenty providers exactly once per invocation. Construction
	 * comes first, then the eighteen setter calls in field order, then the instance is returned.
	 */
	@Override
	public LocationPolicyPresenter get() {
		// The environments interactor is fetched before the config interactor, in the order the
		// constructor parameters are declared.
		LocationPolicyPresenter instance = newLocationPolicyPresenter(environmentsInteractorProvider.get(), configInteractorProvider.get());
		// From here on, each line pairs one stored provider with one PresenterInjector setter.
		// Adding a dependency means a new field, constructor and create parameter, and a line
		// here.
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
		// Last setter, fed by the second GetConfigInteractor provider and not the one used for
		// construction.
		PresenterInjector.setConfigInteractor(instance, getConfigInteractorProvider.get());
		// Returned only after every setter has run, so the caller receives a fully wired instance.
		return instance;
	}
}
