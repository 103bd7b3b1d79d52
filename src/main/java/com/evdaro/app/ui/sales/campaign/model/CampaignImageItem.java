/*
 * Immutable list row naming one campaign image. ImageViewHolder passes imagePath to Picasso, which
 * loads it into the row's image view behind a default placeholder. Equality and hashing depend
 * only on imagePath, so two rows pointing at the same path are interchangeable.
 */
package com.evdaro.app.ui.sales.campaign.model;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final /* data */ class CampaignImageItem implements ListItem {

  /**
   * Passed unchanged to Picasso's load(String), so it must be in a form Picasso can resolve. A
   * null path makes Picasso show only the placeholder.
   */
  private final String imagePath;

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

  public CampaignImageItem(String imagePath) {
    this.imagePath = imagePath;
  }

  public boolean equals(java.lang.Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CampaignImageItem)) {
      return false;
    }
    CampaignImageItem that = (CampaignImageItem) other;
    return true &&
        (this.imagePath == that.imagePath || this.imagePath != null && this.imagePath.equals(
        that.imagePath));
  }

  public int hashCode() {
    int result = 0;
    // The result equals imagePath.hashCode(), or 0 when the path is null.
    result = 31 * result + (imagePath != null ? imagePath.hashCode() : 0);
    return result;
  }

  public java.lang.String toString() {
    return "CampaignImageItem(imagePath=" + imagePath + ")";
  }

  public final String getImagePath() {
    return imagePath;
  }
}
