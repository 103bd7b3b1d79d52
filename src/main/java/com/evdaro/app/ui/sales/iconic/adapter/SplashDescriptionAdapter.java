/*
 * Builds a list adapter whose only row type is the splash description, handled by one
 * SplashDescriptionDelegate with layout id 0.
 */
package com.evdaro.app.ui.sales.iconic.adapter;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class SplashDescriptionAdapter extends ListAdapter<ListItem> {

    public SplashDescriptionAdapter() {
        getDelegatesManager().addDelegate(new SplashDescriptionDelegate(0));
    }

}
