/*
 * Adapts a Kotlin one-argument function to Android's View.OnClickListener, passing the clicked
 * view to that function on every click.
 */
package com.evdaro.app.mvp;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class ClickListenerAdapter implements View.OnClickListener {
    private final Function1 listener;

    ClickListenerAdapter(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View it) {
        this.listener.invoke(it);
    }
}
