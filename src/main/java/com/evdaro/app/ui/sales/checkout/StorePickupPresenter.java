/*
 * Drives the store pickup screen. It fetches upgrade page content for the device locale, keeps its
 * summary labels, then fetches pickup stores near a zip and gives the view a list of store view
 * models. searchStores repeats only the store fetch and reuses the labels already kept. Each view
 * model's action either sends a delivery update for the current order with the chosen store or
 * hands the store to the view, depending on deliveryMode at that moment. Every flow refreshes the
 * view when it ends.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.ErrorExtensions;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.billing.GlobalErrorHandler;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.care.R;
import com.evdaro.core.aem.entities.UpgradeSummaryComponentProperties;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.sales.entities.pickup.OpenHours;
import com.evdaro.core.sales.entities.pickup.OperationalHours;
import com.evdaro.core.sales.entities.pickup.RetailPartnerHours;
import com.evdaro.core.sales.entities.pickup.RetailPartnerStore;
import com.evdaro.core.sales.usecases.OrderInteractor;
import com.evdaro.core.sales.usecases.PickupInStoreInteractor;
import com.evdaro.core.util.LocaleUtil;

import java.util.List;

import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Presenter that loads retail stores for pickup.
 */
public final class StorePickupPresenter extends BasePresenter<StorePickupPresenter.StorePickupView> {

    private final PickupInStoreInteractor pickupInStoreInteractor;
    private final UpgradeComponentInteractor upgradeComponentInteractor;
    private final OrderInteractor orderInteractor;
    /**
     * Assigned only in loadStoresForUpgrade; the hours text and every store view model read it, so
     * that load has to emit before any store list is built.
     */
    private UpgradeSummaryComponentProperties upgradeSummaryProperties;
    /**
     * False until setDeliveryMode changes it; it is read when a store is selected, not when the
     * list loads.
     */
    private boolean deliveryMode;

    public StorePickupPresenter(
            PickupInStoreInteractor pickupInteractor,
            UpgradeComponentInteractor upgradeComponentInteractor,
            OrderInteractor orderInteractor
    ) {
        this.pickupInStoreInteractor = pickupInteractor;
        this.upgradeComponentInteractor = upgradeComponentInteractor;
        this.orderInteractor = orderInteractor;
    }

