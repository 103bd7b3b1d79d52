package com.evdaro.app.base.viewmodel;

import com.evdaro.app.actions.ArgsAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.core.chat.entities.ItemData;

import kotlin.i0.d.k;

/**
 * Row for an ItemData label, with its ArgsAction as the long-click listener. Unlike SelectableItem
 * it has no setter and holds no mutable state.
 */
public final class LabelItem implements ListItem {
    private final ItemData itemData;
    private final ArgsAction action;

    public LabelItem(boolean selected, ItemData label, ArgsAction action) {
        k.e(label, "label");
        k.e(action, "action");
        this.itemData = label;
        this.action = action;
    }

    @Override
    public ArgsAction getLongClickListener() {
        // Narrowed to ArgsAction so callers need no cast to reach the action.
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
}
