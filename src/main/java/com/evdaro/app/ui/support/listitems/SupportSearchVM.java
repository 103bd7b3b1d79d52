/*
 * Row that pairs a search callback taking the query text with the list of category rows. Both are
 * required to be non-null and are stored as given. equals and hashCode treat the pair as the row's
 * value.
 */
package com.evdaro.app.ui.support.listitems;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SupportSearchVM implements ListItem {
  private final Function1<String, Unit> searchAction;
  private final List<ListItem> categoryItems;

  @Override
  public boolean isSelectable() {
    return ListItem.ListItemDefaults.isDefaultSelectable(this);
  }

  @Override
  public ClickAction getClickListener() {
    return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
  }

  @Override
  public ClickAction getLongClickListener() {
    return ListItem.ListItemDefaults.getDefaultClickListener(this);
  }

  public SupportSearchVM(Function1<? super String, Unit> searchAction,
                         List<? extends ListItem> categoryItems) {
    super();
    Intrinsics.checkNotNullParameter(searchAction, "searchAction");
    Intrinsics.checkNotNullParameter(categoryItems, "categoryItems");
    // The raw casts let the wildcard-typed arguments be stored in fields of the exact types that
    // the getters return.
    this.searchAction = (Function1)searchAction;
    this.categoryItems = (List)categoryItems;
  }

  public final Function1<String, Unit> getSearchAction() {
    return this.searchAction;
  }

  public final List<ListItem> getCategoryItems() {
    return this.categoryItems;
  }

  public String toString() {
    return "SupportSearchVM(searchAction=" + this.searchAction + ", categoryItems=" + this.categoryItems + ")";
  }

  public int hashCode() {
    // The hash is the callback's hash times 31 plus the list's hash. Because List.hashCode depends
    // on the elements, changing the list's contents changes this value too.
    Function1 action = this.searchAction;
    int result = (action != null ? action.hashCode() : 0) * 31;
    List items = this.categoryItems;
    return result + (items != null ? items.hashCode() : 0);
  }

  public boolean equals(final Object obj) {
    boolean equal;
    if (this != obj) {
      compare: {
        if (obj instanceof SupportSearchVM) {
          SupportSearchVM other = (SupportSearchVM)obj;
          // Two rows are equal only when both callbacks are equal by their own equals and both
          // lists hold equal elements in the same order.
          if (Intrinsics.areEqual(this.searchAction, other.searchAction) && Intrinsics.areEqual(this.categoryItems, other.categoryItems)) {
            break compare;
          }
        }

        equal = false;
        return equal;
      }
    }

    equal = true;
    return equal;
  }
}
