/*
 * Renders one installment row: a short month name and a two-digit day taken from the installment
 * date, the installment's name and description, and its amount formatted through Money. The
 * delegate claims InstallmentItem entries and builds an InstallmentViewHolder on the billing
 * installment layout. On each bind the item decides whether the row is tappable and whether its
 * action icon is shown.
 */
package com.evdaro.app.ui.billing.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.billing.payments.InstallmentItem;
import com.evdaro.app.util.Money;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.format.DateTimeFormatter;

public final class InstallmentDelegate extends AbstractListItem<InstallmentItem> {
    public InstallmentDelegate(int viewType) {
        // Uses the base default span size, the same way the other delegates that pass null and 2
        // do.
        super(viewType, null, 2, null);
    }

    @Override
    public ListViewHolder<InstallmentItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new InstallmentViewHolder(parent, R.layout.list_item_billing_installment, clickHandler, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data instanceof InstallmentItem;
    }

    public static final class InstallmentViewHolder extends ListViewHolder<InstallmentItem> {
        private final TextView monthText;

        private final TextView dateText;

        private final TextView nameText;

        private final TextView descriptionText;

        private final TextView amountText;

        private final ImageView actionIcon;

        public InstallmentViewHolder(ViewGroup parent, int layout, Function2<?
                super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
            super(parent, layout, clickHandler, adapter);
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            // These lookups are null-checked only later, in bind, so a missing id fails on the
            // first bind rather than at construction.
            monthText = (TextView) itemView.findViewById(R.id.installmentMonth);
            dateText = (TextView) itemView.findViewById(R.id.installmentDate);
            nameText = (TextView) itemView.findViewById(R.id.installmentName);
            descriptionText = (TextView) itemView.findViewById(R.id.installmentDescription);
            amountText = (TextView) itemView.findViewById(R.id.installmentAmount);
            actionIcon = (ImageView) itemView.findViewById(R.id.actionIcon);
        }

        @Override
        public void bind(final InstallmentItem data) {
            Intrinsics.checkNotNullParameter(data, "data");
            super.bind(data);
            TextView month = monthText;
            Intrinsics.checkNotNullExpressionValue(month, "month");
            // Both fields come from the same date with different patterns. "MMM" gives the short
            // month text for the default locale, and "dd" zero-pads the day, so day 7 prints as
            // 07.
            month.setText(DateTimeFormatter.ofPattern("MMM").format(data.getInstallmentDate()));
            TextView date = dateText;
            Intrinsics.checkNotNullExpressionValue(date, "date");
            date.setText(DateTimeFormatter.ofPattern("dd").format(data.getInstallmentDate()));
            TextView name = nameText;
            Intrinsics.checkNotNullExpressionValue(name, "name");
            name.setText(data.getInstallmentName());
            TextView description = descriptionText;
            Intrinsics.checkNotNullExpressionValue(description, "description");
            description.setText(data.getInstallmentDescription());
            TextView amount = amountText;
            Intrinsics.checkNotNullExpressionValue(amount, "amount");
            // The amount is shown through Money.Companion.of and its toString, not as the raw
            // value.
            amount.setText(Money.Companion.of(data.getAmount()).toString());
            // When the row is tappable, the holder itself becomes the click listener for the whole
            // row. Otherwise the listener is cleared, so a recycled row that was tappable before
            // stops responding.
            if (data.getLongClickListener() != null) {
                ImageView actionIcon = this.actionIcon;
                Intrinsics.checkNotNullExpressionValue(actionIcon, "actionIcon");
                actionIcon.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(this);
            } else {
                ImageView actionIcon2 = this.actionIcon;
                Intrinsics.checkNotNullExpressionValue(actionIcon2, "actionIcon");
                actionIcon2.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
            }
        }
    }
}
