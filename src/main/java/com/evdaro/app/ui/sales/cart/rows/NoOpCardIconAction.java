package com.evdaro.app.ui.sales.cart.rows;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Default card icon action; only checks its argument and does nothing else.
final class NoOpCardIconAction extends Lambda implements Function1 {
    /**
     * A single shared instance backs every CardRow that takes the bit-64 default.
     */
    public static final NoOpCardIconAction INSTANCE = new NoOpCardIconAction();

    NoOpCardIconAction() {
        // Arity 1 matches the single parameter of Function1.invoke.
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object it) {
        accept((String) it);
        return Unit.INSTANCE;
    }

    public final void accept(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
