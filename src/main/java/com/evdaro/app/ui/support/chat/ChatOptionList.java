/*
 * Sets up a ListAdapter of ListItem whose delegates manager receives a ServiceDelegate created
 * with 0, then a PaymentMethodDelegate2 created with 1, both added during construction.
 */
package com.evdaro.app.ui.support.chat;

import com.evdaro.app.listitems.PaymentMethodDelegate2;
import com.evdaro.app.listitems.ServiceDelegate;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class ChatOptionList extends ListAdapter<ListItem> {

  public ChatOptionList() {
    super();
    AdapterDelegatesManager<ListItem> mgr = getDelegatesManager();
    mgr.addDelegate(new ServiceDelegate(0));
    mgr.addDelegate(new PaymentMethodDelegate2(1));
  }
}
