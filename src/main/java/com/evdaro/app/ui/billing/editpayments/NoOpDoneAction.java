/*
 * Shared zero-argument action that does nothing and returns Unit, used as the done action until a
 * real one is set.
 */
package com.evdaro.app.ui.billing.editpayments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpDoneAction extends Lambda implements Function0 {
    public static final NoOpDoneAction INSTANCE = new NoOpDoneAction();

    NoOpDoneAction() {
        super(0);
    }

    public final void run() {
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
