/*
 * A list row describing one installment by date, name, description and amount, with an optional
 * action exposed as its long-click listener. The click listener and isSelectable come from the
 * ListItem defaults, and InstallmentListItem groups these rows into its scheduled list.
 */
package com.evdaro.app.ui.billing.payments;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;

/**
 * One scheduled installment. Date, name, description and amount are passed through checkNotNullParameter; the action
 * may be null. There is no equals or hashCode override, so two items holding the same values
 * compare by identity.
 */
public final class InstallmentItem implements ListItem {
    /**
     * Kept as the BigDecimal it was given, with no formatting or change of scale; turning it into
     * display text is left to whatever renders the row.
     */
    private final BigDecimal amount;
    private final ClickAction action;
    private final LocalDate installmentDate;
    private final String installmentDescription;
    private final String installmentName;

    /**
     * The checks run in parameter order, so the first null among date, name, description and
     * amount is the one reported.
     */
    public InstallmentItem(LocalDate installmentDate, String installmentName, String installmentDescription, BigDecimal amount, ClickAction clickAction) {
        Intrinsics.checkNotNullParameter(installmentDate, "installmentDate");
        Intrinsics.checkNotNullParameter(installmentName, "installmentName");
        Intrinsics.checkNotNullParameter(installmentDescription, "installmentDescription");
        Intrinsics.checkNotNullParameter(amount, "amount");
        this.installmentDate = installmentDate;
        this.installmentName = installmentName;
        this.installmentDescription = installmentDescription;
        this.amount = amount;
        this.action = clickAction;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isClickable(this);
    }

    public final BigDecimal getAmount() {
        return this.amount;
    }

    public final LocalDate getInstallmentDate() {
        return this.installmentDate;
    }

    public final String getInstallmentDescription() {
        return this.installmentDescription;
    }

    public final String getInstallmentName() {
        return this.installmentName;
    }

    /**
     * Returns the stored action even when it is null, instead of the ListItem default.
     */
    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        return this.action;
    }
}
