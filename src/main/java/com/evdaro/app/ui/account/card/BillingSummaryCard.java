/*
 * Immutable snapshot of a billing summary for a list. It holds a due label, amount, date and
 * past-due flag, a primary button with its action, a pay-later action, autopay text and an
 * optional icon, credit text, a nested list of future payment items, an aslText string and two
 * display flags. The constructor rejects null for every reference argument except autoPayIcon,
 * stores all fourteen values unchanged, and the getters return them as stored. equals and hashCode
 * cover all fourteen fields in the same order, so cards built from identical values match; click
 * behaviour comes from ListItem.ListItemDefaults.
 */
package com.evdaro.app.ui.account.card;

import android.graphics.drawable.Drawable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final class BillingSummaryCard implements ListItem {
    private final String aslText;
    private final Drawable autoPayIcon;
    private final String autoPayNotificationText;
    private final Function0<Unit> buttonAction;
    private final String buttonText;
    private final String creditText;
    private final boolean disablePaymentArrangements;
    private final String dueAmount;
    private final String dueDate;
    private final String dueLabel;
    /**
     * Nested ListItem entries are held by reference. The constructor stores the caller's list
     * without copying it, so later changes to that list show through getFuturePaymentItems and
     * also change the results of equals and hashCode.
     */
    private final List<ListItem> futurePaymentItems;
    private final Function0<Unit> payLaterAction;
    private final boolean pastDue;
    private final boolean showFuturePayments;

    /**
     * The argument order differs from the field declaration order, but it matches the order that
     * equals, hashCode and toString walk through the fields.
     */
    public BillingSummaryCard(String dueLabel, String dueAmount, boolean pastDue, String dueDate, String buttonText, Function0<Unit> buttonAction, Function0<Unit> payLaterAction, String autoPayNotificationText, Drawable autoPayIcon, String creditText, List<? extends ListItem> futurePaymentItems, String aslText, boolean showFuturePayments, boolean disablePaymentArrangements) {
        super();
        Intrinsics.checkNotNullParameter(dueLabel, "dueLabel");
        Intrinsics.checkNotNullParameter(dueAmount, "dueAmount");
        Intrinsics.checkNotNullParameter(dueDate, "dueDate");
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        Intrinsics.checkNotNullParameter(buttonAction, "buttonAction");
        Intrinsics.checkNotNullParameter(payLaterAction, "payLaterAction");
        Intrinsics.checkNotNullParameter(autoPayNotificationText, "autoPayNotificationText");
        Intrinsics.checkNotNullParameter(creditText, "creditText");
        Intrinsics.checkNotNullParameter(futurePaymentItems, "futurePaymentItems");
        Intrinsics.checkNotNullParameter(aslText, "aslText");
        this.dueLabel = dueLabel;
        this.dueAmount = dueAmount;
        this.pastDue = pastDue;
        this.dueDate = dueDate;
        this.buttonText = buttonText;
        this.buttonAction = buttonAction;
        this.payLaterAction = payLaterAction;
        this.autoPayNotificationText = autoPayNotificationText;
        this.autoPayIcon = autoPayIcon;
        this.creditText = creditText;
        // The unchecked cast only changes the static element type from ? extends ListItem to
        // ListItem; the same list object is stored.
        this.futurePaymentItems = (List<ListItem>) futurePaymentItems;
        this.aslText = aslText;
        this.showFuturePayments = showFuturePayments;
        this.disablePaymentArrangements = disablePaymentArrangements;
    }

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

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BillingSummaryCard) {
                BillingSummaryCard other = (BillingSummaryCard)o;
                if (Intrinsics.areEqual(this.dueLabel, other.dueLabel) && Intrinsics.areEqual(this.dueAmount, other.dueAmount)) {
                    if(this.pastDue == other.pastDue) {
                        if (Intrinsics.areEqual(this.dueDate, other.dueDate) && Intrinsics.areEqual(this.buttonText, other.buttonText) && Intrinsics.areEqual(this.buttonAction, other.buttonAction) && Intrinsics.areEqual(this.payLaterAction, other.payLaterAction) && Intrinsics.areEqual(this.autoPayNotificationText, other.autoPayNotificationText) && Intrinsics.areEqual(this.autoPayIcon, other.autoPayIcon) && Intrinsics.areEqual(this.creditText, other.creditText) && Intrinsics.areEqual(this.futurePaymentItems, other.futurePaymentItems) && Intrinsics.areEqual(this.aslText, other.aslText)) {
                            if(this.showFuturePayments == other.showFuturePayments) {
                                if (this.disablePaymentArrangements == other.disablePaymentArrangements) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            }
            return false;
        } else {
            return true;
        }
    }

    public final String getAslText() {
        return this.aslText;
    }

    public final Drawable getAutoPayIcon() {
        return this.autoPayIcon;
    }

    public final String getAutoPayNotificationText() {
        return this.autoPayNotificationText;
    }

    public final Function0<Unit> getButtonAction() {
        return this.buttonAction;
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    public final String getCreditText() {
        return this.creditText;
    }

    public final boolean getDisablePaymentArrangements() {
        return this.disablePaymentArrangements;
    }

    public final String getDueAmount() {
        return this.dueAmount;
    }

    public final String getDueDate() {
        return this.dueDate;
    }

    public final String getDueLabel() {
        return this.dueLabel;
    }

    public final List<ListItem> getFuturePaymentItems() {
        return this.futurePaymentItems;
    }

    public final Function0<Unit> getPayLaterAction() {
        return this.payLaterAction;
    }

    public final boolean getShowFuturePayments() {
        return this.showFuturePayments;
    }

    public final boolean isPastDue() {
        return this.pastDue;
    }

    @Override  // java.lang.Object
    public int hashCode() {
        // Builds a base-31 polynomial over the fourteen fields in equals order. Each boolean
        // contributes 1 or 0, and int overflow wraps silently. A field's weight is 31 raised to
        // the number of fields after it: flipping disablePaymentArrangements changes the hash by
        // 1, showFuturePayments by 31, and pastDue by 31^11 (wrapped).
        int result = (this.dueLabel == null ? 0 : this.dueLabel.hashCode()) * 0x1F;
        result = (result + (this.dueAmount == null ? 0 : this.dueAmount.hashCode())) * 0x1F;
        result = (result + (this.pastDue ? 1 : 0)) * 0x1F;
        result = (result + (this.dueDate == null ? 0 : this.dueDate.hashCode())) * 0x1F;
        result = (result + (this.buttonText == null ? 0 : this.buttonText.hashCode())) * 0x1F;
        result = (result + (this.buttonAction == null ? 0 : this.buttonAction.hashCode())) * 0x1F;
        result = (result + (this.payLaterAction == null ? 0 : this.payLaterAction.hashCode())) * 0x1F;
        result = (result + (this.autoPayNotificationText == null ? 0 : this.autoPayNotificationText.hashCode())) * 0x1F;
        // autoPayIcon is the one field the constructor lets be null; in that case it contributes 0
        // here.
        result = (result + (this.autoPayIcon == null ? 0 : this.autoPayIcon.hashCode())) * 0x1F;
        result = (result + (this.creditText == null ? 0 : this.creditText.hashCode())) * 0x1F;
        result = (result + (this.futurePaymentItems == null ? 0 : this.futurePaymentItems.hashCode())) * 0x1F;
        result = (result + (this.aslText == null ? 0 : this.aslText.hashCode())) * 0x1F;
        result = (result + (this.showFuturePayments ? 1 : 0)) * 0x1F;
        return result + (this.disablePaymentArrangements ? 1 : 0);
    }

    @Override  // java.lang.Object
    public String toString() {
        // Lists every field. The past-due flag appears under the key isPastDue, matching the
        // getter name rather than the field name.
        return "BillingSummaryCard(dueLabel=" + this.dueLabel + ", dueAmount=" + this.dueAmount + ", isPastDue=" + this.pastDue + ", dueDate=" + this.dueDate + ", buttonText=" + this.buttonText + ", buttonAction=" + this.buttonAction + ", payLaterAction=" + this.payLaterAction + ", autoPayNotificationText=" + this.autoPayNotificationText + ", autoPayIcon=" + this.autoPayIcon + ", creditText=" + this.creditText + ", futurePaymentItems=" + this.futurePaymentItems + ", aslText=" + this.aslText + ", showFuturePayments=" + this.showFuturePayments + ", disablePaymentArrangements=" + this.disablePaymentArrangements + ")";
    }
}
