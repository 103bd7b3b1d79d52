/*
 * Adapts a Kotlin Function1 to an RxJava Function, forwarding each apply call to invoke and
 * returning its result unchanged.
 */
package com.evdaro.app.ui.sales.checkout;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class KotlinLambdaFunction implements Function {
    private final Function1 function;

    KotlinLambdaFunction(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object p1) {
        return this.function.invoke(p1);
    }
}
