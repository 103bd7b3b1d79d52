/*
 * Immutable picker row whose SubscriberItem getters map the constructor values onto the
 * interface's names: the phone number is the code and the model name the device.
 */
package com.evdaro.app.base.viewmodel;

import com.evdaro.app.core.ui.items.SubscriberItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

/**
 * A subscriber of the account in the subscriber picker: its id, nickname, number and device
 * model, and the action that selects it.
 */
public final class DeviceItem3 implements SubscriberItem {
    /**
     * The id has no interface getter here and is read only through getId.
     */
    private final String id;
    private final String nickName;
    private final String phoneNumber;
    private final String modelName;
    private final ClickAction action;

    /**
     * Nothing is checked, so null values pass straight through to the getters.
     */
    public DeviceItem3(String id, String nickName, String phoneNumber, String modelName, ClickAction action) {
        this.id = id;
        this.nickName = nickName;
        this.phoneNumber = phoneNumber;
        this.modelName = modelName;
        this.action = action;
    }

    public final String getId() {
        return id;
    }

    @Override
    public String getCode() {
        return phoneNumber;
    }

    @Override
    public String getDevice() {
        return modelName;
    }

    @Override
    public String getNickname() {
        return nickName;
    }

    /**
     * The given action answers long clicks, while the plain click and selection fall back to the
     * ListItem defaults.
     */
    @Override
    public ClickAction getLongClickListener() {
        return action;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }
}
