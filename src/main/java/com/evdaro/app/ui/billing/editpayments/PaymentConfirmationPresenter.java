/*
 * Turns loaded payment confirmations into list rows for the confirmation screen, reports the page
 * to analytics and can offer an app-rating prompt. onConfirmationDataLoaded walks the data in
 * order and appends a header and a confirmation row for each entry according to its type, with a
 * disclaimer after one-time and upfront payments. It then hands the whole list to the attached
 * view and tracks the page. showRatingPromptIfNeeded asks the rating prompter first and, if the
 * prompter agrees, passes the view two actions that call back into the prompter.
 */
package com.evdaro.app.ui.billing.editpayments;

import java.util.ArrayList;
import java.util.List;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.rating.RatingPrompter;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.billing.payments.DisclaimerItem;
import com.evdaro.app.ui.billing.payments.HeaderItem;
import com.evdaro.app.ui.billing.payments.PaymentConfirmationData;
import com.evdaro.app.ui.billing.payments.PaymentConfirmationItem;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PaymentConfirmationPresenter extends BasePresenter<PaymentConfirmationPresenter.PaymentConfirmationView> {
    private final RatingPrompter ratingManager;
    /**
     * Set once the payment arrangement header has been added and never cleared. Over this
     * presenter's life at most one such header is produced, even across several loads.
     */
    private boolean headerShown;

    @Override
    public void clearViewState() {
    }

    public interface PaymentConfirmationView extends AccountView {
        void showConfirmationItems(List<? extends ListItem> items);

        void showRateDialog(ClickAction dismissAction, ClickAction acceptAction);
    }

    public PaymentConfirmationPresenter(RatingPrompter ratingManager) {
        Intrinsics.checkNotNullParameter(ratingManager, "ratingManager");
        this.ratingManager = ratingManager;
    }


    /**
     * Sends one analytics event named pageName, carrying the Billing subsection, a completion flag
     * of "1" and the given payment and self-service types.
     */
    private void trackConfirmationPage(String pageName, String paymentType, String selfServiceType) {
        AnalyticsTracker analytics = this.getAnalytics();
        AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
        analyticsParams.put("app.siteSubSection", "Billing");
        analyticsParams.put("app.selfServiceComplete", "1");
        analyticsParams.put("app.paymentType", paymentType);
        analyticsParams.put("app.selfServiceType", selfServiceType);
        analytics.track(pageName, analyticsParams.build());
    }

    /**
     * Runs from the accept action passed to showRateDialog and calls postponeRating on the
     * prompter.
     */
    private void onRatingAccepted() {
        this.ratingManager.postponeRating();
    }

    /**
     * Runs from the dismiss action and calls openStoreForRating on the prompter.
     */
    private void onRatingDismissed() {
        this.ratingManager.openStoreForRating();
    }

    private void addFdpItems(PaymentConfirmationData data, List<ListItem> list) {
        list.add(new HeaderItem(this.getResourceStringManager().getString(R.string.confirmation_fdp_header)));
        list.add(new PaymentConfirmationItem(data.getConfirmNumber(), data.getAmount(), data.getDate(), data.getPaymentMethod()));
    }

    private void addOneTimeItems(PaymentConfirmationData data, List<ListItem> list) {
        list.add(new HeaderItem(this.getResourceStringManager().getString(R.string.confirmation_one_time_header)));
        list.add(new PaymentConfirmationItem(data.getConfirmNumber(), data.getAmount(), data.getDate(), data.getPaymentMethod()));
        list.add(new DisclaimerItem(this.getResourceStringManager().getString(R.string.important_transactions)));
    }

    /**
     * Consecutive arrangement entries share a single header: three PA entries give header, row,
     * row, row.
     */
    private void addPaymentArrangementItems(PaymentConfirmationData data, List<ListItem> list) {
        if (!this.headerShown) {
            list.add(new HeaderItem(this.getResourceStringManager().getString(R.string.confirmation_pa_header)));
            this.headerShown = true;
        }
        list.add(new PaymentConfirmationItem(data.getConfirmNumber(), data.getAmount(), data.getDate(), data.getPaymentMethod()));
    }

    private void addUpfrontItems(PaymentConfirmationData data, List<ListItem> list) {
        list.add(new HeaderItem(this.getResourceStringManager().getString(R.string.edit_payment_upfront_payment_header)));
        list.add(new PaymentConfirmationItem(data.getConfirmNumber(), data.getAmount(), data.getDate(), data.getPaymentMethod()));
        list.add(new DisclaimerItem(this.getResourceStringManager().getString(R.string.important_transactions)));
    }

    /**
     * Static entry points called by the rating actions built in showRatingPromptIfNeeded.
     */
    public static void acceptRating(PaymentConfirmationPresenter presenter) {
        presenter.onRatingAccepted();
    }

    public static void dismissRating(PaymentConfirmationPresenter presenter) {
        presenter.onRatingDismissed();
    }

    /**
     * Returns true whenever the prompter says to ask, even if no view is attached and so no dialog
     * is shown. Otherwise it returns false without touching the view.
     */
    public final boolean showRatingPromptIfNeeded() {
        if (this.ratingManager.shouldAskForRating()) {
            final class DismissRatingAction extends Lambda implements Function0 {
                DismissRatingAction() {
                    super(0);
                }

                public final void run() {
                    PaymentConfirmationPresenter.dismissRating(PaymentConfirmationPresenter.this);
                }

                @Override
                public Object invoke() {
                    run();
                    return Unit.INSTANCE;
                }
            }
            // Each lambda is wrapped in a RunnableAction so it can be passed where showRateDialog
            // expects a ClickAction.
            RunnableAction dismissAction = new RunnableAction(new DismissRatingAction());
            final class AcceptRatingAction extends Lambda implements Function0 {
                AcceptRatingAction() {
                    super(0);
                }

                public final void run() {
                    PaymentConfirmationPresenter.acceptRating(PaymentConfirmationPresenter.this);
                }

                @Override
                public Object invoke() {
                    run();
                    return Unit.INSTANCE;
                }
            }
            RunnableAction acceptAction = new RunnableAction(new AcceptRatingAction());
            PaymentConfirmationView paymentConfirmationView = this.getView();
            if (paymentConfirmationView != null) {
                paymentConfirmationView.showRateDialog(dismissAction, acceptAction);
            }
            return true;
        }
        return false;
    }

    public final void onConfirmationDataLoaded(List<PaymentConfirmationData> confirmationData, String analyticsPageName, String analyticsPaymentType, String analyticsSelfServiceType) {
        Intrinsics.checkNotNullParameter(confirmationData, "confirmationData");
        Intrinsics.checkNotNullParameter(analyticsPageName, "analyticsPageName");
        Intrinsics.checkNotNullParameter(analyticsPaymentType, "analyticsPaymentType");
        Intrinsics.checkNotNullParameter(analyticsSelfServiceType, "analyticsSelfServiceType");
        // Rows are built in the order of confirmationData: a ONE_TIME entry followed by an FDP
        // entry gives one-time header, row, disclaimer, FDP header, row.
        ArrayList<ListItem> items = new ArrayList<>();
        for (PaymentConfirmationData data : confirmationData) {
            // getType() must not return null, since a switch on a null enum throws
            // NullPointerException. A type without a case adds no rows.
            switch (data.getType()) {
                case PA:
                    addPaymentArrangementItems(data, items);
                    break;
                case UPFRONT:
                    addUpfrontItems(data, items);
                    break;
                case ONE_TIME:
                    addOneTimeItems(data, items);
                    break;
                case FDP:
                    addFdpItems(data, items);
                    break;
            }
        }
        // With no view attached the rows are dropped, but the analytics event is still tracked.
        PaymentConfirmationView view = this.getView();
        if (view != null) {
            view.showConfirmationItems(items);
        }

        this.trackConfirmationPage(analyticsPageName, analyticsPaymentType, analyticsSelfServiceType);
    }
}
