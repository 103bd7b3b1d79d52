/*
 * Renders the cart's total-savings row: the delegate claims any SavingsItem in the list and builds
 * a holder that looks up its views once. On each bind the holder copies the item's labels and
 * values into those views, shows the monthly section, the one-time section or both, and hooks the
 * details button to the item's show-details action.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.cart.rows.SavingsItem;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CartTotalSavingsDelegate
extends AbstractListItem<SavingsItem> {
    public CartTotalSavingsDelegate(int viewType) {
        super(viewType, null);
    }

    @Override
    public ListViewHolder<SavingsItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> listAdapter) {
        // Each holder is built on the fixed total-savings layout, and the click listener and
        // adapter are passed unchanged to the base holder.
        return new TotalSavingsViewHolder(parent, R.layout.list_item_cart_total_savings, clickListener, listAdapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        // Matching is by type alone, so any SavingsItem is routed here, whatever its visibility
        // flags.
        if (listItem instanceof SavingsItem) {
            return true;
        }
        return false;
    }

    public static final class TotalSavingsViewHolder
    extends ListViewHolder<SavingsItem> {
        private final Button detailsButton;
        private final LinearLayout monthlyCreditsLayout;
        private final TextView monthlySavingsLabel;
        private final TextView monthlySavingsValue;
        private final TextView oneTimeSavingsLabel;
        private final TextView oneTimeSavingsNoteLabel;
        private final TextView oneTimeSavingsValue;
        private final LinearLayout oneTimeCreditsLayout;
        private final TextView savingsTopLabel;

        public TotalSavingsViewHolder(ViewGroup parent, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> listAdapter) {
            super(parent, layoutId, clickListener, listAdapter);
            // Views are found once here and kept in fields, so bind does no lookups; a cast throws
            // at construction if the layout's view at that id has another type.
            View view = this.itemView.findViewById(R.id.detailsButton);
            this.detailsButton = (Button) view;
            view = this.itemView.findViewById(R.id.monthlyCreditsLayout);
            this.monthlyCreditsLayout = (LinearLayout) view;
            view = this.itemView.findViewById(R.id.oneTimeCreditsLayout);
            this.oneTimeCreditsLayout = (LinearLayout) view;
            view = this.itemView.findViewById(R.id.savingsTopLabel);
            this.savingsTopLabel = (TextView) view;
            view = this.itemView.findViewById(R.id.monthlySavingsLabel);
            this.monthlySavingsLabel = (TextView) view;
            view = this.itemView.findViewById(R.id.monthlySavingsValue);
            this.monthlySavingsValue = (TextView) view;
            view = this.itemView.findViewById(R.id.oneTimeSavingsLabel);
            this.oneTimeSavingsLabel = (TextView) view;
            view = this.itemView.findViewById(R.id.oneTimeSavingsValue);
            this.oneTimeSavingsValue = (TextView) view;
            view = this.itemView.findViewById(R.id.oneTimeSavingsNoteLabel);
            this.oneTimeSavingsNoteLabel = (TextView) view;
        }

        @Override
        public void bind(SavingsItem savingsItem) {
            // All six texts are overwritten on every bind, so no text from a previously bound item
            // survives in a recycled holder.
            this.savingsTopLabel.setText(savingsItem.getSavingsTopLabel());
            this.monthlySavingsLabel.setText(savingsItem.getMonthlySavingsLabel());
            this.monthlySavingsValue.setText(savingsItem.getMonthlySavingsValue());
            this.oneTimeSavingsLabel.setText(savingsItem.getOneTimeSavingsLabel());
            this.oneTimeSavingsValue.setText(savingsItem.getOneTimeSavingsValue());
            this.oneTimeSavingsNoteLabel.setText(savingsItem.getOnetimeSavingsNoteLabel());
            // Every branch sets both layouts, so a recycled
            // holder never keeps the previous item's visibility. When neither flag is set, control
            // falls to the last branch and the one-time section still shows, so at least one
            // section is always visible.
            if (savingsItem.getMonthlyVisible() && savingsItem.getOneTimeVisible()) {
                // For example, monthly true and one-time false takes the second branch: the
                // monthly section shows and the one-time section is GONE, so it takes no space.
                this.monthlyCreditsLayout.setVisibility(View.VISIBLE);
                this.oneTimeCreditsLayout.setVisibility(View.VISIBLE);
            } else if (savingsItem.getMonthlyVisible()) {
                this.monthlyCreditsLayout.setVisibility(View.VISIBLE);
                this.oneTimeCreditsLayout.setVisibility(View.GONE);
            } else {
                this.monthlyCreditsLayout.setVisibility(View.GONE);
                this.oneTimeCreditsLayout.setVisibility(View.VISIBLE);
            }
            this.detailsButton.setText(savingsItem.getDetailsBtnLabel());
            // A new DetailsClickListener wrapping this item is passed on every bind, so the
            // listener always refers to the item now shown.
            ViewExtensions.onClick(this.detailsButton, new DetailsClickListener(savingsItem));
        }

    }

}
