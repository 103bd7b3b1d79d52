package com.evdaro.app.ui.account.dialog;

import android.content.Context;

import com.evdaro.app.mvp.ExpandableBottomSheetDialog;

import kotlin.Unit;

/**
 * Bottom-sheet dialog that hosts OfferDetailsView2 and closes when that view asks to be dismissed.
 */
public final class OfferDetailsDialog2 extends ExpandableBottomSheetDialog<OfferDetailsView2> {
    private final OfferDetailsView2 offerView;

    public OfferDetailsDialog2(Context context) {
        super(context);
        kotlin.i0.d.k.e(context, "context");

        this.offerView = new OfferDetailsView2(context);
        this.setContentView(this.offerView);

        // Every close path in the view (header close, continue, cancel) ends in the dismiss
        // action, so this one hook closes the dialog for all of them.
        this.offerView.setDismissAction(() -> {
            this.dismiss();
            return Unit.INSTANCE;
        });
    }

    /**
     * Passes the content straight through to the view. Blank texts or path hide their views there;
     * they are not rejected.
     */
    public final void showOffer(String title, String subtitle, String imagePath, String legalText, String detailText,
                                String moreInfoHeaderButtonText, String lessInfoHeaderButtonText, String closeHeaderButtonText,
                                String continueButtonText, kotlin.jvm.functions.Function0<Unit> continueButtonAction,
                                String cancelButtonText, kotlin.jvm.functions.Function0<Unit> cancelButtonAction) {
        kotlin.i0.d.k.e(title, "title");
        kotlin.i0.d.k.e(subtitle, "subtitle");
        kotlin.i0.d.k.e(imagePath, "imagePath");
        kotlin.i0.d.k.e(legalText, "legalText");
        kotlin.i0.d.k.e(detailText, "detailText");
        kotlin.i0.d.k.e(moreInfoHeaderButtonText, "moreInfoHeaderButtonText");
        kotlin.i0.d.k.e(lessInfoHeaderButtonText, "lessInfoHeaderButtonText");
        kotlin.i0.d.k.e(closeHeaderButtonText, "closeHeaderButtonText");
        kotlin.i0.d.k.e(continueButtonText, "continueButtonText");
        kotlin.i0.d.k.e(continueButtonAction, "continueButtonAction");
        kotlin.i0.d.k.e(cancelButtonText, "cancelButtonText");
        kotlin.i0.d.k.e(cancelButtonAction, "cancelButtonAction");

        this.offerView.bindOffer(title, subtitle, imagePath, legalText, detailText,
                moreInfoHeaderButtonText, lessInfoHeaderButtonText, closeHeaderButtonText,
                continueButtonText, continueButtonAction,
                cancelButtonText, cancelButtonAction);
    }
}
