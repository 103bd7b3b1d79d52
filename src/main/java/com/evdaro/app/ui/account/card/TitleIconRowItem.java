/*
 * List item with hobbesTitle, title, a hobbesIcon string and an optional ClickAction, which is
 * returned as the long-click listener. hobbesTitle and hobbesIcon are required non-null, while
 * title and action may be null.
 */
package com.evdaro.app.ui.account.card;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class TitleIconRowItem implements ListItem {
    private final ClickAction action;
    private final String hobbesIcon;
    private final String title;
    private final String hobbesTitle;

    /**
     * The constructor takes hobbesTitle before title, and only the two hobbes values are checked
     * for null.
     */
    public TitleIconRowItem(String hobbesTitle, String title, String hobbesIcon, ClickAction action) {
        super();
        Intrinsics.checkNotNullParameter(hobbesTitle, "hobbesTitle");
        Intrinsics.checkNotNullParameter(hobbesIcon, "hobbesIcon");
        this.hobbesTitle = hobbesTitle;
        this.title = title;
        this.hobbesIcon = hobbesIcon;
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
        // Returns the stored action unchanged, which is null when none was given.
        return this.action;
    }

    public final String getHobbesIcon() {
        return this.hobbesIcon;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getHobbesTitle() {
        return this.hobbesTitle;
    }
}
