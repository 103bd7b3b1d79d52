/*
 * Holds a discount section for the cart list: a heading label, a note label and the nested rows
 * listed under it. The fields can only be set by the constructors and are never null after
 * construction. The no-arg constructor passes mask 7, which gives two empty strings and a new
 * empty list.
 */
package com.evdaro.app.ui.sales.cart.rows;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DiscountSectionRow implements ListItem {
    private String itemLabel;
    private String itemNoteLabel;
    /**
     * Holds the caller's list by reference, and the getter returns it unchanged, so rows added
     * through it change this section.
     */
    private List<ListItem> discountLineItems;

    public DiscountSectionRow() {
        this(null, null, null, 7, null);
    }

    public DiscountSectionRow(String itemLabel, String itemNoteLabel, List<ListItem> discountLineItems) {
        Intrinsics.checkNotNullParameter(itemLabel, "itemLabel");
        Intrinsics.checkNotNullParameter(itemNoteLabel, "itemNoteLabel");
        Intrinsics.checkNotNullParameter(discountLineItems, "discountLineItems");
        this.itemLabel = itemLabel;
        this.itemNoteLabel = itemNoteLabel;
        this.discountLineItems = discountLineItems;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public DiscountSectionRow(String itemLabel, String itemNoteLabel, List discountLineItems, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 4 keeps both labels and swaps discountLineItems for a fresh ArrayList,
        // even if a list was passed.
        this((mask & 1) != 0 ? "" : itemLabel, (mask & 2) != 0 ? "" : itemNoteLabel, (mask & 4) != 0 ? new ArrayList() : discountLineItems);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    public final List<ListItem> getDiscountLineItems() {
        return this.discountLineItems;
    }

    public final String getItemLabel() {
        return this.itemLabel;
    }

    public final String getItemNoteLabel() {
        return this.itemNoteLabel;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }
}
