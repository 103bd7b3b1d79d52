/*
 * Builds a list adapter whose only row type is handled by a DeviceCardDelegate registered with
 * layout id 0.
 */
package com.evdaro.app.ui.sales.iconic.adapter;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class DeviceAdapter extends ListAdapter<ListItem> {

    public DeviceAdapter() {
        getDelegatesManager().addDelegate(new DeviceCardDelegate(0));
    }

}
