/*
 * Builds a list adapter that registers one UpgradeOptionDelegate, constructed with layout value 0,
 * as its row delegate.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class OptionGroupListAdapter extends ListAdapter<ListItem> {
    public OptionGroupListAdapter() {
        super();
        getDelegatesManager().addDelegate(new UpgradeOptionDelegate(0));
    }
}
