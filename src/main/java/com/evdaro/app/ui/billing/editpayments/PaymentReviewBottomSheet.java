package com.evdaro.app.ui.billing.editpayments;

import android.content.Context;

import com.evdaro.app.mvp.ModalDialogBase;
import com.evdaro.app.ui.base.list.ListItem;

import java.util.List;

import kotlin.i0.d.k;

/**
 * Modal dialog that shows payment terms and line items through PaymentReviewLayout.
 */
public final class PaymentReviewBottomSheet extends ModalDialogBase<PaymentReviewLayout> {
    private PaymentReviewLayout layout;

    public PaymentReviewBottomSheet(Context context) {
        super(context);
        k.e(context, "context");
        this.initLayout();
    }

    /**
     * The layout is created and set as content in the constructor, so showReview always finds it
     * non-null.
     */
    private void initLayout(){
        PaymentReviewLayout layout = new PaymentReviewLayout(this.getContext());
        this.layout = layout;
        if (layout != null){
            this.setContentView(layout);
        } else{
            k.q("layout");
            throw null;
        }
    }

    /**
     * The terms text and line items are passed to the layout unchanged.
     */
    public final void showReview(String termsText, List<? extends ListItem> lineItems) {
        k.e(termsText, "termsText");
        k.e(lineItems, "lineItems");
        PaymentReviewLayout layout = this.layout;
        if (layout != null) {
            layout.showTerms(termsText, lineItems);
        } else{
            k.q("layout");
            throw null;
        }
    }
}
