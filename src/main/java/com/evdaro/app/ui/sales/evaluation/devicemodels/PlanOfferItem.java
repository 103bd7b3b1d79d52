/*
 * Holds the text of one plan offer, its display priority, a details label and the action run on
 * long click, as a list row that is never selectable. Equality and hashing cover all six fields,
 * including the action, so two rows with the same text but different action objects are unequal
 * unless the action's own equals says otherwise.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Used to show a plan offer
 * */
public final class PlanOfferItem implements ListItem {
    private final String title;
    private final String longDescription;
    private final String legalese;
    private final Integer displayPriority;
    private final String detailsLabel;
    private final ClickAction detailAction;

    /**
     * No argument is checked, so any field may be null; equals, hashCode and toString all accept
     * nulls.
     */
    public PlanOfferItem(String title, String longDescription, String legalese, Integer displayPriority, String detailsLabel, ClickAction detailAction) {
        super();
        this.title = title;
        this.longDescription = longDescription;
        this.legalese = legalese;
        this.displayPriority = displayPriority;
        this.detailsLabel = detailsLabel;
        this.detailAction = detailAction;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        // Overrides the ListItem default so offer rows can never be selected.
        return false;
    }

    @Override
    public ClickAction getLongClickListener() {
        // Returns the action given to the constructor, which may be null.
        return detailAction;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PlanOfferItem) {
                PlanOfferItem planOfferItem = (PlanOfferItem) other;
                // The priority and the action are compared with their own equals, and two nulls
                // count as equal.
                if (Intrinsics.areEqual(title, planOfferItem.title) && Intrinsics.areEqual(longDescription, planOfferItem.longDescription) && Intrinsics.areEqual(legalese, planOfferItem.legalese) && Intrinsics.areEqual(displayPriority, planOfferItem.displayPriority) && Intrinsics.areEqual(detailsLabel, planOfferItem.detailsLabel) && Intrinsics.areEqual(detailAction, planOfferItem.detailAction)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getDetailsLabel() {
        return detailsLabel;
    }

    public final Integer getDisplayPriority() {
        return displayPriority;
    }

    public final String getLegalese() {
        return legalese;
    }

    public final String getLongDescription() {
        return longDescription;
    }

    public final String getTitle() {
        return title;
    }

    public int hashCode() {
        // Folds the six fields in declaration order with a multiplier of 31, null adding 0, over
        // the same fields that equals uses.
        int hash = (title != null ? title.hashCode() : 0) * 31;
        hash = (hash + (longDescription != null ? longDescription.hashCode() : 0)) * 31;
        hash = (hash + (legalese != null ? legalese.hashCode() : 0)) * 31;
        hash = (hash + (displayPriority != null ? displayPriority.hashCode() : 0)) * 31;
        hash = (hash + (detailsLabel != null ? detailsLabel.hashCode() : 0)) * 31;
        return hash + (detailAction != null ? detailAction.hashCode() : 0);
    }

    public String toString() {
        // Prints every field, null ones as the text null.
        return "PlanOfferItem(title=" + title + ", longDescription=" + longDescription + ", legalese=" + legalese + ", displayPriority=" + displayPriority + ", detailsLabel=" + detailsLabel + ", detailAction=" + detailAction + ")";
    }
}
