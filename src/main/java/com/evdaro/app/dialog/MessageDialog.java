/*
 * Dialog that shows a single text message, given either as a string resource or as a String.
 */
package com.evdaro.app.dialog;

import android.content.Context;
import android.widget.TextView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.mvp.ButtonDialog;
import com.evdaro.care.R;

public final class MessageDialog extends ButtonDialog {
	public MessageDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_message);
	}

	/**
	 * Both setters write the same TextView, so whichever call comes last wins.
	 */
	public final void setMessageResId(int messageResId) {
		((TextView) findViewById(ViewIds.dialogMessage_tv)).setText(messageResId);
	}

	public final void setMessage(String message) {
		TextView textView = (TextView) findViewById(ViewIds.dialogMessage_tv);
		textView.setText(message);
	}
}
