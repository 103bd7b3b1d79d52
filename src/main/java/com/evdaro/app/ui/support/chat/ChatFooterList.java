/*
 * Creates a ListAdapter of ListItem whose delegates manager receives a single RadioInfoDelegate,
 * created with 0, during construction.
 */
package com.evdaro.app.ui.support.chat;

import com.evdaro.app.listitems.RadioInfoDelegate;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class ChatFooterList extends ListAdapter<ListItem> {

  public ChatFooterList() {
    super();
    AdapterDelegatesManager<ListItem> mgr = getDelegatesManager();
    mgr.addDelegate(new RadioInfoDelegate(0));
  }

}
