/*
 * Holds the display data for a savings row: a top label, a details-button label, monthly and
 * one-time savings label/value pairs, a note label for the one-time part, and a no-argument
 * callback for total savings details. Two booleans say whether the monthly and the one-time parts
 * are visible, each independent of the other. Every value is fixed at construction and read
 * through getters; click, long-click and selectability come from the ListItem defaults.
 */
package com.evdaro.app.ui.sales.cart.rows;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SavingsItem implements com.evdaro.app.ui.base.list.ListItem {
    private final String savingsTopLabel;
    private final String detailsBtnLabel;
    private final String monthlySavingsLabel;
    /**
     * Savings amounts are kept as ready-made text, not numbers, so nothing here adds them up or
     * formats them.
     */
    private final String monthlySavingsValue;
    private final String oneTimeSavingsLabel;
    private final String oneTimeSavingsValue;
    private final String onetimeSavingsNoteLabel;
    /**
     * Takes no arguments; the item only stores it for the code that binds the row.
     */
    private final Function0<Unit> showTotalSavingsDetailsAction;
    /**
     * Only flags are stored; the label and value strings are kept whether or not their part is
     * visible.
     */
    private final boolean monthlyVisible;
    private final boolean oneTimeVisible;

    /**
     * Booleans come last, monthly before one-time; swapping them compiles without error since both
     * are boolean, and the flags would then apply to the wrong parts.
     */
    public SavingsItem(String savingsTopLabel, String detailsBtnLabel, String monthlySavingsLabel, String monthlySavingsValue, String oneTimeSavingsLabel, String oneTimeSavingsValue, String onetimeSavingsNoteLabel, Function0<Unit> showTotalSavingsDetailsAction, boolean monthlyVisible, boolean oneTimeVisible) {
        this.savingsTopLabel = savingsTopLabel;
        this.detailsBtnLabel = detailsBtnLabel;
        this.monthlySavingsLabel = monthlySavingsLabel;
        this.monthlySavingsValue = monthlySavingsValue;
        this.oneTimeSavingsLabel = oneTimeSavingsLabel;
        this.oneTimeSavingsValue = oneTimeSavingsValue;
        this.onetimeSavingsNoteLabel = onetimeSavingsNoteLabel;
        this.showTotalSavingsDetailsAction = showTotalSavingsDetailsAction;
        this.monthlyVisible = monthlyVisible;
        this.oneTimeVisible = oneTimeVisible;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getDefaultClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.DefaultImpls.getDefaultLongClickListener(this);
    }

    public final String getDetailsBtnLabel() {
        return detailsBtnLabel;
    }

    public final String getMonthlySavingsLabel() {
        return monthlySavingsLabel;
    }

    public final String getMonthlySavingsValue() {
        return monthlySavingsValue;
    }

    public final String getOneTimeSavingsLabel() {
        return oneTimeSavingsLabel;
    }

    public final String getOneTimeSavingsValue() {
        return oneTimeSavingsValue;
    }

    public final String getOnetimeSavingsNoteLabel() {
        return onetimeSavingsNoteLabel;
    }

    public final String getSavingsTopLabel() {
        return savingsTopLabel;
    }

    public final boolean getMonthlyVisible() {
        return monthlyVisible;
    }

    public final boolean getOneTimeVisible() {
        return oneTimeVisible;
    }

    public final Function0<Unit> getShowTotalSavingsDetailsAction() {
        return showTotalSavingsDetailsAction;
    }
}
