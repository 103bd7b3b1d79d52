/*
 * Assembles the main support list adapter by registering eight delegates: summary, section header,
 * support component, generic item, search, subscriber switcher, spacing and account banner rows.
 * Each delegate gets a distinct integer constructor argument; the values used are 0, 1 and 3
 * through 8.
 */
package com.evdaro.app.ui.support.adapters;

import com.evdaro.app.listitems.AccountBannerDelegate;
import com.evdaro.app.listitems.ActionSectionHeaderDelegate;
import com.evdaro.app.listitems.ItemDelegate;
import com.evdaro.app.listitems.SpaceDelegate;
import com.evdaro.app.listitems.SubscriberSwitcherDelegate;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class SupportAdapter extends ListAdapter<ListItem> {

    public SupportAdapter() {
        AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();

        delegatesManager.addDelegate(new SummaryDelegate(0));
        delegatesManager.addDelegate(new ActionSectionHeaderDelegate(1));
        delegatesManager.addDelegate(new SupportItemDelegate(3));
        delegatesManager.addDelegate(new ItemDelegate(4));
        delegatesManager.addDelegate(new SearchDelegate(5));
        delegatesManager.addDelegate(new SubscriberSwitcherDelegate(6));
        delegatesManager.addDelegate(new SpaceDelegate(7));
        delegatesManager.addDelegate(new AccountBannerDelegate(8));
    }
}
