/*
 * Renders a LineItemRow as a savings or discount line with a coloured bullet, a label, today and
 * monthly discount amounts, and an optional info icon. canHandle accepts LineItemRow items,
 * createViewHolder inflates the total-savings discount detail layout, and bind fills the views.
 * The holder caches no views: each access in bind looks the child up again on the item view
 * through the ViewIds constants. The info icon appears only when both the description and the
 * legalese have text, and tapping it passes both to the row's icon action.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.cart.rows.LineItemRow;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TotalSavingsDiscountDelegate2 extends AbstractListItem<LineItemRow> {
    public TotalSavingsDiscountDelegate2(int layoutRes) {
        super(layoutRes, null);
    }

    @Override
    public ListViewHolder<LineItemRow> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> listAdapter) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(listAdapter, "adapter");
        return new TotalSavingsDiscountViewHolder(viewGroup, R.layout.list_item_total_savings_discount_detail_line, clickListener, listAdapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "data");
        // Returns true only for LineItemRow instances.
        return listItem instanceof LineItemRow;
    }

    /**
     * The holder has no fields. Every child view is found on demand in bind, so a layout missing
     * lineBullet, lineLabel, discountTodayAmount, discountMonthlyAmount or lineIcon makes a
     * not-null check throw there.
     */
    public static final class TotalSavingsDiscountViewHolder extends ListViewHolder<LineItemRow> {

        /**
         * The info icon's click callback; it captures the row at bind time and on tap passes the
         * description, then the legalese, to the row's icon action.
         */
        static final class InfoClickListener extends Lambda implements Function1 {
            final LineItemRow row;

            InfoClickListener(LineItemRow row) {
                super(1);
                this.row = row;
            }

            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                this.row.getLineIconAction().invoke(this.row.getLineDescription(), this.row.getLineLegalese());
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }
        }

        public TotalSavingsDiscountViewHolder(ViewGroup viewGroup, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> listAdapter) {
            // Only parent and adapter are checked here; no view lookups happen at construction.
            super(viewGroup, layoutId, clickListener, listAdapter);
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            Intrinsics.checkNotNullParameter(listAdapter, "adapter");
        }

        @Override // com.evdaro.app.ui.base.list.ListViewHolder
        public void bind(LineItemRow lineItemRow) {
            Intrinsics.checkNotNullParameter(lineItemRow, "data");
            // Here a bullet counts as missing only when it is null or has length zero, so a bullet
            // made only of spaces is still shown.
            CharSequence lineBullet = lineItemRow.getLineBullet();
            boolean noBullet = lineBullet == null || lineBullet.length() == 0;
            if (noBullet) {
                View view = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                TextView textView = (TextView) view.findViewById(ViewIds.lineBullet);
                Intrinsics.checkNotNullExpressionValue(textView, "itemView.lineBullet");
                textView.setVisibility(View.GONE);
            } else if (!noBullet) {
                View view2 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view2, "itemView");
                TextView textView2 = (TextView) view2.findViewById(ViewIds.lineBullet);
                Intrinsics.checkNotNullExpressionValue(textView2, "itemView.lineBullet");
                // The bullet takes its text and its colour from the row; getLineColor is applied
                // as a colour int through setTextColor before the view is made visible.
                textView2.setText(lineItemRow.getLineBullet());
                View view3 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view3, "itemView");
                ((TextView) view3.findViewById(ViewIds.lineBullet)).setTextColor(lineItemRow.getLineColor());
                View view4 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view4, "itemView");
                TextView textView3 = (TextView) view4.findViewById(ViewIds.lineBullet);
                Intrinsics.checkNotNullExpressionValue(textView3, "itemView.lineBullet");
                textView3.setVisibility(View.VISIBLE);
            }
            // The label is always set, with no empty check.
            View view5 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view5, "itemView");
            TextView textView4 = (TextView) view5.findViewById(ViewIds.lineLabel);
            Intrinsics.checkNotNullExpressionValue(textView4, "itemView.lineLabel");
            textView4.setText(lineItemRow.getLineLabel());
            // Column one feeds the discount-today view. A null or empty value hides it; any other
            // text, such as "-5.00", is set and the view is shown.
            CharSequence columnOneAmount = lineItemRow.getLineColumnOneAmount();
            boolean noColumnOneAmount = columnOneAmount == null || columnOneAmount.length() == 0;
            if (noColumnOneAmount) {
                View view6 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view6, "itemView");
                TextView textView5 = (TextView) view6.findViewById(ViewIds.discountTodayAmount);
                Intrinsics.checkNotNullExpressionValue(textView5, "itemView.discountTodayAmount");
                textView5.setVisibility(View.GONE);
            } else if (!noColumnOneAmount) {
                View view7 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view7, "itemView");
                TextView textView6 = (TextView) view7.findViewById(ViewIds.discountTodayAmount);
                Intrinsics.checkNotNullExpressionValue(textView6, "itemView.discountTodayAmount");
                textView6.setText(lineItemRow.getLineColumnOneAmount());
                View view8 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view8, "itemView");
                TextView textView7 = (TextView) view8.findViewById(ViewIds.discountTodayAmount);
                Intrinsics.checkNotNullExpressionValue(textView7, "itemView.discountTodayAmount");
                textView7.setVisibility(View.VISIBLE);
            }
            // Column two feeds the discount-monthly view under the same null-or-empty rule as
            // column one.
            CharSequence columnTwoAmount = lineItemRow.getLineColumnTwoAmount();
            boolean noColumnTwoAmount = columnTwoAmount == null || columnTwoAmount.length() == 0;
            if (noColumnTwoAmount) {
                View view9 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view9, "itemView");
                TextView textView8 = (TextView) view9.findViewById(ViewIds.discountMonthlyAmount);
                Intrinsics.checkNotNullExpressionValue(textView8, "itemView.discountMonthlyAmount");
                textView8.setVisibility(View.GONE);
            } else if (!noColumnTwoAmount) {
                View view10 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view10, "itemView");
                TextView textView9 = (TextView) view10.findViewById(ViewIds.discountMonthlyAmount);
                Intrinsics.checkNotNullExpressionValue(textView9, "itemView.discountMonthlyAmount");
                textView9.setText(lineItemRow.getLineColumnTwoAmount());
                View view11 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view11, "itemView");
                TextView textView10 = (TextView) view11.findViewById(ViewIds.discountMonthlyAmount);
                Intrinsics.checkNotNullExpressionValue(textView10, "itemView.discountMonthlyAmount");
                textView10.setVisibility(View.VISIBLE);
            }
            // The icon is hidden if either the description or the legalese is blank. For example,
            // a description "Promo" with a blank legalese hides it; the return then skips the
            // listener wiring below.
            if (kotlin.text.StringsKt.isBlank(lineItemRow.getLineDescription()) || kotlin.text.StringsKt.isBlank(lineItemRow.getLineLegalese())) {
                View view12 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view12, "itemView");
                ImageView imageView = (ImageView) view12.findViewById(ViewIds.lineIcon);
                Intrinsics.checkNotNullExpressionValue(imageView, "itemView.lineIcon");
                imageView.setVisibility(View.GONE);
                return;
            }
            // Both texts are present, so the icon is shown and given a new listener for this row,
            // replacing any from an earlier bind.
            View view13 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view13, "itemView");
            ImageView imageView2 = (ImageView) view13.findViewById(ViewIds.lineIcon);
            Intrinsics.checkNotNullExpressionValue(imageView2, "itemView.lineIcon");
            imageView2.setVisibility(View.VISIBLE);
            View view14 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view14, "itemView");
            ImageView imageView3 = (ImageView) view14.findViewById(ViewIds.lineIcon);
            Intrinsics.checkNotNullExpressionValue(imageView3, "itemView.lineIcon");
            ViewExtensions.setOnClick(imageView3, new InfoClickListener(lineItemRow));
        }
    }
}
