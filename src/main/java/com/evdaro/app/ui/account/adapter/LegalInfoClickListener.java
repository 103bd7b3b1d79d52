/*
 * Wraps a no-argument action as a one-argument Kotlin function that accepts the clicked View,
 * ignores it, runs the action and returns Unit, as ViewExtensions.setOnClick expects for the legal
 * info icon.
 */
package com.evdaro.app.ui.account.adapter;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LegalInfoClickListener extends Lambda implements Function1 {
    final Function0 action;

    LegalInfoClickListener(Function0 action) {
        // The 1 is the lambda's arity, matching Function1.
        super(1);
        this.action = action;
    }

    public final void onAction(@NotNull View it) {
        this.action.invoke();
    }

    @Override
    public Object invoke(Object o) {
        onAction((View) o);
        return Unit.INSTANCE;
    }
}
