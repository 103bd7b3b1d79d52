/*
 * Screen side of the store list: the presenter hands it built list items with a flag for the
 * request option, and the selected store's marker item.
 */
package com.evdaro.app.ui.store.locator;

import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.store.storeinfo.StoreMarkerItem;

import java.util.List;

public interface StoreListView<S extends StoreMarkerItem> extends AccountView {
    void showItems(List<? extends ListItem> items, boolean includeRequestOption);

    void showSelectedStore(S store);

    void onStoresCleared();

    void showStoreDetailsSheet();
}
