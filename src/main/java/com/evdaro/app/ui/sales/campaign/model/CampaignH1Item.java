/*
 * Immutable list row holding the text of a first-level heading on a campaign screen.
 * CampaignH1ViewFactory claims it and copies the label into its text view when the row is bound.
 * Equality and hashing depend on the label alone.
 */
package com.evdaro.app.ui.sales.campaign.model;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final /* data */ class CampaignH1Item implements ListItem {

  /**
   * May be null; two items with null labels compare equal, and each hashes to 0.
   */
  private final String label;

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

  public CampaignH1Item(String label) {
    this.label = label;
  }

  public boolean equals(java.lang.Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CampaignH1Item)) {
      return false;
    }
    CampaignH1Item that = (CampaignH1Item) other;
    return true &&
        (this.label == that.label || this.label != null && this.label.equals(
        that.label));
  }

  public int hashCode() {
    int result = 0;
    // Example: label "A" gives 31 * 0 + 65 = 65, the same as the string's own hash code.
    result = 31 * result + (label != null ? label.hashCode() : 0);
    return result;
  }

  public java.lang.String toString() {
    return "CampaignH1Item(label=" + label + ")";
  }

  public final String getLabel() {
    return label;
  }
}
