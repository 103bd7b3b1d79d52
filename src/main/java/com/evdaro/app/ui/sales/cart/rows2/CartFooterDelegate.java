/*
 * Shows the estimate-total footer row. The delegate claims EstimateTotalRow items and builds
 * FooterHolder, which finds its three text views once when created. On each bind, the holder
 * copies the total label and the two column sums into those views. No click handling is wired up,
 * so the onAction callback is only passed through to the base holder.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.cart.rows.EstimateTotalRow;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CartFooterDelegate extends AbstractListItem<EstimateTotalRow> {
    public CartFooterDelegate(int layoutRes) {
        super(layoutRes, null);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof EstimateTotalRow;
    }

    @Override
    public ListViewHolder<EstimateTotalRow> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onAction, ListAdapter<?> adapter) {
        return new FooterHolder(parent, R.layout.list_item_item_detail_footer, onAction, adapter);
    }

    public static final class FooterHolder extends ListViewHolder<EstimateTotalRow> {
        private TextView totalLabel;
        private TextView columnOneSum;
        private TextView columnTwoSum;

        public FooterHolder(ViewGroup parent, int layoutRes, Function2<? super ClickAction, ? super Integer, Unit> onAction, ListAdapter<?> adapter) {
            super(parent, layoutRes, onAction, adapter);

            // Lookups happen in the constructor, so rebinding a recycled holder costs only three
            // setText calls.
            View findViewById = itemView.findViewById(R.id.totalEstimateLabel);
            totalLabel = (TextView) findViewById;
            findViewById = itemView.findViewById(R.id.columnOneSum);
            columnOneSum = (TextView) findViewById;
            findViewById = itemView.findViewById(R.id.columnTwoSum);
            columnTwoSum = (TextView) findViewById;
        }

        @Override
        public void setItem(EstimateTotalRow data) {
            // The row supplies all three values; nothing is summed or formatted here.
            totalLabel.setText(data.getTotalEstimateLabel());
            columnOneSum.setText(data.getColumnOneSum());
            columnTwoSum.setText(data.getColumnTwoSum());
        }
    }
}
