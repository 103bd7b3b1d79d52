/*
 * Models a billing cycle between two dates and derives its length and the days left from them.
 * Both counts turn each date into midnight and take a Duration between the two. Because the values
 * are LocalDateTime with no zone, every day counts as exactly 24 hours and toDays() yields whole
 * days.
 */
package com.evdaro.app.ui.usage.model;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDate;

public final class BillingCycleItem implements ListItem {
    private final LocalDate endDate;
    private final LocalDate startDate;

    public BillingCycleItem(LocalDate startDate, LocalDate endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Counts from the device's current date, so the value changes from day to day. It is 0 when
     * endDate is today and negative after endDate.
     */
    public final long getDaysRemaining() {
        return Duration.between(LocalDate.now().atTime(0, 0), this.endDate.atTime(0, 0)).toDays();
    }

    /**
     * Counts both end days, so a cycle from the 1st to the 30th of a month gives 29 + 1 = 30 days.
     */
    public final long getCycleDays() {
        return 1 + Duration.between(this.startDate.atStartOfDay(), this.endDate.atStartOfDay()).toDays();
    }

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

    public final LocalDate getStartDate() {
        return this.startDate;
    }

    public final LocalDate getEndDate() {
        return this.endDate;
    }

    public String toString() {
        return "BillingCycle(startDate=" + this.startDate + ", endDate=" + this.endDate + ")";
    }

    /**
     * Combines the two dates as 31 times the start's hash plus the end's hash, with null counting
     * as 0. This matches the two fields equals compares.
     */
    public int hashCode() {
        LocalDate start = this.startDate;
        int i = 0;
        int hashCode = (start != null ? start.hashCode() : 0) * 31;
        LocalDate end = this.endDate;
        if (end != null) {
            i = end.hashCode();
        }
        return hashCode + i;
    }

    /**
     * Items are equal when both dates are equal, compared null-safely through Intrinsics.areEqual.
     * The day counts are not compared because they come from the dates and the current date.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof BillingCycleItem) && Intrinsics.areEqual(this.startDate, ((BillingCycleItem) obj).startDate) && Intrinsics.areEqual(this.endDate, ((BillingCycleItem) obj).endDate)) {
                return true;
            }
            return false;
        }
        return true;
    }
}
