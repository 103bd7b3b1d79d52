/*
 * Loads the billing page content, keeps it for the view, and turns its need-more-time entries into
 * display items with absolute image URLs. fetchBillingPage drives the flow: it records the page
 * name, shows progress, stores the fetched page, then asks the view to show content and tracks a
 * page view. Errors are mapped and sent to the view's analytics instead. The stored page is shared
 * state read by getPaBillingPage and getNeedMoreTimeItems, so they need a successful fetch or an
 * explicit setPaBillingPage first. clearViewState reuses the recorded page name to set a page-view
 * event.
 */
package com.evdaro.app.ui.billing.editpayments;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.core.aem.entities.CarePage;
import com.evdaro.core.aem.entities.CarePageComponent;
import com.evdaro.core.aem.entities.PaBillingPage;
import com.evdaro.core.aem.entities.PaFdpBottomSheetItem;
import com.evdaro.core.aem.usecases.AEMPageContentInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.UninitializedPropertyAccessException;

public final class EditPaymentsPresenter2 extends BasePresenter<EditPaymentsPresenter2.EditPaymentsView> {

    private final AEMPageContentInteractor aemCareContentInteractor;
    private final EnvironmentsInteractor environmentsInteractor;
    /**
     * Stays empty until fetchBillingPage runs; clearViewState builds its event from whatever value
     * is here when it is called.
     */
    private String analyticsPageName = "";

    public EditPaymentsPresenter2(AEMPageContentInteractor aemCareContentInteractor,
                                  EnvironmentsInteractor environmentsInteractor) {
        this.aemCareContentInteractor = aemCareContentInteractor;
        this.environmentsInteractor = environmentsInteractor;
    }

    public void fetchBillingPage(String pageName) {
        this.analyticsPageName = pageName;
        Disposable disposable =
                loadPaBillingPage()
                        .doOnSubscribe(disposable1 -> {
                            AccountView view = getView();
                            if (view != null) view.showProgressDialog("");
                        })
                        .doFinally(() -> {
                            AccountView view = getView();
                            if (view != null) view.refreshContent();
                        })
                        .doOnSuccess(paBillingPage -> setPaBillingPage(paBillingPage))
                        .subscribe(
                                paBillingPage -> {
                                    EditPaymentsView view = getView();
                                    if (view != null) view.showContent();
                                    trackPageView(pageName);
                                },
                                e -> {
                                    // On failure the page field keeps its previous value, which
                                    // may still be null.
                                    AccountView view = getView();
                                    if (view != null) view.buildAnalyticsPair(ErrorMapper.map(e), true);
                                }
                        );
        addDisposable(disposable);
    }

    private Single<PaBillingPage> loadPaBillingPage() {
        // Requests the billing component of the billing care page; BillingPageFactory converts the
        // component's raw map into a PaBillingPage.
        return aemCareContentInteractor
                .getPageComponent(
                        BillingPageFactory.INSTANCE,
                        CarePage.PA_BILLING,
                        CarePageComponent.PA_BILLING
                ).toSingle();
    }

    public PaBillingPage paBillingPage;

    /**
     * Throws UninitializedPropertyAccessException instead of returning null while no page has been
     * stored.
     */
    public PaBillingPage getPaBillingPage() {
        if (this.paBillingPage == null) {
            throw new UninitializedPropertyAccessException("paFdpContent");
        }
        return this.paBillingPage;
    }

    public void setPaBillingPage(PaBillingPage page) {
        this.paBillingPage = page;
    }

    public List<PaymentArrangementFeatureItem> getNeedMoreTimeItems() {
        List<PaymentArrangementFeatureItem> needMoreTimeItems = new ArrayList<>();
        // Reads the field directly rather than through the getter, so calling this before a page
        // is stored fails with a NullPointerException.
        for (PaFdpBottomSheetItem item : paBillingPage.getNeedMoreTimeBottomSheetItems()) {
            // The base URL is fetched for each item; with base B and image "img.png" the result is
            // "B/img.png", and a null image gives just "B/".
            String baseUrl = environmentsInteractor.getEnvironment().getBaseAEMUrl() + '/';
            String imageUrl = item.getImage() != null ? item.getImage() : "";
            imageUrl = baseUrl + imageUrl;
            needMoreTimeItems.add(
                    new PaymentArrangementFeatureItem(
                            imageUrl,
                            item.getTitle() != null ? item.getTitle() : "",
                            item.getDescription() != null ? item.getDescription() : ""
                    )
            );
        }
        return needMoreTimeItems;
    }

    public void trackPageView(String pageName) {
        AnalyticsTracker analytics = getAnalytics();
        AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
        params.put("app.siteSubSection", "Billing");
        analytics.track(pageName, params.build());
    }

    @Override
    public void clearViewState() {
        setAnalyticsObject(new PageViewEvent("MyExampleApp", "Billing", null, this.analyticsPageName, null));
    }

    public interface EditPaymentsView extends AccountView {
        void showContent();
    }

    /** The date screen's view: the same members. */
    public interface SelectPaymentDateView extends EditPaymentsView {
    }
}
