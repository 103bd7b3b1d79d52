/*
 * Adapter with a single row delegate, PortInNumberFactory, which handles only PortNumberItem rows.
 */
package com.evdaro.app.ui.sales.checkout.items;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class PortInNumberAdapter extends ListAdapter<ListItem> {
    public PortInNumberAdapter() {
        super();
        getDelegatesManager().addDelegate(new PortInNumberFactory(0));
    }
}
