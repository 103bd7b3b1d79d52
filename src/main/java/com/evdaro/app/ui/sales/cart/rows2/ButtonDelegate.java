/*
 * Renders ItemGroupItem rows as a single material button. The delegate claims those rows and
 * builds ButtonHolder, which looks up the button once at construction. On each bind, the holder
 * sets the button's text, icon and click listener from the item. The click goes through
 * ButtonClickListener to the item's nested action.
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
import com.evdaro.app.ui.sales.cart.rows.ItemGroupItem;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonDelegate extends AbstractListItem<ItemGroupItem> {
    public ButtonDelegate(int layoutRes) {
        super(layoutRes, null);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof ItemGroupItem;
    }

    @Override
    public ListViewHolder<ItemGroupItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onAction, ListAdapter<?> adapter) {
        return new ButtonHolder(parent, R.layout.list_item_cart_summary_button, onAction, adapter);
    }

    public static final class ButtonHolder extends ListViewHolder<ItemGroupItem> {
        private MaterialButton button;

        public ButtonHolder(ViewGroup parent, int layoutRes, Function2<? super ClickAction, ? super Integer, Unit> onAction, ListAdapter<?> adapter) {
            super(parent, layoutRes, onAction, adapter);

            // The button is cached once because the holder is reused across binds, and setItem
            // relies on this field being set.
            View findViewById = itemView.findViewById(R.id.button);
            button = (MaterialButton) findViewById;
        }

        @Override
        public void setItem(final ItemGroupItem data) {
            button.setText(data.getTitle());
            MaterialButton target = button;
            View view = itemView;
            // The value returned by getCount is passed as a drawable resource id, resolved against
            // itemView's resources with no theme.
            target.setIcon(ResourcesCompat.getDrawable(view.getResources(), data.getCount(), null));
            target = button;
            // A fresh listener per bind ties the click to the item now shown rather than to one
            // from an earlier bind.
            ViewExtensions.setOnClick(target, new ButtonClickListener(data));
        }
    }
}
