package com.evdaro.app.ui.sales.evaluation.tradein;

import kotlin.a0;
import kotlin.i0.d.m;

/**
 * No-op action used until a done action is set.
 */
final class EmptyAction extends m implements kotlin.i0.c.a_2<a0> {

    /**
     * Stateless, so one shared instance serves every view.
     */
    public static final EmptyAction INSTANCE = new EmptyAction();

    EmptyAction() {
        super(0);
    }

    public final void invoke() {
    }

    @Override
    public a0 d() {
        invoke();
        return a0.a;
    }
}
