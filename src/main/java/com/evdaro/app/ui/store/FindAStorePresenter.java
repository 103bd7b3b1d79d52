/*
 * Drives a pickup-in-store search by extending StoreListPresenter. Each store fetch is zipped with
 * a one-time load of upgrade page labels. That load caches upgradeSummaryProperties and pushes the
 * choose and selected labels to the view. The inventory result updates the selected distance and
 * zip code state. Partitioning builds a header list, holding a disclaimer and the selected store
 * under a label, plus a list of other stores with full pickup availability. selectedStore is
 * shared by item building, lookup and partitioning. Until setSearchParams runs, queries send an
 * empty deviceIds and analytics an empty orderType.
 */
package com.evdaro.app.ui.store;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.actions.ValueAction;
import com.evdaro.app.listitems.DisclaimerHeader;
import com.evdaro.app.base.viewmodel.ValueItem;
import com.evdaro.app.ui.store.locator.StoreListPresenter;
import com.evdaro.app.ui.store.locator.StoreListView;
import com.evdaro.app.ui.store.storeinfo.StoreInventoryInfoVO;
import com.evdaro.app.ui.store.storeinfo.StoreMarkerItem;
import com.evdaro.core.aem.entities.UpgradePage;
import com.evdaro.core.aem.entities.UpgradeSummaryComponentProperties;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.sales.entities.pickup.StoreInventory;
import com.evdaro.core.sales.entities.pickup.StoreInventory.StoreInventoryInfo;
import com.evdaro.core.sales.usecases.PickupInStoreInteractor;
import com.evdaro.core.stores.entities.Store;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FindAStorePresenter extends StoreListPresenter {
    private final PickupInStoreInteractor pickupInStoreInteractor;
    private final UpgradeComponentInteractor upgradeComponentInteractor;

    private String zipCode = "";
    /**
     * Stays -1 until the first inventory response sets the distance the server reports as
     * selected.
     */
    private int distance = -1;
    /**
     * Sent with every store query, whether by name or by location; only setSearchParams changes
     * it.
     */
    private String deviceIds = "";
    private String orderType = "";

    /**
     * The store the user picked. buildStoreItem compares it with Objects.equals, other code
     * compares it by store id, and it is kept even after it drops out of later results.
     */
    private StoreInventory.StoreInventoryInfo selectedStore;

    /**
     * Null until the upgrade page loads, and every label read falls back to an empty string while
     * null. Once set it is never reloaded.
     */
    private UpgradeSummaryComponentProperties upgradeSummaryProperties;

    public FindAStorePresenter(UpgradeComponentInteractor upgradeComponentInteractor, PickupInStoreInteractor pickupInStoreInteractor) {
        this.upgradeComponentInteractor = upgradeComponentInteractor;
        this.pickupInStoreInteractor = pickupInStoreInteractor;
    }

    /**
     * Fetches the upgrade page only while no properties are cached, so after the first success
     * every call completes at once; a fetch error fails the returned Completable. On success it
     * stores the summary properties and, if a view is attached, shows the choose and selected
     * labels with null replaced by empty.
     */
    private Completable loadUpgradeComponents() {
        if (upgradeSummaryProperties == null) {
            return upgradeComponentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode())
                    .doOnSuccess(new Consumer<UpgradePage>() {
                        @Override public void accept(UpgradePage upgradePage) {
                            upgradeSummaryProperties = upgradePage.findUpgradeSummaryComponentProperties();
                            FindAStoreView view = (FindAStoreView) getView();
                            if (view != null) {
                                view.showStoreLabels(
                                        upgradeSummaryProperties.getBopuisChooseStoreLabel() != null ? upgradeSummaryProperties.getBopuisChooseStoreLabel() : "",
                                        upgradeSummaryProperties.getBopuisStoreSelectedLabel() != null ? upgradeSummaryProperties.getBopuisStoreSelectedLabel() : ""
                                );
                            }
                        }
                    })
                    .ignoreElement();
        }

        return Completable.complete();
    }

    /**
     * Runs inside the zip, so distance and zip code change only when both the label load and the
     * inventory query succeed.
     */
    private List<StoreInventoryInfo> updateSearchState(StoreInventory storeInventory) {
        distance = storeInventory.getCurrentSelectedDistance();
        zipCode = storeInventory.getCurrentSelectedZipcode();

        return storeInventory.getStoreInfoList();
    }

    /**
     * Maps one inventory store to a list item. It is marked selected when it equals selectedStore,
     * and it carries the cached in-stock label or an empty one. Its action passes the store to the
     * base presenter's selectStore when triggered.
     */
    private StoreInventoryInfoVO buildStoreItem(final StoreInventoryInfo store) {
        boolean selected = Objects.equals(selectedStore, store);

        String address = store.getAddress().getAddress();
        String storeName = store.getName();
        String phoneNumber = store.getPhone();
        String storeNumber = store.getStoreId();
        double latitude = store.getLatitude();
        double longitude = store.getLongitude();
        Double distance = store.getDistance();
        String salesHours = store.getSalesHours();
        String inStockLabel = (upgradeSummaryProperties != null && upgradeSummaryProperties.getBopuisInstockLabel() != null) ? upgradeSummaryProperties.getBopuisInstockLabel() : "";

        // Wraps the call in the Kotlin Function1 that ValueAction expects, which must return
        // Unit.INSTANCE.
        Function1<StoreInventoryInfo, Unit> handler = new Function1<StoreInventoryInfo, Unit>() {
            @Override public Unit invoke(StoreInventoryInfo storeToSelect) {
                selectStore(storeToSelect);
                return Unit.INSTANCE;
            }
        };

        ValueAction<StoreInventoryInfo> action = new ValueAction<>(store, handler);

        return new StoreInventoryInfoVO(address, storeName, phoneNumber, storeNumber, latitude,
                longitude, distance, salesHours, selected, inStockLabel, action, com.evdaro.app.ui.store.storeinfo.MarkerType.SPRINT);
    }

    /**
     * Turns the label load into a Single of Unit so it can be zipped; Single.zip emits only when
     * both sources succeed, so a label failure also fails the store search. With labels already
     * cached the Completable finishes immediately and the result is just updateSearchState applied
     * to the inventory.
     */
    private Single<List<StoreInventoryInfo>> zipWithUpgradeComponents(Single<StoreInventory> inventorySingle) {
        final Single<Unit> aemComponentSingle = loadUpgradeComponents()
                .toSingleDefault(Unit.INSTANCE);

        return Single.zip(aemComponentSingle, inventorySingle,
                new BiFunction<Unit, StoreInventory, List<StoreInventoryInfo>>() {
                    @Override public List<StoreInventoryInfo> apply(Unit t, StoreInventory u) {
                        return updateSearchState(u);
                    }
                });
    }

    // Keeps the stores other than the given one that have every item available for pickup.
    private List<StoreInventoryInfo> filterAvailableStores(final StoreInventoryInfo bestStore,
                                                           List<StoreInventoryInfo> responseStoreList) {
        List<StoreInventoryInfo> filteredList = new ArrayList<>();
        for (StoreInventoryInfo store : responseStoreList) {
            // Stores are matched by id, not by equality. With no best store every id is compared
            // with null, so only stores with a null id fail this check.
            if (!Objects.equals(store.getStoreId(), bestStore != null ? bestStore.getStoreId() : null)) {
                // Example: stores A, B, C with best store B, where A and C have everything
                // available, yields [A, C].
                if (store.isAllInventoryAvailableForPIS()) {
                    filteredList.add(store);
                }
            }
        }
        return filteredList;
    }

    @Override
    protected void updateLocationMode(boolean isLocationMode) {
        // Nothing to update for this flow.
    }

    /**
     * Returns the list unchanged; availability filtering happens in partitionStores instead.
     */
    @Override
    protected List filterStores(List stores) {
        return stores;
    }

    /**
     * The search text is lower-cased before the address-or-zip query, so searchString must be
     * non-null.
     */
    @Override
    protected Single<List<StoreInventoryInfo>> fetchStoresByName(String accountId, String subscriberId, String searchString) {
        return zipWithUpgradeComponents(pickupInStoreInteractor.findNearbyStoresWithInventoryByAddressOrZip(
                accountId,
                subscriberId,
                deviceIds,
                searchString.toLowerCase()));
    }

    /**
     * Coordinates travel as a Kotlin Pair ordered latitude, then longitude.
     */
    @Override
    protected Single<List<StoreInventoryInfo>> fetchStoresNearby(String accountId, String subscriberId, double latitude, double longitude) {
        return zipWithUpgradeComponents(pickupInStoreInteractor.findNearbyStoresWithInventoryByLocation(
                accountId,
                subscriberId,
                deviceIds,
                new Pair<>(latitude, longitude)));
    }

    /**
     * Ignores lastSearch and returns the other-stores label, or an empty title until the labels
     * load.
     */
    @Override
    protected String buildTitle(String lastSearch) {
        if (upgradeSummaryProperties != null && upgradeSummaryProperties.getBopuisOtherStoresLabel() != null) {
            return upgradeSummaryProperties.getBopuisOtherStoresLabel();
        }

        return "";
    }

    /**
     * Casts to StoreInventoryInfo, so only stores fetched by this presenter are accepted; any
     * other Store type throws ClassCastException.
     */
    @Override
    public StoreMarkerItem toStoreItem(Store store) {
        return createStoreItem((StoreInventoryInfo) store);
    }

    @Override
    public void clearViewState() {
        new PageViewEvent("MySprintApp","eStore", "Checkout", orderType, "Search for Store", null);
    }

    /**
     * Does nothing without an attached view; otherwise it tells the view its stores were cleared.
     */
    public final void refreshStoreList() {
        StoreListView view = (FindAStoreView) getView();
        if (view != null) {
            view.onStoresCleared();
        }
    }

    /**
     * Uses the same empty-string fallback as the items built in buildStoreItem.
     */
    public final String getInstockLabel() {
        return upgradeSummaryProperties != null && upgradeSummaryProperties.getBopuisInstockLabel() != null ? upgradeSummaryProperties.getBopuisInstockLabel() : "";
    }

    /**
     * Returns -1 until an inventory response has arrived.
     */
    public final int getSelectedDistance() {
        return this.distance;
    }

    public final String getSelectedZipCode() {
        return this.zipCode;
    }

    /**
     * Scans the current store list for the first id match using Objects.equals, so a null storeId
     * matches a store whose id is null.
     */
    @Override
    public StoreInventoryInfo findStoreById(String storeId) {
        Iterator<StoreInventoryInfo> iterator = getStoreList().iterator();

        Object next;
        // The do-while leaves next null when the list runs out, otherwise it holds the first
        // matching store.
        do {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }

            next = iterator.next();
        } while (!Objects.equals(((StoreInventoryInfo) next).getStoreId(), storeId));

        StoreInventoryInfo resultStore = (StoreInventoryInfo) next;

        // Falls back to the chosen store when it is not in the current results.
        if (resultStore == null) {
            // Example: if S1 was selected and a new search no longer returns it, a lookup for S1
            // still yields the selected store.
            if (selectedStore != null && Objects.equals(storeId, selectedStore.getStoreId())) {
                return selectedStore;
            }
        }

        return resultStore;
    }

    /**
     * Returns null when neither the results nor the selected store have this id.
     */
    public StoreInventoryInfoVO getStoreItemById(String storeId) {
        StoreInventoryInfo store = findStoreById(storeId);
        return store != null ? createStoreItem(store) : null;
    }

    public final boolean isSelectedStore(String storeId) {
        // True for a null storeId when nothing is selected, since both sides are then null.
        return Objects.equals(selectedStore != null ? selectedStore.getStoreId() : null, storeId);
    }

    /**
     * Only assigns the field; existing items keep their selected flag until buildStoreItem
     * rebuilds them.
     */
    public final void setSelectedStore(StoreInventoryInfo chosenStore) {
        selectedStore = chosenStore;
    }

    /**
     * Both fetch methods and every tracking call read these values, so set them before searching.
     */
    public final void setSearchParams(String deviceIds, String orderType) {
        this.deviceIds = deviceIds;
        this.orderType = orderType;
    }

    /**
     * Asks an attached view to show the store details sheet; with no view attached it does
     * nothing.
     */
    public final void refreshStoreListView() {
        StoreListView view = (FindAStoreView) getView();
        if (view != null) {
            view.showStoreDetailsSheet();
        }
    }

    /**
     * Overridable hook behind toStoreItem and getStoreItemById; by default it delegates to
     * buildStoreItem.
     */
    protected StoreInventoryInfoVO createStoreItem(StoreInventoryInfo store) {
        return buildStoreItem(store);
    }

    public void trackSearchForStore() {
        AnalyticsTracker.AnalyticsParams par = new AnalyticsTracker.AnalyticsParams();
        par.put("app.siteSection", "MySprintApp");
        par.put("app.siteSubSection", "eStore");
        par.put("app.siteSubSubSection", "Checkout");
        par.put("app.orderType", orderType);
        // The page name is orderType plus a suffix, so an empty orderType yields " - Search for
        // Store".
        getAnalytics().page(orderType + " - Search for Store", par.build());
    }

    public final void trackViewStoreDetails() {
        AnalyticsTracker.AnalyticsParams par = new AnalyticsTracker.AnalyticsParams();
        par.put("app.siteSection", "MySprintApp");
        par.put("app.siteSubSection", "eStore");
        par.put("app.siteSubSubSection", "Checkout");
        par.put("app.orderType", orderType);
        // Same parameters as the search page view, reported under a details page name.
        getAnalytics().page(orderType + " - View Pickup Store Details", par.build());
    }

    /**
     * Sends an action event, not a page view, carrying the chosen store id and the widget
     * interaction name.
     */
    public final void trackStoreSelected(String storeId) {
        AnalyticsTracker.AnalyticsParams par = new AnalyticsTracker.AnalyticsParams();
        par.put("app.siteSection", "MySprintApp");
        par.put("app.siteSubSection", "eStore");
        par.put("app.siteSubSubSection", "Checkout");
        par.put("app.StoreID", storeId);
        par.put("app.widgetInteraction", "App Store Select for Pick Up");
        getAnalytics().action("Selected New Store", orderType + " - Search for Store", par.build());
    }

    /**
     * The first list holds a disclaimer header and, when a store is selected, a your-store label
     * followed by that store's item. The second list holds the other fully available stores.
     * Example: selected B among fully available A, B, C gives ([disclaimer, label, B], [A, C]).
     * The raw list must contain only StoreInventoryInfo items.
     */
    @Override
    protected Pair partitionStores(List stores) {
        List combinedList = new ArrayList();

        combinedList.add(new DisclaimerHeader(upgradeSummaryProperties != null && upgradeSummaryProperties.getBopuisImportantText() != null
                ? upgradeSummaryProperties.getBopuisImportantText()
                : ""));

        if (selectedStore != null) {
            combinedList.add(new ValueItem(upgradeSummaryProperties != null && upgradeSummaryProperties.getBopuisYourStoreText() != null
                    ? upgradeSummaryProperties.getBopuisYourStoreText()
                    : ""));
            combinedList.add(buildStoreItem(selectedStore));
        }

        List<StoreInventoryInfo> filteredList = filterAvailableStores(selectedStore, stores);

        return new Pair(combinedList, filteredList);
    }

    /**
     * The label callback receives the choose-store text first, then the selected-store text, both
     * already null-safe.
     */
    public interface FindAStoreView extends StoreListView<StoreInventoryInfoVO> {
        void showStoreLabels(String chooseStore, String store);
    }
}
