/*
 * Wraps a ButtonItem as a one-argument click callback: invoke casts its argument to View, runs the
 * item's no-argument button action, and returns Unit.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;

import com.evdaro.app.ui.sales.cart.rows.ButtonItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class OutlinedButtonClickAction extends Lambda implements Function1 {
    final ButtonItem data;

    OutlinedButtonClickAction(ButtonItem buttonItem) {
        // super(1) records an arity of one.
        super(1);
        this.data = buttonItem;
    }

    @Override
    public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
    }

    public final void onClick(View it) {
        this.data.getButtonAction().invoke();
    }
}
