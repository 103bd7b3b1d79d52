/*
 * Wraps one zoned date-time as a list row, keeping the full value with its zone. Formatting is
 * left to whatever displays it.
 */
package com.evdaro.app.ui.sales.checkout.choice;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.ZonedDateTime;

public final class TimeItem implements ListItem {
    /**
     * Kept as a ZonedDateTime rather than text, so callers can compare or format it. Null is
     * rejected at construction.
     */
    @NotNull
    private final ZonedDateTime time;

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

    public TimeItem(@NotNull ZonedDateTime time) {
        Intrinsics.checkNotNullParameter(time, "time");
        this.time = time;
    }

    @NotNull
    public final ZonedDateTime getTime() {
        return this.time;
    }
}
