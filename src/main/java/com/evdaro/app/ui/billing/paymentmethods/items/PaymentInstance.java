/*
 * Immutable list row that describes one past payment: its date, nickname, amount and confirmation
 * number, all as display text. The four fields are set only in the constructor and all take part
 * in equality, hashing and toString. Two rows with the same texts therefore compare equal even
 * when they are distinct objects. Click and selection behaviour come entirely from the ListItem
 * defaults.
 */
package com.evdaro.app.ui.billing.paymentmethods.items;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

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
     * Any object that is not a PaymentInstance, including null, is turned into null before the
     * cast, so the cast cannot fail and the method returns false.
     */
    @Override
    public boolean equals(Object other) {
        boolean equal = true;
        if (this == other) {
            return true;
        }
        boolean isPaymentInstance = other instanceof PaymentInstance;
        if (!isPaymentInstance) {
            other = null;
        }
        PaymentInstance otherInstance = (PaymentInstance) other;
        if (otherInstance == null) {
            return false;
        }

        // Fields are compared with null-safe equality, so two rows that both have a null amount
        // count as equal on that field.
        if (!(Intrinsics.areEqual(this.paymentDate, otherInstance.paymentDate) && Intrinsics.areEqual(this.paymentNickname, otherInstance.paymentNickname) && Intrinsics.areEqual(this.paymentAmount, otherInstance.paymentAmount) && Intrinsics.areEqual(this.confirmationNumber, otherInstance.confirmationNumber))) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Each field's hash is folded in with the 31 multiplier, and a null field counts as 0.
        // Example: date "a" (hash 97) with the other three fields null gives ((97×31)×31)×31 =
        // 2,889,727.
        String value = this.paymentDate;
        int confirmationHash = 0;
        int hash = (value != null ? value.hashCode() : 0) * 31;
        value = this.paymentNickname;
        hash = (hash + (value != null ? value.hashCode() : 0)) * 31;
        value = this.paymentAmount;
        hash = (hash + (value != null ? value.hashCode() : 0)) * 31;
        String confirmation = this.confirmationNumber;
        if (confirmation != null) {
            confirmationHash = confirmation.hashCode();
        }
        return hash + confirmationHash;
    }

    @Override
    public String toString() {
        return "PaymentInstance(paymentDate=" + this.paymentDate + ", paymentNickname=" + this.paymentNickname + ", paymentAmount=" + this.paymentAmount + ", confirmationNumber=" + this.confirmationNumber + ")";
    }
}
