/*
 * Shared Kotlin no-argument function that does nothing and returns Unit; buildVersionedCommand
 * uses it for every action URI other than "PROFILE".
 */
package com.evdaro.app.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class NoOpAction implements Function0<Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public final void doNothing() {
    }

    @Override
    public Unit invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }
}
