/*
 * Builds a list adapter for trade-in options by registering one TradeInOptionDelegate, constructed
 * with layout value 0.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class TradeInOptionListAdapter extends ListAdapter<ListItem> {
    public TradeInOptionListAdapter() {
        super();
        getDelegatesManager().addDelegate(new TradeInOptionDelegate(0));
    }
}
