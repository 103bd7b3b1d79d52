/*
 * Loads the lease purchase page content and turns it into the three next-step rows of the lease to
 * loan confirmation screen. fetchLeasePurchasePage subscribes to loadLeasePurchasePage and shows a
 * progress dialog when the subscription starts. It refreshes the view when the stream ends, and on
 * success it builds the rows, shows them and calls trackPageView. Every view call first checks
 * getView() for null, so when no view is attached only the UI step is skipped. The subscription is
 * registered through addDisposable.
 */
package com.evdaro.app.ui.account.flex;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.sales.checkout.choice.ConfirmationNextStep;
import com.evdaro.care.R;
import com.evdaro.core.aem.entities.CarePage;
import com.evdaro.core.aem.entities.CarePageComponent;
import com.evdaro.core.aem.entities.LeasePurchasePage;
import com.evdaro.core.aem.usecases.AEMPageContentInteractor;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class LeaseToLoanConfirmationPresenter
        extends BasePresenter<LeaseToLoanConfirmationPresenter.LeaseToLoanConfirmationView> {

    public interface LeaseToLoanConfirmationView extends AccountView {
        void showConfirmationLabels(List<? extends ListItem> confirmationList);
    }

    /**
     * Source of page content; loadLeasePurchasePage passes it LeasePurchasePageFactory so the page
     * is built from its content map.
     */
    private final AEMPageContentInteractor aemCareContentInteractor;

    private final ResourceHelper resManager;

    public LeaseToLoanConfirmationPresenter(AEMPageContentInteractor aemContentInteractor, ResourceHelper resManager) {
        this.aemCareContentInteractor = aemContentInteractor;
        this.resManager = resManager;
    }

    @Override
    public void clearViewState() {
        // Sets the page view analytics object with the same page name that trackPageView later
        // sends.
        setAnalyticsObject(new PageViewEvent("ExampleCarrierHub", "Account", null, "Lease to Loan Conversion Confirmation", null));
    }

    private Single<LeasePurchasePage> loadLeasePurchasePage() {
        // Requests the LEASEPURCHASE component of the LEASEPURCHASE care page and converts the
        // result to a Single, so a subscriber gets either one page or one error.
        return aemCareContentInteractor.getPageComponent(LeasePurchasePageFactory.INSTANCE, CarePage.LEASEPURCHASE, CarePageComponent.LEASEPURCHASE).toSingle();
    }

    public final void fetchLeasePurchasePage() {
        Disposable disposable = loadLeasePurchasePage().doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable subscription) {
                AccountView view = getView();
                if (view != null) {
                    view.showProgressDialog(resManager.getString(R.string.progress_message));
                }
            }
        }).doFinally(new Action() {
            // doFinally runs after success, after error and after disposal, so refreshContent is
            // called however the load ends.
            @Override
            public final void run() {
                AccountView view = getView();
                if (view != null) {
                    view.refreshContent();
                }
            }
        }).subscribe(new Consumer<LeasePurchasePage>() {
            @Override
            public final void accept(LeasePurchasePage page) {
                List<ListItem> confirmationList = new ArrayList<>();
                String confirmLabel;
                // Each null label becomes an empty string, so the list always has three rows in
                // the order confirm, email, activate.
                confirmationList.add(new ConfirmationNextStep((confirmLabel = page.getConfirmLabel()) == null ? "" : confirmLabel));
                String emailLabel;
                confirmationList.add(new ConfirmationNextStep((emailLabel = page.getEmailLabel()) == null ? "" : emailLabel));
                String activateLabel;
                confirmationList.add(new ConfirmationNextStep((activateLabel = page.getActivateLabel()) != null ? activateLabel : ""));

                LeaseToLoanConfirmationView view = getView();
                if (view != null) {
                    view.showConfirmationLabels(confirmationList);
                }
                // Tracked only on success, after the labels are shown, and even when no view is
                // attached.
                trackPageView("Lease to Loan Conversion Confirmation");
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                AccountView view = getView();
                if (view != null) {
                    // The error is mapped by ErrorMapper and passed to the view; no page view is
                    // tracked on this path.
                    view.buildAnalyticsPair(ErrorMapper.map(error), true);
                }
            }
        });
        // Registers the subscription through addDisposable instead of dropping the handle that
        // subscribe returns.
        addDisposable(disposable);
    }

    public final void trackPageView(String pageName) {
        AnalyticsTracker analyticsTracker = getAnalytics();
        // Both keys are set on every call, and only pageName changes between calls.
        AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
        params.put("app.siteSection", "ExampleCarrierHub");
        params.put("app.siteSubSection", "Account");
        analyticsTracker.trackPage(pageName, params.build());
    }
}
