/*
 * Pairs a non-null label with a required click action for a list row that is never selectable. The
 * action is returned as the long-click listener, and the plain click listener is resolved by the
 * ListItem defaults for this row.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class LabelActionItem implements ListItem {
    private final ClickAction action;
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
     * Both arguments are checked, so getLongClickListener never returns null.
     */
    public LabelActionItem(String label, ClickAction itemAction) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(itemAction, "itemAction");
        this.label = label;
        this.action = itemAction;
    }

    @Override
    public ClickAction getLongClickListener() {
        return this.action;
    }

    public final String getLabel() {
        return this.label;
    }
}
