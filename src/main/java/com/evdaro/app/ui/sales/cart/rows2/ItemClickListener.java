/*
 * Runs a price line's nested action when its first line is clicked. The action is read from the
 * item at click time and skipped if it is null; invoke casts its argument to a View and returns
 * Unit.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.sales.cart.rows.PriceLineItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ItemClickListener
extends Lambda
implements Function1 {
    final PriceLineItem lineItem;

    ItemClickListener(PriceLineItem priceLineItem) {
        super(1);
        this.lineItem = priceLineItem;
    }

    public final void onClick(View view) {
        ClickAction action = this.lineItem.getNestedItem();
        if (action != null) {
            action.execute();
        }
    }

    @Override
    public Object invoke(Object view) {
        onClick((View) view);
        return Unit.INSTANCE;
    }
}
