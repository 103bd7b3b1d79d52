/*
 * Linear layout that inflates the offer details sheet and shows a title, offer text, legal text
 * and a dismiss button. initViews runs from the constructor, inflating the layout into this view
 * and caching the four child views. bind comes after construction and only sets their texts. The
 * button reads the cancel action at click time, so an action set later through setCancelAction,
 * such as a dialog's dismiss, takes effect without rewiring the listener.
 */
package com.evdaro.app.ui.account.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/** Bottom sheet popup view for viewing details of a promo offer. */
public final class OfferDetailsView extends LinearLayout {
	private TextView header;
	private TextView legalDetailsView;
	private Button okButton;
	private TextView offerDetailsView;
	/**
	 * Starts as the shared no-op, so a click before setCancelAction does nothing instead of
	 * failing.
	 */
	private Function0<Unit> cancelAction = NoOpAction.instance;

	public OfferDetailsView(@NotNull Context context) {
		super(context);
		initViews();
	}

	private final void initViews() {
		// Inflating with this view as root adds the layout's views as its children, which is why
		// the findViewById calls below search this view.
		inflate(getContext(), R.layout.bottomsheet_offer_details, this);
		View headerView = findViewById(R.id.dialogTitle_tv);
		Intrinsics.checkNotNullExpressionValue(headerView, "findViewById(R.id.dialogTitle_tv)");
		this.header = (TextView) headerView;
		View buttonView = findViewById(R.id.headerButton);
		Intrinsics.checkNotNullExpressionValue(buttonView, "findViewById(R.id.headerButton)");
		this.okButton = (Button) buttonView;
		View offerView = findViewById(R.id.offer_details);
		Intrinsics.checkNotNullExpressionValue(offerView, "findViewById(R.id.offer_details)");
		this.offerDetailsView = (TextView) offerView;
		View legalView = findViewById(R.id.legal_details);
		Intrinsics.checkNotNullExpressionValue(legalView, "findViewById(R.id.legal_details)");
		this.legalDetailsView = (TextView) legalView;

		Button button = this.okButton;
		// The field was assigned a non-null view just above, because each lookup is checked for
		// null, so the throwing branch is not reached once initViews gets here.
		if (button != null) {
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// Goes through the getter rather than a captured value, so whichever action is
					// current at click time is the one invoked.
					getCancelAction().invoke();
				}
			});
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("okBtn");
			throw null;
		}
	}

	public final void bind(@NotNull String title, @NotNull String offerDetails, @NotNull String legalDetails, @NotNull String dismissLabel) {
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(offerDetails, "offerDetails");
		Intrinsics.checkNotNullParameter(legalDetails, "legalDetails");
		Intrinsics.checkNotNullParameter(dismissLabel, "dismissLabel");
		// Each field is checked before use, and a missing one throws an uninitialized-property
		// exception naming it; after the constructor all four are set, so every text is assigned.
		TextView textView = this.header;
		if (textView != null) {
			textView.setText(title);
			Button button = this.okButton;
			if (button != null) {
				// The dismiss label becomes the button's text, so the caller chooses its wording.
				button.setText(dismissLabel);
				TextView offerText = this.offerDetailsView;
				if (offerText != null) {
					offerText.setText(offerDetails);
					TextView legalText = this.legalDetailsView;
					if (legalText != null) {
						legalText.setText(legalDetails);
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("legalDetails");
						throw null;
					}
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("offerDetails");
					throw null;
				}
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("okBtn");
				throw null;
			}
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("header");
			throw null;
		}
	}

	@NotNull
	public final Function0<Unit> getCancelAction() {
		return cancelAction;
	}

	public final void setCancelAction(@NotNull Function0<Unit> action) {
		Intrinsics.checkNotNullParameter(action, "<set-?>");
		cancelAction = action;
	}
}
