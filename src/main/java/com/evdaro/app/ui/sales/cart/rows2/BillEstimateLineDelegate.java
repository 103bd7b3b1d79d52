/*
 * Shows a LabelValueItem as one list row: the delegate claims any LabelValueItem, creates a holder
 * that inflates the bill-estimate line layout and caches its two text views, and each bind writes
 * the label and value and gives both the same bold or normal style.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BillEstimateLineDelegate extends AbstractListItem<LabelValueItem> {
    public BillEstimateLineDelegate(int layoutId) {
        super(layoutId, null);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof LabelValueItem;
    }

    @Override
    public ListViewHolder<LabelValueItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
        // The inflated layout is fixed here; the layoutId given to the constructor does not choose
        // it.
        return new BillEstimateLineViewHolder(parent, R.layout.list_item_bill_estimate_line, clickHandler, adapter);
    }

    public static final class BillEstimateLineViewHolder extends ListViewHolder<LabelValueItem> {
        private final TextView labelText;
        private final TextView valueText;

        public BillEstimateLineViewHolder(ViewGroup parent, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
            super(parent, layoutId, clickHandler, adapter);

            View labelView = itemView.findViewById(R.id.labelText);
            labelText = (TextView) labelView;

            View valueView = itemView.findViewById(R.id.valueText);
            valueText = (TextView) valueView;
        }

        @Override
        public void bind(LabelValueItem data) {
            super.bind(data);
            labelText.setText(data.getLabel());
            valueText.setText(data.getValue());

            // Holders are reused for other rows, so the style is set in both cases; without the
            // NORMAL branch a recycled bold row would stay bold. A null typeface keeps the default
            // family in the chosen style.
            int textStyle = data.isBold() ? Typeface.BOLD : Typeface.NORMAL;
            labelText.setTypeface(null, textStyle);
            valueText.setTypeface(null, textStyle);
        }
    }
}
