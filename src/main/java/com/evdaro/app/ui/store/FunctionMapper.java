package com.evdaro.app.ui.store;

// Adapts a Kotlin function object to the mapping interface.
final class FunctionMapper implements io.reactivex.functions.Function {
    private final kotlin.jvm.functions.Function1 function;

    FunctionMapper(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
