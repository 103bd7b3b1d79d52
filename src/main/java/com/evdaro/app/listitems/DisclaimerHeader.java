/*
 * Immutable list entry carrying one non-null header string, which DisclaimerViewHolder displays.
 * It turns off selection and long-click, and leaves the click listener to the interface's default
 * implementation.
 */
package com.evdaro.app.listitems;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import org.jetbrains.annotations.NotNull;

public final class DisclaimerHeader implements ListItem {

    @NotNull
    private final String header;

    public DisclaimerHeader(@NotNull String header) {
        this.header = header;
    }

    @NotNull
    public final String getHeader() {
        return header;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public ClickAction getLongClickListener() {
        return null;
    }

    @Override
    public ClickAction getClickListener() {
        // Calls the ListItem interface's default body through DefaultImpls.
        return ListItem.DefaultImpls.getClickListener(this);
    }
}
