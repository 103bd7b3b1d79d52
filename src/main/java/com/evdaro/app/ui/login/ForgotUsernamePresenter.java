/*
 * Runs a forgot-username screen. It sends the entered e-mail address or phone number to a help use
 * case and reports the result to an attached view. It also loads the signed-in user's details and,
 * for device users, a configured username message. Each request is an RxJava chain whose
 * disposable is handed to the base presenter through addDisposable, and the callbacks that touch
 * the UI re-read the view and do nothing when none is attached. The emailSelected flag is shared
 * by sendUsername, its callbacks and the public getter and setter, and it picks both the analytics
 * label and the success text.
 */
package com.evdaro.app.ui.login;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.validation.FormValidators;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.care.R;
import com.evdaro.core.aem.entities.AEMStringDictionary;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.entities.User;
import com.evdaro.core.authentication.entities.UserInfo;
import com.evdaro.core.authentication.usecases.UserHelpInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class ForgotUsernamePresenter extends BasePresenter<ForgotUsernamePresenter.ForgotUsernameView>
{
	/**
	 * Used only by sendUsername, after the account id is known.
	 */
	private final UserHelpInteractor userHelpInteractor;
	private final GetConfigInteractor configInteractor;
	private final ResourceHelper resources;

	/**
	 * sendUsername sets this to whether the input matches the e-mail pattern; setEmailSelected
	 * and the error path also change it. It picks both the analytics label and the success text.
	 */
	private boolean emailSelected;

	/**
	 * Takes only the three collaborators this screen uses directly; getUserInteractor,
	 * getAnalytics, getView and processGlobalError are read from the base presenter.
	 */
	public ForgotUsernamePresenter(UserHelpInteractor userHelpInteractor, GetConfigInteractor configInteractor, ResourceHelper res) {
		this.userHelpInteractor = userHelpInteractor;
		this.configInteractor = configInteractor;
		this.resources = res;
	}

	/**
	 * The value lasts only until the next sendUsername call, which overwrites it from the input,
	 * or until a failed request resets it to false.
	 */
	public void setEmailSelected(boolean emailSelected) {
		this.emailSelected = emailSelected;
	}

	/**
	 * A null argument fails inside the pattern matcher, after the progress dialog has already been
	 * shown.
	 */
	public void sendUsername(final String phnoEmail) {
		ForgotUsernameView view = getView();
		if (view != null) {
			// The request still goes out when no view is attached; only the dialog is skipped.
			view.showProgressDialog(resources.getString(R.string.progress_message));
		}

		// Input matching the e-mail pattern is sent as an e-mail address, anything else as a phone number
		final UserInfo userInfo;
		// matches() needs the whole input to fit the pattern. Input that fits goes into the second
		// UserInfo slot with emailSelected true; anything else goes into the first slot with
		// emailSelected false, so exactly one slot is filled.
		if (FormValidators.Companion.getEmailPattern().matcher(phnoEmail).matches()) {
			userInfo = new UserInfo(null, phnoEmail);
			emailSelected = true;
		} else {
			userInfo = new UserInfo(phnoEmail, null);
			emailSelected = false;
		}

		// The account id is fetched first and only then passed with userInfo to getUserName, whose
		// completion, not a value, triggers the success callback.
		Disposable subscription = getUserInteractor().getAccountId()
				.flatMapCompletable(new Function<String, CompletableSource>()
				{
					@Override
					public CompletableSource apply(String accountId) {
						return userHelpInteractor.getUserName(accountId, userInfo);
					}
				})
				.subscribe(new Action()
				{
					@Override
					public void run() {
						// Reads the field at completion time, so a setEmailSelected call or a
						// second sendUsername call made while this request runs changes both the
						// label and the message.
						trackSelfServiceComplete(emailSelected ? "Forgot Username Sent Via Email" : "Forgot Username Sent Via Text");


						// The view may have been detached while the request ran, so it is fetched
						// again instead of reusing the one from the start.
						final ForgotUsernameView view1 = getView();
						if (view1 != null) {
							String successMsg;
							if (emailSelected) {
								// The text the user entered is passed unchanged as the single
								// format argument.
								successMsg = String.format(resources.getString(R.string.email_success),
										phnoEmail);
							} else {
								successMsg = String.format(resources.getString(R.string.phno_success),
										phnoEmail);
							}
							view1.showSuccessMessage(successMsg);
						}
					}
				}, new Consumer<Throwable>()
				{
					@Override
					public void accept(Throwable t) {
						// After a failure, isEmailSelected reports false until the next send.
						emailSelected = false;
						// The error is mapped and handed to the base presenter before the progress
						// indicator is hidden.
						processGlobalError(ErrorMapper.toGlobalError(t));
						ForgotUsernameView form = getView();
						if (form != null) {
							form.hideProgress();
						}
					}
				});
		addDisposable(subscription);
	}

	/**
	 * Records a click with the given action name under the fixed "Forgot Username" label and page
	 * name.
	 */
	public void trackActionClick(String action) {
		AnalyticsTracker tracker = getAnalytics();
		AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
		params.put("app.siteSection", "MyCarrierApp");
		params.put("app.siteSubSection", "Login");
		params.put("app.pageNameForOnClick", "MyCarrierApp : Login : Forgot Username");
		tracker.trackAction(action, "Forgot Username", params.build());
	}

	/**
	 * Marks the start of the self-service flow; it differs from trackSelfServiceComplete only in
	 * the selfserviceinitiation key.
	 */
	public void trackPageView(String pageName) {
		AnalyticsTracker tracker = getAnalytics();
		AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
		params.put("app.siteSection", "MyCarrierApp");
		params.put("app.siteSubSection", "Login");
		params.put("app.selfservicetype", "In-App Forgot Username");
		params.put("app.selfserviceinitiation", "1");
		tracker.trackState(pageName, params.build());
	}

	public void trackSelfServiceComplete(String pageName) {
		AnalyticsTracker tracker = getAnalytics();
		AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
		params.put("app.siteSection", "MyCarrierApp");
		params.put("app.siteSubSection", "Login");
		params.put("app.selfservicetype", "In-App Forgot Username");
		params.put("app.selfServiceComplete", "1");
		tracker.trackState(pageName, params.build());
	}

	@Override
	public void clearViewState() {
		// Replaces the page-view analytics object with a fresh Forgot Username event.
		setAnalyticsObject(new PageViewEvent("MyCarrierApp", "Login", null, "Forgot Username", null));
	}

	public void loadUsernameMessage() {
		// Requests the dictionary for the device's current language-country code; a failure raises
		// a global error and leaves the view unchanged.
		Disposable subscription = configInteractor.getAEMStringDictionary(LocaleUtil.getLanguageCountryCode())
				.subscribe(new Consumer<AEMStringDictionary>()
				{
					@Override
					public void accept(AEMStringDictionary aemStringList) {
						ForgotUsernameView userNameView = getView();
						if (userNameView != null) {
							String usernameMessage = aemStringList.getDuUsernameMessage();
							// A missing message is shown as an empty string, never as null.
							userNameView.showUsernameMessage(usernameMessage != null ? usernameMessage : "");
						}
					}
				}, new Consumer<Throwable>()
				{
					@Override
					public void accept(Throwable t) {
						processGlobalError(ErrorMapper.toGlobalError(t));
					}
				});

		addDisposable(subscription);
	}

	public void loadUserDetails() {
		Disposable subscription = getUserInteractor().getUserWithRoleDetails()
				.subscribe(new Consumer<User>()
				{
					@Override
					public void accept(User user) {
						// Device users get a null name, which is later shown as "". Any other role
						// has its username, or "" when absent, passed through
						// ViewTextHelper.maskUserName.
						String userName = user.getActualRole() != User.Role.DEVICE_USER ? ViewTextHelper.maskUserName(user.getUsername() != null ? user.getUsername() : "") : null;
						boolean isDeviceUser = user.getActualRole() == User.Role.DEVICE_USER;

						if (isDeviceUser) {
							// The message request runs alongside the details update and registers
							// its own disposable.
							loadUsernameMessage();
						}

						final ForgotUsernameView userNameView = getView();
						if (userNameView != null) {
							// A missing device-in-hand number is also replaced by "".
							userNameView.showUserDetails(userName != null ? userName : "",
									user.getDeviceInHandMDN() != null ? user.getDeviceInHandMDN() : "",
									isDeviceUser);
						}
					}
				}, new Consumer<Throwable>()
				{
					@Override
					public void accept(Throwable t) {
						processGlobalError(ErrorMapper.toGlobalError(t));
					}
				});

		addDisposable(subscription);
	}

	public boolean isEmailSelected() {
		return emailSelected;
	}

	/**
	 * The screen contract; the showProgressDialog call used by sendUsername is inherited through
	 * AccountView.
	 */
	public interface ForgotUsernameView extends AccountView
	{
		void showUsernameMessage(String usernameMessage);

		void hideProgress();

		void showUserDetails(String userName, String phno, boolean isDeviceUser);

		void showSuccessMessage(String successMsg);
	}
}
