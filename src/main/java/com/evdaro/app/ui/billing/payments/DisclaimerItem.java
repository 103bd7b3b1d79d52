/*
 * A list row holding a single disclaimer string; click, long-click and selectable behaviour all
 * come from the ListItem defaults.
 */
package com.evdaro.app.ui.billing.payments;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class DisclaimerItem implements ListItem {
    private final String disclaimerText;

    /**
     * A null text makes checkNotNullParameter throw, while an empty string is accepted. equals is
     * not overridden, so instances compare by identity.
     */
    public DisclaimerItem(String disclaimerText) {
        Intrinsics.checkNotNullParameter(disclaimerText, "disclaimerText");
        this.disclaimerText = disclaimerText;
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

    public final String getDisclaimerText() {
        return this.disclaimerText;
    }
}
