/*
 * Drives the Express Pay billing screen. loadExpressPay tracks a page view, then asks the user
 * interactor whether Express Pay is supported. A supported result shows one item that opens
 * EnterCardInfoActivity. An unsupported result shows one item with no action and an error label,
 * and a failure goes to the global error handler. The view may be detached at any step, so each
 * view call is null-checked and skipped when it is missing.
 */
package com.evdaro.app.ui.billing;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BaseNavigationPresenter;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.billing.expresspay.EnterCardInfoActivity;
import com.evdaro.app.ui.billing.expresspay.items.ExpressPayItem;
import com.evdaro.app.util.AppLogger;
import com.evdaro.care.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;

/**
 * Billing Express Pay presenter class for Billing View
 */
public final class ExpressBillingPresenter extends BaseNavigationPresenter<ExpressBillingPresenter.ExpressBillingView> {


	public interface ExpressBillingView extends BaseNavigationPresenter.NavigationView {

		void showItems(@NotNull List<? extends ListItem> items);
	}

	private final void checkExpressPaySupport() {
		ExpressBillingView view = getView();
		if (view != null) {
			// The progress dialog is shown with an empty message before the asynchronous check
			// starts.
			view.showProgressDialog("");
		}

		Disposable disposable = getUserInteractor().isSupportedATST()
			.subscribe(new Consumer<Boolean>() {
				@Override
				public final void accept(Boolean it) {
					if (it) {
						showMakePaymentScreen();
					} else {
						showErrorMessage(getResourceStringManager().getString(R.string.express_pay_unsupported_label));
					}

				}
			}, new Consumer<Throwable>() {
				@Override
				public final void accept(Throwable error) {
					AppLogger.logError("Care", "BillingLayoutPresenter.class init() error:" + error);
					// In the Kotlin default-argument helper, mask 2 selects the default for the
					// flag parameter, so the false passed here is not the value used.
					BasePresenter.processGlobalError$default(ExpressBillingPresenter.this, ErrorMapper.map(error), false, 2, null);
				}
			});

		// Registering the subscription lets the presenter dispose of it together with its other
		// work.
		addDisposable(disposable);
	}

	private final void showMakePaymentScreen() {
		ExpressBillingView view = getView();
		if (view != null) {
			view.refreshContent();
		}

		view = getView();
		if (view != null) {
			ExpressBillingView currentView = getView();
			// The action is null if the view detached between the two lookups.
			ClickAction action = currentView != null ? AccountView.ViewDefaults.makeActivityAction(currentView, EnterCardInfoActivity.class, null, 2, null) : null;
			String label = getResourceStringManager().getString(R.string.express_pay_make_payment_label);
			view.showItems(CollectionsKt.listOf(new ExpressPayItem(action, label)));
		}

	}

	private final void showErrorMessage(String message) {
		ExpressBillingView view = getView();
		if (view != null) {
			view.refreshContent();
		}

		view = getView();
		if (view != null) {
			// A null action leaves the error item without anything to open.
			view.showItems(CollectionsKt.listOf(new ExpressPayItem(null, message)));
		}

	}

	public final void loadExpressPay() {
		this.trackPageView("Express Pay", "Billing");
		this.checkExpressPaySupport();
	}

	public final void trackPageView(@NotNull String pageName, @NotNull String subSection) {
		AnalyticsTracker analytics = this.getAnalytics();
		AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
		params.put("app.siteSubSection", subSection);
		// The page URL parameter holds the presenter's class name, not a web address.
		String name = ExpressBillingPresenter.class.getName();
		params.put("app.pageURL", name);
		analytics.trackPage(pageName, params.build());
	}

	@Override
	public void clearViewState() {
		// Clearing view state resets the analytics object to a new Bill Summary page event.
		this.setAnalyticsObject(new PageViewEvent("ExampleCarrierApp", "Billing", null, "Bill Summary", null));
	}
}
