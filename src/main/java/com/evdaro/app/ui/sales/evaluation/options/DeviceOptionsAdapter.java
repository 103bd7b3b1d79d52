/*
 * Builds the adapter for feature lists by registering FeatureItemDelegate with view id 0 and
 * FeatureHeaderDelegate with view id 1, giving each row kind its own id.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.ui.base.list.DelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class DeviceOptionsAdapter extends ListAdapter<ListItem> {
    public DeviceOptionsAdapter() {
        super();
        DelegatesManager<ListItem> delegatesManager = getDelegatesManager();
        delegatesManager.addDelegate(new FeatureItemDelegate(0));
        delegatesManager.addDelegate(new FeatureHeaderDelegate(1));
    }
}
