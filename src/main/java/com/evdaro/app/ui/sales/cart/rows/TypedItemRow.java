/*
 * Holds a cart row described by a CartSectionType, an optional subtitle and an optional long-click
 * action. Unlike the other rows in this package, its getLongClickListener returns the stored
 * action instead of a ListItemDefaults value.
 */
package com.evdaro.app.ui.sales.cart.rows;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TypedItemRow implements ListItem {
    private final CartSectionType type;
    /**
     * Not null-checked, so it may be null when the row is built with the three-argument
     * constructor; the defaults give "".
     */
    private final String subtitle;
    private final ClickAction action;

    public TypedItemRow() {
        // Mask 7 gives type CartSectionType.EMPTY, subtitle "" and a null action.
        this(null, null, null, 7, null);
    }

    public TypedItemRow(CartSectionType type, String subtitle, ClickAction clickAction) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.subtitle = subtitle;
        this.action = clickAction;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public TypedItemRow(CartSectionType cartSectionType, String subtitle, ClickAction clickAction, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? CartSectionType.EMPTY : cartSectionType, (mask & 2) != 0 ? "" : subtitle, (mask & 4) != 0 ? null : clickAction);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final CartSectionType getType() {
        return this.type;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        // Returns null when no action was given.
        return this.action;
    }
}
