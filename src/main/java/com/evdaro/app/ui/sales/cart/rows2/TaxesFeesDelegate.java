/*
 * Supplies taxes and fees summary rows for TaxesAndFeesItem entries. createViewHolder builds a
 * TaxesFeesHolder that finds seven text views, an icon and a button once. bind copies the item's
 * label and value strings and shows or hides the service deposit trio by one flag. It also wires
 * two click callbacks: the icon forwards the deposit title, message and positive button text to
 * the item's service deposit action, and the button forwards the estimates title, button text and
 * line items to the monthly estimates action.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.cart.rows.TaxesAndFeesItem;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * adapter delegate for a taxes and fees summary
 */
public final class TaxesFeesDelegate extends AbstractListItem<TaxesAndFeesItem> {
    public TaxesFeesDelegate(int layoutId) {
        super(layoutId, null);
    }

    @Override
    public ListViewHolder<TaxesAndFeesItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
        // A fixed layout resource is used here; the constructor's layoutId reaches only the
        // superclass.
        return new TaxesFeesHolder(parent, R.layout.list_item_cart_summary_taxes_fees, listener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof TaxesAndFeesItem;
    }

    public static final class TaxesFeesHolder extends ListViewHolder<TaxesAndFeesItem> {

        private final TextView taxesAndFeesLabelView;
        private final TextView estimatedTaxesLabelView;
        private final TextView estimatedTaxesValueView;
        private final TextView shippingFeeLabelView;
        private final TextView shippingFeeValueView;
        private final TextView serviceDepositLabelView;
        private final ImageView serviceDepositIconView;
        private final TextView serviceDepositValueView;
        private final Button showMonthlyBillEstimatesButton;

        /**
         * Views are looked up once per holder; a widget of the wrong type throws
         * ClassCastException here, before any bind.
         */
        public TaxesFeesHolder(ViewGroup parent, int id, Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
            super(parent, id, listener, adapter);

            View findViewById = itemView.findViewById(R.id.taxesAndFeesLabel);
            taxesAndFeesLabelView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.estimatedTaxesLabel);
            estimatedTaxesLabelView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.estimatedTaxesValue);
            estimatedTaxesValueView = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.shippingFeeLabel);
            shippingFeeLabelView = (TextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.shippingFeeValue);
            shippingFeeValueView = (TextView) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.serviceDepositLabel);
            serviceDepositLabelView = (TextView) findViewById6;
            View findViewById7 = itemView.findViewById(R.id.serviceDepositIcon);
            serviceDepositIconView = (ImageView) findViewById7;
            View findViewById8 = itemView.findViewById(R.id.serviceDepositValue);
            serviceDepositValueView = (TextView) findViewById8;
            View findViewById9 = itemView.findViewById(R.id.showMonthlyBillEstimates);
            showMonthlyBillEstimatesButton = (Button) findViewById9;
        }

        @Override
        public void bind(TaxesAndFeesItem data) {
            TextView textView = this.taxesAndFeesLabelView;
            textView.setText(data.getTaxesAndFeesLabel());
            TextView textView2 = this.estimatedTaxesLabelView;
            textView2.setText(data.getEstimatedTaxesLabel());
            TextView textView3 = this.estimatedTaxesValueView;
            textView3.setText(data.getEstimatedTaxesValue());
            TextView textView4 = this.shippingFeeLabelView;
            textView4.setText(data.getShippingFeeLabel());
            TextView textView5 = this.shippingFeeValueView;
            textView5.setText(data.getShippingFeeValue());
            TextView textView6 = this.serviceDepositLabelView;
            textView6.setText(data.getServiceDepositLabel());
            TextView textView7 = this.serviceDepositValueView;
            textView7.setText(data.getServiceDepositValue());

            // The listener is attached even when the flag below hides the icon; a GONE view
            // receives no touches, so the action only fires while the deposit row is visible.
            ViewExtensions.setOnClick(this.serviceDepositIconView, new TaxesFeesServiceDepositClickAction(data));

            // One flag drives all three deposit views, so they appear or disappear together; for
            // example, getServiceDepositVisible() returning false sets label, value and icon to
            // GONE. TextView.VISIBLE and TextView.GONE are View's constants, so they also apply to
            // the ImageView.
            int type = data.getServiceDepositVisible() ? TextView.VISIBLE : TextView.GONE;
            this.serviceDepositLabelView.setVisibility(type);
            this.serviceDepositValueView.setVisibility(type);
            this.serviceDepositIconView.setVisibility(type);

            Button button = this.showMonthlyBillEstimatesButton;
            // getShowMonthlyBillEstimates gives only the button text; the click behaviour comes
            // from getShowMonthlyBillEstimatesAction.
            button.setText(data.getShowMonthlyBillEstimates());

            // Rebinding replaces both listeners, so a recycled holder reports the item it
            // currently shows.
            ViewExtensions.setOnClick(this.showMonthlyBillEstimatesButton, new TaxesFeesEstimatesClickAction(data));

        }
    }
}
