/*
 * Builds a ListAdapter of ListItem that registers, at construction, an OutgoingDelegate created
 * with 0 and an IncomingMessageDelegate created with 1.
 */
package com.evdaro.app.ui.support.chat;

import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class ChatOutgoingList extends ListAdapter<ListItem> {

  public ChatOutgoingList() {
    super();
    AdapterDelegatesManager<ListItem> mgr = getDelegatesManager();
    mgr.addDelegate(new OutgoingDelegate(0));
    mgr.addDelegate(new IncomingMessageDelegate(1));
  }

}
