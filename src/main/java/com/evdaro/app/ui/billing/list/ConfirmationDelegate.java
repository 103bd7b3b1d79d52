/*
 * Renders a payment confirmation card in a delegate-based list. canHandle claims any
 * PaymentConfirmationItem, and createViewHolder inflates the confirmation card layout into a
 * ConfirmationViewHolder. That holder finds four text views once, when it is built, and bind
 * copies the confirmation number, amount, date and payment method into them.
 */
package com.evdaro.app.ui.billing.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.billing.payments.PaymentConfirmationItem;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationDelegate extends AbstractListItem<PaymentConfirmationItem> {
    public ConfirmationDelegate(int viewType) {
        // Passes only the view type. The null together with the 2 make the base constructor use
        // its default for the second argument, the span size.
        super(viewType, null, 2, null);
    }

    @Override
    public ListViewHolder<PaymentConfirmationItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new ConfirmationViewHolder(parent, R.layout.list_item_payment_confirmation_card, clickHandler, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The decision rests only on the runtime type, so any subclass of PaymentConfirmationItem
        // is handled here too.
        return data instanceof PaymentConfirmationItem;
    }

    public static final class ConfirmationViewHolder extends ListViewHolder<PaymentConfirmationItem> {
        private final TextView confirmationValue;

        private final TextView amountValue;

        private final TextView dateValue;

        private final TextView paymentMethodValue;

        public ConfirmationViewHolder(ViewGroup parent, int layout, Function2<?
                super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
            super(parent, layout, clickHandler, adapter);
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            // Views are resolved once per holder and reused on every bind. Because each lookup is
            // null-checked, a missing id fails here, at construction, rather than at bind time.
            View viewById = itemView.findViewById(R.id.confirmationValue);
            Intrinsics.checkNotNullExpressionValue(viewById, "itemView.findViewById(R.id.confirmationValue)");
            confirmationValue = (TextView) viewById;
            View viewById2 = itemView.findViewById(R.id.amountValue);
            Intrinsics.checkNotNullExpressionValue(viewById2, "itemView.findViewById(R.id.amountValue)");
            amountValue = (TextView) viewById2;
            View viewById3 = itemView.findViewById(R.id.dateValue);
            Intrinsics.checkNotNullExpressionValue(viewById3, "itemView.findViewById(R.id.dateValue)");
            dateValue = (TextView) viewById3;
            View viewById4 = itemView.findViewById(R.id.paymentMethodValue);
            Intrinsics.checkNotNullExpressionValue(viewById4, "itemView.findViewById(R.id.paymentMethodValue)");
            paymentMethodValue = (TextView) viewById4;
        }

        @Override
        public void bind(PaymentConfirmationItem data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // The base bind runs first with the same item. All four fields are then overwritten,
            // so a recycled holder never shows text left from an earlier item.
            super.bind(data);
            confirmationValue.setText(data.getConfirmNumber());
            amountValue.setText(data.getAmount());
            dateValue.setText(data.getDate());
            paymentMethodValue.setText(data.getPaymentMethod());
        }
    }
}
