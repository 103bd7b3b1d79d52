/*
 * Drives a debug screen for SIM-based authentication. Each public action calls the login or user
 * interactor and then reports back to the attached view. Synchronous actions show a fixed status
 * string. Asynchronous actions first show a progress dialog, then send a text result or error
 * through showMessage. The view is looked up again at every step, because it may be absent when a
 * callback fires. Every Rx subscription goes to addDisposable so its lifetime is tied to the base
 * presenter.
 */
package com.evdaro.app.ui.settings.debug.simAuth;

import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.core.authentication.entities.EAPToken;
import com.evdaro.core.authentication.entities.Oauth;
import com.evdaro.core.authentication.entities.SimAuth;
import com.evdaro.core.authentication.entities.User;

import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class DebugSimAuthPresenter extends BasePresenter<DebugSimAuthPresenter.DebugSimAuthView> {

	@Override
	public void clearViewState() {
		setAnalyticsObject(new PageViewEvent("MySprintApp", "Login", null, "Login", null));
	}

	/**
	 * The clear call runs synchronously, so the view can be told it finished straight after.
	 */
	public void clearLogInOauth() {
		getLoginInteractor().clearLogInOauthData();
		DebugSimAuthView view = getView();
		if (view != null) {
			view.showStatus("COMPLETED");
		}
	}

	public void clearSimAuthOauth() {
		getLoginInteractor().clearSimAuthOauthData();
		DebugSimAuthView view = getView();
		if (view != null) {
			view.showStatus("COMPLETED");
		}
	}

	public void invalidateAccessToken() {
		getLoginInteractor().invalidateAccessToken();
		DebugSimAuthView view = getView();
		if (view != null) {
			view.showStatus("COMPLETED");
		}
	}

	/**
	 * Shows a progress dialog, then prints either the Oauth result or the error through
	 * showMessage.
	 */
	public void simAuthenticate() {
		DebugSimAuthView view = getView();
		if (view != null) {
			AccountView.ViewDefaults.showProgressDialog(view, null, 1, null);
		}
		Disposable disposable = getLoginInteractor().simAuthenticate()
			.subscribe(
				new Consumer<Oauth>() {
					@Override
					public final void accept(Oauth Oauth) {
						showMessage("SimAuth successful\n\n" + Oauth.toString());
					}
				}, new Consumer<Throwable>() {
					@Override
					public final void accept(Throwable throwable) {
						showMessage("SimAuth failed\n\n" + throwable);
					}
				});
		// Without registering the subscription here, it would outlive the presenter's disposal of
		// its other subscriptions.
		addDisposable(disposable);
	}

	/**
	 * Chains two steps: the user is fetched only after SIM authentication emits, and the Oauth
	 * value itself is ignored.
	 */
	public void simAuthenticateAndLoadUser() {
		DebugSimAuthView view = getView();
		if (view != null) {
			AccountView.ViewDefaults.showProgressDialog(view, null, 1, null);
		}
		Disposable disposable = getLoginInteractor().simAuthenticate()
			.flatMap(
				new Function<Oauth, SingleSource<? extends User>>() {
					@Override
					public final SingleSource<? extends User> apply(Oauth oauth) {
						return getUserInteractor().getUser();
					}
				}).subscribe(
				new Consumer<User>() {
					@Override
					public final void accept(User user) {
						showMessage("SimAuth login successful\n\n" + user.toString());
					}
				}, new Consumer<Throwable>() {
					@Override
					public final void accept(Throwable throwable) {
						showMessage("SimAuth login failed\n\n" + throwable);
					}
				});
		addDisposable(disposable);
	}

	/**
	 * Pushes the text to the output area and then asks the view to refresh. Both calls are skipped
	 * if no view is attached when the async result arrives.
	 */
	private void showMessage(String message) {
		DebugSimAuthView view = getView();
		if (view != null) {
			view.showOutput(message);
		}
		// This is the same view, read through its AccountView type to reach refreshContent.
		AccountView view2 = getView();
		if (view2 != null) {
			view2.refreshContent();
		}
	}

	/**
	 * Checks the on-device SDK alone and reports the EAP token and IMSI it returns.
	 */
	public void testSimAuthSdk() {
		DebugSimAuthView view = getView();
		if (view != null) {
			AccountView.ViewDefaults.showProgressDialog(view, null, 1, null);
		}
		Disposable disposable = getLoginInteractor().testSimAuthSDK()
			.subscribe(
				new Consumer<EAPToken>() {
					@Override
					public final void accept(EAPToken eAPToken) {
						showMessage("SimAuth SDK test successful\n\nDeviceToken=" + eAPToken.getEapToken() + "\nIMSI=" + eAPToken.getIMSI());
					}
				}, new Consumer<Throwable>() {
					@Override
					public final void accept(Throwable throwable) {
						showMessage("SimAuth SDK test failed\n\n" + throwable);
					}
				});
		addDisposable(disposable);
	}

	/**
	 * Checks only the server round trip and prints the returned SimAuth object.
	 */
	public void testSimAuthServer() {
		DebugSimAuthView view = getView();
		if (view != null) {
			AccountView.ViewDefaults.showProgressDialog(view, null, 1, null);
		}
		Disposable disposable = getLoginInteractor().testSimAuthServer()
			.subscribe(
				new Consumer<SimAuth>() {
					@Override
					public final void accept(SimAuth simAuth) {
						showMessage("SimAuth server connection successful\n\n" + simAuth.toString());
					}
				}, new Consumer<Throwable>() {
					@Override
					public final void accept(Throwable throwable) {
						showMessage("SimAuth server connection failed\n\n" + throwable);
					}
				});
		addDisposable(disposable);
	}


	/**
	 * Besides the AccountView behaviour, it needs a free-text output area and a short status line.
	 */
	public interface DebugSimAuthView extends AccountView {

		void showOutput(String output);

		void showStatus(String string);

	}
}
