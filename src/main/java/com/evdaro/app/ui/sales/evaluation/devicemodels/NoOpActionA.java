/*
 * Supplies one shared, stateless zero-argument Kotlin function whose invoke does nothing and
 * returns Unit; PlanDetails2 wraps it as its default primary action.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpActionA extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpActionA INSTANCE = new NoOpActionA();

    NoOpActionA() {
        super(0);
    }

    public final void perform() {
    }

    @Override
    public Unit invoke() {
        perform();
        return Unit.INSTANCE;
    }
}
