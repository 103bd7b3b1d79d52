/*
 * Static helpers that assign a presenter and an input validator directly into the matching fields
 * of a given ReportIssueActivity instance.
 */
package com.evdaro.app.ui.support.reportissue;

import com.evdaro.app.validation.InputValidator;


public final class ReportIssueActivityMembersInjector {
	public static void injectPresenter(ReportIssueActivity instance, ReportIssuePresenter presenter) {
		instance.presenter = presenter;
	}

	public static void injectNavigator(ReportIssueActivity instance, InputValidator navigator) {
		instance.validator = navigator;
	}
}
