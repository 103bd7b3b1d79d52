/*
 * Supplies list rows that show a single outlined button for ButtonItem entries. The adapter asks
 * canHandle which delegate fits an item, then createViewHolder builds an OutlinedButtonHolder. The
 * holder looks up the button once and, on every bind, sets its text, icon and click callback from
 * the current item.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.button.MaterialButton;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.cart.rows.ButtonItem;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * adapter delegate for an outlined button
 */
public final class OutlinedButtonDelegate extends AbstractListItem<ButtonItem> {
    public OutlinedButtonDelegate(int layoutId) {
        super(layoutId, null);
    }

    @Override
    public ListViewHolder<ButtonItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
        // The holder gets this fixed layout resource; the constructor's layoutId goes only to the
        // superclass.
        return new OutlinedButtonHolder(parent, R.layout.list_item_cart_summary_outlined_text_button, listener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        // A null item fails instanceof, so this returns false for null.
        return data instanceof ButtonItem;
    }


    public static final class OutlinedButtonHolder extends ListViewHolder<ButtonItem> {

        private final MaterialButton button;

        public OutlinedButtonHolder(ViewGroup parent, int id, Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
            super(parent, id, listener, adapter);

            View findViewById = itemView.findViewById(R.id.button);
            // The cast throws ClassCastException if R.id.button in the layout is not a
            // MaterialButton.
            this.button = (MaterialButton) findViewById;
        }

        @Override
        public void bind(ButtonItem data) {
            MaterialButton materialButton = this.button;
            materialButton.setText(data.getButtonText());

            // getBadge is used as a drawable resource id. When it is null, the icon is cleared.
            if (data.getBadge() != null) {
                button.setIcon(ResourcesCompat.getDrawable(itemView.getResources(), data.getBadge(), null));
            } else {
                button.setIcon(null);
            }

            // A new callback is attached on each bind and replaces the previous one, so a recycled
            // holder runs the action of the item it now shows.
            ViewExtensions.setOnClick(this.button, new OutlinedButtonClickAction(data));
        }
    }
}
