/*
 * A list adapter for bundle rows that registers only ContractBundleDelegate at view type 0; each
 * contract row's view holder owns one.
 */
package com.evdaro.app.ui.account.continuedbilling.viewholders;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class ContractBundleAdapter extends ListAdapter<ListItem> {

    public ContractBundleAdapter() {
        getDelegatesManager().addDelegate(new ContractBundleDelegate(0));
    }
}
