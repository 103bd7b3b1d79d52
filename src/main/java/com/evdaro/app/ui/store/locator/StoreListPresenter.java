/*
 * Keeps store list state for a concrete subclass: the last fetched stores, the query text used as
 * the list title and the selected store. search and searchNearLocation each build a Single that
 * resolves the account id and primary subscription, then asks the subclass to fetch stores;
 * subscribeToStores shows progress, saves the result and rebuilds the list through filterStores,
 * partitionStores and buildItems. A DualFlag locks when a fetch subscribes and unlocks only if it
 * fails, and gates current-location searches.
 */
package com.evdaro.app.ui.store.locator;

import android.location.Location;
import android.text.TextUtils;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.base.viewmodel.ValueItem;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.store.storeinfo.MessageItem;
import com.evdaro.app.ui.store.storeinfo.StoreMarkerItem;
import com.evdaro.care.R;
import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.sales.errors.NoStoresWithInventoryException;
import com.evdaro.core.stores.entities.Store;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Base presenter for store list screens: searches stores by text or near a location
 * and shows them as list items.
 * */
@SuppressWarnings("SameParameterValue")
public abstract class StoreListPresenter<S extends Store, SV extends StoreMarkerItem, V extends StoreListView<SV>> extends BasePresenter<V> {
    /**
     * Text passed to buildTitle for the list heading; it is either the typed search or a location
     * label.
     */
    private String query = "";
    /**
     * Query from before the last text search, restored when a fetch fails with an error other than
     * NoStoresWithInventoryException.
     */
    private String previousQuery = "";
    /**
     * Last stores fetched; kept when a success delivers null, emptied when no store has inventory.
     */
    private List<? extends S> stores = CollectionsKt.emptyList();
    private final DualFlag loadingGate = new DualFlag();
    private S selectedStore;

    protected abstract kotlin.Pair<List<ListItem>, List<S>> partitionStores(List<? extends S> stores);

    protected abstract String buildTitle(String searchString);

    protected abstract SV toStoreItem(S store);

    protected abstract List<S> filterStores(List<? extends S> stores);

    protected abstract void updateLocationMode(boolean isLocationMode);

    protected abstract Single<List<S>> fetchStoresByName(String accountId, String subscriptionId, String query);

    protected abstract Single<List<S>> fetchStoresNearby(String accountId, String subscriptionId, double latitude, double longitude);

    public StoreListPresenter() {
    }

    protected final Single<kotlin.Pair<String, String>> getAccountAndSubscription() {
        Single accountAndSubscription = getUserInteractor().getAccountId().flatMap(new Function<String, SingleSource<? extends kotlin.Pair<? extends String, ? extends String>>>() {
            @Override
            public final SingleSource<? extends kotlin.Pair<? extends String, ? extends String>> apply(String accountId) {
                // Pairs the account id with the subscription's first component; both are passed to
                // fetchStoresByName.
                return getUserInteractor().getPrimarySubscription().map(new SubscriptionPairMapper<>(accountId));
            }
        });
        return accountAndSubscription;
    }

    protected final List<S> getStoreList() {
        return (List<S>) (List) stores;
    }

    private final List<ListItem> buildAllItems() {
        // Stores are filtered, then split: the pair's first part goes before the title and the
        // second becomes store rows. Example: 1 leading item and 3 stores give 1 item, the title,
        // then 3 store items, 5 in all.
        kotlin.Pair<List<ListItem>, List<S>> splitList = partitionStores(filterStores(stores));
        return CollectionsKt.plus(splitList.component1(), buildItems(splitList.component2()));
    }

