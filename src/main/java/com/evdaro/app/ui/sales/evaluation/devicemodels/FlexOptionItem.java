/*
 * Holds the values for one flex-option row: a label, an optional amount with its suffix, a
 * description, an option label and value, an optional badge and an optional RunnableAction. The
 * runnable is the row's long-click listener. The plain click listener and the selectable state
 * both come from the ListItem defaults given this row. It defines no equals or hashCode, so
 * instances compare by identity.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;

public final class FlexOptionItem implements ListItem {
    private final BigDecimal amount;
    private final String amountSuffix;
    private final String badgeText;
    private final String description;
    private final String flexOptionLabel;
    private final String flexOptionValue;
    private final RunnableAction flexOption;
    private final String label;

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    /**
     * label, amountSufix, description, flexOptionLabel and flexOptionValue are rejected if null;
     * amount, flexOption and badgeText may be null and are stored as given.
     */
    public FlexOptionItem(String label, BigDecimal amount, String amountSufix, String description, String flexOptionLabel, String flexOptionValue, JumpPrice jumpPrice, RunnableAction flexOption, String badgeText) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(amountSufix, "amountSufix");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(flexOptionLabel, "flexOptionLabel");
        Intrinsics.checkNotNullParameter(flexOptionValue, "flexOptionValue");
        this.label = label;
        this.amount = amount;
        this.amountSuffix = amountSufix;
        this.description = description;
        this.flexOptionLabel = flexOptionLabel;
        this.flexOptionValue = flexOptionValue;
        this.flexOption = flexOption;
        this.badgeText = badgeText;
    }

    /**
     * Narrows the return type to RunnableAction, so callers holding a FlexOptionItem get the
     * runnable without a cast. It is null when none was given.
     */
    @Override
    public RunnableAction getLongClickListener() {
        return this.flexOption;
    }

    public final BigDecimal getAmount() {
        return this.amount;
    }

    public final String getAmountSuffix() {
        return this.amountSuffix;
    }

    public final String getBadgeText() {
        return this.badgeText;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getFlexOptionLabel() {
        return this.flexOptionLabel;
    }

    public final String getFlexOptionValue() {
        return this.flexOptionValue;
    }

    public final String getLabel() {
        return this.label;
    }
}
