/*
 * Presenter for the lease description screen that decides whether to offer chat and records when
 * the user accepts it. checkChatEligibility combines two eligibility sources and asks the attached
 * view to show a chat prompt. trackLeaseInfoChatYes sends the matching analytics event under the
 * account site section.
 */
package com.evdaro.app.ui.account;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.core.support.entities.Eligibility;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class LeaseDescriptionPresenter extends BasePresenter<LeaseDescriptionPresenter.LeaseDescriptionView> {

	@Override
    public void clearViewState() {
    }

	public final void checkChatEligibility() {

		// zip waits for both Singles, so the prompt appears only when isChatEnabled is true and
		// the eligibility's chat flag is also true. An error from either source goes to
		// processGlobalError instead.
		io.reactivex.disposables.Disposable disposable = io.reactivex.rxkotlin.Singles.INSTANCE.zip(
			isChatEnabled(),
			getEligibility2())
			.subscribe(new io.reactivex.functions.Consumer() {
				public final void accept(Pair<Boolean, Eligibility> pair) {
					if (pair.getFirst().booleanValue() && pair.getSecond().getChat()) {
						// The view may have detached before both results arrive, so a null view is
						// silently skipped.
						LeaseDescriptionView view = LeaseDescriptionPresenter.getView(LeaseDescriptionPresenter.this);
						if (view != null) {
							view.showChatPrompt();
						}
					}
				}

				@Override
				public void accept(Object value) {
					accept((Pair) value);
				}
			}, new io.reactivex.functions.Consumer<Throwable>() {
				@Override
				public final void accept(Throwable error) {
					processGlobalError(
						ErrorMapper.toGlobalError(error), false);
				}
			});

		Intrinsics.checkNotNullExpressionValue(disposable, "Singles.zip(isChatEnable\u2026it.toGlobalError()) }\n\t\t)");
		// Registered through addDisposable so the subscription is held alongside the presenter's
		// other disposables.
		addDisposable(disposable);
	}

	public final void trackLeaseInfoChatYes() {

		AnalyticsTracker analytics = getAnalytics();
		AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
		params.put("app.siteSection", "MyCarrierApp");
		params.put("app.siteSubSection", "Account");
		analytics.trackEvent("Lease Information Clicked Yes To Chat",
			"Lease Information",
			params.build()
		);
	}

	public interface LeaseDescriptionView extends AccountView {

		void showChatPrompt();
	}

	public static final LeaseDescriptionView getView(LeaseDescriptionPresenter $this) {
		return $this.getView();
	}
}
