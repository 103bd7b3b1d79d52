/*
 * Turns a click on a grouped row's button into a call to execute on the item's nested action. It
 * is shaped as a Kotlin one-argument function so it can be passed wherever a View-to-Unit callback
 * is expected.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;

import com.evdaro.app.ui.sales.cart.rows.ItemGroupItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Runs the row's action when its button is clicked.
final class ButtonClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    final ItemGroupItem data;

    ButtonClickListener(ItemGroupItem data) {
        super(1);
        this.data = data;
    }

    public final void onClick(View it) {
        data.getNestedItem().execute();
    }

    @Override
    public Unit invoke(View view) {
        onClick(view);
        return Unit.INSTANCE;
    }
}
