/*
 * A list row that pairs a labelled amount with a labelled date and keeps both the raw values and
 * their display strings. Both strings are built once in the constructor, so the getters never
 * reformat. There is no equals override, so rows compare by identity, and click, long-click and
 * selectable behaviour come from the ListItem defaults.
 */
package com.evdaro.app.ui.billing.payments;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.util.Money;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public final class AmountDateItem implements ListItem {
    /**
     * One immutable formatter shared by every instance; it pads month and day to two digits and
     * prints a four-digit year, so month 3, day 5 renders as 03/05 followed by the year.
     */
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private final String amountLabel;
    private final BigDecimal amountValue;
    private final String dateLabel;
    private final LocalDate dateValue;
    private final String formattedAmount;
    private final String formattedDate;

    /**
     * All four arguments must be non-null; checkNotNullParameter throws on the first null one
     * before any field is set.
     */
    public AmountDateItem(String amountLabel, BigDecimal amountValue, String dateLabel, LocalDate dateValue) {
        Intrinsics.checkNotNullParameter(amountLabel, "amountLabel");
        Intrinsics.checkNotNullParameter(amountValue, "amountValue");
        Intrinsics.checkNotNullParameter(dateLabel, "dateLabel");
        Intrinsics.checkNotNullParameter(dateValue, "dateValue");
        this.amountLabel = amountLabel;
        this.amountValue = amountValue;
        this.dateLabel = dateLabel;
        this.dateValue = dateValue;
        // Formatting happens once, after the raw fields are set, and the result stays fixed for
        // the object's life.
        String format = DATE_FORMATTER.format(dateValue);
        Intrinsics.checkNotNullExpressionValue(format, "dateFormatter.format(dateValue)");
        this.formattedDate = format;
        // The amount text is whatever Money.Companion.format produces, turned into a String
        // through toString.
        this.formattedAmount = Money.Companion.format(amountValue).toString();
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isClickable(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        return ListItem.DefaultImpls.getLongClickListener(this);
    }

    public final String getAmountLabel() {
        return this.amountLabel;
    }

    public final BigDecimal getAmountValue() {
        return this.amountValue;
    }

    public final String getDateLabel() {
        return this.dateLabel;
    }

    public final LocalDate getDateValue() {
        return this.dateValue;
    }

    public final String getFormattedAmount() {
        return this.formattedAmount;
    }

    public final String getFormattedDate() {
        return this.formattedDate;
    }
}
