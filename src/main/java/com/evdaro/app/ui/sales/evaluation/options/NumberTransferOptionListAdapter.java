/*
 * Builds a list adapter for number-transfer options by registering one
 * NumberTransferOptionDelegate, constructed with layout value 0.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class NumberTransferOptionListAdapter extends ListAdapter<ListItem> {
    public NumberTransferOptionListAdapter() {
        super();
        getDelegatesManager().addDelegate(new NumberTransferOptionDelegate(0));
    }
}
