/*
 * Pairs an ItemData with an ArgsAction as a list row, with the action as the long-click listener.
 * The rest of the ListItem contract uses the interface defaults, and equality is by instance.
 */
package com.evdaro.app.base.viewmodel;

import com.evdaro.app.actions.ArgsAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.core.chat.entities.ItemData;

import kotlin.jvm.internal.Intrinsics;

public final class ItemRow implements ListItem {
    private final ItemData itemData;
    private final ArgsAction action;

    public ItemRow(ItemData itemData, ArgsAction action) {
        // A null itemData fails here under the name "label".
        Intrinsics.checkNotNullParameter(itemData, "label");
        Intrinsics.checkNotNullParameter(action, "action");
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
}
