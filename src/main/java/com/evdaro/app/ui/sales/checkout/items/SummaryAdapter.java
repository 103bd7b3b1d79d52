/*
 * Builds a ListAdapter for a summary list by registering four row delegates: two section-header
 * styles, a description delegate and a credit-offer delegate, given view types 0 to 3 in
 * registration order.
 */
package com.evdaro.app.ui.sales.checkout.items;

import com.evdaro.app.listitems.SectionHeaderDelegate2;
import com.evdaro.app.listitems.SectionHeaderLargeDelegate;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class SummaryAdapter extends ListAdapter<ListItem> {
    public SummaryAdapter() {
        AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
        delegatesManager.addDelegate(new SectionHeaderDelegate2(0));
        delegatesManager.addDelegate(new HomeCreditDescriptionDelegate(1));
        delegatesManager.addDelegate(new CreditOfferDelegate(2));
        delegatesManager.addDelegate(new SectionHeaderLargeDelegate(3));
    }
}
