/*
 * Supplies plan change cards for PackageCardItem entries. createViewHolder builds a
 * PlanChangeHolder that looks up three text views and two buttons once. bind then fills the texts
 * and attaches two click callbacks from the item. The overflow button hands itself, the package id
 * and the popup options to the item's more-options action, and the details button hands the
 * package id to its details action.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.cart.rows.PackageCardItem;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * adapter delegate for a plan change card
 */
public final class PlanChangeDelegate extends AbstractListItem<PackageCardItem> {
    public PlanChangeDelegate(int layoutId) {
        super(layoutId, null);
    }

    @Override
    public ListViewHolder<PackageCardItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
        // Each holder inflates this fixed layout, whatever layoutId the delegate was built with.
        return new PlanChangeHolder(parent, R.layout.list_item_plan_change, listener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof PackageCardItem;
    }

    public static final class PlanChangeHolder extends ListViewHolder<PackageCardItem> {

        private final TextView packageTypeView;
        private final TextView cardLabelView;
        private final TextView cardItemView;
        private final AppCompatImageButton moreOptionsButton;
        private final Button detailsButton;

        public PlanChangeHolder(ViewGroup parent, int id, Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
            super(parent, id, listener, adapter);

            // A view of the wrong type throws ClassCastException here; an absent id leaves the
            // field null, and bind then fails.
            View findViewById = itemView.findViewById(R.id.packageType);
            packageTypeView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.cardLabel);
            cardLabelView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.cardItem);
            cardItemView = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.moreOptionsBtn);
            moreOptionsButton = (AppCompatImageButton) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.detailsButton);
            detailsButton = (Button) findViewById5;
        }

        @Override
        public void bind(PackageCardItem data) {
            packageTypeView.setText(data.getPackageType());
            cardLabelView.setText(data.getCardLabel());
            cardItemView.setText(data.getCardItem());

            // Declared inside bind so it captures this call's data and the holder's
            // moreOptionsButton; a fresh instance per bind keeps a recycled holder reporting the
            // item it currently shows.
            class MoreOptionsClickAction extends Lambda implements Function1 {
                MoreOptionsClickAction() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    onClick((View) obj);
                    return Unit.INSTANCE;
                }

                public final void onClick(View it) {
                    // The button itself is passed first, together with the package id and popup
                    // options, all read at click time.
                    data.getShowMoreOptionsAction().invoke(moreOptionsButton, data.getPackageId(), data.getPopupOptions());
                }
            }

            ViewExtensions.setOnClick(moreOptionsButton, new MoreOptionsClickAction());

            detailsButton.setText(data.getDetailsBtnLabel());
            // Like the overflow callback, this replaces any listener from a previous bind.
            ViewExtensions.setOnClick(detailsButton, new PlanChangeDetailsClickAction(data));

        }
    }
}
