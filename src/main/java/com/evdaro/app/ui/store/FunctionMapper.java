package com.evdaro.app.ui.store;

// Adapts a Kotlin function object to the mapping interface.
final class FunctionMapper implements d.a.f0.n {
    private final kotlin.i0.c.l function;

    FunctionMapper(kotlin.i0.c.l function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
