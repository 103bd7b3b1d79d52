/*
 * Builds a ListAdapter of ListItem whose delegates manager gets a ButtonDelegate created with 0
 * and a ButtonDelegate2 created with 1, added during construction.
 */
package com.evdaro.app.ui.support.chat;

import com.evdaro.app.listitems.ButtonDelegate;
import com.evdaro.app.listitems.ButtonDelegate2;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class ChatTitleList extends ListAdapter<ListItem> {

  public ChatTitleList() {
    super();
    AdapterDelegatesManager<ListItem> mgr = getDelegatesManager();
    mgr.addDelegate(new ButtonDelegate(0));
    mgr.addDelegate(new ButtonDelegate2(1));
  }

}
