/*
 * Pairs one StoreInventoryInfoVO with an in-stock label so the pair can be used wherever a
 * StoreMarkerItem is expected. Every marker property and both click actions are read from the
 * wrapped inventory object, while the label is only reachable through its own getter. equals,
 * hashCode and toString cover both fields, so two instances match only when the inventory and the
 * label are both equal.
 */
package com.evdaro.app.ui.store;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.store.storeinfo.MarkerType;
import com.evdaro.app.ui.store.storeinfo.StoreInventoryInfoVO;
import com.evdaro.app.ui.store.storeinfo.StoreMarkerItem;

public final class StoreWithInventoryDetails implements StoreMarkerItem {
    private final String inStockLabel;
    /**
     * Neither field can be null once the constructor returns, because both arguments are checked
     * before they are stored.
     */
    private final StoreInventoryInfoVO storeInventory;

    /**
     * Both arguments are checked for null before assignment, so no object is ever built with a
     * missing inventory or label.
     */
    public StoreWithInventoryDetails(StoreInventoryInfoVO storeInventoryInfoVO, String inStockLabel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storeInventoryInfoVO, "storeInventory");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inStockLabel, "inStockLabel");
        this.storeInventory = storeInventoryInfoVO;
        this.inStockLabel = inStockLabel;
    }

    @Override // com.evdaro.app.ui.store.storeinfo.StoreMarkerItem
    public ClickAction getClickListener() {
        // Click and long-click actions come straight from the inventory object, so the label never
        // changes what a tap does.
        return this.storeInventory.getClickListener();
    }

    public final String getInStockLabel() {
        return this.inStockLabel;
    }

    @Override // com.evdaro.app.ui.store.storeinfo.StoreMarkerItem
    public double getLatitude() {
        return this.storeInventory.getLatitude();
    }

    @Override // com.evdaro.app.ui.store.storeinfo.StoreMarkerItem
    public ClickAction getLongClickListener() {
        return this.storeInventory.getLongClickListener();
    }

    @Override // com.evdaro.app.ui.store.storeinfo.StoreMarkerItem
    public double getLongitude() {
        return this.storeInventory.getLongitude();
    }

    @Override // com.evdaro.app.ui.store.storeinfo.StoreMarkerItem
    public MarkerType getMarkerType() {
        return this.storeInventory.getMarkerType();
    }

    @Override // com.evdaro.app.ui.store.storeinfo.StoreMarkerItem
    public String getName() {
        return this.storeInventory.getName();
    }

    @Override // com.evdaro.app.ui.store.storeinfo.StoreMarkerItem
    public String getStoreId() {
        return this.storeInventory.getStoreId();
    }

    public final StoreInventoryInfoVO getStoreInventory() {
        return this.storeInventory;
    }

    @Override // com.evdaro.app.ui.store.storeinfo.StoreMarkerItem
    public boolean isFavorite() {
        return this.storeInventory.isFavorite();
    }

    @Override // com.evdaro.app.ui.store.storeinfo.StoreMarkerItem
    public boolean isSelectable() {
        return this.storeInventory.isSelectable();
    }

    @Override
    public int hashCode() {
        StoreInventoryInfoVO storeInventoryInfoVO = this.storeInventory;
        int i = 0;
        // The hash is 31 times the inventory hash plus the label hash. For example, an inventory
        // hash of 2 and a label hash of 5 give 2 × 31 + 5 = 67. The null branches never run here,
        // because the constructor rejects nulls.
        int hashCode = (storeInventoryInfoVO != null ? storeInventoryInfoVO.hashCode() : 0) * 31;
        String inStockLabel = this.inStockLabel;
        if (inStockLabel != null) {
            i = inStockLabel.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "StoreWithInventoryDetails(storeInventory=" + this.storeInventory + ", inStockLabel=" + this.inStockLabel + ")";
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once. Otherwise both fields must match through
        // Intrinsics.areEqual, so the same inventory with a different label is not equal, which
        // keeps equals consistent with hashCode.
        if (this != obj) {
            if (obj instanceof StoreWithInventoryDetails) {
                StoreWithInventoryDetails storeWithInventoryDetails = (StoreWithInventoryDetails) obj;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.storeInventory, storeWithInventoryDetails.storeInventory) || !kotlin.jvm.internal.Intrinsics.areEqual(this.inStockLabel, storeWithInventoryDetails.inStockLabel)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }
}
