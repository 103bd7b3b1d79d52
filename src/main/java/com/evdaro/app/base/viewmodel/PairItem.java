/*
 * Holds two display strings for a list row and has no actions, so all three ListItem behaviours
 * come from the interface defaults. Equality is by instance.
 */
package com.evdaro.app.base.viewmodel;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final class PairItem implements ListItem {
    private final String firstText;
    private final String secondText;

    /**
     * Neither string is checked, so either getter may return null.
     */
    public PairItem(String firstText, String secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.DefaultImpls.getLongClickListener(this);
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    public final String getFirstText() {
        return this.firstText;
    }

    public final String getSecondText() {
        return this.secondText;
    }
}
