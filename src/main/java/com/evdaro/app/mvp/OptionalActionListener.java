/*
 * Adapts a nullable no-argument callback for ButtonDialog.setOptionalAction; it is installed
 * directly, so clicks leave the dialog open.
 */
package com.evdaro.app.mvp;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

final class OptionalActionListener implements View.OnClickListener {
    @Nullable
    final Function0 callback;

    public final void onClick(View it) {
        Unit result;
        // The clicked view is ignored, and a null callback does nothing.
        if (this.callback != null) {
            result = (Unit) this.callback.invoke();
        }

    }

    OptionalActionListener(@Nullable Function0 callback) {
        this.callback = callback;
    }
}
