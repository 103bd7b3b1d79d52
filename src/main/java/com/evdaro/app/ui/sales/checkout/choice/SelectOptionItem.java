/*
 * Immutable list row that shows a label and a description; its single action runs on long-press.
 */
package com.evdaro.app.ui.sales.checkout.choice;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final class SelectOptionItem implements ListItem {
    private final String label;
    private final String description;
    private final ClickAction selectAction;

    public SelectOptionItem(String label, String description, ClickAction selectAction) {
        this.label = label;
        this.description = description;
        this.selectAction = selectAction;
    }

    public final String getDescription() { return this.description; }
    public final String getLabel() { return this.label; }

    @Override
    public ClickAction getClickListener() { return ListItem.DefaultImpls.getDefaultClickListener(this); }

    /**
     * Always reports the row as not selectable instead of using the ListItem default.
     */
    @Override
    public boolean isSelectable() { return false; }

    /**
     * The selection handler is wired to long-press, while plain click keeps the ListItem default.
     */
    @Override
    public ClickAction getLongClickListener() { return this.selectAction; }
}
