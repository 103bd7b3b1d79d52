/*
 * List row model for one color SKU that carries its id, name, hex string, image path and inventory
 * status, plus a long-click action supplied by the caller. Selectability and the click action come
 * from ListItemDefaults, not from fields of this class.
 */
package com.evdaro.app.ui.sales.evaluation.selector;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.core.sales.entities.lookup.DeviceItem.InventoryStatus;

public final class ColorSkuListItem implements ListItem {
    private final String colorHex;
    private final String colorName;
    private final InventoryStatus inventoryStatus;
    private final ClickAction listener;
    private final String itemId;
    private final String skuImagePath;

    public ColorSkuListItem(String itemId, String colorName, String colorHex, String currentShipDate, String skuImagePath, InventoryStatus inventoryStatus, ClickAction longClickListener) {
        this.itemId = itemId;
        this.colorName = colorName;
        this.colorHex = colorHex;
        this.skuImagePath = skuImagePath;
        this.inventoryStatus = inventoryStatus;
        this.listener = longClickListener;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItemDefaults.isDefaultSelectable(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItemDefaults.getDefaultLongClickListener(this);
    }

    public final String getColorHex() {
        return this.colorHex;
    }

    public final String getColorName() {
        return this.colorName;
    }

    public final InventoryStatus getInventoryStatus() {
        return this.inventoryStatus;
    }

    public final String getItemId() {
        return this.itemId;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        // Returns the action passed to the constructor, unchanged.
        return this.listener;
    }

    public final String getSkuImagePath() {
        return this.skuImagePath;
    }
}
