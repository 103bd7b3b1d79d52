/*
 * Supplies pricing summary rows for PlanSummaryItem entries. createViewHolder builds a
 * PricingHolder that finds eight text views, a ConstraintLayout Group and a button once. bind
 * copies item strings into them, shows or hides the bottom row through the Group, and attaches a
 * click callback that runs the item's details action.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.cart.rows.PlanSummaryItem;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * adapter delegate for a pricing summary
 */
public final class PricingDelegate extends AbstractListItem<PlanSummaryItem> {
    public PricingDelegate(int layoutId) {
        super(layoutId, null);
    }

    @Override
    public ListViewHolder<PlanSummaryItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
        // The holder always inflates this layout resource; layoutId goes only to the superclass.
        return new PricingHolder(parent, R.layout.list_item_cart_summary_pricing, listener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        // Returns false for null, since null is not an instance of any type.
        return data instanceof PlanSummaryItem;
    }

    public static final class PricingHolder extends ListViewHolder<PlanSummaryItem> {

        private final TextView dueLeftLabelView;
        private final TextView dueLeftValueView;
        private final TextView dueRightLabelView;
        private final TextView dueRightValueView;
        private final TextView dueBottomLabelView;
        private final TextView dueBottomValueView;
        /**
         * The bottom row's visibility is set through this Group rather than on each view.
         */
        private final Group dueBottomGroup;
        private final TextView firstMonthLabelView;
        private final TextView firstMonthValueView;
        private final Button detailsButton;

        /**
         * Each lookup casts to the type the field expects; a view of another type throws
         * ClassCastException while the holder is built.
         */
        public PricingHolder(ViewGroup parent, int id, Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
            super(parent, id, listener, adapter);

            View findViewById = itemView.findViewById(R.id.dueLeftLabel_tv);
            dueLeftLabelView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.dueLeftValue_tv);
            dueLeftValueView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.dueRightLabel_tv);
            dueRightLabelView = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.dueRightValue_tv);
            dueRightValueView = (TextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.dueBottomLabel_tv);
            dueBottomLabelView = (TextView) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.dueBottomValue_tv);
            dueBottomValueView = (TextView) findViewById6;
            View findViewById7 = itemView.findViewById(R.id.dueBottom_group);
            dueBottomGroup = (Group) findViewById7;
            View findViewById8 = itemView.findViewById(R.id.firstMonthLabel_tv);
            firstMonthLabelView = (TextView) findViewById8;
            View findViewById9 = itemView.findViewById(R.id.firstMonthValue_tv);
            firstMonthValueView = (TextView) findViewById9;
            View findViewById10 = itemView.findViewById(R.id.details_btn);
            detailsButton = (Button) findViewById10;
        }

        @Override
        public void bind(PlanSummaryItem data) {
            // Field names follow screen positions, not the item's getters: the left pair shows
            // description and terms, the right pair the details label and badge, and the
            // first-month pair the footnote and label.
            TextView textView = this.dueLeftLabelView;
            textView.setText(data.getPlanDescription());
            TextView textView2 = this.dueLeftValueView;
            textView2.setText(data.getPlanTerms());
            TextView textView3 = this.dueRightLabelView;
            textView3.setText(data.getPlanDetailsLabel());
            TextView textView4 = this.dueRightValueView;
            textView4.setText(data.getPlanBadge());
            TextView textView5 = this.firstMonthLabelView;
            textView5.setText(data.getPlanFootnote());
            TextView textView6 = this.firstMonthValueView;
            textView6.setText(data.getPlanLabel());

            // the bottom row is shown only when both its label and value are present
            if (data.getPlanName() != null && data.getPlanName().length() != 0
                    && data.getPlanPrice() != null && data.getPlanPrice().length() != 0) {
                // Example: planName "Basic" with planPrice "$10" makes the row visible, while a
                // planPrice of "" or null hides it. Visibility is set in both branches because a
                // recycled holder may carry the state of an earlier item.
                this.dueBottomGroup.setVisibility(View.VISIBLE);
                TextView textView7 = this.dueBottomLabelView;
                textView7.setText(data.getPlanName());
                TextView textView8 = this.dueBottomValueView;
                textView8.setText(data.getPlanPrice());
            } else {
                // In this branch the bottom texts are not rewritten, so the hidden views keep text
                // from any earlier bind.
                this.dueBottomGroup.setVisibility(View.GONE);
            }

            Button button = this.detailsButton;
            // getPlanNote supplies only the button text. The click behaviour comes from
            // getDetailsAction.
            button.setText(data.getPlanNote());

            // A new callback replaces the previous one on every bind, tying clicks to the item now
            // shown.
            ViewExtensions.setOnClick(this.detailsButton, new PricingDetailsClickAction(data));

        }
    }
}
