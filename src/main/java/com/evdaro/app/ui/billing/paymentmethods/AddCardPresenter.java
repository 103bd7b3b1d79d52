/*
 * Drives the add-card screen. saveCard takes the entered card fields and checks the view's
 * server-side flag. If it is on, it posts a new payment method for the user's account; otherwise
 * it builds one locally and only validates it. Both paths first exchange the entered card number
 * for an ephemeral token, and store the token in the object's number field before anything else is
 * sent. Results arrive through an RxJava Single chain: on success the view is refreshed and the
 * card is handed over or announced, and failures go through ErrorMapper into processGlobalError.
 * Every view call rechecks getView(), because the view may be detached while a request is in
 * flight.
 */
package com.evdaro.app.ui.billing.paymentmethods;

import java.util.Objects;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.util.CardTypeDetector;
import com.evdaro.care.R;
import com.evdaro.core.payments.CreditCardValidator;
import com.evdaro.core.payments.entities.PaymentMethod;
import com.evdaro.core.payments.entities.PaymentMethodPost;
import com.evdaro.core.payments.entities.PaymentMethodValidator;
import com.evdaro.core.payments.entities.TokenizerRequest;
import com.evdaro.core.payments.entities.TokenizerResponse;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;

import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class AddCardPresenter
extends com.evdaro.app.mvp.BasePresenter<AddCardPresenter.AddCardView> {

	/**
	 * Screen contract on top of AccountView. isServerSideAddEnabled picks the saveCard path, and
	 * isPrimary is read once when the card object is built.
	 */
	public interface AddCardView extends AccountView {
		boolean isServerSideAddEnabled();
		boolean isPrimary();
		void setResult(PaymentMethod paymentMethod);
		void showSuccessMessage();

		/**
		 * Maps the shared title, subtitle and footer onto AccountView's analytics defaults: the
		 * origin site subsection, the page name and the site subsection, in that order.
		 */
		final class AddCardViewDefaults {
			public static String getSharedTitle(AddCardView view) {
				return AccountView.ViewDefaults.getAnalyticsOriginSiteSubsection(view);
			}

			public static String getSharedSubtitle(AddCardView view) {
				return AccountView.ViewDefaults.getAnalyticsPageName(view);
			}

			public static String getSharedFooter(AddCardView view) {
				return AccountView.ViewDefaults.getAnalyticsSiteSubsection(view);
			}
		}
	}

	/**
	 * Supplies the tokenizing, adding and validating calls used by both saveCard paths.
	 */
	private final PaymentMethodsInteractor paymentMethodsInteractor;

	public AddCardPresenter(PaymentMethodsInteractor paymentMethodsInteractor) {
		this.paymentMethodsInteractor = paymentMethodsInteractor;
	}

	@Override
	public void clearViewState() {
		// Resetting the view state here only restores this screen's page-view analytics object.
		setAnalyticsObject(new PageViewEvent("CarrierHub", "Billing", null,
												"Add Payment Method - CC", null));
	}

	/**
	 * returnResult and cardAOOwned affect only the server path; the local path always marks the
	 * card owned and always reports through setResult. accountNickname must be non-null on the
	 * local path, where its length is read.
	 */
	public final void saveCard(final String nameOnCard, final String cardNumber, final String expirationDate,
								final String zipCode, final String securityCode, final String accountNickname,
								final boolean returnResult, final boolean cardAOOwned) {
		Disposable d;
		AddCardView view;
		// If getView() yields null here, the local branch runs even when the server-side flag would be
		// on.
		if (((view = getView()) != null) && view.isServerSideAddEnabled()) {
			final PaymentMethodPost paymentMethodPost = new PaymentMethodPost();
			paymentMethodPost.setType(PaymentMethod.TypeEnum.CREDIT_CARD);
			paymentMethodPost.setName(nameOnCard);
			paymentMethodPost.setNumber(cardNumber);
			// The server path normalises the entered expiry through getDateFromMonthYear and
			// expirationDayFormatter, while the local path stores the entered string unchanged.
			paymentMethodPost.setExpDate(CreditCardValidator.INSTANCE.getDateFromMonthYear(expirationDate)
											.format(PaymentMethod.expirationDayFormatter));
			paymentMethodPost.setSecurityCode(securityCode);
			paymentMethodPost.setZip(zipCode);
			paymentMethodPost.setNickname(accountNickname);
			AddCardView v;
			// A detached view yields false, so the card is then posted as non-primary.
			paymentMethodPost.setPrimary(((v = getView()) != null) && v.isPrimary());
			paymentMethodPost.setCardAOOwned(cardAOOwned);
			if ((v = getView()) != null) {
				v.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
			}
			// Tokenize, then fetch the account id, then post. Each step starts only after the
			// previous Single succeeds, and a failure at any step skips straight to the error
			// consumer.
			d = paymentMethodsInteractor
				.getEphemeralToken(new TokenizerRequest(cardNumber))
					.flatMap(new Function<TokenizerResponse, SingleSource<? extends String>>() {
						@Override
						public SingleSource<? extends String> apply(TokenizerResponse it) {
							String number = it.component1();
							// The post object is shared with the later steps, so from here on it
							// carries the token instead of the entered number.
							paymentMethodPost.setNumber(number);
							return getUserInteractor().getAccountId();
						}
					})
					.flatMap(new Function<String, SingleSource<? extends PaymentMethod>>() {
						@Override
						public SingleSource<? extends PaymentMethod> apply(String it) {
							// Objects.equals makes a null isAutopay count as false, and saveCard
							// never sets it.
							return paymentMethodsInteractor.addPaymentMethod(it, paymentMethodPost,
									Objects.equals(paymentMethodPost.isAutopay(), Boolean.TRUE));
						}
					})
					.subscribe(new Consumer<PaymentMethod>() {
						@Override
						public void accept(PaymentMethod it) {
							AddCardView v;
							// The view is refreshed on every success, whether or not a result is
							// returned.
							if ((v = getView()) != null) {
								v.refreshContent();
							}
							if (returnResult) {
								// Card-type detection uses the entered number, not the token. Zip,
								// expiry and the ownership flag are copied from the local inputs
								// onto the returned method.
								it.setCreditCardType(CardTypeDetector.INSTANCE.detectCardType(cardNumber));
								it.setZip(paymentMethodPost.getZip());
								it.setExpDate(paymentMethodPost.getExpDate());
								it.setCardAOOwned((cardAOOwned) ? PaymentMethod.PoofType.TRUE : PaymentMethod.PoofType.FALSE);
								if ((v = getView()) != null) {
									v.setResult(it);
								}
							} else if ((v = getView()) != null) {
								// Shown only when the caller did not ask for the result.
								v.showSuccessMessage();
							}
						}
					}, new Consumer<Throwable>() {
						@Override
						public void accept(Throwable throwable) {
							// Failures from any step of the chain land here, mapped by ErrorMapper
							// first.
							processGlobalError(ErrorMapper.map(throwable));
						}
					});
		} else {
			final PaymentMethod paymentMethod = new PaymentMethod();
			paymentMethod.setType(PaymentMethod.TypeEnum.CREDIT_CARD);
			paymentMethod.setCreditCardType(CardTypeDetector.INSTANCE.detectCardType(cardNumber));
			paymentMethod.setNumber(cardNumber);
			paymentMethod.setZip(zipCode);
			paymentMethod.setSecurityCode(securityCode);
			paymentMethod.setExpDate(expirationDate);
			// Always marked owned on this path, whatever cardAOOwned says.
			paymentMethod.setCardAOOwned(PaymentMethod.PoofType.TRUE);
			boolean hasAccountNickName = accountNickname.length() > 0;
			// Example of the fallback: an empty nickname with a number ending 4242 gives the card
			// type code, a dash, then 4242. takeLast returns the whole string if it is shorter
			// than four characters.
			if (hasAccountNickName) {
				paymentMethod.setNickname(accountNickname);
			} else {
				// card type code followed by the last four digits
				paymentMethod.setNickname((CardTypeDetector.cardTypeCode(cardNumber) + "-" + kotlin.text.StringsKt.takeLast(cardNumber, 4)));
			}
			AddCardView v;
			paymentMethod.setPrimary(((v = getView()) != null) && v.isPrimary());
			if ((v = getView()) != null) {
				v.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
			}
			d = paymentMethodsInteractor
					.getEphemeralToken(new TokenizerRequest(cardNumber))
					.flatMap(new Function<TokenizerResponse, SingleSource<? extends PaymentMethodValidator>>() {
						@Override
						public SingleSource<? extends PaymentMethodValidator> apply(TokenizerResponse it) {
							String number = it.component1();
							// paymentMethod is the same object later passed to setResult, so that
							// result carries the token and the raw expiry string.
							paymentMethod.setNumber(number);
							return paymentMethodsInteractor.validatePaymentMethod(paymentMethod);
						}
					})
					.subscribe(new Consumer<PaymentMethodValidator>() {
						@Override
						public void accept(PaymentMethodValidator it) {
							AddCardView v;
							if ((v = getView()) != null) {
								v.refreshContent();
							}
							// An invalid card only refreshes the view; no result and no error are
							// shown.
							if (it.isValid() && ((v = getView()) != null)) {
								v.setResult(paymentMethod);
							}
						}
					}, new Consumer<Throwable>() {
						@Override
						public void accept(Throwable throwable) {
							processGlobalError(ErrorMapper.map(throwable));
						}
					});
		}
		// Registered with the base presenter so the in-flight request is disposed along with it; d
		// is assigned on both paths.
		addDisposable(d);
		// Tracked as soon as the request is started, before any outcome is known.
		trackSaveLinkClick("Add Payment Method - CC - Save Link", "Add Payment Method - CC");
	}

	/**
	 * Unlike trackClick, this adds a widget-interaction tag and sets no site section.
	 */
	private void trackSaveLinkClick(String actionName, String pageName) {
		AnalyticsTracker tracker = getAnalytics();
		AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
		params.put("app.siteSubSection", "Billing");
		params.put("app.pageNameForOnClick", pageName);
		params.put("app.widgetInteraction", "CarrierHub : Save Link");
		tracker.trackEvent(actionName, pageName, params.build());
	}

	public final void trackClick(String actionName, String pageName) {
		AnalyticsTracker tracker = getAnalytics();
		AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
		params.put("app.siteSection", "CarrierHub");
		params.put("app.siteSubSection", "Billing");
		params.put("app.pageNameForOnClick", pageName);
		tracker.trackEvent(actionName, pageName, params.build());
	}

	/**
	 * pageURL is filled with the presenter's fully qualified class name.
	 */
	public final void trackPageView(String pageName, String subSection) {
		AnalyticsTracker tracker = getAnalytics();
		AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
		params.put("app.siteSubSection", subSection);
		String name = AddCardPresenter.class.getName();
		params.put("app.pageURL", name);
		tracker.trackPage(pageName, params.build());
	}
}
