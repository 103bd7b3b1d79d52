/*
 * List adapter behind SelectorDialog. Its constructor registers six row delegates, numbered 0
 * through 5, with the inherited delegates manager. Storage, the selected position and click and
 * swipe dispatch are left to ListAdapter.
 */
package com.evdaro.app.dialog;

import com.evdaro.app.listitems.PaymentMethodDelegate;
import com.evdaro.app.listitems.RadioButtonDelegate;
import com.evdaro.app.listitems.SubscriberDelegate;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.billing.ebill.EbillSubscriberAdapterDelegate;
import com.evdaro.app.ui.settings.settingsitems.TestDataAdapter;
import com.evdaro.app.ui.support.adapters.IssueTypeDelegate;

public final class SettingsAdapter extends ListAdapter<ListItem> {
	public SettingsAdapter() {
		AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
		delegatesManager.addDelegate(new RadioButtonDelegate(0));
		delegatesManager.addDelegate(new SubscriberDelegate(1));
		delegatesManager.addDelegate(new EbillSubscriberAdapterDelegate(2));
		delegatesManager.addDelegate(new PaymentMethodDelegate(3));
		delegatesManager.addDelegate(new IssueTypeDelegate(4));
		delegatesManager.addDelegate(new TestDataAdapter(5));
	}
}
