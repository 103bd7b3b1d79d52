/*
 * Sets up the cart summary list adapter by registering sixteen row delegates, given the numbers 0
 * to 15 in the order they are added. Each delegate shown in this package accepts rows by an
 * instanceof check on one row class. A new row class therefore needs its own delegate registered
 * here, or no delegate shown here will claim it.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import com.evdaro.app.listitems.CommentDelegate;
import com.evdaro.app.listitems.SectionHeaderDelegate2;
import com.evdaro.app.listitems.SectionHeaderLargeDelegate;
import com.evdaro.app.listitems.SpaceDelegate;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class CartSummaryAdapter extends ListAdapter<ListItem> {
    public CartSummaryAdapter() {
        super();
        AdapterDelegatesManager<ListItem> manager = getDelegatesManager();
        manager.addDelegate(new ButtonDelegate(0));
        manager.addDelegate(new PricingDelegate(1));
        manager.addDelegate(new PackageSummaryDelegate(2));
        manager.addDelegate(new SectionHeaderLargeDelegate(3));
        manager.addDelegate(new EmptyCartDelegate(4));
        manager.addDelegate(new SpaceDelegate(5));
        manager.addDelegate(new SectionHeaderDelegate2(6));
        manager.addDelegate(new CommentDelegate(7));
        manager.addDelegate(new CartActionDelegate(8));
        manager.addDelegate(new ErrorMessageDelegate(9));
        manager.addDelegate(new OutlinedButtonDelegate(10));
        manager.addDelegate(new CartTotalSavingsDelegate(11));
        manager.addDelegate(new TaxesFeesDelegate(12));
        manager.addDelegate(new DisclaimerDelegate(13));
        manager.addDelegate(new PlanChangeDelegate(14));
        manager.addDelegate(new AccessoryDelegate(15));
    }
}
