/*
 * Immutable value for one bullet row: a message plus an optional drawable resource id, where null
 * means SimpleBulletDelegate shows its default dot. Equality and hashing use both fields, and the
 * listener and selectable methods pass through to the ListItem defaults.
 */
package com.evdaro.app.listitems;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleBulletItem implements ListItem {
    private final Integer icon;
    private final String message;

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
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    public SimpleBulletItem(String message, Integer icon) {
        this.message = message;
        this.icon = icon;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getIcon() {
        return this.icon;
    }

    @Override
    public String toString() {
        return "SimpleBulletItem(message=" + this.message + ", icon=" + this.icon + ")";
    }

    /**
     * The hash is the message hash times 31 plus the icon hash, with 0 for each null. For example,
     * a null message with icon 7 gives 0 * 31 + 7 = 7.
     */
    @Override
    public int hashCode() {
        String str = this.message;
        int i = 0;
        int result = (str != null ? str.hashCode() : 0) * 31;
        Integer num = this.icon;
        if (num != null) {
            i = num.hashCode();
        }
        return result + i;
    }

    /**
     * Equal when both fields match; areEqual counts two nulls as equal, so null messages compare
     * equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SimpleBulletItem) {
                SimpleBulletItem simpleBulletItem = (SimpleBulletItem) other;
                if (Intrinsics.areEqual(this.message, simpleBulletItem.message) && Intrinsics.areEqual(this.icon, simpleBulletItem.icon)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
