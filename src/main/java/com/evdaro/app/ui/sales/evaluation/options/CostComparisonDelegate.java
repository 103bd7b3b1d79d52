/*
 * Renders a CostComparisonItem as a row with a title and two price columns, one with protection
 * and one without. CostComparisonHolder caches the comparison container view, and each bind writes
 * the title and then fills both columns. The two column binders follow the same rule: the label
 * view starts hidden, the price view gets the price when one exists, and the label is shown only
 * when both price and label are present. Without a price, the label text goes into the price view.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.evaluation.devicemodels.CostComparisonItem;
import com.evdaro.care.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CostComparisonDelegate extends AbstractListItem<CostComparisonItem> {

    public static final class CostComparisonHolder extends ListViewHolder<CostComparisonItem> {

        /**
         * Inner container found once in the constructor; every lookup during a bind searches
         * beneath it.
         */
        @NotNull
        private View comparisonItem;

        /**
         * With a protection price, the price goes into the price view. The label is set and shown
         * only when it is also non-null. Without a price, the label text goes into the price view
         * and the label view is hidden.
         */
        private final void bindWithProtection(final CostComparisonItem item) {
            ((TextView) comparisonItem.findViewById(ViewIds.with_protection_label)).setVisibility(View.GONE);
            // Hiding the label first matters because holders are reused: a label shown for an
            // earlier item would otherwise stay visible on an item that has no label.
            if (item.getProtectionPrice() != null) {
                TextView textView = ((TextView) comparisonItem.findViewById(ViewIds.price_with_protection));
                textView.setText(item.getProtectionPrice());
                if (item.getProtectionLabel() != null) {
                    TextView textView2 = ((TextView) comparisonItem.findViewById(ViewIds.with_protection_label));
                    textView2.setText(item.getProtectionLabel());
                    TextView textView3 = ((TextView) comparisonItem.findViewById(ViewIds.with_protection_label));
                    textView3.setVisibility(View.VISIBLE);
                }

            } else {
                TextView textView = ((TextView) comparisonItem.findViewById(ViewIds.price_with_protection));
                textView.setText(item.getProtectionLabel());
            }
        }

        /**
         * Same rule as bindWithProtection, applied to the no-protection views. For example, a
         * price of "$40" with a null label shows "$40" and no label. A null price with the label
         * "Not covered" shows "Not covered" in the price view, and the label view stays hidden.
         */
        private final void bindWithoutProtection(final CostComparisonItem item) {
            ((TextView) comparisonItem.findViewById(ViewIds.without_protection_label)).setVisibility(View.GONE);
            if (item.getNoProtectionPrice() != null) {
                TextView textView = ((TextView) comparisonItem.findViewById(ViewIds.price_without_protection));
                textView.setText(item.getNoProtectionPrice());
                if (item.getNoProtectionLabel() != null) {
                    TextView textView2 = ((TextView) comparisonItem.findViewById(ViewIds.without_protection_label));
                    textView2.setText(item.getNoProtectionLabel());
                    TextView textView3 = ((TextView) comparisonItem.findViewById(ViewIds.without_protection_label));
                    textView3.setVisibility(View.VISIBLE);
                }

            } else {
                // With no price the label text takes the price slot; if the label is also null,
                // the price view gets null text.
                TextView textView = ((TextView) comparisonItem.findViewById(ViewIds.price_without_protection));

                textView.setText(item.getNoProtectionLabel());
            }
        }

        @Override
        public void setItem(final CostComparisonItem data) {
            super.setItem(data);
            // Title is written on every bind; the two column binders then run one after the other
            // and touch separate views.
            TextView textView = ((TextView) comparisonItem.findViewById(ViewIds.title));
            textView.setText(data.getTitle());
            bindWithProtection(data);
            bindWithoutProtection(data);
        }

        /**
         * Holder to bind CostComparisonItem data into layout view
         * @param parent - Parent View
         * @param layoutRes - Layout resource id
         * @param clickHandler - ClickHandler callback
         * @param adapter - ListAdapter
         */
        public CostComparisonHolder(@NotNull ViewGroup parent,
                                    @LayoutRes int layoutRes,
                                    @Nullable Function2<? super ClickAction, ? super Integer, Unit> clickHandler,
                                    @NotNull final ListAdapter<?> adapter) {
            super(parent, layoutRes, clickHandler, adapter);

            // Only the inner comparison layout is kept; the title and price views are resolved
            // inside it on each bind.
            View comparisonItem = itemView.findViewById(R.id.cost_comparison_layout);
            this.comparisonItem = comparisonItem;
        }
    }

    @Override
    public boolean canHandle(@NotNull ListItem data) {
        // Claims only CostComparisonItem instances.
        return data instanceof CostComparisonItem;
    }

    @NotNull
    @Override
    public ListViewHolder<CostComparisonItem> createViewHolder(@NotNull ViewGroup parent, @Nullable Function2<? super ClickAction, ? super Integer, Unit> clickHandler, @NotNull final ListAdapter<?> adapter) {
        // Always inflates the cost-comparison layout.
        return new CostComparisonHolder(parent,
                R.layout.list_item_cost_comparison, clickHandler, adapter);
    }

    /**
     * CostComparisonItem delegate
     */
    public CostComparisonDelegate(@LayoutRes final int layoutResId) {
        super(layoutResId, null);
    }
}
