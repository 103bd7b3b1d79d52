/*
 * A zero-argument Kotlin function that does nothing and returns Unit, used as the starting cancel
 * action before a real one is set.
 */
package com.evdaro.app.ui.account.dialog;

import kotlin.Unit;

final class DefaultCancelAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final DefaultCancelAction INSTANCE = new DefaultCancelAction();

    DefaultCancelAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        this.doNothing();
        // Function0 must return an object, so Unit.INSTANCE is returned after the empty call.
        return Unit.INSTANCE;
    }
}
