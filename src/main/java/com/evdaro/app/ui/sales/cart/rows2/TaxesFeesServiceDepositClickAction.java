/*
 * Click callback for the service deposit icon; it ignores the clicked view and passes three values
 * from its TaxesAndFeesItem to the item's service deposit action.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;

import com.evdaro.app.ui.sales.cart.rows.TaxesAndFeesItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TaxesFeesServiceDepositClickAction extends Lambda implements Function1 {
    final TaxesAndFeesItem data;

    TaxesFeesServiceDepositClickAction(TaxesAndFeesItem taxesAndFeesItem) {
        super(1);
        this.data = taxesAndFeesItem;
    }

    @Override
    public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
    }

    public final void onClick(View it) {
        // Title, message and positive button text are read at click time and passed in that order.
        this.data.getServiceDepositAction().invoke(this.data.getServiceDepositTitle(), this.data.getServiceDepositMessage(), this.data.getServiceDepositPositiveButtonText());
    }
}
