/*
 * Configures the installment-pay list with three delegates, header, disclaimer and payment
 * confirmation, under view types 0, 1 and 3.
 */
package com.evdaro.app.ui.billing.list;

import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class InstallmentPayAdapter extends ListAdapter<ListItem> {
    public InstallmentPayAdapter() {
        AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
        delegatesManager.addDelegate(new HeaderDelegate(0));
        delegatesManager.addDelegate(new DisclaimerDelegate(1));
        delegatesManager.addDelegate(new ConfirmationDelegate(3));
    }
}
