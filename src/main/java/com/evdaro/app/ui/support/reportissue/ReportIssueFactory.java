/*
 * Supplies fully wired ReportIssuePresenter instances on demand. The factory holds twenty
 * dependency providers but resolves none of them when it is built. Each call to get() asks every
 * provider for a value once. It passes the report-issue-types and report-issue interactors to the
 * presenter's constructor, then hands the other eighteen values to PresenterInjector setters one
 * at a time before returning the presenter. create() is a static shortcut to the constructor, and
 * createReportIssueHelper() performs the constructor step alone, with no providers involved.
 */
package com.evdaro.app.ui.support.reportissue;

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
import com.evdaro.core.reportissue.usecases.GetReportIssueTypesInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.ReportissueInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;

/**
 * Implements the raw javax.inject.Provider type, so callers typed against the interface see get()
 * as returning Object, even though the override returns ReportIssuePresenter.
 */
public final class ReportIssueFactory implements javax.inject.Provider {

	/**
	 * Only the providers are stored. Their values are fetched inside get(), so each presenter
	 * receives whatever a provider yields at that moment.
	 */
	private final javax.inject.Provider<AccountInteractor> accountProvider;
	private final javax.inject.Provider<ChatEngagementInteractor> chatEngagementProvider;
	private final javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider;
	/**
	 * Supplies the SubscriberSelectionController that get() passes to setNavigator.
	 */
	private final javax.inject.Provider<SubscriberSelectionController> viewProvider;
	/**
	 * Supplies the EventBus that get() passes to setSessionStore.
	 */
	private final javax.inject.Provider<app.events.bus.EventBus> previousUsageProvider;
	private final javax.inject.Provider<ReportissueInteractor> reportIssueProvider;
	private final javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider;
	/**
	 * Supplies the AnalyticsTracker that get() passes to setConfigProvider.
	 */
	private final javax.inject.Provider<AnalyticsTracker> resourceProvider;
	private final javax.inject.Provider<Datapass2IEInteractor> datapassProvider;
	private final javax.inject.Provider<ResourceHelper> stringManagerProvider;
	/**
	 * Supplies the LoginPresenter that get() passes to setLoginCallbacks.
	 */
	private final javax.inject.Provider<LoginPresenter> loginViewProvider;
	private final javax.inject.Provider<LoginInteractor> loginProvider;
	private final javax.inject.Provider<PlatformHelper> appServiceProvider;
	private final javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider;
	/**
	 * Together with reportIssueProvider, the only value passed into the ReportIssuePresenter
	 * constructor; every other value is set afterwards.
	 */
	private final javax.inject.Provider<GetReportIssueTypesInteractor> reportIssueTypesProvider;
	private final javax.inject.Provider<GetAccountSubscriptionsInteractor> subscriptionsProvider;
	private final javax.inject.Provider<CartInteractor> cartProvider;
	private final javax.inject.Provider<GetConfigInteractor> configProvider;
	/**
	 * Supplies the RequestHeaders that get() passes to setAnalyticsTracker.
	 */
	private final javax.inject.Provider<app.network.RequestHeaders> usageProvider;
	private final javax.inject.Provider<UserInteractor> userProvider;

	/**
	 * Parameters come in a different order from the field declarations. Every parameter has a
	 * distinct Provider type, so passing two of them in swapped positions fails to compile rather
	 * than silently mixing up dependencies.
	 */
	public ReportIssueFactory(final javax.inject.Provider<GetReportIssueTypesInteractor> reportIssueTypesProvider,
	                          final javax.inject.Provider<ReportissueInteractor> reportIssueProvider,
	                          final javax.inject.Provider<PlatformHelper> appServiceProvider,
	                          final javax.inject.Provider<AnalyticsTracker> resourceProvider,
	                          final javax.inject.Provider<LoginInteractor> loginProvider,
	                          final javax.inject.Provider<UserInteractor> userProvider,
	                          final javax.inject.Provider<CartInteractor> cartProvider,
	                          final javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider,
	                          final javax.inject.Provider<ResourceHelper> stringManagerProvider,
	                          final javax.inject.Provider<app.events.bus.EventBus> previousUsageProvider,
	                          final javax.inject.Provider<app.network.RequestHeaders> usageProvider,
	                          final javax.inject.Provider<AccountInteractor> accountProvider,
	                          final javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider,
	                          final javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider,
	                          final javax.inject.Provider<LoginPresenter> loginViewProvider,
	                          final javax.inject.Provider<SubscriberSelectionController> viewProvider,
	                          final javax.inject.Provider<ChatEngagementInteractor> chatEngagementProvider,
	                          final javax.inject.Provider<Datapass2IEInteractor> datapassProvider,
	                          final javax.inject.Provider<GetAccountSubscriptionsInteractor> subscriptionsProvider,
	                          final javax.inject.Provider<GetConfigInteractor> configProvider) {
		// Stores references only. No provider's get() is called here, so no dependency is
		// requested from any provider until get() runs on this factory.
		this.accountProvider = accountProvider;
		this.chatEngagementProvider = chatEngagementProvider;
		this.bottomNavigationProvider = bottomNavigationProvider;
		this.viewProvider = viewProvider;
		this.previousUsageProvider = previousUsageProvider;
		this.reportIssueProvider = reportIssueProvider;
		this.lookupDevicesProvider = lookupDevicesProvider;
		this.resourceProvider = resourceProvider;
		this.datapassProvider = datapassProvider;
		this.stringManagerProvider = stringManagerProvider;
		this.loginViewProvider = loginViewProvider;
		this.loginProvider = loginProvider;
		this.appServiceProvider = appServiceProvider;
		this.supportEligibilityProvider = supportEligibilityProvider;
		this.reportIssueTypesProvider = reportIssueTypesProvider;
		this.subscriptionsProvider = subscriptionsProvider;
		this.cartProvider = cartProvider;
		this.configProvider = configProvider;
		this.usageProvider = usageProvider;
		this.userProvider = userProvider;
	}

