/*
 * Sets up the billing list adapter with two row kinds: payment-review lines under view type 0 and
 * spacer rows under view type 1. Both are registered on the inherited delegates manager.
 */
package com.evdaro.app.ui.billing.list;

import com.evdaro.app.listitems.SpaceDelegate;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class BillingListAdapter extends ListAdapter<ListItem> {
    public BillingListAdapter() {
        super();
        AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
        delegatesManager.addDelegate(new PaymentReviewLineFactory(0));
        delegatesManager.addDelegate(new SpaceDelegate(1));
    }
}
