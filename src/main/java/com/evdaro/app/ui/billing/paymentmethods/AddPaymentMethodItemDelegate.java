/*
 * Shows an AddPaymentItem in a list as one button. canHandle claims only AddPaymentItem entries,
 * and createViewHolder builds an AddPaymentMethodViewHolder. That holder's setItem passes the item
 * to the base holder before copying its label onto the button.
 */
package com.evdaro.app.ui.billing.paymentmethods;

import android.view.ViewGroup;
import android.widget.Button;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.billing.payments.AddPaymentItem;
import com.evdaro.care.R;

import kotlin.Unit;

public final class AddPaymentMethodItemDelegate extends AbstractListItem<AddPaymentItem> {

	public static final class AddPaymentMethodViewHolder extends ListViewHolder<AddPaymentItem> {
		private final Button actionButton;

		public AddPaymentMethodViewHolder(final ViewGroup parent,
										  final int layoutId,
										  final kotlin.jvm.functions.Function2<? super ClickAction, ? super Integer, Unit> onClick,
										  final ListAdapter<?> adapter) {
			super(parent, layoutId, onClick, adapter);
			// Found once per holder and reused by every setItem call; the cast fails if that view
			// is not a Button.
			this.actionButton = (Button) this.itemView.findViewById(R.id.actionButtonLabel);
			// Registers the holder itself as listener for the whole row, so a tap anywhere on it
			// reaches the base holder's click handling.
			this.itemView.setOnClickListener(this);
		}

		@Override
		public void setItem(final AddPaymentItem data) {
			super.setItem(data);
			this.actionButton.setText(data.getLabel());
		}
	}


	@Override
	public ListViewHolder<AddPaymentItem> createViewHolder(final ViewGroup parent,
														   final kotlin.jvm.functions.Function2<? super ClickAction, ? super Integer, Unit> onClick,
														   final ListAdapter<?> adapter) {

		// Always inflates payment_add, whatever layoutId the delegate was built with.
		return new AddPaymentMethodViewHolder(parent, R.layout.payment_add, onClick, adapter);
	}

	@Override
	public boolean canHandle(final ListItem data) {
		return data instanceof AddPaymentItem;
	}

	public AddPaymentMethodItemDelegate(final int layoutId) {
		super(layoutId, null);
	}
}
