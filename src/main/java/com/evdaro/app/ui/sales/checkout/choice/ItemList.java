/*
 * Groups several list rows into a single row, holding the child items as one list.
 */
package com.evdaro.app.ui.sales.checkout.choice;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ItemList implements ListItem {
    @NotNull
    private final List<ListItem> items;

    @Nullable
    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Nullable
    @Override
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    public ItemList(@NotNull List<? extends ListItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // The list reference given is kept as is. Later changes to that list through another
        // reference show up in getItems. The cast only narrows a wildcard element type.
        this.items = (List<ListItem>) items;
    }

    @NotNull
    public final List<ListItem> getItems() {
        return this.items;
    }
}
