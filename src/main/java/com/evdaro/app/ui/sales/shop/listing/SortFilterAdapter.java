package com.evdaro.app.ui.sales.shop.listing;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

/**
 * Adapter that renders the sort and filter chip list at the top of the shop.
 */
public final class SortFilterAdapter extends ListAdapter<ListItem> {

    /**
     * Only one delegate is registered, so every item must be a ShopCategoryItem.
     */
    public SortFilterAdapter() {
        super();
        getDelegatesManager().addDelegate(new SortFilterDelegate(0));
    }
}
