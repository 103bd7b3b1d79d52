/*
 * Fetches support help categories for the device's language-country code and turns each into an
 * icon row whose tap opens the category's content page in a web view. The rows go to the attached
 * view under a fixed header row. The view is fetched again wherever it is needed, so work that
 * finishes after it detaches is dropped. The subscription joins the base presenter's disposables,
 * and failures go to the shared global-error handling.
 */
package com.evdaro.app.ui.support.reportissue;

import android.os.Bundle;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.base.viewmodel.IconLabelItem;
import com.evdaro.app.base.viewmodel.ValueItem;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.common.webview.WebViewActivity;
import com.evdaro.care.R;
import com.evdaro.core.support.entities.SupportHelpCategory;
import com.evdaro.core.support.usecases.GetSupportHelpCategoriesInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Presenter for the Report Issue categories suggestions page
 */

public final class ReportIssueCategoriesPresenter extends BasePresenter<ReportIssueCategoriesPresenter.ReportIssueCategoriesView> {

	public interface ReportIssueCategoriesView extends AccountView {

		void showHelpCategories(List<? extends ListItem> helpCategories);
	}

	private final GetSupportHelpCategoriesInteractor helpCategoriesInteractor;

	public ReportIssueCategoriesPresenter(GetSupportHelpCategoriesInteractor getSupportHelpCategoriesInteractor) {
		super();
		helpCategoriesInteractor = getSupportHelpCategoriesInteractor;
	}

	@Override
	public void clearViewState() {
		// Rather than clearing anything, sets the page-view analytics object that describes this
		// help categories page.
		setAnalyticsObject(new PageViewEvent("MySprintApp", "Support", null, "Report An Issue", "Help Categories", null));
	}

	public final void loadHelpCategories() {
		// The single list of categories is split into separate emissions. retry(1) resubscribes
		// once on failure, which requests the categories from the interactor again before an error
		// reaches the error handler.
		Disposable disposable = helpCategoriesInteractor.getHelpCategories(LocaleUtil.getLanguageCountryCode())
				.flatMapObservable(categories -> Observable.fromIterable(categories))
				.retry(1L)
				.map((SupportHelpCategory category) -> {
					// Each row gets its own bundle, captured by its click action, so the title and
					// URL under these keys go to WebViewActivity only when that row is tapped.
					final Bundle bundle = new Bundle();
					bundle.putString("toolbarTitle", category.getCategoryName());
					bundle.putString("destinationPathUrl", category.getContentUrl());

					// Opens the category's content page in a web view
					RunnableAction action = new RunnableAction(() -> {
						// The view is read at tap time, so a tap after the view has detached does
						// nothing.
						AccountView view = getView();
						if (view != null) {
							view.openActivity(WebViewActivity.class, bundle);
						}
						return Unit.INSTANCE;
					});
					int iconId = getResourceStringManager().getIconId(category.getIconName());

					return new IconLabelItem(category.getCategoryName(), iconId, action, null, false, false);
				})
				.toList()
				.subscribe((List<? extends IconLabelItem> list) -> {

					ReportIssueCategoriesView view = getView();
					if(view != null) {
						view.refreshContent();
					}

					// The header row comes first, then the category rows in the order the
					// interactor returned them; an empty category list still shows the header on
					// its own.
					List<ListItem> supportHelpCategories = new ArrayList<>();
					supportHelpCategories.add(new ValueItem(getResourceStringManager().getString(R.string.report_issue_confirmation_navigation_header)));
					supportHelpCategories.addAll(list);

					ReportIssueCategoriesView categoriesView = getView();
					if(categoriesView != null) {
						categoriesView.showHelpCategories(supportHelpCategories);
					}
				}, (Throwable error) -> {
					// Maps the throwable to a global error and calls the Kotlin default-arguments
					// bridge, so any parameter flagged in the mask takes its declared default.
					BasePresenter.processGlobalError$default(this, ErrorMapper.toGlobalError(error), false, 2, null);
				});
		addDisposable(disposable);
	}

	/**
	 * Sends the page name with the given sub-section, and uses this class's fully qualified name
	 * from getName() as the page URL.
	 */
	public final void trackPage(String pageName, String subSection) {
		AnalyticsTracker tracker = getAnalytics();
		AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
		params.add("app.siteSubSection", subSection);
		String name = ReportIssueCategoriesPresenter.class.getName();
		params.add("app.pageURL", name);
		tracker.trackPage(pageName, params.build());
	}
}
