/*
 * Shows one service of a plan as a name line and a price line. CartPlanServicesAdapter registers
 * it as its only delegate for the nested list inside each plan row. canHandle accepts any
 * NamePriceRow. The holder finds its two text views once at creation and only sets their text on
 * each bind.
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
import com.evdaro.app.ui.sales.cart.rows.NamePriceRow;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CartPlanServiceDelegate extends AbstractListItem<NamePriceRow> {
    public CartPlanServiceDelegate(final int layoutRes) {
        // The number goes to the superclass unchanged. The holder always inflates
        // list_item_cart_detail_plan_service.
        super(layoutRes, null);
    }

    @Override
    public final ListViewHolder<NamePriceRow> createViewHolder(final ViewGroup viewGroup, final Function2<? super ClickAction, ? super Integer, Unit> clickListener, final ListAdapter<?> listAdapter) {
        return new CartPlanServiceDelegate.PlanServiceViewHolder(viewGroup, R.layout.list_item_cart_detail_plan_service, clickListener, listAdapter);
    }

    @Override
    public boolean canHandle(final ListItem listItem) {
        return listItem instanceof NamePriceRow;
    }

    public static final class PlanServiceViewHolder extends ListViewHolder<NamePriceRow> {
        private final TextView titleView;
        private final TextView priceView;

        public PlanServiceViewHolder(final ViewGroup viewGroup, final int layoutId, final Function2<? super ClickAction, ? super Integer, Unit> clickListener, final ListAdapter<?> listAdapter) {
            super(viewGroup, layoutId, clickListener, listAdapter);
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            Intrinsics.checkParameterIsNotNull(listAdapter, "adapter");
            // Lookups run once per holder. A layout missing service_title or service_price fails
            // here with an exception rather than in bind.
            final View view = this.itemView.findViewById(R.id.service_title);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.id.service_title)");
            this.titleView = (TextView)view;
            final TextView textView = (TextView)this.itemView.findViewById(R.id.service_price);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.findViewById(R.id.service_price)");
            this.priceView = textView;
        }

        @Override
        public void bind(final NamePriceRow namePriceRow) {
            Intrinsics.checkParameterIsNotNull(namePriceRow, "data");
            // No visibility or click state is touched, so a recycled holder's display is fully set
            // by the name and price of the row it binds.
            this.titleView.setText(namePriceRow.getName());
            this.priceView.setText(namePriceRow.getPrice());
        }
    }
}
