package com.evdaro.app.ui.sales.iconic.model;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Item describing template button card.
 *
 * @property onClickEvent the action to perform upon click.
 * @property title the label for the button.
 */
public final class ButtonCardItem implements ListItem {

    private final ClickAction action;
    private final String title;

    /**
     * onClickEvent may be null. It is stored as given and returned from getLongClickListener.
     */
    public ButtonCardItem(String title, ClickAction onClickEvent) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.action = onClickEvent;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return this.action;
    }

}
