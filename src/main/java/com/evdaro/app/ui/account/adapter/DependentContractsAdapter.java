/*
 * Registers the lease-to-loan phone renderer as a delegate, so DependentContractsVM items in this
 * list are drawn as phone detail cards.
 */
package com.evdaro.app.ui.account.adapter;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class DependentContractsAdapter extends ListAdapter<ListItem> {
    
    public DependentContractsAdapter() {
        super();
        // The layout argument 0 is not read by this renderer's createViewHolder, which inflates
        // its own fixed layout.
        getDelegatesManager().addDelegate(new LeaseToLoanPhoneRenderer(0));
    }
}
