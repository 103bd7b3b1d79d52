/*
 * Click callback bound to one TitleAmountItem: when run, it ignores the clicked view and executes
 * that item's long-click action if one is set, returning Unit as the Kotlin function type
 * requires.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.sales.cart.rows.TitleAmountItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ItemActionClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    final TitleAmountItem item;

    ItemActionClickHandler(TitleAmountItem item) {
        super(1);
        this.item = item;
    }

    @Override
    public Unit invoke(View it) {
        ClickAction action = item.getLongClickListener();
        if (action != null) {
            action.execute();
        }
        return Unit.INSTANCE;
    }
}
