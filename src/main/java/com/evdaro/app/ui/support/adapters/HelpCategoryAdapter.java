/*
 * A list adapter whose single registered delegate renders help category items, constructed with
 * integer 0.
 */
package com.evdaro.app.ui.support.adapters;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class HelpCategoryAdapter extends ListAdapter<ListItem> {

    public HelpCategoryAdapter() {
        getDelegatesManager().addDelegate(new HelpCategoryDelegate(0));
    }
}
