/*
 * Builds a list adapter that shows device-protection rows and cost-comparison rows, registering
 * one delegate for each item type.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class CostComparisonAdapter extends ListAdapter<ListItem> {

    public CostComparisonAdapter() {
        AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
        delegatesManager.addDelegate(new DeviceProtectionDelegate(0));
        delegatesManager.addDelegate(new CostComparisonDelegate(1));
    }
}
