/*
 * Holds a device's owner, model, colour, phone number and image strings plus an ArgsAction, and
 * serves as both a list row and a DeviceDetailsItem. The action is the long-click listener, and
 * click and selection use the ListItem defaults. Every field is final and non-null after
 * construction, so each getter returns a non-null value.
 */
package com.evdaro.app.base.viewmodel;

import com.evdaro.app.actions.ArgsAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.core.ui.items.DeviceDetailsItem;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceItem2 implements ListItem, DeviceDetailsItem {
    private final String deviceColor;
    private final String ownerName;
    private final String deviceImage;
    private final String deviceModel;
    private final ArgsAction action;
    private final String phoneNumber;

    /**
     * The parameter order (ownerName, deviceModel, deviceColor, phoneNumber, deviceImage, action)
     * differs from the field order, so positional callers must follow the parameter list.
     */
    public DeviceItem2(String ownerName, String deviceModel, String deviceColor, String phoneNumber, String deviceImage, ArgsAction action) {
        Intrinsics.checkNotNullParameter(ownerName, "ownerName");
        Intrinsics.checkNotNullParameter(deviceModel, "deviceModel");
        Intrinsics.checkNotNullParameter(deviceColor, "deviceColor");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(deviceImage, "deviceImage");
        // All six arguments pass through checkNotNullParameter before the first field is assigned.
        Intrinsics.checkNotNullParameter(action, "action");
        this.ownerName = ownerName;
        this.deviceModel = deviceModel;
        this.deviceColor = deviceColor;
        this.phoneNumber = phoneNumber;
        this.deviceImage = deviceImage;
        this.action = action;
    }

    @Override
    public ArgsAction getLongClickListener() {
        // Returns the required action, which is never null.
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

    public final String getDeviceColor() {
        return this.deviceColor;
    }

    public final String getDeviceImage() {
        return this.deviceImage;
    }

    public final String getDeviceModel() {
        return this.deviceModel;
    }

    public final String getOwnerName() {
        return this.ownerName;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }
}
