/*
 * Click handler for the terms dialog's positive button. It dismisses the MessageDialog it was
 * built with, ignores the clicked view, and returns Unit to fit the Kotlin function type.
 */
package com.evdaro.app.ui.billing.quickpay;

import android.view.View;

import com.evdaro.app.dialog.MessageDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TermsDismissAction extends Lambda<Unit> implements Function1<View, Unit> {
    final MessageDialog dialog;

    TermsDismissAction(MessageDialog messageDialog) {
        super(1);
        this.dialog = messageDialog;
    }

    public final void onClick(View it) {
        this.dialog.dismiss();
    }

    @Override
    public Unit invoke(View view) {
        onClick(view);
        return Unit.INSTANCE;
    }
}
