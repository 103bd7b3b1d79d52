/*
 * Builds a list adapter that holds only device-image rows.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class DeviceDetailAdapter extends ListAdapter<ListItem> {
    public DeviceDetailAdapter() {
        getDelegatesManager().addDelegate(new DeviceImageDelegate(0));
    }
}
