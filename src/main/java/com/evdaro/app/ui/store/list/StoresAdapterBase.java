/*
 * Common ListItem adapter type that FilterStoresFragment takes for its store list.
 */
package com.evdaro.app.ui.store.list;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public abstract class StoresAdapterBase extends ListAdapter<ListItem> {
}
