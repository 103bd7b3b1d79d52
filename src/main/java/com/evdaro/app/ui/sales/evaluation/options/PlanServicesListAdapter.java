/*
 * Plan services list adapter with three kinds of row, registered as view types 0, 1 and 2: a
 * device overview drawn with the plan-services layout, icon-caption rows, and bullet-point rows
 * with optional details links.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.care.R;

public final class PlanServicesListAdapter extends ListAdapter<ListItem> {
    public PlanServicesListAdapter() {
        AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
        delegatesManager.addDelegate(new DeviceOverviewDelegate(0, R.layout.list_item_plan_services));
        delegatesManager.addDelegate(new IconCaptionDelegate(1));
        delegatesManager.addDelegate(new BulletPointDelegate(2));
    }
}
