/*
 * Drives a checkout screen that lists financing offers for the current order and lets the user
 * open or submit one of them. checkOrderStatus is the entry point. It reads the order status, and
 * unless the offers field appears in neither the complete nor the incomplete list, it loads the
 * upgrade page content and the offer options together and turns them into list items. The upgrade
 * page step stores the component properties that every label is read from, and the offer count
 * kept while building items feeds the later analytics calls. Each offer item carries two listeners
 * that call back into the presenter, one to fetch that offer's cart details and one to post it as
 * the choice. Every request's Disposable is handed to addDisposable.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.base.viewmodel.TextItem2;
import com.evdaro.app.base.viewmodel.ValueItem;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.sales.checkout.choice.HomeCreditOffer2;
import com.evdaro.app.ui.sales.checkout.items.HomeCreditDescription;
import com.evdaro.app.util.AppLogger;
import com.evdaro.app.util.Money;
import com.evdaro.care.R;
import com.evdaro.core.aem.entities.SelectNewDeviceComponentProperties;
import com.evdaro.core.aem.entities.UpgradePage;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.sales.entities.Cart;
import com.evdaro.core.sales.entities.HomeCreditCartOffer;
import com.evdaro.core.sales.entities.HomeCreditOffer;
import com.evdaro.core.sales.entities.HomeCreditOfferOptions;
import com.evdaro.core.sales.entities.HomeCreditUserSelection;
import com.evdaro.core.sales.entities.OrderStatus;
import com.evdaro.core.sales.entities.OrderStatusFieldName;
import com.evdaro.core.sales.usecases.OrderInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Each callback gets the view through getView() and null-checks it, so results that arrive after
 * the view is gone are dropped instead of shown.
 */
public final class FinancingOptionsPresenter extends BasePresenter<FinancingOptionsPresenter.FinancingOptionsView> {
    /**
     * Screen contract: the AccountView showLoading and hideLoading calls wrap the status and list
     * loads, while showProgress and hideProgress wrap the details and submit requests.
     */
    public interface FinancingOptionsView extends AccountView {

        void showItems(List<? extends ListItem> offers);

        void showProgress(String progressText);

        void hideProgress();

        /**
         * Receives the offer name of the tapped item, called only after that offer's cart has been
         * saved.
         */
        void showDetails(String offerName);

        void onOfferSubmitted();

        void onNotAvailable();
    }

    private final ResourceHelper resManager;
    private final SalesInteractor salesInteractor;
    private final OrderInteractor orderInteractor;
    private final UpgradeComponentInteractor componentInteractor;
    /**
     * Prefix of every analytics page and state name built here. If setOrderType is never called,
     * it stays empty and names come out as " - VPO Financing Offers".
     */
    private String orderType = "";
    /**
     * Null until the upgrade page request succeeds; fetchUpgradePage fills it before the zip
     * combiner in loadFinancingOptions reads it.
     */
    private SelectNewDeviceComponentProperties newDeviceProps;
    /**
     * Number of offers in the most recently loaded options, used in both the selected and the
     * presented analytics texts.
     */
    private int offerCount;

    /**
     * Result of availabilityOf: REQUIRED when the field is listed as incomplete, OPTIONAL when it
     * is listed as complete, NOT_AVAILABLE otherwise.
     */
    private enum FieldAvailability {
        REQUIRED, OPTIONAL, NOT_AVAILABLE
    }

    public FinancingOptionsPresenter(ResourceHelper resManager, SalesInteractor salesInteractor,
                                     OrderInteractor orderInteractor,
                                     UpgradeComponentInteractor componentInteractor
    ) {
        this.resManager = resManager;
        this.salesInteractor = salesInteractor;
        this.orderInteractor = orderInteractor;
        this.componentInteractor = componentInteractor;
    }

    /**
     * Requests the upgrade page content for the device's language-country code; newDeviceProps is
     * only set once this Single is subscribed and succeeds.
     */
    private final Single<UpgradePage> fetchUpgradePage() {
        String localeCode = LocaleUtil.getLanguageCountryCode();

        // Keeps the device component properties that label the offers
        Single<UpgradePage> upgradePage = componentInteractor.getUpgradeComponents(localeCode).
                doOnSuccess(new Consumer<UpgradePage>() {
                    @Override
                    public final void accept(UpgradePage it) {
                        FinancingOptionsPresenter.this.newDeviceProps = it.findSelectNewDeviceComponentProperties();
                    }
        });

        return upgradePage;
    }

    /**
     * Every order call in this presenter uses the same "CURRENT" order key.
     */
    private final Single<HomeCreditOfferOptions> fetchOfferOptions() {
        return this.orderInteractor.getHomeCreditOfferOptions("CURRENT");
    }

