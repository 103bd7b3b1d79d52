/*
 * Renders one cart detail line (a DisclaimerRow) in a list as a bullet, a label, two amount
 * columns and an optional info icon. The list framework asks canHandle whether an item belongs
 * here, calls createViewHolder to inflate the detail-line layout, and then calls bind on the
 * holder for each row shown. The holder looks up its five child views once in its constructor.
 * After that, bind only changes their text and visibility, so each bind sets every view again for
 * whichever row the reused holder now shows. Tapping the icon hands the row's description and
 * legalese to the row's own icon action.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.app.util.ViewExtensions;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.cart.rows.DisclaimerRow;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardItemDetailDelegate extends AbstractListItem<DisclaimerRow> {
    /**
     * The layoutRes given here goes only to the base class; createViewHolder below inflates its
     * own fixed layout resource.
     */
    public CardItemDetailDelegate(int layoutRes) {
        super(layoutRes, null);
    }

    @Override
    public ListViewHolder<DisclaimerRow> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> listAdapter) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(listAdapter, "adapter");
        return new CardItemDetailViewHolder(viewGroup, R.layout.list_item_card_item_detail_line, clickListener, listAdapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "data");
        // Returns true only for DisclaimerRow instances and false for any other ListItem type.
        return listItem instanceof DisclaimerRow;
    }

    public static final class CardItemDetailViewHolder extends ListViewHolder<DisclaimerRow> {
        private final TextView bulletView;
        private final TextView dueMonthlyView;
        private final TextView dueTodayView;
        private final ImageView iconView;
        private final TextView labelView;

        /**
         * Turns a view click into a call on the row's icon action. It is built in bind with the
         * row being bound, so a tap reports that row's text.
         */
        static final class InfoClickListener extends Lambda implements Function1 {
            final DisclaimerRow row;

            InfoClickListener(DisclaimerRow row) {
                super(1);
                this.row = row;
            }

            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                // The action gets the description first and the legalese second, both read from
                // the captured row at tap time.
                this.row.getLineIconAction().invoke(this.row.getLineDescription(), this.row.getLineLegalese());
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }
        }

        public CardItemDetailViewHolder(ViewGroup viewGroup, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> listAdapter) {
            super(viewGroup, layoutId, clickListener, listAdapter);
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            Intrinsics.checkNotNullParameter(listAdapter, "adapter");
            // Each child view is resolved once per holder; the not-null checks throw during
            // construction if the inflated layout lacks one of these ids.
            View findViewById = this.itemView.findViewById(R.id.lineBullet);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.lineBullet)");
            this.bulletView = (TextView) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.lineLabel);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.lineLabel)");
            this.labelView = (TextView) findViewById2;
            View findViewById3 = this.itemView.findViewById(R.id.lineIcon);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.lineIcon)");
            this.iconView = (ImageView) findViewById3;
            View findViewById4 = this.itemView.findViewById(R.id.dueTodayAmount);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.dueTodayAmount)");
            this.dueTodayView = (TextView) findViewById4;
            View findViewById5 = this.itemView.findViewById(R.id.dueMonthlyAmount);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.dueMonthlyAmount)");
            this.dueMonthlyView = (TextView) findViewById5;
        }

        @Override // com.evdaro.app.ui.base.list.ListViewHolder
        public void bind(DisclaimerRow disclaimerRow) {
            Intrinsics.checkNotNullParameter(disclaimerRow, "data");
            // A bullet that is empty or only whitespace hides the view, so "  " gives GONE, while
            // "•" is set as the text and shown. The else branch makes the view visible again,
            // which matters when a reused holder hid it for an earlier row.
            if (kotlin.text.StringsKt.isBlank(disclaimerRow.getLineBullet())) {
                this.bulletView.setVisibility(View.GONE);
            } else if (!kotlin.text.StringsKt.isBlank(disclaimerRow.getLineBullet())) {
                this.bulletView.setText(disclaimerRow.getLineBullet());
                this.bulletView.setVisibility(View.VISIBLE);
            }
            this.labelView.setText(disclaimerRow.getLineLabel());
            // Column one feeds the due-today view and column two the due-monthly view; each is
            // hidden on a blank value and otherwise filled and shown.
            if (kotlin.text.StringsKt.isBlank(disclaimerRow.getLineColumnOneAmount())) {
                this.dueTodayView.setVisibility(View.GONE);
            } else if (!kotlin.text.StringsKt.isBlank(disclaimerRow.getLineColumnOneAmount())) {
                this.dueTodayView.setText(disclaimerRow.getLineColumnOneAmount());
                this.dueTodayView.setVisibility(View.VISIBLE);
            }
            if (kotlin.text.StringsKt.isBlank(disclaimerRow.getLineColumnTwoAmount())) {
                this.dueMonthlyView.setVisibility(View.GONE);
            } else if (!kotlin.text.StringsKt.isBlank(disclaimerRow.getLineColumnTwoAmount())) {
                this.dueMonthlyView.setText(disclaimerRow.getLineColumnTwoAmount());
                this.dueMonthlyView.setVisibility(View.VISIBLE);
            }
            // The icon shows when at least one of description and legalese has non-blank text, so
            // a description "Fee applies" with a blank legalese still shows it. The listener is
            // replaced on each such bind so it points at the current row.
            if (!kotlin.text.StringsKt.isBlank(disclaimerRow.getLineDescription()) || !kotlin.text.StringsKt.isBlank(disclaimerRow.getLineLegalese())) {
                this.iconView.setVisibility(View.VISIBLE);
                ViewExtensions.setOnClick(this.iconView, new InfoClickListener(disclaimerRow));
                return;
            }
            // Reached only when description and legalese are both blank.
            this.iconView.setVisibility(View.GONE);
        }
    }
}