	/**
	 * Static equivalent of the constructor with the same parameter order. It adds no checks and
	 * returns a new factory on every call.
	 */
	public static ReportIssueFactory create(final javax.inject.Provider<GetReportIssueTypesInteractor> reportIssueTypesProvider,
	                                        final javax.inject.Provider<ReportissueInteractor> reportIssueProvider,
	                                        final javax.inject.Provider<PlatformHelper> appServiceProvider,
	                                        final javax.inject.Provider<AnalyticsTracker> resourceProvider,
	                                        final javax.inject.Provider<LoginInteractor> loginProvider,
	                                        final javax.inject.Provider<UserInteractor> userProvider,
	                                        final javax.inject.Provider<CartInteractor> cartProvider,
	                                        final javax.inject.Provider<LookupDevicesInteractor> lookupDevicesProvider,
	                                        final javax.inject.Provider<ResourceHelper> stringManagerProvider,
	                                        final javax.inject.Provider<app.events.bus.EventBus> previousUsageProvider,
	                                        final javax.inject.Provider<app.network.RequestHeaders> usageProvider,
	                                        final javax.inject.Provider<AccountInteractor> accountProvider,
	                                        final javax.inject.Provider<SupportEligibilityInteractor> supportEligibilityProvider,
	                                        final javax.inject.Provider<BottomNavigationInteractor> bottomNavigationProvider,
	                                        final javax.inject.Provider<LoginPresenter> loginViewProvider,
	                                        final javax.inject.Provider<SubscriberSelectionController> viewProvider,
	                                        final javax.inject.Provider<ChatEngagementInteractor> chatEngagementProvider,
	                                        final javax.inject.Provider<Datapass2IEInteractor> datapassProvider,
	                                        final javax.inject.Provider<GetAccountSubscriptionsInteractor> subscriptionsProvider,
	                                        final javax.inject.Provider<GetConfigInteractor> configProvider) {
		return new ReportIssueFactory(reportIssueTypesProvider, reportIssueProvider, appServiceProvider, resourceProvider,
				loginProvider, userProvider, cartProvider, lookupDevicesProvider, stringManagerProvider, previousUsageProvider,
				usageProvider, accountProvider, supportEligibilityProvider, bottomNavigationProvider, loginViewProvider,
				viewProvider, chatEngagementProvider, datapassProvider, subscriptionsProvider, configProvider);
	}

	/**
	 * Builds the presenter from its two constructor dependencies only. The result has none of the
	 * setter-supplied collaborators that get() adds afterwards.
	 */
	public static ReportIssuePresenter createReportIssueHelper(final GetReportIssueTypesInteractor reportIssueTypesGetter,
	                                                           final ReportissueInteractor reportIssue)
	{
		return new ReportIssuePresenter(reportIssueTypesGetter, reportIssue);
	}

	@Override
	public ReportIssuePresenter get() {
		// Each provider's get() is called exactly once per presenter, in this order: the two
		// constructor dependencies first, then one per setter line below. Two calls to get() yield
		// two separate presenters, which share only those dependencies a provider hands out as the
		// same instance.
		ReportIssuePresenter instance = createReportIssueHelper(reportIssueTypesProvider.get(), reportIssueProvider.get());
		// Setter injection follows construction, so the presenter's constructor cannot rely on any
		// of these eighteen values being present.
		PresenterInjector.setDeviceNotifier(instance, appServiceProvider.get());
		PresenterInjector.setConfigProvider(instance, resourceProvider.get());
		PresenterInjector.setLoginInteractor(instance, loginProvider.get());
		PresenterInjector.setUserInteractor(instance, userProvider.get());
		PresenterInjector.setCartInteractor(instance, cartProvider.get());
		PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesProvider.get());
		PresenterInjector.setPresentationHelper(instance, stringManagerProvider.get());
		PresenterInjector.setSessionStore(instance, previousUsageProvider.get());
		// Which value reaches which setter is decided only by these lines, not by the field names.
		// Here the RequestHeaders from usageProvider goes to setAnalyticsTracker.
		PresenterInjector.setAnalyticsTracker(instance, usageProvider.get());
		PresenterInjector.setAccountInteractor(instance, accountProvider.get());
		PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityProvider.get());
		PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationProvider.get());
		PresenterInjector.setLoginCallbacks(instance, loginViewProvider.get());
		PresenterInjector.setNavigator(instance, viewProvider.get());
		PresenterInjector.setChatEngagementInteractor(instance, chatEngagementProvider.get());
		PresenterInjector.setDatapassInteractor(instance, datapassProvider.get());
		PresenterInjector.setAccountSubscriptionsInteractor(instance, subscriptionsProvider.get());
		PresenterInjector.setConfigInteractor(instance, configProvider.get());

		// Returned only after all eighteen setters have run. An exception from any provider or
		// setter propagates, and no presenter is returned.
		return instance;
	}
}
