/*
 * Builds the adapter for account screens by registering twelve row delegates, each with its own
 * view type number from 0 to 11. The delegates manager keeps them once construction ends, so the
 * list can show any ListItem these delegates accept. BillingSummaryDelegate also creates one of
 * these adapters for its nested future-payment list.
 */
package com.evdaro.app.ui.account.adapter;

import com.evdaro.app.listitems.CtaDelegate;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class AccountListAdapter extends ListAdapter<ListItem> {

  public AccountListAdapter() {
    super();
    // Delegates are added only after super() has set up the manager. The numbers passed are view
    // type ids, and here they are all distinct.
    AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
    delegatesManager.addDelegate(new SectionHeaderDelegate(0));
    delegatesManager.addDelegate(new BillingSummaryDelegate(1));
    delegatesManager.addDelegate(new ExpressBillingCardRenderer(2));
    delegatesManager.addDelegate(new DashboardSummaryDelegate(3));
    delegatesManager.addDelegate(new FuturePaymentRenderer(4));
    delegatesManager.addDelegate(new ProgressButtonRenderer(5));
    delegatesManager.addDelegate(new TitleIconRowRenderer(6));
    delegatesManager.addDelegate(new CtaDelegate(7));
    delegatesManager.addDelegate(new ActionItemDelegate(8));
    delegatesManager.addDelegate(new NotificationItemDelegate(9));
    delegatesManager.addDelegate(new ActionCardDelegate(10));
    delegatesManager.addDelegate(new AddFamilyCardRenderer(11));
  }
}
