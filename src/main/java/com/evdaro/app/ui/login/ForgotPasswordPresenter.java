/*
 * Drives the forgot-password flow in three steps. loadUsername shows either the signed-in user's
 * username or a configured help message. validateUsername checks a typed username against the
 * account, keeps the returned transaction ID and shows the password rules and form. resetPassword
 * then saves the new password under that transaction ID. The calls must come in that order, or the
 * save is sent with an empty transaction ID. Failures update the view, record which page failed in
 * pageName for clearViewState, and go to processGlobalError. Every view access re-reads getView()
 * and skips the call when no view is attached.
 */
package com.evdaro.app.ui.login;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.care.R;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.entities.NewPassword;
import com.evdaro.core.authentication.entities.TransactionID;
import com.evdaro.core.authentication.entities.User;
import com.evdaro.core.authentication.entities.UserName;
import com.evdaro.core.authentication.usecases.UserHelpInteractor;
import com.evdaro.core.util.LocaleUtil;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;
import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * A presenter for the activity that helps the user to reset a password.
 */
public final class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordPresenter.ForgotPasswordView> {
	public interface ForgotPasswordView extends AccountView {

		/**
		 * Shows the username, or a message that will help the user to identify it.
		 *
		 * @param message     the username or a message
		 * @param showMessage {@code true} if {@code message} is a help message rather than the username
		 */
		void showUsernameMessage(String message, boolean showMessage);

		void showPasswordResetSuccess();

		void showPasswordForm();

		void showPasswordRules(String message);

		void showUsernameError();

		void showPasswordResetError();
	}

	private final UserHelpInteractor userHelpInteractor;
	private final GetConfigInteractor configInteractor;
	private final ResourceHelper resourceHelper;

	/**
	 * Written only by validateUsername on success and read by resetPassword, and it is never
	 * cleared, so a later validation overwrites it.
	 */
	private TransactionID transactionId;

	/**
	 * Starts as an empty string and is set to "Reset Password" or "Forgot Password" by the error
	 * handlers. clearViewState uses it as the page name in the analytics event it builds.
	 */
	private String pageName;

	private void setTransactionId(TransactionID transactionId) {
		this.transactionId = transactionId;
	}


	public ForgotPasswordPresenter(
			UserHelpInteractor userHelpInteractor,
			GetConfigInteractor configInteractor,
			ResourceHelper resourceHelper) {
		this.pageName = "";
		Intrinsics.checkNotNullParameter(userHelpInteractor, "userHelpInteractor");
		Intrinsics.checkNotNullParameter(configInteractor, "configInteractor");
		Intrinsics.checkNotNullParameter(resourceHelper, "res");

		this.userHelpInteractor = userHelpInteractor;
		this.configInteractor = configInteractor;
		this.resourceHelper = resourceHelper;
	}


	/**
	 * Emits the configured username help text, or an empty string if none is configured, paired
	 * with true to mark it as a message rather than a username.
	 */
	private Single<Pair<String, Boolean>> getUsernameMessage() {
		return configInteractor.getAEMStringDictionary(LocaleUtil.getLanguageCountryCode())
				.map(man -> TuplesKt.to(Objects.toString(man.getDuUsernameMessage(), ""),
						true));
	}

	/**
	 * Sends a completed self-service event with a fixed set of keys. The caller supplies only the
	 * action name.
	 */
	private void trackSelfServiceComplete(String actionName) {

		final AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
		analyticsParams.put("app.siteSection", "MySprintApp");
		analyticsParams.put("app.siteSubSection", "Login");
		analyticsParams.put("app.pageNameForOnClick", "MySprintApp : Login : Reset Password");
		analyticsParams.put("app.selfservicetype", "In-App Forgot Password");
		analyticsParams.put("app.selfServiceComplete", "1");

		getAnalytics().trackAction(
				actionName,
				"Reset Password",
				analyticsParams.build()
		);
	}


	/**
	 * Loads a username and shows a message that helps to identify it.
	 */
	public void loadUsername() {
		ForgotPasswordView view = getView();
		if (view != null) {
			view.refreshContent();
		}
		// Only account owners and authorized users pass the filter. For example, an owner with
		// username "jdoe" yields ("jdoe", false). Any other role leaves the stream empty, so
		// switchIfEmpty substitutes the dictionary help message paired with true. A missing
		// username becomes "".
		addDisposable(getUserInteractor().getUserWithRoleDetails()
				.filter(user -> user.getActualRole() == User.Role.ACCOUNT_OWNER ||
						user.getActualRole() == User.Role.ACCOUNT_AUTHORIZED)
				.map(user -> TuplesKt.to(Objects.toString(user.getUsername(),
						""),
						false))
				.switchIfEmpty(getUsernameMessage())
				.subscribe(usernameMessage -> {
					ForgotPasswordView view1 = getView();
					if (view1 != null) {
						view1.refreshContent();
					}

					final ForgotPasswordView view2 = getView();
					if (view2 != null) {
						view2.showUsernameMessage(usernameMessage.getFirst(), usernameMessage.getSecond());
					}

				}, it -> processGlobalError(ErrorMapper.toGlobalError(it))));
	}

