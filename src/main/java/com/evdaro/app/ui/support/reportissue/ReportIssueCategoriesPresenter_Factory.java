/*
 * Static factory that builds a ReportIssueCategoriesPresenter around the given help-categories
 * interactor and wires in nothing else.
 */
package com.evdaro.app.ui.support.reportissue;

import com.evdaro.core.support.usecases.GetSupportHelpCategoriesInteractor;


public final class ReportIssueCategoriesPresenter_Factory {

	public static ReportIssueCategoriesPresenter newInstance(GetSupportHelpCategoriesInteractor getSupportHelpCategoriesInteractor) {
		return new ReportIssueCategoriesPresenter(getSupportHelpCategoriesInteractor);
	}
}
