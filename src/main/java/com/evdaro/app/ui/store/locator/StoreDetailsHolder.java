package com.evdaro.app.ui.store.locator;

import android.view.View;

import com.evdaro.app.ui.store.storeinfo.StoreMarkerItem;

/**
 * Holds the content view of the store details bottom sheet
 * and binds the store into it.
 * */
public interface StoreDetailsHolder<T extends StoreMarkerItem> {
    /**
     * The layout is inflated into the sheet once, when StoreDetailsSheet is built.
     */
    int getLayoutResId();
    void onViewCreated(View view);

    void bind(T storeInfo);
}
