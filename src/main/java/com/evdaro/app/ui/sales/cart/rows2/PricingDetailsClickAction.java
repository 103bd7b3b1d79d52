/*
 * Click callback for the pricing row's details button; invoke casts its argument to View,
 * delegates to onClick, and returns Unit because a Kotlin Function1 must return a value.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;

import com.evdaro.app.ui.sales.cart.rows.PlanSummaryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PricingDetailsClickAction extends Lambda implements Function1 {
    final PlanSummaryItem data;

    PricingDetailsClickAction(PlanSummaryItem planSummaryItem) {
        super(1);
        this.data = planSummaryItem;
    }

    @Override
    public Object invoke(Object obj) {
        // The cast fails with ClassCastException if the caller passes something other than a View.
        onClick((View) obj);
        return Unit.INSTANCE;
    }

    public final void onClick(View it) {
        // Runs the callable from getDetailsAction with no arguments. The clicked view is ignored.
        this.data.getDetailsAction().invoke();
    }
}
