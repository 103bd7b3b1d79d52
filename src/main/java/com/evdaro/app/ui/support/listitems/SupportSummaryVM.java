/*
 * Row holding one summary title, compared and hashed by that title alone. Unlike the other rows,
 * the title is not null-checked, so it may be null.
 */
package com.evdaro.app.ui.support.listitems;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class SupportSummaryVM implements ListItem {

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


  private final String title;

  public SupportSummaryVM(String title) {
    this.title = title;
  }

  public final String getTitle() {
    return this.title;
  }


  public int hashCode() {
    // A null title hashes to 0.
    String text = this.title;
    return text != null ? text.hashCode() : 0;
  }

  public boolean equals(final Object obj) {
    boolean equal;
    // Two rows whose titles are both null count as equal, because areEqual treats two nulls as
    // equal. Any non-SupportSummaryVM argument falls through to false.
    if (this != obj) {
      compare: {
        if (obj instanceof SupportSummaryVM) {
          SupportSummaryVM other = (SupportSummaryVM)obj;
          if (Intrinsics.areEqual(this.title, other.title)) {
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

  public String toString() {
    return "SupportSummary(title=" + this.title + ")";
  }
}
