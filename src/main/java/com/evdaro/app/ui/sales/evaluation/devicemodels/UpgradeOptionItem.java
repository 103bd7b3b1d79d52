/*
 * Holds one upgrade option row: a label, an optional amount and its suffix, a description, an
 * optional FlexOptions value, an optional badge, a required select action and an optional
 * secondary action. The select action is the long-click listener. The plain click listener comes
 * from the ListItem defaults given this row, and the row is never selectable. There is no equals
 * or hashCode, so rows compare by identity.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;

public final class UpgradeOptionItem implements ListItem {
    private final BigDecimal amount;
    private final String amountSuffix;
    private final String badgeText;
    private final String description;
    private final FlexOptions option;
    private final ClickAction secondaryAction;
    private final ClickAction selectAction;
    private final String label;

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    /**
     * label, amountSufix, description and selectAction must be non-null, so getLongClickListener
     * never returns null; amount, option, secondaryAction and badgeText may be null.
     */
    public UpgradeOptionItem(String label, BigDecimal amount, String amountSufix, String description, FlexOptions option, JumpPrice jumpPrice, ClickAction selectAction, ClickAction secondaryAction, String badgeText) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(amountSufix, "amountSufix");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(selectAction, "selectAction");
        this.label = label;
        this.amount = amount;
        this.amountSuffix = amountSufix;
        this.description = description;
        this.option = option;
        this.selectAction = selectAction;
        this.secondaryAction = secondaryAction;
        this.badgeText = badgeText;
    }

    @Override
    public ClickAction getLongClickListener() {
        return this.selectAction;
    }

    public final BigDecimal getAmount() {
        return this.amount;
    }

    public final String getAmountSuffix() {
        return this.amountSuffix;
    }

    public final String getDescription() {
        return this.description;
    }

    public final FlexOptions getOption() {
        return this.option;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * The secondary action is reachable only through this getter, not through either ListItem
     * listener.
     */
    public final ClickAction getSecondaryAction() {
        return this.secondaryAction;
    }

    public final String getBadgeText() {
        return this.badgeText;
    }
}
