/*
 * Holds a title, a message, an integer priority and a ClickAction for a list row. The same action
 * is returned by getAction and as the long-click listener.
 */
package com.evdaro.app.base.viewmodel;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class TitleMessageItem implements ListItem {
    private final String message;
    private final String title;
    private final ClickAction action;
    private final int priority;

    /**
     * Title and message must be non-null, but action is unchecked, so getAction and
     * getLongClickListener may return null. Priority is stored as given with no range check.
     */
    public TitleMessageItem(String title, String message, int priority, ClickAction action) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        this.title = title;
        this.message = message;
        this.priority = priority;
        this.action = action;
    }

    @Override
    public ClickAction getLongClickListener() {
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

    public final int getPriority() {
        return this.priority;
    }

    public final ClickAction getAction() {
        return this.action;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getTitle() {
        return this.title;
    }
}
