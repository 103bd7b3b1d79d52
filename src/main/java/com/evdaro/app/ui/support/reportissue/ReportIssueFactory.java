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
 * Builds a new ReportIssuePresenter on every get() call, calling get() once on each of the twenty
 * held fields per build.
 */
public final class ReportIssueFactory implements e.a.a_2 {

	/**
	 * Several field names do not match the type they hold, so check get() to see which setter each
	 * field feeds.
	 */
	private final e.a.a_2<AccountInteractor> accountProvider;
	private final e.a.a_2<ChatEngagementInteractor> chatEngagementProvider;
	private final e.a.a_2<BottomNavigationInteractor> bottomNavigationProvider;
	private final e.a.a_2<SubscriberSelectionController> viewProvider;
	private final e.a.a_2<app.events.bus.EventBus> previousUsageProvider;
	private final e.a.a_2<ReportissueInteractor> reportIssueProvider;
	private final e.a.a_2<LookupDevicesInteractor> lookupDevicesProvider;
	private final e.a.a_2<AnalyticsTracker> resourceProvider;
	private final e.a.a_2<Datapass2IEInteractor> datapassProvider;
	private final e.a.a_2<ResourceHelper> stringManagerProvider;
	private final e.a.a_2<LoginPresenter> loginViewProvider;
	private final e.a.a_2<LoginInteractor> loginProvider;
	private final e.a.a_2<PlatformHelper> appServiceProvider;
	private final e.a.a_2<SupportEligibilityInteractor> supportEligibilityProvider;
	private final e.a.a_2<GetReportIssueTypesInteractor> reportIssueTypesProvider;
	private final e.a.a_2<GetAccountSubscriptionsInteractor> subscriptionsProvider;
	private final e.a.a_2<CartInteractor> cartProvider;
	private final e.a.a_2<GetConfigInteractor> configProvider;
	private final e.a.a_2<app.network.RequestHeaders> usageProvider;
	private final e.a.a_2<UserInteractor> userProvider;

