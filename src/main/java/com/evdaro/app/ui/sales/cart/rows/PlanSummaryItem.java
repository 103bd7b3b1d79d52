/*
 * Holds the text for a plan summary row, from name and price to badge, footnote, label and note,
 * plus a no-argument callback for details. Values are set either all at once through the full
 * constructor or not at all through the empty one; the class has no setters, so they do not change
 * after construction. Click, long-click and selectability come from the ListItem defaults.
 */
package com.evdaro.app.ui.sales.cart.rows;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlanSummaryItem implements com.evdaro.app.ui.base.list.ListItem {
    private String planName;
    private String planPrice;
    private String planDescription;
    private String planTerms;
    private String planDetailsLabel;
    private String planBadge;

    private String planFootnote;
    private String planLabel;
    private String planNote;
    /**
     * Takes no arguments; the item only stores and returns it.
     */
    private Function0<Unit> detailsAction;

    /**
     * Leaves every field null, so each getter, including getDetailsAction(), returns null for an
     * item built this way.
     */
    public PlanSummaryItem() {
    }

    /**
     * Arguments map one to one onto the fields in declaration order, with detailsAction last.
     */
    public PlanSummaryItem(String planName, String planPrice, String planDescription, String planTerms,
            String planDetailsLabel, String planBadge, String planFootnote, String planLabel,
            String planNote, Function0<Unit> detailsAction) {
        this.planName = planName;
        this.planPrice = planPrice;
        this.planDescription = planDescription;
        this.planTerms = planTerms;
        this.planDetailsLabel = planDetailsLabel;
        this.planBadge = planBadge;
        this.planFootnote = planFootnote;
        this.planLabel = planLabel;
        this.planNote = planNote;
        this.detailsAction = detailsAction;
    }


    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getDefaultClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.DefaultImpls.getDefaultLongClickListener(this);
    }

    public final String getPlanName() {
        return planName;
    }
    public final String getPlanPrice() {
        return planPrice;
    }
    public final String getPlanDescription() {
        return planDescription;
    }
    public final String getPlanTerms() {
        return planTerms;
    }
    public final String getPlanDetailsLabel() {
        return planDetailsLabel;
    }
    public final String getPlanBadge() {
        return planBadge;
    }
    public final String getPlanFootnote() {
        return planFootnote;
    }
    public final String getPlanLabel() {
        return planLabel;
    }
    public final Function0<Unit> getDetailsAction() {
        return detailsAction;
    }
    public final String getPlanNote() {
        return planNote;
    }
}
