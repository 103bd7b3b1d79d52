/*
 * Wraps one disclaimer string as a list row, set once in the constructor and read through its
 * getter; click, long-click and selectability are delegated unchanged to the ListItem defaults.
 */
package com.evdaro.app.ui.sales.cart.rows;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final class DisclaimerItem implements com.evdaro.app.ui.base.list.ListItem {
    private final String disclaimer;

    public DisclaimerItem(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    /**
     * Uses the shared default, so this row has no custom click handling.
     */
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

    public final String getDisclaimer() {
        return disclaimer;
    }
}
