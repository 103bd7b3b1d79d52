/*
 * Drives the login screen. It loads the AEM config, caches it in aemConfig for button URLs and
 * streaming error URLs, runs the log-in and refresh-login flows through the content unlock
 * manager, and reports success or mapped errors to the LoginView. After an unlock it fetches
 * active chat conversations, stores chat state under SharedPreferences keys, and sends data passes
 * when an engagement id is stored. loadLoginOptions settles forgotUnpwOnly and then builds the
 * three button actions, which read the view and that flag back through the static accessors.
 * Failures go through handleLoginFailure, which sends a failure data pass and tracks analytics
 * before showing the error.
 */
package com.evdaro.app.ui.login;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.events.bus.EventBus;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.billing.GlobalError;
import com.evdaro.app.billing.GlobalErrorHandler;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.util.AppLogger;
import com.evdaro.app.util.AppUtils;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.care.R;
import com.evdaro.core.aem.entities.AEMConfig;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.entities.Oauth;
import com.evdaro.core.authentication.entities.User;
import com.evdaro.core.chat.entities.ChatActiveConversations;
import com.evdaro.core.chat.entities.Datapass2IE;
import com.evdaro.core.chat.usecases.TouchCommerceInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.Singles;
import io.reactivex.ObservableSource;

import retrofit2.HttpException;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.text.StringsKt;

public final class LoginPresenter2 extends BasePresenter<LoginPresenter2.LoginView> {

	//region PRIVATE VARIABLES
	private final SharedPreferences sharedPreferences;
	private final TouchCommerceInteractor touchCommerceInteractor;
	private final GetConfigInteractor configInteractor;
	// Default config until the AEM config has been loaded
	private AEMConfig aemConfig = new AEMConfig();
	private String federalLoginFaqUrl;
	/**
	 * Starts true and is reset to true at each loadLoginOptions call; it becomes false only in
	 * that method's success handler, when the loaded user has AO or AA. Each button action reads
	 * it at click time, not at build time.
	 */
	private boolean forgotUnpwOnly = true;
	//endregion


	//region PRIVATE METHODS

	private Single<ChatActiveConversations> fetchActiveConversations(){

		// Reloads the config into aemConfig first, then zips the login and chat flags. filter
		// yields an empty Maybe unless the user is logged in, chat is enabled and the config
		// enables async chat; flatMapSingle then signals NoSuchElementException, so both callers
		// land in their onErrorResumeNext.
		return fetchAemConfig()
				.flatMap((Function<AEMConfig, SingleSource<? extends Pair<Boolean, Boolean>>>) it -> Singles.INSTANCE.zip(
				isLoggedIn(),
				isChatEnabled()
		))
		.filter(pair -> {
			Boolean isLoggedIn = pair.component1();
			Boolean isChatEnabled = pair.component2();
			return (isLoggedIn && isChatEnabled && aemConfig!=null && aemConfig.getEnableAsyncChat());
		})
		.flatMapSingle((Function<Pair<Boolean, Boolean>, SingleSource<? extends String>>) it ->
			getUserInteractor().getAccountId()
		).flatMap((Function<String, SingleSource<? extends ChatActiveConversations>>) accountId -> {
				AppLogger.logDebug("LoginChat", "account id [" + accountId + "]");
				return getChatEngagementInteractor().getActiveConversations(accountId);
		});

	}


