/*
 * Builds a ListAdapter of ListItem whose delegates manager gets three delegates during
 * construction: RadioItemDelegate, CheckBoxItemDelegate and RadioInputDelegate, created with 0, 1
 * and 2 and added in that order.
 */
package com.evdaro.app.ui.support.chat;

import com.evdaro.app.listitems.CheckBoxItemDelegate;
import com.evdaro.app.listitems.RadioInputDelegate;
import com.evdaro.app.listitems.RadioItemDelegate;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class ChatMenuList extends ListAdapter<ListItem> {

  public ChatMenuList() {
    super();
    AdapterDelegatesManager<ListItem> mgr = getDelegatesManager();
    mgr.addDelegate(new RadioItemDelegate(0));
    mgr.addDelegate(new CheckBoxItemDelegate(1));
    mgr.addDelegate(new RadioInputDelegate(2));
  }

}
