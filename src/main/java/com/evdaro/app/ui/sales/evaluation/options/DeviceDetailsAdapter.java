/*
 * Builds a list adapter with a single delegate, registered with view id 0, that renders
 * LabelActionItem rows as tappable menu entries.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class DeviceDetailsAdapter extends ListAdapter<ListItem> {
    public DeviceDetailsAdapter() {
        super();
        getDelegatesManager()
                .addDelegate(new DeviceDetailsMenuDelegate(0));
    }
}
