/*
 * Carries a titled summary row with one labelled BigDecimal value. The value is stored
 * unformatted, so whoever draws the row chooses how to present the number. Equality and hashing
 * cover the title, label and value.
 */
package com.evdaro.app.ui.sales.checkout.choice;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceSummary implements ListItem {
    @NotNull
    private final String title;
    @NotNull
    private final String value1Label;
    /**
     * Kept as a BigDecimal rather than text. Because BigDecimal equality compares scale, 10.0 and
     * 10.00 make two summaries unequal.
     */
    @NotNull
    private final BigDecimal value1;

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

    public DeviceSummary(@NotNull String title, @NotNull String value1Label, @NotNull BigDecimal value1) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(value1Label, "value1Label");
        Intrinsics.checkNotNullParameter(value1, "value1");
        this.title = title;
        this.value1Label = value1Label;
        this.value1 = value1;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getValue1Label() {
        return this.value1Label;
    }

    @NotNull
    public final BigDecimal getValue1() {
        return this.value1;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Identity returns true at once. Otherwise every field must match, and the value
        // comparison uses BigDecimal equality, which includes scale.
        if (this != other) {
            boolean result;
            if (other instanceof DeviceSummary) {
                DeviceSummary summary = (DeviceSummary) other;
                if (Intrinsics.areEqual(this.title, summary.title)) {
                    if (Intrinsics.areEqual(this.value1Label, summary.value1Label)) {
                        if (Intrinsics.areEqual(this.value1, summary.value1)) {
                            result = true;
                            return result;
                        }
                    }
                }
            }
            result = false;
            return result;
        }
        return true;
    }

    @NotNull
    @Override
    public String toString() {
        return "DeviceSummaryVM(title=" + this.title + ", value1Label=" + this.value1Label + ", value1=" + this.value1 + ")";
    }

    @Override
    public int hashCode() {
        // This works out to 961 times the title hash, plus 31 times the label hash, plus the value
        // hash, with int overflow wrapping.
        String str = this.title;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.value1Label;
        hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        BigDecimal bigDecimal = this.value1;
        if (bigDecimal != null) {
            i = bigDecimal.hashCode();
        }
        // Only the value's hash is added here with no final multiply, so the three fields weigh
        // 961, 31 and 1.
        return hashCode + i;
    }
}
