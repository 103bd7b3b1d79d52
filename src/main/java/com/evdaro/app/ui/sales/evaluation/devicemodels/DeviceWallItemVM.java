/*
 * Wraps a DeviceDefaultItem as a device-wall list row, adding a compatibility flag, an optional
 * promo label, a promo flag and the action the row runs. The action serves as the long-click
 * listener, while the plain click listener comes from the ListItem defaults given this row.
 * Equality and hashing cover the wrapped item, both flags, the promo label and the action. Two
 * rows for the same device therefore still differ if their actions differ under ArgsAction's own
 * equals.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.actions.ArgsAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceWallItemVM implements ListItem, Serializable {
    private final String devicePromoLabel;
    private final DeviceDefaultItem item;
    private final ArgsAction itemAction;
    private final boolean promoDevice;
    private final boolean isTmoCompatible;

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    /**
     * item and itemVMAction must be non-null, and the item check reports its failure under the
     * name item; devicePromoLabel may be null.
     */
    public DeviceWallItemVM(DeviceDefaultItem deviceDefaultItem, boolean isTmoCompatible, String devicePromoLabel, ArgsAction itemVMAction, boolean promoDevice) {
        Intrinsics.checkNotNullParameter(deviceDefaultItem, "item");
        Intrinsics.checkNotNullParameter(itemVMAction, "itemVMAction");
        this.item = deviceDefaultItem;
        this.isTmoCompatible = isTmoCompatible;
        this.devicePromoLabel = devicePromoLabel;
        this.itemAction = itemVMAction;
        this.promoDevice = promoDevice;
    }

    @Override
    public ClickAction getLongClickListener() {
        // Returns the ArgsAction as a ClickAction. It is never null, because the constructor
        // checks it.
        return this.itemAction;
    }

    public final String getDevicePromoLabel() {
        return this.devicePromoLabel;
    }

    public final DeviceDefaultItem getItem() {
        return this.item;
    }

    public final boolean isPromoDevice() {
        return this.promoDevice;
    }

    public final boolean isTmoCompatible() {
        return this.isTmoCompatible;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeviceWallItemVM) {
                DeviceWallItemVM deviceWallItemVM = (DeviceWallItemVM) obj;
                return Intrinsics.areEqual(this.item, deviceWallItemVM.item) && this.isTmoCompatible == deviceWallItemVM.isTmoCompatible && Intrinsics.areEqual(this.devicePromoLabel, deviceWallItemVM.devicePromoLabel) && Intrinsics.areEqual(this.itemAction, deviceWallItemVM.itemAction) && this.promoDevice == deviceWallItemVM.promoDevice;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        DeviceDefaultItem deviceDefaultItem = this.item;
        int actionHash = 0;
        // The hash follows the field order item, isTmoCompatible, devicePromoLabel, itemAction,
        // promoDevice, with each boolean counting as 1 for true and 0 for false.
        int itemHash = (deviceDefaultItem != null ? deviceDefaultItem.hashCode() : 0) * 31;
        boolean tmoCompatible = this.isTmoCompatible;
        int promoHash = 1;
        int tmoHash = tmoCompatible ? 1 : 0;
        int afterTmoCompatible = (itemHash + tmoHash) * 31;
        String promoLabel = this.devicePromoLabel;
        int afterPromoLabel = (afterTmoCompatible + (promoLabel != null ? promoLabel.hashCode() : 0)) * 31;
        ArgsAction argsAction = this.itemAction;
        if (argsAction != null) {
            actionHash = argsAction.hashCode();
        }
        int afterAction = (afterPromoLabel + actionHash) * 31;
        boolean promo = this.promoDevice;
        // promoHash starts at 1 and is reset only when promoDevice is false, so true adds 1 and
        // false adds 0.
        if (!promo) {
            promoHash = promo ? 1 : 0;
        }
        return afterAction + promoHash;
    }

    @Override
    public String toString() {
        // The promo flag prints under the key tnx_promo_device and the action under itemVMAction,
        // which differ from the field names.
        return "DeviceWallItemVM(item=" + this.item + ", isTmoCompatible=" + this.isTmoCompatible + ", devicePromoLabel=" + this.devicePromoLabel + ", itemVMAction=" + this.itemAction + ", tnx_promo_device=" + this.promoDevice + ")";
    }
}
