/*
 * Click callback for the monthly bill estimates button; it ignores the clicked view and passes
 * three values from its TaxesAndFeesItem to the item's estimates action.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;

import com.evdaro.app.ui.sales.cart.rows.TaxesAndFeesItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TaxesFeesEstimatesClickAction extends Lambda implements Function1 {
    final TaxesAndFeesItem data;

    TaxesFeesEstimatesClickAction(TaxesAndFeesItem taxesAndFeesItem) {
        super(1);
        this.data = taxesAndFeesItem;
    }

    @Override
    public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
    }

    public final void onClick(View it) {
        // Title, button text and line items are read at click time and passed in that argument
        // order.
        this.data.getShowMonthlyBillEstimatesAction().invoke(this.data.getShowEstimatesTitle(), this.data.getShowEstimatesButton(), this.data.getShowEstimatesLineItems());
    }
}
