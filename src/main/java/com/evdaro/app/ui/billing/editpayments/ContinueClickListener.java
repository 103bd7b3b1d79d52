/*
 * Adapts a no-argument continue action into a one-argument click callback: invoke casts its
 * argument to View, requires it to be non-null, runs the action and returns Unit.
 */
package com.evdaro.app.ui.billing.editpayments;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ContinueClickListener extends Lambda implements Function1 {
    final Function0 continueAction;

    ContinueClickListener(Function0 action) {
        super(1);
        this.continueAction = action;
    }

    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        this.continueAction.invoke();
    }

    @Override
    public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
    }
}
