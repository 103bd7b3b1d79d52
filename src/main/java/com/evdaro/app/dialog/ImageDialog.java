/*
 * Dialog that shows one image inside the ButtonDialog frame, using the dialog_image layout.
 */
package com.evdaro.app.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.mvp.ButtonDialog;
import com.evdaro.care.R;

public final class ImageDialog extends ButtonDialog {
	public ImageDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_image);
	}

	/**
	 * The view is looked up on every call, which works because the constructor has already set the
	 * layout.
	 */
	public final void setImageResId(int imageResId) {
		((ImageView) findViewById(ViewIds.dialogImage_iv)).setImageResource(imageResId);
	}
}
