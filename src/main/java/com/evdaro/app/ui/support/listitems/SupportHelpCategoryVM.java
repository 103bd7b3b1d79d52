/*
 * Immutable row for a help category: a label, an icon resource id and the action tied to it.
 * equals and hashCode cover all three, and the label and action must be non-null.
 */
package com.evdaro.app.ui.support.listitems;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class SupportHelpCategoryVM implements ListItem {

  public SupportHelpCategoryVM(String label,
                               int iconResourceId,
                               ClickAction action) {
    Intrinsics.checkNotNullParameter(label, "label");
    Intrinsics.checkNotNullParameter(action, "action");
    this.label = label;
    this.iconResourceId = iconResourceId;
    this.action = action;
  }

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
    return action;
  }


  private final String label;
  public final String getLabel() {
    return this.label;
  }

  private final int iconResourceId;
  public final int getIconResourceId() {
    return this.iconResourceId;
  }

  /**
   * There is no getter for this field; it is reachable only through getLongClickListener.
   */
  private final ClickAction action;

  @Override
  public int hashCode() {
    // The hash is (label*31 + icon)*31 + action, with nulls counting as 0. A label hashing to 3,
    // icon 7 and action hash 10 give (93+7)*31+10 = 3110.
    String text = this.label;
    int result = (text != null ? text.hashCode() : 0) * 31;
    result = result + this.iconResourceId;
    ClickAction clickAction = this.action;
    return result * 31 + (clickAction != null ? clickAction.hashCode() : 0);
  }

  public boolean equals(final Object obj) {
    boolean equal;
    // The labeled block exits with break, which yields true, only when the label, icon id and
    // action all match. Any other argument falls through to false.
    if (this != obj) {
      compare: {
        if (obj instanceof SupportHelpCategoryVM) {
          SupportHelpCategoryVM other = (SupportHelpCategoryVM)obj;
          if (Intrinsics.areEqual(this.label, other.label) && this.iconResourceId == other.iconResourceId && Intrinsics.areEqual(this.action, other.action)) {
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
    return "SupportHelpCategoryVM(label=" + this.label + ", iconResourceId=" + this.iconResourceId + ", action=" + this.action + ")";
  }
}
