/*
 * Wraps a required label and an optional action as a list row whose long-click listener is that
 * action.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class LabelItem implements ListItem {

    private final ClickAction action;

    private final String label;

    /**
     * id and label are null-checked before any field is set; action may be null and is stored as
     * given.
     */
    public LabelItem(String id, String label, boolean isSelectable, ClickAction action) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(label, "label");
        this.label = label;
        this.action = action;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return this.action;
    }

    public final String getLabel() {
        return this.label;
    }
}
