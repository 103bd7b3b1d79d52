/*
 * Provides a button dialog whose body is a fixed layout explaining the card CVV, set up entirely
 * in its constructor.
 */
package com.evdaro.app.ui.sales.checkout.dialog;

import android.content.Context;

import com.evdaro.app.mvp.ButtonDialog;
import com.evdaro.care.R;

import org.jetbrains.annotations.NotNull;

public final class CvvHelpDialog extends ButtonDialog {
    public CvvHelpDialog(@NotNull Context context) {
        super(context);
        setContentView(R.layout.dialog_cvv_help);
    }
}
