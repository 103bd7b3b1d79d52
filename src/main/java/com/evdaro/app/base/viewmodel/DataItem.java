/*
 * Wraps one ItemData with an ArgsAction for a list row. The action is exposed both as the
 * long-click listener and through getAction. Equality is by instance.
 */
package com.evdaro.app.base.viewmodel;

import com.evdaro.app.actions.ArgsAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.core.chat.entities.ItemData;

import kotlin.jvm.internal.Intrinsics;

public final class DataItem implements ListItem {
    private final ItemData itemData;
    private final ArgsAction action;

    public DataItem(ItemData itemData, ArgsAction action) {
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

    public final ArgsAction getAction() {
        return this.action;
    }

    /**
     * Returns the same itemData object as getItemData.
     */
    public final ItemData getEntry() {
        return this.itemData;
    }
}
