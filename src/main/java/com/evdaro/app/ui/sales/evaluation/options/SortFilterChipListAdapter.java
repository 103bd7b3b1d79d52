/*
 * Builds a list adapter for chips by registering one SortFilterChipDelegate, constructed with
 * layout value 0.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class SortFilterChipListAdapter extends ListAdapter<ListItem> {
    public SortFilterChipListAdapter() {
        super();
        getDelegatesManager().addDelegate(new SortFilterChipDelegate(0));
    }
}
