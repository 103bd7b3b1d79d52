/*
 * Builds the current-usage list by registering seven delegates, numbered 0 to 6, in the
 * constructor: call to action, subscriber switcher, days left, usage items, section headers,
 * generic items and the usage key.
 */
package com.evdaro.app.ui.usage.adapter;

import com.evdaro.app.listitems.CtaDelegate2;
import com.evdaro.app.listitems.ItemDelegate;
import com.evdaro.app.listitems.SectionHeaderDelegate2;
import com.evdaro.app.listitems.SubscriberSwitcherDelegate;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.DynamicGridLayoutManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class UsageListAdapter extends ListAdapter<ListItem> {
    public UsageListAdapter() {
        AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
        delegatesManager.addDelegate(new CtaDelegate2(0));
        delegatesManager.addDelegate(new SubscriberSwitcherDelegate(1));
        // One LARGE span-size value is shared by the days-left, usage-item and usage-key rows. The
        // other four delegates take no span size.
        DynamicGridLayoutManager.SpanSize spanSize = DynamicGridLayoutManager.SpanSize.LARGE;
        delegatesManager.addDelegate(new DaysLeftDelegate(2, spanSize));
        delegatesManager.addDelegate(new UsageItemDelegate(3, spanSize));
        delegatesManager.addDelegate(new SectionHeaderDelegate2(4));
        delegatesManager.addDelegate(new ItemDelegate(5));
        delegatesManager.addDelegate(new UsageKeyDelegate(6, spanSize));
    }
}
