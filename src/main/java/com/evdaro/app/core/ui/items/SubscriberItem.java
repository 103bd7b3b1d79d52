package com.evdaro.app.core.ui.items;

import com.evdaro.app.ui.base.list.ListItem;

/** A subscriber row: the phone number, the device and the subscriber's nickname. */
public interface SubscriberItem extends ListItem {
    String getCode();

    String getDevice();

    String getNickname();
}
