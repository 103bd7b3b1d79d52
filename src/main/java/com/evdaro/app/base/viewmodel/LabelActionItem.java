/*
 * Shows a required label string and runs a required ClickAction on a long press. Click and
 * selectability come from the ListItem defaults.
 */
package com.evdaro.app.base.viewmodel;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class LabelActionItem implements ListItem {
    private final String label;
    private final ClickAction action;

    public LabelActionItem(String label, ClickAction action) {
        // Both arguments are checked before assignment, so getLabel and getLongClickListener never
        // return null.
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(action, "action");
        this.label = label;
        this.action = action;
    }

    @Override
    public ClickAction getLongClickListener() {
        return this.action;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    public final String getLabel() {
        return this.label;
    }
}
