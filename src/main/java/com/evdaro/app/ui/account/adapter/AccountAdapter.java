/*
 * Builds the account screen's list adapter by registering two delegates on the base adapter's
 * delegates manager: view type 0 for the select-all header and view type 1 for subscriber grid
 * rows.
 */
package com.evdaro.app.ui.account.adapter;

import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class AccountAdapter extends ListAdapter<ListItem> {

    public AccountAdapter() {
        AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();

        delegatesManager.addDelegate(new SelectAllDelegate(0));
        delegatesManager.addDelegate(new SubscriberGridDelegate(1));
    }
}
