/*
 * Saves or validates a checking account and reports the outcome to the attached view.
 * saveCheckingAccount picks a path by whether the view reports an account on file: with one, it
 * posts the method under the user's account id; without one, it only asks the interactor to
 * validate the details. Both paths show a progress dialog first, fetch the view again in every
 * callback, and register their subscription with the base presenter. The track methods send
 * analytics.
 */
package com.evdaro.app.ui.billing.paymentmethods;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.util.AppLogger;
import com.evdaro.care.R;
import com.evdaro.core.payments.entities.PaymentMethod;
import com.evdaro.core.payments.entities.PaymentMethodPost;
import com.evdaro.core.payments.entities.PaymentMethodValidator;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;

import io.reactivex.SingleSource;

public final class AddPaymentMethodPresenter extends BasePresenter<AddPaymentMethodPresenter.AddPaymentMethodView> {
	public interface AddPaymentMethodView extends AccountView {
		void close();

		void setResult(PaymentMethod paymentAdd);

		boolean hasAccount();

		boolean isPrimary();
	}

	private final PaymentMethodsInteractor interactor;

	private final String logTag;

	public AddPaymentMethodPresenter(PaymentMethodsInteractor paymentMethodsInteractor) {
		super();
		interactor = paymentMethodsInteractor;
		logTag = "AddPaymentMethod";
	}

	@Override
	public void clearViewState() {
		// Resets the page-view analytics object to the ACH add-payment page each time view state
		// is cleared.
		setAnalyticsObject(new PageViewEvent("ExampleMobile", "Billing", null, "Add Payment Method - ACH", null));
	}

	/**
	 * accountNickname must not be null, since its length is read on both paths; returnResult
	 * chooses between handing the saved method back to the view and closing it.
	 */
	public final void saveCheckingAccount(
		String routingNumber, String accountNumber, String accountNickname, final boolean returnResult
	) {
		io.reactivex.disposables.Disposable paymentMethodPost;

		// users with account on file run the first case
		AddPaymentMethodView view = getView();
		// A detached view falls into the validate-only branch.
		if (view != null && view.hasAccount()) {
			final PaymentMethodPost paymentMethod = new PaymentMethodPost();
			paymentMethod.setType(PaymentMethod.TypeEnum.CHECKING_ACCOUNT);
			paymentMethod.setNumber(accountNumber);
			paymentMethod.setRoutingNumber(routingNumber);
			if (accountNickname.length() > 0) {
				paymentMethod.setNickname(accountNickname);
			}
			AddPaymentMethodView primaryView = getView();
			// Defaults to non-primary when no view is attached at this point.
			paymentMethod.setPrimary(primaryView != null ? primaryView.isPrimary() : false);

			AccountView progressView = getView();
			if (progressView != null) {
				progressView.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
			}
			// Resolves the account id first, then posts the method under it; an error from either
			// step reaches the error consumer.
			paymentMethodPost = getUserInteractor().getAccountId().flatMap(new io.reactivex.functions.Function<String, SingleSource<? extends PaymentMethod>>() {
				@Override
				public SingleSource<? extends PaymentMethod> apply(String accountId) {
					// Boolean.TRUE.equals turns a null autopay flag into false.
					return interactor.addPaymentMethod(
						accountId, paymentMethod, Boolean.TRUE.equals(paymentMethod.isAutopay())
					);
				}
			}).subscribe(new io.reactivex.functions.Consumer<PaymentMethod>() {
				@Override
				public void accept(PaymentMethod method) {
					AddPaymentMethodView resultView = getView();
					if (resultView != null) {
						resultView.refreshContent();
					}
					if (returnResult) {
						AddPaymentMethodView target = getView();
						if (target != null) {
							target.setResult(method);
						}
					} else {
						AddPaymentMethodView target = getView();
						if (target != null) {
							target.close();
						}
					}
				}
			}, new io.reactivex.functions.Consumer<Throwable>() {
				@Override
				public void accept(Throwable error) {
					// Maps the failure for global handling, then logs it under the
					// AddPaymentMethod tag.
					processGlobalError(ErrorMapper.map(error));
					AppLogger.logError(logTag, "postPaymentMethod error: " + error);
				}
			});

		}
		// provide ability to validate accountNumber and routingNumber for users w/o an account on file
		else {
			final PaymentMethod paymentValidate = new PaymentMethod();
			paymentValidate.setType(PaymentMethod.TypeEnum.CHECKING_ACCOUNT);
			paymentValidate.setNumber(accountNumber);
			paymentValidate.setRoutingNumber(routingNumber);
			if (accountNickname.length() > 0) {
				paymentValidate.setNickname(accountNickname);
			} else {
				// Builds a default nickname from the last four digits: account 123456789 gives the
				// checking label plus -6789; a number shorter than four, such as 12, is kept whole
				// because Math.max clamps the start at 0.
				paymentValidate.setNickname(getResourceStringManager().getString(R.string.checking) + "-"
						+ accountNumber.substring(Math.max(0, accountNumber.length() - 4)));
			}

			AccountView progressView = getView();
			if (progressView != null) {
				progressView.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
			}
			// Nothing is posted here; the validator result decides whether the unsaved method is
			// returned.
			paymentMethodPost = interactor.validatePaymentMethod(paymentValidate).subscribe(
				new io.reactivex.functions.Consumer<PaymentMethodValidator>() {
					@Override
					public void accept(PaymentMethodValidator validator) {
						AddPaymentMethodView resultView = getView();
						if (resultView != null) {
							resultView.refreshContent();
						}
						// An invalid result only refreshes the view; it neither sets a result nor
						// closes.
						if (validator.isValid()) {
							AddPaymentMethodView target = getView();
							if (target != null) {
								target.setResult(paymentValidate);
							}
						}
					}
				},
				new io.reactivex.functions.Consumer<Throwable>() {
					@Override
					public void accept(Throwable error) {
						processGlobalError(ErrorMapper.map(error));
					}
				}
			);
		}

		// Registers the subscription from whichever branch ran with the base presenter.
		addDisposable(paymentMethodPost);
		// Tracks the save tap on every call, whichever branch ran and whether or not it later
		// succeeds.
		trackSaveLinkAction("Add Payment Method - ACH - Save Link", "Add Payment Method - ACH");
	}

	/**
	 * Sends a click action tagged with the Billing subsection, the page name and a fixed Save Link
	 * widget label.
	 */
	public final void trackSaveLinkAction(String actionTag, String pageName) {
		AnalyticsTracker analytics = getAnalytics();
		AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
		params.add("app.siteSubSection", "Billing");
		params.add("app.pageNameForOnClick", pageName);
		params.add("app.widgetInteraction", "ExampleMobile : Save Link");
		analytics.trackAction(actionTag, pageName, params.build());
	}

	/**
	 * Records a page view whose URL parameter is this class's fully qualified name.
	 */
	public final void trackPageView(String pageName, String subSection) {
		AnalyticsTracker analytics = getAnalytics();
		AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
		params.add("app.siteSubSection", subSection);
		params.add("app.pageURL", AddPaymentMethodPresenter.class.getName());
		analytics.trackPageView(pageName, params.build());
	}
}
