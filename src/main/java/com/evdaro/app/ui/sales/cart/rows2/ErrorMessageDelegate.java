/*
 * Shows an ErrorRow in a list as an icon, a message and an optional action arrow. canHandle
 * matches ErrorRow items, createViewHolder inflates the cart error-message layout, and bind fills
 * the holder's three cached views. When the row carries an action, the whole item becomes tappable
 * and runs that action. When it carries none, the item's click is replaced with a listener that
 * does nothing, so a reused holder cannot keep an earlier row's action.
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
import com.evdaro.app.ui.sales.cart.rows.ErrorRow;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageDelegate extends AbstractListItem<ErrorRow> {
    public ErrorMessageDelegate(int layoutRes) {
        super(layoutRes, null, 2, null);
    }

    @Override
    public ListViewHolder<ErrorRow> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> listAdapter) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(listAdapter, "adapter");
        return new ErrorMessageViewHolder(viewGroup, R.layout.list_item_cart_error_message_item, clickListener, listAdapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "data");
        // Returns true only for ErrorRow instances.
        return listItem instanceof ErrorRow;
    }

    public static final class ErrorMessageViewHolder extends ListViewHolder<ErrorRow> {
        private final ImageView actionArrow;
        private final ImageView errorIcon;
        private final TextView errorText;

        /**
         * Wraps the row's no-argument action as a view click callback; the tapped view is checked
         * for null and otherwise ignored.
         */
        static final class ActionClickListener extends Lambda implements Function1 {
            final kotlin.jvm.functions.Function0 action;

            ActionClickListener(kotlin.jvm.functions.Function0 action) {
                super(1);
                this.action = action;
            }

            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                this.action.invoke();
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }
        }

        /**
         * A stateless listener for rows without an action; the single static instance is shared by
         * every holder.
         */
        static final class NoOpClickListener extends Lambda implements Function1 {
            public static final NoOpClickListener NO_OP = new NoOpClickListener();

            NoOpClickListener() {
                super(1);
            }

            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }
        }

        public ErrorMessageViewHolder(ViewGroup viewGroup, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> listAdapter) {
            super(viewGroup, layoutId, clickListener, listAdapter);
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            Intrinsics.checkNotNullParameter(listAdapter, "adapter");
            // The three child views are looked up once; a missing id makes the not-null check
            // throw here rather than later in bind.
            View findViewById = this.itemView.findViewById(R.id.errorMessage);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.errorMessage)");
            this.errorText = (TextView) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.errorIcon);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.errorIcon)");
            this.errorIcon = (ImageView) findViewById2;
            View findViewById3 = this.itemView.findViewById(R.id.actionArrow);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.actionArrow)");
            this.actionArrow = (ImageView) findViewById3;
        }

        @Override // com.evdaro.app.ui.base.list.ListViewHolder
        public void bind(ErrorRow errorRow) {
            Intrinsics.checkNotNullParameter(errorRow, "data");
            // The base class bind runs first, then this method sets the icon, the text and the
            // click behaviour.
            super.bind(errorRow);
            // The row's error code is passed straight to setImageResource, so it has to be a
            // drawable resource id.
            this.errorIcon.setImageResource(errorRow.getErrorCode());
            this.errorText.setText(errorRow.getErrorMessage());
            kotlin.jvm.functions.Function0<Unit> action = errorRow.getAction();
            // With an action present, the arrow is shown and a tap anywhere on the item invokes
            // it; the return skips the no-action branch below.
            if (action != null) {
                this.actionArrow.setVisibility(View.VISIBLE);
                View view = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                ViewExtensions.setOnClick(view, new ActionClickListener(action));
                return;
            }
            View view2 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view2, "itemView");
            // Without an action, the item's click is overwritten with the no-op listener and the
            // arrow is hidden. This clears any action left by a previous row bound to this reused
            // holder.
            ViewExtensions.setOnClick(view2, NoOpClickListener.NO_OP);
            this.actionArrow.setVisibility(View.GONE);
        }
    }
}
