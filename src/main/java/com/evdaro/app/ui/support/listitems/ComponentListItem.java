/*
 * Immutable list row holding a title, a subtitle, an icon id, an optional drawable, an action and
 * two flags. equals, hashCode and toString treat all seven fields as its value. The title, action
 * and subtitle are rejected when null, so among the reference fields only the drawable can be
 * null.
 */
package com.evdaro.app.ui.support.listitems;

import android.graphics.drawable.Drawable;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentListItem implements ListItem {

  public ComponentListItem(String title,
                           int iconResourceId,
                           ClickAction action,
                           String subTitle,
                           Drawable drawable,
                           boolean isProtected,
                           boolean isUnlocked) {
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(action, "action");
    Intrinsics.checkNotNullParameter(subTitle, "subTitle");
    this.title = title;
    this.iconResourceId = iconResourceId;
    this.action = action;
    this.subTitle = subTitle;
    this.drawable = drawable;
    this.isProtected = isProtected;
    this.isUnlocked = isUnlocked;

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


  private final String title;
  public final String getTitle() {
    return this.title;
  }

  private final int iconResourceId;
  public final int getIconResourceId() {
    return this.iconResourceId;
  }

  /**
   * This field has no getter; callers reach the action only through getLongClickListener.
   */
  private final ClickAction action;

  private final String subTitle;
  public final String getSubTitle() {
    return this.subTitle;
  }

  private final Drawable drawable;
  public final Drawable getDrawable(){
    return this.drawable;
  }

  private final boolean isProtected;
  public final boolean isProtected() {
    return isProtected;
  }

  private final boolean isUnlocked;
  public final boolean isUnlocked() {
    return isUnlocked;
  }

  @Override
  public int hashCode() {
    // Fields are folded in declaration order. The title hash is multiplied by 31 and the icon id
    // added, and each later field then multiplies by 31 and adds its own hash, with null counting
    // as 0. A title hashing to 2 with icon 5 starts at 2*31+5 = 67, and the next step is 67*31
    // plus the action's hash.
    String text = this.title;
    int result = (text != null ? text.hashCode() : 0) * 31;
    result = result + this.iconResourceId;
    ClickAction clickAction = this.action;
    result = result * 31 + (clickAction != null ? clickAction.hashCode() : 0);
    text = this.subTitle;
    result = result * 31 + (text != null ? text.hashCode() : 0);
    Drawable image = this.drawable;
    result = result * 31 + (image != null ? image.hashCode() : 0);
    boolean flag = this.isProtected;
    // A boolean counts 1 for true and 0 for false; the if below assigns that same value again.
    int protectedHash = flag ? 1 : 0;
    if (flag) {
      protectedHash = 1;
    }
    result = result * 31 + protectedHash;
    flag = this.isUnlocked;
    int unlockedHash = flag ? 1 : 0;
    if (flag) {
      unlockedHash = 1;
    }

    return result * 31 + unlockedHash;
  }

  public boolean equals(final Object obj) {
    boolean equal;
    // The same instance skips the block and returns true. Otherwise break is reached only when all
    // seven fields match, giving true, and a mismatch or a non-ComponentListItem falls through to
    // false. Intrinsics.areEqual is a null-safe equals, so two distinct Drawable objects match
    // only if their own equals says so.
    if (this != obj) {
      compare: {
        if (obj instanceof ComponentListItem) {
          ComponentListItem other = (ComponentListItem)obj;
          if (Intrinsics.areEqual(this.title, other.title) && this.iconResourceId == other.iconResourceId && Intrinsics.areEqual(this.action, other.action) && Intrinsics.areEqual(this.subTitle, other.subTitle) && Intrinsics.areEqual(this.drawable, other.drawable) && this.isProtected == other.isProtected && this.isUnlocked == other.isUnlocked) {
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
    return "ComponentListItem(title=" + this.title + ", iconResourceId=" + this.iconResourceId + ", action=" + this.action + ", subTitle=" + this.subTitle + ", drawable=" + this.drawable + ", isProtected=" + this.isProtected + ", isUnlocked=" + this.isUnlocked + ")";
  }
}
