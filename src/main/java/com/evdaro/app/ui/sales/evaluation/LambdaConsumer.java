/*
 * Turns a Kotlin Function1 into an RxJava SingleSource whose subscriptions are handled entirely by
 * that function.
 */
package com.evdaro.app.ui.sales.evaluation;

import io.reactivex.SingleSource;
import io.reactivex.SingleObserver;
import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to the single-method callback interface.
final class LambdaConsumer implements SingleSource {
    private final Function1 callback;

    LambdaConsumer(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void subscribe(SingleObserver observer) {
        // Runs the function again on every subscribe, passing the observer as is and discarding
        // the function's return value.
        this.callback.invoke(observer);
    }
}
