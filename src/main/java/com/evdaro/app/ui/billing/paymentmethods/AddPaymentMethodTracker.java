/*
 * Sends analytics for the add-payment screen, with Billing always set as the site subsection.
 */
package com.evdaro.app.ui.billing.paymentmethods;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;

public final class AddPaymentMethodTracker extends BasePresenter<AccountView> {

	/**
	 * Has no view state to reset, so nothing is done.
	 */
	@Override
	public void clearViewState() {
	}

	/**
	 * Unlike trackPageView, also records the caller's site section and the page name used for
	 * clicks.
	 */
	public final void trackAction(String actionName, String pageName, String siteSection) {
		AnalyticsTracker analytics = getAnalytics();
		AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
		params.add("app.siteSection", siteSection);
		params.add("app.siteSubSection", "Billing");
		params.add("app.pageNameForOnClick", pageName);
		analytics.trackAction(actionName, pageName, params.build());
	}

	public final void trackPageView(String pageName) {
		AnalyticsTracker analytics = getAnalytics();
		AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
		params.add("app.siteSubSection", "Billing");
		analytics.trackPageView(pageName, params.build());
	}
}
