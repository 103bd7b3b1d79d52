/*
 * Builds a ListAdapter for time-slot chips from two delegates: DateItem chips as view type 0 and
 * small-span TimeItem chips as view type 1.
 */
package com.evdaro.app.ui.sales.checkout.items;

import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class TimeSlotAdapter extends ListAdapter<ListItem> {
    public TimeSlotAdapter() {
        AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
        delegatesManager.addDelegate(new TimeChipDelegate(0));
        delegatesManager.addDelegate(new SmallTimeChipDelegate(1));
    }
}
