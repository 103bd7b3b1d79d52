/*
 * A bottom-sheet dialog that shows a single offer. The constructor creates an OfferDetailsView2,
 * makes it the content view, and sets the view's dismiss action to close this dialog. showOffer
 * checks that every argument is non-null, then passes them unchanged to the view's bindOffer,
 * which fills the texts and buttons. The close, continue and cancel buttons all end by calling
 * that dismiss action, so any of them closes the dialog. showOffer may be called again to rebind
 * the same view with another offer.
 */
package com.evdaro.app.ui.account.dialog;

import android.content.Context;

import com.evdaro.app.mvp.ExpandableBottomSheetDialog;

import kotlin.Unit;

public final class OfferDetailsDialog2 extends ExpandableBottomSheetDialog<OfferDetailsView2> {
    /**
     * Created once per dialog and reused for each showOffer call.
     */
    private final OfferDetailsView2 offerView;

    public OfferDetailsDialog2(Context context) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");

        this.offerView = new OfferDetailsView2(context);
        this.setContentView(this.offerView);

        // This replaces the view's default no-op dismiss action, so the close, continue and cancel
        // buttons close this dialog.
        this.offerView.setDismissAction(() -> {
            this.dismiss();
            return Unit.INSTANCE;
        });
    }

    public final void showOffer(String title, String subtitle, String imagePath, String legalText, String detailText,
                                String moreInfoHeaderButtonText, String lessInfoHeaderButtonText, String closeHeaderButtonText,
                                String continueButtonText, kotlin.jvm.functions.Function0<Unit> continueButtonAction,
                                String cancelButtonText, kotlin.jvm.functions.Function0<Unit> cancelButtonAction) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(legalText, "legalText");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(detailText, "detailText");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moreInfoHeaderButtonText, "moreInfoHeaderButtonText");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lessInfoHeaderButtonText, "lessInfoHeaderButtonText");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(closeHeaderButtonText, "closeHeaderButtonText");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continueButtonText, "continueButtonText");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continueButtonAction, "continueButtonAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cancelButtonText, "cancelButtonText");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cancelButtonAction, "cancelButtonAction");

        // The two action arguments are run by the view before it dismisses, so they see the dialog
        // still open.
        this.offerView.bindOffer(title, subtitle, imagePath, legalText, detailText,
                moreInfoHeaderButtonText, lessInfoHeaderButtonText, closeHeaderButtonText,
                continueButtonText, continueButtonAction,
                cancelButtonText, cancelButtonAction);
    }
}
