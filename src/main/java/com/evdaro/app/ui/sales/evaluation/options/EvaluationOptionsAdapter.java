/*
 * Builds the adapter for the evaluation options list, registering three delegates: one for
 * amount/action sale options and two flex-option delegates. Each delegate claims items through its
 * own canHandle type check.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class EvaluationOptionsAdapter extends ListAdapter<ListItem>  {

    public EvaluationOptionsAdapter() {
        AdapterDelegatesManager<ListItem> delegatesManager = this.getDelegatesManager();
        delegatesManager.addDelegate(new SalesOptionDelegate(0));
        delegatesManager.addDelegate(new FlexOptionDelegate(1));
        delegatesManager.addDelegate(new FlexOptionDelegate2(2));
    }
}
