/*
 * Builds a list adapter that registers two delegates in this order: PlanSubscriberDelegate
 * constructed with 0, then PlanHeaderDelegate constructed with 1.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class TradeInListAdapter extends ListAdapter<ListItem> {
    public TradeInListAdapter() {
        super();
        AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
        delegatesManager.addDelegate(new PlanSubscriberDelegate(0));
        delegatesManager.addDelegate(new PlanHeaderDelegate(1));
    }
}
