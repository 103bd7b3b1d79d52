/*
 * Contract for list items that also supply store marker data: id, coordinates, name, favourite
 * flag and marker category.
 */
package com.evdaro.app.ui.store.storeinfo;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public interface StoreMarkerItem extends ListItem {
  String getStoreId();

  double getLatitude();

  double getLongitude();

  String getName();

  boolean isFavorite();

  MarkerType getMarkerType();

  // Default implementations inherited from ListItem.
  final class DefaultImpls {
    /**
     * Both helpers forward unchanged to ListItem's defaults.
     */
    public static ClickAction getClickListener(StoreMarkerItem item) {
      return ListItem.DefaultImpls.getClickListener(item);
    }

    public static boolean isClickable(StoreMarkerItem item) {
      return ListItem.DefaultImpls.isClickable(item);
    }
  }
}
