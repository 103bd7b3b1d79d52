/*
 * List item pairing a header text with an action text, an optional icon and an optional
 * ClickAction that serves as its long-click listener. It defines no equals or hashCode, so two
 * items are equal only when they are the same object.
 */
package com.evdaro.app.ui.account.card;

import android.graphics.drawable.Drawable;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderActionItem implements ListItem {
    private final String actionText;
    private final ClickAction action;
    private final Drawable icon;
    private final String headerText;

    /**
     * headerText and actionText must be non-null; icon and action are stored without a check and
     * may be null.
     */
    public HeaderActionItem(String headerText, String actionText, Drawable icon, ClickAction action) {
        super();
        Intrinsics.checkNotNullParameter(headerText, "headerText");
        Intrinsics.checkNotNullParameter(actionText, "actionText");
        this.headerText = headerText;
        this.actionText = actionText;
        this.icon = icon;
        this.action = action;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        // Returns the stored action, which is null when none was given.
        return this.action;
    }

    public final ClickAction getAction() {
        return this.action;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final String getActionText() {
        return this.actionText;
    }

    public final String getHeaderText() {
        return this.headerText;
    }
}