	/**
	 * Saves a new password for the user.
	 */
	public void resetPassword(String newPassword) {
		Intrinsics.checkNotNullParameter(newPassword, "password");
		ForgotPasswordView view = getView();
		if (view != null) {
			view.showProgressDialog(resourceHelper.getString(R.string.progress_message));
		}

		// A missing transaction ID, for example when validateUsername never succeeded, becomes ""
		// rather than null.
		NewPassword password = new NewPassword(Objects.toString(transactionId != null ? transactionId.getTransactionId() : null, ""), newPassword);

		addDisposable(userHelpInteractor.savePassword(password)
				.subscribe(() -> {
					final ForgotPasswordView view1 = getView();
					if (view1 != null) {
						view1.showPasswordResetSuccess();
					}
					trackSelfServiceComplete("Reset Password Save Clicked");
				}, error -> {
					final ForgotPasswordView view1 = getView();
					if (view1 != null) {
						view1.showPasswordResetError();
					}

					// Set before processGlobalError, so anything that error handling triggers
					// already sees this page name.
					this.pageName = "Reset Password";
					processGlobalError(ErrorMapper.toGlobalError(error));

				}));
	}

	/**
	 * Validates the username and loads a list of rules that a new password must follow.
	 */
	public void validateUsername(String username) {
		Intrinsics.checkNotNullParameter(username, "username");
		ForgotPasswordView view = getView();
		if (view != null) {
			view.showProgressDialog(resourceHelper.getString(R.string.progress_message));
		}
		// Resolves the account ID first, then validates the username against it. The validation
		// result is stored via setTransactionId before the chain switches to the string
		// dictionary, so only the dictionary reaches the success handler. A failure at any step
		// skips the rest and lands in the error branch.
		addDisposable(getUserInteractor().getAccountId()
				.flatMap(it -> userHelpInteractor.validateUserName(it, new UserName(username)))
				.doOnSuccess(this::setTransactionId)
				.flatMap(it -> configInteractor.getAEMStringDictionary(LocaleUtil.getLanguageCountryCode()))
				.subscribe(it -> {
					ForgotPasswordView view1 = getView();
					if (view1 != null) {
						view1.refreshContent();
					}

					final ForgotPasswordView view2 = getView();
					if (view2 != null) {
						view2.showPasswordRules(Objects.toString(it.getPasswordRules(), ""));
					}

					final ForgotPasswordView view3 = getView();
					if (view3 != null) {
						view3.showPasswordForm();
					}
					// Reported only after the rules and form are shown, so a failed validation
					// produces no page view.
					trackPageView("Reset Password");

				}, it -> {
					ForgotPasswordView view1 = getView();
					if (view1 != null) {
						view1.refreshContent();
					}

					final ForgotPasswordView view2 = getView();
					if (view2 != null) {
						view2.showUsernameError();
					}

					this.pageName = "Forgot Password";
					processGlobalError(ErrorMapper.toGlobalError(it));
				}));
	}

	/**
	 * Tracks a click on the forgot-password page using the caller's action name and fixed site
	 * keys.
	 */
	public void trackForgotPasswordClick(String actionName) {
		Intrinsics.checkNotNullParameter(actionName, "actionName");
		AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
		analyticsParams.put("app.siteSection", "MySprintApp");
		analyticsParams.put("app.siteSubSection", "Login");
		analyticsParams.put("app.pageNameForOnClick", "MySprintApp : Login : Forgot Password");
		getAnalytics().trackAction(actionName, "Forgot Password", analyticsParams.build());
	}

	/**
	 * Unlike trackSelfServiceComplete, this marks the start of self-service rather than its
	 * completion.
	 */
	public void trackPageView(String pageName) {
		Intrinsics.checkNotNullParameter(pageName, "pageName");
		AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
		analyticsParams.put("app.siteSection", "MySprintApp");
		analyticsParams.put("app.siteSubSection", "Login");
		analyticsParams.put("app.selfservicetype", "In-App Forgot Password");
		analyticsParams.put("app.selfserviceinitiation", "1");
		getAnalytics().trackPageView(pageName, analyticsParams.build());
	}

	@Override
	public void clearViewState() {
		// Builds a page-view event from fixed section names and the current pageName. That value
		// is "" until one of the error handlers has run.
		setAnalyticsObject(new PageViewEvent("MySprintApp",
				"Login",
				null,
				pageName,
				null));
	}

}
