/*
 * Immutable list row for a campaign button, pairing its label with the RunnableAction to run when
 * tapped. ButtonViewHolder shows the label and calls execute on the action when the button is
 * clicked. equals and hashCode use both fields, so two rows with the same label still differ
 * unless their actions are equal.
 */
package com.evdaro.app.ui.sales.campaign.model;

import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final /* data */ class CampaignButtonItem implements ListItem {

  private final String label;

  /**
   * Executed by ButtonViewHolder's click handler at tap time, not at bind time. It must be
   * non-null when the button is tapped, because the handler calls execute on it directly.
   */
  private final RunnableAction action;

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

  public CampaignButtonItem(String label, RunnableAction action) {
    this.label = label;
    this.action = action;
  }

  public boolean equals(java.lang.Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CampaignButtonItem)) {
      return false;
    }
    CampaignButtonItem that = (CampaignButtonItem) other;
    return true &&
        (this.label == that.label || this.label != null && this.label.equals(
        that.label)) &&
        (this.action == that.action || this.action != null && this.action.equals(
        that.action));
  }

  public int hashCode() {
    int result = 0;
    // Result is 31 * hash(label) + hash(action), with a null field contributing 0.
    result = 31 * result + (label != null ? label.hashCode() : 0);
    result = 31 * result + (action != null ? action.hashCode() : 0);
    return result;
  }

  public java.lang.String toString() {
    return "CampaignButtonItem(label=" + label + ", action=" + action + ")";
  }

  public final RunnableAction getAction() {
    return action;
  }

  public final String getLabel() {
    return label;
  }
}
