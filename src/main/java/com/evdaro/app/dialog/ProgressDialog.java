/*
 * Dialog that pairs a message with a progress spinner. Callers can hide or reshow the spinner
 * while the dialog is open, and dismissing resets it for reuse. Unlike the other dialogs here, it
 * is not final.
 */
package com.evdaro.app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.evdaro.app.ViewIds;
import com.evdaro.app.mvp.ButtonDialog;
import com.evdaro.care.R;

public class ProgressDialog extends ButtonDialog {
	public ProgressDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_progress);
	}

	/**
	 * GONE rather than INVISIBLE, so the spinner also gives up its space in the layout.
	 */
	public final void hideProgress() {
		ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) findViewById(ViewIds.progress);
		contentLoadingProgressBar.setVisibility(View.GONE);
	}

	public final void setMessageResId(int messageResId) {
		((TextView) findViewById(ViewIds.dialogMessage_tv)).setText(messageResId);
	}

	public final void setMessage(String message) {
		TextView textView = (TextView) findViewById(ViewIds.dialogMessage_tv);
		textView.setText(message);
	}

	public final void showProgress() {
		ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) findViewById(ViewIds.progress);
		contentLoadingProgressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// After super.dismiss, the dialog type is cleared to NONE and the spinner is made visible
		// again. A dialog reused after hideProgress therefore reopens with its spinner showing.
		setDialogType(DialogType.NONE);
		ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) findViewById(ViewIds.progress);
		contentLoadingProgressBar.setVisibility(View.VISIBLE);
	}
}
