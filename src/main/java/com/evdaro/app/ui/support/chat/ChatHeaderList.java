/*
 * Sets up a ListAdapter of ListItem whose delegates manager is given one DeviceDetailsDelegate,
 * created with 0, as soon as the adapter is built.
 */
package com.evdaro.app.ui.support.chat;

import com.evdaro.app.listitems.DeviceDetailsDelegate;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class ChatHeaderList extends ListAdapter<ListItem> {

  public ChatHeaderList() {
    super();
    AdapterDelegatesManager<ListItem> mgr = getDelegatesManager();
    mgr.addDelegate(new DeviceDetailsDelegate(0));
  }

}
