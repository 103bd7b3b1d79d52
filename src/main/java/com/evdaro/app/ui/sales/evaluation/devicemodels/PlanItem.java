/*
 * Holds the immutable data for a simpler plan row and reads it back through getters: name, base
 * and plan price, option images, a description, three display texts and a tax-included flag. The
 * no-argument and mask constructors both feed the main one, which rejects null for the plan name,
 * the plan price and the four text fields. Click, long-click and selectability all come from
 * ListItemDefaults.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import java.math.BigDecimal;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlanItem implements ListItem {
    private final String autopayText;
    private final String description;
    private final String monthSuffix;
    private final String planName;
    private final BigDecimal planPrice;
    private final List<ImageItem> options;
    private final BigDecimal basePrice;
    private final String taxIncludedText;
    private final boolean isTaxIncluded;

    public PlanItem() {
        // Mask 511 sets bits 0 to 8, one per argument, so every placeholder is replaced. The name
        // and texts become empty strings, the plan price becomes BigDecimal.ZERO, the base price
        // and options stay null, and isTaxIncluded is false.
        this(null, null, null, null, null, null, null, null,
                false, 511, null);
    }

    public PlanItem(String planName, BigDecimal basePrice, BigDecimal planPrice, List<ImageItem> options, String description, String taxIncludedText, String autopayText, String monthSuffix, boolean isTaxIncluded) {
        // basePrice and options are the only references allowed to be null. A null in any of the
        // other reference arguments throws before a field is set.
        Intrinsics.checkNotNullParameter(planName, "planName");
        Intrinsics.checkNotNullParameter(planPrice, "planPrice");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(taxIncludedText, "taxIncludedText");
        Intrinsics.checkNotNullParameter(autopayText, "autopayText");
        Intrinsics.checkNotNullParameter(monthSuffix, "monthSuffix");
        this.planName = planName;
        this.basePrice = basePrice;
        this.planPrice = planPrice;
        this.options = options;
        this.description = description;
        this.taxIncludedText = taxIncludedText;
        this.autopayText = autopayText;
        this.monthSuffix = monthSuffix;
        this.isTaxIncluded = isTaxIncluded;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with its default.
    public PlanItem(String planName, BigDecimal basePrice, BigDecimal planPrice, List options, String description, String taxIncludedText, String autopayText, String monthSuffix, boolean isTaxIncluded, int mask, DefaultConstructorMarker marker) {
        // Bit n of mask replaces argument n, counting from zero. For example, mask 16 | 256 = 272
        // keeps the given values but sets description to an empty string and isTaxIncluded to
        // false. marker is not read.
        this((mask & 1) != 0 ? "" : planName,
                (mask & 2) != 0 ? null : basePrice,
                (mask & 4) != 0 ? BigDecimal.ZERO : planPrice,
                (mask & 8) != 0 ? (List) null : options,
                (mask & 16) != 0 ? "" : description,
                (mask & 32) != 0 ? "" : taxIncludedText,
                (mask & 64) != 0 ? "" : autopayText,
                (mask & 128) != 0 ? "" : monthSuffix,
                (mask & 256) != 0 ? false : isTaxIncluded);
    }

    @Override
    public ClickAction getClickListener() {
        // Returns the ListItemDefaults long-click default as the click listener, while
        // getLongClickListener returns the click default.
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

    public final String getAutopayText() {
        return this.autopayText;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getMonthSuffix() {
        return this.monthSuffix;
    }

    public final String getPlanName() {
        return this.planName;
    }

    public final BigDecimal getPlanPrice() {
        return this.planPrice;
    }

    public final List<ImageItem> getOptions() {
        return this.options;
    }

    public final BigDecimal getBasePrice() {
        return this.basePrice;
    }

    public final String getTaxIncludedText() {
        return this.taxIncludedText;
    }

    public final boolean isTaxIncluded() {
        return this.isTaxIncluded;
    }
}
