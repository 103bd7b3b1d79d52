/*
 * Registers the content card delegate as view type 0 and the owner info delegate as view type 1.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class ProfileListAdapter extends ListAdapter<ListItem> {
    public ProfileListAdapter() {
        super();
        getDelegatesManager().addDelegate(new ProfileContentCardDelegate(0));
        getDelegatesManager().addDelegate(new OwnerInfoDelegate(1));
    }
}
