/*
 * Pairs one ItemData with an ArgsAction for a list row and returns the action as the long-click
 * listener. Click and selection behaviour come from the ListItem defaults, and equality is by
 * instance.
 */
package com.evdaro.app.base.viewmodel;

import com.evdaro.app.actions.ArgsAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.core.chat.entities.ItemData;

import kotlin.jvm.internal.Intrinsics;

public final class ChoiceItem implements ListItem {
    private final ItemData itemData;
    private final ArgsAction action;

    public ChoiceItem(ItemData itemData, ArgsAction action) {
        // Both arguments are checked before any field is set, and a null itemData is reported as
        // "label".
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
