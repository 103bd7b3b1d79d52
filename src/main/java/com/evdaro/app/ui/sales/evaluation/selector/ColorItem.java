/*
 * Immutable value that holds one color option's item id, name, hex string, ship date, image path
 * and inventory status, and serves as the value of ColorSelector. Its equals and hashCode compare
 * all six fields, so two items with the same fields are interchangeable. The mask constructor
 * fills unset fields with non-null defaults, which lets a selector start from an empty item.
 */
package com.evdaro.app.ui.sales.evaluation.selector;

import com.evdaro.core.sales.entities.lookup.DeviceItem.InventoryStatus;

import java.util.Objects;

public final class ColorItem {
    private final String colorHex;
    private final String colorName;
    private final String currentShipDate;
    private final String itemId;
    private final InventoryStatus inventoryStatus;
    private final String skuImagePath;

    /**
     * Passes mask 63 (binary 111111), so every one of the six arguments is replaced by its
     * default.
     */
    public ColorItem() {
        this(null, null, null, null, null, null, 63, null);
    }

    public ColorItem(String itemId, String colorName, String colorHex, String currentShipDate, String skuImagePath, InventoryStatus inventoryStatus) {
        this.itemId = itemId;
        this.colorName = colorName;
        this.colorHex = colorHex;
        this.currentShipDate = currentShipDate;
        this.skuImagePath = skuImagePath;
        this.inventoryStatus = inventoryStatus;
    }

    /**
     * Each set bit of mask swaps one argument for a default: 1 itemId, 2 colorName, 4 colorHex, 8
     * currentShipDate, 16 skuImagePath and 32 inventoryStatus, which becomes
     * InventoryStatus.DEFAULT_VALUE. For example, mask 5 gives itemId "" and colorHex "#00000000"
     * and keeps the other arguments as passed. The marker argument is never read.
     */
    public ColorItem(String itemId, String colorName, String colorHex, String currentShipDate, String skuImagePath, InventoryStatus inventoryStatus, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : itemId, (mask & 2) != 0 ? "" : colorName, (mask & 4) != 0 ? "#00000000" : colorHex, (mask & 8) != 0 ? "" : currentShipDate, (mask & 16) != 0 ? "" : skuImagePath, (mask & 32) != 0 ? InventoryStatus.DEFAULT_VALUE : inventoryStatus);
    }

    public final String getColorHex() {
        return this.colorHex;
    }

    public final String getColorName() {
        return this.colorName;
    }

    public final String getCurrentShipDate() {
        return this.currentShipDate;
    }

    public final String getItemId() {
        return this.itemId;
    }

    public final String getSkuImagePath() {
        return this.skuImagePath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ColorItem)) {
            return false;
        }
        ColorItem other = (ColorItem) o;
        return Objects.equals(itemId, other.itemId)
                && Objects.equals(colorName, other.colorName)
                && Objects.equals(colorHex, other.colorHex)
                && Objects.equals(currentShipDate, other.currentShipDate)
                && Objects.equals(skuImagePath, other.skuImagePath)
                && Objects.equals(inventoryStatus, other.inventoryStatus);
    }

    @Override
    public int hashCode() {
        // Folds the same six fields that equals compares, multiplying by 31 at each step and
        // counting null as 0, so an item whose fields are all null hashes to 0.
        int result = itemId != null ? itemId.hashCode() : 0;
        result = result * 31 + (colorName != null ? colorName.hashCode() : 0);
        result = result * 31 + (colorHex != null ? colorHex.hashCode() : 0);
        result = result * 31 + (currentShipDate != null ? currentShipDate.hashCode() : 0);
        result = result * 31 + (skuImagePath != null ? skuImagePath.hashCode() : 0);
        result = result * 31 + (inventoryStatus != null ? inventoryStatus.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ColorSkuData(itemId=" + itemId + ", colorName=" + colorName + ", colorHex=" + colorHex
                + ", currentShipDate=" + currentShipDate + ", skuImagePath=" + skuImagePath
                + ", inventoryStatus=" + inventoryStatus + ")";
    }
}
