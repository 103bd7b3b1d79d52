/*
 * Turns a view click into the savings item's show-details action: invoke, the Kotlin one-argument
 * entry point, casts its argument to a View, calls onClick and returns Unit.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;

import com.evdaro.app.ui.sales.cart.rows.SavingsItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DetailsClickListener
extends Lambda
implements Function1 {
    final SavingsItem savingsItem;

    DetailsClickListener(SavingsItem savingsItem) {
        super(1);
        this.savingsItem = savingsItem;
    }

    public final void onClick(View view) {
        this.savingsItem.getShowTotalSavingsDetailsAction().invoke();
    }

    @Override
    public Object invoke(Object view) {
        onClick((View) view);
        return Unit.INSTANCE;
    }
}
