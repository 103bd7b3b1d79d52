/*
 * Holds an ItemData and an ArgsAction for a list row, returning the action both as the long-click
 * listener and from getAction. Click and selectability use the ListItem defaults, and equality is
 * by instance.
 */
package com.evdaro.app.base.viewmodel;

import com.evdaro.app.actions.ArgsAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.core.chat.entities.ItemData;

import kotlin.jvm.internal.Intrinsics;

public final class LabelItem implements ListItem {
    private final ItemData itemData;
    private final ArgsAction action;

    public LabelItem(boolean selected, ItemData label, ArgsAction action) {
        // The ItemData argument is named label here and stored in itemData; a null fails under
        // "label".
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(action, "action");
        this.itemData = label;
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
}
