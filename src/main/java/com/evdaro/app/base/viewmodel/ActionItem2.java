package com.evdaro.app.base.viewmodel;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

/**
 * A subscriber switcher row: the subscriber's number and the action that opens the switcher, or
 * none when there is nothing to switch to.
 */
public final class ActionItem2 implements ListItem {
    private final String text;
    private final ClickAction action;

    public ActionItem2(String text, ClickAction action) {
        this.text = text;
        this.action = action;
    }

    public final String getText() {
        return text;
    }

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
