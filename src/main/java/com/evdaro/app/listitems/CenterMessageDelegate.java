/*
 * Shows a TextItem's text centred in a list row. canHandle claims every TextItem, createViewHolder
 * inflates the centre-message layout, and bind writes the item's text into the messageText view.
 */
package com.evdaro.app.listitems;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.base.viewmodel.TextItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CenterMessageDelegate extends AbstractListItem<TextItem> {

    public static final class CenterMessageViewHolder extends ListViewHolder<TextItem> {
        public CenterMessageViewHolder(ViewGroup parent, int layoutResId, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(parent, layoutResId, clickListener, adapter);
        }

        @Override
        public void bind(TextItem data) {
            super.bind(data);
            // The view is looked up again on every bind and not cached. The layout must contain a
            // TextView with this id, or the cast or setText fails.
            TextView textView = (TextView) this.itemView.findViewById(ViewIds.messageText);
            textView.setText(data.getText());
        }
    }

    public CenterMessageDelegate(int layout) {
        super(layout, null, 2, null);
    }

    @Override
    public ListViewHolder<TextItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        // The layout passed to the constructor goes only to the base class; this always inflates
        // the centre-message layout.
        return new CenterMessageViewHolder(parent, R.layout.list_item_center_h3_mesage, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        // Any TextItem is claimed, so if this delegate is registered with another TextItem
        // delegate, the order in which the adapter asks them decides which one wins.
        return data instanceof TextItem;
    }
}
