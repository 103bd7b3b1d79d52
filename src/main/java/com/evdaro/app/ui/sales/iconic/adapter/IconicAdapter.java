/*
 * Builds the main list adapter, which shows reservation cards and button cards.
 */
package com.evdaro.app.ui.sales.iconic.adapter;

import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class IconicAdapter extends ListAdapter<ListItem> {

    public IconicAdapter() {
        AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
        // ReservationCardItem and ButtonCardItem are distinct final classes, so no row matches
        // both delegates' canHandle checks.
        delegatesManager.addDelegate(new ReservationCardDelegate(0));
        delegatesManager.addDelegate(new ButtonCardDelegate(1));
    }

}
