/*
 * Pairs a PaymentMethodData with an ArgsAction for a list row. The action is the long-click
 * listener and is also returned by getAction, so both give the same object. Click and
 * selectability use the ListItem defaults.
 */
package com.evdaro.app.base.viewmodel;

import com.evdaro.app.actions.ArgsAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.core.chat.entities.PaymentMethodData;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodItem implements ListItem {
    private final PaymentMethodData paymentMethodData;
    private final ArgsAction action;

    public PaymentMethodItem(PaymentMethodData paymentMethodData, ArgsAction action) {
        // Both arguments are checked before assignment, and a null payment method data is reported
        // as "label".
        Intrinsics.checkNotNullParameter(paymentMethodData, "label");
        Intrinsics.checkNotNullParameter(action, "action");
        this.paymentMethodData = paymentMethodData;
        this.action = action;
    }

    @Override
    public ArgsAction getLongClickListener() {
        return this.action;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    public final PaymentMethodData getPaymentMethodData() {
        return this.paymentMethodData;
    }

    public final ArgsAction getAction() {
        return this.action;
    }
}
