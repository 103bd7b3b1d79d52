/*
 * Configures the adapter for pickup store lists with four delegates: a disclaimer, a section
 * header, pickup store rows at LARGE span, and the stores-not-found message.
 */
package com.evdaro.app.ui.store.list;

import com.evdaro.app.listitems.DisclaimerDelegate;
import com.evdaro.app.listitems.SectionHeaderDelegate2;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.DynamicGridLayoutManager;
import com.evdaro.app.ui.base.list.ListItem;

public final class PickupStoresAdapter extends StoresAdapterBase {
   public PickupStoresAdapter() {
      AdapterDelegatesManager<ListItem> adapterDelegateProvider = this.getDelegatesManager();
      // Each delegate gets its own number, from 0 to 3.
      adapterDelegateProvider.addDelegate(new DisclaimerDelegate(0));
      adapterDelegateProvider.addDelegate(new SectionHeaderDelegate2(1));
      adapterDelegateProvider.addDelegate(new PickupStoreDelegate(2, DynamicGridLayoutManager.SpanSize.LARGE));
      adapterDelegateProvider.addDelegate(new StoresNotFoundDelegate(3));
   }
}
