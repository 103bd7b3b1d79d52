/*
 * An immutable, Serializable record of one completed payment: its PaymentType plus confirmation
 * number, amount, date and payment method, all held as strings. Equality, hashing and toString
 * cover all five fields, so two records with the same values compare equal. A whole record can be
 * passed as one object on its own or inside a PaymentConfirmationDataList.
 */
package com.evdaro.app.ui.billing.payments;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentConfirmationData implements Serializable {
    private final String amount;
    private final String confirmNumber;
    private final String date;
    private final String paymentMethod;
    private final PaymentType type;

    /**
     * Every argument is required and checkNotNullParameter throws on a null one, so for objects
     * built here the null branches in hashCode are not taken.
     */
    public PaymentConfirmationData(PaymentType type, String confirmNumber, String amount, String date, String paymentMethod) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(confirmNumber, "confirmNumber");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        this.type = type;
        this.confirmNumber = confirmNumber;
        this.amount = amount;
        this.date = date;
        this.paymentMethod = paymentMethod;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getConfirmNumber() {
        return this.confirmNumber;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getPaymentMethod() {
        return this.paymentMethod;
    }

    public final PaymentType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PaymentConfirmationData) {
                PaymentConfirmationData other = (PaymentConfirmationData) o;
                // All five fields must match; areEqual is null-safe and stops at the first
                // mismatch.
                if (Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.confirmNumber, other.confirmNumber)
                        && Intrinsics.areEqual(this.amount, other.amount) && Intrinsics.areEqual(this.date, other.date)
                        && Intrinsics.areEqual(this.paymentMethod, other.paymentMethod)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        PaymentType type = this.type;
        // Folds the fields in the order type, confirmNumber, amount, date, paymentMethod,
        // multiplying by 31 before each addition. If every field hashed to 1 the result would be
        // 954305, and larger values wrap in int arithmetic. The type's hash is the enum's identity
        // hash, so the value can differ between JVM runs.
        int result = (type != null ? type.hashCode() : 0) * 31;
        String confirmNumber = this.confirmNumber;
        result = (result + (confirmNumber != null ? confirmNumber.hashCode() : 0)) * 31;
        String amount = this.amount;
        result = (result + (amount != null ? amount.hashCode() : 0)) * 31;
        String date = this.date;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        String paymentMethod = this.paymentMethod;
        return result + (paymentMethod != null ? paymentMethod.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PaymentConfirmationData(type=" + this.type + ", confirmNumber=" + this.confirmNumber + ", amount=" + this.amount
                + ", date=" + this.date + ", paymentMethod=" + this.paymentMethod + ")";
    }
}