    private final List<ListItem> buildItems(List<? extends S> stores) {
        List<ListItem> items = new ArrayList<>();
        items.add(new ValueItem(buildTitle(query)));
        // An empty second part still gets the title, followed by a no stores found message instead
        // of rows.
        if (stores.isEmpty()) {
            items.add(new MessageItem(getResourceStringManager().getString(R.string.no_stores_found)));
        } else {
            // For a collection, collectionSizeOrDefault returns its size, so the list is sized to
            // fit; 10 applies only to non-collections.
            Collection storeItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(stores, 10));
            for (Object store : stores) {
                storeItems.add(toStoreItem((S) store));
            }
            items.addAll(storeItems);
        }
        return items;
    }

    public final boolean isOauthBlocked() {
        return getLoginInteractor().getBlockingOauthData() != null;
    }

    protected final void refreshList(boolean includeRequestOption) {
        List<ListItem> items = buildAllItems();
        StoreListView storeListView = (StoreListView)getView();
        // A null view skips the update; the stores remain in the field for a later refresh.
        if (storeListView != null) {
            storeListView.showItems(items, includeRequestOption);
        }
    }

    private final void subscribeToStores(final Single<List<S>> getStoresSingle) {
        StoreListView view = (StoreListView)getView();
        if (view != null) {
            view.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
        }

        // Saving the list in doOnSuccess runs before the success consumer, so refreshList below
        // already sees the new stores.
        Disposable disposable = getStoresSingle
                .doOnSuccess(new Consumer<List<? extends S>>() {
                    @Override
                    public final void accept(List<? extends S> it) {
                        if (it != null) {
                            stores = it;
                        }
                    }
                })
                .subscribe(new Consumer<List<? extends S>>() {
                    @Override
                    public final void accept(List<? extends S> it) {
                        StoreListView view = (StoreListView)getView();
                        if (view != null) {
                            view.hideProgressDialog();
                        }

                        refreshList(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable err) {
                        StoreListView view = (StoreListView)getView();
                        if (view != null) {
                            view.hideProgressDialog();
                        }

                        // Having no store with inventory is shown as an empty result with the no
                        // stores message, not as an error.
                        if (err instanceof NoStoresWithInventoryException) {
                            stores = CollectionsKt.emptyList();
                            refreshList(true);
                        } else {
                            // Only search() sets previousQuery, so after a failed location search
                            // the title returns to the query held before the last text search.
                            query = previousQuery;
                            processGlobalError(ErrorMapper.map(err), false);
                        }
                    }
                });

        addDisposable(disposable);
    }


    public final void search(final String searchString) {
        // TextUtils.isEmpty is true for null too, so null or empty text leaves query, stores and
        // the gate untouched.
        if (!TextUtils.isEmpty(searchString)) {
            // Raw Function: the typed apply does the work and the Object overload is the one
            // RxJava calls.
            Single getAccountAndSubId = getAccountAndSubscription().flatMap(new Function() {
                public final Single<List<S>> apply(kotlin.Pair<String, String> it) {
                    return fetchStoresByName(it.getFirst(), it.getSecond(), searchString);
                }

                @Override
                public Object apply(Object value) {
                    return apply((kotlin.Pair) value);
                }
            }).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public final void accept(Disposable d) {
                    loadingGate.lock();
                }
            }).doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable err) {
                    // Attached after flatMap, so a failed account or subscription lookup unlocks
                    // as well as a failed fetch; a success never unlocks.
                    loadingGate.unlock();
                }
            });

            // query and previousQuery change before the fetch runs, so a failure can put back the
            // earlier title.
            previousQuery =  query;
            query = searchString;
            subscribeToStores(getAccountAndSubId);
        }
    }

    public final void searchNearLocation(final Location location, final boolean isCurrentUser) {
        // a search near the current location only runs until another search starts, or again after one failed
        if (!isCurrentUser || loadingGate.isIdle()) {
            // Example: an area search (isCurrentUser false) runs even while a fetch holds the
            // gate; a current-location search runs only while isIdle() is true.
            Single single = getUserInteractor().getAccountId()
                    .flatMap(new Function<String, SingleSource<? extends List<? extends S>>>() {
                        @Override
                        public final SingleSource<? extends List<? extends S>> apply(String accountId) {
                            return getUserInteractor().getPrimarySubscription()
                                    .flatMap(new Function<AccountSubscription, SingleSource<? extends List<? extends S>>>() {
                                        @Override
                                        public final SingleSource<? extends List<S>> apply(AccountSubscription it) {
                                            String subscriptionId = it.component1();
                                            // An empty subscription id switches the subclass into
                                            // location mode; the id is still passed on to
                                            // fetchStoresNearby.
                                            updateLocationMode(subscriptionId.length() == 0);
                                            return fetchStoresNearby(accountId, subscriptionId, location.getLatitude(),
                                                    location.getLongitude());
                                        }
                                    });
                        }
                    }).doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public final void accept(Disposable d) {
                            loadingGate.lock();
                        }
                    }).doOnError(new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable err) {
                            loadingGate.unlock();
                        }
                    });

            String string = null;
            if (isCurrentUser) {
                string = getResourceStringManager().getString(R.string.me);
            } else {
                string = getResourceStringManager().getString(R.string.this_area);
            }
            // The title becomes the me or this area label before the fetch, and previousQuery is
            // left as it was.
            query = string;
            subscribeToStores(single);
        }
    }

    public abstract S findStoreById(String storeId);

    public final S getSelectedStore() {
        return selectedStore;
    }

    protected final void selectStore(S store) {
        // A null store skips the view but still clears selectedStore, so an id findStoreById
        // cannot resolve drops the selection.
        if (store != null) {
            StoreListView view = (StoreListView)getView();
            if (view != null) {
                view.showSelectedStore(toStoreItem(store));
            }
        }
        selectedStore = store;
    }

    public final void selectStoreById(String storeId) {
        selectStore(findStoreById(storeId));
    }
}
