/*
 * Holds one shop filter entry for a list: an id, name, description, icon URL and a ClickAction. It
 * always reports itself as not selectable. equals, hashCode and toString all cover the five
 * fields, so two filters built from equal strings and equal actions compare equal and hash alike.
 */
package com.evdaro.app.ui.sales.shop.model;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class ShopFilter implements ListItem {
  private final String id;

  private final String name;

  private final String description;

  private final String iconUrl;

  private ClickAction selectAction;

  /**
   * All five arguments are checked with checkNotNullParameter, which throws before any field is
   * assigned when one of them is null.
   */
  public ShopFilter(String id, String name, String description, String iconUrl,
      ClickAction selectAction) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(description, "description");
    Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
    Intrinsics.checkNotNullParameter(selectAction, "selectAction");
    this.id = id;
    this.name = name;
    this.description = description;
    this.iconUrl = iconUrl;
    this.selectAction = selectAction;
  }

  @Override
  public boolean isSelectable() {
    return false;
  }

  public final String getIconUrl() {
    return iconUrl;
  }

  public final String getName() {
    return name;
  }

  @Override
  public ClickAction getLongClickListener() {
    return selectAction;
  }

  @Override
  public ClickAction getClickListener() {
    return ListItemDefaults.getDefaultLongClickListener(this);
  }

  /**
   * Folds the five field hashes in declaration order as (((h1*31+h2)*31+h3)*31+h4)*31+h5, with int
   * overflow wrapping silently. For example, hashes 1, 0, 0, 0, 0 give 31^4 = 923521. The null
   * branches yield 0, but the constructor rejects null for every field, and no shown code
   * reassigns them.
   */
  @Override
  public int hashCode() {
    int result = id != null ? id.hashCode() : 0;
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
    return 31 * result + (selectAction != null ? selectAction.hashCode() : 0);
  }

  @Override
  public boolean equals(Object other) {
    // The same reference is equal. Null and non-ShopFilter objects are not. Otherwise all five
    // fields, selectAction included, must match under areEqual, the same fields hashCode uses.
    if (other != this) {
      if (other instanceof ShopFilter) {
        ShopFilter otherFilter = (ShopFilter) other;
        if (Intrinsics.areEqual(id, otherFilter.id) && Intrinsics.areEqual(name, otherFilter.name) && Intrinsics.areEqual(description, otherFilter.description) && Intrinsics
            .areEqual(iconUrl, otherFilter.iconUrl) && Intrinsics.areEqual(selectAction, otherFilter.selectAction)) {
          return true;
        }

        return false;
      }
      return false;
    }
    return true;
  }

  /**
   * Lists the fields in the same order equals and hashCode use them, and delegates to
   * selectAction's own toString.
   */
  @Override
  public String toString() {
    return "ShopFilter(id=" + id + ", name=" + name + ", description=" + description + ", iconUrl="
        + iconUrl + ", selectAction=" + selectAction + ")";
  }

}
