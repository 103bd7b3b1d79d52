/*
 * Callback that receives the keys of the currently selected store filters.
 */
package com.evdaro.app.ui.store.filter;

import java.util.List;

public interface FilterSelectionListener {
   void onFilterSelectionChanged(List<String> selectedFilters);
}
