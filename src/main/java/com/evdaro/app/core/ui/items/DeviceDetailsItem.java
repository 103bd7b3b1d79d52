package com.evdaro.app.core.ui.items;

import com.evdaro.app.ui.base.list.ListItem;

/** The device details card of a subscriber: owner, model, colour, number and image. */
public interface DeviceDetailsItem extends ListItem {
    String getOwnerName();

    String getDeviceModel();

    String getDeviceColor();

    String getPhoneNumber();

    String getDeviceImage();
}
