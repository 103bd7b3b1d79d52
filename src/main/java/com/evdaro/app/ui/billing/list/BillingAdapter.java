/*
 * Configures the billing screen's list adapter by registering ten item delegates with the
 * adapter's delegate manager, each under its own view type from 0 to 9.
 */
package com.evdaro.app.ui.billing.list;

import com.evdaro.app.listitems.AccountBannerDelegate;
import com.evdaro.app.listitems.ActionSectionHeaderDelegate;
import com.evdaro.app.listitems.CtaDelegate;
import com.evdaro.app.listitems.ItemDelegate;
import com.evdaro.app.listitems.SpaceDelegate;
import com.evdaro.app.ui.account.adapter.BillingSummaryDelegate;
import com.evdaro.app.ui.account.adapter.SectionHeaderDelegate;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.DynamicGridLayoutManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.support.adapters.SupportItemDelegate;

public final class BillingAdapter extends ListAdapter<ListItem> {

    public BillingAdapter() {
        AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
        delegatesManager.addDelegate(new CtaDelegate(0));
        delegatesManager.addDelegate(new BillingSummaryDelegate(1));
        // Express pay is the only delegate registered here with an explicit span size, LARGE, so
        // its row takes the large span in a DynamicGridLayoutManager.
        delegatesManager.addDelegate(new ExpressPayDelegate(2, DynamicGridLayoutManager.SpanSize.LARGE));
        delegatesManager.addDelegate(new ActionSectionHeaderDelegate(3));
        delegatesManager.addDelegate(new ItemDelegate(4));
        delegatesManager.addDelegate(new SpaceDelegate(5));
        delegatesManager.addDelegate(new SupportItemDelegate(6));
        delegatesManager.addDelegate(new ScheduledPaymentsFactory(7));
        delegatesManager.addDelegate(new SectionHeaderDelegate(8));
        // Each delegate has a distinct view type, so a new delegate would take the next free
        // number, 10.
        delegatesManager.addDelegate(new AccountBannerDelegate(9));
    }
}
