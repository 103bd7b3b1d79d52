/*
 * A javax.inject Provider that builds ReportIssueLocationMapPresenter instances. The constructor
 * holds eighteen providers. Each get() call creates a fresh presenter through its no-argument
 * constructor, then resolves every provider once and passes the value to a PresenterInjector
 * setter. The order of the calls in get() decides which setter each provider feeds, not the field
 * names, several of which differ from the type they hold or from the setter that receives them.
 * newInstance only wraps the constructor, and createPresenter returns a bare presenter with none
 * of these values injected.
 */
package com.evdaro.app.ui.support.reportissue;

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
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

import javax.inject.Provider;

public final class ReportIssueLocationMapPresenter_Factory implements Provider {
	/**
	 * Supplies the PlatformHelper that is handed to setDeviceNotifier.
	 */
	private final Provider<PlatformHelper> dataStore;
	private final Provider<AnalyticsTracker> analyticsTracker;
	private final Provider<LoginInteractor> loginInteractor;
	private final Provider<UserInteractor> userInteractor;
	private final Provider<CartInteractor> cartInteractor;
	private final Provider<LookupDevicesInteractor> lookupDevicesInteractor;
	/**
	 * Supplies the ResourceHelper that is handed to setPresentationHelper.
	 */
	private final Provider<ResourceHelper> deviceProvider;
	/**
	 * Supplies the EventBus that is handed to setSessionStore.
	 */
	private final Provider<EventBus> featureFlags;
	private final Provider<RequestHeaders> remoteConfigStore;
	private final Provider<AccountInteractor> accountInteractor;
	private final Provider<SupportEligibilityInteractor> supportEligibilityInteractor;
	private final Provider<BottomNavigationInteractor> bottomNavigationInteractor;
	/**
	 * Supplies the LoginPresenter that is handed to setLoginCallbacks.
	 */
	private final Provider<LoginPresenter> loginNavigator;
	/**
	 * Supplies the SubscriberSelectionController that is handed to setNavigator.
	 */
	private final Provider<SubscriberSelectionController> resourceProvider;
	private final Provider<ChatEngagementInteractor> chatEngagementInteractor;
	private final Provider<Datapass2IEInteractor> datapass2IEInteractor;
	private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor;
	private final Provider<GetConfigInteractor> getConfigInteractor;

	/**
	 * Stores the providers without calling them. Nothing is resolved until get() runs, so each
	 * get() sees whatever the providers return at that moment.
	 */
	public ReportIssueLocationMapPresenter_Factory(Provider<PlatformHelper> dataStore, Provider<AnalyticsTracker> analyticsTracker, Provider<LoginInteractor> loginInteractor, Provider<UserInteractor> userInteractor, Provider<CartInteractor> cartInteractor, Provider<LookupDevicesInteractor> lookupDevicesInteractor, Provider<ResourceHelper> deviceProvider, Provider<EventBus> featureFlags, Provider<RequestHeaders> remoteConfigStore, Provider<AccountInteractor> accountInteractor, Provider<SupportEligibilityInteractor> supportEligibilityInteractor, Provider<BottomNavigationInteractor> bottomNavigationInteractor, Provider<LoginPresenter> loginNavigator, Provider<SubscriberSelectionController> resourceProvider, Provider<ChatEngagementInteractor> chatEngagementInteractor, Provider<Datapass2IEInteractor> datapass2IEInteractor, Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor, Provider<GetConfigInteractor> getConfigInteractor) {
		this.dataStore = dataStore;
		this.analyticsTracker = analyticsTracker;
		this.loginInteractor = loginInteractor;
		this.userInteractor = userInteractor;
		this.cartInteractor = cartInteractor;
		this.lookupDevicesInteractor = lookupDevicesInteractor;
		this.deviceProvider = deviceProvider;
		this.featureFlags = featureFlags;
		this.remoteConfigStore = remoteConfigStore;
		this.accountInteractor = accountInteractor;
		this.supportEligibilityInteractor = supportEligibilityInteractor;
		this.bottomNavigationInteractor = bottomNavigationInteractor;
		this.loginNavigator = loginNavigator;
		this.resourceProvider = resourceProvider;
		this.chatEngagementInteractor = chatEngagementInteractor;
		this.datapass2IEInteractor = datapass2IEInteractor;
		this.accountSubscriptionsInteractor = accountSubscriptionsInteractor;
		this.getConfigInteractor = getConfigInteractor;
	}

