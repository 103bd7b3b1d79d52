/*
 * List item showing a required title with an optional subtitle, icon and ClickAction; the action
 * also serves as the long-click listener. A second constructor sets the subtitle or icon to null
 * according to a bit mask before delegating.
 */
package com.evdaro.app.ui.account.card;

import android.graphics.drawable.Drawable;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TitleIconItem implements ListItem {
    private final ClickAction action;
    private final Drawable icon;
    private final String subtitle;
    private final String title;

    /**
     * Only title is null-checked; subtitle, icon and action may be null.
     */
    public TitleIconItem(String title, String subtitle, Drawable icon, ClickAction action) {
        super();
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.action = action;
    }

    // Default-argument constructor: set bits in mask select the default values.
    public TitleIconItem(String title, String subtitle, Drawable icon, ClickAction action, int mask, DefaultConstructorMarker marker) {
        // Bit 2 forces subtitle to null and bit 4 forces icon to null; title and action are always
        // taken as passed. With mask 6, only title and action survive.
        this(title, ((mask & 2) == 0 ? subtitle : null), ((mask & 4) != 0 ? null : icon), action);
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
        return this.action;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }
}
