package com.evdaro.app.ui.support.reportissue;

import com.evdaro.app.validation.InputValidator;

import c.MembersInjector;

public final class ReportIssueActivityMembersInjector implements MembersInjector<ReportIssueActivity> {
	public static void injectPresenter(ReportIssueActivity instance, ReportIssuePresenter presenter) {
		instance.presenter = presenter;
	}

	/**
	 * Stores the given InputValidator in the activity's validator field; no null check is made.
	 */
	public static void injectNavigator(ReportIssueActivity instance, InputValidator navigator) {
		instance.validator = navigator;
	}
}
