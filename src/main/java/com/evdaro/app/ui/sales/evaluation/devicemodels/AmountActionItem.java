/*
 * Holds the values for one list row that shows a main amount with its label, an optional second
 * amount, a badge, a description and up to two click actions. Instances are immutable once built.
 * The row's long-click listener is the primary action, while the plain click listener is resolved
 * by ListItem.ListItemDefaults, which receives this item. The mask constructor can fill in
 * defaults for the second action, second amount, badge and second label.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import java.math.BigDecimal;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AmountActionItem implements ListItem {
    private final BigDecimal amount;
    private final String amountLabel;
    private final String badgeText;
    private final String description;
    private final ClickAction primaryAction;
    private final ClickAction secondAction;
    private final BigDecimal secondaryAmount;
    private final String secondaryLabel;
    private final String label;

    /**
     * Delegates to the ListItem defaults with this item instead of returning primaryAction
     * directly; what it yields is decided there.
     */
    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    /**
     * Fixed at false, so this row never reports itself as selectable, whatever actions it holds.
     */
    @Override
    public boolean isSelectable() {
        return false;
    }

    /**
     * label, amountLabel and description are rejected by throwing if null; amount, both actions,
     * secondaryAmount, badgeText and secondaryLabel may be null and are stored as given.
     */
    public AmountActionItem(String label, BigDecimal amount, String amountLabel, String description, ClickAction primaryAction, ClickAction secondAction, BigDecimal secondaryAmount, String badgeText, String secondaryLabel) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(amountLabel, "amountLabel");
        Intrinsics.checkNotNullParameter(description, "description");
        this.label = label;
        this.amount = amount;
        this.amountLabel = amountLabel;
        this.description = description;
        this.primaryAction = primaryAction;
        this.secondAction = secondAction;
        this.secondaryAmount = secondaryAmount;
        this.badgeText = badgeText;
        this.secondaryLabel = secondaryLabel;
    }

    // Applies default values to the parameters whose bits are set in the defaults mask
    public AmountActionItem(String label, BigDecimal amount, String amountLabel, String description, ClickAction primaryAction, ClickAction secondAction, BigDecimal secondaryAmount, String badgeText, String secondaryLabel, int defaultsMask, DefaultConstructorMarker marker) {
        // Each mask bit matches a parameter position: 32 (bit 5) is secondAction, 64 is
        // secondaryAmount, 128 is badgeText and 256 is secondaryLabel. Other bits are ignored and
        // the marker is never read. Example: mask 384 turns both badgeText and secondaryLabel into
        // "" and passes the rest through unchanged.
        this(label, amount, amountLabel, description, primaryAction, (defaultsMask & 32) != 0 ? null : secondAction, (defaultsMask & 64) != 0 ? null : secondaryAmount, (defaultsMask & 128) != 0 ? "" : badgeText, (defaultsMask & 256) != 0 ? "" : secondaryLabel);
    }

    /**
     * May return null, since the constructor does not check primaryAction for null.
     */
    @Override
    public ClickAction getLongClickListener() {
        return this.primaryAction;
    }

    public final BigDecimal getAmount() {
        return this.amount;
    }

    public final String getAmountLabel() {
        return this.amountLabel;
    }

    public final String getSecondaryLabel() {
        return this.secondaryLabel;
    }

    public final ClickAction getSecondAction() {
        return this.secondAction;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getLabel() {
        return this.label;
    }

    public final BigDecimal getSecondaryAmount() {
        return this.secondaryAmount;
    }

    public final String getBadgeText() {
        return this.badgeText;
    }

    public final ClickAction getPrimaryAction() {
        return this.primaryAction;
    }
}
