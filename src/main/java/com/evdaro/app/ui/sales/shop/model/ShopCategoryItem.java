/*
 * Represents one category entry in a shop list as a ListItem carrying a display label and a
 * ClickAction. Each constructor argument must be non-null, or checkNotNullParameter throws before
 * any field is set. Selectability is left to ListItemDefaults.
 */
package com.evdaro.app.ui.sales.shop.model;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class ShopCategoryItem implements ListItem {
  private final String label;

  private final ClickAction action;

  public ShopCategoryItem(String label, String categoryKey, ClickAction action) {
    Intrinsics.checkNotNullParameter(label, "label");
    Intrinsics.checkNotNullParameter(categoryKey, "categoryKey");
    Intrinsics.checkNotNullParameter(action, "action");
    this.label = label;
    this.action = action;
  }

  @Override
  public boolean isSelectable() {
    return ListItem.ListItemDefaults.isDefaultSelectable(this);
  }

  @Override
  public ClickAction getLongClickListener() {
    return action;
  }

  public final String getLabel() {
    return label;
  }

  @Override
  public ClickAction getClickListener() {
    return ListItemDefaults.getDefaultLongClickListener(this);
  }

}
