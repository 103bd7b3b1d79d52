/*
 * Configures a plan-details list adapter by registering five item delegates on its inherited
 * delegates manager: plan services cards, action cards, device overviews, large section headers
 * and plan details.
 */
package com.evdaro.app.ui.account.plans.adapters;

import com.evdaro.app.listitems.PlanDetailDelegate;
import com.evdaro.app.listitems.SectionHeaderLargeDelegate;
import com.evdaro.app.ui.account.adapter.ActionCardDelegate;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.sales.evaluation.options.DeviceOverviewDelegate;
import com.evdaro.care.R;

public final class PlanDetailsAdapter extends ListAdapter<ListItem> {

	public PlanDetailsAdapter() {
		AdapterDelegatesManager<ListItem> manger = getDelegatesManager();
		// This delegate accepts PlanServicesList items and draws each one as a card that holds its
		// own nested list of services.
		manger.addDelegate(new PlanServicesDelegate(0));
		manger.addDelegate(new ActionCardDelegate(1));
		// Of the five delegates, only the device overview is also given a layout,
		// R.layout.plan_details_in_card.
		manger.addDelegate(new DeviceOverviewDelegate(2, R.layout.plan_details_in_card));
		manger.addDelegate(new SectionHeaderLargeDelegate(3));
		manger.addDelegate(new PlanDetailDelegate(4));
	}

	}
