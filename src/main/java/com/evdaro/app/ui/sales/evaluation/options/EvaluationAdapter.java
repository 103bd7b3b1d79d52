/*
 * Builds the adapter for the evaluation options list by registering five delegates, one for each
 * view type from 0 to 4: device wall, promo, message, centered message and key rows.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.listitems.CenterMessageDelegate;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.sales.shop.listing.PromoDelegate;

public final class EvaluationAdapter extends ListAdapter<ListItem> {

	public EvaluationAdapter() {
		getDelegatesManager().addDelegate(new DeviceWallDelegate(0));
		getDelegatesManager().addDelegate(new PromoDelegate(1));
		getDelegatesManager().addDelegate(new XpMessageDelegate(2));
		getDelegatesManager().addDelegate(new CenterMessageDelegate(3));
		getDelegatesManager().addDelegate(new TmoCompatKeyDelegate(4));
	}
}
