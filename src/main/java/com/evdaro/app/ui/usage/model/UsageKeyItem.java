/*
 * Marks where the usage key goes in a list; it has no fields, and its click and selection
 * behaviour come from ListItem defaults. It does not override equals, so two instances are equal
 * only when they are the same object.
 */
package com.evdaro.app.ui.usage.model;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final class UsageKeyItem implements ListItem {
    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }
}
