/*
 * Renders one payment-arrangement installment as two text inputs, amount and date, each with a
 * hint label. The delegate claims AmountDateItem entries and inflates the installment layout. This
 * holder keeps no view fields; it finds its views through itemView on every bind.
 */
package com.evdaro.app.ui.billing.list;

import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.billing.payments.AmountDateItem;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentArrangementDelegate extends AbstractListItem<AmountDateItem> {
    public PaymentArrangementDelegate(int viewType) {
        // The null and the 2 leave the span size at the base default.
        super(viewType, null, 2, null);
    }

    @Override
    public ListViewHolder<AmountDateItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new PaymentArrangementViewHolder(parent, R.layout.layout_payment_arrangement_installment, clickHandler, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data instanceof AmountDateItem;
    }

    public static final class PaymentArrangementViewHolder extends ListViewHolder<AmountDateItem> {
        public PaymentArrangementViewHolder(ViewGroup parent, int layout, Function2<?
                super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
            super(parent, layout, clickHandler, adapter);
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
        }

        @Override
        public void bind(final AmountDateItem data) {
            Intrinsics.checkNotNullParameter(data, "data");
            super.bind(data);
            // Hints and text come from the item's label fields and its pre-formatted fields. The
            // raw date that InstallmentListAdapter compares is not used here.
            TextInputLayout textInputLayout = (TextInputLayout) itemView.findViewById(ViewIds.amountTil);
            Intrinsics.checkNotNullExpressionValue(textInputLayout, "itemView.amountTil");
            textInputLayout.setHint(data.getAmountLabel());
            ((TextInputEditText) itemView.findViewById(ViewIds.amountEt)).setText(data.getFormattedAmount());
            TextInputLayout textInputLayout2 = (TextInputLayout) itemView.findViewById(ViewIds.dateTil);
            Intrinsics.checkNotNullExpressionValue(textInputLayout2, "itemView.dateTil");
            textInputLayout2.setHint(data.getDateLabel());
            ((TextInputEditText) itemView.findViewById(ViewIds.dateEt)).setText(data.getFormattedDate());
        }
    }
}
