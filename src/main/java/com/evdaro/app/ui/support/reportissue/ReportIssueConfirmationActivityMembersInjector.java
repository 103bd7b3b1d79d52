/*
 * Assigns the given categories presenter to the presenter field of a
 * ReportIssueConfirmationActivity.
 */
package com.evdaro.app.ui.support.reportissue;


public final class ReportIssueConfirmationActivityMembersInjector {
	public static void injectPresenter(ReportIssueConfirmationActivity instance,
			ReportIssueCategoriesPresenter presenter) {
		instance.presenter = presenter;
	}
}
