/*
 * Immutable list row for one bullet line of a campaign screen: a bullet style, an icon reference,
 * a label, a sub-label and a nullable position. It implements ListItem, so
 * CampaignBulletViewFactory can claim it by type check. That factory's holder reads the style,
 * icon and labels through the getters when the row is bound. Equality and hashing cover all five
 * fields, so two rows built from the same content compare equal and hash alike.
 */
package com.evdaro.app.ui.sales.campaign.model;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final /* data */ class CampaignBulletItem implements ListItem {

  /**
   * Chooses how the bullet is drawn when the row is bound. The view holder switches on it, so it
   * must not be null by then, since a switch on a null enum throws NullPointerException.
   */
  private final CampaignBulletType bulletType;

  /**
   * Read only when bulletType is ICON, where it is handed to Picasso as the image to load.
   */
  private final String icon;

  private final String label;

  private final String subLabel;

  /**
   * Nullable; the default-argument constructor stores null here when its mask bit is set.
   */
  private final Integer position;

  @Override
  public ClickAction getClickListener() {
    return ListItemDefaults.getDefaultLongClickListener(this);
  }

  @Override
  public boolean isSelectable() {
    return ListItemDefaults.isDefaultSelectable(this);
  }

  @Override
  public ClickAction getLongClickListener() {
    return ListItemDefaults.getDefaultClickListener(this);
  }

  public CampaignBulletItem(
    CampaignBulletType bulletType,
    String icon,
    String label,
    String subLabel,
    
    Integer position) {
    this.bulletType = bulletType;
    this.icon = icon;
    this.label = label;
    this.subLabel = subLabel;
    this.position = position;
  }

  // Default-argument constructor: when bit 16 of the mask is set, position is left null.
  public CampaignBulletItem(
    CampaignBulletType bulletType,
    String icon,
    String label,
    String subLabel,
    
    Integer position,
    int mask,
    kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
    // Example: mask 16 or 17 gives a nonzero result for mask & 16, so position becomes null. Mask
    // 0 or 15 gives 0, so the passed position is kept. The marker argument is never read.
    this(bulletType, icon, label, subLabel, (mask & 16) != 0 ? (Integer) null : position);
  }

  public boolean equals(java.lang.Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CampaignBulletItem)) {
      return false;
    }
    CampaignBulletItem that = (CampaignBulletItem) other;
    // Each pair of fields matches when both references are the same, which covers both being null,
    // or when the left one is non-null and equals the right.
    return true &&
        (this.bulletType == that.bulletType || this.bulletType != null && this.bulletType.equals(
        that.bulletType)) &&
        (this.icon == that.icon || this.icon != null && this.icon.equals(
        that.icon)) &&
        (this.label == that.label || this.label != null && this.label.equals(
        that.label)) &&
        (this.subLabel == that.subLabel || this.subLabel != null && this.subLabel.equals(
        that.subLabel)) &&
        (this.position == that.position || this.position != null && this.position.equals(
        that.position));
  }

  public int hashCode() {
    int result = 0;
    // Each field is folded in as result * 31 plus its hash, with null counting as 0, so field
    // order changes the result. With every field null the hash is 0.
    result = 31 * result + (bulletType != null ? bulletType.hashCode() : 0);
    result = 31 * result + (icon != null ? icon.hashCode() : 0);
    result = 31 * result + (label != null ? label.hashCode() : 0);
    result = 31 * result + (subLabel != null ? subLabel.hashCode() : 0);
    result = 31 * result + (position != null ? position.hashCode() : 0);
    return result;
  }

  public java.lang.String toString() {
    return "CampaignBulletItem(bulletType=" + bulletType + ", icon=" + icon + ", label=" + label
        + ", subLabel=" + subLabel + ", position=" + position + ")";
  }

  public final CampaignBulletType getBulletType() {
    return bulletType;
  }

  public final String getIcon() {
    return icon;
  }

  public final String getLabel() {
    return label;
  }

  public final String getSubLabel() {
    return subLabel;
  }
}
