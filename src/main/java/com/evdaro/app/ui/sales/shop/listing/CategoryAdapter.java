package com.evdaro.app.ui.sales.shop.listing;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

/**
 * Adapter that powers the horizontal shop category list.
 */
public final class CategoryAdapter extends ListAdapter<ListItem> {

    public CategoryAdapter() {
        super();
        // Only one delegate, with view type 0, is registered, so every item must be a ShopFilter.
        getDelegatesManager().addDelegate(new CategoryDelegate(0));
    }
}