    /**
     * Loading is shown on subscribe and hidden by doOnEvent, which fires on success or error but
     * not when the subscription is disposed.
     */
    public final void checkOrderStatus() {
        Disposable disposable = orderInteractor.getOrderStatus("CURRENT").doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable subscription) {
                AccountView view = getView();
                if(view != null) {
                    String msg = resManager.getString(R.string.progress_message);
                    view.showLoading(msg);
                }

            }
        }).doOnEvent(new BiConsumer<OrderStatus, Throwable>() {
            @Override
            public final void accept(OrderStatus status, Throwable error) {
                AccountView view = getView();
                if(view != null) {
                    view.hideLoading();
                }

            }
        }).subscribe(new Consumer<OrderStatus>() {
           @Override
            public final void accept(OrderStatus it) {
                FinancingOptionsPresenter presenter = FinancingOptionsPresenter.this;
                // Only NOT_AVAILABLE stops the flow; both REQUIRED and OPTIONAL go on to load the
                // offers.
                if (presenter.availabilityOf(it, OrderStatusFieldName.HC_OFFERS_INFO) == FieldAvailability.NOT_AVAILABLE) {
                    FinancingOptionsView view = getView();
                    if(view != null) {
                        view.onNotAvailable();
                    }
                } else {
                    loadFinancingOptions();
                }

            }
        }, new Consumer<Throwable>() {
           @Override
            public final void accept(Throwable error) {
                FinancingOptionsPresenter presenter = FinancingOptionsPresenter.this;
                presenter.handleGlobalError(ErrorMapper.map(error), true);
            }
        });
        this.addDisposable(disposable);
    }

    /**
     * Combines both requests with zip, whose combiner runs only after both succeed. Because
     * doOnSuccess on the upgrade page runs before zip receives its value, newDeviceProps is set by
     * then. A failure in either request skips the combiner and reaches the error consumer.
     */
    private final void loadFinancingOptions() {
        Single s1 = this.fetchUpgradePage();
        Single s2 = this.fetchOfferOptions();
        Single zipped = Single.zip(s1, s2, new BiFunction() {
           @Override
            public final Object apply(Object p1, Object p2) {
                HomeCreditOfferOptions offerOptions = (HomeCreditOfferOptions)p2;
                UpgradePage upgradePage = (UpgradePage)p1;
               List items = new ArrayList();
                // Item order is the optional title, then the description (empty text when
                // missing), then the optional selections title, then one item per offer in
                // response order.
                String title = newDeviceProps.getFinancingOptionsTitle();
                if (title != null) {
                    items.add(new TextItem2(title));
                }
                String description = newDeviceProps.getFinancingOptionsDescription();
                items.add(new HomeCreditDescription(description == null ? "" : description));
                String selectionsTitle = newDeviceProps.getFinancingOptionsSelectionsTitle();
                if (selectionsTitle != null) {
                    items.add(new ValueItem(selectionsTitle));
                }
                // Stored before the loop so later analytics can report the count; for example,
                // three offers give offerCount 3.
                offerCount = offerOptions.getHcCartOfferDetails().getHcCartOffers().size();
                int index = 0;
                for( Object offerEntry : offerOptions.getHcCartOfferDetails().getHcCartOffers()) {
                    // Offers are numbered from 1. The first pass has index 0 and number 1, and
                    // index is set to number at the end of each pass.
                    int number = ((index) + 1);
                    HomeCreditCartOffer item = (HomeCreditCartOffer)offerEntry;
                    String offerId = item.getHcOfferId();
                    // Only the first offer is marked as recommended
                    String badge = index == 0 ? newDeviceProps.getFinancingOptionsRecommended() : null;
                    // Any offer after the first, or a first offer with no recommended text, gets
                    // an empty badge.
                    if (badge == null) {
                        badge = "";
                    }

                    String offerLabel = newDeviceProps.getFinancingOptionsOfferLabel();
                    if (offerLabel == null) {
                        offerLabel = "";
                    }
                    // The label is the configured text, a space, then the number. For example,
                    // "Offer" with the second offer gives "Offer 2", and a missing label gives "
                    // 2".
                    StringBuilder builder = (new StringBuilder()).append(offerLabel + " ");
                    builder.append(number);
                    String label = builder.toString();
                    String dueTodayLabel = newDeviceProps.getFinancingOptionsDueToday();
                    if (dueTodayLabel == null) {
                        dueTodayLabel = "";
                    }
                    // Both charge amounts go through Money before being shown as text.
                    String dueTodayValue = Money.Companion.of(item.getOfferTodaysTotalCharge()).toString();
                    String dueMonthly = newDeviceProps.getFinancingOptionsDueMonthly();
                    if (dueMonthly == null) {
                        dueMonthly = "";
                    }
                    String dueMonthlyValue = Money.Companion.of(item.getOfferSubsequentMonthsInvoiceTotalCharge()).toString();
                    String actionText = newDeviceProps.getFinancingOptionsSelectOffer();
                    if (actionText == null) {
                        actionText = "";
                    }
                    // A new listener is made per offer, but it holds no offer data and acts on
                    // whichever offer is passed to invoke.
                    OfferSelectListener selectListener = new OfferSelectListener();

                    String moreInfo = newDeviceProps.getFinancingOptionsOfferMoreInfo();
                    if (moreInfo == null) {
                        moreInfo = "";
                    }
                    OfferDetailsListener detailsListener = new OfferDetailsListener();

                    HomeCreditOffer2 offerItem = new HomeCreditOffer2(number, offerId, badge, label, dueTodayLabel,
                            dueTodayValue, dueMonthly, dueMonthlyValue, actionText, selectListener,  moreInfo, detailsListener);
                    index = number;
                    items.add(offerItem);
                }

               return CollectionsKt.toList((Iterable)items);
            }
        });
        // Loading shows on subscribe, and doFinally hides it after success, error or disposal.
        Disposable disposable = zipped.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable subscription) {
                AccountView view = getView();
                if(view != null) {
                    String msg = resManager.getString(R.string.progress_message);
                    view.showLoading(msg);
                }
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                AccountView view = getView();
                if(view != null) {
                    view.hideLoading();
                }

            }
        }).subscribe(new Consumer<List<? extends ListItem>>() {
            @Override
            public final void accept(List<? extends ListItem> items) {
                FinancingOptionsView it = getView();
                if(it != null) {
                    it.showItems(items);
                }

                // Page-view tracking runs even when the view is already gone, using the offerCount
                // set during this load.
                trackOffersPresented();
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                FinancingOptionsPresenter presenter = FinancingOptionsPresenter.this;
                presenter.handleGlobalError(ErrorMapper.map(error), true);
            }
        });
        this.addDisposable(disposable);
    }

    /**
     * Requests the carts for one offer, keeps the first through FirstCartSelector, saves it and
     * then asks the view for details. OfferDetailsListener passes the offer's name as offerNumber,
     * and that name is what showDetails receives.
     */
    private final void fetchOfferDetails(String offerNumber, String offerId) {
        Disposable disposable = this.getCartInteractor().getHomeCreditOfferDetails("CURRENT", offerId).map(FirstCartSelector.INSTANCE).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable subscription) {
                FinancingOptionsView view = getView();
                if(view != null) {
                   String msg = resManager.getString(R.string.progress_message);
                    view.showProgress(msg);
                }

            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                FinancingOptionsView view = getView();
                if(view != null) {
                    view.hideProgress();
                }

            }
        }).subscribe(new Consumer<Cart>() {
            @Override
            public final void accept(Cart cart) {
                // The cart is saved before showDetails so it is already stored by the time the
                // details screen is requested.
                salesInteractor.saveCartForDetails(cart);
                FinancingOptionsView view = getView();
                if(view != null) {
                    view.showDetails(offerNumber);
                }

            }
        }, new Consumer<Throwable>() {
           @Override
            public final void accept(Throwable error) {
                // Details errors use the default-argument form of the shared error handling,
                // unlike the status and list loads, which call handleGlobalError with true.
                BasePresenter.processGlobalError$default(FinancingOptionsPresenter.this, ErrorMapper.map(error), false, 2, null);
            }
        });
        this.addDisposable(disposable);
    }

    /**
     * Must be called before the list loads or any tracking runs for the order type to appear in
     * analytics names.
     */
    public final void setOrderType(String var) {
        this.orderType = var;
    }

    /**
     * Logging and tracking happen before the request is sent, so the selection is tracked even if
     * the post fails. Completion notifies the view through onOfferSubmitted.
     */
    private final void postOfferSelection(HomeCreditOffer2 selectedOffer) {
        AppLogger.logDebug("jnr", "HC Offer selected=" + selectedOffer.getOfferId());
        trackOfferSelected(selectedOffer.getOfferNumber());
        // The request body wraps only the chosen offer's id.
        HomeCreditUserSelection selection = new HomeCreditUserSelection(selectedOffer.getOfferId());
        HomeCreditOffer offer = new HomeCreditOffer(selection);
        Disposable disposable = this.orderInteractor.postHomeCreditOffer("CURRENT", offer).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable subscription) {
                FinancingOptionsView financingView = getView();
                if(financingView != null) {
                   String msg = resManager.getString(R.string.progress_message);
                    financingView.showProgress(msg);
                }

            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                FinancingOptionsView view = getView();
                if(view != null) {
                    view.hideProgress();
                }

            }
        }).subscribe(new Action() {
            @Override
            public final void run() {
                FinancingOptionsView view = getView();
                if(view != null) {
                    view.onOfferSubmitted();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                BasePresenter.processGlobalError$default(FinancingOptionsPresenter.this, ErrorMapper.map(error), false, 2, null);
            }
        });
        this.addDisposable(disposable);
    }

    @Override
    public void clearViewState() {
        StringBuilder sb1 = (new StringBuilder()).append(orderType);
        String sb = sb1.append(" - VPO Financing Offers").toString();
        this.setAnalyticsObject(new PageViewEvent("MySprintApp", "eStore", "Checkout", sb, null, null));
    }

    /**
     * index is the offer's 1-based number, so picking the second of three offers sends "Offer 2 of
     * 3".
     */
    private final void trackOfferSelected(int index) {
        AnalyticsTracker analytics = this.getAnalytics();
        StringBuilder selectedName = new StringBuilder();

        StringBuilder state = selectedName.append(this.orderType);
        state.append(" - VPO Financing Offers");
        String stateName = state.toString();
        AnalyticsTracker.AnalyticsParams trackingParams = new AnalyticsTracker.AnalyticsParams();

        StringBuilder selectedText = (new StringBuilder()).append("Offer " + (index) + " of ");
        selectedText.append(offerCount);
        trackingParams.put("app.siteSection", "MySprintApp");
        trackingParams.put("app.siteSubSection", "eStore");
        trackingParams.put("app.siteSubSubSection", "Checkout");
        trackingParams.put("app.vpoSelected", selectedText.toString());
        analytics.trackEvent("VPO Financing Offer Clicked", stateName, trackingParams.build());
    }

    /**
     * Sends a page view carrying the order type and a count text, for example "Offers Presented -
     * 3" for three offers.
     */
    private final void trackOffersPresented() {
        AnalyticsTracker analytics = this.getAnalytics();
        StringBuilder stateBuilder = (new StringBuilder()).append(orderType);
        String state = stateBuilder.append(" - VPO Financing Offers").toString();
        AnalyticsTracker.AnalyticsParams tracks = new AnalyticsTracker.AnalyticsParams();

        StringBuilder sb = (new StringBuilder()).append("Offers Presented - ");
        sb.append(offerCount);
        tracks.put("app.siteSection", "MySprintApp");
        tracks.put("app.siteSubSection", "eStore");
        tracks.put("app.siteSubSubSection", "Checkout");
        tracks.put("app.orderType", orderType);
        tracks.put("app.CountOfVPOOffersPresented", sb.toString());
        analytics.trackPageView(state, tracks.build());
    }

    /**
     * Matches the field by its toString form. A null complete or incomplete list counts as not
     * containing it, and a field found in both lists is REQUIRED because incomplete is checked
     * first.
     */
    private final FieldAvailability availabilityOf(OrderStatus status, OrderStatusFieldName field) {
        boolean contains=false;

        if (status.getIncomplete() != null) {
            contains = status.getIncomplete().contains(field.toString());
        }

        if (contains) {
            return FieldAvailability.REQUIRED;
        } else {
            boolean contains2=false;

            if (status.getComplete() != null) {
                contains2 = status.getComplete().contains(field.toString());
            }

            return contains2 ? FieldAvailability.OPTIONAL : FieldAvailability.NOT_AVAILABLE;
        }
    }
    /**
     * One-argument Kotlin function given to each offer item; invoke casts its argument to
     * HomeCreditOffer2, posts it as the selection and returns Unit.
     */
    private final class OfferSelectListener extends Lambda implements Function1 {
        OfferSelectListener() {
            super(1);
        }

        public final void onSelect(HomeCreditOffer2 it) {
            FinancingOptionsPresenter.this.postOfferSelection(it);
        }

        @Override
        public Object invoke(Object item) {
            this.onSelect((HomeCreditOffer2)item);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same shape as OfferSelectListener but opens details, passing the offer's name and id to
     * fetchOfferDetails.
     */
    private final class OfferDetailsListener extends Lambda implements Function1 {
        OfferDetailsListener() {
            super(1);
        }

        public final void onDetails(HomeCreditOffer2 it) {
            fetchOfferDetails(it.getOfferName(), it.getOfferId());
        }

        @Override
        public Object invoke(Object item) {
            this.onDetails((HomeCreditOffer2)item);
            return Unit.INSTANCE;
        }
    }
}
