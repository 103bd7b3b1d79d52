/*
 * Shows a disclaimer text row. The delegate accepts DisclaimerItem rows and creates
 * DisclaimerHolder, which finds its single text view once in the constructor. On every bind, the
 * holder sets that view to the item's disclaimer text. The row has no buttons, so the onAction
 * callback is only handed to the base holder.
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
import com.evdaro.app.ui.sales.cart.rows.DisclaimerItem;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DisclaimerDelegate extends AbstractListItem<DisclaimerItem> {
    public DisclaimerDelegate(int layoutRes) {
        super(layoutRes, null);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof DisclaimerItem;
    }

    @Override
    public ListViewHolder<DisclaimerItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onAction, ListAdapter<?> adapter) {
        return new DisclaimerHolder(parent, R.layout.list_item_disclaimer_text, onAction, adapter);
    }

    public static final class DisclaimerHolder extends ListViewHolder<DisclaimerItem> {
        private final TextView disclaimer;

        public DisclaimerHolder(ViewGroup parent, int layoutRes, Function2<? super ClickAction, ? super Integer, Unit> onAction, ListAdapter<?> adapter) {
            super(parent, layoutRes, onAction, adapter);

            // The view is stored in a final field, so it is resolved exactly once per holder and
            // reused across every bind.
            View root = itemView;
            TextView view = (TextView) root.findViewById(R.id.disclaimer);
            disclaimer = view;
        }

        @Override
        public void setItem(DisclaimerItem data) {
            disclaimer.setText(data.getDisclaimer());
        }
    }
}
