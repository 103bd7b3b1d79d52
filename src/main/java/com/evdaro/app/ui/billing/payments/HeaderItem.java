/*
 * A list row holding one header string, with click, long-click and selectable behaviour taken from
 * the ListItem defaults.
 */
package com.evdaro.app.ui.billing.payments;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderItem implements ListItem {
    private final String headerText;

    /**
     * A null header text makes checkNotNullParameter throw. Instances compare by identity because
     * equals is not overridden.
     */
    public HeaderItem(String headerText) {
        Intrinsics.checkNotNullParameter(headerText, "headerText");
        this.headerText = headerText;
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

    public final String getHeaderText() {
        return this.headerText;
    }
}
