package com.evdaro.app.ui.account.dialog;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

/** Adapter that shows device types as list items. */
public final class DeviceTypeAdapter extends ListAdapter<ListItem> {
	public DeviceTypeAdapter() {
		super();
		// Only DeviceTypeItem rows have a delegate here, under view type 0.
		getDelegatesManager().addDelegate(new DeviceTypeDelegate(0));
	}
}
