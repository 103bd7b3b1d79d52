/*
 * List row model for one size option that keeps its size, unit and inventory status, plus a
 * long-click action supplied by the caller. Selectability and the click action come from
 * ListItemDefaults.
 */
package com.evdaro.app.ui.sales.evaluation.selector;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.core.sales.entities.lookup.DeviceItem.InventoryStatus;

public final class ProductSizeListItem implements ListItem {
    private final InventoryStatus inventoryStatus;
    private final ClickAction listener;
    private final String size;
    private final String unit;

    public ProductSizeListItem(String productId, String defaultItemId, String size, String unit, InventoryStatus inventoryStatus, ClickAction longClickListener) {
        this.size = size;
        this.unit = unit;
        this.inventoryStatus = inventoryStatus;
        this.listener = longClickListener;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItemDefaults.isDefaultSelectable(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        // The click action comes from the default click listener in ListItemDefaults.
        return ListItemDefaults.getDefaultClickListener(this);
    }

    public final InventoryStatus getInventoryStatus() {
        return this.inventoryStatus;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        // Returns the action passed to the constructor, unchanged.
        return this.listener;
    }

    public final String getSize() {
        return this.size;
    }

    public final String getUnit() {
        return this.unit;
    }
}