	/**
	 * Requests the config for the current language-country code and stores each successful result
	 * in aemConfig, which handleLoginFailure and configureButtonsActionsIfConfigured read later.
	 */
	private Single<AEMConfig> fetchAemConfig() {
		return configInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode())
				.doOnSuccess(it -> aemConfig = it);
	}

	/**
	 * Login data is cleared at once, before logout; the cart and MAG user caches are cleared only
	 * after logOut succeeds, and then the user is reloaded with the stored do-not-sell preference.
	 */
	private void logOutAndRefreshUser() {
		getLoginInteractor().clearLogInDataSimOrMag();

		final Disposable disposable = getLoginInteractor().logOut()
				.doOnSuccess(b -> {
					getCartInteractor().clearCartCaches();
					getUserInteractor().clearMagUsersCache();
				})
				.flatMap((Function<Boolean, SingleSource<? extends User>>) it -> getUserInteractor().getUser(ViewTextHelper.INSTANCE.readDoNotSellPreference(this.sharedPreferences)))
				.subscribe(user -> {
					getAnalytics().setLoginStatus("not logged-in");
					ViewTextHelper.INSTANCE.saveDoNotSellPreference(sharedPreferences, user.getLocalDoNotSellSetting());
					clearActiveConversations();
					if(!sharedPreferences.getBoolean("syncChat", false)){
						LoginView view = getView();
						if (view != null) {
							view.showEmptyState();
						}
					}
					sendEngagementId();
				}, LogoutErrorLogger.INSTANCE);

		addDisposable(disposable);
	}



	/**
	 * Takes one of two paths. An HTTP 403 is parsed for a server code and may carry a
	 * streaming-conversion URL; any other error is mapped to a GlobalError type that picks the
	 * message. Both paths send the failure data pass and track the error before showing it.
	 */
	private void handleLoginFailure(Throwable error) {
		LoginView view = getView();
		if (view != null) {
			view.hideProgress();
		}
			String errorMessage;
			String pagename = "Login";
			String errorCode = "";
			// Only status 403 takes this path; a 401 HttpException, for example, goes to
			// ErrorMapper below.
			if (error instanceof HttpException && ((HttpException)error).code() == 403) {
				final HttpException he = (HttpException) error;
				GlobalErrorHandler.Companion globalErrorHandler =  GlobalErrorHandler.Companion;
				// When he.response() is null, a null body is passed.
				globalErrorHandler.applyErrorBody(error, he.response() != null?he.response().errorBody():null);
				errorMessage = GlobalError.errorMessage;
				// If GlobalError.errorCode is blank, error.toString() is reported as the code
				// instead.
				errorCode = StringsKt.isBlank(GlobalError.errorCode)?

					error.toString()
					:GlobalError.errorCode;

				// Runs after applyErrorBody because sendLoginFailureDatapass picks its label from
				// GlobalError.errorCode.
				sendLoginFailureDatapass();
				// The page name switches on the raw GlobalError.errorCode, while the URL switch
				// below uses errorCode, which is error.toString() when the code is blank.
				// AUTH-403-11 changes only the page name and gets an empty URL; AUTH-403-13 gets a
				// URL but keeps the Login page name.
				switch (GlobalError.errorCode){
					case "AUTH-403-11":
						pagename = "We're Moving Your Account to ExampleTel";
						break;
					case "AUTH-403-12":
						pagename = "We've Moved Your Account to ExampleTel";
						break;
				}
				trackLoginError(errorCode, errorMessage, pagename);
				String streamingUrl;
				// The URLs come from whatever aemConfig holds, which is the default AEMConfig if
				// no config has loaded yet.
				switch(errorCode){
					case "AUTH-403-12":
						streamingUrl = aemConfig.getStreamingConversionUrl();
						break;
					case "AUTH-403-13":
						streamingUrl = aemConfig.getTfbStreamingConversionUrl();
						break;
					default: streamingUrl = "";
						break;
				}

				view = getView();
				if (view != null) {
					// The streaming flag is true for every 403, even when the URL is empty.
					view.showLoginError(errorMessage, true, streamingUrl, errorCode);
				}
				// Returning here keeps a 403 from being tracked and shown a second time by the
				// mapping path below.
				return;
			}
			GlobalError errorType = ErrorMapper.toGlobalError(error);
			switch (errorType){
				case LOGIN_REQUIRED:
					// Within LOGIN_REQUIRED, MULE-108 and MULE-102 show the server message, and
					// any other code shows the expired-fingerprint string.
					if(kotlin.jvm.internal.Intrinsics.areEqual(GlobalError.errorCode, "MULE-108") || kotlin.jvm.internal.Intrinsics.areEqual(GlobalError.errorCode,"MULE-102"))
						errorMessage = GlobalError.errorMessage;
					else
						errorMessage = getResourceStringManager().getString(R.string.unlock_fingerprint_expired);
					break;
				case DU_LOGIN_NOT_ALLOWED:
					errorMessage = getResourceStringManager().getString(R.string.login_notice);
					// DU_LOGIN_NOT_ALLOWED also logs out and reloads the user in the background,
					// and ACCOUNT_ERROR calls logOutAndGoHome; both show the login notice.
					logOutAndRefreshUser();
					break;
				case ACCOUNT_ERROR:
					logOutAndGoHome();
					errorMessage = getResourceStringManager().getString(R.string.login_notice);
					break;
				case NETWORK_DATA_NOT_AVAILABLE:
					errorMessage = getResourceStringManager().getString(R.string.no_connectivity);
					break;
				case IN_AIRPLANE_MODE:
					errorMessage = getResourceStringManager().getString(R.string.unlock_airplane_mode);
					break;
				default:
					errorMessage = GlobalError.errorMessage;

			}

			// On this path the page name stays Login, and the view gets no streaming flag, URL or
			// code, although analytics still receives the code.
			errorCode = StringsKt.isBlank(GlobalError.errorCode)?
				error.toString()
				:GlobalError.errorCode;
			sendLoginFailureDatapass();
			trackLoginError(errorCode, errorMessage, pagename);
			LoginView loginView = getView();
			if (loginView != null) {
				loginView.showLoginError(errorMessage, false, "", "");
			}
		}

	/**
	 * Uses the stored engagementID, defaulting to the chat interactor's async id, and sends
	 * nothing when it is empty. The agent id falls back to an empty string.
	 */
	private void sendLoginFailureDatapass() {
		String engagementId = sharedPreferences.getString("engagementID" , getChatEngagementInteractor().getAsyncEngagementId());
		if(engagementId == null){
			engagementId = getChatEngagementInteractor().getAsyncEngagementId();
		}
		final String agentId = sharedPreferences.getString("agentID", "") != null ? sharedPreferences.getString("agentID", "") : "";
		if (engagementId.length()>0) {
			Disposable disposable;
			// Only an areEqual match on MULE-108 is labelled invalid credentials. Every other code is
			// reported as a server error.
			if (kotlin.jvm.internal.Intrinsics.areEqual(GlobalError.errorCode, "MULE-108")) {
				disposable = touchCommerceInteractor.sendDataPass(engagementId, agentId, "Sign in Failure-Invalid Credentials")
						.subscribe(() -> { }, e -> AppLogger.logError("LoginChat", "Data pass failed: " + e));
			} else {
				disposable = touchCommerceInteractor.sendDataPass(engagementId, agentId, "Sign in Failure-Server error")
						.subscribe(() -> { }, e -> AppLogger.logError("LoginChat", "Data pass failed: " + e));
			}
			addDisposable(disposable);
		}
	}

	/**
	 * The engagement check comes first, so account and user ids are loaded only when an engagement
	 * exists. The engagement id is read again inside the chain at send time, and a USER-typed
	 * Datapass2IE is sent. Errors are only logged.
	 */
	private void sendAccountDataPassIfEngaged() {
		boolean isEngaged = !TextUtils.isEmpty(sharedPreferences.getString("engagementID", getChatEngagementInteractor().getAsyncEngagementId()));

		if (isEngaged) {
			final Disposable disposable = Singles.INSTANCE.zip(
					getUserInteractor().getAccountId(),
					getUserInteractor().getUserId()
			).flatMapCompletable(pair -> {
				final String accountId = pair.component1();
				final String userId = pair.component2();
				String engagementId = sharedPreferences.getString("engagementID" , getChatEngagementInteractor().getAsyncEngagementId());
				if(engagementId == null){
					engagementId = getChatEngagementInteractor().getAsyncEngagementId();
				}
				final String id = engagementId;
				final String agentId = sharedPreferences.getString("agentID", "") != null ? sharedPreferences.getString("agentID", "") : "";

				return getDatapass2IEInteractor().sendDataPass(new Datapass2IE(
						id,
						agentId,
						accountId,
						Datapass2IE.Datapass2IEAuthTypeEnum.USER,
						AppUtils.getClientDescriptor(),
						AppUtils.DeviceState.getDeviceDescriptor() != null ? AppUtils.DeviceState.getDeviceDescriptor() : "",
						userId
				));
			})
					.subscribe(() -> { }, e -> AppLogger.logError("LoginChat", "Data pass failed: " + e));
			addDisposable(disposable);
		}
	}

	/**
	 * Each action captures the current aemConfig, so its URL is fixed when the buttons are built.
	 * forgotUnpwOnly and the view are read through the static accessors when clicked.
	 */
	private void configureButtonsActionsIfConfigured() {
		AEMConfig config = aemConfig;
			if (config != null) {
				ClickAction forgotUsernameAction = new RunnableAction(new ForgotUsernameAction(config, this));
				ClickAction forgotPasswordAction = new RunnableAction(new ForgotPasswordAction(config, this));
				ClickAction registerAction = new RunnableAction(new RegisterAction(config, this));
				LoginView view = getView();
				if (view != null) {
					view.showLoginButtons(forgotUsernameAction, forgotPasswordAction, registerAction);
				}
			}
		}

	/**
	 * Same engagement check as sendAccountDataPassIfEngaged, but the ids come from
	 * getSimOrMagUser, missing ones become empty strings, and the auth type is DEVICE. It is
	 * called from logOutAndRefreshUser after the user is reloaded.
	 */
	private void sendEngagementId() {
		boolean isEngaged = !TextUtils.isEmpty(sharedPreferences.getString("engagementID", getChatEngagementInteractor().getAsyncEngagementId()));

		if (isEngaged) {
			final Disposable disposable = getUserInteractor().getSimOrMagUser()
					.flatMapCompletable((Function<User, CompletableSource>) it -> {
						String engagementId = sharedPreferences.getString("engagementID" , getChatEngagementInteractor().getAsyncEngagementId());
						if(engagementId == null){
							engagementId = getChatEngagementInteractor().getAsyncEngagementId();
						}
						final String id = engagementId;
						final String agentId = sharedPreferences.getString("agentID", "") != null ? sharedPreferences.getString("agentID", "") : "";
						final String accountId = it.getAccountId() != null ? it.getAccountId() : "";
						final String userId = it.getId() != null ? it.getId() : "";

						return getDatapass2IEInteractor().sendDataPass(new Datapass2IE(
								id,
								agentId,
								accountId,
								Datapass2IE.Datapass2IEAuthTypeEnum.DEVICE,
								AppUtils.getClientDescriptor(),
								AppUtils.DeviceState.getDeviceDescriptor() != null ? AppUtils.DeviceState.getDeviceDescriptor() : "",
								userId
						));
					})
					.subscribe(() -> { }, e -> AppLogger.logError("LoginChat", "Data pass failed: " + e));

			addDisposable(disposable);
		}
	}

	//endregion

	// Accessors used by the login button actions
	static LoginView getView(LoginPresenter2 presenter) {
		return presenter.getView();
	}

	static boolean isForgotUnpwOnly(LoginPresenter2 presenter) {
		return presenter.forgotUnpwOnly;
	}


	public LoginPresenter2(SharedPreferences sharedPreferences, TouchCommerceInteractor touchCommerceInteractor, GetConfigInteractor configInteractor) {
		super();

		this.sharedPreferences = sharedPreferences;
		this.touchCommerceInteractor = touchCommerceInteractor;
		this.configInteractor = configInteractor;
	}

	public final boolean isBiometricsEnabled() {
		return getContentUnlockManager().isBiometricsEnabled();
	}

	public final void clearSessionData() {
		getContentUnlockManager().startUnlock();
	}

	/**
	 * logIn yields (unlock, chat enabled, datapass active). The first value is replaced by
	 * unlock || chatEnabled. A failed conversation fetch resets the chat flags and passes the same
	 * triple on, so the login result does not depend on chat.
	 */
	public final void login(String userName, String password, boolean isBioMetric, boolean fromFederalLogin, boolean enableAnalytics) {
		final Disposable disposable =
		getContentUnlockManager().logIn(userName, password, isBioMetric, fromFederalLogin, enableAnalytics)
				.flatMap((Triple<Boolean, Boolean, Boolean> result) -> {
					final boolean unlockContent = result.component1();
					final boolean isChatEnabled = result.component2();
					final boolean isDatapassActive = result.component3();
					// For example, (false, true, false) becomes (true, true, false), which the
					// subscriber treats as success and shows with the chat flag set.
					final boolean hasContentAccess = unlockContent || isChatEnabled;

					return fetchActiveConversations()
					.flatMap((Function<ChatActiveConversations, SingleSource<? extends Triple<Boolean, Boolean, Boolean>>>) activeConversations -> {
						// isSameAccount is set true only when the conversation fetch succeeds; the
						// error branch below sets it false.
						sharedPreferences.edit().putBoolean("isSameAccount", true).apply();
						final boolean isActiveConversations = !activeConversations.getConversations().isEmpty();
						AppLogger.logDebug("LoginChat", "LoginActivityPresenter - active conversations? [" + isActiveConversations + "]");
						getChatEngagementInteractor().saveNuanceAccessToken(activeConversations.getNuanceAccessToken());
						sharedPreferences.edit().putBoolean("hasActiveConversation", isActiveConversations).apply();

						if (isActiveConversations) {  getEventBus().post(EventBus.BusEvent.CHAT_ACTIVE);}
							return Single.just(new Triple<>(hasContentAccess, isChatEnabled, isDatapassActive));

					}).onErrorResumeNext((Function<Throwable, SingleSource<? extends Triple<Boolean, Boolean, Boolean>>>) it -> {
						sharedPreferences.edit().putBoolean("hasActiveConversation", false).putBoolean("isSameAccount", false).apply();
						return Single.just(new Triple<>(hasContentAccess, isChatEnabled, isDatapassActive));
					});
				})
				.subscribe(result -> {
							final boolean unlockContent = result.component1();
							final boolean isChatEnabled = result.component2();
							final boolean isDatapassActive = result.component3();
							// On success the data pass is sent first, then datapassToAgent is
							// cleared, then the view is told.
							if (unlockContent) {
								sendAccountDataPassIfEngaged();
								sharedPreferences.edit()
										.putBoolean("datapassToAgent", false)
										.apply();
								// Chat-enabled users skip biometric enrollment even when
								// isBioMetric is true.
								if (isChatEnabled) {
									LoginView view = getView();
									if (view != null) {
										view.showLoginSuccess(true, isDatapassActive, true);
									}
								} else if (isBioMetric) {
									LoginView view = getView();
									if (view != null) {
										view.showLoginSuccess(false, isDatapassActive, false);
									}
									LoginView view2 = getView();
									if (view2 != null) {
										view2.clearLoginFields();
									}
									getContentUnlockManager().startEnroll();
								} else {
									LoginView view = getView();
									if (view != null) {
										view.showLoginSuccess(true, isDatapassActive, false);
									}
								}
							} else {
								LoginView view = getView();
								if (view != null) {
									view.showLoginError(getResourceStringManager().getString(R.string.account_not_open_error), false, "", "");
								}
								AppLogger.logError("LoginAccount", "User's account is not open, show error message");
							}
						},
						it -> {
							clearActiveConversations();
							handleLoginFailure(it);
						}

				);
		addDisposable(disposable);
	}

	/**
	 * Refresh-login counterpart of login. Only the pair's first value decides success, and success
	 * reports (true, true, false) to the view whatever the second value is. Unlike login, it never
	 * writes isSameAccount true.
	 */
	public final void unlockContent() {
		final Disposable disposable = getContentUnlockManager().refreshLogin()
				.flatMap((Function<Pair<Boolean, Boolean>, SingleSource<? extends Pair<Boolean, Boolean>>>) pair ->
				fetchActiveConversations()
				.flatMap((Function<ChatActiveConversations, SingleSource<? extends Pair<Boolean, Boolean>>>) activeConversations -> {
					boolean hasConversations = !activeConversations.getConversations().isEmpty();
					// engagementID is removed only after a successful conversation fetch and only
					// while syncChat is unset.
					if(!sharedPreferences.getBoolean("syncChat", false))
						sharedPreferences.edit().remove("engagementID").apply();
					getChatEngagementInteractor().saveNuanceAccessToken(activeConversations.getNuanceAccessToken());
					sharedPreferences.edit().putBoolean("hasActiveConversation", hasConversations).apply();
					if (hasConversations) {
						getEventBus().post(EventBus.BusEvent.CHAT_ACTIVE);
					}

					return Single.just(pair);

				}).onErrorResumeNext((Function<Throwable, SingleSource<? extends Pair<Boolean, Boolean>>>) it -> {
					sharedPreferences.edit().putBoolean("hasActiveConversation", false).putBoolean("isSameAccount", false).apply();

					return Single.just(pair);
				}))
				.subscribe((result) -> {
							if (result.getFirst()) {
								sendAccountDataPassIfEngaged();
								sharedPreferences.edit()
										.putBoolean("datapassToAgent", false)
										.apply();
								LoginView view = getView();
								if (view != null) {
									view.showLoginSuccess(true, true, false);
								}
							} else {
								LoginView view = getView();
								if (view != null) {
									view.showLoginError(getResourceStringManager().getString(R.string.account_not_open_error), false, "", "");
								}
								AppLogger.logError("LoginAccount", "User's account is not open, show error message");
							}
						},
						it -> {
							clearActiveConversations();
							handleLoginFailure(it);
						}
				);
		addDisposable(disposable);
	}

	public final String getPasswordUnlockUrl() {
		return getContentUnlockManager().getLastBiometricsUser();
	}

	public final void initialize(LoginPresenter.LoginView view) {
		getContentUnlockManager().attachView(view);
	}

	public final boolean isFederalLoginAvailable() {
		return getContentUnlockManager().hasBiometricsRefreshToken();
	}

	/**
	 * Resets the flag, then loads and caches the config. When the config disables forgot
	 * username/password, the filter ends the stream empty and onComplete builds the buttons with
	 * the flag still true. Otherwise OAuth data and then the user with role details are loaded, so
	 * the flag can follow the user's roles.
	 */
	public final void loadLoginOptions() {
			forgotUnpwOnly = true;
			final Disposable disposable = configInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode())
					.doOnSuccess(it -> aemConfig = it)
					.toObservable()
					.filter(ForgotUnpwEnabledFilter.INSTANCE)
					.flatMap((Function<AEMConfig, ObservableSource<? extends Oauth>>) it -> getLoginInteractor().getOauthData().toObservable())
					.flatMap((Function<Oauth, ObservableSource<? extends User>>) it -> getUserInteractor().getUserWithRoleDetails().toObservable())
					.subscribe(
							user -> {
								// With no AO and no AA, the flag stays true and the
								// username/password-only message is shown; for example, hasAO
								// false and hasAA true clears the flag instead.
								if (!user.getHasAO() && !user.getHasAA()) {
									forgotUnpwOnly = true;
									LoginView view = getView();
									if (view != null) {
										view.showUnpwOnlyMessage();
									}
								} else if (user.getHasAO() || user.getHasAA()) {
									forgotUnpwOnly = false;
								}
								if (aemConfig != null && !aemConfig.getEnableForgotUnpw()) {
									forgotUnpwOnly = true;
								}
							},
							it -> {
								// On any failure the flag returns to true, and the buttons are
								// still built from whatever aemConfig holds before the error goes
								// through handleLoginFailure.
								forgotUnpwOnly = true;
								configureButtonsActionsIfConfigured();
								handleLoginFailure(it);
							},
							this::configureButtonsActionsIfConfigured
					);

			addDisposable(disposable);
		}

	/**
	 * Caches the config and FAQ URL, then prepares content unlock only when a view is attached and
	 * not active. A config failure prepares unlock unconditionally.
	 */
	public final void loadFederalLoginFaq(final boolean forceUnlock) {
		Disposable disposable = configInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode())
				.subscribe(it -> {
							aemConfig = it;
							federalLoginFaqUrl = it.getFederalLoginFaqUrl();
							final LoginView view = getView();
							if (view != null && !view.isActive()) {
								getContentUnlockManager().prepareContentUnlock(forceUnlock);
							}
						},
						it -> getContentUnlockManager().prepareContentUnlock(forceUnlock)
				);

		addDisposable(disposable);
	}

	/**
	 * Resets the analytics object to the Login page view.
	 */
	@Override
	public void clearViewState() {
		setAnalyticsObject(new PageViewEvent(
				"ExampleCarrierPortal",
				"Login",
				null,
				"Login",
				null
		));
	}

	public final void resetPasswordUnlock() {
		getContentUnlockManager().saveBiometricsLogin();
	}

	public final void startSessionCheck() {
		getContentUnlockManager().stopBiometrics();
	}

	public final void clearEngagementData() {
		getContentUnlockManager().release();
	}

	/**
	 * The message is cut to 99 characters when it has 100 or more: 150 characters gives the first
	 * 99, and 99 characters are kept whole. The tracked state uses the raw pageName, while the
	 * pagewithmessage param carries the prefixed form.
	 */
	public final void trackLoginError(String errorCode, String errorMsg, String pageName) {
		final String pagename = "ExampleCarrierPortal : Login : " + pageName;
		final AnalyticsTracker analytics = getAnalytics();
		final AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
		params.add("app.siteSection", "ExampleCarrierPortal");
		params.add("app.siteSubSection", "Login");
		params.add("app.pagewithmessage", pagename);
		params.add("app.errorhandling", "1");
		params.add("app.errorcodes", errorCode);
		params.add("app.message", errorMsg.substring(0, errorMsg.length() >= 100 ? 99 : errorMsg.length()));
		analytics.trackState(pageName, params.build());

	}

	//region INTERFACES
	public interface LoginView extends AccountView {

		boolean isActive();

		void hideProgress();

		void openForgotPassword(boolean forgotUnpwOnly, String url);

		void openForgotUsername(boolean forgotUnpwOnly, String url);

		void openRegister(boolean forgotUnpwOnly, String url);

		void showLoginButtons(ClickAction forgotUsername, ClickAction forgotPassword, ClickAction register);

		/**
		 * In this presenter, streaming is true only on the HTTP 403 path, and url and code are
		 * empty on every other error.
		 */
		void showLoginError(String errorMessage, boolean streaming, String url, String code);

		void showLoginSuccess(boolean buildMode, boolean dataProvisioned, boolean isChatActive);

		void showUnpwOnlyMessage();

		void clearLoginFields();
	}


	//endregion

}
