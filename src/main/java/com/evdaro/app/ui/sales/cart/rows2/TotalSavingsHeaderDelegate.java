/*
 * Shows the header of the total savings card as a two-column row. bind writes the row's first and
 * second column labels into the columnOneLabel and columnTwoLabel views. CartDetailAdapter
 * registers this delegate under number 0. The holder keeps no fields and finds both text views
 * through ViewIds on every bind.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.cart.rows.TwoColumnRow;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TotalSavingsHeaderDelegate extends AbstractListItem<TwoColumnRow> {
    public TotalSavingsHeaderDelegate(final int layoutRes) {
        // The number goes to the superclass unchanged. The holder always inflates
        // list_item_total_savings_discount_card_header.
        super(layoutRes, null);
    }

    @Override
    public final ListViewHolder<TwoColumnRow> createViewHolder(final ViewGroup viewGroup, final Function2<? super ClickAction, ? super Integer, Unit> clickListener, final ListAdapter<?> listAdapter) {
        return new TotalSavingsHeaderDelegate.HeaderViewHolder(viewGroup, R.layout.list_item_total_savings_discount_card_header, clickListener, listAdapter);
    }

    @Override
    public boolean canHandle(final ListItem listItem) {
        // Because the test is instanceof, subclasses of TwoColumnRow are accepted too.
        return listItem instanceof TwoColumnRow;
    }

    public static final class HeaderViewHolder extends ListViewHolder<TwoColumnRow> {
        public HeaderViewHolder(final ViewGroup viewGroup, final int layoutId, final Function2<? super ClickAction, ? super Integer, Unit> clickListener, final ListAdapter<?> listAdapter) {
            super(viewGroup, layoutId, clickListener, listAdapter);
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            Intrinsics.checkParameterIsNotNull(listAdapter, "adapter");
        }

        @Override
        public void bind(TwoColumnRow twoColumnRow) {
            Intrinsics.checkParameterIsNotNull(twoColumnRow, "data");
            // One local variable is reused for both views and points at the first column only
            // until the second lookup. A missing id throws from its not-null check before that
            // column's text is set, so a missing second view leaves the first label already
            // written.
            TextView textView = (TextView)this.itemView.findViewById(ViewIds.columnOneLabel);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.columnOneLabel");
            textView.setText(twoColumnRow.getColumnOneLabel());
            textView = (TextView)this.itemView.findViewById(ViewIds.columnTwoLabel);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.columnTwoLabel");
            textView.setText(twoColumnRow.getColumnTwoLabel());
        }
    }
}
