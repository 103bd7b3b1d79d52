/*
 * Builds the adapter for a device wall list by registering delegates for section headers,
 * upgrade-subscriber rows and add-new-line rows under view types 0, 1 and 2.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.listitems.SectionHeaderDelegate2;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class DeviceWallAdapter extends ListAdapter<ListItem> {
	public DeviceWallAdapter() {
		getDelegatesManager().addDelegate(new SectionHeaderDelegate2(0));
		getDelegatesManager().addDelegate(new UpgradeSubscriberDelegate(1));
		getDelegatesManager().addDelegate(new AddNewLineDelegate(2));
	}

}
