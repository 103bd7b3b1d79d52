/*
 * Builds a list adapter for agreement choices by registering an agreement delegate and a
 * financing-option delegate, each claiming items through its own canHandle type check.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class AgreementListAdapter extends ListAdapter<ListItem> {
    public AgreementListAdapter() {
        AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
        delegatesManager.addDelegate(new AgreementDelegate(0));
        delegatesManager.addDelegate(new FinancingOptionDelegate(1));
    }
}
