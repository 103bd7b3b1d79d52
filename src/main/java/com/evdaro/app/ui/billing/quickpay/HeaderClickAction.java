/*
 * Adapts a no-argument callback into a one-argument View click handler so the quick-pay header
 * button can run it; the clicked view is ignored.
 */
package com.evdaro.app.ui.billing.quickpay;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class HeaderClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    final Function0 action;

    HeaderClickAction(Function0 action) {
        super(1);
        this.action = action;
    }

    public final void onClick(View it) {
        this.action.invoke();
    }

    @Override
    public Unit invoke(View view) {
        onClick(view);
        return Unit.INSTANCE;
    }
}
