/*
 * Registers a section-header delegate and the ContactItem row delegate, built with 0 and 1, so one
 * list can show both headers and subscriber rows.
 */
package com.evdaro.app.ui.billing.ebill;

import com.evdaro.app.listitems.SectionHeaderDelegate2;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class EbillSubscriberListAdapter
    extends ListAdapter<ListItem> {

  public EbillSubscriberListAdapter() {
    AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
    delegatesManager.addDelegate(new SectionHeaderDelegate2(0));
    delegatesManager.addDelegate(new EbillSubscriberAdapterDelegate(1));
  }
}
