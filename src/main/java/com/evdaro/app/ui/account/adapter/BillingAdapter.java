/*
 * A list adapter whose only registered delegate is a RadioItemDelegate created with view type 0.
 */
package com.evdaro.app.ui.account.adapter;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class BillingAdapter extends ListAdapter<ListItem> {
   public BillingAdapter() {
      this.getDelegatesManager().addDelegate(new RadioItemDelegate(0));
   }
}
