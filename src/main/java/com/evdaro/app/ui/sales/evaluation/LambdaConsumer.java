package com.evdaro.app.ui.sales.evaluation;

import d.a.a0;
import d.a.y;
import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to the single-method callback interface.
final class LambdaConsumer implements a0 {
    private final Function1 callback;

    LambdaConsumer(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void b(y p0) {
        // Passes the argument through unchanged and discards whatever the function returns.
        this.callback.invoke(p0);
    }
}
