/*
 * A list adapter that registers only an InstallmentBillingDelegate at view type 0, so it renders
 * just the items that delegate accepts.
 */
package com.evdaro.app.ui.account.continuedbilling.viewholders;

import com.evdaro.app.ui.account.adapter.InstallmentBillingDelegate;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class ContractActionAdapter extends ListAdapter<ListItem> {
    public ContractActionAdapter() {
        getDelegatesManager().addDelegate(new InstallmentBillingDelegate(0));
    }
}
