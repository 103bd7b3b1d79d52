/*
 * Holds display data for one contact row and the ClickAction that a long press runs. Click
 * handling and selectability fall back to the ListItem defaults. Every field is final and set
 * once, and equality is by instance.
 */
package com.evdaro.app.base.viewmodel;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Contact row with nickname, icon name, short name and an expanded flag. The four object arguments
 * pass through checkNotNullParameter; the expanded flag is a primitive and is taken as is.
 */
public final class ContactItem implements ListItem {
    private final String iconName;
    private final String nickname;
    private final String shortName;
    private final ClickAction action;
    private final boolean expanded;

    /**
     * The parameter order differs from the field order: nickname comes first and action last.
     * Positional callers must pass nickname, iconName and shortName in that order.
     */
    public ContactItem(String nickname, String iconName, String shortName, boolean expanded, ClickAction action) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(iconName, "iconName");
        Intrinsics.checkNotNullParameter(shortName, "shortName");
        Intrinsics.checkNotNullParameter(action, "action");
        this.nickname = nickname;
        this.iconName = iconName;
        this.shortName = shortName;
        this.expanded = expanded;
        this.action = action;
    }

    @Override
    public ClickAction getLongClickListener() {
        // This is the required action, so it is never null.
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

    public final String getIconName() {
        return this.iconName;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getShortName() {
        return this.shortName;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }
}
