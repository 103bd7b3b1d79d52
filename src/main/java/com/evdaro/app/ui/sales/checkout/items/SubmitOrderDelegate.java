/*
 * Renders the order submission section of checkout. The delegate claims any AgreementsItem and
 * builds a holder from the submit order layout. On each bind the holder fills three agreement
 * texts that carry a link, two plain texts, and the label and click action of the negative button,
 * all from the item. Every text view is looked up by id on each bind and hidden when its message
 * is empty, so missing agreements collapse instead of leaving blank rows.
 */
package com.evdaro.app.ui.sales.checkout.items;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.checkout.choice.AgreementsItem;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Adapter delegate for the order submission section with its agreement texts and negative button.
 */
public final class SubmitOrderDelegate extends AbstractListItem<AgreementsItem> {

	public SubmitOrderDelegate(int viewType) {
		super(viewType, null);
	}

	@NonNull
	@Override
	public ListViewHolder<AgreementsItem> createViewHolder(
			@NonNull ViewGroup parent,
			Function2<? super ClickAction, ? super Integer, Unit> clickHandler,
			@NonNull ListAdapter<?> adapter
	) {
		return new SubmitOrderViewHolder(parent, R.layout.list_item_submit_order, clickHandler, adapter);
	}

	@Override
	public boolean canHandle(@NonNull ListItem data) {
		return data instanceof AgreementsItem;
	}

	public static final class SubmitOrderViewHolder extends ListViewHolder<AgreementsItem> {

		public SubmitOrderViewHolder(
				@NonNull ViewGroup parent,
				int layoutRes,
				Function2<? super ClickAction,
						? super Integer,
						Unit> clickHandler,
				@NonNull ListAdapter<?> adapter
		) {
			super(parent, layoutRes, clickHandler, adapter);
		}

		/**
		 * Builds a spannable from the message, with linkText tied to the given action, and sets
		 * LinkMovementMethod so that clickable spans in the text respond to touches.
		 */
		private void bindLinkText(
				Context context,
				TextView textView,
				String message,
				String linkText,
				ClickAction action
		) {
			// Visibility is set in both branches because a recycled view may have been hidden by
			// an earlier item; for example, "" gives GONE and any non-empty message gives VISIBLE.
			// A null message throws a NullPointerException here.
			if (message.length() > 0) {
				textView.setText(ViewTextHelper.createLinkSpannable(context, message, linkText, action));
				textView.setMovementMethod(LinkMovementMethod.getInstance());
				textView.setVisibility(View.VISIBLE);
			} else {
				textView.setVisibility(View.GONE);
			}
		}

		/**
		 * Applies the same empty-means-hidden rule as bindLinkText to text that has no link.
		 */
		private void bindPlainText(TextView textView, String message) {
			if (message.length() > 0) {
				textView.setText(message);
				textView.setVisibility(View.VISIBLE);
			} else {
				textView.setVisibility(View.GONE);
			}
		}

		@Override
		public void setItem(@NonNull AgreementsItem data) {
			super.setItem(data);
			final Context context = itemView.getContext();
			// Terms, e-sign and loan agreements each pair a message with its own link text and
			// action.
			bindLinkText(context, (TextView) itemView.findViewById(ViewIds.termsAgreement), data.getTermsAgreementMessage(), data.getTermsAgreementLinkText(),
					data.getTermsAgreementAction());
			bindLinkText(context, (TextView) itemView.findViewById(ViewIds.esignAgreement), data.getEsignAgreementMessage(), data.getEsignAgreementLinkText(),
					data.getEsignAgreementAction());
			bindLinkText(context, (TextView) itemView.findViewById(ViewIds.loanAgreement), data.getLoanAgreementMessage(), data.getLoanAgreementLinkText(),
					data.getLoanAgreementAction());
			bindPlainText((TextView) itemView.findViewById(ViewIds.locationAgreement), data.getDeviceLocatingMessage());
			bindPlainText((TextView) itemView.findViewById(ViewIds.sprintComplete), data.getCompleteMessage());
			((Button) itemView.findViewById(ViewIds.negativeBtn)).setText(data.getNegativeButtonLabel());
			// Each tap runs the item's negative action, and every bind replaces the listener so
			// that a recycled holder acts for its current item.
			ViewExtensions.setOnClick((Button) itemView.findViewById(ViewIds.negativeBtn), it -> {
				data.getNegativeAction().execute();
				return Unit.INSTANCE;
			});
		}
	}
}
