/*
 * Provides a section header row with its text and a highlight flag. A mask-taking constructor lets
 * callers omit the flag, which then defaults to false.
 */
package com.evdaro.app.ui.sales.checkout.choice;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HeaderItem implements ListItem {
    @NotNull
    private final String header;
    /**
     * A plain flag with no behaviour attached here. Its meaning is left to whatever renders the
     * header.
     */
    private final boolean highlighted;

    @Nullable
    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Nullable
    @Override
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    public HeaderItem(@NotNull String header, boolean highlighted) {
        Intrinsics.checkNotNullParameter(header, "header");
        this.header = header;
        this.highlighted = highlighted;
    }

    // Bit 2 of mask replaces highlighted with its default (false).
    public HeaderItem(String header, boolean highlighted, int mask, DefaultConstructorMarker marker) {
        // With mask 2 the flag becomes false whatever was passed. With mask 0 the given value is
        // kept. The header text has no mask bit and is always passed through.
        this(header, (mask & 2) != 0 ? false : highlighted);
    }

    @NotNull
    public final String getHeader() {
        return this.header;
    }

    public final boolean isHighlighted() {
        return this.highlighted;
    }
}