    public void loadStoresForUpgrade(String zip) {
        // A null zip does nothing, not even the progress dialog.
        if (zip != null) {
            StorePickupView view = getView();
            if (view != null) {
                view.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
            }

            io.reactivex.disposables.Disposable subscription = upgradeComponentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode())
                    .map(UpgradeSummaryMapper.INSTANCE)
                    .flatMap(upgradePage -> {
                        // Stored before the store fetch below runs, so the labels are in place
                        // when the view models are built.
                        upgradeSummaryProperties = upgradePage;
                        StorePickupView storesView = getView();
                        if (storesView != null) {
                            String halChangeStoreTitleText = upgradeSummaryProperties.getHalChangeStoreTitleText();
                            storesView.showStoreTitle(halChangeStoreTitleText == null ? "" : halChangeStoreTitleText);
                        }
                        // The emitted account id only orders the steps; getStoresByZip fetches the
                        // id again itself.
                        return getUserInteractor().getAccountId();
                    })
                    .flatMap(accountId -> getStoresByZip(zip))
                    .doFinally(() -> {
                        StorePickupView storesView = getView();
                        if (storesView != null) {
                            storesView.refreshContent();
                        }
                    })
                    .subscribe(stores -> {
                                StorePickupView storesView = getView();
                                if (storesView != null) {
                                    storesView.showStores(stores);
                                }
                            },
                    throwable -> BasePresenter.processGlobalError$default(this, GlobalErrorHandler.Companion.handleError(throwable), false, 2, null));

            addDisposable(subscription);
        }
    }

    public void searchStores(String query) {
        // An empty query skips the search and shows no progress dialog.
        if (query.length() > 0) {
            StorePickupView view = getView();
            if (view != null) {
                view.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
            }

            // The page content is not fetched again here, so this relies on labels kept by an
            // earlier loadStoresForUpgrade.
            io.reactivex.disposables.Disposable subscription = getStoresByZip(query)
                    .doFinally(() -> {
                        StorePickupView storesView = getView();
                        if (storesView != null) {
                            storesView.refreshContent();
                        }
                    })
                    .subscribe(stores -> {
                                StorePickupView storesView = getView();
                                if (storesView != null) {
                                    storesView.showStores(stores);
                                }
                            },
                    throwable -> BasePresenter.processGlobalError$default(this, GlobalErrorHandler.Companion.handleError(throwable), false, 2, null));

            addDisposable(subscription);
        }
    }

    private String buildStoreHours(RetailPartnerStore store) {
        StringBuilder builder = new StringBuilder();
        if (store.getNormalHours() != null) {
            for (RetailPartnerHours day : store.getNormalHours()) {
                // OPEN_ALL_DAY days print the day, the all-day label and a newline; other days go
                // through getFormattedStoreHours. A store with no normal hours yields an empty
                // string.
                builder.append(day.getOperationalHours() == OperationalHours.OPEN_ALL_DAY ?
                        day.getDayOfWeek() + ' ' + upgradeSummaryProperties.getHalAllDayTimingsLabel() + '\n' :
                        getFormattedStoreHours(day));
            }
        }
        return builder.toString();
    }

    private String getFormattedStoreHours(final RetailPartnerHours day) {
        // Only the first opening interval of the day is shown; missing hours fall back to the raw text
        List<OpenHours> openHours = day.getOpenHours();
        // A null or empty interval list leaves begins and ends null, which sends the method to the
        // fallback below.
        OpenHours firstOpenHours = openHours != null && !openHours.isEmpty() ? openHours.get(0) : null;
        String begins = firstOpenHours != null ? firstOpenHours.getBegins() : null;
        String ends = firstOpenHours != null ? firstOpenHours.getEnds() : null;
        try {
            DateTimeFormatter pattern = DateTimeFormatter.ofPattern("h:mm a");
            // With begins 09:00 and ends 17:30, this gives 9:00 AM - 5:30 PM in an English locale;
            // the AM/PM text follows the default locale.
            String open = LocalTime.parse(begins, DateTimeFormatter.ISO_LOCAL_TIME).format(pattern);
            String close = LocalTime.parse(ends, DateTimeFormatter.ISO_LOCAL_TIME).format(pattern);
            return day.getDayOfWeek() + " " + open + " - " + close + " " +
                    "\n";
        } catch (Exception e) {
            return day.getDayOfWeek() +
                    ' ' +
                    begins +
                    " - " +
                    ends +
                    " " +
                    "\n";
        }
    }

    private void onStoreSelected(final RetailPartnerStore store) {
        StorePickupView view = getView();
        if (view != null) {
            view.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
        }

        if (deliveryMode) {
            // The same literal order key is used to read the account and to update the delivery;
            // the update starts only after the account is mapped to a request.
            io.reactivex.disposables.Disposable subscription = orderInteractor.getOrderAccountInformation("CURRENT")
                    .map(new DeliveryRequestMapper<>(store))
                    .flatMapCompletable(deliveryRequest ->
                            orderInteractor.updateOrderDelivery("CURRENT", deliveryRequest)
                    )
                    .doFinally(() -> {
                                // Runs after success, error or disposal, so the view refreshes
                                // whether or not the update succeeded.
                                AccountView accountView = getView();
                                if (accountView != null) {
                                    accountView.refreshContent();
                                }
                            }
                    )
                    .subscribe(() -> {
                                StorePickupView retailView = getView();
                                if (retailView != null) {
                                    retailView.showDeliveryUpdated();
                                }
                            },
                            error -> BasePresenter.processGlobalError$default(this, ErrorExtensions.toGlobalError(error), false, 2, null)
                    );

            addDisposable(subscription);
        } else {
            // The progress dialog above is also shown here, though this branch makes no request
            // and only hands the raw store to the view.
            StorePickupView retailView = getView();
            if (retailView != null) {
                retailView.showSelectedStore(store);
            }
        }
    }

    /**
     * Fetches the account id, asks for pickup locations near zip and maps each store, in list
     * order, to a view model, collecting them into one list; an empty location list gives an empty
     * list.
     */
    private io.reactivex.Single<List<RetailPartnerStoreVm>> getStoresByZip(String zip) {
        // A null company name becomes empty and the address gets a trailing space; distance 1.2
        // with a label of mi reads 1.2 mi.
        return getUserInteractor().getAccountId()
                .flatMap(it -> pickupInStoreInteractor.getPickupLocationsByZip(it, zip))
                .flatMapObservable(StoreListFlattener.INSTANCE)
                .map(retailPartnerStore ->
                        new RetailPartnerStoreVm(
                                retailPartnerStore.getCompanyName() != null ? retailPartnerStore.getCompanyName() : "" ,
                                retailPartnerStore.getAddress().getFormattedAddress() + " ",
                                buildStoreHours(retailPartnerStore),
                                upgradeSummaryProperties.getHalChangeStoreTitleText() != null ? upgradeSummaryProperties.getHalChangeStoreTitleText() : "",
                                retailPartnerStore.getDistance() + " " + upgradeSummaryProperties.getMilesShortLabel(),
                                new RunnableAction( () -> {
                                    // Runs when the item's action fires, so this captured store
                                    // and the deliveryMode in force then decide the outcome.
                                    onStoreSelected(retailPartnerStore);
                                    return kotlin.Unit.INSTANCE;
                                })
                        )
                )
                .toList();
    }

    /**
     * Must be set before the user selects a store; true switches selection from showing the store
     * to sending a delivery update.
     */
    public final void setDeliveryMode(boolean deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    @Override
    public void clearViewState() {
        //does nothing
    }

    /**
     * Screen contract for the store list, chosen store, delivery-updated notice and title;
     * progress and refresh calls come from AccountView.
     */
    public interface StorePickupView extends AccountView {
        void showStores(List<? extends ListItem> storeItems);

        void showSelectedStore(RetailPartnerStore selectedStore);

        void showDeliveryUpdated();

        void showStoreTitle(String title);
    }

}
