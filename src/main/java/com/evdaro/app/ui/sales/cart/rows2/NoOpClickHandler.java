/*
 * Click callback that ignores its view and returns Unit, used where a promo row has no action; one
 * shared INSTANCE suffices because it holds no state.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public static final NoOpClickHandler INSTANCE = new NoOpClickHandler();

    NoOpClickHandler() {
        super(1);
    }

    @Override
    public Unit invoke(View it) {
        // Does nothing.
        return Unit.INSTANCE;
    }
}
