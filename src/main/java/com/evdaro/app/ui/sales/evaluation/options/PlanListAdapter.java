/*
 * Plan list adapter that registers one delegate, DeviceOptionSelectorDelegate, as view type 0.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class PlanListAdapter extends ListAdapter<ListItem> {
    public PlanListAdapter() {
        getDelegatesManager().addDelegate(new DeviceOptionSelectorDelegate(0));
    }
}
