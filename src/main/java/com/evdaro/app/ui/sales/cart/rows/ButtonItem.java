/*
 * Holds the data for a button row: its label, an optional numeric badge and a callback, all fixed
 * at construction and read through getters. Click, long-click and selectability all come from the
 * ListItem defaults.
 */
package com.evdaro.app.ui.sales.cart.rows;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ButtonItem implements com.evdaro.app.ui.base.list.ListItem {
    /**
     * Callback with no arguments; the item only stores it and never calls it itself.
     */
    private final Function0<Unit> buttonAction;
    /**
     * Boxed Integer, so null is a possible value here.
     */
    private final Integer badge;
    private final String buttonText;

    public ButtonItem(String buttonText, Integer badge, Function0<Unit> buttonAction) {
        this.buttonText = buttonText;
        this.badge = badge;
        this.buttonAction = buttonAction;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getDefaultClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.DefaultImpls.getDefaultLongClickListener(this);
    }

    public final Function0<Unit> getButtonAction() {
        return buttonAction;
    }

    public final Integer getBadge() {
        return badge;
    }

    public final String getButtonText() {
        return buttonText;
    }
}
