/*
 * Sets up the previous-usage list with three delegates registered once in the constructor: a
 * header, per-category data rows and spacers.
 */
package com.evdaro.app.ui.usage.adapter;

import com.evdaro.app.listitems.SpaceDelegate;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class PreviousUsageListAdapter extends ListAdapter<ListItem> {
    public PreviousUsageListAdapter() {
        AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
        // Each delegate is given a distinct number, 0 to 2, in registration order.
        delegatesManager.addDelegate(new PreviousPlanHeaderDelegate(0));
        delegatesManager.addDelegate(new PreviousDataItemDelegate(1));
        delegatesManager.addDelegate(new SpaceDelegate(2));
    }
}
