package com.evdaro.app.ui.billing.paymentmethods.items;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * One past payment shown as a list row. All four values are display strings, may be null, and
 * cannot change after construction.
 */
public final class PaymentInstance implements ListItem {
    private String confirmationNumber;
    private String paymentAmount;
    private String paymentDate;
    private String paymentNickname;

    public final String getConfirmationNumber() {
        return this.confirmationNumber;
    }

    public final String getPaymentAmount() {
        return this.paymentAmount;
    }

    public final String getPaymentDate() {
        return this.paymentDate;
    }

    public final String getPaymentNickname() {
        return this.paymentNickname;
    }

    public PaymentInstance(String paymentDate, String paymentNickname, String paymentAmount, String confirmationNumber) {
        this.paymentDate = paymentDate;
        this.paymentNickname = paymentNickname;
        this.paymentAmount = paymentAmount;
        this.confirmationNumber = confirmationNumber;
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

    /**
     * Value equality over all four fields, null-aware, so separately built rows for the same
     * payment compare equal. Null or any other type is unequal.
     */
    @Override
    public boolean equals(Object other) {
        boolean z = true;
        if (this == other) {
            return true;
        }
        boolean z2 = other instanceof PaymentInstance;
        if (!z2) {
            other = null;
        }
        PaymentInstance paymentInstance2 = (PaymentInstance) other;
        if (paymentInstance2 == null) {
            return false;
        }

        if (!(Intrinsics.areEqual(this.paymentDate, paymentInstance2.paymentDate) && Intrinsics.areEqual(this.paymentNickname, paymentInstance2.paymentNickname) && Intrinsics.areEqual(this.paymentAmount, paymentInstance2.paymentAmount) && Intrinsics.areEqual(this.confirmationNumber, paymentInstance2.confirmationNumber))) {
            z = false;
        }
        return z;
    }

    /**
     * Must use the same four fields as equals. A null counts as 0, combined as
     * ((date*31+nickname)*31+amount)*31+confirmation, so an all-null instance hashes to 0.
     */
    @Override
    public int hashCode() {
        String str = this.paymentDate;
        int i = 0;
        int i2 = (str != null ? str.hashCode() : 0) * 31;
        str = this.paymentNickname;
        i2 = (i2 + (str != null ? str.hashCode() : 0)) * 31;
        str = this.paymentAmount;
        i2 = (i2 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.confirmationNumber;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return i2 + i;
    }

    @Override
    public String toString() {
        return "PaymentInstance(paymentDate=" + this.paymentDate + ", paymentNickname=" + this.paymentNickname + ", paymentAmount=" + this.paymentAmount + ", confirmationNumber=" + this.confirmationNumber + ")";
    }
}
