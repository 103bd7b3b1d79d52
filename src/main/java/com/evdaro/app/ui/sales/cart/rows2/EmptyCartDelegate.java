/*
 * Shows the empty-cart message row: the delegate claims any EmptyCartItem, creates a holder that
 * inflates the empty-cart layout and looks up its title and description views once, and each bind
 * copies the item's title and description text into them.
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
import com.evdaro.app.ui.sales.cart.rows.EmptyCartItem;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyCartDelegate extends AbstractListItem<EmptyCartItem> {
    public EmptyCartDelegate(int layoutId) {
        super(layoutId, null);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof EmptyCartItem;
    }

    @Override
    public ListViewHolder<EmptyCartItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
        // The layout resource is fixed here and does not depend on the constructor's layoutId.
        return new EmptyCartViewHolder(parent, R.layout.list_item_empty_cart, clickHandler, adapter);
    }

    /**
     * View holder for empty cart message.
     */
    public static final class EmptyCartViewHolder extends ListViewHolder<EmptyCartItem> {
        private TextView titleText;
        private TextView descriptionText;

        public EmptyCartViewHolder(ViewGroup parent, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
            super(parent, layoutId, clickHandler, adapter);

            // The layout must hold TextViews with ids title_tv and description_tv; a different
            // view type fails the cast, and a missing id leaves a null that bind then
            // dereferences.
            View titleView = itemView.findViewById(R.id.title_tv);
            titleText = (TextView) titleView;

            View descriptionView = itemView.findViewById(R.id.description_tv);
            descriptionText = (TextView) descriptionView;
        }

        @Override
        public void bind(EmptyCartItem data) {
            // Only text is set, so nothing from a prior bind needs resetting.
            titleText.setText(data.getEmptyCartTitle());
            descriptionText.setText(data.getEmptyCartDescription());
        }
    }
}
