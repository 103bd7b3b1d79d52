/*
 * Assigns the given location-map presenter to the presenter field of a
 * ReportIssueLocationMapActivity.
 */
package com.evdaro.app.ui.support.reportissue;


public final class ReportIssueLocationMapActivityMembersInjector {
	public static void injectPresenter(ReportIssueLocationMapActivity instance,
			ReportIssueLocationMapPresenter presenter) {
		instance.presenter = presenter;
	}
}
