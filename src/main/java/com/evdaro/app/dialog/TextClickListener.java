/*
 * The same Kotlin-function-to-View.OnClickListener adapter as ResourceClickListener;
 * SelectorDialog uses it when the positive label is a String.
 */
package com.evdaro.app.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class TextClickListener implements View.OnClickListener {
	final Function1 listener;

	TextClickListener(Function1 listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View view) {
		Function1 listener = this.listener;
		// A null function means the click is ignored.
		if (listener != null) {
			listener.invoke(view);
		}
	}
}
