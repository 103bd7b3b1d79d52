/*
 * Renders a cart card (a CardRow) with a label, an item name, an optional icon, due-today and
 * due-monthly amounts, and a nested list of detail lines. createViewHolder inflates the
 * item-detail card layout and canHandle accepts CardRow items. Each holder owns its own
 * CartCardItemAdapter, so the nested RecyclerView shows the row's detail items through
 * CardItemDetailDelegate, and bind hands that adapter the row's list each time. Tapping the card
 * icon passes the row's icon action parameter to the row's icon action.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.util.ViewExtensions;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.cart.rows.CardRow;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemDetailCardDelegate extends AbstractListItem<CardRow> {
    public ItemDetailCardDelegate(int layoutRes) {
        super(layoutRes, null);
    }

    @Override
    public ListViewHolder<CardRow> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> listAdapter) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(listAdapter, "adapter");
        return new ItemDetailCardViewHolder(viewGroup, R.layout.list_item_item_detail_card, clickListener, listAdapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "data");
        return listItem instanceof CardRow;
    }

    /**
     * Caches six child views and owns a nested adapter. Because the adapter is created per holder,
     * cards bound to different holders never share line-item state.
     */
    public static final class ItemDetailCardViewHolder extends ListViewHolder<CardRow> {
        private final TextView cardItemText;
        private final TextView cardLabel;
        private final ImageView cardIcon;
        private final TextView dueMonthlyView;
        private final TextView dueTodayView;
        private final RecyclerView lineItemRecycler;
        /**
         * Created during field initialisation, before the constructor body looks up the views.
         */
        private final CartCardItemAdapter lineItemAdapter = new CartCardItemAdapter();

        /**
         * A click callback built with the row being bound; on tap it calls the row's icon action
         * with the row's single icon action parameter.
         */
        static final class IconClickListener extends Lambda implements Function1 {
            final CardRow row;

            IconClickListener(CardRow row) {
                super(1);
                this.row = row;
            }

            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                this.row.getCardIconAction().invoke(this.row.getCardIconActionParam());
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }
        }

        public ItemDetailCardViewHolder(ViewGroup viewGroup, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> listAdapter) {
            super(viewGroup, layoutId, clickListener, listAdapter);
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            Intrinsics.checkNotNullParameter(listAdapter, "adapter");
            // Lookups happen once per holder; the not-null checks throw here if the layout lacks
            // any of the six ids.
            View findViewById = this.itemView.findViewById(R.id.cardLabel);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.cardLabel)");
            this.cardLabel = (TextView) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.cardItem);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.cardItem)");
            this.cardItemText = (TextView) findViewById2;
            View findViewById3 = this.itemView.findViewById(R.id.cardItemIcon);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.cardItemIcon)");
            this.cardIcon = (ImageView) findViewById3;
            View findViewById4 = this.itemView.findViewById(R.id.cardItemDueToday);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.cardItemDueToday)");
            this.dueTodayView = (TextView) findViewById4;
            View findViewById5 = this.itemView.findViewById(R.id.cardItemDueMonthly);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.cardItemDueMonthly)");
            this.dueMonthlyView = (TextView) findViewById5;
            View findViewById6 = this.itemView.findViewById(R.id.lineItemContainer);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.lineItemContainer)");
            this.lineItemRecycler = (RecyclerView) findViewById6;
        }

        @Override // com.evdaro.app.ui.base.list.ListViewHolder
        public void bind(CardRow cardRow) {
            Intrinsics.checkNotNullParameter(cardRow, "data");
            this.cardLabel.setText(cardRow.getCardLabel());
            this.cardItemText.setText(cardRow.getCardItem());
            // The icon is shown when the card flag is true and hidden when it is false. Both
            // branches set visibility, so a reused holder never keeps the previous row's state.
            boolean cardFlag = cardRow.getCardFlag();
            ImageView imageView = this.cardIcon;
            if (cardFlag) {
                imageView.setVisibility(View.VISIBLE);
            } else if (!cardFlag) {
                imageView.setVisibility(View.GONE);
            }
            this.dueTodayView.setText(cardRow.getCardItemDueToday());
            this.dueMonthlyView.setText(cardRow.getCardItemDueMonthly());
            // A new LinearLayoutManager built from the item view's context is attached on every
            // bind, which gives the nested list a vertical linear layout.
            RecyclerView recyclerView = this.lineItemRecycler;
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            Context context = view.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The items are set before the adapter is attached to the nested RecyclerView; after
            // the first bind, the same adapter instance is attached again.
            this.lineItemAdapter.setItems(cardRow.getDetailLineItems());
            this.lineItemRecycler.setAdapter(this.lineItemAdapter);
            // The icon listener is set whether or not the flag shows the icon, and it replaces any
            // listener from an earlier row.
            ViewExtensions.setOnClick(this.cardIcon, new IconClickListener(cardRow));
        }
    }
}
