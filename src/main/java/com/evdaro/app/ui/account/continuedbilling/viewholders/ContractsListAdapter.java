/*
 * Builds the contract list adapter by registering four delegates with distinct view types: 0 for
 * ContractItem rows, 1 for description text, 2 for SectionHeaderDelegate2 and 3 for
 * ActionItemDelegate; each delegate's canHandle picks the items it draws.
 */
package com.evdaro.app.ui.account.continuedbilling.viewholders;

import com.evdaro.app.listitems.SectionHeaderDelegate2;
import com.evdaro.app.ui.account.adapter.ActionItemDelegate;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class ContractsListAdapter extends ListAdapter<ListItem> {
    public ContractsListAdapter() {
        AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
        delegatesManager.addDelegate(new ContractItemDelegate(0));
        delegatesManager.addDelegate(new ContractsDescriptionDelegate(1));
        delegatesManager.addDelegate(new SectionHeaderDelegate2(2));
        delegatesManager.addDelegate(new ActionItemDelegate(3));
    }
}
