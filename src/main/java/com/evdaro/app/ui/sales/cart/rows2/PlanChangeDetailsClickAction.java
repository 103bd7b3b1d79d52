/*
 * Click callback for a plan change card's details button: invoke casts its argument to View,
 * ignores it, and passes the item's package id to the item's change-plans details action.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;

import com.evdaro.app.ui.sales.cart.rows.PackageCardItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PlanChangeDetailsClickAction extends Lambda implements Function1 {
    final PackageCardItem data;

    PlanChangeDetailsClickAction(PackageCardItem packageCardItem) {
        super(1);
        this.data = packageCardItem;
    }

    @Override
    public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
    }

    public final void onClick(View it) {
        // The id is read when the click happens.
        this.data.getShowChangePlansDetailsAction().invoke(this.data.getPackageId());
    }
}
