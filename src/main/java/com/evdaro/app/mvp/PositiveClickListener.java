/*
 * Passes a click's view to a nullable callback for ButtonDialog.setPositiveAction, whose wrapper
 * dismisses the dialog before this runs.
 */
package com.evdaro.app.mvp;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

final class PositiveClickListener implements View.OnClickListener {
    @Nullable
    final Function1 callback;

    public final void onClick(View view) {
        Unit result;
        // A null callback leaves the click as dismiss-only.
        if (this.callback != null) {
            result = (Unit) this.callback.invoke(view);
        }

    }

    PositiveClickListener(@Nullable Function1 callback) {
        this.callback = callback;
    }
}
