/*
 * Lets the details holder report a picked store and ask which store id is chosen.
 */
package com.evdaro.app.ui.store;

import com.evdaro.app.ui.store.storeinfo.StoreInventoryInfoVO;

public interface StoreSelectionListener {
    void onStoreSelected(StoreInventoryInfoVO store);
    boolean isStoreChosen(String storeId);
}
