/*
 * A list adapter that registers one ItemDelegate, built with 0, in its inherited delegates
 * manager, for rendering option rows.
 */
package com.evdaro.app.ui.account.dialog;

import com.evdaro.app.listitems.ItemDelegate;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class DeviceTypeAdapter2 extends ListAdapter<ListItem> {
    public DeviceTypeAdapter2() {
        this.getDelegatesManager().addDelegate(new ItemDelegate(0));
    }
}
