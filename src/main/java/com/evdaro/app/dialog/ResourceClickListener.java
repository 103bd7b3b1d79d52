/*
 * Adapts a Kotlin one-argument function to View.OnClickListener; SelectorDialog uses it when the
 * positive label comes from a string resource.
 */
package com.evdaro.app.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class ResourceClickListener implements View.OnClickListener {
	final Function1 listener;

	ResourceClickListener(Function1 listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View view) {
		Function1 listener = this.listener;
		// A null function makes every click a no-op.
		if (listener != null) {
			listener.invoke(view);
		}
	}
}
