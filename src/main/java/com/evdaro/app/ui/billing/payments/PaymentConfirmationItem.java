/*
 * A list row showing a payment confirmation through the same four strings as
 * PaymentConfirmationData, but without a PaymentType. Unlike that class it does not override
 * equals or hashCode, so rows compare by identity. Click, long-click and selectable behaviour come
 * from the ListItem defaults.
 */
package com.evdaro.app.ui.billing.payments;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentConfirmationItem implements ListItem {
    private final String amount;
    private final String confirmNumber;
    private final String date;
    private final String paymentMethod;

    /**
     * The argument order is confirmNumber, amount, date, paymentMethod, which is
     * PaymentConfirmationData's order without its leading type; each argument must be non-null or
     * checkNotNullParameter throws.
     */
    public PaymentConfirmationItem(String confirmNumber, String amount, String date, String paymentMethod) {
        Intrinsics.checkNotNullParameter(confirmNumber, "confirmNumber");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        this.confirmNumber = confirmNumber;
        this.amount = amount;
        this.date = date;
        this.paymentMethod = paymentMethod;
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
}
