/*
 * Builds a list adapter for colour and SKU options by registering one
 * DeviceOptionSelectorDelegate2, constructed with layout value 0.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class DeviceOptionListAdapter extends ListAdapter<ListItem> {
    public DeviceOptionListAdapter() {
        super();
        getDelegatesManager().addDelegate(new DeviceOptionSelectorDelegate2(0));
    }
}
