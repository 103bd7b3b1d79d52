/*
 * Binds PaymentInstance list items to a payment-history card row. canHandle claims only
 * PaymentInstance items. createViewHolder builds a PaymentHistoryViewHolder inflated from the
 * payment_history_card layout. That holder's setItem copies four values of the item into four text
 * views.
 */
package com.evdaro.app.ui.billing.paymentmethods;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.billing.paymentmethods.items.PaymentInstance;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaymentCardDelegate2 extends AbstractListItem<PaymentInstance> {
	public PaymentCardDelegate2(int layout) {
		super(layout, null);
	}


	@Override
	public boolean canHandle(ListItem data) {
		// instanceof is false for null, so a null item is never claimed by this delegate.
		return data instanceof PaymentInstance;
	}

	@Override
	public ListViewHolder<PaymentInstance> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
		return new PaymentHistoryViewHolder(parent, R.layout.payment_history_card, listener, adapter);
	}

	public static final class PaymentHistoryViewHolder extends ListViewHolder<PaymentInstance> {
		private final TextView dateView;
		private final TextView nicknameView;
		private final TextView amountView;
		private final TextView confirmationView;

		public PaymentHistoryViewHolder(ViewGroup parent, int layout, Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
			super(parent, layout, listener, adapter);
			// The four views are looked up once, when the holder is built, and reused for every
			// item later bound to it, so setItem performs no view lookups.
			this.dateView = (TextView) itemView.findViewById(R.id.paymentDate);
			this.nicknameView = (TextView) itemView.findViewById(R.id.paymentNickname);
			this.amountView = (TextView) itemView.findViewById(R.id.paymentAmount);
			this.confirmationView = (TextView) itemView.findViewById(R.id.confirmationNumber);
		}

		@Override
		public void setItem(PaymentInstance data) {
			// Runs the base setItem before writing the item's date, nickname, amount and
			// confirmation number into the text views.
			super.setItem(data);
			this.dateView.setText(data.getPaymentDate());
			this.nicknameView.setText(data.getPaymentNickname());
			this.amountView.setText(data.getPaymentAmount());
			this.confirmationView.setText(data.getConfirmationNumber());
		}
	}
}
