/*
 * Shared no-op Function1 that accepts a SelectableLayout and returns Unit.
 */
package com.evdaro.app.ui.sales.evaluation.selector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Default selection callback of SelectionManager; does nothing.
final class IgnoreSelectionListener extends Lambda implements Function1 {
    /**
     * A single stateless instance is the starting callback of each new SelectionManager, so
     * invoking it needs no null check.
     */
    public static final IgnoreSelectionListener INSTANCE = new IgnoreSelectionListener();

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        ignore((SelectableLayout) obj);
        return Unit.INSTANCE;
    }

    /**
     * super(1) declares an arity of one, matching Function1.
     */
    IgnoreSelectionListener() {
        super(1);
    }

    public final void ignore(SelectableLayout<?> it) {
    }
}
