/*
 * Delegate for label/value rows in the billing list. It claims any BillingRowItem and inflates the
 * payment-review line layout. Its holder writes the item's label and value into two text views and
 * sets their weight on each bind.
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
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaymentReviewLineFactory extends AbstractListItem<BillingRowItem> {
    public PaymentReviewLineFactory(int viewType) {
        // 2 is the default-argument mask for the omitted second parameter
        super(viewType, null, 2, null);
    }

    @Override
    public ListViewHolder<BillingRowItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> action, ListAdapter<?> adapter) {
        return new PaymentReviewLineViewHolder(parent, R.layout.list_item_payment_review_line, action, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof BillingRowItem;
    }

    public static final class PaymentReviewLineViewHolder extends ListViewHolder<BillingRowItem> {
        private final TextView labelView;
        private final TextView valueView;

        /**
         * Both text views are looked up once here and reused on every bind. The layout must
         * contain labelText and valueText as TextViews, or the casts fail.
         */
        public PaymentReviewLineViewHolder(ViewGroup parent, int layoutResId, Function2<? super ClickAction, ? super Integer, Unit> action, ListAdapter<?> adapter) {
            super(parent, layoutResId, action, adapter);
            View labelTextView = this.itemView.findViewById(R.id.labelText);
            this.labelView = (TextView) labelTextView;
            View valueTextView = this.itemView.findViewById(R.id.valueText);
            this.valueView = (TextView) valueTextView;
        }

        @Override
        public void bind(BillingRowItem data) {
            super.bind(data);
            this.labelView.setText(data.getLabel());
            this.valueView.setText(data.getValue());
            // 1 is Typeface.BOLD, 0 is Typeface.NORMAL
            this.labelView.setTypeface(null, data.isBold() ? 1 : 0);
            // Both typefaces are set on every bind, including the normal case, so a recycled
            // holder that last showed a bold row is reset. The value's weight follows isClickable
            // rather than isBold.
            this.valueView.setTypeface(null, data.isClickable() ? 1 : 0);
        }
    }
}
