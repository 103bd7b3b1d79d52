/*
 * Presenter for the change-PIN screen. loadPinStatus zips two lookups: whether the account profile
 * already holds a non-empty PIN, and whether the in-hand device's number matches a phone
 * subscription. It shows both results, and for a text-capable device it loads the device number
 * into deviceMdn. textMyPin depends on that field: when it is empty a not-text-capable message
 * appears, otherwise an SMS of the security PIN is requested. changePin sends the old and new PIN
 * through updateSecurityInfo. Every subscription is handed to addDisposable.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.AnalyticsTracker.AnalyticsParams;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.billing.GlobalError;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.care.R;
import com.evdaro.core.account.entities.AccountNotificationRequest;
import com.evdaro.core.account.entities.AccountNotificationRequest.NotificationRequest;
import com.evdaro.core.account.entities.AccountNotificationResponse;
import com.evdaro.core.account.entities.AccountProfile;
import com.evdaro.core.account.entities.SecurityInfo;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.authentication.entities.PrimarySubscriber;
import com.evdaro.core.authentication.entities.User;

import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Pair;

public final class ChangePinPresenter extends
		BasePresenter<ChangePinPresenter.ChangePinView> {
	/**
	 * Sets the Change PIN page-view analytics object. Both error paths of textMyPin and
	 * sendPinByText call it before they report.
	 */
	@Override
	public void clearViewState() {
		setAnalyticsObject(new PageViewEvent("CarrierPortal", "Profile",
				null, "Change PIN", null));
	}

	public interface ChangePinView extends AccountView {
		void closeScreen();

		void showPinStatus(boolean pinAlreadySet, boolean deviceTextCapable);

		void showMessage(boolean attention, int title, int message);

		void showContent();

		void showLoading();

		void hideLoading();
	}

	public final void trackPinUpdateSuccess() {
		AnalyticsTracker tracker = getAnalytics();
		AnalyticsParams params = new AnalyticsParams();
		params.put("app.siteSection", "CarrierPortal");
		params.put("app.siteSubSection", "Account");
		params.put("app.selfServiceComplete", "1");
		params.put("app.selfServiceType", "PIN");
		tracker.trackSuccess("Profile Update Success", params.build());
	}

	/**
	 * Zips the account id with the SIM-or-MAG user, then scans the account's subscriptions for the
	 * first whose number equals the device MDN, and emits that subscription's isPhone flag.
	 * Example: with subscriptions X (not a phone) and Y (a phone) and an MDN equal to Y's number,
	 * the result is true. An MDN matching neither gives false through first(false).
	 */
	private Single<Boolean> isDeviceTextCapable() {
		Single<Pair<String, User>> single = Single.zip(getUserInteractor().getAccountId(),
				getUserInteractor().getSimOrMagUser(), new AccountUserPairZipper<>());
		return single.flatMap(new Function<Pair<String, User>, SingleSource<? extends Boolean>>() {
			@Override
			public final SingleSource<? extends Boolean> apply(Pair<String, User> pair) {
				User user;
				String accountId = pair.getFirst();
				user = pair.getSecond();
				String phoneNumber;
				// A null user or null MDN falls back to an empty number, so the match can only hit
				// a subscription whose number is also empty.
				if (user == null) {
					phoneNumber = "";
				} else {
					phoneNumber = user.getDeviceInHandMDN();
					if (phoneNumber == null) {
						phoneNumber = "";
					}
				}


				// first(false) takes only the first matching subscription, so later matches are
				// never checked.
				return subscriptionsInteractor.getSubscriptions(accountId).flatMapObservable(SubscriptionListFlattener.INSTANCE)
						.filter(new PhoneNumberMatcher(phoneNumber)).map(IsPhoneMapper.INSTANCE).first(false);
			}
		});
	}

	/**
	 * Fetches the primary subscriber's account profile by account and subscriber id, and emits
	 * true when the security PIN is non-empty. A null security block or null PIN throws inside
	 * map, which makes the Single fail, and loadPinStatus's error consumer then handles it.
	 */
	private Single<Boolean> hasPinSet() {
		Function<PrimarySubscriber, SingleSource<? extends AccountProfile>> function = new Function<PrimarySubscriber, SingleSource<? extends AccountProfile>>() {
			@Override
			public final SingleSource<? extends AccountProfile> apply(PrimarySubscriber it) {
				return getAccountInteractor().getAccountProfile(it.getAccountId(), it.getSubscriberId());
			}
		};
		return getUserInteractor().getPrimaryUserModel()
				.flatMap(function).map(PinExtractor.INSTANCE).map(NonEmptyChecker.INSTANCE);
	}

	/**
	 * Runs after the account id lookup succeeds. It reads the user and stores the in-hand device
	 * MDN in deviceMdn.
	 */
	private final void fetchDeviceMdn() {
		Disposable disposable = getUserInteractor().getAccountId().flatMap(
				new Function<String, SingleSource<? extends String>>() {
					@Override
					public final SingleSource<? extends String> apply(String it) {
						return ChangePinPresenter.this.getUserInteractor().
								getUser().map(DeviceMdnExtractor.INSTANCE);
					}
				}).subscribe(
				new Consumer<String>() {
					@Override
					public final void accept(String s) {
						// Never stores null, because textMyPin calls length() on this field.
						deviceMdn = s != null ? s : "";
					}
				},
				new Consumer<Throwable>() {
					@Override
					public final void accept(Throwable it) {
						BasePresenter presenter = ChangePinPresenter.this;
						// Kotlin default-argument call: mask 2 keeps the default for the flag
						presenter.processGlobalError(ErrorMapper.toGlobalError(it), false);
					}
				});

		addDisposable(disposable);
	}

	/**
	 * Sends the current and new PIN for the signed-in account id. On success it closes the screen
	 * first and then records the PIN success event.
	 */
	public final void changePin(String oldPin, String newPin) {
		ChangePinView view = getView();
		if (view != null) {
			view.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
		}

		// The SecurityInfo payload carries both PINs; it is captured final so the flatMap function
		// can use it.
		final SecurityInfo info = new SecurityInfo();
		info.setCurrentPin(oldPin);
		info.setPin(newPin);
		Disposable disposable = getUserInteractor().getAccountId()
				.flatMapCompletable(new Function<String, CompletableSource>() {
					@Override
					public final CompletableSource apply(String it) {
						return getAccountInteractor().updateSecurityInfo(it, info);
					}
				}).subscribe(new Action() {
					@Override
					public final void run() {
						ChangePinView view = ChangePinPresenter.this.getView();
						if (view != null) {
							view.closeScreen();
						}

						ChangePinPresenter.this.trackPinUpdateSuccess();
					}
				},
				new Consumer<Throwable>() {
					@Override
					public final void accept(Throwable it) {
						BasePresenter presenter = ChangePinPresenter.this;
						presenter.processGlobalError(
								ErrorMapper.toGlobalError(it), false);
					}
				});

		addDisposable(disposable);
	}

	/**
	 * Requests an SMS of the security PIN to deviceMdn under the user's account id, using an empty
	 * id when that is null. Because it is private, it is reached only from textMyPin when
	 * deviceMdn is non-empty.
	 */
	private final void sendPinByText() {
		ChangePinView view = getView();
		if (view != null) {
			view.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
		}

		Disposable disposable = getUserInteractor().getUser().flatMap(
				new Function<User, SingleSource<? extends AccountNotificationResponse>>() {
					@Override
					public final SingleSource<? extends AccountNotificationResponse> apply
							(User it) {
						// The sixth argument, vcTextPtn, is null, its default
						NotificationRequest request = new NotificationRequest(NotificationRequest.NotificationMethod.SMS, deviceMdn, null,
								NotificationRequest.Flow.accountSecurityForgotPinSQASMS, NotificationRequest.NotificationSetting.SECURITYPIN, null);
						AccountNotificationRequest request1 = new AccountNotificationRequest(request);
						AccountInteractor interactor = ChangePinPresenter.this.getAccountInteractor();
						String accountId = it.getAccountId();

						return interactor.sendAccountNotification(accountId != null ? accountId : "", request1);
					}
				}).subscribe(
				new Consumer<AccountNotificationResponse>() {
					@Override
					public final void accept(AccountNotificationResponse it) {
						ChangePinView view = ChangePinPresenter.this.getView();
						if (view != null) {
							// Success shows a non-attention message saying the PIN is being
							// texted.
							view.showMessage(false, R.string.AttentionTitle, R.string.security_pin_being_texted);
						}
					}
				},
				new Consumer<Throwable>() {
					@Override
					public final void accept(Throwable it) {
						// Sets the Change PIN page-view object again before either error branch
						// runs.
						ChangePinPresenter.this.clearViewState();
						GlobalError ge = ErrorMapper.toGlobalError(it);

						// Only ACCOUNT_ERROR gets the PIN-specific attention message. Analytics
						// receives it as SECURITY_PIN_ERROR, paired with the same text the user
						// sees.
						if (ge == GlobalError.ACCOUNT_ERROR) {
							ChangePinView view = ChangePinPresenter.this.getView();
							if (view != null) {
								view.showMessage(true, R.string.AttentionTitle, R.string.security_pin_error_message);
							}
							BasePresenter presenter = ChangePinPresenter.this;
							Pair<String, GlobalError> error = new Pair<>(presenter.getResourceStringManager().getString(R.string.security_pin_error_message), GlobalError.SECURITY_PIN_ERROR);
							presenter.sendAnalyticsError(error);

						} else {
							// Every other error goes through the shared global error handling.
							ChangePinPresenter.this.processGlobalError(ge, false);
						}
					}
				});

		addDisposable(disposable);
	}

	/**
	 * deviceMdn is filled only after loadPinStatus found the device text capable and
	 * fetchDeviceMdn succeeded. Until then, or when the MDN was null, it is empty and the
	 * not-text-capable branch runs. The Text me my PIN action is tracked in both branches.
	 */
	public final void textMyPin() {
		boolean empty = deviceMdn.length() == 0;
		if (empty) {
			clearViewState();
			String stringMessage = getResourceStringManager().getString(R.string.device_not_text_capable);

			// The error is reported along with the page-view object that clearViewState has just
			// set.
			sendErrorToAnalytics(stringMessage, null, getAnalyticsObject());

			ChangePinView view = getView();
			if (view != null) {
				view.showMessage(true, R.string.AttentionTitle, R.string.device_not_text_capable);
			}
		} else {
			sendPinByText();
		}

		AnalyticsTracker tracker = getAnalytics();
		AnalyticsParams params = new AnalyticsParams();
		params.put("app.siteSection", "CarrierPortal");
		params.put("app.siteSubSection", "Profile");
		tracker.trackAction("Text me my PIN", "Change PIN", params.build());
	}

	/**
	 * Single.zip waits for both lookups. An error from either one skips the success consumer and
	 * goes to processGlobalError. Example: pinSet true and textCapable false give
	 * showPinStatus(true, false), and deviceMdn stays empty.
	 */
	public final void loadPinStatus() {
		ChangePinView view = getView();
		if (view != null) {
			view.showLoading();
		}

		Single<Pair<Boolean, Boolean>> zip = Single.zip(hasPinSet(), isDeviceTextCapable(),
				new BooleanPairZipper<>());

		Disposable disposable = zip.subscribe(new Consumer<Pair<Boolean, Boolean>>() {
			@Override
			public final void accept(Pair<Boolean, Boolean> pair) {

				ChangePinView view = ChangePinPresenter.this.getView();
				if (view != null) {
					view.hideLoading();
				}

				ChangePinView view2 = ChangePinPresenter.this.getView();
				if (view2 != null) {
					view2.showContent();
				}

				ChangePinView view3 = ChangePinPresenter.this.getView();
				if (view3 != null) {
					Boolean pinSet = pair.getFirst();
					boolean pinAlreadySet;
					Boolean deviceTextCapable;

					// RxJava 2 does not emit null values, so unboxing both Booleans here does not
					// meet null.
					pinAlreadySet = pinSet;
					deviceTextCapable = pair.getSecond();
					view3.showPinStatus(pinAlreadySet, deviceTextCapable);
				}

				// Only a text-capable device triggers fetchDeviceMdn, so deviceMdn stays empty
				// otherwise.
				Boolean textCapable = pair.getSecond();
				if (textCapable) {
					fetchDeviceMdn();
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public final void accept(Throwable it) {
				BasePresenter presenter = ChangePinPresenter.this;
				presenter.processGlobalError(ErrorMapper.toGlobalError(it), false);
			}
		});

		addDisposable(disposable);
	}

	/**
	 * deviceMdn starts empty so that textMyPin can call length() before any fetch has finished.
	 */
	public ChangePinPresenter(GetAccountSubscriptionsInteractor subscriptionsInteractor) {
		this.subscriptionsInteractor = subscriptionsInteractor;
		this.deviceMdn = "";
	}

	// Empty until fetchDeviceMdn has loaded the device's number.
	private String deviceMdn;

	/**
	 * Supplies the account's subscription list for isDeviceTextCapable.
	 */
	private final GetAccountSubscriptionsInteractor subscriptionsInteractor;


}
