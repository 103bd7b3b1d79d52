/*
 * Holds a count of selected subscribers, an all-selected flag and a required select-all
 * ClickAction, exposing that action as the long-click listener. The count and flag change through
 * setters and both feed equals and hashCode, so callers update selection by mutating this same
 * instance. Click and selectability come from ListItemDefaults.
 */
package com.evdaro.app.ui.account.card;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedSubscriberCountViewModel implements ListItem {
    /**
     * No range check is made, so negative values, or a count that disagrees with allSelected, are
     * stored as given. Keeping the count and the flag consistent is left to callers.
     */
    private int selectedSubscribers;
    private boolean allSelected;
    private ClickAction selectAllAction;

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
        return this.selectAllAction;
    }

    public final int getSelectedSubscribers() {
        return this.selectedSubscribers;
    }

    public final void setSelectedSubscribers(int selectedSubscribers) {
        this.selectedSubscribers = selectedSubscribers;
    }

    public final boolean isAllSelected() {
        return this.allSelected;
    }

    public final void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    /**
     * Only selectAllAction is null-checked; the int and boolean need no check.
     */
    public SelectedSubscriberCountViewModel(int selectedSubscribers, boolean allSelected, ClickAction selectAllAction) {
        Intrinsics.checkNotNullParameter(selectAllAction, "selectAllAction");
        this.selectedSubscribers = selectedSubscribers;
        this.allSelected = allSelected;
        this.selectAllAction = selectAllAction;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SelectedSubscriberCountViewModel) {
                SelectedSubscriberCountViewModel selectedSubscriberCountViewModel = (SelectedSubscriberCountViewModel) other;
                // Two instances with the same count and flag but different actions are unequal.
                if (this.selectedSubscribers == selectedSubscriberCountViewModel.selectedSubscribers && this.allSelected == selectedSubscriberCountViewModel.allSelected && Intrinsics.areEqual(this.selectAllAction, selectedSubscriberCountViewModel.selectAllAction)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "SelectedSubscriberCountViewModel(selectedSubscribers=" + this.selectedSubscribers + ", allSelected=" + this.allSelected + ", selectAllAction=" + this.selectAllAction + ")";
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself. For example, a count of 2 with allSelected
        // true gives (2*31 + 1)*31 = 1953 before the action's hash is added.
        int rc = Integer.hashCode(this.selectedSubscribers) * 31;
        rc = (rc + (this.allSelected ? 1 : 0)) * 31;
        ClickAction clickAction = this.selectAllAction;
        return rc + (clickAction != null ? clickAction.hashCode() : 0);
    }
}
