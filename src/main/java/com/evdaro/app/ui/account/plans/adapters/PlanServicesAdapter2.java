/*
 * Backs the nested service list inside a plan services card; its single registered delegate
 * accepts PlanServiceItem entries.
 */
package com.evdaro.app.ui.account.plans.adapters;

import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class PlanServicesAdapter2 extends ListAdapter<ListItem> {

	public PlanServicesAdapter2() {
		AdapterDelegatesManager<ListItem> manger = getDelegatesManager();
		manger.addDelegate(new PlanServiceDelegate(0));
	}

	}
