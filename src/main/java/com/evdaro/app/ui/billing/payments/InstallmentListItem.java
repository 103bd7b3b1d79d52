/*
 * A composite list row that bundles scheduled installments with recent payment rows, plus a label
 * for each group. It adds no logic beyond the null checks, and its click, long-click and
 * selectable behaviour come from the ListItem defaults.
 */
package com.evdaro.app.ui.billing.payments;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InstallmentListItem implements ListItem {
    /**
     * Holds InstallmentItem rows only, while recentPayments may mix any ListItem types.
     */
    private final List<InstallmentItem> installments;
    private final List<ListItem> recentPayments;
    private final String recentLabel;
    private final String scheduledLabel;

    /**
     * All four arguments must be non-null, though empty lists and empty labels pass.
     */
    public InstallmentListItem(List<InstallmentItem> installments, List<? extends ListItem> recentPayments, String scheduledLabel, String recentLabel) {
        Intrinsics.checkNotNullParameter(installments, "installments");
        Intrinsics.checkNotNullParameter(recentPayments, "recentPayments");
        Intrinsics.checkNotNullParameter(scheduledLabel, "scheduledLabel");
        Intrinsics.checkNotNullParameter(recentLabel, "recentLabel");
        this.installments = installments;
        // The cast only widens the static element type. The caller's list object itself is stored,
        // so changes the caller makes to it show through getRecentPayments.
        this.recentPayments = (List<ListItem>) recentPayments;
        this.scheduledLabel = scheduledLabel;
        this.recentLabel = recentLabel;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isClickable(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        return ListItem.DefaultImpls.getLongClickListener(this);
    }

    public final List<InstallmentItem> getInstallments() {
        return this.installments;
    }

    public final String getRecentLabel() {
        return this.recentLabel;
    }

    public final List<ListItem> getRecentPayments() {
        return this.recentPayments;
    }

    public final String getScheduledLabel() {
        return this.scheduledLabel;
    }
}
