/*
 * Renders LabelActionItem entries as single-line menu rows. canHandle routes these items to the
 * delegate, createViewHolder inflates the menu item layout, and the holder writes the item's label
 * into one text view. The whole row is clickable, and the holder itself is the row's click
 * listener.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.evaluation.devicemodels.LabelActionItem;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeviceDetailsMenuDelegate extends AbstractListItem<LabelActionItem> {
    public DeviceDetailsMenuDelegate(int viewId) {
        super(viewId, null);
    }

    @Override
    public ListViewHolder<LabelActionItem> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
        return new DeviceDetailsMenuViewHolder(viewGroup, R.layout.list_item_device_details_menu_item, clickHandler, adapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        // Matching is by runtime type alone, so any subclass of LabelActionItem is also routed
        // here.
        return listItem instanceof LabelActionItem;
    }

    public static final class DeviceDetailsMenuViewHolder extends ListViewHolder<LabelActionItem> {

        private final TextView detailsView;

        public DeviceDetailsMenuViewHolder(ViewGroup parent, int view, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
            super(parent, view, clickHandler, adapter);

            // The layout must contain a detailsSection view that is a TextView; otherwise the cast
            // fails when the holder is created.
            View findViewById = itemView.findViewById(R.id.detailsSection);
            this.detailsView = (TextView) findViewById;
            // The listener is attached once, at creation. Binding a recycled holder to another
            // item does not need to reattach it.
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(LabelActionItem data) {
            super.bind(data);

            // The label is rewritten on every bind, so a reused holder never shows the previous
            // item's text.
            detailsView.setText(data.getLabel());
        }
    }
}
