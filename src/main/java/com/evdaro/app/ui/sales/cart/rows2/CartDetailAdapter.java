/*
 * Registers three delegates, numbered 0 to 2, on the inherited delegate manager:
 * TotalSavingsHeaderDelegate, which binds TwoColumnRow items, followed by SavingsDiscountDelegate
 * and SavingsFooterDelegate.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class CartDetailAdapter extends ListAdapter<ListItem>
{
    public CartDetailAdapter() {
        final AdapterDelegatesManager<ListItem> delegatesManager = this.getDelegatesManager();
        delegatesManager.addDelegate(new TotalSavingsHeaderDelegate(0));
        delegatesManager.addDelegate(new SavingsDiscountDelegate(1));
        delegatesManager.addDelegate(new SavingsFooterDelegate(2));
    }
}
