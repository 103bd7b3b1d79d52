/*
 * Drives home-screen start-up. checkForceUpdate either opens the update screen or runs
 * autoAuthenticate, which chains SIM auth, a MAG fallback, user, subscription and account loading,
 * analytics and device registration, and a campaign check before telling the view to show home. A
 * failure in that chain after SIM auth lands in handleMagAuthError, which picks a message, icon
 * and view state by GlobalError, while a SIM auth failure is logged and the chain goes on with the
 * oauth it had. handleDeepLink routes a link by account match, login state and role. State is
 * shared through two SharedPreferences stores, the aemConfig field and campaignUpdated, and every
 * view call is guarded because getView() may return null.
 */
package com.evdaro.app.ui.home;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Campaign;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.MobileCore;
import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.analytics.UrlEncoder;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.actions.StartActivityAction;
import com.evdaro.app.billing.GlobalError;
import com.evdaro.app.ui.account.AccountDashboardActivity;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.ui.support.chat.GetMessageService;
import com.evdaro.app.util.AppLogger;
import com.evdaro.app.util.AppUtils;
import com.evdaro.app.util.ForceUpdateChecker;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.care.R;
import com.evdaro.core.account.entities.Account;
import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.aem.entities.AEMConfig;
import com.evdaro.core.aem.entities.ATSTPermission;
import com.evdaro.core.aem.entities.CampaignComponentProperties;
import com.evdaro.core.aem.usecases.ATSTPermissionInteractor;
import com.evdaro.core.aem.usecases.CampaignContentInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.analytics.entities.ReportAction;
import com.evdaro.core.analytics.usecases.AddReportInteractor;
import com.evdaro.core.analytics.usecases.BmwVariableFactoryInteractor;
import com.evdaro.core.authentication.entities.Oauth;
import com.evdaro.core.authentication.entities.User;
import com.evdaro.core.chat.entities.Datapass2IE;
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.Singles;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomePresenter extends BasePresenter<HomePresenter.HomeView> {

	/**
	 * Store this presenter writes to: the cached device MDN and MEID, simAuthLoggedIn, the
	 * do-not-sell setting, campaign_key and datapassToAgent.
	 */
	private final SharedPreferences sharedPreferences;
	/**
	 * Second store, only read here: simAuthLoggedIn, engagementID, agentID and datapassToAgent
	 * come from it.
	 */
	private final SharedPreferences prefs;
	private final ForceUpdateChecker forceUpdateUtil;
	private final LookupEligibilityInteractor lookupEligibilityInteractor;
	private final AddReportInteractor addReportInteractor;
	private final BmwVariableFactoryInteractor bmwVariableFactoryInteractor;
	private final CampaignContentInteractor campaignContentInteractor;
	private final ATSTPermissionInteractor atstPermissionInteractor;
	private final GetConfigInteractor getConfigInteractor;
	/**
	 * Set at the end of each successful autoAuthenticate; it is true only when a campaign key that
	 * differs from the stored one, ignoring case, was just saved.
	 */
	private boolean campaignUpdated;
	/**
	 * Starts as an empty AEMConfig and is replaced only through setAemConfig, which fetchAemConfig
	 * calls; handleMagAuthError reads its streaming conversion URL from here.
	 */
	private AEMConfig aemConfig = new AEMConfig();

	private static final List<User.Role> excludedAccountRoles = Arrays
			.asList(User.Role.ACCOUNT_AUTHORIZED, User.Role.ACCOUNT_OWNER);

	public HomePresenter(SharedPreferences sharedPreferences,
			SharedPreferences prefs,
			ForceUpdateChecker forceUpdateUtil,
			LookupEligibilityInteractor lookupEligibilityInteractor,
			AddReportInteractor addReportInteractor,
			BmwVariableFactoryInteractor bmwVariableFactoryInteractor,
			CampaignContentInteractor campaignContentInteractor,
			ATSTPermissionInteractor atstPermissionInteractor,
			GetConfigInteractor getConfigInteractor) {
		this.sharedPreferences = sharedPreferences;
		this.prefs = prefs;
		this.forceUpdateUtil = forceUpdateUtil;
		this.lookupEligibilityInteractor = lookupEligibilityInteractor;
		this.addReportInteractor = addReportInteractor;
		this.bmwVariableFactoryInteractor = bmwVariableFactoryInteractor;
		this.campaignContentInteractor = campaignContentInteractor;
		this.atstPermissionInteractor = atstPermissionInteractor;
		this.getConfigInteractor = getConfigInteractor;
	}

	/**
	 * Records a start ReportAction; autoAuthenticate calls this only for a user who has a device
	 * MDN and is not logged in.
	 */
	private void reportAppStart() {
		addReportInteractor.addReportAction(buildStartReport());
	}

	/**
	 * Goes through the view's startActivity2 with the content unlock manager and does nothing when
	 * no view is attached; deep links that still need a login use it.
	 */
	private void launchActivity(Class<?> destActivity, Bundle extras) {
		HomeView view = getView();
		if (view != null) {
			view.startActivity2(getContentUnlockManager(), destActivity, extras);
		}
	}

	/**
	 * Loads the config for the current language-country code and stores it in aemConfig as a side
	 * effect, so a later auth error screen can use its URL.
	 */
	private Single<AEMConfig> fetchAemConfig() {
		return getConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode())
				.doOnSuccess(aemConfig -> setAemConfig(aemConfig));
	}

	/**
	 * Chains the user's account id, then the account data, then the type-subtype key; a failure at
	 * any step fails the returned Single.
	 */
	private Single<String> fetchAccountKey() {
		return getUserInteractor().getAccountId()
				.flatMap(it -> getAccountInteractor().getAccountData(it))
				.map(AccountKeyMapper.INSTANCE);
	}

	/**
	 * Example: a view whose intent carries com.evdaro.zone.source gives the id notification; a
	 * missing extra or no view at all gives launcher.
	 */
	private ReportAction buildStartReport() {
		HomeView view = getView();
		String id = (view == null || view.getIntentExtra("com.evdaro.zone.source") == null)
				? "launcher"
				: "notification";
		return (new ReportAction()).setId(id).setAction("start");
	}

	/**
	 * Picks the message, icon and view state for a failure of the main auth chain, reports it to
	 * analytics, logs it, and then shows the retry-or-login screen unless the case is handled
	 * another way.
	 */
	private void handleMagAuthError(GlobalError error) {
		// Uses GlobalError.DEFAULT_ERROR_CODE unless it is blank, in which case the error's string
		// form is used.
		String errCode = StringsKt.isBlank(GlobalError.DEFAULT_ERROR_CODE) ? error.toString() : GlobalError.DEFAULT_ERROR_CODE;
		String errMsg = GlobalError.DEFAULT_ERROR_MESSAGE;
		Drawable drawable = getResourceStringManager().getDrawable(R.drawable.ic_sad_face);
		boolean setLoading = false, handledGlobally = false, isLoginError = false;
		String streamingConversionUrl = "";

		// Any case not listed keeps the default message and the sad-face icon.
		switch (error) {
			case MAG_FAILED:
				errMsg = getResourceStringManager().getString(R.string.home_error_message_mag_fail);
				drawable = getResourceStringManager().getDrawable(R.drawable.ic_mag_fail);
				break;
			case ACCOUNT_CONVERTED:
			case LOCKED_AT_LOGIN:
				// These two cases keep the default message but pass the cached config's conversion
				// URL on to the view.
				streamingConversionUrl = aemConfig.getStreamingConversionUrl();
				drawable = getResourceStringManager().getDrawable(R.drawable.ic_information_circle);
				break;
			case NETWORK_DATA_NOT_AVAILABLE:
				errMsg = getResourceStringManager().getString(R.string.home_error_message_no_network);
				drawable = getResourceStringManager().getDrawable(R.drawable.ic_network_check);
				break;
			// Handed to handleGlobalError, so the retry screen further down is skipped.
			case SERVICE_UNAVAILABLE:
				handleGlobalError(error, true);
				handledGlobally = true;
				break;
			case IN_AIRPLANE_MODE:
				errMsg = getResourceStringManager().getString(R.string.home_error_message_airplane);
				drawable = getResourceStringManager().getDrawable(R.drawable.ic_airplane_mode);
				break;
			// Leaves the view in its loading state instead of showing a retry screen; the message
			// only reaches analytics and the log.
			case MAG_ACCESS_FAILED:
				errMsg = "MAG access failed with 403";
				setLoading = true;
				break;
			default:
				break;
		}

		// Analytics page name: each of the two AUTH-403 codes gets its own title, and every other
		// code is reported as a MAG authentication failure.
		String trimPageName;
		switch (errCode) {
			case "AUTH-403-11":
				trimPageName = "We're Moving Your Account to T-Mobile";
				break;
			case "AUTH-403-12":
				trimPageName = "We've Moved Your Account to T-Mobile";
				break;
			default:
				trimPageName = "Mag Authentication Failure";

		}
		trackLoginError(errCode, errMsg, trimPageName);

		AppLogger.logError("MAGAUTH", "MagAuth Failed: Error message=" + errMsg);

		// The same two codes mark a login error; no break is needed because nothing follows.
		switch (errCode) {
			case "AUTH-403-11":
			case "AUTH-403-12":
				isLoginError = true;
		}

		// Exactly one outcome: loading stays on, nothing more happens because the error was
		// already handled globally, or the retry-or-login view is shown.
		if (setLoading) {
			if (getView() != null) {
				getView().setLoading(true);
			}
		} else if (!handledGlobally) {
			if (getView() != null) {
				getView().showRetryOrLogin(errMsg, drawable, isLoginError, streamingConversionUrl);
			}
		}
	}

	/**
	 * Only logs a SIM auth failure with a chosen message; the view is left unchanged, because
	 * autoAuthenticate carries on with the oauth it already had.
	 */
	private void handleSimAuthError(GlobalError error) {
		String errMsg = GlobalError.DEFAULT_ERROR_MESSAGE;

		switch (error) {
			case NETWORK_DATA_NOT_AVAILABLE:
				errMsg = getResourceStringManager().getString(R.string.home_error_message_no_network);
				break;
			// Passed to handleGlobalError; the log line then still carries the default message.
			case SERVICE_UNAVAILABLE:
				handleGlobalError(error, true);
				break;
			case IN_AIRPLANE_MODE:
				errMsg = getResourceStringManager().getString(R.string.home_error_message_airplane);
				break;
			case SIMAUTH_FAILED:
				errMsg = getResourceStringManager().getString(R.string.home_error_message_mag_fail);
				break;
			case SIMAUTH_ACCESS_FAILED:
				errMsg = "SIMAUTH access failed with 403";
				break;
		}
		AppLogger.logError("SIMAUTH", "handleErrorSimAuth() Error message=" + errMsg);
	}

	/**
	 * True when the account key is missing from the generic campaign exclusion list of the first
	 * permission entry; an empty permission list makes ExclusionFilter throw, and the Single
	 * fails.
	 */
	private Single<Boolean> checkAtstPermissions() {
		Single<List<ATSTPermission>> permissions = atstPermissionInteractor.getATSTPermissions();
		Single<String> accountKey = fetchAccountKey();
		return Single.zip(permissions, accountKey, new ZipFunction<>())
				.map(ExclusionFilter.INSTANCE);
	}

	/**
	 * Logs the device-in-hand MDN and MEID, then caches both and registers the device only when
	 * both are non-empty; for example, an empty MEID skips both caching and registration.
	 */
	private void registerQuv(User simOrMagUser) {
		AppLogger.logDebug("care", "HomeActivityPresenter.class " +
				"registerQUV() SimOrMagMDN:" + simOrMagUser.getDeviceInHandMDN() +
				" SimOrMagMEID:" + simOrMagUser.getDeviceInHandMEID());
		String simMDN = simOrMagUser.getDeviceInHandMDN();
		String simMEID = simOrMagUser.getDeviceInHandMEID();

		if (!(simMDN == null || simMDN.length() == 0) && !(simMEID == null || simMEID.length() == 0)) {
			sharedPreferences
					.edit()
					.putString("funnyPref6Cached", simMDN)
					.putString("funnyPref2Cached", simMEID)
					.apply();
			getContextManager().registerDevice(simMDN, simMEID);
		}
	}

	/**
	 * Sets the tealeaf header to the type and subtype joined with no separator, then tracks the
	 * login; a null credit class is sent as an empty string.
	 */
	private void trackAccountLogin(Account account, AccountSubscription primarySub) {
		getCommonHeaders().setTealeaf(account.getType() + account.getSubtype());
		AnalyticsTracker analyticsTracker = getAnalytics();
		analyticsTracker.trackLogin(account.getType(), account.getSubtype(), account.getId(), primarySub.getId(),
				(account.getCreditClass() != null) ? account.getCreditClass() : "");
	}

	private void sendAdobeUserData(Account account, AccountSubscription primarySub) {
		// The callback's argument goes into the seven-field map under mcid, with cusPushOptStatus
		// as true or false; that map, and then a map holding only the subscriber id, are passed to
		// the two SDK calls, all inside the callback.
		Identity.a((AdobeCallback<String>) mcid -> {
			Map<String, String> data = MapsKt.mapOf(TuplesKt.to("cusBan", account.getId()),
										   TuplesKt.to("cusSubscriberId", primarySub.getId()),
										   TuplesKt.to("cusPtn", primarySub.getPhoneNumber()),
										   TuplesKt.to("pushPlatform", "gcm"),
										   TuplesKt.to("triggerKey", "collectPII"),
										   TuplesKt.to("cusPushOptStatus", String.valueOf(getContextManager().getAreNotificationsEnabled())),
										   TuplesKt.to("mcid", mcid));
			MobileCore.c(data);

			Map<String, String> acData = MapsKt.mapOf(TuplesKt.to("cusSubscriberId", primarySub.getId()));
			Campaign.c(acData);
		});
	}

	/**
	 * Sends the chat datapass only when the engagement id (the stored one, or else the
	 * interactor's async id) is not empty, it has not been sent yet, and the message service is
	 * active.
	 */
	private void sendEngagementId() {
		if (!Intrinsics.areEqual(prefs.getString("engagementID", getChatEngagementInteractor().getAsyncEngagementId()), "")
				&& !prefs.getBoolean("datapassToAgent", false)
				&& GetMessageService.Companion.isActive()) {
			// On completion datapassToAgent is set to true so later calls skip the send; errors
			// are dropped and leave the flag unwritten.
			Disposable associateQUVDisposal = getUserInteractor().getSimOrMagUser()
					.flatMapCompletable(user -> {
						String engagementId = prefs.getString("engagementID", getChatEngagementInteractor().getAsyncEngagementId());
						if (engagementId == null) {
							engagementId = "";
						}
						String agentId = prefs.getString("agentID", "");
						if (agentId == null) {
							agentId = "";
						}
						String accountId = user.getAccountId();
						String deviceId = AppUtils.getDeviceId();
						String uniqueId = AppUtils.Companion.getUniqueId();
						String userId = user.getId();
						// A null account id, unique id or user id becomes an empty string before
						// the datapass is built.
						return getDatapass2IEInteractor().sendDataPass(new Datapass2IE(
								engagementId,
								agentId,
								accountId != null ? accountId : "",
								Datapass2IE.Datapass2IEAuthTypeEnum.DEVICE,
								deviceId,
								uniqueId != null ? uniqueId : "",
								userId != null ? userId : ""
						));
					})
					.subscribe(() -> sharedPreferences.edit()
							.putBoolean("datapassToAgent", true)
							.apply(), IgnoreErrorConsumer.INSTANCE
					);
			addDisposable(associateQUVDisposal);
		}
	}

	/**
	 * The steps run in order on one Single, and each needs the result of the step before it; any
	 * failure after the SIM auth step, including MAG auth, user, account, permission or campaign
	 * loading, ends in handleMagAuthError.
	 */
	public final void autoAuthenticate() {
		AppLogger.logDebug("care", "HomeActivityPresenter.class autoAuthenticate()");
		// Show progress, then authenticate: SIM auth first, MAG auth when no oauth results
		if (getView() != null) {
			getView().showProgressDialog("");
		}

		// An empty cache becomes a new Oauth, so toSingle has a value and does not fail.
		Disposable autoAuthenticateSingleDisposal = getLoginInteractor().getOauthData()
				.defaultIfEmpty(new Oauth())
				.toSingle()
				.flatMap(oauth -> {
					Single<Oauth> st = null;
					// checks whether an oauth from a successful SIM auth is cached
					if (oauth.isDefault() || !prefs.getBoolean("simAuthLoggedIn", false)) {
						// NO. oauth not in prefs, so we are starting SIM auth
						AppLogger.logDebug("care", "HomeActivityPresenter.class autoAuthenticate() start SIM auth");
						st = getLoginInteractor().simAuthenticate()
								.onErrorResumeNext(error -> {
									// fails SIM auth
									AppLogger.logDebug("care", "HomeActivityPresenter.class autoAuthenticate() fail SIM auth");
									// clear the cached flag so SIM auth is attempted again
									sharedPreferences.edit().putBoolean("simAuthLoggedIn", false).apply();
									handleSimAuthError(ErrorMapper.map(error));
									return Single.just(oauth);
								});

					} else {
						// YES. oauth in prefs, we should skip sim auth
						st = Single.just(oauth);
					}
					return st;
				})
				.flatMap(oauth -> {
					// Config is fetched only when MAG auth is about to run; a non-default oauth is
					// paired with null so the next step skips it.
					Single<Pair<Oauth, AEMConfig>> r;
					if (oauth.isDefault()) {

						r = Singles.INSTANCE.zip(Single.just(oauth), getConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()));
					} else {
						r = Single.just(new Pair<>(oauth, null));
					}
					return r;
				})
				.flatMap(pair -> {
					Oauth oauth = pair.getFirst();
					AEMConfig aemConfig = pair.getSecond();
					Single<Oauth> magoauth;
					if (oauth.isDefault()) { //if not default we already have oauth from SimAuth
						AppLogger.logDebug("care", "HomeActivityPresenter.class autoAuthenticate() start MAG auth");
						// A missing config or missing URLs are passed as empty strings instead of
						// null.
						magoauth = getLoginInteractor().magAuthenticate(aemConfig != null && aemConfig.getMagPGWSprintUrl() != null ?
										aemConfig.getMagPGWSprintUrl() : "",
								aemConfig != null && aemConfig.getMagPGWTMOUrl() != null ?
										aemConfig.getMagPGWTMOUrl() : "");
					} else {
						// A non-default oauth at this point records SIM auth as done in
						// sharedPreferences.
						sharedPreferences.edit().putBoolean("simAuthLoggedIn", true).apply();
						magoauth = Single.just(oauth);
					}
					return magoauth;
				})
				.flatMap(oauth -> Singles.INSTANCE.zip(
						getUserInteractor().getUser(ViewTextHelper.INSTANCE.readDoNotSellPreference(sharedPreferences)),
						getLoginInteractor().isLoggedIn()
				))
				.doOnSuccess(pair -> {
					// The start report goes out only for a user who is not logged in and has a
					// device MDN; the loaded user's do-not-sell setting is saved in every case.
					if (!pair.getSecond() && (pair.getFirst().getDeviceInHandMDN() != null)) {
						reportAppStart();
					}
					ViewTextHelper.INSTANCE.saveDoNotSellPreference(sharedPreferences, pair.getFirst().getLocalDoNotSellSetting());
				})
				.flatMap(pair -> getUserInteractor().getPrimarySubscription()
						.map(new TripleMapper<>(pair.component1(), pair.component2())))
				.flatMap(triple -> {
					// A null account id is looked up as an empty string.
					String accountId = triple.getFirst().getAccountId();
					return getAccountInteractor().getAccountData(accountId == null ? "" : accountId)
							.map(new AccountPairMapper<>(triple));
				})
				.doOnSuccess(pair -> {
					if (getView() != null) {
						// Status O hides the account status; any other value, including null,
						// shows it.
						getView().showAccountStatus(!Intrinsics.areEqual(pair.getFirst().getAccountStatus(), "O"));
					}
					// These two calls use the account and the primary subscription; registerQuv
					// and the subscriber id use the user from the triple.
					sendAdobeUserData(pair.getFirst(), pair.getSecond().getThird());
					trackAccountLogin(pair.getFirst(), pair.getSecond().getThird());
					registerQuv(pair.getSecond().getFirst());
					UrlEncoder.Companion.saveSubscriberId(pair.getSecond().getFirst().getSecuredSubscriberId());
				})
				.flatMap(it -> Singles.INSTANCE.zip(
						checkAtstPermissions(),
						campaignContentInteractor.getCampaignContent(LocaleUtil.getLanguageCountryCode())
				))
				.subscribe(stuff -> {
					if (getView() != null) {
						getView().refreshContent();
					}
					// When the account is excluded, isNewCampaign stays false and the stored key
					// is left as it is.
					final boolean shouldShowCampaign = stuff.getFirst();
					boolean isNewCampaign = false;
					if (shouldShowCampaign) {
						CampaignComponentProperties campaignProps = stuff.getSecond();
						if (campaignProps != null) {
							// Only the first component's key counts. Example: a stored abc and a
							// new ABC count as the same campaign, while a stored abc and a new xyz
							// mark a new campaign and save xyz.
							String campaignKey = campaignProps.getComponents().get(0).getKey();
							campaignKey = campaignKey != null ? campaignKey : "";
							if (!(campaignKey == null || (campaignKey.length() == 0))) {
								if (!StringsKt.equals(campaignKey, this.sharedPreferences.getString("campaign_key", ""), true)) {
									isNewCampaign = true;
									sharedPreferences.edit().putString("campaign_key", campaignKey).apply();
								}
							}
						}
					}

					// Overwritten on every success, so a run with no new campaign resets it to
					// false.
					campaignUpdated = isNewCampaign;
					if (getView() != null) {
						getView().showHome();
					}
					// Runs after home is shown, once on each successful authentication.
					sendEngagementId();
				}, throwable -> {
					AppLogger.logDebug("care", "HomeActivityPresenter.class autoAuthenticate() error");
					// Also reached when user, account, permission or campaign loading fails, not
					// only when MAG auth fails.
					handleMagAuthError(ErrorMapper.map(throwable));
				});
		addDisposable(autoAuthenticateSingleDisposal);
	}

	public final void clearUpgradeEligibilityCache() {
		lookupEligibilityInteractor.clearUpgradeEligibilityCache();
	}

	public final boolean isCampaignUpdated() {
		return campaignUpdated;
	}

	/**
	 * Resets the page-view analytics object to the login page.
	 */
	@Override
	public void clearViewState() {
		setAnalyticsObject(new PageViewEvent("MySprintApp", "Login", null, "Login", null));
	}

	/**
	 * Opens the update screen when an update is required and authenticates otherwise; if the
	 * update check or the config fetch fails, authentication still runs. Report posting starts
	 * right away and does not wait for either.
	 */
	public final void checkForceUpdate() {
		if (getView() != null) {
			getView().showProgressDialog("");
		}

		// The zip fails as soon as either source fails, which sends control to the error branch
		// below.
		Disposable forceUpdateDisposal = Singles.INSTANCE.zip(
				forceUpdateUtil.isUpdateRequired(),
				fetchAemConfig()
		).subscribe(
				pair -> {
					Boolean showForceUpdate = pair.component1();
					if (showForceUpdate) {
						forceUpdateUtil.openUpdateScreen();
					} else {
						autoAuthenticate();
					}
				}, throwable -> {
					AppLogger.logError("amk", "HomeActivityPresenter - Error " + throwable);
					autoAuthenticate();
				}
		);

		addDisposable(forceUpdateDisposal);
		postBmwReports();
	}

	/**
	 * Builds report variables from the context and posts them; subscribeBy takes Kotlin function
	 * types, which is why the lambdas return Unit.
	 */
	public final void postBmwReports() {
		Completable bmwVariableCompletable = bmwVariableFactoryInteractor.createVariables(getResourceStringManager().getContext())
				.flatMapCompletable(bmwVariables -> addReportInteractor.postBmwReport(bmwVariables));

		addDisposable(SubscribersKt.subscribeBy(bmwVariableCompletable,
				// report errors except NoSuchElementException
				(Function1<Throwable, Unit>) throwable -> {
					// Any other error is mapped and passed to processGlobalError with false.
					if (!(throwable instanceof NoSuchElementException)) {
						processGlobalError(ErrorMapper.map(throwable), false);
					}
					return Unit.INSTANCE;
				},
				() -> Unit.INSTANCE));
	}

	/**
	 * Loads the account match, login state and role for the current account id, then opens the
	 * destination, the role fallback or AccountDashboardActivity. Paths that use
	 * createActivityAction also finish this activity, while launchActivity paths, used when a
	 * login is still needed, do not. A load error opens the dashboard and finishes.
	 */
	public final void handleDeepLink(Class<?> destActivity,
						boolean requireAuth,
						boolean requireSameAccountId,
						List<String> accountRoleStatusRequired,
						Class<?> destActivityForRoleNotMatched,
						String analyticsSubsection,
						String analyticsPageName,
						Bundle extras) {
		Disposable deepLinkDisposal = getUserInteractor().getAccountId()
				.flatMap(accountId -> Singles.INSTANCE.zip(
						getUserInteractor().isSimMagUserHasSameAccountId(accountId),
						getLoginInteractor().isLoggedIn(),
						getUserInteractor().getRole()
				))
				.subscribe(
						triple -> {
							Boolean isSameAccount = triple.getFirst();
							Boolean isLoggedIn = triple.getSecond();
							User.Role role = triple.getThird();

							Bundle extraBundle = new Bundle();
							// Set before the caller's extras are merged, so those extras can
							// override from.deeplink.
							extraBundle.putBoolean("from.deeplink", true);
							if (extras != null) {
								extraBundle.putAll(extras);
							}

							// Example: same account, logged in, with role DEVICE_USER fails both
							// this test and the next one, so the third branch opens the role
							// fallback or the dashboard.
							if (requireSameAccountId && isSameAccount && isLoggedIn &&
									(role == User.Role.ACCOUNT_AUTHORIZED || role == User.Role.ACCOUNT_OWNER)) {
								if (getView() != null) {
									StartActivityAction sa = getView().createActivityAction(destActivity, extraBundle);
									if (sa != null) {
										sa.execute();
									}
								}
								if (getView() != null) {
									getView().finishActivity();
								}
							} else if (requireSameAccountId && isSameAccount &&
									(!isLoggedIn || role != User.Role.DEVICE_USER)) {
								// Same account but either not logged in, or logged in with a role
								// that is not device user, authorized or owner: ask for an
								// authorized user through launchActivity.
								extraBundle.putBoolean("account_id_check", true);
								extraBundle.putBoolean("REQUIRED_AUTHORIZED_USER", true);
								// Analytics extras are added only when both the subsection and the
								// page name are non-empty.
								if (analyticsSubsection != null && analyticsSubsection.length() > 0 &&
										(analyticsPageName != null && analyticsPageName.length() > 0)) {
									extraBundle.putString("analytics_subsection", analyticsSubsection);
									extraBundle.putString("analytics_pagename", analyticsPageName);
								}
								launchActivity(destActivity, extraBundle);
							} else if (requireSameAccountId) {
								if (getView() != null) {
									StartActivityAction sa =
											getView().createActivityAction(destActivityForRoleNotMatched == null ?
													AccountDashboardActivity.class : destActivityForRoleNotMatched, extraBundle);
									if (sa != null) {
										sa.execute();
									}
								}
								if (getView() != null) {
									getView().finishActivity();
								}
							} else if (accountRoleStatusRequired != null &&
									!accountRoleStatusRequired.contains(role.name())) {
								// Role name not in the required list and no same-account rule: use
								// the role fallback when one is given, otherwise the dashboard; a
								// null list skips this check.
								if (destActivityForRoleNotMatched != null) {
									if (requireAuth && !isLoggedIn) {
										launchActivity(destActivityForRoleNotMatched, extraBundle);
									} else {
										if (getView() != null) {
											StartActivityAction sa =
													getView().createActivityAction(destActivityForRoleNotMatched, extraBundle);
											if (sa != null) {
												sa.execute();
											}
										}
										if (getView() != null) {
											getView().finishActivity();
										}
									}
								} else {
									if (getView() != null) {
										StartActivityAction sa =
												getView().createActivityAction(AccountDashboardActivity.class, extraBundle);
										if (sa != null) {
											sa.execute();
										}
									}
									if (getView() != null) {
										getView().finishActivity();
									}
								}
							} else {
								// No account or role rule blocks the link: a link that needs a
								// login goes through launchActivity, and any other opens directly
								// and finishes.
								if (requireAuth && !isLoggedIn) {
									launchActivity(destActivity, extraBundle);
								} else {
									if (getView() != null) {
										StartActivityAction sa = getView().createActivityAction(destActivity, extraBundle);
										if (sa != null) {
											sa.execute();
										}
									}
									if (getView() != null) {
										getView().finishActivity();
									}
								}
							}
						}, throwable -> {
							// On a load failure, fall back to the dashboard with no extras and
							// finish.
							throwable.printStackTrace();
							AppLogger.logDebug("jnr", "Error processing deep link. Error=" + throwable);
							HomeView view = getView();
							if (view != null) {
								StartActivityAction sa = view.createActivityAction(
										AccountDashboardActivity.class, null);
								if (sa != null) {
									sa.execute();
								}
							}
							if (getView() != null) {
								getView().finishActivity();
							}
						}
				);
		addDisposable(deepLinkDisposal);
	}

	public final void setAemConfig(AEMConfig aemConfig) {
		this.aemConfig = aemConfig;
	}

	/**
	 * Maps 1 to Push and 2 to 3D Touch; any other value, including 0, is reported as Organic.
	 */
	public final void trackLaunch(int appLaunchType) {
		String appLaunchTypeText = "Organic";
		switch (appLaunchType) {
			case 1:
				appLaunchTypeText = "Push";
				break;
			case 2:
				appLaunchTypeText = "3D Touch";
				break;
		}
		AnalyticsTracker tracker = getAnalytics();
		AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
		params.put("app.siteSection", "MySprintApp");
		params.put("app.siteSubSection", "Launch");
		params.put("app.appLaunchType", appLaunchTypeText);
		params.put("app.pageNameForOnClick", "Launch");
		tracker.trackEvent("Launch", "Launch", params.build());
	}

	/**
	 * Sends a page view for a login error, with pagewithmessage built from the fixed section path
	 * and pageName.
	 */
	public final void trackLoginError(String errorCode, String errorMsg, String pageName) {
		String pagewithmessage = "MySprintApp : Login : " + pageName;
		AnalyticsTracker tracker = getAnalytics();
		AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
		params.put("app.siteSection", "MySprintApp");
		params.put("app.siteSubSection", "Login");
		params.put("app.pagewithmessage", pagewithmessage);
		params.put("app.errorhandling", "1");
		params.put("app.errorcodes", errorCode);
		// Example: a 150-character message is cut to its first 99 characters, and a 99-character
		// one passes unchanged.
		params.put("app.message", errorMsg.substring(
				0, errorMsg.length() >= 100 ? 99 : errorMsg.length())// truncate long messages
		);
		tracker.trackPageView(pageName, params.build());
	}

	/**
	 * Screen contract this presenter drives; it adds to AccountView an intent-extra lookup, an
	 * activity start that takes an unlock manager, the error, home and account-status displays,
	 * and finishing.
	 */
	public interface HomeView extends AccountView {

		String getIntentExtra(String extra);

		void startActivity2(LoginPresenter contentUnlockManager, Class<?> destActivity, Bundle extras);

		/**
		 * In this presenter's calls, isError is true only for the two AUTH-403 codes, and
		 * streamingConversionUrl is empty except for converted or locked accounts.
		 */
		void showRetryOrLogin(String message, Drawable icon, boolean isError, String streamingConversionUrl);

		void showHome();

		void showAccountStatus(boolean show);

		void finishActivity();

		final class DefaultImpls {
			// Default-argument bridge: bit 8 of the mask selects an empty conversion URL
			public static void showRetryOrLogin$default(HomeView view, String message, Drawable icon, boolean isError,
					String streamingConversionUrl, int mask, Object marker) {
				if (marker != null) {
					throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showRetryOrLogin");
				}
				// Example: mask 8 passes an empty URL and mask 0 passes the given one; other bits
				// have no effect here.
				view.showRetryOrLogin(message, icon, isError, (mask & 8) != 0 ? "" : streamingConversionUrl);
			}
		}
	}

}
