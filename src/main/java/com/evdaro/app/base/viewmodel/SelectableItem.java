/*
 * Holds an ItemData, an ArgsAction and a selected flag for a list row. Unlike the other fields,
 * selected can change after construction through setSelected, and isSelected and getSelected both
 * read it. The action is the long-click listener.
 */
package com.evdaro.app.base.viewmodel;

import com.evdaro.app.actions.ArgsAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.core.chat.entities.ItemData;

import kotlin.jvm.internal.Intrinsics;

public final class SelectableItem implements ListItem {
    private final ItemData itemData;
    private final ArgsAction action;
    /**
     * This is the only mutable field. Because equals is not overridden, changing it leaves
     * identity-based equality and hashing unaffected.
     */
    private boolean selected;

    public SelectableItem(boolean selected, ItemData itemData, ArgsAction action) {
        Intrinsics.checkNotNullParameter(itemData, "label");
        Intrinsics.checkNotNullParameter(action, "action");
        this.selected = selected;
        this.itemData = itemData;
        this.action = action;
    }

    @Override
    public ArgsAction getLongClickListener() {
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

    public final ItemData getItemData() {
        return this.itemData;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    /**
     * Writes the flag in place; this class notifies no listener of the change.
     */
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The selection under the property name the Kotlin validator reads and writes. */
    public final boolean getSelected() {
        return this.selected;
    }
}
