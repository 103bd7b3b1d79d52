/*
 * Configures the adapter for the plain store list: a section header, store rows and the
 * stores-not-found message, numbered 0 to 2 in the order they are registered.
 */
package com.evdaro.app.ui.store.list;

import com.evdaro.app.listitems.SectionHeaderDelegate2;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListItem;

public final class StoresAdapter extends StoresAdapterBase {
   public StoresAdapter() {
      AdapterDelegatesManager<ListItem> adapterDelegateProvider = this.getDelegatesManager();
      adapterDelegateProvider.addDelegate(new SectionHeaderDelegate2(0));
      adapterDelegateProvider.addDelegate(new StoreItemDelegate(1));
      adapterDelegateProvider.addDelegate(new StoresNotFoundDelegate(2));
   }
}
