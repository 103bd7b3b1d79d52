/*
 * Modal dialog that creates a PaymentReviewLayout as its content when constructed and forwards
 * review terms and line items to it through showReview.
 */
package com.evdaro.app.ui.billing.editpayments;

import android.content.Context;

import com.evdaro.app.mvp.ModalDialogBase;
import com.evdaro.app.ui.base.list.ListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentReviewBottomSheet extends ModalDialogBase<PaymentReviewLayout> {
    private PaymentReviewLayout layout;

    public PaymentReviewBottomSheet(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.initLayout();
    }

    /**
     * The layout is built from the dialog's context. The null branch never runs, because it
     * follows a constructor call.
     */
    private void initLayout(){
        PaymentReviewLayout layout = new PaymentReviewLayout(this.getContext());
        this.layout = layout;
        if (layout != null){
            this.setContentView(layout);
        } else{
            Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
    }

    /**
     * Both arguments must be non-null and are passed unchanged to the layout's showTerms.
     */
    public final void showReview(String termsText, List<? extends ListItem> lineItems) {
        Intrinsics.checkNotNullParameter(termsText, "termsText");
        Intrinsics.checkNotNullParameter(lineItems, "lineItems");
        PaymentReviewLayout layout = this.layout;
        if (layout != null) {
            layout.showTerms(termsText, lineItems);
        } else{
            Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
    }
}