	/**
	 * The parameter order differs from the field declaration order, and create() must pass
	 * arguments in exactly this order. Most parameter types differ, so most swaps fail to compile,
	 * but any two parameters of the same type would swap silently.
	 */
	public ReportIssueFactory(final e.a.a_2<GetReportIssueTypesInteractor> reportIssueTypesProvider,
	                          final e.a.a_2<ReportissueInteractor> reportIssueProvider,
	                          final e.a.a_2<PlatformHelper> appServiceProvider,
	                          final e.a.a_2<AnalyticsTracker> resourceProvider,
	                          final e.a.a_2<LoginInteractor> loginProvider,
	                          final e.a.a_2<UserInteractor> userProvider,
	                          final e.a.a_2<CartInteractor> cartProvider,
	                          final e.a.a_2<LookupDevicesInteractor> lookupDevicesProvider,
	                          final e.a.a_2<ResourceHelper> stringManagerProvider,
	                          final e.a.a_2<app.events.bus.EventBus> previousUsageProvider,
	                          final e.a.a_2<app.network.RequestHeaders> usageProvider,
	                          final e.a.a_2<AccountInteractor> accountProvider,
	                          final e.a.a_2<SupportEligibilityInteractor> supportEligibilityProvider,
	                          final e.a.a_2<BottomNavigationInteractor> bottomNavigationProvider,
	                          final e.a.a_2<LoginPresenter> loginViewProvider,
	                          final e.a.a_2<SubscriberSelectionController> viewProvider,
	                          final e.a.a_2<ChatEngagementInteractor> chatEngagementProvider,
	                          final e.a.a_2<Datapass2IEInteractor> datapassProvider,
	                          final e.a.a_2<GetAccountSubscriptionsInteractor> subscriptionsProvider,
	                          final e.a.a_2<GetConfigInteractor> configProvider) {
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
	 * Passes its arguments straight through in the constructor's parameter order and adds no
	 * checks of its own.
	 */
	public static ReportIssueFactory create(final e.a.a_2<GetReportIssueTypesInteractor> reportIssueTypesProvider,
	                                        final e.a.a_2<ReportissueInteractor> reportIssueProvider,
	                                        final e.a.a_2<PlatformHelper> appServiceProvider,
	                                        final e.a.a_2<AnalyticsTracker> resourceProvider,
	                                        final e.a.a_2<LoginInteractor> loginProvider,
	                                        final e.a.a_2<UserInteractor> userProvider,
	                                        final e.a.a_2<CartInteractor> cartProvider,
	                                        final e.a.a_2<LookupDevicesInteractor> lookupDevicesProvider,
	                                        final e.a.a_2<ResourceHelper> stringManagerProvider,
	                                        final e.a.a_2<app.events.bus.EventBus> previousUsageProvider,
	                                        final e.a.a_2<app.network.RequestHeaders> usageProvider,
	                                        final e.a.a_2<AccountInteractor> accountProvider,
	                                        final e.a.a_2<SupportEligibilityInteractor> supportEligibilityProvider,
	                                        final e.a.a_2<BottomNavigationInteractor> bottomNavigationProvider,
	                                        final e.a.a_2<LoginPresenter> loginViewProvider,
	                                        final e.a.a_2<SubscriberSelectionController> viewProvider,
	                                        final e.a.a_2<ChatEngagementInteractor> chatEngagementProvider,
	                                        final e.a.a_2<Datapass2IEInteractor> datapassProvider,
	                                        final e.a.a_2<GetAccountSubscriptionsInteractor> subscriptionsProvider,
	                                        final e.a.a_2<GetConfigInteractor> configProvider) {
		return new ReportIssueFactory(reportIssueTypesProvider, reportIssueProvider, appServiceProvider, resourceProvider,
				loginProvider, userProvider, cartProvider, lookupDevicesProvider, stringManagerProvider, previousUsageProvider,
				usageProvider, accountProvider, supportEligibilityProvider, bottomNavigationProvider, loginViewProvider,
				viewProvider, chatEngagementProvider, datapassProvider, subscriptionsProvider, configProvider);
	}

	/**
	 * Takes only the two dependencies the presenter's constructor needs. Every other dependency is
	 * set after construction in get().
	 */
	public static ReportIssuePresenter createReportIssueHelper(final GetReportIssueTypesInteractor reportIssueTypesGetter,
	                                                           final ReportissueInteractor reportIssue)
	{
		return new ReportIssuePresenter(reportIssueTypesGetter, reportIssue);
	}

	@Override
	public ReportIssuePresenter get() {
		// Only these two values are available inside the presenter's constructor. Everything below
		// is assigned afterwards, so constructor code cannot rely on any of it.
		ReportIssuePresenter instance = createReportIssueHelper(reportIssueTypesProvider.get(), reportIssueProvider.get());
		PresenterInjector.setDeviceNotifier(instance, appServiceProvider.get());
		// resourceProvider holds the AnalyticsTracker, and that value goes to setConfigProvider.
		PresenterInjector.setConfigProvider(instance, resourceProvider.get());
		PresenterInjector.setLoginInteractor(instance, loginProvider.get());
		PresenterInjector.setUserInteractor(instance, userProvider.get());
		PresenterInjector.setCartInteractor(instance, cartProvider.get());
		PresenterInjector.setLookupDevicesInteractor(instance, lookupDevicesProvider.get());
		// stringManagerProvider supplies the ResourceHelper passed to setPresentationHelper.
		PresenterInjector.setPresentationHelper(instance, stringManagerProvider.get());
		// previousUsageProvider feeds setSessionStore, while usageProvider, on the next line,
		// feeds setAnalyticsTracker.
		PresenterInjector.setSessionStore(instance, previousUsageProvider.get());
		PresenterInjector.setAnalyticsTracker(instance, usageProvider.get());
		PresenterInjector.setAccountInteractor(instance, accountProvider.get());
		PresenterInjector.setSupportEligibilityInteractor(instance, supportEligibilityProvider.get());
		PresenterInjector.setBottomNavigationInteractor(instance, bottomNavigationProvider.get());
		// loginViewProvider supplies the LoginPresenter used as the login callbacks.
		PresenterInjector.setLoginCallbacks(instance, loginViewProvider.get());
		// viewProvider supplies the SubscriberSelectionController used as the navigator.
		PresenterInjector.setNavigator(instance, viewProvider.get());
		PresenterInjector.setChatEngagementInteractor(instance, chatEngagementProvider.get());
		PresenterInjector.setDatapassInteractor(instance, datapassProvider.get());
		PresenterInjector.setAccountSubscriptionsInteractor(instance, subscriptionsProvider.get());
		PresenterInjector.setConfigInteractor(instance, configProvider.get());

		// Returned only after every setter has run, so callers of get() never receive a partly
		// filled presenter.
		return instance;
	}
}
