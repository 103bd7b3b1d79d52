/*
 * List adapter that ListDialog creates for its rows. Its constructor registers thirteen row
 * delegates with the delegates manager it inherits, so one list can mix every row kind those
 * delegates draw. Nothing else is overridden, so item storage, binding and click dispatch all come
 * from ListAdapter.
 */
package com.evdaro.app.dialog;

import com.evdaro.app.listitems.CommentDelegate;
import com.evdaro.app.listitems.ConfirmationDelegate;
import com.evdaro.app.listitems.ItemDelegate;
import com.evdaro.app.listitems.SectionHeaderDelegate2;
import com.evdaro.app.listitems.SectionHeaderLargeDelegate;
import com.evdaro.app.listitems.SectionHeaderWithSubheaderDelegate;
import com.evdaro.app.listitems.SpaceDelegate;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.sales.cart.rows2.PricingDelegate;
import com.evdaro.app.ui.sales.checkout.items.AppointmentDelegate;
import com.evdaro.app.ui.sales.checkout.items.ConfirmationHeaderDelegate;
import com.evdaro.app.ui.sales.checkout.items.NextStepDelegate;
import com.evdaro.app.ui.sales.checkout.items.OrderConfirmationCardDelegate;
import com.evdaro.app.ui.sales.checkout.items.XpMessageDelegate;

public final class CheckoutAdapter extends ListAdapter<ListItem> {
	public CheckoutAdapter() {
		AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
		// Each delegate is built with its own integer, 0 through 12 in registration order, with
		// none repeated.
		delegatesManager.addDelegate(new ConfirmationDelegate(0));
		delegatesManager.addDelegate(new CommentDelegate(1));
		delegatesManager.addDelegate(new ItemDelegate(2));
		delegatesManager.addDelegate(new SpaceDelegate(3));
		delegatesManager.addDelegate(new SectionHeaderDelegate2(4));
		delegatesManager.addDelegate(new NextStepDelegate(5));
		delegatesManager.addDelegate(new SectionHeaderWithSubheaderDelegate(6));
		delegatesManager.addDelegate(new SectionHeaderLargeDelegate(7));
		delegatesManager.addDelegate(new PricingDelegate(8));
		delegatesManager.addDelegate(new AppointmentDelegate(9));
		delegatesManager.addDelegate(new XpMessageDelegate(10));
		delegatesManager.addDelegate(new OrderConfirmationCardDelegate(11));
		delegatesManager.addDelegate(new ConfirmationHeaderDelegate(12));
	}
}