	/**
	 * Static wrapper over the constructor, taking the same eighteen parameters in the same order.
	 */
	public static ReportIssueLocationMapPresenter_Factory newInstance(Provider<PlatformHelper> dataStore, Provider<AnalyticsTracker> analyticsTracker, Provider<LoginInteractor> loginInteractor, Provider<UserInteractor> userInteractor, Provider<CartInteractor> cartInteractor, Provider<LookupDevicesInteractor> lookupDevicesInteractor, Provider<ResourceHelper> deviceProvider, Provider<EventBus> featureFlags, Provider<RequestHeaders> remoteConfigStore, Provider<AccountInteractor> accountInteractor, Provider<SupportEligibilityInteractor> supportEligibilityInteractor, Provider<BottomNavigationInteractor> bottomNavigationInteractor, Provider<LoginPresenter> loginNavigator, Provider<SubscriberSelectionController> resourceProvider, Provider<ChatEngagementInteractor> chatEngagementInteractor, Provider<Datapass2IEInteractor> datapass2IEInteractor, Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor, Provider<GetConfigInteractor> getConfigInteractor) {
		return new ReportIssueLocationMapPresenter_Factory(dataStore, analyticsTracker, loginInteractor, userInteractor, cartInteractor, lookupDevicesInteractor, deviceProvider, featureFlags, remoteConfigStore, accountInteractor, supportEligibilityInteractor, bottomNavigationInteractor, loginNavigator, resourceProvider, chatEngagementInteractor, datapass2IEInteractor, accountSubscriptionsInteractor, getConfigInteractor);
	}

	/**
	 * Creates a presenter with no dependencies set; only get() fills them in.
	 */
	public static ReportIssueLocationMapPresenter createPresenter() {
		return new ReportIssueLocationMapPresenter();
	}

	/**
	 * The class implements the raw Provider type, and this override narrows the return type to the
	 * presenter.
	 */
	@Override
	public ReportIssueLocationMapPresenter get() {
		// A new presenter is made on every call and nothing is cached, so a caller that needs one
		// shared instance has to keep it.
		ReportIssueLocationMapPresenter instance = createPresenter();
		// Each line resolves one provider and injects its value; the provider get() calls happen
		// in this order every time this method runs.
		PresenterInjector.setDeviceNotifier(instance, dataStore.get());
		// The AnalyticsTracker provider feeds setConfigProvider here, not setAnalyticsTracker.
		PresenterInjector.setConfigProvider(instance, analyticsTracker.get());
		PresenterInjector.setLoginInteractor(instance, loginInteractor.get());
		PresenterInjector.setUserInteractor(instance, userInteractor.get());
		PresenterInjector.setCartInteractor(instance, cartInteractor.get());
		PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesInteractor.get());
		PresenterInjector.setPresentationHelper(instance, deviceProvider.get());
		PresenterInjector.setSessionStore(instance, featureFlags.get());
		// setAnalyticsTracker receives the RequestHeaders resolved from the field named
		// remoteConfigStore.
		PresenterInjector.setAnalyticsTracker(instance, remoteConfigStore.get());
		PresenterInjector.setAccountInteractor(instance, accountInteractor.get());
		PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityInteractor.get());
		PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationInteractor.get());
		PresenterInjector.setLoginCallbacks(instance, loginNavigator.get());
		PresenterInjector.setNavigator(instance, resourceProvider.get());
		PresenterInjector.setChatEngagementInteractor(instance, chatEngagementInteractor.get());
		PresenterInjector.setDatapassInteractor(instance, datapass2IEInteractor.get());
		PresenterInjector.setAccountSubscriptionsInteractor(instance, accountSubscriptionsInteractor.get());
		PresenterInjector.setConfigInteractor(instance, getConfigInteractor.get());
		// The presenter is returned only after all eighteen setters have been applied.
		return instance;
	}
}
