/*
 * Presenter for the change-password screen. It shows a progress dialog, reads the signed-in user's
 * id, and sends a User that holds only the new password to updateUser. On success it records a
 * self-service analytics event and closes the screen. Any failure is mapped to a GlobalError and
 * passed to processGlobalError. The subscription is handed to addDisposable.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.AnalyticsTracker.AnalyticsParams;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.care.R;
import com.evdaro.core.authentication.entities.User;

import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class ChangePasswordPresenter
		extends BasePresenter<ChangePasswordPresenter.ChangePasswordView> {
	/**
	 * Does not reset any view fields; it only sets the page-view analytics object for the Profile
	 * Saved page.
	 */
	@Override
	public void clearViewState() {
		setAnalyticsObject(new PageViewEvent("CarrierPortal", "Profile",
				null, "Profile Saved", null));
	}

	public interface ChangePasswordView extends AccountView {
		void closeScreen();
	}

	/**
	 * Records a completed password self-service under CarrierPortal/Account. Because it is
	 * private, only the success callback of changePassword calls it.
	 */
	private final void trackPasswordUpdateSuccess() {
		AnalyticsTracker tracker = getAnalytics();
		AnalyticsParams params = new AnalyticsParams();
		params.put("app.siteSection", "CarrierPortal");
		params.put("app.siteSubSection", "Account");
		params.put("app.selfServiceComplete", "1");
		params.put("app.selfServiceType", "Password");
		tracker.trackSuccess("Profile Update Success", params.build());
	}

	/**
	 * Records the Change Password action itself, with only the section fields and without the
	 * self-service completion fields.
	 */
	public final void trackChangePassword() {
		AnalyticsTracker tracker = getAnalytics();
		AnalyticsParams params = new AnalyticsParams();
		params.put("app.siteSection", "CarrierPortal");
		params.put("app.siteSubSection", "Account");

		tracker.trackSuccess("Change Password", params.build());
	}

	public final void changePassword(String password) {
		ChangePasswordView view = getView();
		// The view may be detached, so every view access is null-checked; the request still runs
		// when there is no view.
		if (view != null) {
			view.showProgressDialog(
					getResourceStringManager().getString(R.string.progress_message));
		}

		// A fresh User with only the password set is the update payload.
		final User user = new User();
		user.setPassword(password);

		// The id lookup must succeed before updateUser is subscribed. If it fails, the update
		// never starts and the error consumer receives the failure.
		Disposable disposable = getUserInteractor().getUserId()
				.flatMapCompletable(new Function<String, CompletableSource>() {
					@Override
					public final CompletableSource apply(String it) {
						return ChangePasswordPresenter.this.getUserInteractor()
								.updateUser(it, user);
					}
				})
				.subscribe(
						new Action() {
							@Override
							public final void run() {
								// The success event is recorded before the screen closes, even
								// when the view is already gone.
								ChangePasswordPresenter.this.trackPasswordUpdateSuccess();

								ChangePasswordView view = ChangePasswordPresenter.this
										.getView();
								if (view != null) {
									view.closeScreen();
								}
							}
						},
						new Consumer<Throwable>() {
							@Override
							public final void accept(Throwable it) {
								BasePresenter presenter = ChangePasswordPresenter.this;
								// Kotlin default-argument call: mask 2 keeps the default for the flag
								presenter.processGlobalError(
										ErrorMapper.toGlobalError(it), false);
							}
						});

		addDisposable(disposable);
	}
}
