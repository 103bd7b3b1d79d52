/*
 * Passes a click's view to a nullable callback; ButtonDialog.setNegativeButton wraps it in a
 * listener that cancels the dialog first.
 */
package com.evdaro.app.mvp;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

final class NegativeResClickListener implements View.OnClickListener {
    @Nullable
    final Function1 callback;

    public final void onClick(View it) {
        Unit result;
        // With a null callback nothing runs.
        if (this.callback != null) {
            result = (Unit) this.callback.invoke(it);
        }

    }

    NegativeResClickListener(@Nullable Function1 callback) {
        this.callback = callback;
    }
}
