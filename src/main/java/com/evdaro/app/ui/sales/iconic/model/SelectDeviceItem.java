/*
 * Wraps one device's data, together with the action to run when that device is chosen, as a list
 * item.
 */
package com.evdaro.app.ui.sales.iconic.model;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Templated devices list item.
 */
public final class SelectDeviceItem implements ListItem {

    private final IconicDeviceData deviceData;
    private final ClickAction selectAction;

    /**
     * Both arguments are required; a null device or action fails at once, so getLongClickListener
     * never returns null.
     */
    public SelectDeviceItem(IconicDeviceData iconcDeviceData, ClickAction selectAction) {
        Intrinsics.checkNotNullParameter(iconcDeviceData, "iconcDeviceData");
        Intrinsics.checkNotNullParameter(selectAction, "selectAction");
        this.deviceData = iconcDeviceData;
        this.selectAction = selectAction;
    }

    public final IconicDeviceData getDeviceData() {
        return this.deviceData;
    }

    @Override
    public ClickAction getClickListener() {
        // Click handling comes from ListItemDefaults.getDefaultLongClickListener, while the select
        // action is returned only by getLongClickListener below.
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return this.selectAction;
    }

}
