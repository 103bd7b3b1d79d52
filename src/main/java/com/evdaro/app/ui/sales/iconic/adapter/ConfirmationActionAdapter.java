/*
 * Builds a list adapter that can show only confirmation action rows, by registering one
 * ConfirmationActionDelegate with layout id 0.
 */
package com.evdaro.app.ui.sales.iconic.adapter;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class ConfirmationActionAdapter extends ListAdapter<ListItem> {

    public ConfirmationActionAdapter() {
        getDelegatesManager().addDelegate(new ConfirmationActionDelegate(0));
    }

}
