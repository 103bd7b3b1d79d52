package com.evdaro.app.ui.sales.evaluation.tradein;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-op action used until a done action is set.
 */
final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {

    /**
     * Stateless, so one shared instance serves every view.
     */
    public static final EmptyAction INSTANCE = new EmptyAction();

    EmptyAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
