/*
 * A view that displays an offer with a title, subtitle, image, expandable legal and detail texts,
 * and continue and cancel buttons. bindOffer first hides the optional views, then shows each one
 * whose text is not blank. It also connects the header and bottom buttons. A left header button
 * switches detailExpanded and shows or hides the legal and detail texts. The right header button
 * and both bottom buttons end by calling dismissAction, which the owning dialog replaces. Bindings
 * are set again on every bindOffer call, each new listener replacing the one before.
 */
package com.evdaro.app.ui.account.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class OfferDetailsView2 extends ConstraintLayout {
    private Button leftHeaderButton;
    private ImageView rightHeaderButton;
    private TextView offerTitle;
    private TextView offerSubtitle;
    private ImageView offerImage;
    private TextView offerDetail;
    private TextView offerLegal;
    private Button continueButton, cancelButton;
    /**
     * Whether the legal and detail texts are shown; set back to false on every bind so each offer
     * starts collapsed.
     */
    private boolean detailExpanded;
    /**
     * Called last by the close, continue and cancel buttons; it starts as a no-op until
     * setDismissAction is called.
     */
    private kotlin.jvm.functions.Function0<Unit> dismissAction;

    public OfferDetailsView2(Context context) {
        super(context);
        this.dismissAction = DefaultDismissAction.INSTANCE;
        initViews();
    }

    private void initViews() {
        // Inflation must come before the findViewById lookups below.
        inflate(getContext(), R.layout.bottomsheet_subscriber_offer_details, this);

        this.leftHeaderButton = this.findViewById(R.id.leftButton);
        this.rightHeaderButton = this.findViewById(R.id.rightButton);
        this.offerTitle = this.findViewById(R.id.offerTitle);
        this.offerSubtitle = this.findViewById(R.id.offerSubtitle);
        this.offerImage = this.findViewById(R.id.offerImage);
        this.offerLegal = this.findViewById(R.id.offerLegalText);
        this.offerDetail = this.findViewById(R.id.offerDetailText);
        this.continueButton = this.findViewById(R.id.continueButton);
        this.cancelButton = this.findViewById(R.id.cancelButton);
    }

    public final kotlin.jvm.functions.Function0<Unit> getDismissAction() {
        return dismissAction;
    }

    public final void setDismissAction(kotlin.jvm.functions.Function0<Unit> dismissAction) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dismissAction, "<set-?>");
        this.dismissAction = dismissAction;
    }

    /**
     * Every argument must be non-null. Blank strings are allowed; a blank title, subtitle, image
     * path or pair of info texts simply leaves that part hidden.
     */
    public final void bindOffer(String title, String subtitle, String imagePath, String legalText, String detailText,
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

        //get ready to bind offer
        this.detailExpanded = false;
        // Each optional view is hidden first, so values from an earlier offer do not remain
        // visible when the new one leaves them blank.
        this.offerTitle.setVisibility(GONE);
        this.offerSubtitle.setVisibility(GONE);
        this.offerImage.setVisibility(GONE);
        this.offerLegal.setVisibility(GONE);
        this.offerDetail.setVisibility(GONE);


        // isBlank is true for empty or whitespace-only text, so "  " keeps the title hidden just
        // like "".
        if(!StringsKt.isBlank(title)) {
            this.offerTitle.setVisibility(VISIBLE);
            this.offerTitle.setText(title);
        }

        if(!StringsKt.isBlank(subtitle)) {
            this.offerSubtitle.setVisibility(VISIBLE);
            this.offerSubtitle.setText(subtitle);
        }

        if(!StringsKt.isBlank(imagePath)) {
            this.offerImage.setVisibility(VISIBLE);
            // Picasso loads the image from the path and fills the view when it arrives; the view
            // is made visible before the image is ready.
            RequestCreator request = Picasso.get().load(imagePath);
            request.into(this.offerImage);
        }

        //hide left button if we have neither legal nor detail text
        if(StringsKt.isBlank(legalText) && StringsKt.isBlank(detailText)) {
            // INVISIBLE rather than GONE keeps the button's space in the header, so the header
            // layout does not shift.
            this.leftHeaderButton.setVisibility(INVISIBLE);
        } else {
            this.offerLegal.setText(legalText);
            this.offerDetail.setText(detailText);

            this.leftHeaderButton.setVisibility(VISIBLE);
            this.leftHeaderButton.setText(moreInfoHeaderButtonText);
            // Each tap flips detailExpanded and swaps the button label. A text is shown only when
            // it is not blank and the details are expanded. Example: legal "" and detail "Terms":
            // the first tap sets expanded true, shows the less-info label, leaves legal GONE and
            // shows detail; the second tap hides detail again.
            ViewExtensions.setOnClick(this.leftHeaderButton, (View it) -> {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                this.detailExpanded = !this.detailExpanded;
                this.leftHeaderButton.setText(this.detailExpanded ? lessInfoHeaderButtonText : moreInfoHeaderButtonText);
                this.offerLegal.setVisibility(StringsKt.isBlank(legalText) || !this.detailExpanded  ? GONE : VISIBLE);
                this.offerDetail.setVisibility(StringsKt.isBlank(detailText) || !this.detailExpanded  ? GONE : VISIBLE);
                return Unit.INSTANCE;
            });
        }

        // The close header button only dismisses; it runs no offer action.
        ViewExtensions.setOnClick(this.rightHeaderButton, (View it) -> {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
            this.getDismissAction().invoke();
            return Unit.INSTANCE;
        });

        this.continueButton.setText(continueButtonText);
        // The offer's action runs before the dismiss, so it runs while the view is still attached.
        ViewExtensions.setOnClick(this.continueButton, (View it) -> {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
            continueButtonAction.invoke();
            this.getDismissAction().invoke();
            return Unit.INSTANCE;
        });

        this.cancelButton.setText(cancelButtonText);
        // Like continue, the caller's cancel action runs first and the dismiss follows.
        ViewExtensions.setOnClick(this.cancelButton, (View it) -> {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
            cancelButtonAction.invoke();
            this.getDismissAction().invoke();
            return Unit.INSTANCE;
        });
    }
}
