/*
 * Builds the adapter for promo detail lists, registering a large section header delegate with view
 * id 0 and PromoDetailDelegate with view id 1. The list can then mix header rows with promo rows
 * whose headline is always shown.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.listitems.SectionHeaderLargeDelegate;
import com.evdaro.app.ui.base.list.DelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class PromoDetailsAdapter extends ListAdapter<ListItem> {
    public PromoDetailsAdapter() {
        super();
        DelegatesManager<ListItem> delegatesManager = getDelegatesManager();
        delegatesManager.addDelegate(new SectionHeaderLargeDelegate(0));
        delegatesManager.addDelegate(new PromoDetailDelegate(1));
    }
}
