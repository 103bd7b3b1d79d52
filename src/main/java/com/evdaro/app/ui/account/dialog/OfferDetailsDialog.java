/*
 * Expandable bottom sheet that hosts an OfferDetailsView as its content and passes offer texts on
 * to it. The constructor sets the view's cancel action to dismiss this dialog, so tapping the
 * view's button closes the sheet. showOffer only rebinds the four strings, so it can be called
 * again on the same dialog to show a different offer.
 */
package com.evdaro.app.ui.account.dialog;

import android.content.Context;

import com.evdaro.app.mvp.ExpandableBottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/** Bottom sheet dialog for viewing details of a promo offer. */
public final class OfferDetailsDialog extends ExpandableBottomSheetDialog<OfferDetailsView> {
	private final OfferDetailsView offerView;

	public OfferDetailsDialog(@NotNull Context context) {
		super(context, 0, 2, null);
		Intrinsics.checkNotNullParameter(context, "context");
		offerView = new OfferDetailsView(context);
		setContentView(offerView);
		// The local function class captures this dialog; invoking it calls dismiss on it.
		final class DismissAction extends Lambda implements Function0 {
			DismissAction() {
				super(0);
			}

			public final void dismissDialog() {
				OfferDetailsDialog.this.dismiss();
			}

			@Override
			public Object invoke() {
				dismissDialog();
				return Unit.INSTANCE;
			}
		}

		// Replaces the view's default no-op action, which would otherwise leave the button doing
		// nothing.
		offerView.setCancelAction(new DismissAction());
	}

	public final void showOffer(@NotNull String title, @NotNull String offerDetails, @NotNull String legalDetails, @NotNull String dismissLabel) {
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(offerDetails, "offerDetails");
		Intrinsics.checkNotNullParameter(legalDetails, "legalDetails");
		Intrinsics.checkNotNullParameter(dismissLabel, "dismissLabel");
		offerView.bind(title, offerDetails, legalDetails, dismissLabel);
	}
}
