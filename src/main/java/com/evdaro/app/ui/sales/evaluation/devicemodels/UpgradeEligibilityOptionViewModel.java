/*
 * Describes one upgrade-eligibility choice as a list row with a title, a cost held as a string, a
 * description and an optional select action. The select action is the long-click listener. The
 * plain click listener and selectability come from the ListItem defaults given this row. Equality,
 * hashing and toString cover all four fields, including the action.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class UpgradeEligibilityOptionViewModel implements ListItem {
    private final String cost;
    private final String description;
    private final ClickAction selectAction;
    private final String title;

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    /**
     * title, cost and description must be non-null; selectAction may be null, and
     * getLongClickListener then returns null.
     */
    public UpgradeEligibilityOptionViewModel(String title, String cost, String description, ClickAction selectAction) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(cost, "cost");
        Intrinsics.checkNotNullParameter(description, "description");
        this.title = title;
        this.cost = cost;
        this.description = description;
        this.selectAction = selectAction;
    }

    @Override
    public ClickAction getLongClickListener() {
        return this.selectAction;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UpgradeEligibilityOptionViewModel) {
                UpgradeEligibilityOptionViewModel upgradeEligibilityOptionViewModel = (UpgradeEligibilityOptionViewModel) obj;
                // Action equality depends on ClickAction's own equals, so two options with equal
                // text but distinct action objects may compare unequal.
                return Intrinsics.areEqual(this.title, upgradeEligibilityOptionViewModel.title) && Intrinsics.areEqual(this.cost, upgradeEligibilityOptionViewModel.cost) && Intrinsics.areEqual(this.description, upgradeEligibilityOptionViewModel.description) && Intrinsics.areEqual(this.selectAction, upgradeEligibilityOptionViewModel.selectAction);
            }
            return false;
        }
        return true;
    }

    public final String getCost() {
        return this.cost;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        String title = this.title;
        int actionHash = 0;
        // A 31-multiplier chain over title, cost, description and selectAction; a null
        // selectAction adds 0.
        int afterTitle = (title != null ? title.hashCode() : 0) * 31;
        String cost = this.cost;
        int afterCost = (afterTitle + (cost != null ? cost.hashCode() : 0)) * 31;
        String description = this.description;
        int afterDescription = (afterCost + (description != null ? description.hashCode() : 0)) * 31;
        ClickAction selectAction = this.selectAction;
        if (selectAction != null) {
            actionHash = selectAction.hashCode();
        }
        return afterDescription + actionHash;
    }

    @Override
    public String toString() {
        return "UpgradeEligibilityOptionViewModel(title=" + this.title + ", cost=" + this.cost + ", description=" + this.description + ", selectAction=" + this.selectAction + ")";
    }
}
