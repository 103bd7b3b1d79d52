/*
 * Bottom sheet dialog that hosts a PaymentArrangementInfoLayout. The constructor creates the
 * layout, makes it the dialog content and sets its done action to dismiss this dialog. showInfo
 * forwards the content to the layout's bind.
 */
package com.evdaro.app.ui.billing.editpayments;

import android.content.Context;

import com.evdaro.app.mvp.ExpandableBottomSheetDialog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PaymentArrangementInfoSheet extends ExpandableBottomSheetDialog<PaymentArrangementInfoLayout> {
    private final PaymentArrangementInfoLayout infoLayout;

    public PaymentArrangementInfoSheet(Context context) {
        super(context, 0, 2, null);
        Intrinsics.checkNotNullParameter(context, "context");
        PaymentArrangementInfoLayout paymentArrangementInfoLayout = new PaymentArrangementInfoLayout(context);
        this.infoLayout = paymentArrangementInfoLayout;
        setContentView(paymentArrangementInfoLayout);
        // Dismisses this sheet when run; it is set as the layout's done action, so the done button
        // closes the dialog.
        final class DismissAction extends Lambda implements Function0 {
            DismissAction() {
                super(0);
            }

            public final void run() {
                PaymentArrangementInfoSheet.this.dismiss();
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }
        paymentArrangementInfoLayout.setDoneAction(new DismissAction());
    }

    // Default-argument bridge: masked parameters fall back to null.
    public static void showInfo$default(PaymentArrangementInfoSheet paymentArrangementInfoSheet, String header, String description, List features, String doneButtonText, String continueButtonText, Function0 continueAction, int mask, Object obj) {
        // Only bits 16 and 32 are read. A mask of 48 nulls both continue arguments, which hides
        // the continue button, and a mask of 16 alone nulls the text, which also hides it.
        if ((mask & 16) != 0) {
            continueButtonText = null;
        }
        if ((mask & 32) != 0) {
            continueAction = null;
        }
        paymentArrangementInfoSheet.showInfo(header, description, features, doneButtonText, continueButtonText, continueAction);
    }

    /**
     * continueButtonText and continueAction are nullable; the layout shows the continue button
     * only when both are given.
     */
    public final void showInfo(String header, String description, List<PaymentArrangementFeatureItem> features, String doneButtonText, String continueButtonText, final Function0<Unit> continueAction) {
        Intrinsics.checkNotNullParameter(header, "header");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(features, "features");
        Intrinsics.checkNotNullParameter(doneButtonText, "doneButtonText");
        this.infoLayout.bind(header, description, features, doneButtonText, continueButtonText, continueAction);
    }
}
