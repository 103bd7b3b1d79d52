/*
 * Builds an adapter with a single PromoDelegate, created through its four-argument constructor.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class FlexOptionAdapter extends ListAdapter<ListItem> {
    public FlexOptionAdapter() {
        getDelegatesManager().addDelegate(new PromoDelegate(0, 0, 2, null));
    }
}
