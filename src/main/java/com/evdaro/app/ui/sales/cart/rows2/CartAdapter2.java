/*
 * Builds the cart list adapter by registering seven row delegates, numbered 0 through 6, on the
 * delegate manager inherited from ListAdapter. Four of them, DeviceSummaryLineDelegate,
 * PromoCartDelegate, RemovedMacDelegate and CartPlanDelegate, sit in this package. The other three
 * come from com.evdaro.app.listitems.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import com.evdaro.app.listitems.CommentDelegate;
import com.evdaro.app.listitems.SectionHeaderDelegate2;
import com.evdaro.app.listitems.SectionHeaderLargeDelegate;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class CartAdapter2 extends ListAdapter<ListItem>
{
    public CartAdapter2() {
        final AdapterDelegatesManager<ListItem> delegatesManager = this.getDelegatesManager();
        delegatesManager.addDelegate(new SectionHeaderLargeDelegate(0));
        delegatesManager.addDelegate(new SectionHeaderDelegate2(1));
        delegatesManager.addDelegate(new DeviceSummaryLineDelegate(2));
        delegatesManager.addDelegate(new PromoCartDelegate(3));
        delegatesManager.addDelegate(new CommentDelegate(4));
        delegatesManager.addDelegate(new RemovedMacDelegate(5));
        delegatesManager.addDelegate(new CartPlanDelegate(6));
    }
}
