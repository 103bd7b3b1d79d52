/*
 * List adapter that ItemListDialog creates. Its constructor registers six row delegates, numbered
 * 0 to 5, with the inherited delegates manager, and ListAdapter supplies item storage and binding.
 */
package com.evdaro.app.dialog;

import com.evdaro.app.listitems.SimpleBulletDelegate;
import com.evdaro.app.listitems.SimpleHeaderDelegate;
import com.evdaro.app.listitems.SimpleTextDelegate;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.sales.evaluation.options.PromoDelegate;
import com.evdaro.app.ui.sales.evaluation.options.ReturnMismatchDelegate;
import com.evdaro.app.ui.sales.evaluation.options.TradeInStepDelegate;
import com.evdaro.care.R;

public final class PromoAdapter extends ListAdapter<ListItem> {
	public PromoAdapter() {
		AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
		delegatesManager.addDelegate(new SimpleTextDelegate(0));
		delegatesManager.addDelegate(new SimpleHeaderDelegate(1));
		delegatesManager.addDelegate(new SimpleBulletDelegate(2));
		// PromoDelegate alone is also given an explicit layout, so its rows in this adapter use
		// list_item_promo_detail_for_dialog.
		delegatesManager.addDelegate(new PromoDelegate(3, R.layout.list_item_promo_detail_for_dialog));
		delegatesManager.addDelegate(new TradeInStepDelegate(4));
		delegatesManager.addDelegate(new ReturnMismatchDelegate(5));
	}
}
