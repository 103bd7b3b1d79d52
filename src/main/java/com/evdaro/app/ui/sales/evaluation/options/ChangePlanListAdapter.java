/*
 * Change-plan list adapter that pairs subscriber cards, as view type 0, with plan header rows, as
 * view type 1; each row goes to the delegate whose canHandle matches it.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class ChangePlanListAdapter extends ListAdapter<ListItem> {
    public ChangePlanListAdapter() {
        AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
        delegatesManager.addDelegate(new ChangePlanDelegate(0));
        delegatesManager.addDelegate(new PlanHeaderDelegate2(1));
    }
}
