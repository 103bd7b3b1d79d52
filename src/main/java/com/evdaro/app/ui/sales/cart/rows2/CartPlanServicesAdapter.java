/*
 * Backs the nested services list inside each plan row, with CartPlanServiceDelegate under number 0
 * as its only delegate.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class CartPlanServicesAdapter extends ListAdapter<ListItem>
{
    public CartPlanServicesAdapter() {
        this.getDelegatesManager().addDelegate(new CartPlanServiceDelegate(0));
    }
}
